/*
 * Shows a bottom sheet in the chat screen where the user shares a saved address or their stored
 * mobile number, or hands off to the host activity to share a location. setupDialog inflates and
 * binds the layout, builds the address adapter, starts loading addresses from the API and opens in
 * address mode. Tab taps go through onClick to switchVisiblity, which sets CURRENT_SELECTED_MODE.
 * That mode, the adapter's selectedPosition and isUserPhonNoSelected are the shared state that
 * changeColorOfFAB reads to update the send button and onClickOfSendButton reads to send. The host
 * must be an ActivityChat4, and a BaseActivity to add an address, because getActivity() is cast to
 * both.
 */
package com.almevo.chat_module_revamped.ui.bottomsheetDialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.almevo.R;
import com.almevo.chat_module_revamped.ui.activities.activityChat.ActivityChat4;
import com.almevo.chat_module_revamped.ui.custumView.ViewChatBottomSheetHeader;
import com.almevo.controller.adapters.AdapterChatAdress;
import com.almevo.controller.analytics.AnalyticsTracker;
import com.almevo.controller.api.ApiCallback;
import com.almevo.controller.api.ApiClient;
import com.almevo.controller.constants.AnalyticsEvents;
import com.almevo.controller.constants.AnalyticsParams;
import com.almevo.controller.constants.ApiConstants;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.datamodals.general_modal_inherit_db_table_modals.Address;
import com.almevo.datamodals.responsemodal.ModalAddressList;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.modules.com.appbase.BaseActivity;
import com.almevo.modules.com.appbase.BaseListAdapter;
import com.almevo.ui.activites.shop_setup.ActivityAddNewAddress;
import com.almevo.utility.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class BottomSheetDialogShareAdressMobileLocation extends BottomSheetDialogFragment {

    /**
     * The bound views are set by ButterKnife.bind in setupDialog and nulled in onDestroyView, so
     * they may only be used between those calls.
     */
    @Bind(R.id.tv_select_to_share)
    TextView tvSelectToShare;
    @Bind(R.id.recycler_view_adresses)
    RecyclerView recyclerViewAdresses;

    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.iv_phone_is_selected)
    ImageView ivPhoneIsSelected;
    @Bind(R.id.container_tv_phone)
    RelativeLayout containerTvPhone;
    @Bind(R.id.line_address)
    View lineAddress;
    @Bind(R.id.container_address_text)
    LinearLayout containerAddressText;
    @Bind(R.id.line_mobile)
    View lineMobile;
    @Bind(R.id.container_mobile_text)
    LinearLayout containerMobileText;
    @Bind(R.id.line_location)
    View lineLocation;
    @Bind(R.id.container_location_text)
    LinearLayout containerLocationText;
    @Bind(R.id.tabs)
    LinearLayout tabs;
    private AdapterChatAdress adpter;


    private BottomSheetBehavior behavior;
    /**
     * The list passed to the adapter; getAllAddress clears it before each load.
     */
    private ArrayList<Address> listOfAddresses = new ArrayList<>();
    private SharedPrefUtils mSharePreference;
    /**
     * Read from shared preferences under "MobileNumber"; it is an empty string when nothing is
     * stored.
     */
    private String userPhoneNo;
    /**
     * Toggled by taps on the phone row and forced to true when the mobile tab is chosen.
     */
    private boolean isUserPhonNoSelected = false;


    /**
     * Arguments are only set for a non-empty id, so otherwise getArguments() stays null and no row
     * is preselected.
     */
    public static BottomSheetDialogShareAdressMobileLocation getInstance(String selectedAddressId) {
        BottomSheetDialogShareAdressMobileLocation fragment = new BottomSheetDialogShareAdressMobileLocation();
        if (!AppUtils.isEmpty(selectedAddressId)) {
            Bundle bundle = new Bundle();
            bundle.putString("AddressId", selectedAddressId);
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public void setupDialog(final Dialog dialog, int style) {
        super.setupDialog(dialog, style);

        // getting main view
        View contentView = View.inflate(getContext(), R.layout.dialog_bottom_sheet_address_mobile_location, null);
        dialog.setContentView(contentView);

        ButterKnife.bind(this, contentView);

        // getting the bottom sheet behavior of added fragment view
        behavior = (BottomSheetBehavior) ((CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams()).getBehavior();
        // The peek height is given in pixels; a large value makes the sheet open close to fully
        // expanded.
        behavior.setPeekHeight(2000);
        // setting the callback on behaviour object.
        if ((behavior != null) && (behavior instanceof BottomSheetBehavior))
            behavior.setBottomSheetCallback(mBottomSheetBehaviorCallback);

        mSharePreference = SharedPrefUtils.getInstance(getActivity());
        userPhoneNo = mSharePreference.getValue("MobileNumber", "");

        tvPhone.setText("+91 - " + userPhoneNo);
        // The flag is still false here, so this draws the unselected icon.
        selectionOfPhoneNo(isUserPhonNoSelected);
        // Tapping the placeholder row opens the add-address screen; tapping any other row toggles
        // its selection.
        adpter = new AdapterChatAdress(getActivity(), listOfAddresses, new BaseListAdapter.ItemClickListener<Address>() {
            @Override
            public void onItemClick(Address obj, int position) {
                if (obj.isDummyAddress()) {
                    goToAddNewAddressScreen();
                } else {
                    notifyAddressSelected(position);
                }
            }
        });
        AppUtils.setupLinearLayout(getActivity(), recyclerViewAdresses, adpter);
        // Runs after the adapter exists because changeColorOfFAB reads adpter.selectedPosition.
        changeColorOfFAB();
        // The response callback reads preSelectedAddress, which is only assigned at the end of
        // this method.
        getAllAddress();

        chat_dummy_header_view.setSelection(2);
        // CURRENT_SELECTED_MODE starts at SELECT_ADDRESS, so the sheet opens on the address tab.
        switchVisiblity(CURRENT_SELECTED_MODE);
        chat_dummy_header_view.addSendButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickOfSendButton();
            }
        });


        // Reads the same "AddressId" key that getInstance writes.
        Bundle bundle = getArguments();
        if (bundle != null)
            preSelectedAddress = bundle.getString("AddressId", "");
    }

    /**
     * Tapping the selected row clears the selection: with row 2 selected, tapping 2 gives -1 and
     * tapping 4 gives 4. The list is then redrawn and the send button updated.
     */
    public void notifyAddressSelected(int position) {

        if (adpter.selectedPosition == position)
            adpter.selectedPosition = -1;
        else
            adpter.selectedPosition = position;
        adpter.notifyDataSetChanged();
        changeColorOfFAB();
    }


    @Override
    public void onDismiss(final DialogInterface dialog) {
        super.onDismiss(dialog);
        try {
            ((ActivityChat4) getActivity()).setDeafaultTotext();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {

        @Override
        public void onStateChanged(View bottomSheet, int newState) {
            // Dragging the sheet to hidden dismisses the fragment instead of leaving an invisible
            // dialog open.
            if (newState == BottomSheetBehavior.STATE_HIDDEN)
                dismiss();
        }

        @Override
        public void onSlide(View bottomSheet, float slideOffset) {
            Log.i("Offset", "" + slideOffset);
        }
    };

    /**
     * null means nothing to preselect; it becomes "" when the arguments lack the key.
     */
    private String preSelectedAddress = null;

    /**
     * Adds the placeholder row first, so the list shows it even if the request fails or returns
     * nothing.
     */
    private void getAllAddress() {

        listOfAddresses.clear();
        Address address = new Address();
        address.setDummyAddress(true);
        adpter.addtoTop(address);
        ApiClient.getService(mSharePreference).getAddresses(mSharePreference.getValue("USERID", ""))
                .enqueue(new ApiCallback<ModalAddressList>(getActivity(), false, true, ApiConstants.API_ADDRESS_LIST, "blocking") {
            @Override
            protected void onSuccessStatus200(ModalAddressList value) {
                // A null body or an empty list leaves only the placeholder row; exceptions while
                // adding rows are printed and ignored.
                if (value != null) {
                    try {
                        List<Address> data = value.getAddressess();
                        if (!AppUtils.isEmpty(data)) {
                            adpter.addtoTop(data);
                            // if an address was preselected, select the row holding its id.
                            try {
                                // Each matching index is passed to notifyAddressSelected; if
                                // several rows share the id, the last one stays selected.
                                if (preSelectedAddress != null) {
                                    for (int i = 0; i < data.size(); i++) {
                                        if (preSelectedAddress.equals(data.get(i).getId()))
                                            notifyAddressSelected(i);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            protected void onSuccessStatus200Null() {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }


    //start - chat_dummy_header_view  contains all controls and logic for handling user action on this.

    @Bind(R.id.container)
    ViewChatBottomSheetHeader chat_dummy_header_view;

    /**
     * The tab modes kept in CURRENT_SELECTED_MODE and tested by switchVisiblity,
     * onClickOfSendButton and changeColorOfFAB.
     */
    private static final int SELECT_ADDRESS = 1;
    private static final int SELECT_MOBILE = 2;
    private static final int SELECT_LOCATION = 3;
    private int CURRENT_SELECTED_MODE = 1;

    private void switchVisiblity(int mode) {

        // The mode is stored before changeColorOfFAB runs, so the send button reflects the new
        // tab.
        CURRENT_SELECTED_MODE = mode;
        changeColorOfFAB();
        switch (mode) {
            case SELECT_ADDRESS:
                tvSelectToShare.setText("Share Address");
                recyclerViewAdresses.setVisibility(View.VISIBLE);
                lineAddress.setVisibility(View.VISIBLE);
                // Underlines of the other tabs are INVISIBLE rather than GONE, so the tab row
                // keeps its layout.
                lineMobile.setVisibility(View.INVISIBLE);
                lineLocation.setVisibility(View.INVISIBLE);
                containerTvPhone.setVisibility(View.GONE);
                break;
            case SELECT_MOBILE:
                tvSelectToShare.setText("Share Mobile Number");
                recyclerViewAdresses.setVisibility(View.GONE);
                lineAddress.setVisibility(View.INVISIBLE);
                lineMobile.setVisibility(View.VISIBLE);
                lineLocation.setVisibility(View.INVISIBLE);
                containerTvPhone.setVisibility(View.VISIBLE);
                break;
            case SELECT_LOCATION:
                ((ActivityChat4) getActivity()).goGetLocationToShare();
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * One handler serves all five bound ids; tv_select_to_share has no case, so taps on it do
     * nothing.
     */
    @OnClick({R.id.tv_select_to_share, R.id.container_tv_phone, R.id.container_address_text, R.id.container_mobile_text, R.id.container_location_text})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.container_tv_phone:
                // Each tap on the phone row flips the selection, and the icon and send button
                // follow.
                isUserPhonNoSelected = !isUserPhonNoSelected;
                selectionOfPhoneNo(isUserPhonNoSelected);
                changeColorOfFAB();
                break;
            case R.id.container_address_text:
                switchVisiblity(SELECT_ADDRESS);
                break;
            case R.id.container_mobile_text:
                switchVisiblity(SELECT_MOBILE);
                // Choosing the mobile tab preselects the number. switchVisiblity already updated
                // the button with the old flag, so changeColorOfFAB runs again.
                isUserPhonNoSelected = true;
                selectionOfPhoneNo(isUserPhonNoSelected);
                changeColorOfFAB();
                break;
            case R.id.container_location_text:
                switchVisiblity(SELECT_LOCATION);
                break;
        }
    }

    /**
     * The parameter shadows the field; the caller passes the field's current value.
     */
    private void selectionOfPhoneNo(boolean isUserPhonNoSelected) {
        if (isUserPhonNoSelected)
            ivPhoneIsSelected.setImageResource(R.drawable.x_icon_chat_30);
        else
            ivPhoneIsSelected.setImageResource(R.drawable.x_icon_chat_29);
    }

    void goToAddNewAddressScreen() {
        ((BaseActivity) getActivity()).switchActivity(ActivityAddNewAddress.class, 9);
        dismiss();

    }

    void onClickOfSendButton() {
        switch (CURRENT_SELECTED_MODE) {
            case SELECT_ADDRESS:
                // -1 means no address row is selected.
                int position = adpter.selectedPosition;
                if (position == -1) {
                    AppUtils.showToast(getActivity(), "Please select an address");
                } else {
                    try {
                        // Analytics failures are swallowed so they never block the send.
                        AnalyticsTracker.forEvent(getActivity(), AnalyticsEvents.CHAT_SHARE_DETAILS).put(AnalyticsParams.SHARING_TYPE_KEY, "Address").track();
                    } catch (Exception e) {

                    }
                    ((ActivityChat4) getActivity()).sendAddressMessage((Address) adpter.mDataList.get(position));
                    dismiss();
                }
                break;
            case SELECT_MOBILE:
                if (isUserPhonNoSelected) {
                    // An empty stored number is rejected even when the phone row is selected.
                    if (AppUtils.isEmpty(userPhoneNo))
                        AppUtils.showToast(getActivity(), "Invalid phone no.");
                    else {
                        try {
                            AnalyticsTracker.forEvent(getActivity(), AnalyticsEvents.CHAT_SHARE_DETAILS).put(AnalyticsParams.SHARING_TYPE_KEY, "Contact").track();
                        } catch (Exception e) {

                        }
                        ((ActivityChat4) getActivity()).sendPhoneNo(userPhoneNo);
                        dismiss();
                    }
                } else
                    AppUtils.showToast(getActivity(), "Please select phone no.");
                break;
            case SELECT_LOCATION:
                // Location never reaches the send button, because choosing that tab dismisses the
                // sheet.
                break;
        }


    }

    /**
     * Passes true to updateCircleDot exactly when onClickOfSendButton would send: an address row
     * selected in address mode, or a selected, non-empty number in mobile mode.
     */
    void changeColorOfFAB() {
        ImageView sendButtton = chat_dummy_header_view.getSendButton();
        switch (CURRENT_SELECTED_MODE) {
            case SELECT_ADDRESS:
                int position = adpter.selectedPosition;
                if (position == -1)
                    CommonUtils.updateCircleDot(getActivity(), false, sendButtton);
                else
                    CommonUtils.updateCircleDot(getActivity(), true, sendButtton);
                break;
            case SELECT_MOBILE:
                if (isUserPhonNoSelected) {
                    if (AppUtils.isEmpty(userPhoneNo))
                        CommonUtils.updateCircleDot(getActivity(), false, sendButtton);
                    else
                        CommonUtils.updateCircleDot(getActivity(), true, sendButtton);
                } else
                    CommonUtils.updateCircleDot(getActivity(), false, sendButtton);
                break;
            case SELECT_LOCATION:

                break;
        }

    }

    //end - chat_dummy_header_view  contains all controls and logic for handling user action on this.
}
