/*
 * Shows the checkout summary for the product, quantity, address and payment mode held by the
 * hosting ActivityCheckout, lets the buyer apply or remove one coupon, and places the order.
 * initViewHere fills the views from the activity's product, charges, pendingCount and referenceId,
 * then loads or shows coupons. The coupon state lives in couponApplied, couponCode, discountAmount
 * and totalAmount, which applyCoupon sets and resetCoupon clears. Proceed validates the email,
 * then proceedToPayment either places the order or, in wallet mode with a short balance, opens the
 * add-money screen and checks the balance again on return. placeOrder and applyCoupon return early
 * while the shared isOnProcess flag is set.
 */
package com.almevo.ui.fragments.checkout;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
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
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.almevo.R;
import com.almevo.controller.adapters.AdapterPdpCoupons;
import com.almevo.controller.analytics.AnalyticsTracker;
import com.almevo.controller.constants.AnalyticsEvents;
import com.almevo.controller.constants.AnalyticsKeys;
import com.almevo.controller.constants.ApiConstants;
import com.almevo.controller.api.ApiCallback;
import com.almevo.controller.api.ApiClient;
import com.almevo.controller.listeners.ActionCallbacks;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.datamodals.Image;
import com.almevo.datamodals.general_modal_inherit_db_table_modals.Order;
import com.almevo.datamodals.general_modal_inherit_db_table_modals.User;
import com.almevo.datamodals.requestmodals.ModalRequestApplyCoupon;
import com.almevo.datamodals.responsemodal.ApplyCouponResponse;
import com.almevo.datamodals.responsemodal.GetBalanceModal;
import com.almevo.datamodals.responsemodal.ResponseGetCouponList;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.modules.com.appbase.BaseFragment;
import com.almevo.modules.com.appbase.ImageUtils;
import com.almevo.modules.com.appbase.listeners.IntentArgsSetter;
import com.almevo.ui.activites.ActivityOrderRejected;
import com.almevo.ui.activites.ActivityWebView;
import com.almevo.ui.activites.checkout.ActivityAddMoney;
import com.almevo.ui.activites.checkout.ActivityCheckout;
import com.almevo.ui.activites.checkout.ActivityCheckoutReciept;
import com.almevo.ui.activites.checkout.ActivityOrderDetails;
import com.almevo.ui.custom_views.SquareImageView;
import com.almevo.utility.JsonUtils;
import com.almevo.utility.CommonUtils;

import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;

/**
 * class is used to show the price details of the products
 */
public class FragmentCheckoutSummery extends BaseFragment {

    @Bind(R.id.cod_shipping_charges_lyt)
    LinearLayout cod_shipping_charges_lyt;
    @Bind(R.id.tv_total_price)
    TextView tvTotalPrice;
    @Bind(R.id.product_image)
    SquareImageView productImage;
    @Bind(R.id.tv_product_name)
    TextView tvProductName;
    @Bind(R.id.tv_quantity)
    TextView tvQuantity;
    @Bind(R.id.tv_attribute)
    TextView tvAttribute;
    @Bind(R.id.tv_product_price)
    TextView tvProductPrice;
    @Bind(R.id.tv_shipping_charges_price)
    TextView tvShippingChargesPrice;
    @Bind(R.id.tv_cod_charges_price)
    TextView tvCodChargesPrice;
    @Bind(R.id.tv_total_price1)
    TextView tvTotalPrice1;
    @Bind(R.id.input_emailid)
    EditText inputEmailid;
    @Bind(R.id.input_layout_emailid)
    TextInputLayout inputLayoutEmailid;

    @Bind(R.id.hint_emailid)
    TextView hintEmailid;

    @Bind(R.id.text_name)
    TextView textName;
    @Bind(R.id.text_address_one)
    TextView textAddressOne;
    @Bind(R.id.text_city_state)
    TextView textCityState;
    @Bind(R.id.text_phone)
    TextView textPhone;
    @Bind(R.id.text_change)
    TextView textChange;
    @Bind(R.id.change_address_layout)
    LinearLayout changeAddressLayout;
    @Bind(R.id.tv_payment_mode)
    TextView tvPaymentMode;
    @Bind(R.id.button_proceed)
    Button buttonProceed;
    /**
     * The host cast from contextActivity in initViewHere. The order, charges, balance, coupons and
     * shared analytics JSON are all read from it, and several methods dereference it without a
     * null check.
     */
    ActivityCheckout activity;
    @Bind(R.id.tv_balance)
    TextView tvBalance;

    /**
     * The payable total as a string. It starts at activity.referenceId, becomes that total minus
     * the discount after a coupon succeeds, and resetCoupon() restores it.
     */
    String totalAmount = "";
    @Bind(R.id.shipping_charges_lyt)
    LinearLayout shippingChargesLyt;
    @Bind(R.id.cod_charges_lyt)
    LinearLayout codChargesLyt;
    @Bind(R.id.email_lyt)
    LinearLayout email_lyt;

    /**
     * Reads the stored user id ("USERID"), email ("USEREMAIL") and the coupon feature switch
     * ("is_coupon_on").
     */
    SharedPrefUtils sharedPrefs;
    @Bind(R.id.coupon_desc_tv)
    TextView couponDescTv;
    @Bind(R.id.coupon_code_tv)
    TextView couponCodeTv;
    @Bind(R.id.tv_discount_value)
    TextView tvDiscountValue;

    @Bind(R.id.coupon_discount_lyt)
    LinearLayout couponDiscountLyt;
    @Bind(R.id.coupon_code_detail)
    LinearLayout couponCodeDetail;
    @Bind(R.id.coupon_detail_arrow)
    ImageView couponDetailArrow;
    @Bind(R.id.see_all_coupons)
    TextView seeAllCoupons;
    @Bind(R.id.all_coupons_lyt)
    LinearLayout allCouponsLyt;
    @Bind(R.id.avilable_coupons_lyt)
    LinearLayout avilableCouponsLyt;
    @Bind(R.id.et_coupon_num)
    EditText etCouponNum;
    @Bind(R.id.appaly_coupon_button)
    TextView appalyCouponButton;
    @Bind(R.id.remove_coupon_button)
    TextView removeCouponButton;
    @Bind(R.id.coupons_display_layout)
    LinearLayout couponsDisplayLayout;
    @Bind(R.id.tv_coupon_error)
    TextView tvCouponError;
    /**
     * True from a SUCCESS coupon response until the next resetCoupon. placeOrder reads it to
     * subtract discountAmount and to send orderCoupon, and the inline coupon cards read it to
     * block a second coupon.
     */
    boolean couponApplied = false;
    /**
     * Set in initViewHere from contextActivity. showAvailableCoupons uses it to build each coupon
     * card.
     */
    LayoutInflater inflater;
    /**
     * discountAmount holds the server's discount string and stays set after a reset. resetCoupon
     * checks it for null to decide whether the totals have to be rewritten. couponCode is sent as
     * orderCoupon.couponCode.
     */
    String discountAmount, couponCode;

    /**
     * Set once the add-money screen has been opened and sent with proceed analytics as
     * ADD_MONEY_SHOWN.
     */
    boolean walletPaymentPending = false;
    /**
     * Set only by a RESULT_OK from add money and cleared by each proceed tap. proceedToPayment
     * checks it so that a balance still short after topping up does not reopen add money in a
     * loop.
     */
    boolean returnedFromAddMoney = false;
    /**
     * Rebuilt for each coupons dialog. A selectedPosition of -1 means no card is selected.
     */
    AdapterPdpCoupons couponsAdapter;
    /**
     * Tied to the looper of the thread that created the fragment. The see-all action uses it to
     * run after a short delay.
     */
    Handler handler = new Handler();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedinstancestate) {
        // Binding has to run after super.onCreateView returns the root view, because the lookups
        // search that view.
        View view = super.onCreateView(inflater, container, savedinstancestate);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields after the view is gone. Async callbacks check isOnScreen before
        // they touch views.
        ButterKnife.unbind(this);
    }

    @Override
    protected int getLayoutid() {
        // The layout must hold every id that FragmentCheckoutSummery$$ViewBinder requires, or
        // binding throws.
        return R.layout.fragment_checkout_summary;
    }

    /**
     * Fills every section from the host activity's state. Charge rows, attribute and coupon error
     * start hidden and are shown only when data supports them. It ends by showing cached coupons
     * or fetching them.
     */
    @Override
    protected void initViewHere(View view) {
        activity = (ActivityCheckout) contextActivity;
        inflater = LayoutInflater.from(contextActivity);
        sharedPrefs = SharedPrefUtils.getInstance(contextActivity);
        showAddress();

        // The combined charges block and both charge rows start hidden. Each is shown below only
        // when its charge is above zero, so a free order shows no charge lines.
        cod_shipping_charges_lyt.setVisibility(View.GONE);
        shippingChargesLyt.setVisibility(View.GONE);
        codChargesLyt.setVisibility(View.GONE);
        tvAttribute.setVisibility(View.GONE);
        tvCouponError.setVisibility(View.GONE);

        // The inline field keeps codes to 15 characters and upper-case. showCouponsDialog puts the
        // same two filters on its field, so both paths send codes in the same form.
        InputFilter[] filters = new InputFilter[2];
        filters[0] = new InputFilter.LengthFilter(15);
        filters[1] = new InputFilter.AllCaps();
        etCouponNum.setFilters(filters);
        etCouponNum.setHint("Coupon Code");

        // The key defaults to false, so the coupon section stays hidden until the switch is stored
        // as true.
        if (sharedPrefs.getValue("is_coupon_on", false)) {
            avilableCouponsLyt.setVisibility(View.VISIBLE);
        } else {
            avilableCouponsLyt.setVisibility(View.GONE);
        }

        // The email row is shown only when no non-blank email is stored. validateEmail and
        // proceedToPayment use this visibility to decide whether email is checked and saved.
        if (sharedPrefs.getValue("USEREMAIL", "").trim().length() > 0) {
            email_lyt.setVisibility(View.GONE);
        } else {
            email_lyt.setVisibility(View.VISIBLE);
        }
        inputEmailid.setText(sharedPrefs.getValue("USEREMAIL", ""));
        tvBalance.setVisibility(View.GONE);

        // Everything product-related is skipped when the activity or product is missing. Only the
        // email watcher and the coupon loading run then.
        if (activity != null && activity.product != null) {
            // referenceId is the base payable total. Coupon discounts are always taken from this
            // value and never from a discounted one.
            totalAmount = activity.referenceId;
            if (activity.product.getImages() != null && activity.product.getImages().size() > 0) {
                ImageUtils.loadImage(contextActivity, activity.product.getImages().get(0).getMedium(), productImage);
            }
            if (activity.skuName != null && activity.skuName.trim().length() > 0) {
                tvAttribute.setVisibility(View.VISIBLE);
                tvAttribute.setText(activity.skuName);
            }

            if (activity.checkoutPayment != null) {
                if (activity.checkoutPayment != null && activity.checkoutPayment.getShippingCharges() > 0) {
                    cod_shipping_charges_lyt.setVisibility(View.VISIBLE);
                    // Shipping is charged per unit, so 40 per item at quantity 2 shows 80.
                    AppUtils.setText(CommonUtils.formatPrice("" + (activity.checkoutPayment.getShippingCharges() * activity.quantity)), tvShippingChargesPrice);
                    shippingChargesLyt.setVisibility(View.VISIBLE);
                }
                // payment mode: 1 = Freecharge wallet, 2 = online (MOJO), 3 = cash on delivery
                if (activity.pendingCount == 3) {
                    // Only in cash-on-delivery mode (pendingCount 3). The COD charge is shown as a
                    // flat amount and is not multiplied by quantity.
                    if (activity.checkoutPayment.getCodDetails() != null && activity.checkoutPayment.getCodDetails().getCodCharges() > 0) {
                        cod_shipping_charges_lyt.setVisibility(View.VISIBLE);
                        AppUtils.setText(CommonUtils.formatPrice("" + activity.checkoutPayment.getCodDetails().getCodCharges()), tvCodChargesPrice);
                        codChargesLyt.setVisibility(View.VISIBLE);
                    }
                }
            }
            AppUtils.setText("Total " + CommonUtils.formatPrice(totalAmount), tvTotalPrice);
            // couponApplied can already be true when the view is rebuilt for the same fragment
            // instance, because fields outlive the view. Then the discounted total is shown, for
            // example 500 minus 50 gives 450.0.
            if (couponApplied) {
                Double f = CommonUtils.parseDoubleSafe(totalAmount) - CommonUtils.parseDoubleSafe(discountAmount);
                AppUtils.setText(f.toString(), tvTotalPrice1);
                AppUtils.setText("Total " + CommonUtils.formatPrice(f.toString()), tvTotalPrice);
            } else {
                AppUtils.setText(CommonUtils.formatPrice(totalAmount), tvTotalPrice1);
            }
            AppUtils.setText(activity.product.getName(), tvProductName);
            AppUtils.setText("qty " + activity.quantity, tvQuantity);
            AppUtils.setText(CommonUtils.formatPrice(activity.product.getApplicablePrice()), tvProductPrice);

            // Any pendingCount other than 1 or 2 falls into the cash-on-delivery labels, which
            // matches the else branch placeOrder uses for paymentMode.
            if (activity.pendingCount == 1) {
                buttonProceed.setText("Pay and Place Order");
                AppUtils.setText("FreeCharge Wallet Balance", tvPaymentMode);
                // The wallet balance row appears only when the activity already holds fetched
                // balance data.
                if (activity.balance != null && activity.balance.getBalance() != null) {
                    tvBalance.setText(CommonUtils.formatPrice(activity.balance.getBalance().getWalletBalance()));
                    tvBalance.setVisibility(View.VISIBLE);
                }
            } else if (activity.pendingCount == 2) {
                AppUtils.setText(getResources().getString(R.string.credit_and_debit_netbanking), tvPaymentMode);
                buttonProceed.setText("Pay and Place Order");
            } else {
                buttonProceed.setText("Confirm and Place Order");
                AppUtils.setText(getResources().getString(R.string.cash_on_delivery), tvPaymentMode);
            }

            // Writes into the activity's shared JSONObject, so these keys carry over to later
            // events that reuse it. JSONObject.put can throw JSONException, and the empty catch
            // keeps analytics from breaking the screen.
            try {
                // analytics section
                CommonUtils.trackLegacyAction(AnalyticsEvents.CHECKOUT_PROCEED_CLICKED);
                JSONObject jsonObject = activity.jsonObject;
                if (activity.pendingCount == 1) {
                    jsonObject.put(AnalyticsKeys.PAYMENT_MODE, "Freecharge");
                } else if (activity.pendingCount == 2) {
                    jsonObject.put(AnalyticsKeys.PAYMENT_MODE, "Instamojo");
                } else {
                    jsonObject.put(AnalyticsKeys.PAYMENT_MODE, "COD");
                }
                jsonObject.put(AnalyticsKeys.PAYMENT_AMOUNT, totalAmount);
                jsonObject.put(AnalyticsKeys.QUANTITY, activity.quantity);
                CommonUtils.trackEvent(contextActivity, jsonObject, AnalyticsEvents.CHECKOUT_SUMMARY_VIEWED);
            } catch (Exception e) {
            }
        }

        // Any edit clears the error validateEmail set and shows the hint again, because
        // validateEmail hides the hint while the error is displayed.
        inputEmailid.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                inputLayoutEmailid.setErrorEnabled(false);
                inputLayoutEmailid.setError(null);
                hintEmailid.setVisibility(View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Coupons are cached on the activity, so they are fetched only when none were loaded
        // before, and otherwise drawn from the cache.
        if (activity != null) {
            if (activity.coupons == null) {
                fetchCoupons();
            } else {
                showAvailableCoupons();
            }
        }
    }

    private void showAddress() {
        // The change link is hidden on every call, including when there is no address to show.
        textChange.setVisibility(View.GONE);
        if (activity == null || activity.address == null)
            return;

        textChange.setVisibility(View.GONE);
        changeAddressLayout.setVisibility(View.VISIBLE);
        AppUtils.setText(activity.address.getName(), textName);
        // Shows city, state and pin on one line as city + ", " + state + " - " + pin.
        AppUtils.setText(activity.address.getCity() + ", " + activity.address.getState() + " - " + activity.address.getPin(), textCityState);
        AppUtils.setText(activity.address.getPhone(), textPhone);
        // The second street line is appended only when it is non-blank, so an empty streetTwo adds
        // no trailing separator.
        if (activity.address.getStreetTwo() != null && activity.address.getStreetTwo().trim().length() > 0) {
            AppUtils.setText(activity.address.getStreet() + " , " + activity.address.getStreetTwo(), textAddressOne);
        } else {
            AppUtils.setText(activity.address.getStreet(), textAddressOne);
        }
    }

    /**
     * Builds the order body from the activity, the typed email and the coupon state, then posts
     * it. Success goes to the receipt or order details screen, and a non-200 reply shows the
     * error.
     */
    private void placeOrder() {
        // Returns when offline or while another tracked request holds isOnProcess, which keeps a
        // double tap from creating two orders.
        if (!CommonUtils.checkInternetAndNotify(contextActivity) || isOnProcess)
            return;

        if (activity == null || activity.checkoutPayment == null) {
            return;
        }

        // Set before the request is queued. handleOrderPlaced and onFailure always clear it, while
        // the null-body and non-200 callbacks clear it only when isOnScreen is true.
        isOnProcess = true;
        HashMap<String, Object> body = new HashMap<>();
        body.put("buyerId", sharedPrefs.getValue("USERID", ""));
        body.put("sellerId", activity.sellerId);
        body.put("productId", activity.product.getId());
        body.put("quantity", activity.quantity);

        // The email is sent only when the field holds non-blank text, but the untrimmed text is
        // what gets sent.
        if (inputEmailid.getText().toString().trim().length() > 0) {
            body.put("email", inputEmailid.getText().toString());
        }

        // totalPrice is recomputed from unit price and quantity, not from totalAmount. Price 250
        // at quantity 1 with a 50 discount sends 200.0. Shipping and COD charges go in their own
        // keys.
        if (couponApplied) {
            body.put("totalPrice", (CommonUtils.parseDoubleSafe(activity.product.getApplicablePrice()) * activity.quantity) - CommonUtils.parseDoubleSafe(discountAmount));
        } else {
            body.put("totalPrice", (CommonUtils.parseDoubleSafe(activity.product.getApplicablePrice()) * activity.quantity));
        }
        body.put("source", "ANDROID");
        body.put("deviceInfo", CommonUtils.buildDeviceInfoMap(contextActivity));

        // Wallet mode sends ONLINE with vendorType "FC" and mode 2 sends ONLINE with the MOJO
        // vendor. Anything else is COD and sends no vendorType.
        if (activity.pendingCount == 1) {
            body.put("paymentMode", CommonUtils.PaymentMethod.ONLINE.toString());
            body.put("vendorType", "FC");
        } else if (activity.pendingCount == 2) {
            body.put("paymentMode", CommonUtils.PaymentMethod.ONLINE.toString());
            body.put("vendorType", CommonUtils.PaymentMethod.MOJO.toString());
        } else {
            body.put("paymentMode", CommonUtils.PaymentMethod.COD.toString());
        }
        body.put("deliveryMode", CommonUtils.DeliveryMethod.DELIVERY.toString());

        // codCharges is sent only for cash on delivery and only when it is above zero, the same
        // rule initViewHere uses to show it.
        if (activity.pendingCount == 3) {
            if (activity.checkoutPayment.getCodDetails() != null && activity.checkoutPayment.getCodDetails().getCodCharges() > 0)
                body.put("codCharges", activity.checkoutPayment.getCodDetails().getCodCharges());
        }

        // courierCharges is per-unit shipping times quantity, matching the figure shown in
        // tvShippingChargesPrice.
        if (activity.checkoutPayment.getShippingCharges() > 0)
            body.put("courierCharges", (activity.checkoutPayment.getShippingCharges() * activity.quantity));

        if (activity.skuId != null && activity.skuId.trim().length() > 0) {
            body.put("skuId", activity.skuId.trim());
        }

        // The coupon code is nested under orderCoupon and added only while couponApplied is true.
        if (couponApplied) {
            HashMap<String, Object> orderCoupons = new HashMap<>();
            orderCoupons.put("couponCode", couponCode);
            body.put("orderCoupon", orderCoupons);
        }

        // The address is copied field by field, and streetTwo may be null or blank.
        if (activity.address != null) {
            HashMap<String, Object> address = new HashMap<>();
            address.put("name", activity.address.getName());
            address.put("street", activity.address.getStreet());
            address.put("streetTwo", activity.address.getStreetTwo());
            address.put("state", activity.address.getState());
            address.put("pin", activity.address.getPin());
            address.put("phone", activity.address.getPhone());
            address.put("city", activity.address.getCity());
            body.put("orderAddress", address);
        }

        ApiClient.getService(sharedPrefs).createOrder(body).enqueue(new ApiCallback(contextActivity, true, true, ApiConstants.PLACE_ORDER, "blocking") {
            @Override
            protected void onSuccessStatus200(Object response) {
                // The callback hands the parsed body over as Object, and it is cast to Order here.
                final Order order = (Order) response;
                handleOrderPlaced(order);
            }

            @Override
            protected void onSuccessStatus200Null() {
                // A null body ends the request without navigation. The flag is cleared only while
                // the fragment is on screen.
                if (isOnScreen) {
                    isOnProcess = false;
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                super.onFailure(call, t);
                // The flag is cleared before the isOnScreen check, so a failure after leaving the
                // screen still frees it.
                isOnProcess = false;
                if (!isOnScreen)
                    return;
            }

            protected void handleOrderPlaced(final Order order) {
                // Cleared first, so the flag is released even when the fragment has left the
                // screen or the order is null.
                isOnProcess = false;
                if (!isOnScreen || order == null)
                    return;

                try {
                    JSONObject jsonObject = activity.jsonObject;
                    if (activity.pendingCount == 1) {
                        jsonObject.put(AnalyticsKeys.PAYMENT_MODE, "Freecharge");
                    } else if (activity.pendingCount == 2) {
                        jsonObject.put(AnalyticsKeys.PAYMENT_MODE, "Instamojo");
                    } else {
                        jsonObject.put(AnalyticsKeys.PAYMENT_MODE, "COD");
                    }
                    jsonObject.put(AnalyticsKeys.PAYMENT_AMOUNT, totalAmount);
                    jsonObject.put(AnalyticsKeys.QUANTITY, activity.quantity);
                    CommonUtils.trackEvent(contextActivity, jsonObject, AnalyticsEvents.ORDER_PLACED);
                } catch (Exception e) {
                }

                if (activity != null) {
                    // A wallet order whose payment is still held opens the order details screen by
                    // id. Any other order opens the receipt.
                    if (isFreechargeOnHold(order)) {
                        activity.switchActivity(ActivityOrderDetails.class, true, new IntentArgsSetter() {
                            @Override
                            public void setArgsIntent(Intent intent) {
                                intent.putExtra("ORDERID", order.getId());
                                intent.putExtra(AnalyticsKeys.OPENED_FROM, "Orders");
                            }
                        });
                    } else {
                        activity.switchActivity(ActivityCheckoutReciept.class, true, new IntentArgsSetter() {
                            @Override
                            public void setArgsIntent(Intent intent) {
                                // The whole order is passed to the receipt as a JSON string made
                                // by Gson, and the receipt must parse it back.
                                intent.putExtra("ORDER", JsonUtils.getGson().toJson(order));
                                // Seller image, name, id and follow flag are added only when
                                // seller info exists, so the receipt must cope without them.
                                if (activity != null && activity.product != null && activity.product.getSellerInfo() != null) {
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

            @Override
            protected void onSuccessStatusNon200(int code, final String error) {
                super.onSuccessStatusNon200(code, error);
                if (isOnScreen) {
                    isOnProcess = false;
                    // The server error text is shown before the analytics and the 405 handling.
                    CommonUtils.showMessage(code, error, contextActivity);
                    try {
                        JSONObject jsonObject = activity.jsonObject;
                        if (activity.pendingCount == 1) {
                            jsonObject.put(AnalyticsKeys.PAYMENT_MODE, "Freecharge");
                        } else if (activity.pendingCount == 2) {
                            jsonObject.put(AnalyticsKeys.PAYMENT_MODE, "Instamojo");
                        } else {
                            jsonObject.put(AnalyticsKeys.PAYMENT_MODE, "COD");
                        }
                        jsonObject.put(AnalyticsKeys.PAYMENT_AMOUNT, totalAmount);
                        jsonObject.put(AnalyticsKeys.QUANTITY, activity.quantity);
                        // put() replaces existing keys, but activity.jsonObject is shared.
                        // Keys added only here, such as ERROR_CODE, stay in it for every later
                        // event.
                        jsonObject.put(AnalyticsKeys.ERROR_CODE, code);
                        CommonUtils.trackEvent(contextActivity, jsonObject, AnalyticsEvents.ORDER_FAILED);
                    } catch (Exception e) {
                    }
                    // A 405 reply also logs ORDER_REJECTED with type "Fraud Check" and opens the
                    // rejection screen with the server error as REJECTEDMESSAGE.
                    if (code == 405) {
                        AppUtils.runTask(new ActionCallbacks.Task() {
                            @Override
                            public void runIt() {
                                AnalyticsTracker.forEvent(contextActivity, AnalyticsEvents.ORDER_REJECTED).put("Type", "Fraud Check").track();
                            }
                        });
                        activity.switchActivity(ActivityOrderRejected.class, false, new IntentArgsSetter() {
                            @Override
                            public void setArgsIntent(Intent intent) {
                                intent.putExtra("REJECTEDMESSAGE", error);
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Checks email only while the email row is shown, meaning no email is stored. It marks the
     * field, shows a toast and hides the hint, and returns false when the trimmed text is empty or
     * fails CommonUtils.isValidEmail.
     */
    private boolean validateEmail() {
        if (email_lyt.getVisibility() == View.VISIBLE) {
            if (inputEmailid.getText().toString().trim().length() < 1 ||
                    !CommonUtils.isValidEmail((CharSequence) inputEmailid.getText().toString().trim())) {
                inputLayoutEmailid.setErrorEnabled(true);
                inputLayoutEmailid.setError(getResources().getString(R.string.pls_enter_valid_mailid));
                CommonUtils.showToast(contextActivity, "Valid email is required");
                hintEmailid.setVisibility(View.GONE);
                return false;
            }
        }
        return true;
    }

    @OnClick(R.id.button_proceed)
    public void onClick() {
        // Each tap clears the flag so a short balance can open add money again. Only the balance
        // refresh that follows add money keeps it set.
        returnedFromAddMoney = false;
        if (!validateEmail()) {
            return;
        }
        try {
            JSONObject jsonObject = activity.jsonObject;
            if (activity.pendingCount == 1) {
                jsonObject.put(AnalyticsKeys.PAYMENT_MODE, "Freecharge");
            } else if (activity.pendingCount == 2) {
                jsonObject.put(AnalyticsKeys.PAYMENT_MODE, "Instamojo");
            } else {
                jsonObject.put(AnalyticsKeys.PAYMENT_MODE, "COD");
            }
            jsonObject.put(AnalyticsKeys.PAYMENT_AMOUNT, totalAmount);
            jsonObject.put(AnalyticsKeys.QUANTITY, activity.quantity);
            // Reports whether add money was already shown during this checkout.
            jsonObject.put(AnalyticsKeys.ADD_MONEY_SHOWN, walletPaymentPending);
            CommonUtils.trackEvent(contextActivity, jsonObject, AnalyticsEvents.CHECKOUT_PROCEED_CLICKED);
        } catch (Exception e) {
        }
        // Runs only after validateEmail passes, so an invalid email never reaches payment or
        // saveEmail.
        proceedToPayment();
    }

    /**
     * In wallet mode with known balance data, the order is placed only if the balance covers
     * totalAmount. Otherwise add money opens, unless we just came back from it. Other modes, or
     * wallet mode without balance data, save the email and place the order at once.
     */
    private void proceedToPayment() {
        if (activity != null) {
            if (activity.pendingCount == 1 && activity.balance != null && activity.balance.getBalance() != null) {
                // Compares against the coupon-adjusted totalAmount. A balance of 300 against a
                // total of 450.0 goes to add money, and 450 against 450.0 places the order.
                if (CommonUtils.parseDoubleSafe(activity.balance.getBalance().getWalletBalance()) >= CommonUtils.parseDoubleSafe(totalAmount)) {
                    if (email_lyt.getVisibility() == View.VISIBLE) {
                        // saveEmail is queued before placeOrder, and the two requests run side by
                        // side. The order body takes the email from the field either way.
                        saveEmail();
                    }
                    placeOrder();
                } else {
                    if (returnedFromAddMoney) {
                        // A top-up that still leaves the balance short stops here quietly, so
                        // returning from add money does not reopen it in a loop.
                        return;
                    }
                    openAddMoney();
                    walletPaymentPending = true;
                }
            } else {
                if (email_lyt.getVisibility() == View.VISIBLE) {
                    saveEmail();
                }
                placeOrder();
            }
        }
    }

    /**
     * Posts the trimmed field email to the user record. On success it stores the email in
     * "USEREMAIL" and refreshes the saved profile. Blank text sends nothing.
     */
    private void saveEmail() {

        if (inputEmailid.getText().toString().trim().length() > 0) {
            HashMap<String, Object> body = new HashMap<>();
            body.put("email", inputEmailid.getText().toString().trim());
            ApiClient.getService(sharedPrefs).updateUserFields(sharedPrefs.getValue("USERID", ""), body).enqueue(
                    new ApiCallback(contextActivity, true, true, ApiConstants.UPDATE_USER, "blocking") {
                        @Override
                        protected void onSuccessStatus200(Object response) {
                            final User user = (User) response;
                            handleUserSaved(user);
                        }

                        @Override
                        protected void onSuccessStatus200Null() {

                        }

                        @Override
                        public void onFailure(Call call, Throwable t) {
                            super.onFailure(call, t);
                            if (!isOnScreen) {
                                return;
                            }
                            // The isOnProcess flag belongs to placeOrder(), which may still be
                            // running, so it is left for that request's callbacks to clear.
                        }

                        @Override
                        protected void onSuccessStatusNon200(int code, String error) {
                            super.onSuccessStatusNon200(code, error);
                        }

                        protected void handleUserSaved(User user) {
                            if (isOnScreen) {
                                // The stored email is read from the field when the response
                                // arrives, not when the request was sent.
                                sharedPrefs.saveValue("USEREMAIL", inputEmailid.getText().toString().trim());
                                if (user != null) {
                                    CommonUtils.saveUserProfile(sharedPrefs, user);
                                    CommonUtils.trackUserAttributes(user);
                                }
                            }
                        }
                    });
        }
    }

    /**
     * True only when vendorType is "FC", status is "IN_PROGRESS" and state is "HOLD". Any null
     * along the path gives false.
     */
    private boolean isFreechargeOnHold(Order order) {
        if (order != null && order.getOrderPaymentDetails() != null && order.getOrderPaymentDetails().getVendorType() != null &&
                order.getOrderPaymentDetails().getVendorType().equals("FC") && order.getOrderPaymentDetails().getStatus() != null &&
                order.getOrderPaymentDetails().getState() != null && order.getOrderPaymentDetails().getStatus().equals("IN_PROGRESS")
                && order.getOrderPaymentDetails().getState().equals("HOLD"))
            return true;
        return false;
    }


    @OnClick({R.id.see_all_coupons, R.id.appaly_coupon_button, R.id.remove_coupon_button})
    public void onClick(View view) {
        // One handler serves see-all, apply and remove, told apart by view id.
        switch (view.getId()) {
            case R.id.see_all_coupons:
                // The keyboard is hidden first, and the dialog opens 100 ms later through the
                // handler.
                hideKeyboard();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Coupons work only for single-unit orders. A larger quantity gets the
                        // explanation dialog in every branch.
                        if (activity.quantity == 1) {
                            // analytics section
                            try {
                                JSONObject jsonObject = new JSONObject();
                                CommonUtils.trackEvent(contextActivity, jsonObject, AnalyticsEvents.SEE_ALL_COUPONS_CLICKED);
                            } catch (Exception e) {
                            }

                            // if fetched then just show the dialog
                            if (activity != null && activity.coupons != null) {
                                // With cached coupons the dialog opens now. Otherwise fetchCoupons
                                // refreshes the inline list, and the dialog opens only on a later
                                // tap.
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
            case R.id.appaly_coupon_button:
                if (activity.quantity == 1) {
                    // An empty field does nothing. The text is already upper-case and at most 15
                    // characters because of the filters.
                    if (etCouponNum.getText().toString().length() > 0) {
                        applyCoupon(etCouponNum.getText().toString(), null, null, true);
                    }
                } else {
                    showCouponInfoDialog();
                }
                break;
            case R.id.remove_coupon_button:
                // The field is cleared first, then resetCoupon(true) animates the total back to
                // the full amount.
                etCouponNum.setText("");
                resetCoupon(true);
                break;
        }
    }

    private void showCouponInfoDialog() {
        // Reuses the confirmation layout and hides its tracking-number heading, so only title,
        // message and OK show.
        final Dialog dialog = new Dialog(contextActivity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_shipping_confirm);
        TextView title = ButterKnife.findById(dialog, R.id.tv_title);
        TextView heading = ButterKnife.findById(dialog, R.id.tv_trackingnum);
        TextView message = ButterKnife.findById(dialog, R.id.tv_message);
        TextView ok = ButterKnife.findById(dialog, R.id.button_proceed);
        title.setText("Apply Coupon");
        heading.setVisibility(View.GONE);
        message.setText("Coupons can only be applied on \nsingle products. Please buy the product\n one at a time to apply coupon");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Opens a dialog that lists the cached coupons, or an empty state when there are none. The
     * code typed in the dialog takes priority over a selected card.
     */
    private void showCouponsDialog() {
        // Cleared first, so a watcher or OK listener on this dialog never sees a previous dialog's
        // adapter.
        couponsAdapter = null;
        Rect rectangle = new Rect();
        Window window = activity.getWindow();
        // Measures the visible window frame so the dialog can be sized to 84 percent of it further
        // down.
        window.getDecorView().getWindowVisibleDisplayFrame(rectangle);
        final Dialog dialog = new Dialog(contextActivity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        LayoutInflater inflater = LayoutInflater.from(contextActivity);
        View view = inflater.inflate(R.layout.dialog_enter_coupon, null);
        RecyclerView couponsRecyclerView = ButterKnife.findById(view, R.id.recyclerview);
        TextView title = ButterKnife.findById(view, R.id.tv_title);
        TextView ok = ButterKnife.findById(view, R.id.button_proceed);
        TextView cancel = ButterKnife.findById(view, R.id.button_cancel);
        final EditText editTExt = ButterKnife.findById(view, R.id.input_name);
        final TextInputLayout inputLayoutName = ButterKnife.findById(view, R.id.input_layout_name);
        title.setText("Apply Coupon");
        View emptyView2 = ButterKnife.findById(view, R.id.emptyview2);
        View emptyView1 = ButterKnife.findById(view, R.id.emptyview1);
        InputFilter[] filters = new InputFilter[2];
        filters[0] = new InputFilter.LengthFilter(15);
        filters[1] = new InputFilter.AllCaps();
        editTExt.setFilters(filters);
        inputLayoutName.setHint("Coupon Code");
        if (editTExt.getText().toString().trim().length() > 0) {
            editTExt.setSelection(editTExt.getText().length());
        }
        // With no coupons, the list is hidden and both empty views are shown. The title stays
        // "Apply Coupon", so a code can still be typed in.
        if (activity == null || AppUtils.isEmpty(activity.coupons)) {
            couponsRecyclerView.setVisibility(View.GONE);
            emptyView2.setVisibility(View.VISIBLE);
            emptyView1.setVisibility(View.VISIBLE);
        } else {
            title.setText("Available Coupons");
            ok.setText("Apply Coupon");

            // analytics section
            try {
                JSONObject jsonObject = activity.jsonObject;
                // COUPON_COUNT and FROM_SCREEN are added to the activity's shared JSON, so they
                // stay in later events built from it.
                jsonObject.put(AnalyticsKeys.COUPON_COUNT, activity.coupons.size());
                jsonObject.put(AnalyticsKeys.FROM_SCREEN, "Checkout");
                CommonUtils.trackEvent(contextActivity, jsonObject, AnalyticsEvents.COUPONS_VIEWED);
            } catch (Exception e) {
            }

            emptyView2.setVisibility(View.GONE);
            emptyView1.setVisibility(View.GONE);
            couponsRecyclerView.setVisibility(View.VISIBLE);
            couponsAdapter = new AdapterPdpCoupons(contextActivity, activity.coupons, true);
            couponsRecyclerView.setLayoutManager(new GridLayoutManager(contextActivity, 1));
            couponsRecyclerView.setAdapter(couponsAdapter);
            // Gives the adapter the dialog's code field.
            couponsAdapter.setCouponEditText(editTExt);
        }

        editTExt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                inputLayoutName.setErrorEnabled(false);
                inputLayoutName.setError(null);
                // Typing clears any card selection, back to -1, so that OK applies the typed code
                // and the list redraws without the highlight.
                if (couponsAdapter != null && couponsAdapter.selectedPosition > -1) {
                    couponsAdapter.selectedPosition = -1;
                    couponsAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtils.checkInternetAndNotify(contextActivity)) {
                    // Typed text wins. With no text, the selected card's code is applied only when
                    // selectedPosition is at least 0 and below the list size.
                    if (editTExt.getText().toString().length() > 0) {
                        // directly will apply the coupon
                        applyCoupon(editTExt.getText().toString(), inputLayoutName, dialog, true);
                    } else {
                        // will apply the selected coupon
                        if (couponsAdapter == null || couponsAdapter.selectedPosition < 0) {
                            inputLayoutName.setErrorEnabled(true);
                            // Neither a code nor a selection gives an inline error and no request.
                            inputLayoutName.setError("Coupon is not valid");
                        } else if (activity.coupons.size() > couponsAdapter.selectedPosition) {
                            applyCoupon(activity.coupons.get(couponsAdapter.selectedPosition).getCode(), inputLayoutName, dialog, false);
                        }
                    }
                } else {
                    AppUtils.showToast(contextActivity, getResources().getString(R.string.no_internet_message));
                }
            }
        });


        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setContentView(view);
        // The dialog takes 84 percent of the visible frame, so 1080 by 1920 gives 907 by 1612,
        // truncated by the int cast.
        dialog.getWindow().setLayout((int) (rectangle.width() * 0.84), (int) (rectangle.height() * 0.84));
        dialog.show();
    }

    /**
     * A coupon request is dropped while any request is in flight. resetCoupon(false) runs first
     * and puts totalAmount back to activity.referenceId, so a new discount is taken from the full
     * total and two discounts never stack.
     */
    private void applyCoupon(final String code, final TextInputLayout inputLayoutName, final Dialog dialog, final boolean typedCode) {
        // Returns without any call when offline or while another request holds isOnProcess.
        if (isOnProcess || !CommonUtils.checkInternetAndNotify(contextActivity))
            return;

        resetCoupon(false);
        try {
            // The "Type" flag records how the code was entered, true for typed and false for a
            // picked card.
            JSONObject jsonObject = new JSONObject();
            // Type: true when typed in, false when picked from a card
            if (typedCode) {
                jsonObject.put("Type", true);
            } else {
                jsonObject.put("Type", false);
            }
            CommonUtils.trackEvent(contextActivity, jsonObject, AnalyticsEvents.APPLY_COUPON_CLICKED);
        } catch (Exception e) {
        }

        isOnProcess = true;
        ModalRequestApplyCoupon request = new ModalRequestApplyCoupon();
        request.setBuyerId(sharedPrefs.getValue("USERID", ""));
        request.setSellerId(activity.sellerId);
        request.setCouponCode(code);
        request.setProductId(activity.product.getId());
        request.setQuantity(activity.quantity);
        // Wallet mode sends ONLINE with vendor "FC", mode 2 sends ONLINE with no vendor, and cash
        // on delivery sends no payment mode.
        if (activity.pendingCount == 1) {
            // FC
            request.setPaymentMode("ONLINE");
            request.setVendorType("FC");
        } else if (activity.pendingCount == 2) {

            // MOJO
            request.setPaymentMode("ONLINE");
        }

        ApiClient.getService(sharedPrefs).applyCoupon(request).enqueue(new ApiCallback(contextActivity, true, true, ApiConstants.APPLY_COUPON, "blocking") {
            @Override
            protected void onSuccessStatus200(Object response) {
                handleCouponResponse((ApplyCouponResponse) response);
            }

            // Only the statuses "SUCCESS" and "FAILED" change the screen. Any other status just
            // clears isOnProcess.
            protected void handleCouponResponse(ApplyCouponResponse response) {
                if (isOnScreen) {
                    isOnProcess = false;
                    if (response.getAppliedCoupon().getCouponStatus().equals("SUCCESS")) {
                        // analytics section
                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("Success", true);
                            if (typedCode) {
                                jsonObject.put("Type", true);
                            } else {
                                jsonObject.put("Type", false);
                            }
                            CommonUtils.trackEvent(contextActivity, jsonObject, AnalyticsEvents.COUPON_APPLY_RESULT);
                        } catch (Exception e) {
                        }

                        couponApplied = true;
                        couponDiscountLyt.setVisibility(View.VISIBLE);
                        couponCode = code;
                        cod_shipping_charges_lyt.setVisibility(View.VISIBLE);
                        // The discount is taken from referenceId again, so applying after a reset
                        // never discounts twice.
                        totalAmount = activity.referenceId;
                        couponDescTv.setText(response.getAppliedCoupon().getCouponDetail().getHelpText());
                        discountAmount = response.getAppliedCoupon().getCouponDetail().getDiscountedAmount();
                        tvDiscountValue.setText("- " + CommonUtils.formatPrice(discountAmount));
                        // With total "500" and discount "50", d is 450.0, and totalAmount becomes
                        // "450.0" for the wallet check and analytics.
                        double d = CommonUtils.parseDoubleSafe(totalAmount) - CommonUtils.parseDoubleSafe(discountAmount);
                        AppUtils.setText(CommonUtils.formatPrice("" + d), tvTotalPrice1);
                        AppUtils.setText("Total " + CommonUtils.formatPrice(d + ""), tvTotalPrice);
                        totalAmount = d + "";
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        AppUtils.showToast(contextActivity, response.getAppliedCoupon().getCouponMessage());

                        if (activity.pendingCount == 1) {
                            // The button shows the amount only in wallet mode, where the balance
                            // has to cover it.
                            buttonProceed.setText("Pay " + CommonUtils.formatPrice(totalAmount) + " and Place Order");
                        }

                        appalyCouponButton.setVisibility(View.GONE);
                        removeCouponButton.setVisibility(View.VISIBLE);
                        etCouponNum.setText(code);
                        // The coupon list collapses once a coupon is applied. The display block is
                        // hidden too when there are two coupons or fewer.
                        toggleCouponsList(true);
                        tvCouponError.setVisibility(View.GONE);
                    } else if (response.getAppliedCoupon().getCouponStatus().equals("FAILED")) {
                        // analytics section
                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("Success", false);
                            CommonUtils.trackEvent(contextActivity, jsonObject, AnalyticsEvents.COUPON_APPLY_RESULT);
                        } catch (Exception e) {
                        }

                        // A failed code stays in the inline field with the server message shown
                        // under it, and couponApplied stays false.
                        etCouponNum.setText(code);
                        tvCouponError.setVisibility(View.VISIBLE);
                        couponApplied = false;
                        tvCouponError.setText(response.getAppliedCoupon().getCouponMessage());
                        // Inline applies pass a null layout, so only tvCouponError shows the
                        // message. A card pick from the dialog also shows a toast.
                        if (typedCode) {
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
            protected void onSuccessStatusNon200(int code, final String error) {
                super.onSuccessStatusNon200(code, error);
                if (isOnScreen) {
                    isOnProcess = false;
                    CommonUtils.showMessage(code, error, contextActivity);
                }
            }
        });
    }


    public void animateAmount(String nowValue, String updateValue, final TextView textView) {
        // ofInt drops the fractions, so "450.0" to "500" counts 450 to 500 in whole numbers. Both
        // strings must parse as doubles or Double.valueOf throws.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(Double.valueOf(nowValue).intValue(), Double.valueOf(updateValue).intValue());
        valueAnimator.setDuration(900);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (isOnScreen) {
                    // Each frame writes "Rs " and the whole number, but only while the fragment is
                    // on screen.
                    textView.setText("Rs " + animation.getAnimatedValue().toString());
                }
            }
        });
        valueAnimator.start();
    }

    private void openAddMoney() {
        // Opens add money only when balance data exists. Otherwise the tap does nothing visible.
        final GetBalanceModal balance = activity.balance;
        if (balance != null && balance.getBalance() != null) {
            try {
                JSONObject jsonObject = activity.jsonObject;
                jsonObject.put(AnalyticsKeys.PAYMENT_AMOUNT, totalAmount);
                jsonObject.put(AnalyticsKeys.WALLET_BALANCE, balance.getBalance().getWalletBalance());
                CommonUtils.trackEvent(contextActivity, jsonObject, AnalyticsEvents.ADD_MONEY_OPENED);
            } catch (Exception e) {
            }
            walletPaymentPending = true;
            Intent intent = new Intent(contextActivity, ActivityAddMoney.class);
            // AMOUNT is the shortfall, for example 450.0 minus a balance of 300 gives 150.0.
            intent.putExtra("AMOUNT", CommonUtils.parseDoubleSafe(totalAmount) - CommonUtils.parseDoubleSafe(balance.getBalance().getWalletBalance()));
            // Request code 103 is what onActivityResult checks.
            startActivityForResult(intent, 103);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result delivered after the fragment has left its activity is ignored.
        if (getActivity() == null) {
            return;
        }
        if (requestCode == 103) {
            // Only a successful add-money result refreshes the balance. Cancelling leaves the
            // checkout as it was.
            if (resultCode == getActivity().RESULT_OK) {
                returnedFromAddMoney = true;
                refreshWalletBalance();
            }
        }
    }

    /**
     * Fetches the current wallet balance after a top-up. On success it stores the balance on the
     * activity and runs proceedToPayment again.
     */
    private void refreshWalletBalance() {
        if (!CommonUtils.checkInternetAndNotify(contextActivity)) {
            return;
        }

        // The flag is set so placeOrder and applyCoupon wait while the balance is fetched.
        isOnProcess = true;
        ApiClient.getService(sharedPrefs).getFcBalance(sharedPrefs.getValue("USERID", "")).enqueue(new ApiCallback(contextActivity, true, false, ApiConstants.GET_BALANCE, "blocking") {
            @Override
            protected void onSuccessStatus200(Object response) {
                handleBalance((GetBalanceModal) response);
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                super.onFailure(call, t);
                if (isOnScreen) {
                    isOnProcess = false;
                }
            }

            @Override
            protected void onSuccessStatus200Null() {
                if (isOnScreen) {
                    isOnProcess = false;
                }
            }

            protected void handleBalance(GetBalanceModal balance) {
                isOnProcess = false;
                if (!isOnScreen || balance == null) {
                    return;
                }
                isOnProcess = false;
                // The fresh balance replaces the activity's copy before proceedToPayment runs
                // again, and returnedFromAddMoney, still true, stops add money from reopening.
                activity.balance = balance;
                proceedToPayment();
            }

            @Override
            protected void onSuccessStatusNon200(int code, final String error) {
                super.onSuccessStatusNon200(code, error);
                if (isOnScreen) {
                    isOnProcess = false;
                    try {
                        JSONObject jsonObject = activity.jsonObject;
                        // PAYMENT_METHOD is added to the shared JSON and stays there for later
                        // events.
                        jsonObject.put(AnalyticsKeys.PAYMENT_METHOD, "Freecharge Wallet Balance");
                        CommonUtils.trackEvent(contextActivity, jsonObject, AnalyticsEvents.BALANCE_FETCH_FAILED);
                    } catch (Exception e) {
                    }
                    CommonUtils.showMessage(code, error, contextActivity);
                }
            }
        });
    }

    private void fetchCoupons() {
        // Runs quietly without the product, and it does not touch isOnProcess, so it can overlap
        // other requests.
        if (!CommonUtils.checkInternetAndNotify(contextActivity) || activity == null || activity.product == null)
            return;


        ApiClient.getService(sharedPrefs).getSellerProductCoupons(activity.product.getId(), activity.sellerId).enqueue(
                new ApiCallback(contextActivity, true, true, ApiConstants.GET_COUPONS, "async") {
                    @Override
                    protected void onSuccessStatus200(Object response) {
                        handleCoupons((ResponseGetCouponList) response);
                    }

                    @Override
                    protected void onSuccessStatus200Null() {
                        if (isOnScreen) {
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        super.onFailure(call, t);
                        if (isOnScreen) {
                        }
                    }

                    protected void handleCoupons(ResponseGetCouponList response) {
                        if (!isOnScreen || response == null) {
                            return;
                        }

                        // A null list keeps any cached coupons, and the list is redrawn either
                        // way.
                        if (response.getCoupons() != null) {
                            activity.coupons = response.getCoupons();
                        }
                        showAvailableCoupons();
                    }
                });
    }

    /**
     * Restores the full total, hides the discount row and error, reopens the coupon list and
     * clears couponApplied. animate chooses between counting the total up and setting it directly.
     */
    private void resetCoupon(boolean animate) {
        tvCouponError.setVisibility(View.GONE);
        totalAmount = activity.referenceId;
        couponDiscountLyt.setVisibility(View.GONE);
        // Totals are rewritten only if a discount was applied at some point. Otherwise the shown
        // totals already equal referenceId.
        if (discountAmount != null) {
            Double discounted = CommonUtils.parseDoubleSafe(totalAmount) - CommonUtils.parseDoubleSafe(discountAmount);
            if (animate) {
                // With 500 and a stored discount of 50, tvTotalPrice1 counts from 450 up to 500.
                animateAmount(discounted.toString(), totalAmount, tvTotalPrice1);
            } else {
                tvTotalPrice1.setText(CommonUtils.formatPrice(totalAmount));
            }
            AppUtils.setText("Total " + CommonUtils.formatPrice(totalAmount), tvTotalPrice);
            if (activity.pendingCount == 1) {
                buttonProceed.setText("Pay " + CommonUtils.formatPrice(totalAmount) + " and Place Order");
            }
        }
        toggleCouponsList(false);
        appalyCouponButton.setVisibility(View.VISIBLE);
        removeCouponButton.setVisibility(View.GONE);
        couponApplied = false;
        // The charges block is hidden, then shown again if shipping or, in COD mode, a COD charge
        // is above zero, the same rule initViewHere uses.
        cod_shipping_charges_lyt.setVisibility(View.GONE);
        if (activity.checkoutPayment != null && activity.checkoutPayment.getShippingCharges() > 0) {
            cod_shipping_charges_lyt.setVisibility(View.VISIBLE);
        }
        if (activity.pendingCount == 3) {
            if (activity.checkoutPayment != null && activity.checkoutPayment.getCodDetails() != null && activity.checkoutPayment.getCodDetails().getCodCharges() > 0) {
                cod_shipping_charges_lyt.setVisibility(View.VISIBLE);
            }
        }
    }

    // Show available coupons
    private void showAvailableCoupons() {
        // Shows up to two cached coupons as inline cards. See-all appears when more than two
        // exist, and the whole block is hidden when none exist.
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

        // Old cards are removed first, so a second call after a fetch does not add duplicates.
        allCouponsLyt.removeAllViews();
        for (int i = 0; i < activity.coupons.size(); i++) {
            View v = inflater.inflate(R.layout.pdp_coupons_layout, null);
            TextView selectText = ButterKnife.findById(v, R.id.tv_copon_name);
            TextView couponName = ButterKnife.findById(v, R.id.tv_copon_discount);
            TextView learnText = ButterKnife.findById(v, R.id.tv_copon_link);
            TextView select_iv = ButterKnife.findById(v, R.id.select_iv);
            ImageView coupon_type_image = ButterKnife.findById(v, R.id.coupon_type_image);
            select_iv.setVisibility(View.VISIBLE);
            couponName.setText(activity.coupons.get(i).getText());
            AppUtils.setText(activity.coupons.get(i).getCode(), selectText);

            // The icon follows the coupon action, "PERCENTAGE" or "VALUE". Other actions keep the
            // layout's default image.
            if (!AppUtils.isEmpty(activity.coupons.get(i).getAction())) {
                if (activity.coupons.get(i).getAction().equals("PERCENTAGE")) {
                    CommonUtils.decodeScaledBitmap(contextActivity.getResources(), R.drawable.android_x3_icons_22, coupon_type_image);
                } else if (activity.coupons.get(i).getAction().equals("VALUE")) {
                    CommonUtils.decodeScaledBitmap(contextActivity.getResources(), R.drawable.android_x5_icons_03, coupon_type_image);
                }
            }

            if (!AppUtils.isEmpty(activity.coupons.get(i).getHyperText())) {
                learnText.setVisibility(View.VISIBLE);
                learnText.setText(activity.coupons.get(i).getHyperText());
            } else {
                learnText.setVisibility(View.GONE);
            }

            // The tag carries the list index, so the shared click code knows which coupon was
            // tapped.
            learnText.setTag(i);

            learnText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final int position = (int) v.getTag();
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

            select_iv.setTag(i);
            select_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (activity.quantity == 1) {
                        final int position = (int) v.getTag();
                        // A second coupon cannot be picked from a card while one is applied. It
                        // has to be removed first.
                        if (activity != null && activity.coupons != null && activity.coupons.size() > 0 && !couponApplied) {
                            // Apply The Coupon Directly
                            applyCoupon(activity.coupons.get(position).getCode(), null, null, false);
                        }
                    } else {
                        showCouponInfoDialog();
                    }
                }
            });

            allCouponsLyt.addView(v);
            // only the first two coupons are listed inline
            if (i == 1) {
                // Returning after index 1 stops at two cards, and nothing in the method runs after
                // the loop.
                return;
            }
        }
    }

    /**
     * isCollapse true hides the card list, and also the whole block when two coupons or fewer
     * leave nothing behind see-all. false shows both again when coupons exist.
     */
    private void toggleCouponsList(boolean isCollapse) {
        allCouponsLyt.setVisibility(View.GONE);
        if (!isCollapse) {
            if (activity != null && activity.coupons != null && activity.coupons.size() > 0) {
                allCouponsLyt.setVisibility(View.VISIBLE);
            }
        }

        if (activity != null && activity.coupons != null && activity.coupons.size() > 0) {
            if (isCollapse) {
                if (activity.coupons.size() <= 2) {
                    couponsDisplayLayout.setVisibility(View.GONE);
                }
            } else {
                couponsDisplayLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    private void hideKeyboard() {
        // Uses the coupon field's window token. The check avoids a null field after unbind or a
        // missing context.
        if (etCouponNum != null && contextActivity != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) contextActivity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null)
                inputMethodManager.hideSoftInputFromWindow(etCouponNum.getWindowToken(), 0);
        }
    }
}
