/*
 * Screen for viewing and editing two free-text shop policies and a handling time. viewInitialized
 * hides the form and loads the saved policies for the stored USERID. The form is shown only when a
 * non-null result arrives, and any failed load closes the screen. Tapping the ready-to-ship row
 * opens a list whose pick becomes handlingTime. Proceed sends both texts Base64-encoded along with
 * the handling time, and closes the screen on a non-null reply. The inherited isOnProcess flag
 * blocks a second save while one is in flight.
 */
package com.almevo.ui.activites.shop_setup;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.almevo.R;
import com.almevo.controller.api.ApiCallback;
import com.almevo.controller.api.ApiClient;
import com.almevo.controller.constants.ApiRequestCodes;
import com.almevo.controller.constants.BundleKeys;
import com.almevo.controller.constants.EventNames;
import com.almevo.controller.listeners.OnDomainSelectedListener;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.datamodals.ModalOtpVerification;
import com.almevo.datamodals.responsemodal.ModalGetPolicies;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.modules.com.appbase.BaseActivity;
import com.almevo.utility.CommonUtils;

import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;

public class ActivityShopPolicies extends BaseActivity {

    @Bind(R.id.back_button) ImageButton backButton;
    @Bind(R.id.text_heade_title) TextView textHeadeTitle;
    @Bind(R.id.top_done_button) Button topDoneButton;
    @Bind(R.id.tv_hint_ready_to_ship) TextView tvHintReadyToShip;
    @Bind(R.id.tv_ready_to_ship) TextView tvReadyToShip;
    @Bind(R.id.input_payment_delivery) EditText inputPaymentDelivery;
    @Bind(R.id.input_refund_exchange) EditText inputRefundExchange;
    @Bind(R.id.button_proceed) Button buttonProceed;
    @Bind(R.id.top_layout) ScrollView topLayout;
    @Bind(R.id.ready_to_ship_layout) LinearLayout readyToShipLayout;

    /**
     * Set in viewInitialized. loadPolicies and savePolicies both build the API service from it and
     * read USERID through it.
     */
    SharedPrefUtils sharedPrefs;
    /**
     * Handling time that is either picked or loaded from the server. While it is empty or blank,
     * savePolicies refuses to send.
     */
    String handlingTime = "";
    /**
     * Value passed in under BundleKeys.EXTRA_VALUE. It is used only in the tracking event after a
     * successful save, and it stays empty when intentBundle is null.
     */
    String extraValue = "";

    @Override
    protected int contentViewId() {
        return R.layout.activity_shop_policies;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields and attaches the click listeners through
        // ActivityShopPolicies$$ViewBinder.
        ButterKnife.bind(this);
    }

    @Override
    protected void viewInitialized() {

        if (intentBundle!=null){
            extraValue = intentBundle.getString(BundleKeys.EXTRA_VALUE);
        }

        try {
            // Any exception from tracking is swallowed, so the policies still load.
            CommonUtils.trackLegacyAction(EventNames.SHOP_POLICIES);
        }catch (Exception ex){

        }

        // The form stays hidden until handlePolicies gets a non-null result, so nothing can be
        // edited or saved before the stored values are shown.
        topLayout.setVisibility(View.GONE);
        buttonProceed.setVisibility(View.GONE);

        textHeadeTitle.setText(getResources().getString(R.string.shop_policies));
        sharedPrefs = SharedPrefUtils.getInstance(mContextActivity);

        loadPolicies();
    }

    /**
     * Index of the last entry picked from R.array.handel_times, handed back to the dialog as its
     * preselected row. It stays -1 until a pick is made from the list.
     */
    int handlingTimeIndex = -1;

    @OnClick({R.id.back_button, R.id.ready_to_ship_layout, R.id.button_proceed})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_button:
                finish();
                break;

            case R.id.ready_to_ship_layout:
                // The dialog lists R.array.handel_times with handlingTimeIndex preselected. A null
                // selectedValue leaves both the earlier choice and its index unchanged.
                CommonUtils.showListSelectionDialog(mContextActivity,
                        getResources().getString(R.string.choose_handling_time),
                        getResources().getStringArray(R.array.handel_times),
                        handlingTimeIndex, new OnDomainSelectedListener() {
                            @Override
                            public void onSelected(String selectedValue, int selectedIndex) {

                                if (selectedValue!=null){
                                    handlingTimeIndex = selectedIndex;
                                    handlingTime = selectedValue;
                                    tvReadyToShip.setText(handlingTime);
                                }

                            }
                        });
                break;

            case R.id.button_proceed:
                savePolicies();
                break;
        }
    }

    private void loadPolicies() {
        // The call runs asynchronously. Each handler checks isOnScreen first, so none of them
        // touches views or calls finish once the screen is no longer shown.
        ApiClient.getService(sharedPrefs)
                .getShopPolicies(sharedPrefs.getValue("USERID", ""))
                .enqueue(new ApiCallback(mContextActivity,true,true, ApiRequestCodes.GET_SHOP_POLICIES, "blocking") {
                    @Override
                    protected void onSuccessStatus200(Object object) {
                        handlePolicies((ModalGetPolicies) object);
                    }

                    @Override
                    public void onFailure(Call call, Throwable throwable) {
                        // Without the loaded policies the form has nothing to show, so a transport
                        // failure closes the screen.
                        super.onFailure(call, throwable);
                        if (isOnScreen){
                            finish();
                        }
                    }

                    protected void handlePolicies(ModalGetPolicies object) {
                        if(isOnScreen){
                            if (object!=null){

                                // Each text is filled on its own when it is present.
                                // Both are decoded here because savePolicies encodes them.
                                if (object.getPaymentShiping()!=null){
                                    AppUtils.setText(CommonUtils.decodeBase64(object.getPaymentShiping()), inputPaymentDelivery);
                                }
                                if (object.getRefundExchange()!=null){
                                    AppUtils.setText(CommonUtils.decodeBase64(object.getRefundExchange()), inputRefundExchange);
                                }

                                // A null or blank server value leaves handlingTime and the label
                                // unchanged, so savePolicies still asks for a pick.
                                if (object.getHandlingTime()!=null && object.getHandlingTime().trim().length()>0){
                                    handlingTime = object.getHandlingTime();
                                    tvReadyToShip.setText(handlingTime);
                                }

                                topLayout.setVisibility(View.VISIBLE);
                                buttonProceed.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    protected void onSuccessStatus200Null() {
                        // A 200 reply with no body also closes the screen; otherwise topLayout
                        // would stay hidden with nothing to edit.
                        if (isOnScreen){
                            finish();
                        }
                    }

                    @Override
                    protected void onSuccessStatusNon200(int responseCode, String errorBody) {
                        super.onSuccessStatusNon200(responseCode, errorBody);
                        if (isOnScreen){
                            isOnProcess = false;
                            CommonUtils.showMessage(responseCode, errorBody, mContextActivity);
                            finish();
                        }
                    }
                });
    }

    private void savePolicies() {

        // Drops a tap on proceed made while an earlier save is still running.
        if (isOnProcess){
            return;
        }

        // Example: if handlingTime is still empty after loading a blank value and no pick was
        // made, the select_handle_time toast is shown and no request is sent.
        if (handlingTime==null || handlingTime.trim().length()==0){
            AppUtils.showToast(mContextActivity, getResources().getString(R.string.select_handle_time));
            return;
        }

        // The flag is set only after validation passes, so a rejected tap never locks the button.
        // The callbacks below clear it so the user can try again.
        isOnProcess = true;

        HashMap<String,Object> map = new HashMap<>();
        // Both texts are trimmed and then Base64-encoded, which is the counterpart of the decoding
        // in handlePolicies.
        map.put("paymentShiping", CommonUtils.encodeBase64(inputPaymentDelivery.getText().toString().trim()));
        map.put("refundExchange", CommonUtils.encodeBase64(inputRefundExchange.getText().toString().trim()));
        // USERID is sent in the body and is also given as the first argument of saveShopPolicies.
        map.put("userId", sharedPrefs.getValue("USERID", ""));
        map.put("handlingTime", handlingTime);

        ApiClient.getService(sharedPrefs)
                .saveShopPolicies(sharedPrefs.getValue("USERID",""),map)
                .enqueue(new ApiCallback(mContextActivity,true,true, ApiRequestCodes.UPDATE_SHOP_POLICIES, "blocking") {
                    @Override
                    protected void onSuccessStatus200(Object object) {
                        handleSaveResponse((ModalOtpVerification) object);
                    }

                    @Override
                    public void onFailure(Call call, Throwable throwable) {
                        super.onFailure(call, throwable);
                        if (isOnScreen){
                            isOnProcess = false;
                        }
                    }

                    protected void handleSaveResponse(ModalOtpVerification object) {
                        if(isOnScreen){
                            if (object!=null){

                                try {
                                    JSONObject jsonObject = new JSONObject();
                                    jsonObject.put(BundleKeys.EXTRA_VALUE, extraValue);
                                    // Tracking failures, whether from building the JSON or from
                                    // the tracking call, are swallowed, so the save still goes on
                                    // to close the screen.
                                    CommonUtils.trackEvent(mContextActivity, jsonObject, EventNames.SHOP_POLICIES);
                                }catch (Exception ex){

                                }

                                // Only a non-null reply closes the screen. After a failure or an
                                // error status the form stays open with its text, so the save can
                                // be tried again.
                                isOnProcess = false;
                                finish();
                            }
                        }
                    }

                    @Override
                    protected void onSuccessStatus200Null() {
                        if (isOnScreen){
                            // A 200 reply without a body counts as neither success nor error: the
                            // screen stays open and only the lock is released.
                            isOnProcess = false;
                        }
                    }

                    @Override
                    protected void onSuccessStatusNon200(int responseCode, String errorBody) {
                        super.onSuccessStatusNon200(responseCode, errorBody);
                        if (isOnScreen){
                            // Unlike the load path, an error status here shows the server's
                            // message but keeps the screen open.
                            isOnProcess = false;
                            CommonUtils.showMessage(responseCode, errorBody, mContextActivity);
                        }
                    }
                });

    }
}
