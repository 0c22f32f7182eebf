/*
 * Runs the payment step of checkout: it asks the server which payment modes the seller offers for
 * the delivery pin and product, marks one as selected, keeps the running total as a string, and
 * hands mode and total to the hosting ActivityCheckout. fetchCheckoutPayment sets the enabled
 * flags and, for a linked wallet, starts the balance fetch and wallet validation. Row taps set
 * selectedPaymentMode, and refreshPaymentSelection redraws the icons and recomputes the total.
 * Proceed places the order, opens the connect dialog whose result returns through
 * onActivityResult, or checks the balance. pendingProceed carries that intent across the
 * asynchronous calls.
 */
package com.almevo.ui.fragments.checkout;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.almevo.R;
import com.almevo.chat_module_revamped.ui.activities.activityChat.ActivityChat4;
import com.almevo.controller.api.ApiCallback;
import com.almevo.controller.api.ApiClient;
import com.almevo.controller.constants.AnalyticsEvents;
import com.almevo.controller.constants.AnalyticsKeys;
import com.almevo.controller.constants.ApiConstants;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.datamodals.ValidityFC;
import com.almevo.datamodals.responsemodal.GetBalanceModal;
import com.almevo.datamodals.responsemodal.GetCheckoutPayment;
import com.almevo.datamodals.responsemodal.ValidityResponse;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.modules.com.appbase.BaseFragment;
import com.almevo.modules.com.appbase.listeners.IntentArgsSetter;
import com.almevo.ui.activites.ActivityWebView;
import com.almevo.ui.activites.Zendesk.ActivityZendeskArticleDetail;
import com.almevo.ui.activites.checkout.ActivityCheckout;
import com.almevo.ui.activites.checkout.ActivityFreeChargeVerfication;
import com.almevo.utility.CommonUtils;

import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;

public class FragmentCheckoutPayment extends BaseFragment {

    @Bind(R.id.freecharge_select_iv)
    ImageView freechargeSelectIv;
    @Bind(R.id.freecharge_lyt)
    LinearLayout freechargeLyt;
    @Bind(R.id.freecharge_support_lyt)
    LinearLayout freechargeSupportLyt;
    @Bind(R.id.credit_card_select_iv)
    ImageView creditCardSelectIv;
    @Bind(R.id.credit_card_lyt)
    LinearLayout creditCardLyt;
    @Bind(R.id.cash_on_delivery_select_iv)
    ImageView cashOnDeliverySelectIv;
    @Bind(R.id.cash_on_delivery_lyt)
    LinearLayout cashOnDeliveryLyt;
    @Bind(R.id.price_tv)
    TextView priceTv;
    @Bind(R.id.tv_balance)
    TextView tvBalance;
    @Bind(R.id.tv_freecharge_hint)
    TextView tvFreechargeHint;
    @Bind(R.id.tv_cod_hint)
    TextView tvCodHint;
    @Bind(R.id.tv_guarantee)
    TextView tvGuarantee;
    @Bind(R.id.garanti_layout)
    LinearLayout garantiLayout;

    /**
     * The host activity, cast in initViewHere. It supplies product, quantity, address, sellerId
     * and the shared analytics jsonObject, and it receives pendingCount, referenceId,
     * checkoutPayment and balance.
     */
    ActivityCheckout checkoutActivity;
    SharedPrefUtils sharedPrefs;

    /**
     * Null until fetchCheckoutPayment succeeds. codEnabled, creditCardEnabled and
     * freechargeEnabled are set only after it is stored, so code reached through a selected mode
     * can rely on it; the proceed branch for mode 1 and onActivityResult also dereference it
     * directly.
     */
    GetCheckoutPayment checkoutPayment;
    /**
     * Result of the last wallet validation. Null means none has succeeded yet, which makes
     * selectFreecharge validate before selecting; its error text feeds the wallet hint.
     */
    ValidityFC validity;
    /**
     * Last fetched wallet balance; checkWalletBalance does nothing while it is null.
     */
    GetBalanceModal walletBalance;

    // 1 = FreeCharge, 2 = credit card, 3 = cash on delivery
    int selectedPaymentMode = 0; 
    /**
     * Each enabled flag starts false and is set true only from the checkout payment response. Of
     * the three, only freechargeEnabled is turned off again, by a failed validation or a balance
     * error.
     */
    boolean codEnabled = false;
    boolean freechargeEnabled = false;
    boolean creditCardEnabled = false;
    /**
     * The total as the string form of a double, e.g. "580.0". It is sent as the validation amount
     * and passed to the host as referenceId.
     */
    String totalPrice = "";
    /**
     * Set true only by onActivityResult. While it is true, a successful balance fetch starts
     * validation, and a successful validation calls checkWalletBalance, which may place the order.
     * Any failure along the way clears it.
     */
    boolean pendingProceed = false;

    /**
     * Set true only for request code 103 in onActivityResult, and reset by every row or proceed
     * tap. When it is true, checkWalletBalance skips the order if the balance is below the total.
     */
    boolean skipBalanceCheck = false;
    boolean paymentFlag = false;

    @Override
    protected int getLayoutid() {
        return R.layout.fragment_checkout_payment;
    }

    @Override
    protected void initViewHere(View rootView) {

        // Throws ClassCastException if the fragment is hosted by any other activity.
        checkoutActivity = (ActivityCheckout) contextActivity;
        sharedPrefs = SharedPrefUtils.getInstance(contextActivity);

        // The hint and support row start hidden; showFreeChargeHint shows them only once the
        // wallet mode is known to be unavailable.
        tvCodHint.setVisibility(View.GONE);
        tvFreechargeHint.setVisibility(View.GONE);
        freechargeSupportLyt.setVisibility(View.GONE);

        // Base price before shipping: e.g. applicable price "250" and quantity 2 give "500.0".
        // updatePriceWithShipping recomputes it once the response arrives.
        totalPrice = "" + CommonUtils.parseDoubleSafe(checkoutActivity.product.getApplicablePrice()) * checkoutActivity.quantity;
        priceTv.setText("Price : " + CommonUtils.formatPrice(totalPrice));
        // Stays hidden until handleWalletBalance gets a positive balance.
        tvBalance.setVisibility(View.GONE);

        CommonUtils.trackLegacyAction(AnalyticsEvents.PAYMENT_STEP);

        // Returns early without a network connection or an address, leaving every mode disabled
        // and nothing selected.
        fetchCheckoutPayment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Must follow super.onCreateView, which returns the root view that the fields are looked
        // up in.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound fields are null, so a network callback that arrives later must
        // check isOnScreen before touching a view.
        ButterKnife.unbind(this);
    }

    /**
     * Handles the option rows, the guarantee row and the proceed button, told apart by view id;
     * every tap except the guarantee row resets skipBalanceCheck.
     */
    @OnClick({R.id.proceed_b,
            R.id.credit_card_lyt,
            R.id.cash_on_delivery_lyt,
            R.id.freecharge_lyt,
            R.id.garanti_layout})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.garanti_layout:
                if (checkoutActivity != null) {
                    // Analytics errors are swallowed, so the article screen still opens.
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put(AnalyticsKeys.LABEL, "Buyer Protection");
                        jsonObject.put(AnalyticsKeys.SOURCE, " Checkout Payment");
                        CommonUtils.trackEvent(contextActivity, jsonObject, AnalyticsEvents.BUYER_PROTECTION_CLICK);
                    } catch (Exception ignore) {
                    }
                    // Opens the article screen with a fixed article id and category name as
                    // extras.
                    checkoutActivity.switchActivity(ActivityZendeskArticleDetail.class, false, new IntentArgsSetter() {
                        @Override
                        public void setArgsIntent(Intent intent) {
                            intent.putExtra("ARTICLEID", 209270725L);
                            intent.putExtra("CATEGORYNAME", "Bazzly Guarantee");
                        }
                    });

                }
                break;

            case R.id.freecharge_lyt:
                skipBalanceCheck = false;
                // selectFreecharge decides whether this selects at once or validates the wallet
                // first.
                selectFreecharge();

                break;
            case R.id.credit_card_lyt:
                skipBalanceCheck = false;
                // A tap on a disabled row leaves the selection unchanged.
                if (creditCardEnabled) {
                    selectedPaymentMode = 2;
                    refreshPaymentSelection();
                }
                break;
            case R.id.cash_on_delivery_lyt:
                skipBalanceCheck = false;
                if (codEnabled) {
                    selectedPaymentMode = 3;
                    // Hides the guarantee row. Only selecting the wallet or a successful
                    // validation shows it again; choosing the card leaves it as it is.
                    garantiLayout.setVisibility(View.GONE);
                    refreshPaymentSelection();
                }
                break;
            case R.id.proceed_b:
                skipBalanceCheck = false;
                // Mode 0 means nothing is chosen. This is the initial state, and also the state
                // after a wallet failure clears the selection.
                if (selectedPaymentMode <= 0) {
                    AppUtils.showToast(contextActivity, getResources().getString(R.string.please_choose_a_payment_mode));
                    break;
                }
                if (checkoutActivity != null) {
                    // Set before branching, so the host sees the mode even when the order is
                    // deferred to the connect dialog or the balance check.
                    checkoutActivity.pendingCount = selectedPaymentMode;
                    if (selectedPaymentMode == 1) {
                        // A buyer without a linked wallet is sent through the connect dialog; its
                        // result, request code 102, resumes the flow in onActivityResult.
                        if (!checkoutPayment.getFCDetails().isBuyerFCEnabled()) {
                            showFreeChargeConnectDialog();
                        } else {
                            // For a linked buyer this proceeds only once a balance has been
                            // fetched; otherwise the tap does nothing.
                            checkWalletBalance();
                        }
                    } else {
                        // Card and cash on delivery need no wallet checks.
                        placeOrder();
                    }
                }
                break;
        }
    }

    /**
     * Selects the wallet mode in one of three ways, all skipped when the mode is disabled. An
     * unlinked buyer is selected at once and is asked to link only on proceed. A linked buyer with
     * no validity yet triggers validateFreechargeWallet, whose success calls back here with
     * validity set and then selects. Otherwise it selects directly.
     */
    private void selectFreecharge() {
        if (freechargeEnabled) {
            if (checkoutPayment != null && checkoutPayment.getFCDetails() != null && !checkoutPayment.getFCDetails().isBuyerFCEnabled()) {
                selectedPaymentMode = 1;
                refreshPaymentSelection();
            } else if (validity == null) {
                validateFreechargeWallet();
            } else {
                selectedPaymentMode = 1;
                refreshPaymentSelection();
            }
        }
    }

    /**
     * Resets the icon of every enabled mode to unselected, then marks the chosen one and
     * recomputes the total from scratch, so switching modes never stacks charges. For example,
     * with a product total of 500, shipping of 40 in total and a cash-on-delivery charge of 30,
     * mode 3 shows 570.0 and switching to mode 2 shows 540.0. Disabled modes keep the icon set by
     * showFreeChargeHint.
     */
    private void refreshPaymentSelection() {
        if (freechargeEnabled) {
            freechargeSelectIv.setImageResource(R.drawable.x_icon_checkout6);
        }
        if (creditCardEnabled) {
            creditCardSelectIv.setImageResource(R.drawable.x_icon_checkout6);
        }
        if (codEnabled) {
            cashOnDeliverySelectIv.setImageResource(R.drawable.x_icon_checkout6);
        }
        if (selectedPaymentMode == 1) {
            updatePriceWithShipping();
            tvCodHint.setVisibility(View.GONE);
            if (checkoutActivity != null) {
                freechargeSelectIv.setImageResource(R.drawable.x_icon_checkout8);
                // Shows the guarantee row only when the response offers it. Modes 2 and 3 leave
                // its visibility as it was, though tapping mode 3 already hid it.
                if (checkoutPayment != null && checkoutPayment.isAlmevoGuranteeAvailable()) {
                    garantiLayout.setVisibility(View.VISIBLE);
                } else {
                    garantiLayout.setVisibility(View.GONE);
                }
            }
        } else if (selectedPaymentMode == 2) {
            updatePriceWithShipping();
            tvCodHint.setVisibility(View.GONE);
            creditCardSelectIv.setImageResource(R.drawable.x_icon_checkout8);
        } else if (selectedPaymentMode == 3) {
            updatePriceWithShipping();
            // Must run after updatePriceWithShipping, which overwrites totalPrice; calling it
            // alone would add the charge on top of the previous total.
            addCodCharges();
            tvCodHint.setVisibility(View.VISIBLE);
            cashOnDeliverySelectIv.setImageResource(R.drawable.x_icon_checkout8);
        }
    }

    /**
     * Request 102 comes back from the connect dialog: the buyer is marked as linked locally, and
     * pendingProceed makes the balance fetch continue into validation and then checkWalletBalance.
     * Request 103 takes the same path with skipBalanceCheck set, so a balance below the total then
     * places no order.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (getActivity() != null) {
            if (requestCode == 102 && getActivity() != null && resultCode == getActivity().RESULT_OK) {
                pendingProceed = true;
                if (checkoutPayment.getFCDetails() != null) {
                    checkoutPayment.getFCDetails().setBuyerFCEnabled(true);
                }
                fetchWalletBalance();
                return;
            }
            if (requestCode == 103 && getActivity() != null && resultCode == getActivity().RESULT_OK) {

                pendingProceed = true;
                skipBalanceCheck = true;
                fetchWalletBalance();
                return;
            }
        }
    }

    /**
     * Loads the payment options. isOnProcess stays true until a callback clears it, and each
     * callback ignores the result once the fragment is off screen.
     */
    private void fetchCheckoutPayment() {
        if (!CommonUtils.checkInternetAndNotify(contextActivity)) return;
        if (checkoutActivity.address == null) return;
        isOnProcess = true;

        ApiClient.getService(sharedPrefs).getCheckoutPayment(sharedPrefs.getValue("USERID", ""),
                checkoutActivity.sellerId,
                checkoutActivity.address.getPin(),
                checkoutActivity.product.getId())
                .enqueue(new ApiCallback(contextActivity, true, false, ApiConstants.CHECKOUT_PAYMENT, "blocking") {
                    @Override
                    protected void onSuccessStatus200(Object modal) {
                        handleCheckoutPayment((GetCheckoutPayment) modal);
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
                    protected void onSuccessStatusNon200(int code, String message) {
                        super.onSuccessStatusNon200(code, message);
                        if (isOnScreen) {
                            isOnProcess = false;
                            CommonUtils.showMessage(code, message, contextActivity);
                        }

                    }

                    // Order matters here. The response is stored first so later helpers can read
                    // it, and the flags are set before analytics, pricing and hints use them.
                    // Validation and auto-selection run last.
                    protected void handleCheckoutPayment(GetCheckoutPayment modal) {
                        if (!isOnScreen) return;
                        if (modal == null) return;

                        checkoutPayment = modal;
                        isOnProcess = false;

                        boolean isBuyerWalletEnabled = false;

                        // The balance fetch runs alongside the validation started below, and
                        // either may finish first.
                        if (modal != null && modal.getFCDetails() != null && modal.getFCDetails().isBuyerFCEnabled()) {
                            fetchWalletBalance();
                        }

                        if (modal != null && modal.getCodDetails() != null && modal.getCodDetails().isEnabled()) {
                            codEnabled = true;
                        }

                        if (modal != null && modal.getMojoDetails() != null && modal.getMojoDetails().isEnabled()) {
                            creditCardEnabled = true;
                        }
                        if (modal != null && modal.getFCDetails() != null && modal.getFCDetails().isSellerFCEnabled()) {
                            freechargeEnabled = true;
                            isBuyerWalletEnabled = modal.getFCDetails().isBuyerFCEnabled();
                        }

                        // Reuses the host's analytics object, so keys put here stay on it for
                        // later events; errors are swallowed so analytics never stops the options
                        // from loading.
                        try {
                            JSONObject jsonObject = checkoutActivity.jsonObject;
                            jsonObject.put(AnalyticsKeys.COD_AVAILABLE, codEnabled);
                            jsonObject.put(AnalyticsKeys.FREECHARGE_AVAILABLE, freechargeEnabled);
                            jsonObject.put(AnalyticsKeys.BUYER_FREECHARGE_LINKED, modal.getFCDetails() != null && modal.getFCDetails().isBuyerFCEnabled());
                            // This flag counts only the wallet and cash on delivery.
                            if (freechargeEnabled || codEnabled) {
                                jsonObject.put(AnalyticsKeys.NO_PAYMENT_AVAILABLE, false);
                            } else {
                                jsonObject.put(AnalyticsKeys.NO_PAYMENT_AVAILABLE, true);
                            }

                            CommonUtils.trackEvent(contextActivity, jsonObject, AnalyticsEvents.PAYMENT_OPTIONS_LOADED);
                        } catch (Exception ignore) {
                        }

                        // Adds shipping to the displayed price before any mode is selected.
                        updatePriceWithShipping();

                        // Greys out every mode the response disabled and, if the wallet is one of
                        // them, shows its hint with the default text.
                        showFreeChargeHint(null);

                        // For a linked buyer, a successful validation ends in selectFreecharge, so
                        // the wallet becomes preselected.
                        if (freechargeEnabled && isBuyerWalletEnabled) {
                            validateFreechargeWallet();
                        }

                        // The dialog is shown whenever the wallet, cash on delivery and credit
                        // card are all off.
                        if (!freechargeEnabled && !codEnabled && !creditCardEnabled) {
                            showPaymentNotAvailableDialog();
                        }

                        // An unlinked buyer at a shop that accepts the wallet gets it preselected
                        // without validation.
                        if (freechargeEnabled && !isBuyerWalletEnabled) {
                            skipBalanceCheck = false;
                            selectFreecharge();
                        }
                    }
                });
    }

    /**
     * Fetches the buyer's wallet balance. Any failure clears pendingProceed, so a later success
     * cannot resume an old proceed.
     */
    private void fetchWalletBalance() {
        if (!CommonUtils.checkInternetAndNotify(contextActivity)) return;
        isOnProcess = true;
        ApiClient.getService(sharedPrefs).getFcBalance(sharedPrefs.getValue("USERID", ""))
                .enqueue(new ApiCallback(contextActivity, true, false, ApiConstants.WALLET_BALANCE, "blocking") {

                    @Override
                    protected void onSuccessStatus200(Object modal) {
                        handleWalletBalance((GetBalanceModal) modal);
                    }

                    @Override
                    protected void onSuccessStatus200Null() {
                        if (isOnScreen) {
                            isOnProcess = false;
                            pendingProceed = false;
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        super.onFailure(call, t);

                        if (isOnScreen) {
                            isOnProcess = false;
                            pendingProceed = false;
                        }
                    }

                    @Override
                    protected void onSuccessStatusNon200(int code, String message) {
                        super.onSuccessStatusNon200(code, message);
                        if (isOnScreen) {
                            isOnProcess = false;
                            pendingProceed = false;


                            // Code 651 only marks the buyer as unlinked locally, so the next
                            // proceed opens the connect dialog. Any other code disables the
                            // wallet, clears the selection whatever mode it was, and shows a hint
                            // with the error text.
                            if (code == 651) {
                                if (checkoutPayment != null && checkoutPayment.getFCDetails() != null) {
                                    checkoutPayment.getFCDetails().setBuyerFCEnabled(false);
                                }
                            } else {
                                try {
                                    JSONObject jsonObject = new JSONObject();
                                    jsonObject.put(AnalyticsKeys.LABEL, "Freecharge Wallet Balance");
                                    CommonUtils.trackEvent(contextActivity, jsonObject, AnalyticsEvents.FREECHARGE_BALANCE_ERROR);
                                } catch (Exception ignore) {
                                }

                                freechargeEnabled = false;
                                selectedPaymentMode = 0;
                                pendingProceed = false;
                                showFreeChargeHint("Unable to retrieve your FreeCharge balance");
                            }
                        }
                    }

                    // Stores the balance here and on the host, shows it only when it is above
                    // zero, and continues into validation only when a proceed is pending.
                    protected void handleWalletBalance(GetBalanceModal modal) {
                        if (!isOnScreen) {
                            pendingProceed = false;
                            return;
                        }
                        if (modal == null) {
                            pendingProceed = false;
                            return;
                        }
                        isOnProcess = false;
                        walletBalance = modal;
                        checkoutActivity.balance = modal;
                        if (walletBalance != null && walletBalance.getBalance() != null) {
                            tvBalance.setText(CommonUtils.formatPrice(walletBalance.getBalance().getWalletBalance()));
                            if (CommonUtils.parseDoubleSafe(walletBalance.getBalance().getWalletBalance()) > 0) {
                                tvBalance.setVisibility(View.VISIBLE);
                            }
                        }
                        if (pendingProceed) validateFreechargeWallet();
                        else pendingProceed = false;
                    }
                });
    }

    /**
     * Sets the disabled icon on each mode that is off. For the wallet it also shows the hint and
     * support row, picking the text in this order: a non-blank hint argument; then the shop
     * message when the seller has the wallet off; otherwise the validation error text, or the shop
     * message if there is none.
     */
    private void showFreeChargeHint(String hint) {
        if (!codEnabled) {
            cashOnDeliverySelectIv.setImageResource(R.drawable.x_icon_checkout7);
        }
        if (!creditCardEnabled) {
            creditCardSelectIv.setImageResource(R.drawable.x_icon_checkout7);
        }
        if (!freechargeEnabled) {
            tvFreechargeHint.setVisibility(View.VISIBLE);
            freechargeSupportLyt.setVisibility(View.VISIBLE);
            freechargeSelectIv.setImageResource(R.drawable.x_icon_checkout7);
            if (hint != null && hint.trim().length() > 0) {
                // The hint is wrapped in two colored spans and rendered with Html.fromHtml.
                String html = "<font color=#8A000000>" + hint + " - </font><font color=#E45B42><b> \n Learn More</b></font> ";
                tvFreechargeHint.setText(Html.fromHtml(html));
            } else if (checkoutPayment != null && checkoutPayment.getFCDetails() != null && !checkoutPayment.getFCDetails().isSellerFCEnabled()) {
                String html = "<font color=#8A000000>" +
                        "FreeCharge payment is not available for this shop" +
                        " - " + "</font>" +
                        "<font color=#E45B42> <b>" +
                        "\n Learn More" + "</b></font> ";
                tvFreechargeHint.setText(Html.fromHtml(html));
            } else {
                String html = "<font color=#8A000000>" +
                        ((validity != null && validity.getErrors() != null && validity.getErrors().trim().length() > 0) ? validity.getErrors() : "FreeCharge payment is not available for this shop") +
                        " - </font><font color=#E45B42><b> \n Learn More</b></font> ";
                tvFreechargeHint.setText(Html.fromHtml(html));
            }
        }
    }

    /**
     * Places the order when the balance covers the total, e.g. 600.0 against 580.0. It also places
     * it when the balance falls short, unless skipBalanceCheck is set; with the flag set and a
     * short balance such as 300.0, nothing happens and no message is shown.
     */
    private void checkWalletBalance() {
        if (walletBalance != null && walletBalance.getBalance() != null) {
            if (CommonUtils.parseDoubleSafe(walletBalance.getBalance().getWalletBalance()) >= CommonUtils.parseDoubleSafe(totalPrice)) {
                placeOrder();
            } else if (checkoutActivity != null && !skipBalanceCheck) {
                placeOrder();
            }
        }
    }

    /**
     * Records the chosen mode for analytics, then hands mode, total and response to the host and
     * moves to the summary step. Any mode other than 1 or 2 is reported as cash on delivery.
     */
    private void placeOrder() {
        if (checkoutActivity != null) {
            try {
                JSONObject jsonObject = checkoutActivity.jsonObject;
                jsonObject.put(AnalyticsKeys.COD_AVAILABLE, codEnabled);
                jsonObject.put(AnalyticsKeys.FREECHARGE_ENABLED, freechargeEnabled);
                if (checkoutPayment.getFCDetails() != null) {
                    jsonObject.put(AnalyticsKeys.BUYER_FREECHARGE_LINKED, checkoutPayment.getFCDetails().isBuyerFCEnabled());
                }
                if (selectedPaymentMode == 1) {
                    jsonObject.put(AnalyticsKeys.PAYMENT_MODE, "Freecharge");
                } else if (selectedPaymentMode == 2) {
                    jsonObject.put(AnalyticsKeys.PAYMENT_MODE, "Instamojo");
                } else {
                    jsonObject.put(AnalyticsKeys.PAYMENT_MODE, "COD");
                }

                CommonUtils.trackEvent(contextActivity, jsonObject, AnalyticsEvents.PAYMENT_STEP);
            } catch (Exception ignore) {
            }
            checkoutActivity.pendingCount = selectedPaymentMode;
            // referenceId receives the total price string, including shipping and any
            // cash-on-delivery charge.
            checkoutActivity.referenceId = totalPrice;
            checkoutActivity.checkoutPayment = checkoutPayment;
            checkoutActivity.showSummaryStep();
        }
    }

    /**
     * Rebuilds totalPrice as unit price times quantity plus per-unit shipping times quantity:
     * price "250", quantity 2 and shipping 20 give 500.0 + 40.0 = "540.0". Shipping of zero or
     * less, or a missing response, leaves the plain product total.
     */
    private void updatePriceWithShipping() {
        totalPrice = "" + CommonUtils.parseDoubleSafe(checkoutActivity.product.getApplicablePrice()) * checkoutActivity.quantity;
        if (checkoutPayment != null && checkoutPayment.getShippingCharges() > 0) {
            totalPrice = "" + (CommonUtils.parseDoubleSafe(totalPrice) + checkoutPayment.getShippingCharges() * checkoutActivity.quantity);
        }
        priceTv.setText("Price : " + CommonUtils.formatPrice(totalPrice));
    }

    /**
     * Adds the cash-on-delivery charge once per order, not per unit, so 540.0 with a charge of 30
     * becomes "570.0". This is only reached with codEnabled, which is set only after
     * checkoutPayment is stored.
     */
    private void addCodCharges() {
        if (checkoutPayment.getCodDetails() != null && checkoutPayment.getCodDetails().getCodCharges() > 0) {
            totalPrice = "" + (CommonUtils.parseDoubleSafe(totalPrice) + checkoutPayment.getCodDetails().getCodCharges());
            priceTv.setText("Price : " + CommonUtils.formatPrice(totalPrice));
        }
        priceTv.setText("Price : " + CommonUtils.formatPrice(totalPrice));
    }

    /**
     * Bound to the support row shown with the wallet hint; opens the learn-more page in a web
     * view.
     */
    @OnClick(R.id.freecharge_support_lyt)
    public void onClick() {
        if (checkoutActivity != null) {
            checkoutActivity.switchActivity(ActivityWebView.class, false, new IntentArgsSetter() {
                @Override
                public void setArgsIntent(Intent intent) {
                    intent.putExtra("TITLE", "Unable to transact on FC");
                    intent.putExtra("LINKURL", getResources().getString(R.string.free_charge_learn_more_link));
                }
            });
        }
    }

    /**
     * Asks the server whether a wallet payment of the current totalPrice is possible for this
     * buyer and seller. The amount is read at call time, so it includes whatever charges the last
     * price update added. Success goes to handleValidityResponse; failures clear pendingProceed
     * and record analytics.
     */
    private void validateFreechargeWallet() {
        if (!CommonUtils.checkInternetAndNotify(contextActivity)) return;
        if (checkoutActivity == null) return;

        CommonUtils.trackLegacyAction(AnalyticsEvents.FREECHARGE_VALIDITY);

        isOnProcess = true;
        HashMap<String, Object> reqBody = new HashMap<>();
        reqBody.put("buyerId", sharedPrefs.getValue("USERID", ""));
        reqBody.put("sellerId", checkoutActivity.sellerId);
        reqBody.put("amount", totalPrice);
        // Device details come from CommonUtils.buildDeviceInfoMap and travel as a nested map.
        reqBody.put("device", CommonUtils.buildDeviceInfoMap(contextActivity));

        ApiClient.getService(sharedPrefs).createFcTransaction(reqBody)
                .enqueue(new ApiCallback(contextActivity, true, false, ApiConstants.FREECHARGE_VALIDITY, "blocking") {
                    @Override
                    protected void onSuccessStatus200(Object modal) {
                        handleValidityResponse((ValidityResponse) modal);
                    }

                    @Override
                    protected void onSuccessStatus200Null() {
                        if (isOnScreen) {
                            isOnProcess = false;
                            pendingProceed = false;
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        super.onFailure(call, t);

                        if (isOnScreen) {
                            isOnProcess = false;
                            pendingProceed = false;
                            try {
                                JSONObject jsonObject = checkoutActivity.jsonObject;

                                if (walletBalance != null && walletBalance.getBalance() != null) {
                                    jsonObject.put(AnalyticsKeys.WALLET_BALANCE, walletBalance.getBalance().getWalletBalance());
                                }

                                // Every transport failure is recorded with the status "Timeout",
                                // whatever the throwable.
                                jsonObject.put(AnalyticsKeys.VALIDITY_STATUS, "Timeout");
                                if (t != null && t.getMessage() != null) {
                                    jsonObject.put(AnalyticsKeys.ERROR_MESSAGE, t.getMessage());
                                }

                                CommonUtils.trackEvent(contextActivity, jsonObject, AnalyticsEvents.FREECHARGE_VALIDITY);
                            } catch (Exception ignore) {
                            }

                        }
                    }

                    @Override
                    protected void onSuccessStatusNon200(int code, String message) {
                        super.onSuccessStatusNon200(code, message);
                        if (isOnScreen) {
                            pendingProceed = false;
                            isOnProcess = false;

                            try {
                                JSONObject jsonObject = checkoutActivity.jsonObject;

                                if (walletBalance != null && walletBalance.getBalance() != null) {
                                    jsonObject.put(AnalyticsKeys.WALLET_BALANCE, walletBalance.getBalance().getWalletBalance());
                                }

                                jsonObject.put(AnalyticsKeys.VALIDITY_STATUS, "Invalid");
                                jsonObject.put(AnalyticsKeys.ERROR_CODE, code);
                                jsonObject.put(AnalyticsKeys.ERROR_MESSAGE, message);

                                CommonUtils.trackEvent(contextActivity, jsonObject, AnalyticsEvents.FREECHARGE_VALIDITY);
                            } catch (Exception ignore) {
                            }

                            CommonUtils.showMessage(code, message, contextActivity);
                        }
                    }

                    // isOnProcess is cleared even when the fragment is off screen. Only the value
                    // "ALLOW" keeps the wallet; anything else, or null, disables it, drops mode 1
                    // while keeping another selected mode, and shows the hint. On "ALLOW" the
                    // guarantee row is updated and selectFreecharge switches the selection to mode
                    // 1, even if another mode was chosen meanwhile; a pending proceed then
                    // continues to checkWalletBalance.
                    protected void handleValidityResponse(ValidityResponse modal) {
                        isOnProcess = false;

                        if (!isOnScreen) return;
                        if (modal == null || modal.getValidityResponse() == null) return;

                        validity = modal.getValidityResponse();
                        if (validity == null) return;

                        if (validity.isTransactionPossible() == null || !validity.isTransactionPossible().equals("ALLOW")) {
                            freechargeEnabled = false;
                            if (selectedPaymentMode == 1) {
                                selectedPaymentMode = 0;
                            }
                            pendingProceed = false;
                            showFreeChargeHint(null);
                        } else {
                            if (checkoutPayment != null && checkoutPayment.isAlmevoGuranteeAvailable()) {
                                garantiLayout.setVisibility(View.VISIBLE);
                            } else {
                                garantiLayout.setVisibility(View.GONE);
                            }
                            selectFreecharge();
                            if (pendingProceed) {
                                checkWalletBalance();
                            }
                        }


                        try {
                            JSONObject jsonObject = checkoutActivity.jsonObject;

                            if (walletBalance != null && walletBalance.getBalance() != null) {
                                jsonObject.put(AnalyticsKeys.WALLET_BALANCE, walletBalance.getBalance().getWalletBalance());
                            }

                            if (freechargeEnabled) {
                                jsonObject.put(AnalyticsKeys.VALIDITY_STATUS, "Valid");
                            } else {
                                jsonObject.put(AnalyticsKeys.VALIDITY_STATUS, "Invalid");
                            }

                            CommonUtils.trackEvent(contextActivity, jsonObject, AnalyticsEvents.FREECHARGE_VALIDITY);
                        } catch (Exception ignore) {
                        }

                        // Validation can switch off the last available mode, so the no-payment
                        // dialog is checked again here.
                        if (!freechargeEnabled && !codEnabled && !creditCardEnabled) {
                            showPaymentNotAvailableDialog();
                        }
                    }
                });
    }

    /**
     * Shows the connect prompt. Only its proceed button is wired; it starts the verification
     * activity with request code 102, whose result arrives in this fragment's onActivityResult.
     * Dismissing the dialog any other way leaves the flow stopped.
     */
    void showFreeChargeConnectDialog() {
        try {
            JSONObject jsonObject = checkoutActivity.jsonObject;
            CommonUtils.trackEvent(contextActivity, jsonObject, AnalyticsEvents.FREECHARGE_CONNECT_PROMPT);
        } catch (Exception ignore) {
        }
        final Dialog dialog = new Dialog(contextActivity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        // The transparent background lets the layout's own shape show instead of the default
        // window frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.setContentView(R.layout.dialog_freecharge_connect);
        {
            ButterKnife.findById(dialog, R.id.button_proceed).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();

                    Intent intent = new Intent(contextActivity, ActivityFreeChargeVerfication.class);
                    startActivityForResult(intent, 102);
                }
            });
        }

        dialog.show();
    }

    /**
     * Dialog shown when none of FreeCharge, cash on delivery or credit card is available.
     */
    private void showPaymentNotAvailableDialog() {
        // Measures the visible display frame of the host window so the dialog can be sized to 84%
        // of it; e.g. a 1080 by 1920 frame gives 907 by 1612 after truncation.
        Rect rect = new Rect();
        Window window = checkoutActivity.getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(rect);
        final Dialog dialog = new Dialog(contextActivity);
        // Not cancelable, so only the chat or back button closes it.
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        LayoutInflater layoutInflater = LayoutInflater.from(contextActivity);
        View promptView = layoutInflater.inflate(R.layout.dialog_payment_not_available, null);
        TextView chat = ButterKnife.findById(promptView, R.id.chat);
        TextView back = ButterKnife.findById(promptView, R.id.back);
        chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The chat screen gets the seller id as its target user.
                if (isOnScreen && checkoutActivity != null) {
                    checkoutActivity.switchActivity(ActivityChat4.class, true, new IntentArgsSetter() {
                        @Override
                        public void setArgsIntent(Intent intent) {
                            intent.putExtra("KEY_INTENT_TARGET_USER_ID", checkoutActivity.sellerId);
                        }
                    });
                    try {
                        ActivityChat4.sendEvent(contextActivity, "Checkout", "Others", null, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Back finishes the host activity and so leaves checkout.
                if (isOnScreen) contextActivity.finish();
            }
        });
        dialog.setContentView(promptView);
        dialog.getWindow().setLayout((int) (rect.width() * 0.84), (int) (rect.height() * 0.84));
        dialog.show();
    }
}
