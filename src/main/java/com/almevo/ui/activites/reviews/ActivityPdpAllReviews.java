/*
 * Shows a paged list of reviews in one of three modes, chosen from the launch extras: seller
 * reviews for a profile (ISPROFILE), the user's own reviews (ISMYREVIEWS), or product reviews
 * otherwise. viewInitialized reads the extras, sets the header, logs a screen event and calls
 * loadReviews. A scroll listener calls loadReviews again when the list end is reached. Each
 * response appends a page of up to 20 reviews to the shared reviews list, advances currentPage and
 * refreshes the adapter from that list. openReview starts a detail screen for a result. When that
 * screen returns success, paging restarts from page 0 and the activity later reports RESULT_OK to
 * its caller.
 */
package com.almevo.ui.activites.reviews;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.almevo.R;
import com.almevo.controller.adapters.reviews.AdapterPdpAllReviews;
import com.almevo.controller.api.ApiCallback;
import com.almevo.controller.api.ApiClient;
import com.almevo.controller.constants.AnalyticsEvents;
import com.almevo.controller.constants.AnalyticsKeys;
import com.almevo.controller.constants.ApiConstants;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.datamodals.FeedProduct;
import com.almevo.datamodals.Review;
import com.almevo.datamodals.responsemodal.GetReviewsResponse;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.modules.com.appbase.BaseActivity;
import com.almevo.ui.custom_views.ListSpacingDecoration;
import com.almevo.ui.custom_views.RotatingDotView;
import com.almevo.utility.CommonUtils;
import com.almevo.utility.JsonUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;

public class ActivityPdpAllReviews extends BaseActivity {

    AdapterPdpAllReviews adapter;
    @Bind(R.id.message_title)
    TextView messageTitle;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.progressBar)
    RotatingDotView progressBar;
    @Bind(R.id.loadmore_lyt)
    LinearLayout loadmoreLyt;
    @Bind(R.id.empty_image)
    ImageView emptyImage;
    @Bind(R.id.empty_tv)
    TextView emptyTv;
    @Bind(R.id.lyt_empty)
    LinearLayout lytEmpty;
    @Bind(R.id.overall_tv)
    TextView overallTv;
    @Bind(R.id.rate_tv)
    TextView rateTv;
    /**
     * Only decides whether an empty result shows the empty-state layout in modes other than my
     * reviews; see handleResponse.
     */
    boolean isReceivedReviews = false;

    /**
     * Holds every loaded page. handleResponse replaces it with a new list while isFirstPage is
     * set, so the adapter must be handed the current reference each time.
     */
    List<Review> reviews = new ArrayList<Review>();
    String sellerName = "";
    String userId = "";
    SharedPrefUtils sharedPrefUtils;
    /**
     * Stays true until a non-empty page arrives. onActivityResult resets it, so the next response
     * replaces the list instead of appending to it.
     */
    public boolean isFirstPage = true;
    /**
     * Zero-based page index sent with each request. It advances only after a non-empty page, so a
     * value of 0 also marks the first load for the header and footer logic.
     */
    int currentPage = 0;
    boolean isProfile = false;
    /**
     * Once an empty page has come back, this stops the scroll listener from requesting more.
     */
    private boolean hasMore = true;

    LinearLayoutManager layoutManager;
    /**
     * Scratch values that the scroll listener writes on each downward scroll.
     */
    int visibleItemCount;
    int totalItemCount;
    int firstVisibleItem;
    String reviewType = "";
    /**
     * Set once a review comes back from the detail screen; finishWithResult then reports
     * RESULT_OK.
     */
    boolean isReviewShared = false;
    public boolean isMyReviews = false;
    /**
     * Review count shown in the title. It starts from the TOTAL_COUNT extra, is replaced by the
     * server total on page 0 in my-reviews and profile modes, and drops by one when a rating
     * without text is shared.
     */
    int totalCount = 0;
    /**
     * Parsed from the PRODUCT extra and attached to a review before that review goes to the detail
     * screen. It stays null when the extra is absent.
     */
    FeedProduct product;

    @Override
    protected int contentViewId() {
        return R.layout.activity_pdp_all_reviews;
    }

    @Override
    protected void viewInitialized() {

        // Reset before the extras are read, so a missing bundle leaves a count of 0 and a rating
        // of 0, and that rating hides the rating views below.
        totalCount = 0;
        double rating = 0;
        if (intentBundle != null) {
            userId = intentBundle.getString("USERID");
            rating = intentBundle.getDouble("RATING");
            totalCount = intentBundle.getInt("TOTAL_COUNT");
            isProfile = intentBundle.getBoolean("ISPROFILE");
            sellerName = intentBundle.getString("SELLERNAME");
            isMyReviews = intentBundle.getBoolean("ISMYREVIEWS");
            isReceivedReviews = intentBundle.getBoolean("reviews_received");
            reviewType = intentBundle.getString(AnalyticsKeys.DIRECTION_FROM);
            String productJson = intentBundle.getString("PRODUCT");
            if (productJson != null) {
                Gson gson = JsonUtils.getGson();
                // The anonymous TypeToken subclass captures the FeedProduct type that Gson needs
                // for parsing.
                Type type = new TypeToken<FeedProduct>() {
                }.getType();
                product = gson.fromJson(productJson, type);
            }
        }

        // The overall rating is shown only in profile mode and only when it is positive. For
        // example, 4.5 shows it, while a rating of 0 or a product-mode launch hides both views.
        if (isProfile && rating > 0) {
            overallTv.setVisibility(View.VISIBLE);
            rateTv.setVisibility(View.VISIBLE);
            CommonUtils.setRatingView(rating, rateTv, mContextActivity);
        } else {
            overallTv.setVisibility(View.GONE);
            rateTv.setVisibility(View.GONE);
        }

        // Must be set before the analytics block reads the stored USERID and before loadReviews
        // builds the service.
        sharedPrefUtils = SharedPrefUtils.getInstance(mContextActivity);

        // Analytics event for the opened reviews screen
        try {
            JSONObject event = new JSONObject();
            event.put(AnalyticsKeys.DIRECTION_FROM, reviewType);
            if (isProfile) {
                // SELF is true when the stored USERID matches the profile being viewed.
                if (sharedPrefUtils.getValue("USERID", "").equals(userId)) {
                    event.put(AnalyticsKeys.SELF, true);
                } else {
                    event.put(AnalyticsKeys.SELF, false);
                }
                CommonUtils.trackEvent(mContextActivity, event, AnalyticsEvents.SELLER_REVIEWS_SCREEN);
            } else if (isMyReviews) {
                CommonUtils.trackEvent(mContextActivity, event, AnalyticsEvents.MY_REVIEWS_SCREEN);
            } else {
                CommonUtils.trackEvent(mContextActivity, event, AnalyticsEvents.PRODUCT_REVIEWS_SCREEN);
            }

        } catch (Exception e) {
        }

        // In my-reviews mode the title starts at a count of 0 until page 0 returns the server
        // total; the other modes use the count passed in.
        if (isMyReviews) {
            messageTitle.setText(CommonUtils.formatCountLabel(10, 0));
        } else {
            messageTitle.setText(CommonUtils.formatCountLabel(9, totalCount));
        }
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(getResources().getColor(R.color.violet_color));
        toolbar.setNavigationIcon(R.drawable.general_backbutton);
        setSupportActionBar(toolbar);

        // The layout manager is kept so the scroll listener can read the child and item counts.
        layoutManager = AppUtils.setupLinearLayout(mContextActivity, recyclerView, null);
        recyclerView.addItemDecoration(new ListSpacingDecoration(getResources().getDimensionPixelOffset(R.dimen.dp_12), false, true));
        // Requests page 0 before the scroll listener is attached.
        loadReviews();
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                // Only a downward scroll can reach the end of the list, so upward scrolls skip the
                // check.
                if (dy > 0) //check for scroll down
                {
                    visibleItemCount = layoutManager.getChildCount();
                    totalItemCount = layoutManager.getItemCount();
                    firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

                    // Loads the next page once the last item is visible. For example, 5 visible
                    // items starting at position 15 in a list of 20 give 20 >= 20. hasMore stops
                    // this after the last page, and isOnProcess stops it while a request is
                    // running.
                    if ((visibleItemCount + firstVisibleItem) >= totalItemCount && hasMore && !isOnProcess) {
                        loadReviews();
                    }
                }
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields through the generated ViewBinder.
        ButterKnife.bind(this);
    }

    private void loadReviews() {
        // Does nothing when offline or while a request is already running. isOnProcess is set here
        // and cleared in every callback branch, so at most one page request is in flight at a
        // time.
        if (CommonUtils.checkInternetAndNotify(mContextActivity) && !isOnProcess) {
            isOnProcess = true;
            // The load-more footer appears only when fetching pages after the first.
            if (currentPage > 0) {
                loadmoreLyt.setVisibility(View.VISIBLE);
            } else {
                loadmoreLyt.setVisibility(View.GONE);
            }
            Call<GetReviewsResponse> call;
            String apitag;
            // The modes are checked in order: profile comes before my reviews, which comes before
            // product reviews. Each call asks for 20 items of currentPage and passes userId as the
            // id.
            if (isProfile) {
                apitag = ApiConstants.SELLER_REVIEWS_API;
                call = ApiClient.getService(sharedPrefUtils).getUserReviews(userId, currentPage, 20);
            } else if (isMyReviews) {
                apitag = ApiConstants.REVIEWS_API;
                call = ApiClient.getService(sharedPrefUtils).getMyReviews(userId, currentPage, 20);
            } else {
                apitag = ApiConstants.REVIEWS_API;
                call = ApiClient.getService(sharedPrefUtils).getProductReviews(userId, currentPage, 20);
            }
            // The second argument is true only when page 0 is requested.
            ApiCallback apiCallback = new ApiCallback(mContextActivity, (currentPage == 0 ? true : false), true, apitag, "blocking") {
                @Override
                protected void onSuccessStatus200(Object responseBody) {
                    GetReviewsResponse response = (GetReviewsResponse) responseBody;
                    handleResponse(response);
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    super.onFailure(call, t);
                    // Clearing the busy flag lets a later scroll retry the same page, because
                    // currentPage was not advanced.
                    isOnProcess = false;
                    // View changes are made only while isOnScreen is set.
                    if (isOnScreen) {
                        loadmoreLyt.setVisibility(View.GONE);
                    }
                }

                protected void handleResponse(GetReviewsResponse response) {
                    // Cleared first so the busy flag is reset even when the response or its list
                    // is null.
                    isOnProcess = false;
                    if (isOnScreen && response != null) {
                        loadmoreLyt.setVisibility(View.GONE);
                        if (response.getReviews() != null) {
                            // After a refresh from onActivityResult, this drops the old pages so
                            // the new page 0 replaces them.
                            if (isFirstPage)
                                reviews = new ArrayList<>();
                            if (response.getReviews().size() > 0) {
                                isFirstPage = false;
                            }

                            // An empty page ends paging. Only a review shared from the detail
                            // screen sets hasMore back to true.
                            if (response.getReviews().size() <= 0)
                                hasMore = false;
                            // The server total overwrites totalCount only on page 0 and only in
                            // my-reviews or profile mode. In profile mode the label also differs
                            // when userId matches the stored user, compared case-insensitively.
                            if ((isMyReviews || isProfile) && currentPage == 0) {
                                totalCount = response.getTotalReviews();
                                if (isMyReviews) {
                                    messageTitle.setText(CommonUtils.formatCountLabel(10, response.getTotalReviews()));
                                } else {
                                    if (userId.equalsIgnoreCase(sharedPrefUtils.getValue("USERID", ""))) {
                                        messageTitle.setText(CommonUtils.formatCountLabel(11, response.getTotalReviews()));
                                    } else {
                                        messageTitle.setText(CommonUtils.formatCountLabel(9, response.getTotalReviews()));
                                    }
                                }
                            }
                            // Advances only on a non-empty page. For example, 20 reviews move the
                            // index from 0 to 1, so the next request asks for page 1, while an
                            // empty page leaves the index unchanged.
                            if (response.getReviews().size() > 0) {
                                currentPage++;
                            }
                            reviews.addAll(response.getReviews());
                            updateAdapter();
                            // With no reviews, the empty layout is shown only in my-reviews mode
                            // or when reviews_received was set; in other modes lytEmpty keeps its
                            // current visibility.
                            if (reviews != null && reviews.size() > 0) {
                                lytEmpty.setVisibility(View.GONE);
                            } else {
                                if (isMyReviews) {
                                    lytEmpty.setVisibility(View.VISIBLE);
                                    CommonUtils.decodeScaledBitmap(getResources(), R.drawable.android_x3_icons_40, emptyImage);
                                    emptyTv.setText(getResources().getString(R.string.my_reviews_empty));
                                } else if (isReceivedReviews) {
                                    lytEmpty.setVisibility(View.VISIBLE);
                                    CommonUtils.decodeScaledBitmap(getResources(), R.drawable.android_x3_icons_40, emptyImage);
                                    emptyTv.setText(getResources().getString(R.string.sellers_reviews_empty));
                                }
                            }

                        }
                    }
                }

                @Override
                protected void onSuccessStatus200Null() {

                    // A 200 response with no body still releases the busy flag and hides the
                    // footer, without touching the list or the paging state.
                    isOnProcess = false;
                    if (isOnScreen) {
                        loadmoreLyt.setVisibility(View.GONE);
                    }
                }

                @Override
                protected void onSuccessStatusNon200(int errorCode, String msg) {
                    // The paging state is kept, so the same page is requested again on the next
                    // trigger.
                    super.onSuccessStatusNon200(errorCode, msg);
                    isOnProcess = false;
                    if (isOnScreen) {
                        loadmoreLyt.setVisibility(View.GONE);
                        CommonUtils.showMessage(errorCode, msg, mContextActivity);
                    }
                }
            };
            call.enqueue(apiCallback);
        }
    }


    /**
     * Creates and attaches the adapter on the first response. Later calls pass the reviews list
     * again, because handleResponse may have replaced it with a new list.
     */
    private void updateAdapter() {
        if (adapter == null) {
            adapter = new AdapterPdpAllReviews(mContextActivity, isProfile);
            adapter.setReviews(reviews);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.setReviews(reviews);
        }
    }

    /**
     * Ignores positions past the end of the loaded list. The review is sent to
     * ActivitySellerReview as JSON, with the launch product attached first when one was passed in.
     * It also gets a DIRECTION_FROM label, chosen in the same mode order as loadReviews.
     * onActivityResult matches request code 5.
     */
    public void openReview(int position) {
        if (reviews.size() > position) {
            Bundle bundle = new Bundle();
            bundle.putString("SELLERNAME", sellerName);
            if (product != null) {
                reviews.get(position).setProductInfo(product);
            }
            bundle.putString("REVIEW", JsonUtils.getGson().toJson(reviews.get(position)));
            if (isProfile) {
                bundle.putString(AnalyticsKeys.DIRECTION_FROM, "Seller Reviews");
            } else if (isMyReviews) {
                bundle.putString(AnalyticsKeys.DIRECTION_FROM, "My Reviews");
            } else {
                bundle.putString(AnalyticsKeys.DIRECTION_FROM, "Product Reviews");
            }
            Intent intent = new Intent(mContextActivity, ActivitySellerReview.class);
            intent.putExtras(bundle);
            startActivityForResult(intent, 5);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The refresh runs only for an OK result with request code 5, the code used by openReview.
        if (requestCode == 5 && resultCode == RESULT_OK) {
            // Resets paging so that loadReviews fetches page 0 and handleResponse replaces the
            // list. This also reopens paging if an empty page had closed it.
            isFirstPage = true;
            currentPage = 0;
            hasMore = true;
            isReviewShared = true;
            String message1 = "";
            message1 = getResources().getString(R.string.your_review_has_been_shared);
            if (data != null && data.getExtras() != null) {
                String review = data.getExtras().getString("review");
                // A null or blank review extra counts as a rating-only share: the title count
                // drops by one, for example from 12 to 11, and the dialog shows the rating message
                // instead. Without extras, the count stays the same and the review message is
                // shown.
                if (review == null || review.trim().length() <= 0) {
                    totalCount--;
                    messageTitle.setText(CommonUtils.formatCountLabel(9, totalCount));
                    message1 = getResources().getString(R.string.your_rating_has_been_shared);
                }
            }
            CommonUtils.showInfoDialog(mContextActivity, message1, getResources().getString(R.string.okay));
            loadReviews();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up button finishes the same way as back, so a shared review is reported
        // either way.
        if (item.getItemId() == android.R.id.home) {
            finishWithResult();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        finishWithResult();
        super.onBackPressed();
    }

    /**
     * The launcher receives RESULT_OK only if a review was shared during this visit; otherwise no
     * result is set before finishing.
     */
    private void finishWithResult() {
        if (isReviewShared)
            setResult(RESULT_OK);
        finish();
    }
}
