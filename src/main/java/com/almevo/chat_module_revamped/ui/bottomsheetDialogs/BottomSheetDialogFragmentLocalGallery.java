/*
 * Shows the device's local images in a horizontal list so the user can pick some and send them
 * into the chat. setupDialog inflates the layout, binds the views and fills localGalleryList. It
 * then shows either the gallery button or a no-photos message, and attaches an adapter that is
 * given this fragment. itemClicked keeps the send-button dot and the selection label in step with
 * the adapter's selected items. The send button sends each selected image's uri through
 * ActivityChat4 and dismisses the sheet. The fab opens ActivityGallery instead, and hiding the
 * sheet by drag also dismisses it.
 */
package com.almevo.chat_module_revamped.ui.bottomsheetDialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import lib.recyclerview.animation.animators.ListItemAnimator;

import com.almevo.R;
import com.almevo.chat_module_revamped.adapter.HorizontalGallaryAdapter;
import com.almevo.chat_module_revamped.database.Modal.ModalLocalGallery;
import com.almevo.chat_module_revamped.ui.activities.activityChat.ActivityChat4;
import com.almevo.chat_module_revamped.ui.custumView.ViewChatBottomSheetHeader;
import com.almevo.chat_module_revamped.utils.ImageGallaryForchat;
import com.almevo.controller.analytics.AnalyticsTracker;
import com.almevo.controller.constants.AnalyticsEvents;
import com.almevo.controller.constants.AnalyticsKeys;
import com.almevo.modules.com.appbase.BaseActivity;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.ui.activites.ActivityGallery;
import com.almevo.utility.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class BottomSheetDialogFragmentLocalGallery extends BottomSheetDialogFragment {


    public static final String KEY_SELECTED_GALLERY_IMAGES = "KEY_SELECTED_GALLERY_IMAGES";
    /**
     * Request code passed along with the ActivityGallery launch in onClick.
     */
    public static final int REQUEST_CODE_SELECT_IMAGES = 45;
    @Bind(R.id.tv_select_to_share)
    TextView tvSelectToShare;
    @Bind(R.id.recycler_recent_images)
    RecyclerView recyclerRecentImages;
    @Bind(R.id.view_dummmy_header)
    ViewChatBottomSheetHeader chatHeader;
    @Bind(R.id.container_gallery_fab_button)
    RelativeLayout containerGalleryFabButton;
    @Bind(R.id.tv_no_photo_to_share)
    TextView tvNoPhotoToShare;

    private HorizontalGallaryAdapter adp_local_gallery;
    /**
     * Created and filled once per setupDialog, and the same list instance is handed to the
     * adapter.
     */
    private ArrayList<ModalLocalGallery> localGalleryList;
    /**
     * Stays null until setupDialog runs, so setStateFrag must not be called before that.
     */
    private BottomSheetBehavior behavior;


    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        View contentView = View.inflate(getContext(), R.layout.dialog_bottom_sheet_recent_gallery_images, null);
        dialog.setContentView(contentView);
        ButterKnife.bind(this, contentView);
        // The content view's parent only exists after setContentView, and it is that parent's
        // CoordinatorLayout params that carry the sheet behavior.
        CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams()).getBehavior();
        this.behavior = (BottomSheetBehavior) behavior;
        this.behavior.setPeekHeight(1000);
        if ((behavior != null) && (behavior instanceof BottomSheetBehavior)) {
            ((BottomSheetBehavior) behavior).setBottomSheetCallback(mBottomSheetBehaviorCallback);
        }

        recyclerRecentImages.setItemAnimator(new ListItemAnimator());

        localGalleryList = new ArrayList<>();
        // The images are added into the list passed in, so the empty check below sees what was
        // found.
        ImageGallaryForchat.findImageFromLocal(getActivity(), localGalleryList);

        // With no images, the button container is removed from the layout and the message is
        // shown. Otherwise the message becomes INVISIBLE, which hides it but keeps its space,
        // unlike GONE.
        if (AppUtils.isEmpty(localGalleryList)) {
            containerGalleryFabButton.setVisibility(View.GONE);
            tvNoPhotoToShare.setVisibility(View.VISIBLE);
        } else {
            containerGalleryFabButton.setVisibility(View.VISIBLE);
            tvNoPhotoToShare.setVisibility(View.INVISIBLE);
        }

        // The adapter receives this fragment, which is where the public itemClicked callback
        // lives.
        adp_local_gallery = new HorizontalGallaryAdapter(getActivity(), localGalleryList, this);
        AppUtils.setupHorizontalLayout(getActivity(), recyclerRecentImages, null);
        // The decoration pads only the first item's left edge, using the dp_10 dimension converted
        // to pixels.
        recyclerRecentImages.addItemDecoration(new SpacesItemDecorationHorizontal(
                getResources().getDimensionPixelOffset(R.dimen.dp_10)));
        recyclerRecentImages.setAdapter(adp_local_gallery);

        chatHeader.addSendButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickOfSendButton(v);
            }
        });
        chatHeader.setSelection(4);
    }


    /**
     * Dismisses the fragment once the sheet reaches STATE_HIDDEN, for example after being swiped
     * down. onSlide only logs the offset.
     */
    private BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {

        @Override
        public void onStateChanged(View bottomSheet, int newState) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                dismiss();
            }
        }

        @Override
        public void onSlide(View bottomSheet, float slideOffset) {
            Log.i("Offset", slideOffset + "");
        }
    };


    public void setStateFrag() {
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * Redraws the tapped row first, then reads the adapter's whole selection. The dot on the send
     * button is updated before the limit check, so it also reflects an 11th pick that gets
     * rejected.
     */
    public void itemClicked(ModalLocalGallery modalLocalGallery, int position) {
        adp_local_gallery.notifyItemChanged(position);
        List<ModalLocalGallery> modalLocalGalleries = adp_local_gallery.getSelectedItems();

        ImageView ivSend = chatHeader.getSendButton();

        if (AppUtils.isEmpty(modalLocalGalleries)) {
            CommonUtils.updateCircleDot(getActivity(), false, ivSend);
        } else CommonUtils.updateCircleDot(getActivity(), true, ivSend);

        // Over the limit: setSelected is called on the tapped item, the row is redrawn again, and
        // a toast is shown. The method returns early, so the label keeps its previous count.
        if (modalLocalGalleries.size() > 10) {
            modalLocalGallery.setSelected();
            adp_local_gallery.notifyItemChanged(position);
            AppUtils.showToast(getActivity(), "10 images max.");
            return;
        }
        // Label text by count: 0 gives the prompt, 1 gives "1 Photo selected", and 3 gives "3
        // Photos selected".
        int size = modalLocalGalleries.size();
        if (size == 0) {
            tvSelectToShare.setText("Select photos to share ");
        } else if (size == 1) {
            tvSelectToShare.setText("1 Photo selected");
        } else {
            tvSelectToShare.setText(size + " Photos selected");
        }

    }


    /**
     * The host activity must be a BaseActivity for this cast. The sheet dismisses itself right
     * after starting the gallery.
     */
    @OnClick(R.id.fab_got_to_gallery)
    public void onClick() {
        ((BaseActivity) getActivity()).switchActivity(ActivityGallery.class, REQUEST_CODE_SELECT_IMAGES);
        dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Any exception here is printed and not rethrown, for example a ClassCastException when
        // the host is not ActivityChat4, so dismissal still completes.
        try {
            ((ActivityChat4) getActivity()).setDeafaultTotext();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With nothing selected, a snackbar is shown on the activity's container view and the sheet
     * stays open.
     */
    public void onClickOfSendButton(View view) {
        List<ModalLocalGallery> list = adp_local_gallery.getSelectedItems();
        if (AppUtils.isEmpty(list)) {
            AppUtils.showSnackbarOnView(getActivity(), "Please select images to send.", R.id.container);
        } else {
            try {
                // POSITION is only meaningful for a single pick: a selected position of 2 is
                // reported as 3, and two or more picks report "Others". Any tracking exception is
                // swallowed so that sending still happens.
                AnalyticsTracker.forEvent(getActivity(), AnalyticsEvents.CHAT_IMAGES_SENT)
                        .put(AnalyticsKeys.SOURCE, "Gallery")
                        .put(AnalyticsKeys.COUNT, list.size())
                        .put(AnalyticsKeys.TYPE, "Inline")
                        .put(AnalyticsKeys.POSITION, list.size() == 1 ? adp_local_gallery.getSelectedPosition() + 1
                                : "Others")
                        .track();
            } catch (Exception e) {
            }


            // Sends one chat message per selected image, in the order the adapter returns them,
            // and then closes the sheet.
            for (ModalLocalGallery modalLocalGallery : list) {
                ((ActivityChat4) getActivity()).sendImageMsg(modalLocalGallery.imageUri);
            }
            dismiss();
        }
    }

    /**
     * Adds horizontal spacing, in pixels, only in front of the first item of the list.
     */
    public static class SpacesItemDecorationHorizontal extends RecyclerView.ItemDecoration {

        private int space;

        public SpacesItemDecorationHorizontal(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // getChildAdapterPosition returns NO_POSITION for views with no adapter position, so
            // only the item at index 0 gets the offset.
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.left = space;
            }
        }
    }

}
