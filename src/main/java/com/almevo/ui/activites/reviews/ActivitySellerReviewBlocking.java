/*
 * Screen where the user gives an order's seller a 1 to 5 rating with optional text and sends it to
 * the server. viewInitialized reads the order id, seller name and a JSON Review from the intent,
 * closes the screen when there is no review, and pre-fills rating and text when the review already
 * has a rating (edit mode). Taps on the rating views set the shared rating field and restyle the
 * stars. Submit sends rating and text through reviewOrder, while isOnProcess blocks a second
 * request until a callback clears it. A successful save shows a one-button dialog whose dismissal
 * closes the screen, and leaving with unsaved input goes through a discard prompt.
 */
package com.almevo.ui.activites.reviews;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.makeramen.roundedimageview.RoundedImageView;
import com.almevo.R;
import com.almevo.controller.api.ApiCallback;
import com.almevo.controller.api.ApiClient;
import com.almevo.controller.constants.AnalyticsEvents;
import com.almevo.controller.constants.AnalyticsKeys;
import com.almevo.controller.constants.ApiConstants;
import com.almevo.controller.listeners.DialogClickListener;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.datamodals.Review;
import com.almevo.datamodals.general_modal_inherit_db_table_modals.Order;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.modules.com.appbase.BaseActivity;
import com.almevo.modules.com.appbase.ImageUtils;
import com.almevo.ui.custom_views.ProgressWheel;
import com.almevo.utility.JsonUtils;
import com.almevo.utility.CommonUtils;

import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;

public class ActivitySellerReviewBlocking extends BaseActivity {

    @Bind(R.id.back_button)
    ImageButton backButton;
    @Bind(R.id.text_heade_title)
    TextView textHeadeTitle;
    @Bind(R.id.top_image)
    ImageView topImage;
    @Bind(R.id.custom_toolbar_inner)
    RelativeLayout customToolbarInner;
    @Bind(R.id.custom_toolbar_header)
    RelativeLayout customToolbarHeader;
    @Bind(R.id.top_line)
    View topLine;
    @Bind(R.id.rating1)
    TextView rating1;
    @Bind(R.id.rating2)
    TextView rating2;
    @Bind(R.id.rating3)
    TextView rating3;
    @Bind(R.id.rating4)
    TextView rating4;
    @Bind(R.id.rating5)
    TextView rating5;
    @Bind(R.id.custom_rating_bar)
    LinearLayout customRatingBar;
    @Bind(R.id.seller_name_tv)
    TextView sellerNameTv;
    @Bind(R.id.input_review)
    EditText inputReview;
    @Bind(R.id.edit_layout)
    LinearLayout editLayout;
    @Bind(R.id.product_image)
    RoundedImageView productImage;
    @Bind(R.id.product_name_tv)
    TextView productNameTv;
    @Bind(R.id.order_number_tv)
    TextView orderNumberTv;
    @Bind(R.id.order_price_tv)
    TextView orderPriceTv;
    @Bind(R.id.product_layout)
    LinearLayout productLayout;
    @Bind(R.id.tv_seller_based)
    TextView tvSellerBased;
    @Bind(R.id.tv_fist_pre)
    TextView tvFistPre;
    @Bind(R.id.hint_layout)
    LinearLayout hintLayout;
    @Bind(R.id.hint_tv)
    TextView hintTv;
    /**
     * A single Toast is reused by showToast, so repeated length warnings replace each other
     * instead of queuing up.
     */
    Toast toast;
    @Bind(R.id.submit_tv)
    TextView top_done_button;
    @Bind(R.id.progress)
    ProgressWheel progress;
    SharedPrefUtils prefUtils;
    /**
     * 0 means no star chosen yet; a tap sets 1 to 5. Submitting requires a value above 0.
     */
    int rating = 0;
    /**
     * Parsed from the intent's REVIEW string. It supplies the order id used in the request, and
     * when it is null the screen closes.
     */
    Review review;
    /**
     * True when the incoming review already had a rating. Then the request also carries userId,
     * and the success analytics event records IS_EDITED as true.
     */
    boolean editMode = false;
    /**
     * Taken from the intent and used only for the screen-opened analytics event.
     */
    String orderId="";

    @Override
    protected int contentViewId() {
        return R.layout.activity_seller_review_blocking;
    }

    @Override
    protected void viewInitialized() {
        String sellerName = "";
        // Hides the toolbar's top line and turns the submit view into a visible SUBMIT label
        // before any data is read.
        topLine.setVisibility(View.GONE);
        top_done_button.setText("SUBMIT");
        top_done_button.setVisibility(View.VISIBLE);
        prefUtils = SharedPrefUtils.getInstance(mContextActivity);
        // Without extras, sellerName stays empty and review stays null, which leads to finish
        // below.
        if (intentBundle != null) {
            orderId = intentBundle.getString(AnalyticsKeys.ORDER_ID);
            sellerName = intentBundle.getString("SELLERNAME");
            String jsonValue = intentBundle.getString("REVIEW");
            if (jsonValue != null) {
                // The TypeToken tells Gson to build a Review from the JSON string.
                review = JsonUtils.getGson().fromJson(jsonValue, new TypeToken<Review>() {
                }.getType());
            }
        }

        // Analytics failures are swallowed, so a tracking error never stops the screen from
        // opening.
        try {
            JSONObject json = new JSONObject();
            json.put(AnalyticsKeys.ORDER_ID, orderId);
            CommonUtils.trackEvent(mContextActivity, json, AnalyticsEvents.SELLER_REVIEW_SCREEN_OPENED);
        } catch (Exception e) {
        }
        sellerNameTv.setText(sellerName);
        // finish() does not end this method, so the touch listener further down is still attached
        // when the review is missing.
        if (review == null) {
            finish();
        } else {
            hintTv.setVisibility(View.GONE);
            hintLayout.setVisibility(View.GONE);
            editLayout.setVisibility(View.VISIBLE);
            textHeadeTitle.setText("Rate your Order");
            // An existing rating switches the screen into edit mode. The stored text is copied
            // into the input, the rating is restyled, and the int cast drops any fractional part.
            if (review.getRating() > 0) {
                textHeadeTitle.setText("Edit Rating");
                editMode = true;
                if (review.getReview() != null) {
                    inputReview.setText(review.getReview());
                }
                rating = (int) review.getRating();
                updateRatingStyle();
            }
            // The product block is filled only when product info is present; otherwise those views
            // keep their layout defaults.
            if (review.getProductInfo() != null) {
                AppUtils.setText(review.getProductInfo().getName(), productNameTv);
                orderNumberTv.setText("Order # " + review.getOrderId());
                orderPriceTv.setText("Total " + CommonUtils.formatPrice(review.getTotalPrice()));
                ImageUtils.loadTransformedSmallImage(mContextActivity, review.getProductInfo().getImage(), productImage, review.getProductInfo().getTransImg());
            }

            inputReview.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Warns only beyond 1475 characters, counting down to 1500. For example, 1480
                    // characters shows "20 characters left", and each further keystroke updates
                    // the same toast.
                    if (s != null && s.toString().length() > 1475) {
                        showToast((1500 - s.toString().length()) + " characters left");
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }


        // Lets the multi-line input scroll its own text inside a scrolling parent. Any touch tells
        // the parent not to steal the gesture, and lifting the finger gives control back.
        // Returning false keeps the EditText's normal touch handling for focus and cursor.
        inputReview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.input_review) {
                    // Disallow the touch request for parent scroll on touch of child view
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    // ACTION_MASK strips the pointer-index bits, so the check matches ACTION_UP
                    // whichever pointer produced the event.
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_UP:
                            // Allow the touch request for parent scroll on touch of child view
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                }
                return false;
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The generated binder throws if a required id is absent from the current view tree, so
        // this must run after super.onCreate.
        ButterKnife.bind(this);
    }


    /**
     * One handler serves all seven views. A rating tap overwrites any earlier choice, back goes
     * through canLeave, and submit requires a chosen rating.
     */
    @OnClick({R.id.back_button, R.id.rating1, R.id.rating2, R.id.rating3, R.id.rating4, R.id.rating5, R.id.submit_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.submit_tv:
                if (rating > 0) {
                    submitReview();
                } else {
                    // With no star chosen, only a message is shown and no request is sent.
                    AppUtils.showToast(mContextActivity, getResources().getString(R.string.pls_select_rating));
                }
                break;
            case R.id.back_button:
                if (canLeave()) {
                    finish();
                }
                break;
            case R.id.rating1:
                rating = 1;
                updateRatingStyle();
                break;
            case R.id.rating2:
                rating = 2;
                updateRatingStyle();
                break;
            case R.id.rating3:
                rating = 3;
                updateRatingStyle();
                break;
            case R.id.rating4:
                rating = 4;
                updateRatingStyle();
                break;
            case R.id.rating5:
                rating = 5;
                updateRatingStyle();
                break;
        }
    }

    /**
     * Maps the current rating to a star style and shows the input area with a hint. Ratings 1 to 3
     * show the help_us_understand text, 4 and 5 show tip_seller, and a rating of 0 changes
     * nothing.
     */
    private void updateRatingStyle() {
        if (rating == 1) {
            CommonUtils.selectOneStar(mContextActivity, rating1, rating2, rating3, rating4, rating5);
            editLayout.setVisibility(View.VISIBLE);
            hintLayout.setVisibility(View.GONE);
            hintTv.setVisibility(View.VISIBLE);
            hintTv.setText(getResources().getString(R.string.help_us_understand));
        } else if (rating == 2) {
            CommonUtils.selectTwoStars(mContextActivity, rating1, rating2, rating3, rating4, rating5);
            editLayout.setVisibility(View.VISIBLE);
            hintLayout.setVisibility(View.GONE);
            hintTv.setVisibility(View.VISIBLE);
            hintTv.setText(getResources().getString(R.string.help_us_understand));

        } else if (rating == 3) {
            CommonUtils.selectThreeStars(mContextActivity, rating1, rating2, rating3, rating4, rating5);
            editLayout.setVisibility(View.VISIBLE);
            hintLayout.setVisibility(View.GONE);
            hintTv.setVisibility(View.VISIBLE);
            hintTv.setText(getResources().getString(R.string.help_us_understand));

        } else if (rating == 4) {
            CommonUtils.selectFourStars(mContextActivity, rating1, rating2, rating3, rating4, rating5);
            editLayout.setVisibility(View.VISIBLE);
            hintLayout.setVisibility(View.GONE);
            hintTv.setVisibility(View.VISIBLE);
            hintTv.setText(getResources().getString(R.string.tip_seller));
        } else if (rating == 5) {
            CommonUtils.selectFiveStars(mContextActivity, rating1, rating2, rating3, rating4, rating5);
            editLayout.setVisibility(View.VISIBLE);
            hintLayout.setVisibility(View.GONE);
            hintTv.setVisibility(View.VISIBLE);
            hintTv.setText(getResources().getString(R.string.tip_seller));
        }
    }

    public void submitReview() {
        // Continues only when no submit is already running and the internet check passes. Setting
        // isOnProcess right away blocks a second tap until a callback clears it.
        if (!isOnProcess && CommonUtils.checkInternetAndNotify(mContextActivity)) {
            isOnProcess = true;
            HashMap<String, Object> params = new HashMap<>();
            params.put("rating", rating);
            // The text is trimmed and may be empty, which sends a rating without a written review.
            params.put("review", inputReview.getText().toString().trim());
            final String eventName;
            Call<Order> apiCall;
            // Both branches call the same endpoint with the same event name. Edit mode only adds
            // userId from preferences, which is an empty string when nothing is stored.
            if (editMode) {
                params.put("userId", prefUtils.getValue("USERID", ""));
                apiCall = ApiClient.getService(prefUtils).reviewOrder(review.getOrderId(), params);
                eventName = ApiConstants.SELLER_RATING;
            } else {
                apiCall = ApiClient.getService(prefUtils).reviewOrder(review.getOrderId(), params);
                eventName = ApiConstants.SELLER_RATING;
            }
            // The submit view is hidden behind the progress wheel until one of the callbacks below
            // restores it.
            top_done_button.setVisibility(View.GONE);
            progress.setVisibility(View.VISIBLE);
            apiCall.enqueue(new ApiCallback(mContextActivity, true, true, eventName, "blocking") {
                @Override
                protected void onSuccessStatus200(Object responseObject) {
                    Order responseResult = (Order) responseObject;
                    handleSubmitSuccess(responseResult);
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    super.onFailure(call, t);
                    isOnProcess = false;
                    if (isOnScreen){
                        top_done_button.setVisibility(View.VISIBLE);
                        progress.setVisibility(View.GONE);
                    }
                }

                // Clears the busy flag and restores the button, then, only while the screen is
                // showing and a result exists, logs the review length and edit flag. It then opens
                // the confirmation dialog, which closes the screen on dismiss.
                protected void handleSubmitSuccess(Order responseResult) {
                    isOnProcess = false;
                    if (isOnScreen) {
                        top_done_button.setVisibility(View.VISIBLE);
                        progress.setVisibility(View.GONE);
                    }
                    if (isOnScreen) {
                        if (responseResult != null) {
                            if (responseResult != null) {
                                try {
                                    JSONObject json = new JSONObject();
                                    json.put(AnalyticsKeys.EVENT_TYPE, "Seller Rating");
                                    json.put(AnalyticsKeys.REVIEW_LENGTH, inputReview.getText().toString().trim().length());
                                    if (editMode) {
                                        json.put(AnalyticsKeys.IS_EDITED, true);
                                    } else {
                                        json.put(AnalyticsKeys.IS_EDITED, false);

                                    }
                                    CommonUtils.trackEvent(mContextActivity, json, AnalyticsEvents.SELLER_RATING_SUBMITTED);
                                } catch (Exception e) {
                                }
                            }
                            String msg = getResources().getString(R.string.your_review_has_been_shared);
                            // An empty trimmed input picks the rating-only message; any text picks
                            // the review message.
                            if (inputReview.getText().toString().trim().length() <= 0) {
                                msg = getResources().getString(R.string.your_rating_has_been_shared);
                            }
                            showConfirmDialog(mContextActivity, msg, getResources().getString(R.string.okay));

                        }
                    }
                }

                @Override
                protected void onSuccessStatus200Null() {
                    isOnProcess = false;
                    if (isOnScreen) {
                        top_done_button.setVisibility(View.VISIBLE);
                        progress.setVisibility(View.GONE);
                    }
                }

                @Override
                protected void onSuccessStatusNon200(int resultCode, String message) {
                    // The base handling runs first, then the button is restored and the server
                    // message shown. isOnProcess is reset only inside the isOnScreen branch.
                    super.onSuccessStatusNon200(resultCode, message);
                    if (isOnScreen) {
                        top_done_button.setVisibility(View.VISIBLE);
                        progress.setVisibility(View.GONE);
                        isOnProcess = false;
                        CommonUtils.showMessage(resultCode, message, mContextActivity);
                        // Result code 574 additionally logs a SELLER_RATING_FAILED event with the
                        // event type given below.
                        if (resultCode == 574){
                            try {
                                JSONObject json = new JSONObject();
                                json.put(AnalyticsKeys.EVENT_TYPE, "Duplicate AWB for different seller");
                                CommonUtils.trackEvent(mContextActivity, json, AnalyticsEvents.SELLER_RATING_FAILED);
                            } catch (Exception e) {
                            }
                        }
                    }

                }
            });
        }
    }

    /**
     * If the current toast is still showing, only its text is replaced; otherwise a fresh toast is
     * made. An exception in that check is swallowed, and the existing toast is shown as it is.
     */
    public void showToast(String message) {
        if (toast == null) {
            toast = Toast.makeText(mContextActivity, message, Toast.LENGTH_SHORT);
        }
        try {
            if (toast.getView().isShown()) {
                toast.setText(message);
            } else {
                toast = Toast.makeText(mContextActivity, message, Toast.LENGTH_SHORT);
            }
        } catch (Exception e) {
        }
        try {
            toast.show();
        } catch (Exception e) {
        }
    }


    /**
     * Builds a one-button message dialog. context must be an Activity because of the cast. Any way
     * of dismissing it finishes the screen while it is showing.
     */
    void showConfirmDialog(Context context, String message, String buttonName) {
        Activity activity = (Activity) context;

        Rect displayRectangle = new Rect();
        Window window = activity.getWindow();
        // The visible display frame sizes the dialog to 84% each way. For example, 1080 by 1920
        // gives 907 by 1612 after the int casts.
        window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogView = inflater.inflate(R.layout.dialog_yes_no, null);

        TextView mainMessage = (TextView) ButterKnife.findById(dialogView, R.id.main_message);
        TextView buttonProceed = (TextView) ButterKnife.findById(dialogView, R.id.button_proceed);
        TextView buttonCancel = (TextView) ButterKnife.findById(dialogView, R.id.button_cancel);

        mainMessage.setText(message);
        buttonProceed.setText(buttonName);

        buttonProceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // INVISIBLE rather than GONE keeps the cancel button's space, so the layout keeps its
        // shape while only the confirm button can be used.
        buttonCancel.setVisibility(View.INVISIBLE);

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (isOnScreen) {
                    finish();
                }
            }
        });

        // The window is shown first, then given its content and size. The second show call applies
        // to the dialog that is already open and does not open another one.
        dialog.show();
        dialog.setContentView(dialogView);

        dialog.getWindow().setLayout((int) (displayRectangle.width() * 0.84), (int) (displayRectangle.height() * 0.84));
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        // System back follows the same rule as the toolbar back button.
        if (canLeave()) {
            super.onBackPressed();
        }
    }

    /**
     * Returns true only when the input is blank and no star is chosen. Otherwise it shows the
     * discard prompt and returns false, and the screen closes only if the prompt's listener
     * reports true. In edit mode the pre-filled rating is above 0, so the prompt always appears.
     */
    public boolean canLeave() {
        boolean status = false;
        if (inputReview.getText().toString().trim().length() <= 0 && rating<=0) {
            status = true;
        } else {
            CommonUtils.showYesNoDialog(mContextActivity, "", "Discard Review? All your changes will be lost", "CANCEL", "DISCARD", new DialogClickListener() {
                @Override
                public void clickonButton(boolean selectedButton) {
                    if (selectedButton) {
                        finish();
                    }
                }
            });
        }
        return status;
    }

}
