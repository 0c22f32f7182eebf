/*
 * Shows a full-height bottom sheet in the chat screen where the user picks one product to send.
 * The product comes either from a recently shared list read from the local database or from a
 * newly added list fetched from the server; the third tab opens a separate picker activity and
 * closes the sheet. setupDialog inflates and binds the layout, builds both adapters and opens the
 * recent tab. switchVisiblity records the active tab in current, resets the send indicator and
 * swaps the adapter on the shared RecyclerView. The header's send button calls
 * sendSelectedProducts, which hands the selection from the active adapter to the hosting
 * ActivityChat4 and dismisses; the host must be that type for the casts to succeed.
 */
package com.almevo.chat_module_revamped.ui.bottomsheetDialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.almevo.R;
import com.almevo.chat_module_revamped.adapter.AdapterChatShareDbProduct;
import com.almevo.chat_module_revamped.adapter.AdapterChatShareProduct;
import com.almevo.chat_module_revamped.database.DBConnectionHelper;
import com.almevo.chat_module_revamped.database.Modal.db.DBModalProduct;
import com.almevo.chat_module_revamped.ui.activities.activityChat.ActivityChat4;
import com.almevo.chat_module_revamped.ui.custumView.ViewChatBottomSheetHeader;
import com.almevo.controller.analytics.AnalyticsTracker;
import com.almevo.controller.api.ApiCallback;
import com.almevo.controller.api.ApiClient;
import com.almevo.controller.constants.AnalyticsEvents;
import com.almevo.controller.constants.AnalyticsParams;
import com.almevo.controller.constants.ApiConstants;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.datamodals.ModalUserProducts;
import com.almevo.datamodals.general_modal_inherit_db_table_modals.Product;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.modules.com.appbase.BaseActivity;
import com.almevo.modules.com.appbase.BaseListAdapter;
import com.almevo.modules.com.appbase.listeners.IntentArgsSetter;
import com.almevo.ui.activites.ActivityPickProducts;
import com.almevo.utility.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class BottomSheetDialogChatShareProduct extends BottomSheetDialogFragment {


    /**
     * Tab ids stored in current; switchVisiblity matches them as the literals 1, 2 and 3, so those
     * values must stay in step.
     */
    private static final int SELECT_RECENT = 1;
    private static final int SELECT_NEWLY_ADDED = 2;
    private static final int SELECT_ALL_PRODUCTS = 3;
    /**
     * Request code passed to switchActivity when the product picker is launched from the third
     * tab.
     */
    public static final int CHOOSE_PRODUCTS = 12121;
    /**
     * Value put under the PAGEMODE extra of the picker intent.
     */
    public static final int MODE_CHOOSE_PRODUCT_TOSHARE = 12121;
    private BottomSheetBehavior behavior;
    @Bind(R.id.tv_select_to_share)
    TextView tvSelectToShare;
    @Bind(R.id.recycler_view_products)
    RecyclerView recyclerViewProducts;
    @Bind(R.id.line_reccent_shared)
    View lineReccentShared;
    @Bind(R.id.container_recently_shared)
    LinearLayout containerRecentlyShared;

    @Bind(R.id.line_newly_added)
    View lineNewlyAdded;
    @Bind(R.id.container_newly_added)
    LinearLayout containerNewlyAdded;


    @Bind(R.id.line_all_products)
    View lineAllProducts;
    @Bind(R.id.container_all_product)
    LinearLayout containerAllProduct;
    @Bind(R.id.tabs)
    LinearLayout tabs;
    private AdapterChatShareProduct adpterShareProduct;
    private AdapterChatShareDbProduct adpter;
    private ArrayList<DBModalProduct> recentSharedListDb = new ArrayList<>();
    private ArrayList<Product> newlyAddedList = new ArrayList<>();
    @Bind(R.id.container)
    ViewChatBottomSheetHeader chat_dummy_header;
    private ImageView sendFabButton;
    /**
     * Dragging the sheet fully down dismisses the fragment, so no hidden dialog is left behind;
     * onSlide only logs the offset.
     */
    private BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            Log.i("Offset", "" + slideOffset);
        }

        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            switch (newState) {
                case BottomSheetBehavior.STATE_HIDDEN:
                    dismiss();
                    break;
            }
        }
    };
    /**
     * Active tab, starting at SELECT_RECENT; read by sendSelectedProducts and by the network
     * callbacks to ignore results for a tab no longer shown.
     */
    private int current = 1;

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        // Binding happens before anything below because every later step uses the bound fields.
        View contentView = View.inflate(getContext(), R.layout.dialog_bottom_sheet_chat_share_product, null);
        ButterKnife.bind(this, contentView);
        dialog.setContentView(contentView);

        // After setContentView the content view's parent is the sheet container in the dialog's
        // CoordinatorLayout, whose layout params carry the BottomSheetBehavior.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams();
        behavior = (BottomSheetBehavior) params.getBehavior();
        // A peek height equal to the screen height makes the sheet open at full height.
        behavior.setPeekHeight(AppUtils.getScreenHeight(getContext()));
        if (behavior != null && behavior instanceof BottomSheetBehavior) {
            behavior.setBottomSheetCallback(mBottomSheetBehaviorCallback);
        }

        sendFabButton = chat_dummy_header.getSendButton();
        // The send indicator starts off because nothing is selected yet.
        CommonUtils.updateCircleDot(getActivity(), false, sendFabButton);

        // Single selection with toggle: if position 2 is selected, tapping 2 sets -1 and turns the
        // indicator off, while tapping 4 selects 4 and turns it on; the full refresh redraws both
        // rows.
        adpter = new AdapterChatShareDbProduct(getActivity(), recentSharedListDb, new BaseListAdapter.ItemClickListener<DBModalProduct>() {
            @Override
            public void onItemClick(DBModalProduct item, int position) {
                if (adpter.getSelectedPosition() == position) {
                    adpter.selectedItem(-1);
                    CommonUtils.updateCircleDot(getActivity(), false, sendFabButton);
                } else {
                    adpter.selectedItem(position);
                    CommonUtils.updateCircleDot(getActivity(), true, sendFabButton);
                }

                adpter.notifyDataSetChanged();
            }
        });

        // Same toggle rule as the recent list, applied to the newly added products.
        adpterShareProduct = new AdapterChatShareProduct(getActivity(), newlyAddedList, new BaseListAdapter.ItemClickListener<Product>() {
            @Override
            public void onItemClick(Product item, int position) {
                if (adpterShareProduct.getSelectedPosition() == position) {
                    adpterShareProduct.selectedItem(-1);
                    CommonUtils.updateCircleDot(getActivity(), false, sendFabButton);

                } else {
                    adpterShareProduct.selectedItem(position);
                    CommonUtils.updateCircleDot(getActivity(), true, sendFabButton);
                }

                adpterShareProduct.notifyDataSetChanged();
            }
        });


        // The spacing decoration is added once here; adding it on each tab switch would stack the
        // spacing.
        recyclerViewProducts.addItemDecoration(new BottomSheetDialogFragmentLocalGallery.SpacesItemDecorationHorizontal(getResources().getDimensionPixelOffset(R.dimen.dp_10)));
        // This must run after both adapters exist, because switchVisiblity clears and attaches
        // them.
        switchVisiblity(SELECT_RECENT);

        chat_dummy_header.addSendButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendSelectedProducts();
            }
        });

        chat_dummy_header.setSelection(3);

    }

    /**
     * Uses the adapter that matches current; for any other tab nothing happens. With no selection
     * it shows a toast and the sheet stays open. The logged position is one-based, so a selection
     * at index 0 is recorded as 1.
     */
    private void sendSelectedProducts() {
        switch (current) {

            case SELECT_RECENT:
                DBModalProduct singleUserDetailDbProduct = adpter.getSelectedProduct();
                if (singleUserDetailDbProduct == null) {
                    AppUtils.showToast(getActivity(), "Please select a product.");
                    return;
                }
                // Analytics errors are swallowed so they cannot stop the product from being sent.
                try {
                    AnalyticsTracker.forEvent(getActivity(), AnalyticsEvents.PRODUCT_SHARED)
                            .put(AnalyticsParams.SECTION, "Recently Shared")
                            .put(AnalyticsParams.QUANTITY, 1)
                            .put(AnalyticsParams.POSITION, adpter.getSelectedPosition() + 1)
                            .put(AnalyticsParams.IS_MULTIPLE, false)
                            .track();
                } catch (Exception e) {

                }

                ((ActivityChat4) getActivity()).sendProductDbProduct(singleUserDetailDbProduct);
                // Dismissing also runs onDismiss, which resets the host's text state.
                dismiss();
                break;

            case SELECT_NEWLY_ADDED:
                Product singleUserDetailProduct = adpterShareProduct.getSelectedProduct();
                if (singleUserDetailProduct == null) {
                    AppUtils.showToast(getActivity(), "Please select a product.");
                    return;
                }
                try {
                    AnalyticsTracker.forEvent(getActivity(), AnalyticsEvents.PRODUCT_SHARED)
                            .put(AnalyticsParams.SECTION, "Newly Added")
                            .put(AnalyticsParams.QUANTITY, 1)
                            .put(AnalyticsParams.POSITION, adpterShareProduct.getSelectedPosition() + 1)
                            .put(AnalyticsParams.IS_MULTIPLE, false)
                            .track();
                } catch (Exception e) {

                }

                ((ActivityChat4) getActivity()).sendProduct(singleUserDetailProduct);
                dismiss();
                break;
        }
    }

    /**
     * Runs after every dismissal: a send, a drag to hidden, or the third tab. The catch covers a
     * host that is gone or is not an ActivityChat4.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        try {
            ((ActivityChat4) getActivity()).setDeafaultTotext();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields through the generated binder.
        ButterKnife.unbind(this);
    }

    private void switchVisiblity(int index) {

        // current is set first so that a network response still pending for another tab sees the
        // new tab and is dropped.
        current = index;
        // The indicator is turned off because each branch below clears or leaves the selection.
        CommonUtils.updateCircleDot(getActivity(), false, sendFabButton);

        switch (index) {
            case 1:
                // Clearing and deselecting before reloading keeps repeated taps on this tab from
                // adding duplicate rows or keeping an old selected position.
                adpter.mDataList.clear();
                adpter.selectedItem(-1);
                // The query runs synchronously on the calling thread, for the user id stored in
                // shared preferences.
                List<DBModalProduct> recentDbList = DBConnectionHelper.getRecentSharedProducts(SharedPrefUtils.getUserID(getActivity()));
                if (!AppUtils.isEmpty(recentDbList)) {
                    adpter.addtoData(recentDbList);
                    containerProductsRecyclerview.setVisibility(View.VISIBLE);
                    tvNoProductToShare.setVisibility(View.GONE);
                } else {
                    containerProductsRecyclerview.setVisibility(View.GONE);
                    tvNoProductToShare.setVisibility(View.VISIBLE);
                }

                // Reattaches the recent adapter, since both tabs share one RecyclerView.
                AppUtils.setupLinearLayout(getActivity(), recyclerViewProducts, adpter);


                // Only the active tab's underline is visible; the other two stay INVISIBLE so the
                // tab row keeps its layout.
                lineReccentShared.setVisibility(View.VISIBLE);

                lineAllProducts.setVisibility(View.INVISIBLE);

                lineNewlyAdded.setVisibility(View.INVISIBLE);
                break;

            case 2:
                // Old rows are cleared before the fetch so they do not show while loading.
                adpterShareProduct.mDataList.clear();
                adpterShareProduct.selectedItem(-1);
                lineReccentShared.setVisibility(View.INVISIBLE);
                lineAllProducts.setVisibility(View.INVISIBLE);
                lineNewlyAdded.setVisibility(View.VISIBLE);
                AppUtils.setupLinearLayout(getActivity(), recyclerViewProducts, adpterShareProduct);

                // Results arrive asynchronously in the callbacks of getNewlyAdded.
                getNewlyAdded();

                break;

            case 3:

                ((BaseActivity) getActivity()).switchActivity(ActivityPickProducts.class, CHOOSE_PRODUCTS, new IntentArgsSetter() {
                    @Override
                    public void setArgsIntent(Intent intent) {
                        intent.putExtra("PAGEMODE", MODE_CHOOSE_PRODUCT_TOSHARE);
                    }
                });
                dismiss();

                break;

        }

    }


    /**
     * One handler serves all three tab containers; the generated binder wires the clicks here.
     */
    @OnClick({R.id.container_recently_shared, R.id.container_newly_added, R.id.container_all_product})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.container_recently_shared:
                switchVisiblity(SELECT_RECENT);
                break;
            case R.id.container_newly_added:
                switchVisiblity(SELECT_NEWLY_ADDED);
                break;
            case R.id.container_all_product:
                switchVisiblity(SELECT_ALL_PRODUCTS);
                break;
        }
    }


    @Bind(R.id.container_products_recyclerview)
    LinearLayout containerProductsRecyclerview;
    @Bind(R.id.tv_no_product_to_share)
    TextView tvNoProductToShare;
    @Bind(R.id.loader)
    View loader;

    /**
     * Shows the loader and hides the empty message, then requests recent products for the user id
     * stored under USERID. The callbacks check current because the user may switch tabs before the
     * response arrives.
     */
    void getNewlyAdded() {
        loader.setVisibility(View.VISIBLE);
        tvNoProductToShare.setVisibility(View.INVISIBLE);

        ApiClient
                .getService(SharedPrefUtils.getInstance(getActivity()))
                .getRecentProducts(SharedPrefUtils.getInstance(getActivity()).getValue("USERID", ""))

                .enqueue(new ApiCallback<ModalUserProducts>(getActivity(), false, false, ApiConstants.USER_PRODUCTS, "blocking") {
                    @Override
                    protected void onSuccessStatus200(ModalUserProducts myResponse) {
                        try {

                            // The loader is hidden even when the response is dropped below.
                            loader.setVisibility(View.INVISIBLE);
                            if (current != SELECT_NEWLY_ADDED) {
                                return;
                            }

                            if (myResponse == null) {
                                containerProductsRecyclerview.setVisibility(View.GONE);
                                tvNoProductToShare.setVisibility(View.VISIBLE);
                            } else {
                                List<Product> modelOrder = myResponse.getResults();
                                if (AppUtils.isEmpty(modelOrder)) {
                                    containerProductsRecyclerview.setVisibility(View.GONE);
                                    tvNoProductToShare.setVisibility(View.VISIBLE);
                                } else {
                                    containerProductsRecyclerview.setVisibility(View.VISIBLE);
                                    tvNoProductToShare.setVisibility(View.GONE);
                                    // New results go into newlyAddedList, the list handed to
                                    // adpterShareProduct when it was built, before the refresh.
                                    adpterShareProduct.mDataList.clear();
                                    newlyAddedList.addAll(modelOrder);
                                    adpterShareProduct.notifyDataSetChanged();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    protected void onSuccessStatus200Null() {
                        try {
                            if (loader != null) {
                                if (current == SELECT_NEWLY_ADDED) {
                                    tvNoProductToShare.setVisibility(View.VISIBLE);
                                }
                                loader.setVisibility(View.INVISIBLE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ModalUserProducts> call, Throwable t) {
                        super.onFailure(call, t);
                        // After the base handling, a failure is shown the same way as an empty
                        // result: the loader is hidden and the empty message appears if the tab is
                        // active.
                        onSuccessStatus200Null();
                    }
                });
    }


}
