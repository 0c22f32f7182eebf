/*
 * Runs the last step of checkout. It loads the payment options for the chosen seller, product and
 * delivery pin, then shows the address, the item, the charges and the coupon offers. The buyer
 * picks a payment mode, may apply one coupon, and the order is created. Startup calls
 * fetchCheckoutPayment, whose response decides which modes exist, computes the base total and
 * reveals the view through setupCheckoutView. Two strings hold the totals: activity.referenceId is
 * the total before any coupon, and payableAmount is what the buyer will pay after charges and
 * discount. The wallet mode (1) runs a validity check, an optional account-connect step and a
 * balance check with top-up; each returns asynchronously and resumes processPayment through the
 * walletCheckPending flag.
 */
package com.almevo.ui.fragments.checkout;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.almevo.R;
import com.almevo.chat_module_revamped.ui.activities.activityChat.ActivityChat4;
import com.almevo.controller.adapters.AdapterPdpCoupons;
import com.almevo.controller.analytics.AnalyticsTracker;
import com.almevo.controller.api.ApiCallback;
import com.almevo.controller.api.ApiClient;
import com.almevo.controller.constants.AnalyticsEvents;
import com.almevo.controller.constants.AnalyticsKeys;
import com.almevo.controller.constants.ApiConstants;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.controller.listeners.ActionCallbacks;
import com.almevo.datamodals.Image;
import com.almevo.datamodals.ValidityFC;
import com.almevo.datamodals.general_modal_inherit_db_table_modals.Order;
import com.almevo.datamodals.general_modal_inherit_db_table_modals.User;
import com.almevo.datamodals.requestmodals.ModalRequestApplyCoupon;
import com.almevo.datamodals.responsemodal.ApplyCouponResponse;
import com.almevo.datamodals.responsemodal.GetBalanceModal;
import com.almevo.datamodals.responsemodal.GetCheckoutPayment;
import com.almevo.datamodals.responsemodal.ResponseGetCouponList;
import com.almevo.datamodals.responsemodal.ValidityResponse;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.modules.com.appbase.BaseFragment;
import com.almevo.modules.com.appbase.ImageUtils;
import com.almevo.modules.com.appbase.listeners.IntentArgsSetter;
import com.almevo.ui.activites.ActivityOrderRejected;
import com.almevo.ui.activites.ActivityWebView;
import com.almevo.ui.activites.Zendesk.ActivityZendeskArticleDetail;
import com.almevo.ui.activites.checkout.ActivityAddMoney;
import com.almevo.ui.activites.checkout.ActivityCheckout;
import com.almevo.ui.activites.checkout.ActivityCheckoutReciept;
import com.almevo.ui.activites.checkout.ActivityFreeChargeVerfication;
import com.almevo.ui.activites.checkout.ActivityOrderDetails;
import com.almevo.ui.custom_views.SquareImageView;
import com.almevo.utility.JsonUtils;
import com.almevo.utility.CommonUtils;

import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;

/**
 * Fragment hosted by ActivityCheckout. Its network callbacks clear the inherited isOnProcess busy
 * flag and touch views only while isOnScreen holds.
 */
public class FragmentPaymentAndSummery extends BaseFragment {

    /**
     * Host activity, cast from contextActivity in initViewHere. It carries the product, seller,
     * quantity, address, coupons, balance, and the pendingCount payment mode that the order and
     * coupon requests read.
     */
    ActivityCheckout activity;
    @Bind(R.id.text_name)
    TextView textName;
    @Bind(R.id.text_city_state)
    TextView textCityState;
    @Bind(R.id.text_phone)
    TextView textPhone;
    @Bind(R.id.text_address_one)
    TextView textAddressOne;
    @Bind(R.id.text_change)
    TextView textChange;
    @Bind(R.id.change_address_layout)
    LinearLayout changeAddressLayout;
    @Bind(R.id.product_image)
    SquareImageView productImage;
    @Bind(R.id.tv_attribute)
    TextView tvAttribute;
    @Bind(R.id.tv_product_name)
    TextView tvProductName;
    @Bind(R.id.tv_product_price)
    TextView tvProductPrice;
    @Bind(R.id.tv_quantity)
    TextView tvQuantity;
    @Bind(R.id.tv_shipping_charges_price)
    TextView tvShippingChargesPrice;
    @Bind(R.id.tv_coupon_error)
    TextView tvCouponError;
    @Bind(R.id.tv_cod_hint)
    TextView tvCodHint;
    @Bind(R.id.button_proceed)
    Button buttonProceed;
    @Bind(R.id.cash_on_delivery_lyt)
    LinearLayout cashOnDeliveryLyt;
    @Bind(R.id.tv_total_price1)
    TextView tvTotalPrice1;
    @Bind(R.id.freecharge_select_iv)
    ImageView freechargeSelectIv;
    @Bind(R.id.cash_on_delivery_select_iv)
    ImageView cashOnDeliverySelectIv;
    @Bind(R.id.freecharge_lyt)
    LinearLayout freechargeLyt;
    /**
     * True only after the coupon API returned SUCCESS. resetCouponState and a FAILED result set it
     * back to false. placeOrder subtracts the discount and sends orderCoupon only while it is
     * true.
     */
    boolean couponApplied = false;
    SharedPrefUtils sharedPrefUtils;
    AdapterPdpCoupons couponsAdapter;
    @Bind(R.id.tv_discount_value)
    TextView tvDiscountValue;
    @Bind(R.id.tv_cod_charges_price)
    TextView tvCodChargesPrice;
    @Bind(R.id.cod_charges_lyt)
    LinearLayout codChargesLyt;
    @Bind(R.id.email_lyt)
    LinearLayout email_lyt;
    @Bind(R.id.hint_emailid)
    TextView hintEmailid;
    @Bind(R.id.avilable_coupons_lyt)
    LinearLayout avilableCouponsLyt;
    @Bind(R.id.et_coupon_num)
    EditText etCouponNum;
    @Bind(R.id.appaly_coupon_button)
    TextView appalyCouponButton;
    @Bind(R.id.remove_coupon_button)
    TextView removeCouponButton;
    @Bind(R.id.coupon_discount_lyt)
    LinearLayout couponDiscountLyt;
    @Bind(R.id.tv_guarantee)
    TextView tvGuarantee;
    @Bind(R.id.garanti_layout)
    LinearLayout garantiLayout;
    @Bind(R.id.input_layout_emailid)
    TextInputLayout inputLayoutEmailid;
    @Bind(R.id.input_emailid)
    EditText inputEmailid;
    /**
     * Amount the buyer pays, kept as a decimal string such as "1080.0". computeTotal,
     * addCodCharges and updateTotalDisplay rewrite it; the balance check, the validity request and
     * analytics read it.
     */
    String payableAmount = "";
    /**
     * Discount string from the last successful coupon response. It is never cleared when the
     * coupon is removed, so resetCouponState uses its presence to decide whether a discounted
     * total was on screen.
     */
    String couponDiscountAmount;
    /**
     * Code sent as orderCoupon.couponCode when the order is created. updateTotalDisplay also
     * writes it back into the coupon field.
     */
    String appliedCouponCode;
    /**
     * 0 means nothing chosen, 1 the wallet mode, 2 the second online mode and 3 cash on delivery.
     * selectPaymentMode and proceedToPayment copy it into activity.pendingCount, which the
     * requests read.
     */
    int selectedPaymentMode = 0;
    @Bind(R.id.cod_shipping_charges_lyt)
    LinearLayout cod_shipping_charges_lyt;
    @Bind(R.id.coupon_desc_tv)
    TextView couponDescTv;
    @Bind(R.id.coupon_code_tv)
    TextView couponCodeTv;
    @Bind(R.id.coupon_code_detail)
    LinearLayout couponCodeDetail;
    @Bind(R.id.coupon_detail_arrow)
    ImageView couponDetailArrow;
    @Bind(R.id.shipping_charges_lyt)
    LinearLayout shippingChargesLyt;
    @Bind(R.id.freecharge_support_lyt)
    LinearLayout freechargeSupportLyt;
    @Bind(R.id.tv_freecharge_hint)
    TextView tvFreechargeHint;
    @Bind(R.id.top_layout)
    ScrollView topLayout;
    LayoutInflater layoutInflater;
    @Bind(R.id.see_all_coupons)
    TextView seeAllCoupons;
    @Bind(R.id.all_coupons_lyt)
    LinearLayout allCouponsLyt;
    @Bind(R.id.coupons_display_layout)
    LinearLayout couponsDisplayLayout;
    /**
     * Last SUCCESS response from the coupon API. updateTotalDisplay reads the help text and the
     * discounted amount from it.
     */
    ApplyCouponResponse appliedCouponResponse;
    /**
     * Payment options returned by fetchCheckoutPayment, also stored in activity.checkoutPayment.
     * It stays null until that call succeeds.
     */
    GetCheckoutPayment checkoutPayment;
    @Bind(R.id.tv_balance)
    TextView tvBalance;
    @Bind(R.id.total_payble_tv)
    TextView totalPaybleTv;
    /**
     * Set once the top-up screen has been opened. The place-order analytics report it as
     * ADD_MONEY_SHOWN.
     */
    boolean addMoneyPending = false;
    /**
     * Set after a top-up returns OK, so a remaining shortfall does not reopen the top-up screen.
     * proceedWithPayment clears it on each new attempt.
     */
    boolean walletTopUpDone = false;
    /**
     * Result of the wallet validity check. Null means no check has completed yet, which makes
     * selectFreecharge run one before marking the wallet row.
     */
    ValidityFC validityFc;

    /**
     * Bound to the looper of the thread that constructs the fragment; used to delay the see-all
     * coupons action.
     */
    Handler handler = new Handler();
    /**
     * Set true only when the checkout payment response has COD enabled. Nothing in this class sets
     * it back to false.
     */
    boolean codAvailable = false;
    /**
     * True when the seller accepts the wallet. A validity answer other than ALLOW turns it false
     * for the rest of this screen's life.
     */
    boolean freechargeAvailable = false;
    boolean skipFreechargeCheck = false;
    /**
     * Tells the balance and validity callbacks to call processPayment again when they finish. The
     * payment path sets it before those calls; proceedToPayment and every unsuccessful validity
     * result clear it.
     */
    boolean walletCheckPending = false;

    @Override
    protected int getLayoutid() {
        return R.layout.fragment_checkout_payment_summary;
    }

    @Override
    protected void initViewHere(View view) {
        // The content and the proceed button stay hidden until fetchCheckoutPayment succeeds and
        // setupCheckoutView reveals them. If that request is skipped for lack of network or
        // address, they remain hidden.
        topLayout.setVisibility(View.GONE);
        buttonProceed.setVisibility(View.GONE);
        // The cast assumes the host is ActivityCheckout; any other host would throw
        // ClassCastException here.
        activity = ((ActivityCheckout) contextActivity);
        layoutInflater = LayoutInflater.from(contextActivity);
        sharedPrefUtils = SharedPrefUtils.getInstance(contextActivity);
        fetchCheckoutPayment();
    }

    /**
     * Reveals and fills the summary once payment options are known. It can run more than once,
     * since an ALLOW validity answer calls it again, so each optional section is first hidden and
     * then shown from current state.
     */
    private void setupCheckoutView() {
        topLayout.setVisibility(View.VISIBLE);
        buttonProceed.setVisibility(View.VISIBLE);
        showShippingAddress();
        cod_shipping_charges_lyt.setVisibility(View.GONE);
        shippingChargesLyt.setVisibility(View.GONE);
        codChargesLyt.setVisibility(View.GONE);
        tvAttribute.setVisibility(View.GONE);
        tvCouponError.setVisibility(View.GONE);
        // Coupon codes are capped at 15 characters and upper-cased as typed, the same filters the
        // coupon dialog uses.
        InputFilter[] allCaps = {new InputFilter.LengthFilter(15), new InputFilter.AllCaps()};
        etCouponNum.setFilters(allCaps);
        etCouponNum.setHint("Coupon Code");

        // The coupon section shows only when the stored is_coupon_on flag is true; an unsaved flag
        // reads as false and hides it.
        if (sharedPrefUtils.getValue("is_coupon_on", false)) {
            avilableCouponsLyt.setVisibility(View.VISIBLE);
        } else {
            avilableCouponsLyt.setVisibility(View.GONE);
        }

        // A stored email hides the email input. validateEmail and processPayment both check this
        // layout's visibility, so a hidden layout skips email validation and the email update.
        if (sharedPrefUtils.getValue("USEREMAIL", "").trim().length() > 0) {
            email_lyt.setVisibility(View.GONE);
        } else {
            email_lyt.setVisibility(View.VISIBLE);
        }

        inputEmailid.setText(sharedPrefUtils.getValue("USEREMAIL", ""));
        if (activity != null && activity.product != null) {
            // Starts from the pre-coupon total that computeTotal saved in referenceId.
            payableAmount = activity.referenceId;
            if (activity.product.getImages() != null && activity.product.getImages().size() > 0) {
                ImageUtils.loadImage(contextActivity, activity.product.getImages().get(0).getMedium(), productImage);
            }
            if (activity.skuName != null && activity.skuName.trim().length() > 0) {
                tvAttribute.setVisibility(View.VISIBLE);
                tvAttribute.setText(activity.skuName);
            }
            updateChargesDisplay();

            if (couponApplied) {
                // The text set here is provisional; the updateTotalDisplay call at the end of this
                // block writes the final total and button label.
                Double total = CommonUtils.parseDoubleSafe(payableAmount) - CommonUtils.parseDoubleSafe(couponDiscountAmount);
                AppUtils.setText(total.toString(), tvTotalPrice1);
            } else {
                AppUtils.setText(CommonUtils.formatPrice(payableAmount), tvTotalPrice1);
            }
            AppUtils.setText(activity.product.getName(), tvProductName);
            AppUtils.setText("qty " + activity.quantity, tvQuantity);
            AppUtils.setText(CommonUtils.formatPrice(activity.product.getApplicablePrice()), tvProductPrice);

            // Button label follows pendingCount: 1 and 2 pay online, anything else places a cash
            // on delivery order. updateTotalDisplay later rewrites it with the amount for mode 1.
            if (activity.pendingCount == 1) //freecharge
            {
                buttonProceed.setText("Pay and Place Order");
            } else if (activity.pendingCount == 2) { //Mojo
                buttonProceed.setText("Pay and Place Order");
            } else //COD
            {
                buttonProceed.setText("Confirm and Place Order");
            }

            // Analytics only. A JSON or tracking exception is swallowed so the summary still fills
            // in.
            try {
                CommonUtils.trackLegacyAction(AnalyticsEvents.PLACE_ORDER_CLICKED);
                JSONObject jsonObject = activity.jsonObject;
                if (activity.pendingCount == 1) {
                    jsonObject.put(AnalyticsKeys.PAYMENT_MODE, "Freecharge");
                } else {
                    jsonObject.put(AnalyticsKeys.PAYMENT_MODE, "COD");
                }
                jsonObject.put(AnalyticsKeys.AMOUNT, payableAmount);
                jsonObject.put(AnalyticsKeys.QUANTITY, activity.quantity);
                CommonUtils.trackEvent(contextActivity, jsonObject, AnalyticsEvents.CHECKOUT_SUMMARY_VIEWED);
            } catch (Exception e) {
            }
            updateTotalDisplay();
        }


        // Typing in the email field clears the error that validateEmail set and shows the hint
        // text again.
        inputEmailid.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                inputLayoutEmailid.setErrorEnabled(false);
                inputLayoutEmailid.setError(null);
                hintEmailid.setVisibility(View.VISIBLE);
            }
        });

        if (activity != null) {
            // Coupons already fetched and kept on the host activity are reused; otherwise they are
            // requested here.
            if (activity.coupons == null) {
                fetchCoupons();
            } else {
                showCouponList();
            }
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds every @Bind field against the view returned by the base class; the fields are null
        // until this runs.
        View v = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, v);
        return v;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view references held in the bound fields once the view is gone.
        ButterKnife.unbind(this);
    }


    private void showShippingAddress() {
        // The change link is hidden whether or not an address exists. With no address the card
        // keeps its layout defaults.
        textChange.setVisibility(View.GONE);
        if (activity == null || activity.address == null) {
            return;
        }
        textChange.setVisibility(View.GONE);
        changeAddressLayout.setVisibility(View.VISIBLE);
        AppUtils.setText(activity.address.getName(), textName);
        AppUtils.setText(activity.address.getCity() + ", " + activity.address.getState() + " - " + activity.address.getPin(), textCityState);
        AppUtils.setText(activity.address.getPhone(), textPhone);
        // The second street line is appended after " , " only when it has non-blank text.
        if (activity.address.getStreetTwo() != null && activity.address.getStreetTwo().trim().length() > 0) {
            AppUtils.setText(activity.address.getStreet() + " , " + activity.address.getStreetTwo(), textAddressOne);
        } else {
            AppUtils.setText(activity.address.getStreet(), textAddressOne);
        }
    }


    /**
     * Builds the create-order body from the host activity, the chosen mode and any coupon, then
     * posts it. It returns without sending when offline, when another request holds isOnProcess,
     * or when payment options were never loaded.
     */
    private void placeOrder() {
        if (!CommonUtils.checkInternetAndNotify(contextActivity) || isOnProcess || activity == null || activity.checkoutPayment == null) {
            return;
        }
        // Set before the request so a second tap cannot send a duplicate order; every callback
        // branch releases it.
        isOnProcess = true;
        HashMap<String, Object> params = new HashMap<>();
        params.put("buyerId", sharedPrefUtils.getValue("USERID", ""));
        params.put("sellerId", activity.sellerId);
        params.put("productId", activity.product.getId());
        params.put("quantity", activity.quantity);
        if (inputEmailid.getText().toString().trim().length() > 0) {
            params.put("email", inputEmailid.getText().toString());
        }
        // totalPrice is the item subtotal minus any coupon discount; shipping and COD fees go in
        // their own fields below. Example: price 500, quantity 2 and discount 100 give 900.0.
        if (couponApplied) {
            params.put("totalPrice", CommonUtils.parseDoubleSafe(activity.product.getApplicablePrice()) * activity.quantity - CommonUtils.parseDoubleSafe(couponDiscountAmount));
        } else {
            Double total = CommonUtils.parseDoubleSafe(activity.product.getApplicablePrice()) * activity.quantity;
            params.put("totalPrice", total);
        }
        params.put("source", "ANDROID");
        params.put("deviceInfo", CommonUtils.buildDeviceInfoMap(contextActivity));

        // Modes 1 and 2 are both sent as ONLINE and differ only in vendorType. Mode 3, or any
        // other value, is sent as COD.
        if (activity.pendingCount == 1)  //freecharge
        {
            params.put("paymentMode", CommonUtils.PaymentMethod.ONLINE.toString());
            params.put("vendorType", "FC");
        } else if (activity.pendingCount == 2) {
            params.put("paymentMode", CommonUtils.PaymentMethod.ONLINE.toString());
            params.put("vendorType", CommonUtils.PaymentMethod.MOJO.toString());
        } else  //COD
        {
            params.put("paymentMode", CommonUtils.PaymentMethod.COD.toString());
        }
        params.put("deliveryMode", CommonUtils.DeliveryMethod.DELIVERY.toString());

        // The COD fee is sent only for mode 3 and only when positive, as one amount that is not
        // multiplied by quantity.
        if (activity.pendingCount == 3) //COD
        {
            if (activity.checkoutPayment.getCodDetails() != null && activity.checkoutPayment.getCodDetails().getCodCharges() > 0) {
                params.put("codCharges", activity.checkoutPayment.getCodDetails().getCodCharges());
            }
        }

        // Shipping is priced per unit, so 40 with quantity 2 is sent as courierCharges 80.
        if (activity.checkoutPayment.getShippingCharges() > 0) {
            params.put("courierCharges", activity.checkoutPayment.getShippingCharges() * activity.quantity);
        }
        if (activity.skuId != null && activity.skuId.trim().length() > 0) //product has variant
        {
            params.put("skuId", activity.skuId.trim());
        }
        if (couponApplied) {
            HashMap<String, Object> orderCoupon = new HashMap<>();
            orderCoupon.put("couponCode", appliedCouponCode);
            params.put("orderCoupon", orderCoupon);
        }
        // The address fields are copied one by one into a plain nested map.
        if (activity.address != null) {
            HashMap<String, Object> orderAddress = new HashMap<>();
            orderAddress.put("name", activity.address.getName());
            orderAddress.put("street", activity.address.getStreet());
            orderAddress.put("streetTwo", activity.address.getStreetTwo());
            orderAddress.put("state", activity.address.getState());
            orderAddress.put("pin", activity.address.getPin());
            orderAddress.put("phone", activity.address.getPhone());
            orderAddress.put("city", activity.address.getCity());
            params.put("orderAddress", orderAddress);
        }
        final Call call = ApiClient.getService(sharedPrefUtils).createOrder(params);

        call.enqueue(new ApiCallback(contextActivity, true, true, ApiConstants.CREATE_ORDER, "blocking") {
            @Override
            protected void onSuccessStatus200(Object responseBody) {
                // The cast relies on the createOrder call returning an Order body.
                Order order = (Order) responseBody;
                handleOrderSuccess(order);
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // Clears the busy flag on a network failure so the buyer can press proceed again.
                super.onFailure(call, t);
                isOnProcess = false;
                if (isOnScreen) {

                }
            }

            // Routes a created order. A wallet payment that the server holds as IN_PROGRESS/HOLD
            // opens the order details screen; any other order opens the receipt with the order
            // serialised as JSON.
            protected void handleOrderSuccess(final Order order) {
                isOnProcess = false;
                if (isOnScreen && order != null) {
                    try {
                        JSONObject jsonObject = activity.jsonObject;
                        if (activity.pendingCount == 1) {
                            jsonObject.put(AnalyticsKeys.PAYMENT_MODE, "Freecharge");
                        } else {
                            jsonObject.put(AnalyticsKeys.PAYMENT_MODE, "COD");
                        }
                        jsonObject.put(AnalyticsKeys.AMOUNT, payableAmount);
                        jsonObject.put(AnalyticsKeys.QUANTITY, activity.quantity);
                        CommonUtils.trackEvent(contextActivity, jsonObject, AnalyticsEvents.ORDER_PLACED);
                    } catch (Exception e) {
                    }
                    if (activity != null) {
                        if (isFreechargeOrderOnHold(order)) {
                            activity.switchActivity(ActivityOrderDetails.class, true, new IntentArgsSetter() {
                                @Override
                                public void setArgsIntent(Intent intent) {
                                    intent.putExtra("ORDERID", order.getId());
                                    intent.putExtra(AnalyticsKeys.FROM_SCREEN, "Orders");
                                }
                            });
                        } else {
                            // The seller's name, image, id and follow state go to the receipt only
                            // when the product carries seller info.
                            activity.switchActivity(ActivityCheckoutReciept.class, true, new IntentArgsSetter() {
                                @Override
                                public void setArgsIntent(Intent intent) {
                                    intent.putExtra("ORDER", JsonUtils.getGson().toJson(order));
                                    if (activity != null && activity.product != null
                                            && activity.product.getSellerInfo() != null) {
                                        intent.putExtra("USERIMAGE", activity.product.getSellerInfo().getProfileImageUrl());
                                        intent.putExtra("USERNAME", activity.product.getSellerInfo().getName());
                                        intent.putExtra("SELLERID", activity.sellerId);
                                        intent.putExtra("ISFOLLOW", activity.isFollow);
                                    }
                                }
                            });
                        }
                    }
                }
            }

            @Override
            protected void onSuccessStatusNon200(int status, String message) {
                super.onSuccessStatusNon200(status, message);
                if (isOnScreen) {
                    isOnProcess = false;
                    CommonUtils.showMessage(status, message, contextActivity);
                    try {
                        JSONObject jsonObject = activity.jsonObject;
                        if (activity.pendingCount == 1) {
                            jsonObject.put(AnalyticsKeys.PAYMENT_MODE, "Freecharge");
                        } else {
                            jsonObject.put(AnalyticsKeys.PAYMENT_MODE, "COD");
                        }
                        jsonObject.put(AnalyticsKeys.AMOUNT, payableAmount);
                        jsonObject.put(AnalyticsKeys.QUANTITY, activity.quantity);
                        jsonObject.put(AnalyticsKeys.ORDER_ERROR_CODE, status);
                        CommonUtils.trackEvent(contextActivity, jsonObject, AnalyticsEvents.ORDER_FAILED);
                    } catch (Exception e) {
                    }
                    // Status 405 is treated as a rejected order. The tracker records it with type
                    // "Fraud Check" off the main flow, and the rejection screen receives the
                    // server message.
                    if (status == 405) {
                        final String finalMessageStr = message;
                        AppUtils.runTask(new ActionCallbacks.Task() {
                            @Override
                            public void runIt() {
                                AnalyticsTracker.forEvent(contextActivity, AnalyticsEvents.ORDER_REJECTED)
                                        .put("Type", "Fraud Check")
                                        .track();
                            }
                        });

                        activity.switchActivity(ActivityOrderRejected.class, false, new IntentArgsSetter() {
                            @Override
                            public void setArgsIntent(Intent intent) {
                                intent.putExtra("REJECTEDMESSAGE", finalMessageStr);
                            }
                        });
                    }
                }
            }


            @Override
            protected void onSuccessStatus200Null() {
                if (isOnScreen) {
                    isOnProcess = false;
                }
            }
        });

    }

    /**
     * Returns false and shows an inline error only when the email input is visible and its trimmed
     * text is empty or fails CommonUtils.isValidEmail. When the layout is hidden the result is
     * always true.
     */
    private boolean validateEmail() {
        boolean value = true;
        if (email_lyt.getVisibility() == View.VISIBLE && (inputEmailid.getText().toString().trim().length() <= 0
                || !CommonUtils.isValidEmail(inputEmailid.getText().toString().trim()))) {
            inputLayoutEmailid.setErrorEnabled(true);
            value = false;
            inputLayoutEmailid.setError(getResources().getString(R.string.pls_enter_valid_mailid));
            hintEmailid.setVisibility(View.GONE);
        }
        return value;
    }

    @OnClick(R.id.button_proceed)
    public void onClick() {
        // Bound to the proceed button.
        proceedToPayment();
    }

    /**
     * Entry point for the proceed button. It refuses to continue without a chosen mode, commits
     * the mode to the host activity, and sends a wallet buyer without a connected account to the
     * connect dialog instead of paying.
     */
    private void proceedToPayment() {
        // Drops any wait left by an earlier attempt, so a late balance or validity reply from
        // before does not resume payment.
        walletCheckPending = false;
        if (selectedPaymentMode <= 0) {
            AppUtils.showToast(contextActivity, getResources().getString(R.string.please_choose_a_payment_mode));
            return;
        }
        if (activity == null) {
            return;
        }
        activity.pendingCount = selectedPaymentMode;
        if (selectedPaymentMode == 1) //freecharge
        {
            // checkoutPayment is loaded by now: mode 1 can only be chosen after
            // fetchCheckoutPayment succeeded, because selectFreecharge needs freechargeAvailable,
            // which only that response sets.
            if (!checkoutPayment.getFCDetails().isBuyerFCEnabled()) {
                if (validateEmail()) {
                    // The connect dialog opens the verification screen. Its OK result marks the
                    // account connected and runs the validity check, which then resumes payment.
                    showFreechargeConnectDialog();
                }
                return;
            }
        }
        proceedWithPayment();
    }

    /**
     * Starts a fresh payment attempt. The top-up flag is reset so a shortfall may open the top-up
     * screen once more, and nothing happens unless the email check passes.
     */
    private void proceedWithPayment() {
        walletTopUpDone = false;
        if (validateEmail()) {
            try {
                JSONObject jsonObject = activity.jsonObject;
                if (activity.pendingCount == 1) {
                    jsonObject.put(AnalyticsKeys.PAYMENT_MODE, "Freecharge");
                } else {
                    jsonObject.put(AnalyticsKeys.PAYMENT_MODE, "COD");
                }
                jsonObject.put(AnalyticsKeys.AMOUNT, payableAmount);
                jsonObject.put(AnalyticsKeys.QUANTITY, activity.quantity);
                // Reports whether the top-up screen had already been opened earlier on this
                // screen.
                jsonObject.put(AnalyticsKeys.ADD_MONEY_SHOWN, addMoneyPending);
                CommonUtils.trackEvent(contextActivity, jsonObject, AnalyticsEvents.PLACE_ORDER_CLICKED);
            } catch (Exception e) {
            }
            processPayment();
        }
    }

    /**
     * Final gate before ordering. For the wallet mode the balance must cover payableAmount; if it
     * does not, this fetches the balance or opens the top-up screen and returns, and the callbacks
     * call it again. Other modes go straight to the order.
     */
    private void processPayment() {
        if (activity == null) {
            return;
        }
        if (activity.pendingCount == 1) //freecharge
        {
            // An unknown balance is handled like a short one. Example: balance 300 against a
            // payable of 1010 fails the check, and launchAddMoney then asks for 710.
            if (activity.balance == null || activity.balance.getBalance() == null
                    || CommonUtils.parseDoubleSafe(activity.balance.getBalance().getWalletBalance()) < CommonUtils.parseDoubleSafe(payableAmount)) {
                // With no balance loaded yet, handleBalance calls this method again after the
                // fetch because walletCheckPending is set.
                if (activity.balance == null || activity.balance.getBalance() == null) {
                    walletCheckPending = true;
                    fetchWalletBalance();
                } else {
                    // After a completed top-up, a remaining shortfall stops here without reopening
                    // the top-up screen; the buyer has to press proceed again.
                    if (!walletTopUpDone) {
                        launchAddMoney();
                        addMoneyPending = true;
                    }
                }
                return;
            }
        }
        // The email update and the order request are both enqueued here and run side by side.
        if (email_lyt.getVisibility() == View.VISIBLE) {
            updateEmail();
        }
        placeOrder();
    }

    /**
     * Saves the typed email on the user's profile. On success the email is cached under USEREMAIL,
     * which hides the email input the next time setupCheckoutView runs, and the returned user is
     * stored and sent as analytics attributes.
     */
    private void updateEmail() {
        // A blank field sends nothing.
        if (inputEmailid.getText().toString().trim().length() <= 0)
            return;

        HashMap<String, Object> params = new HashMap<>();
        params.put("email", inputEmailid.getText().toString().trim());

        final Call call = ApiClient.getService(sharedPrefUtils).updateUserFields(sharedPrefUtils.getValue("USERID", ""), params);
        call.enqueue(new ApiCallback(contextActivity, true, true, ApiConstants.UPDATE_USER, "blocking") {
            @Override
            protected void onSuccessStatus200(Object responseBody) {
                User user = (User) responseBody;
                handleUserUpdate(user);
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                super.onFailure(call, t);
                if (isOnScreen) {
                }
            }

            protected void handleUserUpdate(User user) {
                if (isOnScreen) {
                    sharedPrefUtils.saveValue("USEREMAIL", inputEmailid.getText().toString().trim());
                    if (user != null) {
                        CommonUtils.saveUserProfile(sharedPrefUtils, user);
                        CommonUtils.trackUserAttributes(user);
                    }
                }
            }


            @Override
            protected void onSuccessStatus200Null() {

            }

            @Override
            protected void onSuccessStatusNon200(int status, String message) {
                super.onSuccessStatusNon200(status, message);
            }
        });

    }

    /**
     * True only when the payment details exist, vendorType is "FC", status is IN_PROGRESS and
     * state is HOLD. Any null along the way gives false.
     */
    private boolean isFreechargeOrderOnHold(Order order) {
        if (order == null || order.getOrderPaymentDetails() == null
                || order.getOrderPaymentDetails().getVendorType() == null
                || !order.getOrderPaymentDetails().getVendorType().equals("FC")
                || order.getOrderPaymentDetails().getStatus() == null
                || order.getOrderPaymentDetails().getState() == null
                || !order.getOrderPaymentDetails().getStatus().equals("IN_PROGRESS")
                || !order.getOrderPaymentDetails().getState().equals("HOLD")) {
            return false;
        }
        return true;
    }

    @OnClick({R.id.freecharge_lyt, R.id.garanti_layout, R.id.cash_on_delivery_lyt, R.id.see_all_coupons, R.id.appaly_coupon_button, R.id.remove_coupon_button, R.id.freecharge_support_lyt})
    public void onClick(View view) {
        switch (view.getId()) {
            // Tapping the wallet row may start a validity request before the row is marked; see
            // selectFreecharge.
            case R.id.freecharge_lyt:
                skipFreechargeCheck = false;
                selectFreecharge();
                break;

            case R.id.freecharge_support_lyt:
                // Opens the learn-more page for wallet problems in the in-app web view.
                if (activity != null) {
                    activity.switchActivity(ActivityWebView.class, false, new IntentArgsSetter() {
                        @Override
                        public void setArgsIntent(Intent intent) {
                            intent.putExtra("TITLE", "Unable to transact on FC");
                            intent.putExtra("LINKURL", getResources().getString(R.string.free_charge_learn_more_link));
                        }
                    });
                }
                break;
            case R.id.cash_on_delivery_lyt:
                skipFreechargeCheck = false;
                // The COD row is ignored unless the loaded options enabled it. Choosing it hides
                // the guarantee banner and adds the COD fee to the total.
                if (codAvailable) {
                    selectedPaymentMode = 3;
                    garantiLayout.setVisibility(View.GONE);
                    selectPaymentMode();
                }
                break;
            case R.id.appaly_coupon_button:
                // Coupons apply only when the quantity is 1; a larger quantity shows the
                // explanation dialog instead. An empty field sends nothing.
                if (activity.quantity == 1) {
                    if (etCouponNum.getText().toString().length() > 0) {
                        applyCoupon(etCouponNum.getText().toString(), null, null, true);
                    }
                } else {
                    showCouponInfoDialog();
                }
                break;
            case R.id.remove_coupon_button:
                // Clearing the field and calling resetCouponState(true) animates the total back up
                // to the pre-coupon amount.
                etCouponNum.setText("");
                resetCouponState(true);
                break;
            case R.id.see_all_coupons:
                // The keyboard hide is requested first; the rest runs 100 ms later through the
                // handler.
                hideKeyboard();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (activity.quantity == 1) {
                            try {
                                JSONObject jsonObject = new JSONObject();
                                CommonUtils.trackEvent(contextActivity, jsonObject, AnalyticsEvents.SEE_ALL_COUPONS_CLICKED);
                            } catch (Exception e) {
                            }
                            // Opens the list dialog when coupons are cached. Otherwise it requests
                            // them, which refreshes the inline list but does not open the dialog.
                            if (activity != null && activity.coupons != null) {
                                showCouponsDialog();
                            } else {
                                fetchCoupons();
                            }
                        } else {
                            showCouponInfoDialog();
                        }
                    }
                }, 100);
                break;
            case R.id.garanti_layout:
                if (activity != null) {
                    // Logs the help-article open, then shows the buyer protection article in the
                    // article screen.
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put(AnalyticsKeys.NAME, "Buyer Protection");
                        jsonObject.put(AnalyticsKeys.SCREEN_NAME, " Checkout Payment");
                        CommonUtils.trackEvent(contextActivity, jsonObject, AnalyticsEvents.HELP_ARTICLE_OPENED);
                    } catch (Exception e) {
                    }
                    activity.switchActivity(ActivityZendeskArticleDetail.class, false, new IntentArgsSetter() {
                        @Override
                        public void setArgsIntent(Intent intent) {
                            intent.putExtra("ARTICLEID", 209270725L);
                            intent.putExtra("CATEGORYNAME", "Almevo Guarantee");
                        }
                    });
                }
                break;
        }

    }

    /**
     * Reuses the shipping confirmation layout as a one-button message saying coupons need quantity
     * 1; the tracking-number line is hidden.
     */
    private void showCouponInfoDialog() {
        final Dialog dialog = new Dialog(contextActivity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_shipping_confirm);
        TextView tvTitle = (TextView) ButterKnife.findById(dialog, R.id.tv_title);
        TextView tvTrakingnum = (TextView) ButterKnife.findById(dialog, R.id.tv_trackingnum);
        TextView tvMessage = (TextView) ButterKnife.findById(dialog, R.id.tv_message);
        TextView btnProceed = (TextView) ButterKnife.findById(dialog, R.id.button_proceed);

        tvTitle.setText("Apply Coupon");
        tvTrakingnum.setVisibility(View.GONE);
        tvMessage.setText("Coupons can only be applied on \nsingle products. Please buy the product\n one at a time to apply coupon");
        btnProceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Dialog listing the cached coupons next to a free-text field. The adapter is rebuilt on each
     * open, and typing clears any selected row, so only one source of code is active at a time.
     */
    private void showCouponsDialog() {
        couponsAdapter = null;
        // The visible display frame later sizes the dialog to 84% of each side; a 1080 by 1794
        // frame gives 907 by 1506 after truncation.
        Rect rect = new Rect();
        Window window = activity.getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(rect);
        final Dialog dialog = new Dialog(contextActivity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        View dialogView = LayoutInflater.from(contextActivity).inflate(R.layout.dialog_enter_coupon, null);
        RecyclerView couponRecyclerview = (RecyclerView) ButterKnife.findById(dialogView, R.id.recyclerview);
        TextView tvTitle = (TextView) ButterKnife.findById(dialogView, R.id.tv_title);
        TextView btnApply = (TextView) ButterKnife.findById(dialogView, R.id.button_proceed);
        TextView btnCancle = (TextView) ButterKnife.findById(dialogView, R.id.button_cancel);
        final EditText etCouponCode = (EditText) ButterKnife.findById(dialogView, R.id.input_name);
        final TextInputLayout inputLayoutName = (TextInputLayout) ButterKnife.findById(dialogView, R.id.input_layout_name);
        tvTitle.setText("Apply Coupon");

        View v1 = ButterKnife.findById(dialogView, R.id.emptyview2);
        View v2 = ButterKnife.findById(dialogView, R.id.emptyview1);
        InputFilter[] allCaps = {new InputFilter.LengthFilter(15), new InputFilter.AllCaps()};
        etCouponCode.setFilters(allCaps);
        inputLayoutName.setHint("Coupon Code");

        if (etCouponCode.getText().toString().trim().length() > 0) {
            etCouponCode.setSelection(etCouponCode.getText().length());
        }
        // With no coupons, the list is hidden and the two empty-state views are shown, leaving
        // only manual entry.
        if (activity != null && !AppUtils.isEmpty(activity.coupons)) {
            tvTitle.setText("Available Coupons");
            btnApply.setText("Apply Coupon");
            try {
                JSONObject jsonObject = activity.jsonObject;
                jsonObject.put(AnalyticsKeys.COUPON_COUNT, activity.coupons.size());
                jsonObject.put(AnalyticsKeys.SCREEN_NAME, "Checkout");
                CommonUtils.trackEvent(contextActivity, jsonObject, AnalyticsEvents.COUPONS_VIEWED);
            } catch (Exception e) {
            }
            v1.setVisibility(View.GONE);
            v2.setVisibility(View.GONE);
            couponRecyclerview.setVisibility(View.VISIBLE);
            couponsAdapter = new AdapterPdpCoupons(contextActivity, activity.coupons, true);
            couponRecyclerview.setLayoutManager(new GridLayoutManager(contextActivity, 1));
            couponRecyclerview.setAdapter(couponsAdapter);
            couponsAdapter.setCouponEditText(etCouponCode);

        } else {
            couponRecyclerview.setVisibility(View.GONE);
            v1.setVisibility(View.VISIBLE);
            v2.setVisibility(View.VISIBLE);
        }

        etCouponCode.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                inputLayoutName.setErrorEnabled(false);
                inputLayoutName.setError(null);
                // A typed edit overrides a row picked in the list, so the selection is reset to -1
                // and the rows are redrawn.
                if (couponsAdapter != null && couponsAdapter.selectedPosition > -1) {
                    couponsAdapter.selectedPosition = -1;
                    couponsAdapter.notifyDataSetChanged();
                }
            }
        });

        btnApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CommonUtils.isNetworkAvailable(contextActivity)) {
                    // A typed code wins over a selected row. The last argument records which
                    // source was used, for analytics and for where a failure is shown. With
                    // neither, the dialog shows an inline error.
                    if (etCouponCode.getText().toString().length() > 0) {
                        applyCoupon(etCouponCode.getText().toString(), inputLayoutName, dialog, true);
                    } else if (couponsAdapter != null && couponsAdapter.selectedPosition > -1) {
                        // Applies only when the selected index is still inside the current coupon
                        // list.
                        if (activity.coupons.size() > couponsAdapter.selectedPosition) {
                            applyCoupon(activity.coupons.get(couponsAdapter.selectedPosition).getCode(), inputLayoutName, dialog, false);
                        }
                    } else {
                        inputLayoutName.setErrorEnabled(true);
                        inputLayoutName.setError("Coupon is not valid");
                    }
                } else {
                    AppUtils.showToast(contextActivity, getResources().getString(R.string.no_internet_message));
                }
            }
        });

        btnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.setContentView(dialogView);
        // The size must be set after setContentView so that it applies to the dialog window that
        // shows the content.
        dialog.getWindow().setLayout((int) (rect.width() * 0.84), (int) (rect.height() * 0.84));
        dialog.show();

    }

    /**
     * Sends one coupon code for checking against the current product, seller, quantity and mode.
     * couponText true means the code was typed, and a failure then shows on inputLayoutName if one
     * is given; false shows it as a toast. The layout and dialog are null when called from the
     * inline controls.
     */
    private void applyCoupon(String couponCode, final TextInputLayout inputLayoutName, final Dialog dialog, final boolean couponText) {
        // A request already in flight, or no network, makes the tap do nothing.
        if (isOnProcess || !CommonUtils.checkInternetAndNotify(contextActivity)) {
            return;
        }
        // The previous coupon is removed first, so the totals are back at the pre-coupon amount
        // while the request runs, and a failure leaves no discount.
        resetCouponState(false);
        try {
            JSONObject jsonObject = new JSONObject();
            if (couponText) {
                jsonObject.put("Type", true);
            } else {
                jsonObject.put("Type", false);
            }
            CommonUtils.trackEvent(contextActivity, jsonObject, AnalyticsEvents.APPLY_COUPON_CLICKED);
        } catch (Exception e) {
        }
        isOnProcess = true;
        final String couponCodeStr = couponCode;
        ModalRequestApplyCoupon modalRequestApplyCoupon = new ModalRequestApplyCoupon();
        modalRequestApplyCoupon.setBuyerId(sharedPrefUtils.getValue("USERID", ""));
        modalRequestApplyCoupon.setSellerId(activity.sellerId);
        modalRequestApplyCoupon.setCouponCode(couponCode);
        modalRequestApplyCoupon.setProductId(activity.product.getId());
        modalRequestApplyCoupon.setQuantity(activity.quantity);

        // Only the online modes set a payment mode, and only mode 1 adds vendorType; COD or no
        // choice sends neither.
        if (activity.pendingCount == 1) //freecharge
        {
            modalRequestApplyCoupon.setPaymentMode("ONLINE");
            modalRequestApplyCoupon.setVendorType("FC");
        } else if (activity.pendingCount == 2) //Mojo
        {
            modalRequestApplyCoupon.setPaymentMode("ONLINE");
        }

        final Call call = ApiClient.getService(sharedPrefUtils).applyCoupon(modalRequestApplyCoupon);
        call.enqueue(new ApiCallback(contextActivity, true, true, ApiConstants.APPLY_COUPON, "blocking") {
            @Override
            protected void onSuccessStatus200(Object responseBody) {
                ApplyCouponResponse responseBody1 = (ApplyCouponResponse) responseBody;
                handleCouponResponse(responseBody1);
            }

            protected void handleCouponResponse(ApplyCouponResponse response) {
                if (isOnScreen) {
                    isOnProcess = false;
                    // Only the SUCCESS and FAILED statuses change anything; any other status just
                    // releases the busy flag.
                    if (response.getAppliedCoupon().getCouponStatus().equals("SUCCESS")) {
                        appliedCouponResponse = response;
                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("Success", true);
                            if (couponText) {
                                jsonObject.put("Type", true);
                            } else {
                                jsonObject.put("Type", false);
                            }
                            CommonUtils.trackEvent(contextActivity, jsonObject, AnalyticsEvents.COUPON_APPLY_RESULT);
                        } catch (Exception e) {
                        }
                        // couponApplied has to be set before updateTotalDisplay, which shows the
                        // discount line only while it is true.
                        couponApplied = true;
                        appliedCouponCode = couponCodeStr;
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        AppUtils.showToast(contextActivity, appliedCouponResponse.getAppliedCoupon().getCouponMessage());
                        updateTotalDisplay();
                    } else if (response.getAppliedCoupon().getCouponStatus().equals("FAILED")) {
                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("Success", false);
                            CommonUtils.trackEvent(contextActivity, jsonObject, AnalyticsEvents.COUPON_APPLY_RESULT);
                        } catch (Exception e) {
                        }
                        // The failed code stays in the inline field so the buyer can edit it, with
                        // the server message shown under it.
                        etCouponNum.setText(couponCodeStr);
                        tvCouponError.setVisibility(View.VISIBLE);
                        couponApplied = false;
                        tvCouponError.setText(response.getAppliedCoupon().getCouponMessage());
                        if (couponText) {
                            if (inputLayoutName != null) {
                                inputLayoutName.setErrorEnabled(true);
                                inputLayoutName.setError(response.getAppliedCoupon().getCouponMessage());
                            }
                        } else {
                            CommonUtils.showToast(contextActivity, response.getAppliedCoupon().getCouponMessage());
                        }
                    }

                }
            }


            @Override
            protected void onSuccessStatus200Null() {
                if (isOnScreen) {
                    isOnProcess = false;
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                super.onFailure(call, t);
                if (isOnScreen) {
                    isOnProcess = false;
                }
            }

            @Override
            protected void onSuccessStatusNon200(int status, String message) {
                super.onSuccessStatusNon200(status, message);
                if (isOnScreen) {
                    isOnProcess = false;
                    CommonUtils.showMessage(status, message, contextActivity);
                }
            }

        });
    }

    /**
     * Counts the price label from one amount to the other over 900 ms, showing "Rs N". Both
     * strings must parse as numbers, since Double.parseDouble throws otherwise, and fractions are
     * truncated: "1010.75" becomes 1010.
     */
    public void animatePrice(String startPriceStr, String endPriceStr, final TextView tv_price) {

        int startPrice = (int) Double.parseDouble(startPriceStr);
        int endPrice = (int) Double.parseDouble(endPriceStr);
        ValueAnimator animator = ValueAnimator.ofInt(startPrice, endPrice);
        animator.setDuration(900);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

                // Frames that arrive after the fragment leaves the screen are ignored.
                if (isOnScreen) {
                    tv_price.setText("Rs " + animation.getAnimatedValue().toString());
                }
            }
        });
        animator.start();
    }


    private void launchAddMoney() {
        // Opens the top-up screen for exactly the shortfall, payableAmount minus the wallet
        // balance, under request code 103. Does nothing if no balance has been loaded.
        GetBalanceModal getBalanceModal = activity.balance;
        if (getBalanceModal == null || getBalanceModal.getBalance() == null) {
            return;
        }
        try {
            JSONObject jsonObject = activity.jsonObject;
            jsonObject.put(AnalyticsKeys.AMOUNT, payableAmount);
            jsonObject.put(AnalyticsKeys.WALLET_BALANCE, getBalanceModal.getBalance().getWalletBalance());
            CommonUtils.trackEvent(contextActivity, jsonObject, AnalyticsEvents.ADD_MONEY_SHOWN);
        } catch (Exception e) {
        }
        addMoneyPending = true;
        Intent intent = new Intent(contextActivity, ActivityAddMoney.class);
        intent.putExtra("AMOUNT",
                CommonUtils.parseDoubleSafe(payableAmount) - CommonUtils.parseDoubleSafe(getBalanceModal.getBalance().getWalletBalance()));
        startActivityForResult(intent, 103);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (getActivity() == null) {
            return;
        }
        // 103: returned from adding money to the wallet
        if (requestCode == 103 && resultCode == getActivity().RESULT_OK) {
            // Marks the top-up as done so processPayment will not reopen the top-up screen, then
            // reloads the balance; handleBalance resumes payment.
            walletTopUpDone = true;
            walletCheckPending = true;
            fetchWalletBalance();
        }
        // 102: returned from Freecharge account verification
        if (requestCode == 102 && resultCode == getActivity().RESULT_OK) {
            walletCheckPending = true;
            // The account is marked connected locally, without reloading the payment options. The
            // validity check then runs and resumes payment on ALLOW.
            if (checkoutPayment.getFCDetails() != null) {
                checkoutPayment.getFCDetails().setBuyerFCEnabled(true);
            }
            validateFreecharge();
        }
    }

    /**
     * Loads the wallet balance and shows it under the wallet row. When walletCheckPending is set,
     * it calls processPayment again with the new balance. When offline it returns before touching
     * isOnProcess.
     */
    private void fetchWalletBalance() {
        if (!CommonUtils.checkInternetAndNotify(contextActivity)) {
            return;
        }
        isOnProcess = true;
        final Call call = ApiClient.getService(sharedPrefUtils).getFcBalance(sharedPrefUtils.getValue("USERID", ""));
        call.enqueue(new ApiCallback(contextActivity, true, false, ApiConstants.GET_WALLET_BALANCE, "blocking") {
            @Override
            protected void onSuccessStatus200(Object responseBody) {
                GetBalanceModal getBalanceModal = (GetBalanceModal) responseBody;
                handleBalance(getBalanceModal);
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                super.onFailure(call, t);
                if (isOnScreen) {
                    isOnProcess = false;
                }
            }

            protected void handleBalance(GetBalanceModal getBalanceModal) {
                isOnProcess = false;

                if (isOnScreen) {
                    if (getBalanceModal != null) {
                        isOnProcess = false;
                        activity.balance = getBalanceModal;
                        if (activity.balance != null && activity.balance.getBalance() != null) {
                            tvBalance.setText(CommonUtils.formatPrice(activity.balance.getBalance().getWalletBalance()));
                            tvBalance.setVisibility(View.VISIBLE);
                        }
                        // Only a payment attempt that was waiting on the balance continues; the
                        // background fetch started at load time does not place an order.
                        if (walletCheckPending) {
                            processPayment();
                        }
                    }
                }
            }


            @Override
            protected void onSuccessStatus200Null() {
                if (isOnScreen) {
                    isOnProcess = false;
                }
            }

            @Override
            protected void onSuccessStatusNon200(int status, String message) {
                super.onSuccessStatusNon200(status, message);
                // A non-200 reply is logged as an API error and its message is shown.
                // walletCheckPending stays as it was until the next proceed.
                if (isOnScreen) {
                    isOnProcess = false;
                    try {
                        JSONObject jsonObject = activity.jsonObject;
                        jsonObject.put(AnalyticsKeys.NAME, "Freecharge Wallet Balance");
                        CommonUtils.trackEvent(contextActivity, jsonObject, AnalyticsEvents.API_ERROR);
                    } catch (Exception e) {
                    }
                    CommonUtils.showMessage(status, message, contextActivity);
                }
            }
        });
    }

    /**
     * Requests this seller's coupons for the product in the background, stores them on the host
     * activity and redraws the inline list. It sends nothing when offline or without a product.
     */
    private void fetchCoupons() {
        if (!CommonUtils.isNetworkAvailable(contextActivity) || activity == null || activity.product == null) {
            return; // fail silently.
        }
        final Call call = ApiClient.getService(sharedPrefUtils).getSellerProductCoupons(activity.product.getId(), activity.sellerId);
        call.enqueue(new ApiCallback(contextActivity, true, true, ApiConstants.GET_COUPONS, "async") {
            @Override
            protected void onSuccessStatus200(Object responseBody) {
                ResponseGetCouponList couponGet = (ResponseGetCouponList) responseBody;
                handleCouponList(couponGet);
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                super.onFailure(call, t);
                if (isOnScreen) {
                }
            }

            protected void handleCouponList(ResponseGetCouponList responseGetCouponList) {
                if (isOnScreen) {
                    if (responseGetCouponList != null) {
                        if (responseGetCouponList.getCoupons() != null) {
                            // A response without a coupon list keeps any earlier list, and
                            // showCouponList still runs to refresh the block's visibility.
                            activity.coupons = responseGetCouponList.getCoupons();
                        }
                        showCouponList();
                    }
                }
            }

            @Override
            protected void onSuccessStatus200Null() {
                if (isOnScreen) {
                }
            }
        });
    }

    /**
     * Removes the applied coupon from the UI and the totals. payableAmount returns to
     * activity.referenceId, the total either animates up from the discounted value or is set
     * directly, and the coupon list and apply button come back.
     */
    private void resetCouponState(boolean animate) {
        tvCouponError.setVisibility(View.GONE);
        payableAmount = activity.referenceId;
        couponDiscountLyt.setVisibility(View.GONE);
        // couponDiscountAmount stays set after the first coupon, so this branch runs on every
        // reset after that. Example: reference 1110 and discount 100 animate from 1010.0 up to
        // 1110.
        if (couponDiscountAmount != null) {
            Double total = CommonUtils.parseDoubleSafe(payableAmount) - CommonUtils.parseDoubleSafe(couponDiscountAmount);
            if (animate) {
                animatePrice(total.toString(), payableAmount, tvTotalPrice1);
            } else {
                tvTotalPrice1.setText(CommonUtils.formatPrice(payableAmount));
            }
            if (activity.pendingCount == 1) {
                buttonProceed.setText("Pay " + CommonUtils.formatPrice(payableAmount) + " and Place Order");
            }
        }
        setCouponsVisibility(false);
        appalyCouponButton.setVisibility(View.VISIBLE);
        removeCouponButton.setVisibility(View.GONE);
        couponApplied = false;
        // The charges block is shown again when there is shipping, or a COD fee under mode 3;
        // otherwise it stays hidden.
        cod_shipping_charges_lyt.setVisibility(View.GONE);
        if (activity.checkoutPayment != null) {
            if (activity.checkoutPayment.getShippingCharges() > 0) {
                cod_shipping_charges_lyt.setVisibility(View.VISIBLE);
            }
        }
        if (activity.pendingCount == 3) {
            if (activity.checkoutPayment.getCodDetails() != null && activity.checkoutPayment.getCodDetails().getCodCharges() > 0) {
                cod_shipping_charges_lyt.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Rebuilds the inline coupon rows from activity.coupons. At most two rows are added, and the
     * see-all link appears only when there are more than two. An empty or missing list hides the
     * whole block.
     */
    private void showCouponList() {
        seeAllCoupons.setVisibility(View.GONE);
        if (activity == null || activity.coupons == null || activity.coupons.size() <= 0) {
            couponsDisplayLayout.setVisibility(View.GONE);
            return;
        }
        couponsDisplayLayout.setVisibility(View.VISIBLE);
        if (activity.coupons.size() > 2) {
            seeAllCoupons.setVisibility(View.VISIBLE);
        } else {
            seeAllCoupons.setVisibility(View.GONE);
        }
        // Old rows are removed first so repeated calls do not stack duplicates.
        allCouponsLyt.removeAllViews();
        for (int i = 0; i < activity.coupons.size(); i++) {
            View convertView = layoutInflater.inflate(R.layout.pdp_coupons_layout, null);
            TextView couponName = (TextView) ButterKnife.findById(convertView, R.id.tv_copon_name);
            TextView couponDisc = (TextView) ButterKnife.findById(convertView, R.id.tv_copon_discount);
            TextView couponLink = (TextView) ButterKnife.findById(convertView, R.id.tv_copon_link);
            TextView selectIv = (TextView) ButterKnife.findById(convertView, R.id.select_iv);
            ImageView couponTypeImage = (ImageView) ButterKnife.findById(convertView, R.id.coupon_type_image);
            selectIv.setVisibility(View.VISIBLE);
            couponDisc.setText(activity.coupons.get(i).getText());
            AppUtils.setText(activity.coupons.get(i).getCode(), couponName);
            // PERCENTAGE and VALUE coupons get different icons; any other action leaves the image
            // as laid out.
            if (!AppUtils.isEmpty(activity.coupons.get(i).getAction())) {
                if (activity.coupons.get(i).getAction().equals("PERCENTAGE")) {
                    CommonUtils.decodeScaledBitmap(contextActivity.getResources(), R.drawable.android_x3_icons_22, couponTypeImage);
                } else if (activity.coupons.get(i).getAction().equals("VALUE")) {
                    CommonUtils.decodeScaledBitmap(contextActivity.getResources(), R.drawable.android_x5_icons_03, couponTypeImage);
                }
            }
            if (!AppUtils.isEmpty(activity.coupons.get(i).getHyperText())) {
                couponLink.setVisibility(View.VISIBLE);
                couponLink.setText(activity.coupons.get(i).getHyperText());
            } else {
                couponLink.setVisibility(View.GONE);
            }
            // The row index is stored as the view's tag so the listener can find its coupon.
            couponLink.setTag(i);
            couponLink.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final int position = ((int) v.getTag());
                    if (activity != null && activity.coupons != null && activity.coupons.size() > 0) {
                        activity.switchActivity(ActivityWebView.class, false, new IntentArgsSetter() {
                            @Override
                            public void setArgsIntent(Intent intent) {
                                intent.putExtra("TITLE", "Coupons");
                                intent.putExtra("LINKURL", activity.coupons.get(position).getHyperText());
                            }
                        });

                    }
                }
            });
            selectIv.setTag(i);
            selectIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap applies that coupon only when the quantity is 1 and no coupon is
                    // applied yet; a larger quantity opens the explanation dialog.
                    if (activity.quantity == 1) {
                        int position = (int) v.getTag();
                        if (activity != null && activity.coupons != null && activity.coupons.size() > 0 && !couponApplied) {
                            applyCoupon(activity.coupons.get(position).getCode(), null, null, false);
                        }
                    } else {
                        showCouponInfoDialog();
                    }
                }
            });
            allCouponsLyt.addView(convertView);
            if (i == 1) //2 coupons should be shown initially
            {
                break;
            }
        }
    }

    /**
     * b is true while a coupon is applied. Then the inline rows are hidden, and the whole block
     * too when there are two or fewer coupons; with more than two the block stays, keeping the
     * see-all link. With b false and coupons present, both are shown.
     */
    private void setCouponsVisibility(boolean b) {
        allCouponsLyt.setVisibility(View.GONE);
        if (!b && activity != null && activity.coupons != null && activity.coupons.size() > 0) {
            allCouponsLyt.setVisibility(View.VISIBLE);
        }
        if (activity != null && activity.coupons != null && activity.coupons.size() > 0) {
            if (b) {
                if (activity.coupons.size() <= 2) {
                    couponsDisplayLayout.setVisibility(View.GONE);
                }
            } else {
                couponsDisplayLayout.setVisibility(View.VISIBLE);
            }
        }
    }


    private void hideKeyboard() {
        // Skipped once the views are unbound or the context is gone.
        if (etCouponNum == null || contextActivity == null)
            return;

        InputMethodManager imm = (InputMethodManager) contextActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(etCouponNum.getWindowToken(), 0);
        }
    }


    /**
     * Loads the payment options for this buyer, seller, delivery pin and product. Without a
     * network or an address nothing is requested, and the screen stays hidden.
     */
    private void fetchCheckoutPayment() {
        if (!CommonUtils.checkInternetAndNotify(contextActivity) || activity.address == null) {
            return;
        }
        isOnProcess = true;
        final Call call;
        call = ApiClient.getService(sharedPrefUtils).getCheckoutPayment(sharedPrefUtils.getValue("USERID", ""),
                activity.sellerId, activity.address.getPin(), activity.product.getId());
        call.enqueue(new ApiCallback(contextActivity, true, false, ApiConstants.GET_CHECKOUT_PAYMENT, "blocking") {
            @Override
            protected void onSuccessStatus200(Object responseBody) {
                GetCheckoutPayment checkoutPayment = (GetCheckoutPayment) responseBody;
                handleCheckoutPayment(checkoutPayment);
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                super.onFailure(call, t);
                if (isOnScreen) {
                    isOnProcess = false;
                }
            }

            protected void handleCheckoutPayment(GetCheckoutPayment getCheckoutPayment) {
                if (isOnScreen) {
                    if (getCheckoutPayment != null) {
                        // Stored on both the fragment and the host activity; placeOrder and the
                        // charge displays read the activity copy.
                        checkoutPayment = getCheckoutPayment;
                        activity.checkoutPayment = checkoutPayment;
                        isOnProcess = false;
                        // A connected wallet account has its balance loaded right away;
                        // walletCheckPending is not set, so no payment follows.
                        if (getCheckoutPayment != null && getCheckoutPayment.getFCDetails() != null && getCheckoutPayment.getFCDetails().isBuyerFCEnabled()) {
                            fetchWalletBalance();
                        }

                        if (getCheckoutPayment != null && getCheckoutPayment.getCodDetails() != null && getCheckoutPayment.getCodDetails().isEnabled()) {
                            codAvailable = true;
                        }

                        boolean buyerFcAvailable = false;
                        if (getCheckoutPayment != null && getCheckoutPayment.getFCDetails() != null && getCheckoutPayment.getFCDetails().isSellerFCEnabled()) {
                            freechargeAvailable = true;
                            buyerFcAvailable = getCheckoutPayment.getFCDetails().isBuyerFCEnabled();
                        }
                        try {
                            JSONObject jsonObject = activity.jsonObject;
                            jsonObject.put(AnalyticsKeys.COD_AVAILABLE, codAvailable); // COD payment available.
                            jsonObject.put(AnalyticsKeys.FREECHARGE_AVAILABLE, freechargeAvailable); // Is Freecharge available
                            jsonObject.put(AnalyticsKeys.FREECHARGE_CONNECTED, getCheckoutPayment.getFCDetails() != null && getCheckoutPayment.getFCDetails().isBuyerFCEnabled()); // show Freecharge connected already
                            if (freechargeAvailable || codAvailable) {
                                jsonObject.put(AnalyticsKeys.NO_PAYMENT_AVAILABLE, false); // No payment available
                            } else {
                                jsonObject.put(AnalyticsKeys.NO_PAYMENT_AVAILABLE, true); // No payment available
                            }
                            CommonUtils.trackEvent(contextActivity, jsonObject, AnalyticsEvents.PAYMENT_OPTIONS_LOADED);
                        } catch (Exception e) {
                        }

                        // The base total must exist before setupCheckoutView or the validity check
                        // run, since they read referenceId and payableAmount.
                        computeTotal();
                        updatePaymentHints(null);
                        // Three outcomes. A connected wallet account shows the screen and checks
                        // validity at once. No usable mode shows the blocking dialog without ever
                        // revealing the screen. Otherwise the screen is shown directly.
                        if (freechargeAvailable && buyerFcAvailable) {
                            setupCheckoutView();
                            validateFreecharge();
                        } else if (!freechargeAvailable && !codAvailable) {
                            showPaymentUnavailableDialog();
                        } else {
                            setupCheckoutView();
                        }

                        // A wallet that the seller accepts but the buyer has not connected is
                        // preselected as mode 1; the connect step waits for the proceed button.
                        if (freechargeAvailable && !buyerFcAvailable) {
                            skipFreechargeCheck = false;
                            selectFreecharge();
                        }
                    }
                }
            }


            @Override
            protected void onSuccessStatus200Null() {
                if (isOnScreen) {
                    isOnProcess = false;
                }
            }


            @Override
            protected void onSuccessStatusNon200(int status, String message) {
                super.onSuccessStatusNon200(status, message);
                if (isOnScreen) {
                    isOnProcess = false;
                    CommonUtils.showMessage(status, message, contextActivity);

                }
            }
        });
    }

    /**
     * Sets the pre-coupon total: unit price times quantity, plus shipping per unit. Example: price
     * 500, quantity 2 and shipping 40 give "1080.0", saved both in payableAmount and in
     * activity.referenceId.
     */
    private void computeTotal() {
        payableAmount = "" + CommonUtils.parseDoubleSafe(activity.product.getApplicablePrice()) * activity.quantity;
        if (checkoutPayment != null && checkoutPayment.getShippingCharges() > 0) {
            payableAmount = "" + (CommonUtils.parseDoubleSafe(payableAmount) + checkoutPayment.getShippingCharges() * activity.quantity);
        }
        activity.referenceId = payableAmount;
    }

    /**
     * Adds the COD fee once, not per unit, on top of computeTotal's result; 1080.0 with a fee of
     * 30 becomes 1110.0. It must follow a fresh computeTotal, or a fee already present would be
     * added again.
     */
    private void addCodCharges() {
        if (checkoutPayment.getCodDetails() != null && checkoutPayment.getCodDetails().getCodCharges() > 0) {
            payableAmount = "" + (CommonUtils.parseDoubleSafe(payableAmount) + checkoutPayment.getCodDetails().getCodCharges());
        }
        activity.referenceId = payableAmount;
    }

    /**
     * Marks each unavailable mode with the unavailable icon. For the wallet, it fills the hint
     * with the first message that applies: the given hint, the shop not accepting the wallet, the
     * validity check's error text, and otherwise the same shop message.
     */
    private void updatePaymentHints(String hint) {
        if (!codAvailable) {
            cashOnDeliverySelectIv.setImageResource(R.drawable.x_icon_checkout7);
        }
        if (!freechargeAvailable) {
            tvFreechargeHint.setVisibility(View.VISIBLE);
            freechargeSupportLyt.setVisibility(View.VISIBLE);
            freechargeSelectIv.setImageResource(R.drawable.x_icon_checkout7);

            if (hint != null && hint.trim().length() > 0) {
                String hintTextStr = "<font color=#8A000000>" + hint + " - " + "</font>" +
                        "<font color=#E45B42><b>" + " \n " + "Learn More" + "</b></font> ";
                tvFreechargeHint.setText(Html.fromHtml(hintTextStr));
            } else if (checkoutPayment != null && checkoutPayment.getFCDetails() != null && !checkoutPayment.getFCDetails().isSellerFCEnabled()) {
                String hintTextStr = "<font color=#8A000000>" + "FreeCharge payment is not available for this shop" + " - " + "</font>" +
                        "<font color=#E45B42>" + " <b>" + "\n Learn More" + "</b></font> ";
                tvFreechargeHint.setText(Html.fromHtml(hintTextStr));
            } else {
                if (validityFc != null && validityFc.getErrors() != null && validityFc.getErrors().trim().length() > 0) {
                    String hintTextStr = "<font color=#8A000000>" + validityFc.getErrors() + " - " + "</font>" +
                            "<font color=#E45B42><b>" + " \n " + "Learn More" + "</b></font> ";
                    tvFreechargeHint.setText(Html.fromHtml(hintTextStr));
                } else {
                    String hintTextStr = "<font color=#8A000000>" + "FreeCharge payment is not available for this shop" + " - " + "</font>" +
                            "<font color=#E45B42><b>" + " \n " + "Learn More" + "</b></font> ";
                    tvFreechargeHint.setText(Html.fromHtml(hintTextStr));
                }
            }
        }
    }

    /**
     * Marks the wallet mode if the seller accepts it. An unconnected account is selected at once.
     * A connected one needs a validity result first, so the first tap runs validateFreecharge,
     * whose ALLOW reply calls back here and then selects.
     */
    private void selectFreecharge() {
        if (freechargeAvailable) {
            if (checkoutPayment != null && checkoutPayment.getFCDetails() != null && !checkoutPayment.getFCDetails().isBuyerFCEnabled()) {
                selectedPaymentMode = 1;
                selectPaymentMode();
            } else {
                if (validityFc == null) {
                    validateFreecharge();
                } else {
                    selectedPaymentMode = 1;
                    selectPaymentMode();
                }
            }
        }
    }

    /**
     * Applies selectedPaymentMode: copies it to the host activity, resets the row icons of the
     * available modes, then recomputes the total for the chosen mode and redraws the charges and
     * total.
     */
    private void selectPaymentMode() {
        activity.pendingCount = selectedPaymentMode;
        if (freechargeAvailable) {
            freechargeSelectIv.setImageResource(R.drawable.x_icon_checkout6);
        }
        if (codAvailable) {
            cashOnDeliverySelectIv.setImageResource(R.drawable.x_icon_checkout6);
        }
        // The wallet mode shows the guarantee banner only when the loaded options offer it.
        if (selectedPaymentMode == 1) {
            computeTotal();
            updateChargesDisplay();
            tvCodHint.setVisibility(View.GONE);
            if (activity != null) {
                freechargeSelectIv.setImageResource(R.drawable.x_icon_checkout8);
                if (checkoutPayment != null && checkoutPayment.isAlmevoGuranteeAvailable()) {
                    garantiLayout.setVisibility(View.VISIBLE);
                } else {
                    garantiLayout.setVisibility(View.GONE);
                }
            }
        } else if (selectedPaymentMode == 2) {
            computeTotal();
            tvCodHint.setVisibility(View.GONE);
            updateChargesDisplay();
        } else if (selectedPaymentMode == 3) {
            // COD is the only mode whose total includes the COD fee, added after the base total.
            computeTotal();
            addCodCharges();
            tvCodHint.setVisibility(View.GONE);
            cashOnDeliverySelectIv.setImageResource(R.drawable.x_icon_checkout8);
            updateChargesDisplay();
        }
    }

    /**
     * Blocking dialog for when no payment mode can be used. Back presses and outside taps do not
     * close it; the buyer either opens a chat with the seller or closes the checkout activity.
     */
    private void showPaymentUnavailableDialog() {
        Rect rect = new Rect();
        Window window = activity.getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(rect);
        final Dialog dialog = new Dialog(contextActivity);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        View dialogView = LayoutInflater.from(contextActivity).inflate(R.layout.dialog_payment_not_available, null);
        TextView tvChat = (TextView) ButterKnife.findById(dialogView, R.id.chat);
        TextView tvBack = (TextView) ButterKnife.findById(dialogView, R.id.back);
        tvChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (isOnScreen && activity != null) {
                    activity.switchActivity(ActivityChat4.class, true, new IntentArgsSetter() {
                        @Override
                        public void setArgsIntent(Intent intent) {
                            intent.putExtra("KEY_INTENT_TARGET_USER_ID", activity.sellerId);
                        }
                    });
                    try {
                        // The chat analytics call is wrapped so an exception from it cannot break
                        // the navigation that already started.
                        ActivityChat4.sendEvent(contextActivity, "Checkout", "Others", null, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (isOnScreen) {
                    contextActivity.finish();
                }
            }
        });

        dialog.setContentView(dialogView);
        dialog.getWindow().setLayout((int) (rect.width() * 0.84), (int) (rect.height() * 0.84));
        dialog.show();
    }

    /**
     * Asks the server whether a wallet transaction of payableAmount between this buyer and seller
     * is possible. Only an ALLOW answer keeps the wallet usable; any other answer disables it for
     * this screen and may leave no mode at all.
     */
    private void validateFreecharge() {
        if (!CommonUtils.checkInternetAndNotify(contextActivity) || activity == null) {
            return;
        }
        CommonUtils.trackLegacyAction(AnalyticsEvents.FREECHARGE_VALIDITY_CHECKED);
        isOnProcess = true;
        HashMap<String, Object> params = new HashMap<>();
        params.put("buyerId", sharedPrefUtils.getValue("USERID", ""));
        params.put("sellerId", activity.sellerId);
        params.put("amount", payableAmount);
        params.put("device", CommonUtils.buildDeviceInfoMap(contextActivity));
        final Call call;
        call = ApiClient.getService(sharedPrefUtils).createFcTransaction(params);
        call.enqueue(new ApiCallback(contextActivity, true, false, ApiConstants.CHECK_FREECHARGE_VALIDITY, "blocking") {
            @Override
            protected void onSuccessStatus200(Object responseBody) {
                ValidityResponse validityResponse = (ValidityResponse) responseBody;
                handleValidity(validityResponse);
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                super.onFailure(call, t);
                if (isOnScreen) {
                    isOnProcess = false;
                    walletCheckPending = false;
                    try {
                        JSONObject jsonObject = activity.jsonObject;
                        if (activity.balance != null && activity.balance.getBalance() != null) {
                            jsonObject.put(AnalyticsKeys.WALLET_BALANCE, activity.balance.getBalance().getWalletBalance());
                        }
                        jsonObject.put(AnalyticsKeys.VALIDITY_STATUS, "Timeout");
                        if (t != null && t.getMessage() != null) {
                            jsonObject.put(AnalyticsKeys.ERROR_MESSAGE, t.getMessage());
                        }
                        CommonUtils.trackEvent(contextActivity, jsonObject, AnalyticsEvents.FREECHARGE_VALIDITY_CHECKED);
                    } catch (Exception e) {
                    }
                }
            }

            protected void handleValidity(ValidityResponse validityResponse) {
                isOnProcess = false;
                if (isOnScreen) {
                    if (validityResponse != null && validityResponse.getValidityResponse() != null) {
                        validityFc = validityResponse.getValidityResponse();
                        if (validityFc != null) {
                            // ALLOW selects the wallet, refreshes the view and, if a payment was
                            // waiting on this check, continues it.
                            if (validityFc.isTransactionPossible() != null && validityFc.isTransactionPossible().equals("ALLOW")) {
                                if (checkoutPayment != null && checkoutPayment.isAlmevoGuranteeAvailable()) {
                                    garantiLayout.setVisibility(View.VISIBLE);
                                } else {
                                    garantiLayout.setVisibility(View.GONE);
                                }
                                selectFreecharge();
                                setupCheckoutView();
                                if (walletCheckPending) {
                                    processPayment();
                                }
                            } else {
                                // Any other answer withdraws the wallet, clears it as the
                                // selection, drops a waiting payment and refreshes the hint with
                                // validityFc's error text.
                                freechargeAvailable = false;
                                if (selectedPaymentMode == 1) {
                                    selectedPaymentMode = 0;
                                }
                                walletCheckPending = false;
                                updatePaymentHints(null);
                            }
                            try {
                                JSONObject jsonObject = activity.jsonObject;
                                if (activity.balance != null && activity.balance.getBalance() != null) {
                                    jsonObject.put(AnalyticsKeys.WALLET_BALANCE, activity.balance.getBalance().getWalletBalance());
                                }
                                if (freechargeAvailable) {
                                    jsonObject.put(AnalyticsKeys.VALIDITY_STATUS, "Valid");
                                } else {
                                    jsonObject.put(AnalyticsKeys.VALIDITY_STATUS, "Invalid");
                                }
                                CommonUtils.trackEvent(contextActivity, jsonObject, AnalyticsEvents.FREECHARGE_VALIDITY_CHECKED);
                            } catch (Exception e) {
                            }
                            // If COD was never enabled, losing the wallet leaves nothing to pay
                            // with, so the blocking dialog opens.
                            if (!freechargeAvailable && !codAvailable) {
                                showPaymentUnavailableDialog();
                            }
                        }
                    }
                }
            }


            @Override
            protected void onSuccessStatus200Null() {
                if (isOnScreen) {
                    isOnProcess = false;
                    walletCheckPending = false;
                }
            }

            @Override
            protected void onSuccessStatusNon200(int status, String message) {
                super.onSuccessStatusNon200(status, message);
                // A non-200 reply logs the status and message as an invalid check. It shows the
                // message but keeps freechargeAvailable as it was.
                if (isOnScreen) {
                    walletCheckPending = false;
                    isOnProcess = false;

                    try {
                        JSONObject jsonObject = activity.jsonObject;
                        if (activity.balance != null && activity.balance.getBalance() != null) {
                            jsonObject.put(AnalyticsKeys.WALLET_BALANCE, activity.balance.getBalance().getWalletBalance());
                        }
                        jsonObject.put(AnalyticsKeys.VALIDITY_STATUS, "Invalid");
                        jsonObject.put(AnalyticsKeys.ERROR_CODE, status);
                        jsonObject.put(AnalyticsKeys.ERROR_MESSAGE, message);
                        CommonUtils.trackEvent(contextActivity, jsonObject, AnalyticsEvents.FREECHARGE_VALIDITY_CHECKED);
                    } catch (Exception e) {
                    }
                    CommonUtils.showMessage(status, message, contextActivity);

                }
            }
        });
    }

    /**
     * Explains the account connection. Proceed opens the verification screen under request code
     * 102, which onActivityResult handles.
     */
    void showFreechargeConnectDialog() {
        try {
            JSONObject jsonObject = activity.jsonObject;
            CommonUtils.trackEvent(contextActivity, jsonObject, AnalyticsEvents.FREECHARGE_CONNECT_SHOWN);
        } catch (Exception e) {
        }
        final Dialog dialog = new Dialog(contextActivity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_freecharge_connect);
        TextView btnProceed = (TextView) ButterKnife.findById(dialog, R.id.button_proceed);
        btnProceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(contextActivity, ActivityFreeChargeVerfication.class);
                startActivityForResult(intent, 102);
            }
        });
        dialog.show();
    }

    /**
     * Shows shipping as the per-unit charge times quantity, and the COD fee only under mode 3; the
     * whole block is hidden when neither applies. It then refreshes the total. Example: shipping
     * 40 with quantity 3 shows 120.
     */
    private void updateChargesDisplay() {
        cod_shipping_charges_lyt.setVisibility(View.GONE);
        if (activity.checkoutPayment != null) {
            if (activity.checkoutPayment.getShippingCharges() > 0) {
                cod_shipping_charges_lyt.setVisibility(View.VISIBLE);
                AppUtils.setText(CommonUtils.formatPrice("" + activity.checkoutPayment.getShippingCharges() * activity.quantity), tvShippingChargesPrice);

                shippingChargesLyt.setVisibility(View.VISIBLE);
            } else {
                shippingChargesLyt.setVisibility(View.GONE);
            }
            if (activity.pendingCount == 3) //COD
            {
                if (activity.checkoutPayment.getCodDetails() != null && activity.checkoutPayment.getCodDetails().getCodCharges() > 0) {
                    cod_shipping_charges_lyt.setVisibility(View.VISIBLE);
                    AppUtils.setText(CommonUtils.formatPrice("" + activity.checkoutPayment.getCodDetails().getCodCharges()), tvCodChargesPrice);
                    codChargesLyt.setVisibility(View.VISIBLE);
                } else {
                    codChargesLyt.setVisibility(View.GONE);
                }
            } else {
                codChargesLyt.setVisibility(View.GONE);
            }
        }
        updateTotalDisplay();
    }

    /**
     * Writes the total and the button label. With a coupon applied it recomputes payableAmount as
     * referenceId minus the discount and switches the coupon controls to the remove state; without
     * one it shows referenceId.
     */
    private void updateTotalDisplay() {
        if (couponApplied && appliedCouponResponse != null) {
            couponDiscountLyt.setVisibility(View.VISIBLE);
            cod_shipping_charges_lyt.setVisibility(View.VISIBLE);
            // Restarting from referenceId keeps repeated calls from subtracting the discount more
            // than once: 1110 minus 100 always gives "1010.0".
            payableAmount = activity.referenceId;
            couponDescTv.setText(appliedCouponResponse.getAppliedCoupon().getCouponDetail().getHelpText());
            couponDiscountAmount = appliedCouponResponse.getAppliedCoupon().getCouponDetail().getDiscountedAmount();
            tvDiscountValue.setText("- " + CommonUtils.formatPrice(couponDiscountAmount));
            Double total = CommonUtils.parseDoubleSafe(payableAmount) - CommonUtils.parseDoubleSafe(couponDiscountAmount);
            AppUtils.setText(CommonUtils.formatPrice("" + total), tvTotalPrice1);
            payableAmount = "" + total;

            if (activity.pendingCount == 1) {
                // Only the wallet mode puts the amount in the button label; every other mode reads
                // Confirm and Place Order.
                buttonProceed.setText("Pay " + CommonUtils.formatPrice(payableAmount) + " and Place Order");
            } else {
                buttonProceed.setText("Confirm and Place Order");
            }
            appalyCouponButton.setVisibility(View.GONE);
            removeCouponButton.setVisibility(View.VISIBLE);
            etCouponNum.setText(appliedCouponCode);
            setCouponsVisibility(true);
            tvCouponError.setVisibility(View.GONE);
        } else {
            AppUtils.setText(CommonUtils.formatPrice("" + activity.referenceId), tvTotalPrice1);
            if (activity.pendingCount == 1) {
                buttonProceed.setText("Pay " + CommonUtils.formatPrice(payableAmount) + " and Place Order");
            } else {
                buttonProceed.setText("Confirm and Place Order");
            }
        }
    }


}
