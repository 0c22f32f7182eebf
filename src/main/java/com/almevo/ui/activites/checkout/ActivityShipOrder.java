/*
 * Collects courier and tracking details for one order and sends them to the ship-order API. On
 * start it hides the form and loads courier vendor names, and it reveals the form only when at
 * least one name arrives, adding "Others" to the end of the list. The proceed button checks the
 * inputs and calls submitTracking. A response without warnings returns the tracking number and
 * server message to the caller with RESULT_OK. Shipping warnings instead open a dialog whose
 * proceed button sends the request again with skipValidation true. The fields selectedCourier,
 * trackingNumber, selfDelivery and isOnProcess carry state between the click handler, the network
 * callbacks and the dialog.
 */
package com.almevo.ui.activites.checkout;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TextInputLayout;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.almevo.R;
import com.almevo.controller.api.ApiCallback;
import com.almevo.controller.api.ApiClient;
import com.almevo.controller.constants.ApiConstants;
import com.almevo.controller.constants.AnalyticsEvents;
import com.almevo.controller.constants.AnalyticsKeys;
import com.almevo.controller.listeners.OnDomainSelectedListener;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.datamodals.general_modal_inherit_db_table_modals.Order;
import com.almevo.datamodals.responsemodal.GetCourierVendors;
import com.almevo.modules.com.appbase.BaseActivity;
import com.almevo.modules.com.appbase.listeners.IntentArgsSetter;
import com.almevo.ui.activites.Zendesk.ActivityZendeskArticleDetail;
import com.almevo.ui.custom_views.simplelinkabletext.LinkableTextView;
import com.almevo.ui.custom_views.simplelinkabletext.LinkSpanBuilder;
import com.almevo.utility.CommonUtils;

import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;

public class ActivityShipOrder extends BaseActivity {

    /**
     * Read from the "ORDERID" extra. It stays the empty string when there is no bundle, and it is
     * passed to shipOrder to identify the order.
     */
    String orderId = "";

    @Bind(R.id.back_button)
    ImageButton backButton;
    @Bind(R.id.text_heade_title)
    TextView textHeadeTitle;
    @Bind(R.id.top_done_button)
    Button topDoneButton;
    @Bind(R.id.tv_hint_courier_service)
    TextView tvHintCourierService;
    @Bind(R.id.tv_courier_service)
    TextView tvCourierService;
    @Bind(R.id.courier_service_layout)
    LinearLayout courierServiceLayout;
    @Bind(R.id.input_name_couriers)
    EditText inputNameCouriers;
    @Bind(R.id.input_layout_name_couriers)
    TextInputLayout inputLayoutNameCouriers;
    @Bind(R.id.input_tracking_number)
    EditText inputTrackingNumber;
    @Bind(R.id.input_layout_tracking_number)
    TextInputLayout inputLayoutTrackingNumber;
    @Bind(R.id.iwillmange_lyt_iv)
    ImageView iwillmangeLytIv;
    @Bind(R.id.iwillmange_lyt)
    LinearLayout iwillmangeLyt;
    @Bind(R.id.button_proceed)
    Button buttonProceed;
    @Bind(R.id.courier_lyt)
    LinearLayout courierLyt;
    @Bind(R.id.tv_suport_text)
    TextView tv_suport_text;
    @Bind(R.id.top_lyt)
    ScrollView topLyt;
    @Bind(R.id.help_tv)
    LinkableTextView helpTv;

    /**
     * Null until handleVendors receives a non-empty list. It then holds the vendor names followed
     * by "Others" at the last index, and the courier picker shows nothing while it is null.
     */
    String[] courierNames;
    SharedPrefUtils sharedPrefUtils;
    /**
     * Flipped by the iwillmange row. When true, the courier and tracking inputs are disabled and
     * the proceed button sends the self-delivery string as the courier name, with no checks.
     */
    boolean selfDelivery = false;

    @Override
    protected int contentViewId() {
        return R.layout.activity_ship_orders;
    }

    /**
     * Created while the activity is constructed. It is used only to post the courier picker 100 ms
     * after the keyboard is hidden.
     */
    Handler handler = new Handler();

    @Override
    protected void viewInitialized() {
        // check intentBundle
        if (intentBundle != null) {
            // intentBundle comes from BaseActivity. If it lacks "ORDERID", getString returns null
            // and orderId becomes null.
            orderId = intentBundle.getString("ORDERID");
        }

        textHeadeTitle.setText("Add Shipping Details");
        CommonUtils.trackLegacyAction(AnalyticsEvents.SHIP_ORDER);
        sharedPrefUtils = SharedPrefUtils.getInstance(mContextActivity);
        // The form and proceed button stay hidden until handleVendors gets a non-empty name list.
        // This stops a submission being made without a courier list.
        topLyt.setVisibility(View.INVISIBLE);
        buttonProceed.setVisibility(View.GONE);
        inputLayoutNameCouriers.setVisibility(View.GONE);
        // Called last, after the form is hidden, because a failed load or a missing connection
        // finishes the activity right away.
        loadCourierVendors();

        // help text with a clickable "See Example" link
        helpTv.setLinkableText(
                "For order tracking to work correctly, please enter the exact tracking number as you see on the receipt from your courier provider. Do not mention courier name. If you do not find your courier name in above list, please select Others. For any other issue, contact Seller Support. See Example");
        // Styles the trailing "See Example" phrase of the help text as bold, not underlined, in a
        // fixed color. Taps on it go to openTrackingHelp.
        LinkSpanBuilder linkSpan = new LinkSpanBuilder("See Example").setTextStyle(LinkSpanBuilder.LinkStyle.BOLD).setUnderlined
                (false).setTextColor(Color.parseColor("#E45D42"));
        linkSpan.setClickListener(new LinkSpanBuilder.LinkClickListener() {
            @Override
            public void onClick(String url) {
                openTrackingHelp();
            }
        });
        helpTv.addLink(linkSpan);
        helpTv.build();

        String plainText = "Ex : If the order is shipped through Fedex with tracking " +
                "number 318184,  just enter <b>318184</b>";
        // fromHtml turns the <b> tag into a bold span, so only the sample number 318184 appears
        // bold in the support text.
        Spanned htmlSpan = Html.fromHtml(plainText);
        tv_suport_text.setText(htmlSpan);


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields from the activity's views through the generated
        // ActivityShipOrder$$ViewBinder, which also attaches the click listeners that lead to
        // onClick below.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.button_proceed, R.id.back_button, R.id.courier_service_layout, R.id.iwillmange_lyt})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_proceed:
                String n_CourierName;
                // In self-delivery mode the chosen courier is replaced by the self-delivery string
                // before anything else is checked. Otherwise it is taken from the displayed courier.
                if (selfDelivery) {
                    selectedCourier = getResources().getString(R.string.i_will_delivery_it_myself);
                } else {
                    selectedCourier = tvCourierService.getText().toString();
                }

                // Example: with "Others" shown and a name field holding only spaces, the error
                // "Enter Courier Name" is set and the break leaves the switch without any request.
                // If "Acme Express" is typed, selectedCourier becomes that text as typed,
                // untrimmed, while the picker label still reads "Others".
                if (!selfDelivery && selectedCourier.equalsIgnoreCase("Others")) {
                    if (inputNameCouriers.getText().toString().trim().length() <= 0) {
                        inputLayoutNameCouriers.setErrorEnabled(true);
                        inputLayoutNameCouriers.setError("Enter Courier Name");
                        break;
                    } else {
                        n_CourierName = inputNameCouriers.getText().toString();
                        selectedCourier = n_CourierName;
                    }
                }

                // Unless the seller delivers it himself, a blank tracking number stops submission.
                if (!selfDelivery && inputTrackingNumber.getText().toString().trim().length() <= 0) {
                    inputLayoutTrackingNumber.setErrorEnabled(true);
                    inputLayoutTrackingNumber.setError("Enter Tracking Number");
                    break;
                }

                // Stored in the field because handleOrder and the warning dialog read it later. In
                // self-delivery mode it may be empty, since the disabled field is not checked.
                trackingNumber = inputTrackingNumber.getText().toString().trim();
                submitTracking(selectedCourier, trackingNumber, false);
                break;
            case R.id.back_button:
                // Closes the screen without calling setResult.
                finish();

                break;
            case R.id.courier_service_layout:
                // Hides the keyboard first and opens the picker 100 ms later. Before the vendors
                // load, courierNames is null and the tap does nothing.
                hideKeyboard();
                if (courierNames != null) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            CommonUtils.showListSelectionDialog(mContextActivity, "Select Courier Service",
                                    courierNames, selectedCourierIndex, new OnDomainSelectedListener() {
                                        @Override
                                        public void onSelected(String selectedItem, int selectedIndex) {
                                            // A null item leaves the selection as it was. Choosing
                                            // "Others" shows the free-text courier name field, and
                                            // any other choice hides it but keeps its text.
                                            if (selectedItem != null) {
                                                selectedCourierIndex = selectedIndex;
                                                selectedCourier = selectedItem;
                                                tvCourierService.setText(selectedItem);

                                                if (selectedCourier.equalsIgnoreCase("Others")) {
                                                    inputLayoutNameCouriers.setVisibility(View.VISIBLE);
                                                } else {
                                                    inputLayoutNameCouriers.setVisibility(View.GONE);
                                                }
                                            }
                                        }
                                    });
                        }
                    }, 100L);
                }

                break;
            case R.id.iwillmange_lyt:
                // Flips selfDelivery and then brings the enabled state of the form in line with
                // the new value.
                if (selfDelivery == true) {
                    selfDelivery = false;
                } else {
                    selfDelivery = true;
                }
                updateFormState();

                break;

            default:
                break;
        }
    }

    /**
     * Self-delivery disables the courier row, both text fields and their layouts, dims courierLyt
     * to 40% opacity and swaps the icon of the self-delivery row. Typed text is kept, so switching
     * back restores the form as it was.
     */
    private void updateFormState() {
        if (selfDelivery) {
            courierLyt.setEnabled(false);
            courierLyt.setAlpha(0.4f);
            iwillmangeLytIv.setImageResource(R.drawable.x_icon_shop_setup30);

            courierServiceLayout.setEnabled(false);
            inputLayoutTrackingNumber.setEnabled(false);
            inputLayoutNameCouriers.setEnabled(false);

            inputNameCouriers.setEnabled(false);
            inputTrackingNumber.setEnabled(false);
        } else {
            courierLyt.setEnabled(true);
            courierLyt.setAlpha(1f);
            iwillmangeLytIv.setImageResource(R.drawable.x_icon_shop_setup29);

            courierServiceLayout.setEnabled(true);
            inputLayoutTrackingNumber.setEnabled(true);
            inputLayoutNameCouriers.setEnabled(true);

            inputNameCouriers.setEnabled(true);
            inputTrackingNumber.setEnabled(true);
        }
    }

    private void loadCourierVendors() {
        // With no connection, the final finish() runs at once. The return skips it only after a
        // request has been queued.
        if (CommonUtils.checkInternetAndNotify(mContextActivity)) {
            ApiClient.getService(sharedPrefUtils).getCourierVendors().enqueue(new
                    ApiCallback(mContextActivity, true, true, ApiConstants.TAG_COURIER_VENDORS, "blocking") {
                @Override
                protected void onSuccessStatus200(Object data) {
                    handleVendors((GetCourierVendors) data);
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    // Every failure on this load closes the screen, but only while it is still on
                    // screen.
                    super.onFailure(call, t);
                    if (isOnScreen) {
                        finish();
                    }
                }

                @Override
                protected void onSuccessStatus200Null() {
                    if (isOnScreen) {
                        finish();
                    }
                }

                @Override
                protected void onSuccessStatusNon200(int statusCode, String errorBody) {
                    super.onSuccessStatusNon200(statusCode, errorBody);
                    if (isOnScreen) {
                        // isOnProcess is cleared before finishing, inside the on-screen check.
                        isOnProcess = false;
                        CommonUtils.showMessage(statusCode, errorBody, mContextActivity);
                        finish();
                    }
                }

                // Example: names ["A", "B"] give courierNames ["A", "B", "Others"], and "A" is
                // preselected and shown. An empty or null list leaves the form hidden and the
                // activity open.
                protected void handleVendors(GetCourierVendors vendors) {
                    if (isOnScreen && vendors != null && vendors.getNames() != null) {
                        if (vendors.getNames().size() > 0) {
                            topLyt.setVisibility(View.VISIBLE);
                            buttonProceed.setVisibility(View.VISIBLE);
                            courierNames = new String[vendors.getNames().size() + 1];
                            for (int i = 0; i < vendors.getNames().size(); i++) {
                                courierNames[i] = vendors.getNames().get(i);
                            }
                            courierNames[vendors.getNames().size()] = "Others";
                            selectedCourier = courierNames[0];
                            tvCourierService.setText(selectedCourier);
                        }
                    }
                }
            });
            return;
        }
        finish();
    }

    private void hideKeyboard() {
        // Uses the tracking field's window token. hideSoftInputFromWindow acts on that window, so
        // the keyboard is hidden whichever field has focus.
        if (inputTrackingNumber != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(inputTrackingNumber.getWindowToken(), 0);
            }
        }
    }

    /**
     * Does nothing while a request is pending or when there is no connection. isOnProcess is set
     * before the request is queued, so further taps are ignored until a callback clears the flag.
     * The body holds the keys name, trackingId and skipValidation, and orderId identifies the
     * order.
     */
    public void submitTracking(String courierName, String trackingCode, boolean skipValidation) {
        String tag_json_obj = ApiConstants.TAG_SHIP_ORDER;
        if (!isOnProcess && CommonUtils.checkInternetAndNotify(mContextActivity)) {
            HashMap<String, Object> param = new HashMap<>();
            param.put("name", courierName);
            param.put("trackingId", trackingCode);
            param.put("skipValidation", Boolean.valueOf(skipValidation));
            isOnProcess = true;
            ApiClient.getService(sharedPrefUtils).shipOrder(orderId, param).enqueue(new ApiCallback(mContextActivity, true, true, tag_json_obj, "blocking") {

                @Override
                protected void onSuccessStatus200(Object data) {
                    handleOrder((Order) data);
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    super.onFailure(call, t);
                    // Only clears the pending flag, so the user can tap proceed again. The screen
                    // stays open with its inputs.
                    isOnProcess = false;
                    if (isOnScreen) {

                    }
                }

                @Override
                protected void onSuccessStatus200Null() {
                    isOnProcess = false;
                    if (isOnScreen) {

                    }
                }

                @Override
                protected void onSuccessStatusNon200(int statusCode, String errorBody) {
                    super.onSuccessStatusNon200(statusCode, errorBody);
                    if (isOnScreen) {
                        // The pending flag is cleared only when the screen is on view. A 404 also
                        // logs a ship-order error event with the reason "Duplicate AWB". Errors
                        // while building that event are ignored.
                        isOnProcess = false;
                        CommonUtils.showMessage(statusCode, errorBody, mContextActivity);
                        if (statusCode == 404) {
                            try {
                                JSONObject obj = new JSONObject();
                                obj.put(AnalyticsKeys.REASON, "Duplicate AWB");
                                CommonUtils.trackEvent(mContextActivity, obj, AnalyticsEvents.SHIP_ORDER_ERROR);
                            } catch (Exception e) {
                            }
                        }
                    }
                }

                // No warnings, whether the list is null or empty, means success: an event is
                // logged, AWB (the stored tracking number) and MESSAGE are returned with
                // RESULT_OK, and the screen finishes.
                protected void handleOrder(Order serverResp) {
                    isOnProcess = false;
                    if (isOnScreen && serverResp != null && serverResp != null) {
                        if (serverResp.getShippingWarningMessages() == null || serverResp.getShippingWarningMessages().size() <= 0) {
                            try {
                                JSONObject evnts = new JSONObject();
                                CommonUtils.trackEvent(mContextActivity, evnts, AnalyticsEvents.SHIP_ORDER);
                            } catch (Exception e) {
                            }

                            Bundle conData = new Bundle();
                            conData.putString("AWB", trackingNumber);
                            conData.putString("MESSAGE", serverResp.getMessage());
                            Intent intent = new Intent();
                            intent.putExtras(conData);
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                            return;
                        }
                        // Example: warnings ["w1", "w2"] give the text "w1\n\nw2" and the event
                        // fields "Warning 1 Text"="w1", "Warning 2 Text"="w2" and "AfterShip
                        // Support"=false.
                        String warningTexts = "";
                        try {
                            JSONObject eventObject = new JSONObject();
                            for (int i = 0; i < serverResp.getShippingWarningMessages().size(); i++) {
                                if (i > 0) {
                                    warningTexts = warningTexts + "\n\n";
                                }
                                warningTexts = warningTexts + serverResp.getShippingWarningMessages().get(i);
                                eventObject.put("Warning " + (i + 1) + " Text", serverResp.getShippingWarningMessages().get(i));
                            }
                            eventObject.put("AfterShip Support", false);
                            CommonUtils.trackEvent(mContextActivity, eventObject, AnalyticsEvents.SHIP_ORDER_WARNING);
                        } catch (Exception e2) {
                        }

                        showShippingFailedDialog(warningTexts);
                    }
                }
            });
        }
    }


    /**
     * Set on proceed and read by handleOrder for the AWB result, by the dialog's label and by its
     * resubmission.
     */
    String trackingNumber = "";

    /**
     * Sizes the dialog to 84% of the window's visible frame in each dimension, with the cast
     * truncating. Example: a 1080×1920 frame gives 907×1612. Proceed sends the same
     * selectedCourier and trackingNumber again with skipValidation true. Cancel only dismisses the
     * dialog, so the form stays open for edits.
     */
    private void showShippingFailedDialog(String warningText) {
        Rect displayRectangle = new Rect();
        Window window = this.getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
        // inflate and adjust layout
        LayoutInflater inflater = LayoutInflater.from(mContextActivity);
        final Dialog dialog = new Dialog(mContextActivity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View layout = inflater.inflate(R.layout.dialog_shipping_failed, null);
        TextView tv_message = (TextView) ButterKnife.findById(layout, R.id.tv_message);
        TextView button_proceed = (TextView) ButterKnife.findById(layout, R.id.button_proceed);
        TextView button_cancel = (TextView) ButterKnife.findById(layout, R.id.button_cancel);
        TextView tv_trackingnum = (TextView) ButterKnife.findById(layout, R.id.tv_trackingnum);

        tv_trackingnum.setText("Tracking No " + trackingNumber);
        tv_message.setText(warningText);

        button_proceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                submitTracking(selectedCourier, trackingNumber, true);
            }
        });

        button_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // The dialog is shown before its content is set and shown again after the content and size
        // are applied.
        dialog.show();

        dialog.setContentView(layout);
        dialog.getWindow().setLayout((int) (displayRectangle.width() * 0.84), (int) (displayRectangle.height() * 0.84));
        dialog.show();

    }

    /**
     * -1 means nothing has been picked from the list yet.
     */
    int selectedCourierIndex = -1;
    /**
     * At submission it holds a vendor name, a typed courier name when "Others" is chosen, or the
     * self-delivery string.
     */
    String selectedCourier = "";

    /**
     * Opens the help article screen with a fixed article id and the category name "Tracking Help".
     * It is reached from the "See Example" link.
     */
    public void openTrackingHelp() {
        switchActivity(ActivityZendeskArticleDetail.class, Boolean.valueOf(false), new IntentArgsSetter() {
            @Override
            public void setArgsIntent(Intent intent) {
                intent.putExtra("ARTICLEID", 212907405L);
                intent.putExtra("CATEGORYNAME", "Tracking Help");
            }
        });
    }
}
