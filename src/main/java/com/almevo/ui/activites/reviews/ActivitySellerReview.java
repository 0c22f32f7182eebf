/*
 * Shows a form that rates, and optionally reviews, the seller of one order and sends it to the
 * server. viewInitialized reads the seller id, the seller name and a JSON-serialized Review from
 * the launch bundle. It closes the screen at once when no review arrives, and it pre-fills the
 * stars and text when the review already has a rating. Star taps set the shared rating field,
 * which updateRatingViews redraws. Submit calls reviewOrder only when a rating is selected.
 * isOnProcess blocks a second request until a callback clears it, and a successful response
 * returns the review text with RESULT_OK.
 */
package com.almevo.ui.activites.reviews;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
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

/**
 * Screen for rating the seller of an order.
 */

public class ActivitySellerReview extends BaseActivity {

    /**
     * Filled by ButterKnife.bind in onCreate through the matching view binder; the fields are null
     * before that call and after unbind.
     */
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
    @Bind(R.id.top_done_button)
    TextView top_done_button;
    @Bind(R.id.progress)
    ProgressWheel progress;
    /**
     * Parsed from the "REVIEW" extra; when it stays null, viewInitialized closes the screen.
     */
    Review review;
    /**
     * Zero means no star is chosen; star taps or an existing review set it to 1 to 5, and submit
     * is refused while it is still 0.
     */
    int rating = 0;
    /**
     * Kept so that showToast can update a visible toast instead of stacking new ones.
     */
    Toast toast;

    SharedPrefUtils sharedPrefs;
    /**
     * Set when the incoming review already carries a rating; it changes the title and adds userId
     * to the request.
     */
    boolean hasExistingRating = false;
    /**
     * Stays empty when there is no launch bundle, so the open event below still gets a value.
     */
    String sellerId = "";

    @Override
    protected int contentViewId() {
        return R.layout.activity_seller_review;
    }

    @Override
    protected void viewInitialized() {

        String sellerName = "";

        // The toolbar's done button is reused as the submit button for this screen.
        topLine.setVisibility(View.GONE);
        top_done_button.setText("SUBMIT");
        top_done_button.setVisibility(View.VISIBLE);

        sharedPrefs = SharedPrefUtils.getInstance(mContextActivity);
        if (intentBundle != null) {
            sellerId = intentBundle.getString(AnalyticsKeys.SELLER_ID);
            sellerName = intentBundle.getString("SELLERNAME");
            String reviewJsonStr = intentBundle.getString("REVIEW");
            if (reviewJsonStr != null) {
                // The TypeToken supplies the Review type to Gson; malformed JSON makes fromJson
                // throw here.
                review = JsonUtils.getGson().fromJson(reviewJsonStr, new TypeToken<Review>() {
                }.getType());
            }
        }
        // The open event is logged before the null check below, so it is sent even when the screen
        // closes straight away; tracking errors are swallowed so they cannot stop setup.
        try {
            JSONObject jsonAnalytics = new JSONObject();
            jsonAnalytics.put(AnalyticsKeys.SELLER_ID, sellerId);
            CommonUtils.trackEvent(mContextActivity, jsonAnalytics, AnalyticsEvents.SELLER_REVIEW_OPENED);
        } catch (Exception e) {
        }

        sellerNameTv.setText(sellerName);
        // finish alone does not stop this method, so the return keeps the code below from
        // dereferencing a null review.
        if (review == null) {
            finish();
            return;
        }

        // Starting state: hint layout shown, hint text and edit area hidden until a rating is
        // chosen.
        hintTv.setVisibility(View.GONE);
        hintLayout.setVisibility(View.VISIBLE);
        editLayout.setVisibility(View.GONE);
        textHeadeTitle.setText("Rate the Seller");
        if (review.getRating() > 0) {
            textHeadeTitle.setText("Edit Rating");
            hasExistingRating = true;
            if (review.getReview() != null) {
                inputReview.setText(review.getReview());
            }
            // For a fractional value the cast truncates, for example 4.6 becomes 4, which then
            // selects four stars.
            rating = (int) review.getRating();
            updateRatingViews();
        }

        // Without product info the product block keeps whatever the layout defines.
        if (review.getProductInfo() != null) {
            AppUtils.setText(review.getProductInfo().getName(), productNameTv);
            orderNumberTv.setText("Order # " + review.getOrderId());
            orderPriceTv.setText("Total " + CommonUtils.formatPrice(review.getTotalPrice()));
            ImageUtils.loadTransformedImage(mContextActivity, review.getProductInfo().getImage(), productImage, review.getProductInfo().getTransImg());
        }
        inputReview.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // warn about the remaining characters once close to the 1500 limit
                if (s != null && s.toString().length() > 1475) {
                    showToast((1500 - s.toString().length()) + " characters left");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs the binder that fills the @Bind fields and attaches the click listeners; a lookup
        // fails for any id not yet in the view hierarchy.
        ButterKnife.bind(this);
    }


    /**
     * The listed ids match exactly the views the binder gives listeners, so every click lands in
     * this switch.
     */
    @OnClick({R.id.back_button, R.id.rating1, R.id.rating2, R.id.rating3, R.id.rating4, R.id.rating5, R.id.top_done_button})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_done_button:
                // Submitting without a star only shows a prompt and keeps the screen open.
                if (rating > 0)
                    submitReview();
                else
                    AppUtils.showToast(mContextActivity, getResources().getString(R.string.pls_select_rating));
                break;

            case R.id.back_button:
                finish();
                break;
            case R.id.rating1:
                // Each star sets the rating to its own position and then redraws.
                rating = 1;
                updateRatingViews();
                break;
            case R.id.rating2:
                rating = 2;
                updateRatingViews();
                break;
            case R.id.rating3:
                rating = 3;
                updateRatingViews();
                break;
            case R.id.rating4:
                rating = 4;
                updateRatingViews();
                break;
            case R.id.rating5:
                rating = 5;
                updateRatingViews();
                break;
            default:
                break;
        }
    }

    /**
     * Values 1 to 3 show the help_us_understand hint and 4 to 5 show tip_seller. Every value
     * reveals the edit area and hides the hint layout. A rating outside 1 to 5, including 0,
     * leaves all views unchanged.
     */
    private void updateRatingViews() {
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
        // isOnProcess is set before enqueue and cleared in the callbacks, so a second tap during a
        // request returns here.
        if (isOnProcess)
            return;

        // With no network the method returns without any message and without changing the views.
        if (CommonUtils.isNetworkAvailable(mContextActivity)) {

            isOnProcess = true;
            Call<Order> call = null;
            String tag = "";
            HashMap<String, Object> params = new HashMap<String, Object>();
            params.put("rating", rating);
            // The text is trimmed, so "  good " is sent as "good".
            params.put("review", inputReview.getText().toString().trim());

            // Both branches call the same endpoint with the same tag; the only difference is the
            // userId parameter, read from shared preferences with "" as the default.
            if (hasExistingRating) {
                params.put("userId", sharedPrefs.getValue("USERID", ""));
                call = ApiClient.getService(sharedPrefs).reviewOrder(review.getOrderId(), params);
                tag = ApiConstants.SELLER_REVIEW;
            } else {
                call = ApiClient.getService(sharedPrefs).reviewOrder(review.getOrderId(), params);
                tag = ApiConstants.SELLER_REVIEW;
            }

            // The submit button is replaced by the progress wheel until one of the callbacks
            // restores it.
            top_done_button.setVisibility(View.GONE);
            progress.setVisibility(View.VISIBLE);

            call.enqueue(new ApiCallback(mContextActivity, true, true, tag, "blocking") {

                @Override
                protected void onSuccessStatus200(Object object) {
                    // The cast assumes the response body is an Order; handleOrder does the rest.
                    handleOrder((Order) object);
                }

                @Override
                protected void onSuccessStatus200Null() {
                    // A 200 response with no body resets the state but sets no result, so the
                    // screen stays open.
                    isOnProcess = false;
                    if (isOnScreen) {
                        top_done_button.setVisibility(View.VISIBLE);
                        progress.setVisibility(View.GONE);
                    }
                }

                protected void handleOrder(Order order) {
                    // isOnProcess is always cleared, but views are touched only while isOnScreen
                    // is true.
                    isOnProcess = false;
                    if (isOnScreen) {
                        top_done_button.setVisibility(View.VISIBLE);
                        progress.setVisibility(View.GONE);
                    }
                    // The result is returned and the screen closed only for a non-null order while
                    // the screen is still shown.
                    if (isOnScreen && order != null && order != null) {
                        try {
                            JSONObject params = new JSONObject();
                            params.put(AnalyticsKeys.LABEL, "Seller Rating");
                            // REVIEW_LENGTH counts the trimmed text, for example "  good " counts
                            // as 4.
                            params.put(AnalyticsKeys.REVIEW_LENGTH, inputReview.getText().toString().trim().length());
                            if (hasExistingRating)
                                params.put(AnalyticsKeys.IS_EDIT, true);
                            else
                                params.put(AnalyticsKeys.IS_EDIT, false);
                            CommonUtils.trackEvent(mContextActivity, params, AnalyticsEvents.RATING_SUBMITTED);
                        } catch (Exception e) {
                        }
                        Bundle bundle = new Bundle();
                        // The caller receives the trimmed review under the "review" key together
                        // with RESULT_OK.
                        bundle.putString("review", inputReview.getText().toString().trim());
                        Intent intent = new Intent();
                        intent.putExtras(bundle);
                        ActivitySellerReview.this.setResult(RESULT_OK, intent);
                        finish();
                    }
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    // The base handling runs first; then the button and the processing flag are
                    // restored so the user can retry.
                    super.onFailure(call, t);
                    isOnProcess = false;
                    if (isOnScreen) {
                        top_done_button.setVisibility(View.VISIBLE);
                        progress.setVisibility(View.GONE);
                    }
                }

                @Override
                protected void onSuccessStatusNon200(int statusCode, String errorMsg) {
                    // Here isOnProcess is cleared only while the screen is shown, along with
                    // restoring the button and showing the server's message.
                    super.onSuccessStatusNon200(statusCode, errorMsg);
                    if (isOnScreen) {
                        top_done_button.setVisibility(View.VISIBLE);
                        progress.setVisibility(View.GONE);
                        isOnProcess = false;
                        CommonUtils.showMessage(statusCode, errorMsg, mContextActivity);
                        // Status 574 additionally logs the DUPLICATE_AWB event after the message
                        // is shown.
                        if (statusCode == 574) {
                            try {
                                JSONObject params = new JSONObject();
                                params.put(AnalyticsKeys.LABEL, "Duplicate AWB for different seller");
                                CommonUtils.trackEvent(mContextActivity, params, AnalyticsEvents.DUPLICATE_AWB);
                            } catch (Exception e) {
                            }
                        }
                    }
                }
            });
        }
    }


    /**
     * A toast that is still visible gets its text replaced in place, so fast typing near the limit
     * updates one toast instead of queueing many. Any exception in that check keeps the previous
     * toast object, which is still shown below.
     */
    public void showToast(String msg) {
        if (toast == null) {
            toast = Toast.makeText(mContextActivity, msg, Toast.LENGTH_SHORT);
        }
        try {
            if (toast.getView().isShown()) {
                toast.setText(msg);
            } else
                toast = Toast.makeText(mContextActivity, msg, Toast.LENGTH_SHORT);
        } catch (Exception e) {
        }
        try {
            // Showing is wrapped on its own, so a failure in the check above does not skip it.
            toast.show();
        } catch (Exception e) {
        }

    }
}
