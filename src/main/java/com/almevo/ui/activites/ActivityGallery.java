/*
 * Shows the device's local images in a three-column grid and returns the chosen ones to the
 * calling activity as JSON in the result intent. viewInitialized reads the launch options, sets
 * the header and footer texts and asks for gallery permission. Once permission is granted,
 * setupGallery fills galleryItems, prepends a placeholder cell that opens the system picker, and
 * adds a scroll listener that appends further pages. Taps arrive in onItemSelected, which either
 * returns a single image at once or toggles multi-selection under a count limit. The Share button
 * and onActivityResult finish the screen through returnSelectedImages.
 */
package com.almevo.ui.activites;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import lib.recyclerview.animation.adapters.AdapterWrapper;

import com.almevo.R;
import com.almevo.chat_module_revamped.adapter.AdapterLocalGallery;
import com.almevo.chat_module_revamped.database.Modal.ModalLocalGallery;
import com.almevo.chat_module_revamped.ui.activities.activityChat.ActivityChat4;
import com.almevo.chat_module_revamped.utils.ImageGallaryForchat;
import com.almevo.controller.PermissionUtils;
import com.almevo.controller.analytics.AnalyticsTracker;
import com.almevo.controller.constants.AnalyticsEvents;
import com.almevo.controller.constants.AnalyticsKeys;
import com.almevo.controller.listeners.ActionCallbacks;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.modules.com.appbase.BaseActivity;
import com.almevo.modules.com.appbase.ImageUtils;
import com.almevo.ui.custom_views.ButtonLoadingIndicator;
import com.almevo.ui.custom_views.ListSpacingDecoration;
import com.almevo.utility.JsonUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ActivityGallery extends BaseActivity {
    @Bind(R.id.iv_header_left)
    ImageView ivHeaderLeft;
    @Bind(R.id.tv_rlb_title)
    TextView tvRlbTitle;
    @Bind(R.id.tv_header_right)
    TextView tvHeaderRight;
    @Bind(R.id.custom_toolbar_header)
    RelativeLayout customToolbarHeader;
    @Bind(R.id.recycler_gallery)
    RecyclerView recyclerGallery;
    @Bind(R.id.line_horizontal)
    LinearLayout lineHorizontal;
    @Bind(R.id.text_messages)
    TextView textMessages;
    @Bind(R.id.proceed_interests)
    ButtonLoadingIndicator proceedInterests;
    @Bind(R.id.bottom_layout_multi)
    LinearLayout bottomLayoutMulti;
    @Bind(R.id.text_messages_select_single)
    TextView textMessagesSelectSingle;
    /**
     * Receives galleryItems by reference, so the list that the scroll listener appends to is the
     * one the adapter shows.
     */
    private AdapterLocalGallery adapter;
    private GridLayoutManager layoutManager;
    /**
     * Wraps the adapter and is the adapter actually attached to the RecyclerView, so change
     * notifications go through it.
     */
    private AdapterWrapper wrapperAdapter;
    /**
     * Cleared once a page load reports no further images, which stops the scroll listener from
     * loading again.
     */
    private boolean hasMore;
    /**
     * How many positions before the end the last visible item must reach to trigger the next page.
     */
    private int loadThreshold;
    private boolean isSingleChooser;
    private String title;
    private boolean isZendeskRequest;
    /**
     * Only read when the launch bundle marks a Zendesk request; otherwise it keeps the default 0
     * and the Zendesk branches are never taken.
     */
    int remainingImages;
    private ArrayList<ModalLocalGallery> galleryItems;

    /**
     * An empty title makes the header fall back to "Share Photos".
     */
    public ActivityGallery() {
        galleryItems = new ArrayList<>();
        hasMore = true;
        loadThreshold = 5;
        title = "";
    }

    @Override
    protected int contentViewId() {
        return R.layout.activity_gallery;
    }

    @Override
    protected void viewInitialized() {


        // Without a bundle the screen runs in multi-select mode with no Zendesk limit.
        if (intentBundle != null) {
            isSingleChooser = intentBundle.getBoolean("KEY_IS_SINGLE_CHOOSER", false);

            if (intentBundle.getBoolean("ZENDESKREQUEST", false)) {
                isZendeskRequest = true;
                // Defaults to 3 when the caller marks a Zendesk request but omits the count.
                remainingImages = intentBundle.getInt("REMAININGIMAGES", 3);
            }
            title = intentBundle.getString("INTENT_KEY_IS_GALLERY_TITLE", "");
        }


        // Single mode hides the Share footer because a tap returns the image immediately.
        if (isSingleChooser) {
            bottomLayoutMulti.setVisibility(View.GONE);
            textMessagesSelectSingle.setVisibility(View.VISIBLE);
        } else {
            bottomLayoutMulti.setVisibility(View.VISIBLE);
            textMessagesSelectSingle.setVisibility(View.INVISIBLE);
        }
        proceedInterests.setButtonText("Share");
        tvRlbTitle.setText(AppUtils.isEmpty(title) ? "Share Photos" : title);

        if (isZendeskRequest) {
            // The shown limit is capped at 3: for example, 5 remaining images gives "Select upto 3
            // photos" and 2 gives "Select upto 2 photos".
            textMessages.setText("Select upto " + Math.min(3, remainingImages) + " photos");
        } else {
            textMessages.setText("Tap to select");
        }

        ivHeaderLeft.setImageResource(R.drawable.x_icon_chat_5);


        // Nothing is loaded until permission is granted, and until then adapter stays null.
        loadGalleryWhenReady();


    }


    @OnClick({R.id.proceed_interests, R.id.iv_header_left, R.id.tv_rlb_title})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.proceed_interests:
                // adapter is null before setupGallery has run, so Share then behaves as with an
                // empty selection and only shows a toast.
                List<ModalLocalGallery> selectedItems = adapter == null ? new ArrayList<ModalLocalGallery>() : adapter.getSelectedItems();

                if (selectedItems.size() == 0) {
                    AppUtils.showToast(mContextActivity, "Select at least one image.");

                } else {
                    returnSelectedImages(selectedItems);
                }

                break;
            // Closing here sets no result, so the caller receives a cancelled result.
            case R.id.iv_header_left:
                finish();
                break;

            // The title view also lands here, so tapping it does nothing.
            default:

                break;

        } // switch
    } // method

    private void returnSelectedImages(List<ModalLocalGallery> selectedItems) {
        Intent intent = getIntent();
        // Reuses the launching intent as the result, so the caller gets its own extras back plus
        // the selection serialized with Gson.
        intent.putExtra("KEY_SELECTED_GALLERY_IMAGES", JsonUtils.getGson().toJson(selectedItems));
        setResult(RESULT_OK, intent);

        // finish only schedules closing, so the analytics below still run.
        finish();
        boolean isZendeskRequest = this.isZendeskRequest;
        try {
            if (!isZendeskRequest) {
                // When exactly one item is selected and galleryItems contains it, the 1-based grid
                // position is reported; for example, selected position 4 reports 5. Any other
                // selection reports "Others".
                AnalyticsTracker.forEvent(mContextActivity, AnalyticsEvents.GALLERY_IMAGES_SHARED)
                        .put(AnalyticsKeys.SOURCE, "Gallery")
                        .put(AnalyticsKeys.IMAGE_COUNT, selectedItems.size())
                        .put(AnalyticsKeys.SCREEN, "Gallery")
                        .put(AnalyticsKeys.POSITION, selectedItems.size() == 1 && galleryItems.contains(selectedItems.get(0)) ? (adapter.getSelectedPosition() + 1) : "Others")
                        .track();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Called by the adapter for a tapped cell. position is the cell's adapter index, used both to
     * remember the last selection and to refresh only that cell.
     */
    public void onItemSelected(final ModalLocalGallery modalLocalGallery, int position) {

        // The placeholder item without an image opens the system picker
        if (modalLocalGallery.imageUri == null) {
            Intent i = new Intent();
            i.setType("image/*");
            i.setAction(Intent.ACTION_GET_CONTENT);
            // Request code 56 is matched in onActivityResult to handle the picked image.
            startActivityForResult(Intent.createChooser(i, "Share Photo"), 56);
        } else {

            if (isSingleChooser) {
                // Single mode returns the tapped image under a different extra key than the
                // multi-select result.
                Intent intent = getIntent();
                intent.putExtra("KEY_SELECTED_APP_GALLERY_IMAGE", JsonUtils.getGson().toJson(modalLocalGallery));
                setResult(RESULT_OK, intent);

                finish();
            } else {
                // Toggles the item first, so the count below already includes this tap.
                modalLocalGallery.setSelected();

                if (modalLocalGallery.isSelected) {
                    // Only a newly selected item updates the remembered position; deselecting
                    // leaves the previous value.
                    adapter.setSelectedPosition(position);
                }

                List<ModalLocalGallery> selectedItems = adapter.getSelectedItems();

                if (isZendeskRequest) {
                    // Both limits apply. With remainingImages at 2, a third selection gives size 3
                    // > 2, so the toggle is undone and the toast says "upto 2 photos".
                    if (selectedItems.size() <= 3 && selectedItems.size() <= remainingImages) {
                        wrapperAdapter.notifyItemChanged(position);

                        if (selectedItems.size() == 0) {
                            textMessages.setText("Tap to select");
                        } else {
                            if (selectedItems.size() == 1) {
                                textMessages.setText("1 photo selected");
                            } else {
                                textMessages.setText(selectedItems.size() + " photos selected");
                            }
                        }
                    } else {
                        // Over the limit: toggle the selection back
                        modalLocalGallery.setSelected();
                        if (remainingImages == 1) {
                            AppUtils.showToast(mContextActivity, "You can only select " + remainingImages + " photo");
                        } else {
                            AppUtils.showToast(mContextActivity, "You can only select upto " + Math.min(3, remainingImages) + " photos");
                        }
                    }
                } else {
                    // An 11th selection fails this check, is toggled back and shows the 10 image
                    // toast.
                    if (selectedItems.size() <= 10) {
                        wrapperAdapter.notifyItemChanged(position);

                        if (selectedItems.size() == 0) {
                            textMessages.setText("Tap to select");
                        } else {
                            if (selectedItems.size() == 1) {
                                textMessages.setText("1 photo selected");
                            } else {
                                textMessages.setText(selectedItems.size() + " photos selected");
                            }
                        }
                    } else {
                        modalLocalGallery.setSelected();
                        AppUtils.showToast(mContextActivity, "10 image  max.");
                    }
                }
            }


        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled picker or missing data is ignored, and the gallery stays open.
        if (requestCode == 56 && RESULT_OK == resultCode && data != null) {
            Uri imageUri = data.getData();
            try {
                // The copy is named by seconds since the epoch; for example, 12345678 ms gives
                // "12345.jpg".
                long timeMillis = Calendar.getInstance().getTimeInMillis();
                // The picked content is copied to a local file, so the result carries a file URI
                // rather than the picker's own URI.
                Uri imageUriBitmap = Uri.fromFile(ImageUtils.saveUriToFile(imageUri, (timeMillis / 1000) + ".jpg", mContextActivity));


                if (imageUriBitmap != null) {
                    List<ModalLocalGallery> selectedItems = new ArrayList<>();
                    ModalLocalGallery modalLocalGallery = new ModalLocalGallery(imageUriBitmap);

                    selectedItems.add(modalLocalGallery);

                    // A picked image skips the selection limits and is returned at once, under the
                    // extra key of the current mode.
                    if (isSingleChooser) {
                        Intent intent = getIntent();
                        intent.putExtra("KEY_SELECTED_APP_GALLERY_IMAGE", JsonUtils.getGson().toJson(modalLocalGallery));
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        returnSelectedImages(selectedItems);
                    }

                }

            } catch (Exception e) {
                // Any failure while copying closes the screen without setting a result.
                e.printStackTrace();
                finish();
            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields through the ViewBinder; viewInitialized and setupGallery then use
        // those bound views.
        ButterKnife.bind(this);
    }

    void loadGalleryWhenReady() {
        // The callback's argument is ignored; the call only serves as the signal to build the
        // gallery.
        PermissionUtils.requestGalleryPermissions(this, new ActionCallbacks.ChatUiUpdater() {
            @Override
            public void updateUI(ActivityChat4 object) {
                setupGallery();


            }
        });
    }

    private void setupGallery() {
        // Appends the first page of local images to galleryItems.
        ImageGallaryForchat.getLocalGallery(mContextActivity, galleryItems);

        // First cell is the placeholder that opens the system picker
        galleryItems.add(0, new ModalLocalGallery(null));
        recyclerGallery.setItemAnimator(new lib.recyclerview.animation.animators.ListItemAnimator());
        adapter = new AdapterLocalGallery(mContextActivity, galleryItems, this);
        // Three columns. The returned manager is kept for the scroll listener's position checks.
        layoutManager = AppUtils.setupGridLayout(mContextActivity, recyclerGallery, 3, adapter);
        wrapperAdapter = new AdapterWrapper(adapter);
        wrapperAdapter.setFirstOnly(true);

        recyclerGallery.addItemDecoration(new ListSpacingDecoration(getResources().getDimensionPixelOffset(R.dimen.dp_8), false, true));
        recyclerGallery.setAdapter(wrapperAdapter);


        // Loads the next page of local images when nearing the end of the list
        recyclerGallery.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                int childCount = recyclerView.getChildCount();
                int totalItemCount = layoutManager.getItemCount();

                // With 60 items and last visible position 55, the check 60 <= 55 + 5 triggers a
                // load; at position 54 it does not.
                if (hasMore && (totalItemCount <= (lastVisibleItemPosition + loadThreshold))) {
                    hasMore = false;
                    // hasMore becomes the negation of what the page load returns, so a true return
                    // ends further loading.
                    hasMore = !ImageGallaryForchat.getLocalGallery(mContextActivity, galleryItems);
                    // A full refresh is used because new items are appended to the shared list.
                    wrapperAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The two strings and the icon are passed to PermissionUtils for its settings prompt, and
        // the gallery is built only when the call returns true.
        if (PermissionUtils.onPermissionResult
                (this, requestCode, permissions
                        , grantResults, getResources().getString(R.string.ask_read_right_permission_settings_title)
                        , getResources().getString(R.string.ask_read_right_permission_settings_message)
                        , R.drawable.android_v18_icon_10)) {

            // setupGallery then runs 300 ms later through a Handler on the main thread, where
            // permission results are delivered.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    setupGallery();
                }
            }, 300);

        }
    }
}
