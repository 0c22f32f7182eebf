/*
 * Binds the rows of a social feed list, including posts with banners, tagged products, topics and
 * a last-comment preview, horizontal product and shop carousels, profile headers with follow
 * buttons, a swipeable deck of notification cards, and a few prompt rows. The class is abstract,
 * and subclasses create the holders and call the protected bind methods with each row's Feed and
 * adapter position. Click handlers read the row's position back from a view tag and look the feed
 * up in the shared feeds list, so they act on whatever row the recycled view now shows. State
 * shared across rows includes the liked-story ids mirrored in shared preferences, nested scroll
 * offsets keyed by row position, and a pending comment position that is set when the comments
 * screen opens and consumed when the caller reports the new count.
 */
package com.almevo.controller.adapters.feed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Parcelable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.almevo.R;
import com.almevo.chat_module_revamped.database.DBConnectionHelper;
import com.almevo.chat_module_revamped.database.Modal.db.DBModalNotifications;
import com.almevo.controller.api.AccountController;
import com.almevo.controller.constants.AnalyticsEvents;
import com.almevo.controller.constants.AnalyticsKeys;
import com.almevo.controller.listeners.StringCallback;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.datamodals.Feed;
import com.almevo.datamodals.FeedProduct;
import com.almevo.datamodals.Story;
import com.almevo.datamodals.Target;
import com.almevo.datamodals.Title;
import com.almevo.datamodals.general_modal_inherit_db_table_modals.User;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.modules.com.appbase.BaseActivity;
import com.almevo.modules.com.appbase.BaseViewHolder;
import com.almevo.modules.com.appbase.ImageUtils;
import com.almevo.modules.com.appbase.listeners.IntentArgsSetter;
import com.almevo.ui.activites.ActivityAddStory;
import com.almevo.ui.activites.ActivityComments;
import com.almevo.ui.activites.ActivityLikes;
import com.almevo.ui.activites.ActivityRecommendation;
import com.almevo.ui.activites.ActivityStory;
import com.almevo.ui.activites.onbording.ActivityCreateOtp;
import com.almevo.ui.activites.onbording.ActivitySelectYourInterest;
import com.almevo.ui.activites.profile.ActivityProfile;
import com.almevo.ui.custom_views.CustomTypefaceSpan;
import com.almevo.ui.custom_views.ProgressWheel;
import com.almevo.ui.custom_views.SwipeTouchUtils;
import com.almevo.ui.custom_views.simplelinkabletext.LinkableTextHelper;
import com.almevo.ui.custom_views.simplelinkabletext.LinkableTextView;
import com.almevo.ui.custom_views.swipecardsview.SwipeCardsView;
import com.almevo.ui.custom_views.swipecardsview.adapter.CardsAdapter;
import com.almevo.ui.fragments.FragmentFeed;
import com.almevo.utility.FeedTitleSpan;
import com.almevo.utility.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Holds the feed list and the per-row state that survives view recycling, such as scroll offsets,
 * liked ids and pending positions. Subclasses decide view types and holder creation, and the bind
 * methods here fill the holders and wire their clicks.
 */
public abstract class FeedBaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used to inflate views, load resources and start screens; applyTitleSpans casts it to
     * BaseActivity, so it must be an activity.
     */
    private final Context context;
    /**
     * The same list object the caller passed in, not a copy, so changes made by the caller or by
     * click handlers here are seen by every later bind and click.
     */
    protected final List<Feed> feeds;
    /**
     * Reassigned on every bindStoryHolder call, so it only describes the row currently being
     * bound; listeners look the story up again through the tag position instead of reading this
     * field.
     */
    Story currentStory;
    /**
     * Ids of stories the current user has liked. It is loaded from preferences in the constructor,
     * saved back on each like toggle and reloaded by refreshStoryLikes, and its membership decides
     * which like icon a story row shows.
     */
    public List<String> storyLikes = new ArrayList<>();
    /**
     * Saved layout-manager state of each nested horizontal list, keyed by the outer row position.
     * Product, featured, suggested-shop and topic lists all write into it from their scroll
     * listeners and restore from it on bind.
     */
    public HashMap<Integer, Parcelable> productScrollStates = new HashMap<>();
    /**
     * Index of the product inside a product row whose comments or seller were opened; -1 means
     * none. It is public so callers can set it, and updateCommentCount resets it to -1 after use.
     */
    public int selectedProductPosition = -1;
    LayoutInflater inflater;
    Typeface boldTypeface, mediumTypeface;
    SharedPrefUtils prefs;
    String currentUserId = "";
    /**
     * Created lazily on the first like or follow tap, then reused for later requests.
     */
    AccountController likeFollowController;
    /**
     * Rebuilt for every story banner from bannerWidth and the story's aspect ratio, so no row
     * depends on the value a previous row left here.
     */
    LinearLayout.LayoutParams bannerLayoutParams;
    RecyclerView recyclerView;
    /**
     * Passed on to every child adapter and to the like and follow requests.
     */
    boolean sendAnalytics = true;
    int feedSource = 0;
    /**
     * The 8 defaults are overwritten in the constructor with dimension values;
     * pendingCommentPosition is -1 while no comments screen is awaiting a result.
     */
    int topMargin = 8, sideMargin = 8, pendingCommentPosition = -1, bannerWidth = 0;
    BaseActivity activity;
    /**
     * The feed of the last tapped row; the IntentArgsSetter callbacks read it when they fill the
     * intent, so it must be set before switchActivity is called.
     */
    Feed selectedFeed;
    FragmentFeed feedFragment;


    /**
     * Result of like and unlike requests is ignored, because the like list, count and icon are
     * already updated locally before the request is sent.
     */
    StringCallback likeCallback = new StringCallback() {
        @Override
        public void onResult(String strResult) {
        }
    };

    /**
     * Result of follow and unfollow requests is ignored, because toggleFollow has already changed
     * the button and the model.
     */
    StringCallback followCallback = new StringCallback() {
        @Override
        public void onResult(String strResult) {
        }
    };

    /**
     * Reads everything the binds need once: fonts from asset paths held in string resources, the
     * inflater, the signed-in user id and the liked-story list. bannerWidth is the screen width
     * less two 16dp margins; for example a 1080 px screen with dp_16 at 48 px gives 1080 - 96 =
     * 984 px.
     */
    public FeedBaseAdapter(final Context context,
                           final List<Feed> feeds,
                           BaseActivity activity,
                           boolean sendAnalytics,
                           int feedSource,
                           FragmentFeed feedFragment,
                           RecyclerView recyclerView,
                           int screenWidth) {

        this.boldTypeface = Typeface.createFromAsset(context.getAssets(), context.getResources().getString(R.string.font_bold));
        this.mediumTypeface = Typeface.createFromAsset(context.getAssets(), context.getResources().getString(R.string.font_medium));
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.feeds = feeds;
        this.sendAnalytics = sendAnalytics;
        this.recyclerView = recyclerView;
        this.activity = activity;
        this.feedSource = feedSource;
        this.feedFragment = feedFragment;
        this.prefs = SharedPrefUtils.getInstance(context);
        // Stays empty when no user id is stored, so the "is this my own account" checks in
        // bindHeaderHolder never match.
        this.currentUserId = prefs.getValue("USERID", "");
        // The (int) cast applies to the dimension before the multiplication, so the fractional
        // pixel part is dropped once and then doubled.
        this.bannerWidth = screenWidth - (int) context.getResources().getDimension(R.dimen.dp_16) * 2;
        this.sideMargin = (int) context.getResources().getDimension(R.dimen.dp_16);
        this.topMargin = context.getResources().getDimensionPixelOffset(R.dimen.dp_16);

        // The preference may hold no list yet, and the later contains, add and remove calls need a
        // non-null list.
        storyLikes = prefs.getStoriesLikes();
        if (storyLikes == null) {
            storyLikes = new ArrayList<>();
        }
    }

    /**
     * Inflates against the parent for correct layout params but with attachToRoot false, since
     * RecyclerView attaches the row itself.
     */
    public View createView(int layoutId, ViewGroup parent) {
        final View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return view;
    }



    /**
     * Fills a horizontal carousel of a user's products. The whole bind is skipped when the feed,
     * its products or its user is null, and in that case the recycled holder keeps whatever the
     * previous row put in it. A "See All" link opens that user's profile.
     */
    protected void bindCreateProductHolder(FeedCreateProductHolder holder, Feed feed, final int position) {
        if (feed != null && feed.getProducts() != null && feed.getUser() != null) {
            // A fresh layout manager is set on every bind so the restore below starts from this
            // row's state and not from the recycled view's old scroll offset.
            holder.productRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

            // Restore the horizontal scroll position saved for this row
            if (productScrollStates.containsKey(position)) {
                Parcelable lastState = productScrollStates.get(position);
                if (lastState != null)
                    holder.productRecyclerView.getLayoutManager().onRestoreInstanceState(lastState);
            }

            // The tag carries the row position to the scroll listener, and clearing the old
            // listeners first keeps a recycled view from also saving its offsets under the
            // previous row's key.
            holder.productRecyclerView.setTag(position);
            holder.productRecyclerView.clearOnScrollListeners();
            holder.productRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // The position is read from the tag at scroll time, so the offset is stored
                    // under the row this view currently shows.
                    int position = (int) recyclerView.getTag();
                    Parcelable recyclerViewState = recyclerView.getLayoutManager().onSaveInstanceState();
                    productScrollStates.put(position, recyclerViewState);
                }
            });

            holder.productRecyclerView.setNestedScrollingEnabled(false);
            // The raw cast means the feed's product list must really be an ArrayList at run time,
            // or a ClassCastException is thrown here.
            holder.productRecyclerView.setAdapter(new AdapterAddedProducts(context, (ArrayList) feed.getProducts(), activity, sendAnalytics, feedSource, feed.getUser().getId(), this, position, feed.getUser()));


            // "See All" is shown only for five or more products; a row with 4 products hides it,
            // and one with 5 shows it.
            if (feed.getProducts() != null && feed.getProducts().size() >= 5) {
                holder.tv_more.setVisibility(View.VISIBLE);
                holder.tv_more.setTag(position);
                holder.tv_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (activity != null) {
                            // The list may have shrunk since the bind, so the tag position is
                            // checked against the current size before any lookup.
                            final int pos = (int) v.getTag();
                            if (feeds.size() > pos) {
                                if (feeds.get(pos).getUser() != null) {

                                    activity.switchActivity(ActivityProfile.class, false, new IntentArgsSetter() {
                                        @Override
                                        public void setArgsIntent(Intent intent) {
                                            try {
                                                JSONObject jsonObject = new JSONObject();
                                                // Analytics context travels to the profile screen as
                                                // a JSON string extra, and POSITION is 1-based, so
                                                // the first row reports 1. A failing JSON step is
                                                // swallowed so that the navigation still happens.
                                                jsonObject.put(AnalyticsKeys.SOURCE, "Feed");
                                                jsonObject.put(AnalyticsKeys.SECTION, CommonUtils.feedActionLabel(feeds.get(pos)));
                                                jsonObject.put(AnalyticsKeys.CLICK_TARGET, "See All");
                                                jsonObject.put(AnalyticsKeys.IS_SELF, false);
                                                jsonObject.put(AnalyticsKeys.POSITION, pos + 1);
                                                intent.putExtra("JSONOBJ", jsonObject.toString());
                                            } catch (Exception e) {

                                            }
                                            // Put outside the try so the profile id reaches the
                                            // intent even if the analytics JSON failed.
                                            intent.putExtra("SELECTDUSERID", feeds.get(pos).getUser().getId());
                                        }
                                    });
                                }
                            }
                        }
                    }
                });

            } else {
                holder.tv_more.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Starts the placeholder shimmer only when the row has a feed object; a null feed leaves the
     * animation as it was.
     */
    protected void bindLoadingProductHolder(FeedLoadingProductHolder holder, Feed feed, final int position) {
        if (feed != null) {
            holder.shimmerViewImage.startShimmerAnimation();
        }
    }


    /**
     * Same carousel mechanics as bindCreateProductHolder, with the featured-product adapter and
     * the feed verb passed in. Here "See All" opens a deep-link target instead of the profile
     * screen.
     */
    protected void bindFeatureProductHolder(FeedFeatureProductViewHolder holder, Feed feed, final int position) {
        if (feed != null && feed.getProducts() != null && feed.getUser() != null) {
            holder.productRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

            if (productScrollStates.containsKey(position)) {
                Parcelable lastState = productScrollStates.get(position);
                if (lastState != null)
                    holder.productRecyclerView.getLayoutManager().onRestoreInstanceState(lastState);
            }

            holder.productRecyclerView.setTag(position);
            holder.productRecyclerView.clearOnScrollListeners();
            holder.productRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    int position = (int) recyclerView.getTag();
                    Parcelable recyclerViewState = recyclerView.getLayoutManager().onSaveInstanceState();
                    productScrollStates.put(position, recyclerViewState);
                }
            });

            holder.productRecyclerView.setNestedScrollingEnabled(false);
            holder.productRecyclerView.setAdapter(new AdapterFeaturedProduct(context, (ArrayList) feed.getProducts(), activity, sendAnalytics, feedSource, this, position, feed.getVerb()));


            // Set before the visibility branch as well, so the tag is current even when the link
            // is hidden.
            holder.tv_more.setTag(position);
            if (feed.getProducts() != null && feed.getProducts().size() >= 5) {
                holder.tv_more.setVisibility(View.VISIBLE);
                holder.tv_more.setTag(position);
                holder.tv_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (activity != null) {

                            int pos = (int) v.getTag();
                            if (feeds.size() > pos) {
                                User user = feeds.get(pos).getUser();
                                try {
                                    if (user != null) {
                                        JSONObject jsonObject = new JSONObject();
                                        jsonObject.put(AnalyticsKeys.SOURCE, "Feed");
                                        String actual_target_id = "", targetType = "";

                                        // A FEATURE_PRODUCT row opens its collection, using an
                                        // empty id when the feed has no collection; any other verb
                                        // opens the feed user's profile. A null verb throws here
                                        // and the catch below swallows it, so the tap then does
                                        // nothing.
                                        if (feeds.get(pos).getVerb().equals("FEATURE_PRODUCT")) {
                                            actual_target_id = feeds.get(pos).getCollection() != null ? feeds.get(pos).getCollection().getId() : "";
                                            jsonObject.put(AnalyticsKeys.ENTITY_ID, actual_target_id);
                                            jsonObject.put(AnalyticsKeys.SECTION, CommonUtils.feedActionLabel(feeds.get(pos)));
                                            targetType = "collection";
                                        } else {
                                            actual_target_id = feeds.get(pos).getUser().getId();
                                            jsonObject.put(AnalyticsKeys.SECTION, CommonUtils.feedActionLabel(feeds.get(pos)));
                                            targetType = "profile";
                                        }

                                        jsonObject.put(AnalyticsKeys.CLICK_TARGET, "See All");
                                        jsonObject.put(AnalyticsKeys.IS_SELF, false);
                                        jsonObject.put(AnalyticsKeys.POSITION, pos + 1);

                                        // The target type string ("collection" or "profile") and
                                        // id decide where openDeepLinkTarget routes, and the JSON
                                        // carries the analytics context with it.
                                        CommonUtils.openDeepLinkTarget(targetType, actual_target_id, context, activity, null, jsonObject);
                                    }
                                } catch (Exception e) {
                                }
                            }
                        }
                    }
                });

            } else {
                holder.tv_more.setVisibility(View.GONE);
            }
        }
    }


    /**
     * A null shop list is treated as still loading, which shows the progress wheel and hides the
     * list; once the shops are set and the row is bound again, the list replaces the wheel. A
     * non-null empty list shows an empty carousel rather than the wheel.
     */
    protected void bindSuggestHolder(FeedSuggestViewHolder holder, Feed feed, final int position) {
        if (feed != null) {
            if (feed.getShops() == null) {
                holder.productRecyclerView.setVisibility(View.GONE);
                holder.progress_wheel.setVisibility(View.VISIBLE);

            } else {

                holder.productRecyclerView.setVisibility(View.VISIBLE);
                holder.progress_wheel.setVisibility(View.GONE);

                holder.productRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

                if (productScrollStates.containsKey(position)) {
                    Parcelable lastState = productScrollStates.get(position);
                    if (lastState != null)
                        holder.productRecyclerView.getLayoutManager().onRestoreInstanceState(lastState);
                }

                // Same tag-and-listener reset as in the product carousels, so offsets are saved
                // under this row's position only.
                holder.productRecyclerView.setTag(position);
                holder.productRecyclerView.clearOnScrollListeners();
                holder.productRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        int position = (int) recyclerView.getTag();
                        Parcelable recyclerViewState = recyclerView.getLayoutManager().onSaveInstanceState();
                        productScrollStates.put(position, recyclerViewState);
                    }
                });

                holder.productRecyclerView.setNestedScrollingEnabled(false);
                holder.productRecyclerView.setAdapter(new AdapterSuggestedShops(context, (ArrayList) feed.getShops(), activity, sendAnalytics, feedSource, this, position));

            }
        }
    }

    /**
     * Placeholder rows have nothing to fill.
     */
    protected void bindPlaceholderHolder(FeedPlaceholderHolder holder, Feed feed, Integer position) {
    }


    /**
     * Greets the user by the name stored in preferences; with no stored name the text reads
     * "Hello, .". The button hands control to the feed fragment and does nothing when there is no
     * fragment.
     */
    protected void bindOkGotItHolder(FeedOKGotItHolder holder, Feed feed, final int position) {
        holder.nameTv.setText("Hello, " + prefs.getValue("USER_NAME", "") + ".");

        holder.okgotitB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (feedFragment != null) {
                    feedFragment.onOkGotIt();
                }
            }
        });

    }

    /**
     * Shows a prompt to pick interests. A user who is not signed in ("SIGININ" false) is sent to
     * the OTP screen with the skip-user and interest flags, and a signed-in user goes straight to
     * interest selection with no extras.
     */
    protected void bindSelectInterestHolder(FeedSelectInterestHolder holder, Feed feed, final int position) {

        // The drawable is decoded scaled rather than set directly, presumably to limit the
        // bitmap's memory, then placed into the image view.
        CommonUtils.decodeScaledBitmap(context.getResources(), R.drawable.android_v18_icon_11, holder.imageview);

        holder.top_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!prefs.getValue("SIGININ", false)) {
                    activity.switchActivity(ActivityCreateOtp.class, false, new IntentArgsSetter() {
                        @Override
                        public void setArgsIntent(Intent intent) {
                            intent.putExtra("ISSKIPUSER", true);
                            intent.putExtra("ISINTERESTNEED", true);

                        }
                    });

                } else {
                    activity.switchActivity(ActivitySelectYourInterest.class, false, new IntentArgsSetter() {
                        @Override
                        public void setArgsIntent(Intent intent) {

                        }
                    });
                }
            }
        });
    }

    /**
     * Binds a row header in one of two modes. Rows whose main verb is "SUGGESTED" show only a
     * "view all" bar that opens recommendations; all others show the author's avatar, name or
     * linked title, a relative time and, when relevant, a follow button. The name and avatar both
     * open the profile of the story user when there is one, else of the feed user.
     */
    protected void bindHeaderHolder(final FeedHeaderHolder holder, final Feed feed, final int position) {
        holder.followTv.setTag(position);

        // Comparing a possibly null verb is guarded first, so headers without a main verb fall
        // into the profile mode.
        if (feed.getVerbMain() != null && feed.getVerbMain().equals("SUGGESTED")) {
            holder.profile_lyt.setVisibility(View.GONE);
            holder.suggestion_lyt.setVisibility(View.VISIBLE);

            holder.buttonViewall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (activity != null) {
                        activity.switchActivity(ActivityRecommendation.class, false);
                    }
                }
            });

        } else {
            holder.profile_lyt.setVisibility(View.VISIBLE);
            holder.suggestion_lyt.setVisibility(View.GONE);

            // The follow button is offered when the story author is not followed yet, or when the
            // feed itself asks for it through showFollowButton.
            if ((feed.getStoryUser() != null && !feed.getStoryUser().isFollowing()) || feed.isShowFollowButton()) {
                holder.followTv.setVisibility(View.VISIBLE);
                holder.followTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The branch between story user and feed user is decided by the feed
                        // captured at bind time, while the user itself is read from the list at
                        // the tagged position.
                        int pos = (int) v.getTag();
                        if (CommonUtils.checkInternetAndNotify(context) && feeds.get(pos).getUser() != null) {
                            try {
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put(AnalyticsKeys.SOURCE, "Feed");
                                jsonObject.put(AnalyticsKeys.SECTION, CommonUtils.feedActionLabel(feed));
                                jsonObject.put(AnalyticsKeys.CLICK_TARGET, "Button");
                                jsonObject.put(AnalyticsKeys.POSITION, pos + 1);

                                if (feed.getStoryUser() != null) {
                                    toggleFollow(feeds.get(pos).getStoryUser(), jsonObject, feeds.get(pos), (TextView) v);
                                } else {
                                    toggleFollow(feeds.get(pos).getUser(), jsonObject, feeds.get(pos), (TextView) v);
                                }

                            } catch (Exception e) {

                            }
                        }
                    }
                });

                // The button is reset to the "follow" look on every bind, because toggleFollow
                // changes the look of the recycled view directly and a reused holder would
                // otherwise keep the "following" style.
                holder.followTv.setTextColor(Color.WHITE);
                CommonUtils.setBackgroundResourceCompat(holder.followTv, R.drawable.rounded_corner_follow, context);
                holder.followTv.setText(context.getResources().getString(R.string.follow));


                // The button is hidden again for an author already followed or for the signed-in
                // user's own account; with no story user, only the feed user's id is compared.
                if (feed.getStoryUser() != null) {
                    if (feed.getStoryUser().isFollowing() || currentUserId.equals(feed.getStoryUser().getId()))
                        holder.followTv.setVisibility(View.GONE);
                } else if (feed.getUser() != null) {
                    if (currentUserId.equals(feed.getUser().getId()))
                        holder.followTv.setVisibility(View.GONE);
                }

            } else {
                holder.followTv.setVisibility(View.GONE);
            }

            holder.tvNameTitleFeedItemHeader.setTag(position);

            // With a story user the header shows that person's name in bold; otherwise it shows
            // the feed title in the medium font, with its clickable target spans, and the feed
            // user's avatar.
            if (feed.getStoryUser() != null) {
                holder.tvNameTitleFeedItemHeader.setTypeface(boldTypeface);
                AppUtils.setText(feed.getStoryUser().getName(), holder.tvNameTitleFeedItemHeader);
                CommonUtils.loadProfileImage(holder.ivThumbFeedItemHeader, holder.textEmptyProfilePic, feed.getStoryUser().getName(), feed.getStoryUser().getProfileImageUrl(), feed.getStoryUser().getId(), context, feed.getStoryUser().getTransImg());

                holder.tvNameTitleFeedItemHeader.setTag(position);
                holder.tvNameTitleFeedItemHeader.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = (int) v.getTag();
                        if (activity != null && feeds.size() > pos) {
                            activity.switchActivity(ActivityProfile.class, false, new IntentArgsSetter() {
                                @Override
                                public void setArgsIntent(Intent intent) {

                                    try {
                                        JSONObject jsonObject = new JSONObject();
                                        jsonObject.put(AnalyticsKeys.SOURCE, "Feed");
                                        jsonObject.put(AnalyticsKeys.SECTION, CommonUtils.feedActionLabel(feeds.get(pos)));
                                        jsonObject.put(AnalyticsKeys.CLICK_TARGET, "Object");
                                        jsonObject.put(AnalyticsKeys.IS_SELF, false);
                                        // POSITION here uses the bind-time position plus one,
                                        // while the feed looked up for the other keys comes from
                                        // the tagged position.
                                        jsonObject.put(AnalyticsKeys.POSITION, position + 1);
                                        if (feeds.get(pos).getStory() != null) {
                                            jsonObject.put(AnalyticsKeys.ENTITY_ID, feeds.get(pos).getStory().getId());
                                        }
                                        if (feeds.get(pos).getStory() != null && feeds.get(pos).getStory().getAdId() != null)
                                            jsonObject.put(AnalyticsKeys.AD_ID, feeds.get(pos).getStory().getAdId());
                                        intent.putExtra("JSONOBJ", jsonObject.toString());

                                    } catch (Exception e) {

                                    }

                                    // The profile to open prefers the story's author and falls
                                    // back to the feed user; with neither, no user id is put on
                                    // the intent.
                                    if (feeds.get(pos).getStoryUser() != null) {

                                        intent.putExtra("SELECTDUSERID", feeds.get(pos).getStoryUser().getId());
                                    } else if (feeds.get(pos).getUser() != null) {
                                        intent.putExtra("SELECTDUSERID", feeds.get(pos).getUser().getId());
                                    }
                                }
                            });
                        }
                    }
                });

            } else {
                holder.tvNameTitleFeedItemHeader.setTypeface(mediumTypeface);

                Title title = feed.getTitle();
                if (title != null) {
                    AppUtils.setText(title.getText(), holder.tvNameTitleFeedItemHeader);
                    // Black is the color for the linked parts of the title in headers;
                    // title-header rows pass the theme color instead.
                    applyTitleSpans(holder.tvNameTitleFeedItemHeader, feed, position, Color.BLACK);
                }


                // This branch reads the feed user without a null check, so a header without a
                // story user needs a feed user.
                CommonUtils.loadProfileImage(holder.ivThumbFeedItemHeader, holder.textEmptyProfilePic, feed.getUser().getName(), feed.getUser().getProfileImageUrl(), feed.getUser().getId(), context, feed.getUser().getTransImg());
            }

            holder.ivThumbFeedItemHeader.setTag(position);
            // Feed time is parsed to epoch millis and then shown as relative "time ago" text.
            AppUtils.setText(AppUtils.formatTimeAgo(CommonUtils.parseTimestampMillis(feed.getTime()), context), holder.tvAgoTimeFeedItemHeader);
            holder.ivThumbFeedItemHeader.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = (int) v.getTag();
                    if (activity != null && feeds.size() > pos) {
                        activity.switchActivity(ActivityProfile.class, false, new IntentArgsSetter() {
                            @Override
                            public void setArgsIntent(Intent intent) {

                                try {
                                    JSONObject jsonObject = new JSONObject();
                                    jsonObject.put(AnalyticsKeys.SOURCE, "Feed");
                                    jsonObject.put(AnalyticsKeys.SECTION, CommonUtils.feedActionLabel(feeds.get(pos)));
                                    jsonObject.put(AnalyticsKeys.CLICK_TARGET, "Thumbnail");
                                    jsonObject.put(AnalyticsKeys.IS_SELF, false);
                                    jsonObject.put(AnalyticsKeys.POSITION, position + 1);

                                    if (feeds.get(pos).getStory() != null) {
                                        jsonObject.put(AnalyticsKeys.ENTITY_ID, feeds.get(pos).getStory().getId());
                                    }

                                    if (feeds.get(pos).getStory() != null && feeds.get(pos).getStory().getAdId() != null)
                                        jsonObject.put(AnalyticsKeys.AD_ID, feeds.get(pos).getStory().getAdId());
                                    intent.putExtra("JSONOBJ", jsonObject.toString());

                                } catch (Exception e) {

                                }


                                if (feeds.get(pos).getStoryUser() != null) {
                                    intent.putExtra("SELECTDUSERID", feeds.get(pos).getStoryUser().getId());
                                } else if (feeds.get(pos).getUser() != null) {
                                    intent.putExtra("SELECTDUSERID", feeds.get(pos).getUser().getId());
                                }
                            }
                        });
                    }
                }
            });
        }
    }


    /**
     * An interest title, when present and not blank, is rendered as HTML and wins; otherwise the
     * plain feed title is shown with its target spans in the theme color. When neither exists, the
     * text view keeps whatever it showed before.
     */
    protected void bindTitleHeaderHolder(FeedTitleHeaderHolder holder, Feed feed, final int position) {
        if (feed.getInterestTitle() != null && feed.getInterestTitle().trim().length() > 0) {
            Spanned interest_title = Html.fromHtml(feed.getInterestTitle().trim());
            holder.tv_feed_message.setText(interest_title);
            holder.tv_feed_message.setVisibility(View.VISIBLE);
        } else {
            Title title = feed.getTitle();
            if (title != null) {
                AppUtils.setText(title.getText(), holder.tv_feed_message);
                applyTitleSpans(holder.tv_feed_message, feed, position, context.getResources().getColor(R.color.theme_color));
            }
        }
    }

    /**
     * Composer row showing the signed-in user's avatar from the stored name, image and id. A tap
     * starts the add-story screen directly through the context, with source and section extras
     * instead of a JSON object.
     */
    protected void bindNewPostHolder(FeedNewPostHolder holder, Feed feed, Integer position) {
        CommonUtils.loadProfileImage(holder.ivThumbFeedItemHeader, holder.textEmptyProfilePic, prefs.getValue("USER_NAME", ""), prefs.getValue("USER_IMAGE", ""), prefs.getValue("USERID", ""), context,null);
        holder.parentLyt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ActivityAddStory.class);
                intent.putExtra(AnalyticsKeys.SOURCE, "Feed");
                intent.putExtra(AnalyticsKeys.SECTION, "Composer");
                context.startActivity(intent);
            }
        });

        // The spacer view is shown only when the composer is the first row of the list.
        if (position == 0) {
            holder.dummy_view.setVisibility(View.VISIBLE);
        } else {
            holder.dummy_view.setVisibility(View.GONE);
        }

        // The preference flag "is_coupon_on" picks which of the two composer prompts is shown.
        if (prefs.getValue("is_coupon_on", false)) {
            holder.message_tv.setText(context.getResources().getString(R.string.write_a_post_about_new_product));
        } else {
            holder.message_tv.setText(context.getResources().getString(R.string.write_a_post_about_new_product1));
        }
    }

    /**
     * Binds the swipeable deck of notification cards held by the feed fragment, and does nothing
     * unless the fragment has at least one card. Swiped cards are queued in swipedNotifications
     * and only removed from the fragment's list at the next bind, which runs first here so the
     * counter and the new deck adapter skip cards already handled.
     */
    protected void bindCardHolder(final FeedCardHolder holder, Feed feed, final Integer position, final BaseActivity baseActivity) {

        if (feed != null && (feedFragment != null && feedFragment.cards != null && feedFragment.cards.size() > 0)) {
            // The touch listener and the dispatch listener below work together: while the deck is
            // touched, both the outer list and the fragment's frame are told not to intercept, so
            // horizontal swipes move cards instead of scrolling the feed.
            holder.swipeDeck.setOnTouchListener(SwipeTouchUtils.createTouchListener(baseActivity, feedFragment.getFrameLayout()));

            holder.swipeDeck.setTouchDispatchListener(new SwipeCardsView.TouchDispatchListener() {
                @Override
                public void onTouchDispatch(MotionEvent motionEvent) {
                    if (context != null && recyclerView != null) {
                        recyclerView.requestDisallowInterceptTouchEvent(true);
                        feedFragment.getFrameLayout().requestDisallowInterceptTouchEvent(true);
                    }
                }
            });

            removeSwipedNotifications();

            if (feedFragment != null) {
                // The counter shows the 1-based index of the top card: with cardCount 10 and 7
                // cards left it reads (10 - 7 + 1) = "4/10".
                holder.tv_card_count.setText((feedFragment.cardCount - feedFragment.cards.size() + 1) + "/" + feedFragment.cardCount);
            }

            // Registers the views the deck uses as left and right swipe indicators.
            holder.swipeDeck.setLeftImage(R.id.left);
            holder.swipeDeck.setRightImage(R.id.right);

            // The adapter is given the fragment's own card list, so it sees removals made by
            // removeSwipedNotifications.
            final CardsAdapter cardsAdapter = new CardsAdapter(feedFragment.cards, context, feedFragment);
            holder.swipeDeck.setAdapter(cardsAdapter);
            holder.swipeDeck.setCardsSlideListener(new SwipeCardsView.CardsSlideListener() {
                @Override
                public void onCardChanged(int position) {
                }

                @Override
                public void onCardSwiped(int position, SwipeCardsView.SwipeDirection direction, boolean run_on_last_card) {


                    // Negative positions are ignored. When the callback reports the last card, the
                    // fragment removes the whole card header instead of tracking the single card.
                    if (position >= 0) {
                        if (run_on_last_card) {
                            if (feedFragment != null) {
                                feedFragment.removeCardsHeader();
                            }

                        } else {
                            if (feedFragment != null && feedFragment.cards != null && feedFragment.cards.size() > 0) {
                                DBModalNotifications modalNotifications = feedFragment.cards.get(position);
                                if (modalNotifications != null) {
                                    try {

                                        JSONObject jsonObject = new JSONObject();
                                        // Entity type is the notification's event type, lowercased
                                        // and then capitalized; a missing or empty type is
                                        // reported as "Others". Left and right swipes are sent as
                                        // separate events with a count of 1.
                                        if (modalNotifications.getNotification_event_type() != null && modalNotifications.getNotification_event_type().length() > 0) {
                                            jsonObject.put(AnalyticsKeys.ENTITY_TYPE, CommonUtils.capitalizeFirst(modalNotifications.getNotification_event_type().toLowerCase()));
                                        } else {
                                            jsonObject.put(AnalyticsKeys.ENTITY_TYPE, "Others");
                                        }
                                        jsonObject.put(AnalyticsKeys.COUNT, 1);
                                        if (SwipeCardsView.SwipeDirection.LEFT == direction) {
                                            CommonUtils.trackEvent(context, jsonObject, AnalyticsEvents.CARD_SWIPED_LEFT);
                                        } else {
                                            CommonUtils.trackEvent(context, jsonObject, AnalyticsEvents.CARD_SWIPED_RIGHT);
                                        }
                                    } catch (Exception e) {

                                    }

                                    // Only a left swipe updates the stored notification, and only
                                    // when it has a positive database id.
                                    if (SwipeCardsView.SwipeDirection.LEFT == direction) {
                                        if (modalNotifications.getId() != null && modalNotifications.getId() > 0) {
                                            DBConnectionHelper.updateNotification(modalNotifications.getId(), context);
                                        }
                                    }

                                    // Both directions queue the card, so it drops out of the
                                    // fragment's list on the next bind rather than during the
                                    // swipe callback.
                                    addPendingNotification(modalNotifications);
                                }

                            }
                        }
                    }

                }

                @Override
                public void onCardClicked(View view, int position) {
                    if (feedFragment != null) {
                        // Taps are handled by the cards adapter's static helper, which is given
                        // the fragment's live card list and the tapped position.
                        CardsAdapter.handleItemClick(position, feedFragment.cards, feedFragment, context);
                    }

                }
            });
        }
    }

    /**
     * Creates the queue if it is missing and appends the card; duplicates are allowed, and removal
     * later tolerates them.
     */
    private void addPendingNotification(DBModalNotifications notification) {
        if (swipedNotifications == null) {
            swipedNotifications = new ArrayList<>();
        }
        swipedNotifications.add(notification);
    }

    /**
     * Removes every queued card from the fragment's list by equality. The queue itself is not
     * emptied, so later binds repeat the removals, which is harmless because remove returns false
     * for a missing element; clearPendingNotifications ends this. It does nothing when the
     * fragment is missing or either list is empty.
     */
    void removeSwipedNotifications() {

        if (feedFragment != null && !AppUtils.isEmpty(swipedNotifications) && !AppUtils.isEmpty(feedFragment.cards)) {

            for (DBModalNotifications notification : swipedNotifications) {
                feedFragment.cards.remove(notification);
            }

        }

    }

    // Cards swiped away, removed from the fragment's card list on the next bind
    ArrayList<DBModalNotifications> swipedNotifications = new ArrayList<>();

    /**
     * Empties the queue, or recreates it if it is null, so that cards swiped earlier are no longer
     * stripped from a newly loaded card list.
     */
    public void clearPendingNotifications() {
        if (swipedNotifications == null) {
            swipedNotifications = new ArrayList<>();
        } else {
            swipedNotifications.clear();
        }
    }

    /**
     * Turns the feed title into a spannable in which each target range is clickable, colored and
     * bold. Targets give inclusive start and end indexes, so end is shifted by one: a target 0..2
     * on "Ana liked Shoes" covers [0, 3), which is "Ana". A target is skipped when the range is
     * empty or reversed, or when it runs past the text. Any exception is swallowed and leaves the
     * text the caller already set.
     */
    private void applyTitleSpans(final TextView text_view, Feed f, int position, int default_color) {
        try {
            if (f.getTitle() != null && f.getTitle().getText() != null) {
                // Story id and ad id go into every title span for analytics; rows without a story
                // pass empty strings.
                String entity_id = "", ad_id = "";
                if (f.getStory() != null) {
                    entity_id = f.getStory().getId();
                    if (f.getStory().getAdId() != null) {
                        ad_id = f.getStory().getAdId();
                    }
                }

                // Without a link movement method, the clickable FeedTitleSpan ranges would not
                // receive taps.
                text_view.setMovementMethod(LinkMovementMethod.getInstance());
                SpannableStringBuilder span = new SpannableStringBuilder(f.getTitle().getText());
                if (f.getTitle().getTargets() != null && f.getTitle().getTargets().size() > 0) {
                    for (int i = 0; i < f.getTitle().getTargets().size(); i++) {

                        final Target t = f.getTitle().getTargets().get(i);
                        final Integer start = t.getStartIndex();
                        final int end = t.getEndIndex() + 1;

                        if (t != null && end > start && f.getTitle().getText().length() >= end) {
                            FeedTitleSpan feedTitleSpan = new FeedTitleSpan(t.getResourceType(), t.getResourceId(), (BaseActivity) context, context, f.getVerbMain(), entity_id, position, i, "Feed", ad_id);
                            span.setSpan(feedTitleSpan, start, end, 0);
                            span.setSpan(new ForegroundColorSpan(default_color), start, end, 0);
                            // EXCLUSIVE_INCLUSIVE only matters if text is later inserted at the
                            // end of the range; the color and click spans use flag 0.
                            span.setSpan(new CustomTypefaceSpan("", boldTypeface), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        }
                    }
                }

                text_view.setText(span, TextView.BufferType.SPANNABLE);
            } else {
                // A title without text clears the view, so a recycled holder does not keep the
                // previous row's title.
                text_view.setText("");
            }
        } catch (Exception e) {

        }
    }

    /**
     * Binds a full post row: promotion label, deep-link button, expandable text, like and comment
     * counts, a banner scaled to its aspect ratio, a grid of tagged products, topic chips and a
     * last-comment preview. Nothing is bound unless the feed has both a story and a user. Each
     * click listener reads its row from the view tag and routes to the comments, likes, story or
     * target screens, or toggles the like locally before sending the request.
     */
    protected void bindStoryHolder(final FeedStoryViewHolder holder, final Feed feed, final int position) {
        if (feed != null) {
            currentStory = feed.getStory();

            if (currentStory != null && feed.getUser() != null) {
                currentStory = feed.getStory();

                // The "promoted" label needs a non-blank ad id and the story's promotion-visible
                // flag.
                if (feed.getStory().getAdId() != null && feed.getStory().getAdId().trim().length() > 0 && feed.getStory().isPromotionVisible()) {
                    holder.tvStoryPromote.setVisibility(View.VISIBLE);
                } else {
                    holder.tvStoryPromote.setVisibility(View.GONE);
                }

                if (currentStory.getTargetResourceType() != null && currentStory.getTargetResourceType().length() > 0) {
                    holder.tv_deeplink.setVisibility(View.VISIBLE);
                    // A "webview" target reads "View More"; any other type reads "See " followed
                    // by the capitalized lowercase type name.
                    if (currentStory.getTargetResourceType().toLowerCase().equalsIgnoreCase("webview")) {
                        holder.tv_deeplink.setText("View More");
                    } else {
                        holder.tv_deeplink.setText("See " + AppUtils.capitalizeFirst(currentStory.getTargetResourceType().toLowerCase()));
                    }
                } else {
                    holder.tv_deeplink.setVisibility(View.GONE);
                }

                if (currentStory.getText() != null && currentStory.getText().trim().length() > 0) {

                    holder.tvStoryText.setVisibility(View.VISIBLE);
                    // The link helper is given the story before the text is set, and after setText
                    // it is run again on the view so the links apply to the new text.
                    LinkableTextHelper.applyLinks(context, holder.tvStoryText, null, true, "Feed", true, currentStory);
                    AppUtils.setText(currentStory.getText(), holder.tvStoryText);
                    LinkableTextHelper.applyLinks(holder.tvStoryText);

                    // The line count is only known after layout, so the "See More" check runs in a
                    // posted runnable rather than straight away, on this row's story.
                    final Story rowStory = currentStory;
                    holder.tvStoryText.post(new Runnable() {
                        @Override
                        public void run() {
                            // Long text is cut to 5 lines with "See More"; an expanded story shows
                            // every line with "See Less". Text of 5 lines or fewer hides the
                            // toggle. The expanded flag lives on the Story, so it survives
                            // recycling.
                            if (holder.tvStoryText.getLineCount() > 5) {
                                holder.seemore_tv.setVisibility(View.VISIBLE);
                                if (rowStory.isExpand()) {
                                    holder.seemore_tv.setText(("See Less"));
                                    holder.tvStoryText.setMaxLines(10000000);
                                } else {
                                    holder.seemore_tv.setText(("See More"));
                                    holder.tvStoryText.setMaxLines(5);
                                }

                            } else {
                                holder.seemore_tv.setVisibility(View.GONE);
                            }
                        }
                    });
                } else {
                    holder.tvStoryText.setVisibility(View.GONE);
                    holder.seemore_tv.setVisibility(View.GONE);
                }

                // These "N Comments" and "N Likes" strings are overwritten below by
                // formatCountLabel, so the formatted labels are what remain shown.
                AppUtils.setText(currentStory.getComments() + " Comments", holder.textComments);
                AppUtils.setText(currentStory.getLikes() + " Likes", holder.textLikes);

                // The stats row is hidden only when the story has neither comments nor likes.
                if (currentStory.getComments() > 0 || currentStory.getLikes() > 0) {
                    holder.layout_comment_count.setVisibility(View.VISIBLE);
                } else {
                    holder.layout_comment_count.setVisibility(View.GONE);
                }

                holder.textComments.setText(CommonUtils.formatCountLabel(1, currentStory.getComments()));
                holder.textLikes.setText(CommonUtils.formatCountLabel(2, currentStory.getLikes()));
                // A banner is shown when either a cover URL or a transformed-image value is
                // non-blank.
                if ((currentStory.getCoverImageURL() != null && currentStory.getCoverImageURL().trim().length() > 0) || (currentStory.getTransImg() != null) && currentStory.getTransImg().trim().length() > 0) {
                    holder.ivStoryBanner.setVisibility(View.VISIBLE);

                    // Height is width times the aspect ratio, with 0.5 when no ratio is given; on
                    // a 984 px banner a ratio of 0.75 gives 738 px, and a missing ratio gives 492
                    // px.
                    if (currentStory.getCoverImageAspectRatio() > 0) {
                        bannerLayoutParams = new LinearLayout.LayoutParams(bannerWidth, (int) (bannerWidth * currentStory.getCoverImageAspectRatio()));
                    } else {
                        bannerLayoutParams = new LinearLayout.LayoutParams(bannerWidth, (int) (bannerWidth * 0.5));
                    }

                    holder.ivStoryBanner.setLayoutParams(bannerLayoutParams);

                    // The margins are set on the params object already attached to the banner, so
                    // they apply from the next layout pass.
                    bannerLayoutParams.setMargins(sideMargin, topMargin, sideMargin, 0);
                    ImageUtils.loadTransformedHighImage(context, currentStory.getCoverImageURL(), holder.ivStoryBanner, currentStory.getTransImg());


                } else {
                    holder.ivStoryBanner.setVisibility(View.GONE);
                }

                final List products = currentStory.getProducts();
                if (AppUtils.isEmpty(products)) {
                    holder.recyclerview.setVisibility(View.GONE);
                } else {
                    holder.recyclerview.setVisibility(View.VISIBLE);
                    // Products under a banner are listed one per row; without a banner they fill a
                    // two-column grid.
                    if ((currentStory.getCoverImageURL() != null && currentStory.getCoverImageURL().trim().length() > 0) || (currentStory.getTransImg() != null) && currentStory.getTransImg().trim().length() > 0) {
                        holder.recyclerview.setLayoutManager(new GridLayoutManager(context, 1));
                        holder.recyclerview.setAdapter(new StoryTagProductsAdapter(context, false, "Feed", "Post", "Others", currentStory.getId(), products, currentStory.getAdId(), position));
                    } else {
                        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
                        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                            @Override
                            public int getSpanSize(int position) {

                                // Exactly two products sit side by side. Otherwise items 0 and 3
                                // take both columns, so 4 products lay out as item 0 full width,
                                // items 1 and 2 side by side, then item 3 full width.
                                if (products.size() == 2) return 1;

                                return (position == 0 || position == 3) ? 2 : 1;

                            }
                        });
                        holder.recyclerview.setLayoutManager(layoutManager);
                        holder.recyclerview.setAdapter(new FeedStoryProductsAdapter(context, false, "Feed", "Post", "Others", currentStory.getId(), products, currentStory.getAdId(), position, true));

                    }
                }
                holder.ivStoryBanner.setTag(position);
                holder.ivStoryBanner.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final int pos = (int) v.getTag();
                        if (feeds.size() > pos && feeds.get(pos).getStory() != null) {
                            // A story with a target type opens that target; otherwise the banner
                            // opens the story screen.
                            if (feeds.get(pos).getStory().getTargetResourceType() != null && feeds.get(pos).getStory().getTargetResourceType().length() > 0) {
                                openStoryTarget(pos);
                            } else {
                                activity.switchActivity(ActivityStory.class, false, new IntentArgsSetter() {
                                    @Override
                                    public void setArgsIntent(Intent intent) {
                                        // STORYID is put before the try, so the story still opens
                                        // if the analytics JSON fails, for example on a null verb.
                                        intent.putExtra("STORYID", feeds.get(pos).getStory().getId());
                                        try {

                                            JSONObject jsonObject = new JSONObject();
                                            jsonObject.put(AnalyticsKeys.SOURCE, "Feed");

                                            // A FAVORITE_STORY verb is reported as the liked-post
                                            // aggregation section; every other verb as "Add Post".
                                            if (feeds.get(pos).getVerb().equals("FAVORITE_STORY")) {
                                                jsonObject.put(AnalyticsKeys.SECTION, "Like Post Aggregation");
                                            } else
                                                jsonObject.put(AnalyticsKeys.SECTION, "Add Post");

                                            jsonObject.put(AnalyticsKeys.CLICK_TARGET, "Banner");
                                            jsonObject.put(AnalyticsKeys.POSITION, pos + 1);

                                            if (feeds.get(pos).getStory() != null) {
                                                jsonObject.put(AnalyticsKeys.ENTITY_ID, feeds.get(pos).getStory().getId());
                                                if (feeds.get(pos).getStory().getAdId() != null && feeds.get(pos).getStory().getAdId().trim().length() > 0)
                                                    jsonObject.put(AnalyticsKeys.AD_ID, feeds.get(pos).getStory().getAdId());
                                            }
                                            intent.putExtra("JSONOBJ", jsonObject.toString());

                                        } catch (Exception e) {

                                        }
                                    }
                                });
                            }


                        }
                    }
                });


                holder.tv_deeplink.setTag(position);
                holder.tv_deeplink.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final int pos = (int) v.getTag();
                        openStoryTarget(pos);
                    }
                });

                holder.seemore_tv.setTag(position);
                holder.seemore_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final int pos = (int) v.getTag();

                        if (feeds.size() > pos && feeds.get(pos).getStory() != null) {
                            // Flips the story's expanded flag and rebinds just this row, which
                            // posts the line-count check again with the new flag.
                            if (feeds.get(pos).getStory().isExpand()) {
                                feeds.get(pos).getStory().setExpand(false);
                            } else {
                                feeds.get(pos).getStory().setExpand(true);
                            }

                            notifyItemChanged(pos);
                        }
                    }
                });

                holder.button_comment_lyt.setTag(position);
                // The comment button opens the comments screen with the keyboard up; the count
                // text and the last-comment preview open it without.
                holder.button_comment_lyt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final int pos = (int) v.getTag();
                        openComments(pos, true, "Button");
                    }
                });

                holder.textComments.setTag(position);
                holder.textComments.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final int pos = (int) v.getTag();
                        openComments(pos, false, "Stats");
                    }
                });


                holder.textLikes.setTag(position);
                holder.textLikes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (activity != null) {

                            final int pos = (int) v.getTag();
                            if (feeds.size() > pos && feeds.get(pos).getStory() != null) {
                                selectedFeed = feeds.get(pos);

                                // The likers screen opens only when the story has at least one
                                // like; mode 1 and the like count go with it.
                                if (selectedFeed.getStory().getLikes() > 0) {
                                    activity.switchActivity(ActivityLikes.class, false, new IntentArgsSetter() {
                                        @Override
                                        public void setArgsIntent(Intent intent) {
                                            intent.putExtra("INTENT_KEY_COMMENTS_MODE", 1);
                                            intent.putExtra("INTENT_KEY_ENTITY_ID", selectedFeed.getStory().getId());
                                            intent.putExtra("COUNT", selectedFeed.getStory().getLikes());
                                            try {
                                                JSONObject jsonObject = new JSONObject();
                                                jsonObject.put(AnalyticsKeys.SOURCE, "Feed");
                                                jsonObject.put(AnalyticsKeys.SECTION, CommonUtils.feedActionLabel(selectedFeed));
                                                jsonObject.put(AnalyticsKeys.CLICK_TARGET, "Stats");
                                                jsonObject.put(AnalyticsKeys.POSITION, pos + 1);
                                                jsonObject.put(AnalyticsKeys.ENTITY_TYPE, "Post");
                                                jsonObject.put(AnalyticsKeys.COMMENT_COUNT, selectedFeed.getStory().getComments());
                                                intent.putExtra("JSONOBJ", jsonObject.toString());
                                            } catch (Exception e) {

                                            }
                                        }
                                    });
                                }
                            }
                        }
                    }
                });

                holder.button_share_lyt.setTag(position);
                holder.button_share_lyt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (activity != null) {

                            final int pos = (int) v.getTag();
                            if (feeds.size() > pos && feeds.get(pos).getStory() != null) {
                                selectedFeed = feeds.get(pos);
                                CommonUtils.shareStory(selectedFeed.getStory(), activity, "Feed", currentUserId);
                            }
                        }
                    }
                });

                // The like icon follows the locally stored liked-id list, not a field of the
                // story.
                if (storyLikes.contains(currentStory.getId())) {
                    holder.buttonLike.setImageResource(R.drawable.feed_like);
                } else {
                    holder.buttonLike.setImageResource(R.drawable.feed_like_unselected);
                }

                holder.button_like_lyt.setTag(position);
                holder.button_like_lyt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final int pos = (int) v.getTag();
                        // A like needs sign-in and a network connection, and the row must still
                        // exist.
                        if (CommonUtils.requireSignIn(true, context) && CommonUtils.checkInternetAndNotify(context) && feeds.size() > pos) {
                            selectedFeed = feeds.get(pos);

                            if (likeFollowController == null) {
                                likeFollowController = new AccountController();
                            }

                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put(AnalyticsKeys.ACTION_SOURCE, "Feed");
                                jsonObject.put(AnalyticsKeys.SECTION, CommonUtils.feedActionLabel(selectedFeed));
                                jsonObject.put(AnalyticsKeys.CLICK_TARGET, "Button");
                                jsonObject.put(AnalyticsKeys.POSITION, pos + 1);
                                jsonObject.put(AnalyticsKeys.ENTITY_TYPE, "Post");
                            } catch (Exception e) {

                            }


                            // The toggle is applied locally first, both to the liked list in
                            // preferences and to the story's count, then sent to the server.
                            // Unliking never lowers the count below zero; for example 0 likes
                            // stays 0.
                            if (storyLikes.contains(selectedFeed.getStory().getId())) {
                                storyLikes.remove(selectedFeed.getStory().getId());
                                if (selectedFeed.getStory().getLikes() > 0) {
                                    selectedFeed.getStory().setLikes(selectedFeed.getStory().getLikes() - 1);
                                }

                                prefs.saveStoriesLikes(storyLikes);

                                likeFollowController.removeUserAction(sendAnalytics, context, selectedFeed.getStory().getId(), prefs, likeCallback, jsonObject);
                            } else {
                                storyLikes.add(selectedFeed.getStory().getId());
                                prefs.saveStoriesLikes(storyLikes);

                                selectedFeed.getStory().setLikes(selectedFeed.getStory().getLikes() + 1);
                                likeFollowController.logUserAction(sendAnalytics, context, selectedFeed.getStory().getId(), prefs, likeCallback, jsonObject);
                            }

                            // Every row is rebound so the icon and count of this story, and of any
                            // other row showing it, reflect the new state.
                            notifyDataSetChanged();
                        }
                    }
                });

                // The topic chips store their scroll offset under the same row-position key as the
                // product carousels, which works because each position holds a single row.
                if (currentStory != null && currentStory.getTopics() != null && currentStory.getTopics().size() > 0) {
                    holder.topics_lyt.setVisibility(View.VISIBLE);
                    holder.tagContainerLayout.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

                    if (productScrollStates.containsKey(position)) {
                        Parcelable lastState = productScrollStates.get(position);
                        if (lastState != null)
                            holder.tagContainerLayout.getLayoutManager().onRestoreInstanceState(lastState);
                    }

                    holder.tagContainerLayout.setTag(position);
                    holder.tagContainerLayout.clearOnScrollListeners();
                    holder.tagContainerLayout.addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                            super.onScrolled(recyclerView, dx, dy);
                            int position = (int) recyclerView.getTag();
                            Parcelable recyclerViewState = recyclerView.getLayoutManager().onSaveInstanceState();
                            productScrollStates.put(position, recyclerViewState);
                        }
                    });

                    holder.tagContainerLayout.setNestedScrollingEnabled(false);
                    holder.tagContainerLayout.setAdapter(new FeedTopicsAdapter(context, sendAnalytics, "Feed", CommonUtils.feedActionLabel(feed), currentStory.getId(), currentStory.getTopics(), currentStory.getAdId(), position));


                } else {
                    holder.topics_lyt.setVisibility(View.GONE);
                }


                if (currentStory.getLastComment() != null) {
                    holder.commentsLyt.setVisibility(View.VISIBLE);
                    holder.commentsLyt.setTag(position);
                    holder.commentsLyt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final int pos = (int) v.getTag();
                            openComments(pos, false, "Comment");
                        }
                    });
                    // A house icon marks a last comment written by the story's own author. The
                    // commenter id must be non-null for this comparison.
                    if (currentStory.getLastComment().getUserId().equals(currentStory.getUserId())) {
                        holder.ivHome.setVisibility(View.VISIBLE);
                    } else {
                        holder.ivHome.setVisibility(View.GONE);
                    }
                    // The preview is capped at three lines with an end ellipsis.
                    holder.tvComment.setEllipsize(TextUtils.TruncateAt.END);
                    holder.tvComment.setMaxLines(3);

                    AppUtils.setText(currentStory.getLastComment().getUsername(), holder.tvCommentUserName);
                    AppUtils.setText(currentStory.getLastComment().getComment(), holder.tvComment);
                    CommonUtils.loadProfileImage(holder.ivCommentUserIv, holder.textEmptyCommentUser, currentStory.getLastComment().getUsername(), currentStory.getLastComment().getProfileImageUrl(), currentStory.getLastComment().getUserId(), context, currentStory.getLastComment().getTransImg());
                    AppUtils.setText(AppUtils.formatTimeAgo(CommonUtils.parseTimestampMillis(currentStory.getLastComment().getCreatedAt()), context), holder.tvCommentTime);

                } else {

                    holder.commentsLyt.setVisibility(View.GONE);

                }
            }
        }
    }

    /**
     * Opens the comments screen for the story at the given row, passing the story id, count, owner
     * id and the keyboard flag. It records the row in pendingCommentPosition so a later
     * updateCommentCount can write the new count back to that row. It does nothing for a missing
     * activity, a row out of range or a row without a story.
     */
    private void openComments(final int position, final boolean keyboard, final String source) {
        if (activity != null && feeds.size() > position && feeds.get(position).getStory() != null) {
            selectedFeed = feeds.get(position);
            pendingCommentPosition = position;

            activity.switchActivity(ActivityComments.class, 112, new IntentArgsSetter() {
                @Override
                public void setArgsIntent(Intent intent) {
                    intent.putExtra("INTENT_KEY_COMMENTS_MODE", 1);
                    intent.putExtra("INTENT_KEY_ENTITY_ID", selectedFeed.getStory().getId());
                    intent.putExtra("COUNT", selectedFeed.getStory().getComments());
                    intent.putExtra("USERID", selectedFeed.getStory().getUserId());
                    intent.putExtra("INTENT_KEY_KEYBORD", keyboard);
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put(AnalyticsKeys.SOURCE, "Feed");
                        jsonObject.put(AnalyticsKeys.SECTION, CommonUtils.feedActionLabel(selectedFeed));
                        jsonObject.put(AnalyticsKeys.CLICK_TARGET, source);
                        jsonObject.put(AnalyticsKeys.POSITION, position + 1);
                        jsonObject.put(AnalyticsKeys.ENTITY_TYPE, "Post");
                        jsonObject.put(AnalyticsKeys.COMMENT_COUNT, selectedFeed.getStory().getComments());
                        intent.putExtra("JSONOBJ", jsonObject.toString());
                    } catch (Exception e) {

                    }
                }
            });
        }
    }

    /**
     * Writes a returned comment count back to the row recorded by openComments. A story row
     * updates the story, and any other row updates the product at selectedProductPosition when
     * that index is valid. For example, pending row 3 and count 7 set feeds[3] to 7 comments. A
     * count of zero or less changes nothing and leaves both positions pending.
     */
    public void updateCommentCount(int comments_count) {
        if (comments_count > 0 && pendingCommentPosition >= 0) {

            if (feeds != null && feeds.size() > pendingCommentPosition) {
                if (feeds.get(pendingCommentPosition).getStory() != null) {
                    feeds.get(pendingCommentPosition).getStory().setComments(comments_count);
                } else if (selectedProductPosition >= 0 && feeds.get(pendingCommentPosition).getProducts() != null && feeds.get(pendingCommentPosition).getProducts().size() > selectedProductPosition) {
                    feeds.get(pendingCommentPosition).getProducts().get(selectedProductPosition).setComments(comments_count);
                }

                notifyDataSetChanged();
            }
            // Both positions are cleared after one use, so a second result cannot write to the
            // same row.
            pendingCommentPosition = -1;
            selectedProductPosition = -1;
        }

    }

    /**
     * Applies a changed follow state to the seller of the selected product in the pending row. It
     * only works for non-story rows with a valid product index, and, unlike updateCommentCount, it
     * leaves the pending positions set.
     */
    public void updateSellerFollowing(boolean show_follow) {
        if (pendingCommentPosition >= 0 && feeds != null && feeds.size() > pendingCommentPosition && feeds.get(pendingCommentPosition).getStory() == null) {

            if (selectedProductPosition >= 0 && feeds.get(pendingCommentPosition).getProducts() != null && feeds.get(pendingCommentPosition).getProducts().size() > selectedProductPosition && feeds.get(pendingCommentPosition).getProducts().get(selectedProductPosition).getSeller() != null) {
                feeds.get(pendingCommentPosition).getProducts().get(selectedProductPosition).getSeller().setFollowing(show_follow);
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Reloads the liked list from preferences, for example after another screen changed it, and
     * rebinds all rows so the like icons follow.
     */
    public void refreshStoryLikes() {
        if (prefs != null) {
            storyLikes = prefs.getStoriesLikes();
        }

        notifyDataSetChanged();

    }

    /**
     * Flips the follow state, first in the view and the model, then on the server. With a story
     * user the state is the user's isFollowing flag; without one, the feed's showFollowButton is
     * used the other way round, so true means not yet followed. Nothing happens unless the user is
     * signed in.
     */
    private void toggleFollow(User user, JSONObject jsonObject, Feed feed, TextView followButton) {
        if (likeFollowController == null) {
            likeFollowController = new AccountController();
        }

        if (CommonUtils.requireSignIn(true, context)) {
            if (feed.getStoryUser() != null) {
                if (!feed.getStoryUser().isFollowing()) {
                    CommonUtils.setBackgroundResourceCompat(followButton, R.drawable.rounded_corner_unfollow, context);
                    followButton.setText(context.getResources().getString(R.string.following));
                    followButton.setTextColor(context.getResources().getColor(R.color.opacity_26));
                    if (feed.getStoryUser() != null) {
                        feed.getStoryUser().setFollowing(true);
                    }
                    likeFollowController.followUser(sendAnalytics, context, user.getId(), prefs, followCallback, jsonObject);
                } else {
                    if (feed.getStoryUser() != null) {
                        feed.getStoryUser().setFollowing(false);
                    }
                    followButton.setTextColor(Color.WHITE);
                    CommonUtils.setBackgroundResourceCompat(followButton, R.drawable.rounded_corner_follow, context);
                    followButton.setText(context.getResources().getString(R.string.follow));
                    likeFollowController.unfollowUser(sendAnalytics, context, user.getId(), prefs, followCallback, jsonObject);
                }
            } else {
                if (feed.isShowFollowButton()) {
                    CommonUtils.setBackgroundResourceCompat(followButton, R.drawable.rounded_corner_unfollow, context);
                    followButton.setText(context.getResources().getString(R.string.following));
                    followButton.setTextColor(context.getResources().getColor(R.color.opacity_26));
                    feed.setShowFollowButton(false);
                    likeFollowController.followUser(sendAnalytics, context, user.getId(), prefs, followCallback, jsonObject);
                } else {
                    feed.setShowFollowButton(true);
                    followButton.setTextColor(Color.WHITE);
                    CommonUtils.setBackgroundResourceCompat(followButton, R.drawable.rounded_corner_follow, context);
                    followButton.setText(context.getResources().getString(R.string.follow));
                    likeFollowController.unfollowUser(sendAnalytics, context, user.getId(), prefs, followCallback, jsonObject);
                }
            }
        }
    }

    /**
     * Opens a story's own target through the deep-link router with the lowercase resource type and
     * its id, and attaches "Post Target" analytics. The target needs both a type and an id. The
     * selected feed must hold a story, because its story is read without a check.
     */
    private void openStoryTarget(final int position) {
        if (feeds.size() > position) {
            selectedFeed = feeds.get(position);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(AnalyticsKeys.SOURCE, "Feed");
                jsonObject.put(AnalyticsKeys.SECTION, CommonUtils.feedActionLabel(selectedFeed));
                jsonObject.put(AnalyticsKeys.CLICK_TARGET, "Post Target");
                jsonObject.put(AnalyticsKeys.POSITION, position + 1);
                if (feeds.get(position).getStory() != null) {
                    jsonObject.put(AnalyticsKeys.ENTITY_ID, feeds.get(position).getStory().getId());
                    if (feeds.get(position).getStory().getAdId() != null && feeds.get(position).getStory().getAdId().trim().length() > 0)
                        jsonObject.put(AnalyticsKeys.AD_ID, feeds.get(position).getStory().getAdId());
                }
            } catch (Exception e) {
            }

            if (selectedFeed.getStory().getTargetResourceType() != null && selectedFeed.getStory().getTargetResourceId() != null) {
                CommonUtils.openDeepLinkTarget(selectedFeed.getStory().getTargetResourceType().toLowerCase(), selectedFeed.getStory().getTargetResourceId(), context, activity, null, jsonObject);
            }

        }
    }

    /**
     * Holder with no bound views, used for rows that show a fixed layout.
     */
    protected class FeedPlaceholderHolder extends BaseViewHolder {
        public FeedPlaceholderHolder(View view) {
            super(view);
        }
    }

    /**
     * Holder for bindHeaderHolder; profile_lyt and suggestion_lyt are shown one at a time
     * depending on the feed's main verb.
     */
    public class FeedHeaderHolder extends BaseViewHolder {
        @Bind(R.id.iv_thumb_feed_item_header)
        public RoundedImageView ivThumbFeedItemHeader;
        @Bind(R.id.text_empty_profile_pic)
        public TextView textEmptyProfilePic;
        @Bind(R.id.follow_tv)
        public TextView followTv;

        @Bind(R.id.tv_name_title_feed_item_header)
        public TextView tvNameTitleFeedItemHeader;
        @Bind(R.id.tv_ago_time_feed_item_header)
        public TextView tvAgoTimeFeedItemHeader;
        @Bind(R.id.feed_item_header)
        public RelativeLayout feedItemHeader;
        @Bind(R.id.button_viewall)
        TextView buttonViewall;
        @Bind(R.id.suggestion_lyt)
        public LinearLayout suggestion_lyt;
        @Bind(R.id.profile_lyt)
        public LinearLayout profile_lyt;


        public FeedHeaderHolder(View view) {
            super(view);
        }
    }

    /**
     * Holder for bindTitleHeaderHolder, which puts either HTML interest text or a span-linked
     * title into its single text view.
     */
    public class FeedTitleHeaderHolder extends BaseViewHolder {

        @Bind(R.id.tv_feed_message)
        TextView tv_feed_message;

        public FeedTitleHeaderHolder(View view) {
            super(view);
        }
    }

    /**
     * Holder for the composer row filled by bindNewPostHolder; dummy_view is the spacer shown only
     * at position 0.
     */
    protected class FeedNewPostHolder extends BaseViewHolder {

        @Bind(R.id.iv_thumb_feed_item_header)
        RoundedImageView ivThumbFeedItemHeader;
        @Bind(R.id.text_empty_profile_pic)
        TextView textEmptyProfilePic;
        @Bind(R.id.message_tv)
        TextView message_tv;
        @Bind(R.id.parent_lyt)
        LinearLayout parentLyt;
        @Bind(R.id.feed_item_header)
        RelativeLayout feedItemHeader;
        @Bind(R.id.dummy_view)
        View dummy_view;

        public FeedNewPostHolder(View view) {
            super(view);
        }
    }

    /**
     * Holder for the notification card deck and its "n/total" counter.
     */
    protected class FeedCardHolder extends BaseViewHolder {
        @Bind(R.id.swipe_deck)
        SwipeCardsView swipeDeck;
        @Bind(R.id.tv_card_count)
        TextView tv_card_count;

        public FeedCardHolder(View view) {
            super(view);
        }
    }

    /**
     * Same view ids as FeedFeatureProductViewHolder; the two differ only in which bind method and
     * child adapter they are used with.
     */
    protected class FeedCreateProductHolder extends BaseViewHolder {
        @Bind(R.id.product_recycler_view)
        RecyclerView productRecyclerView;
        @Bind(R.id.tv_more)
        TextView tv_more;

        public FeedCreateProductHolder(View view) {
            super(view);
        }
    }

    /**
     * Holder for featured-product carousels, whose "See All" link goes through the deep-link
     * router.
     */
    protected class FeedFeatureProductViewHolder extends BaseViewHolder {

        @Bind(R.id.product_recycler_view)
        RecyclerView productRecyclerView;
        @Bind(R.id.tv_more)
        TextView tv_more;

        public FeedFeatureProductViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Holder for bindStoryHolder, with fields covering the banner, text and toggle, action
     * buttons, counts, tagged products, topics and the last-comment preview.
     */
    protected class FeedStoryViewHolder extends BaseViewHolder {

        @Bind(R.id.text_empty_comment_user)
        TextView textEmptyCommentUser;
        @Bind(R.id.recyclerview)
        RecyclerView recyclerview;
        @Bind(R.id.iv_story_banner)
        RoundedImageView ivStoryBanner;
        @Bind(R.id.layout_comment_count)
        LinearLayout layout_comment_count;
        @Bind(R.id.text_likes)
        TextView textLikes;
        @Bind(R.id.text_comments)
        TextView textComments;
        @Bind(R.id.button_share)
        ImageView buttonShare;
        @Bind(R.id.button_share_lyt)
        LinearLayout button_share_lyt;
        @Bind(R.id.button_comment)
        ImageView buttonComment;
        @Bind(R.id.button_comment_lyt)
        LinearLayout button_comment_lyt;
        @Bind(R.id.button_like)
        ImageView buttonLike;
        @Bind(R.id.button_like_lyt)
        LinearLayout button_like_lyt;
        @Bind(R.id.tag_container_layout)
        RecyclerView tagContainerLayout;
        @Bind(R.id.topics_lyt)
        LinearLayout topics_lyt;
        @Bind(R.id.iv_home)
        ImageView ivHome;
        @Bind(R.id.iv_comment_user_iv)
        RoundedImageView ivCommentUserIv;
        @Bind(R.id.tv_comment_user_name)
        TextView tvCommentUserName;
        @Bind(R.id.tv_comment)
        TextView tvComment;
        @Bind(R.id.tv_comment_time)
        TextView tvCommentTime;
        @Bind(R.id.comments_lyt)
        LinearLayout commentsLyt;
        @Bind(R.id.tv_story_text)
        LinkableTextView tvStoryText;
        @Bind(R.id.tv_deeplink)
        TextView tv_deeplink;
        @Bind(R.id.tv_story_promote)
        TextView tvStoryPromote;
        @Bind(R.id.seemore_tv)
        TextView seemore_tv;

        public FeedStoryViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Holder for suggested shops, in which the progress wheel stands in for the list while the
     * shops are still null.
     */
    protected class FeedSuggestViewHolder extends BaseViewHolder {

        @Bind(R.id.product_recycler_view)
        RecyclerView productRecyclerView;
        @Bind(R.id.progress_wheel)
        ProgressWheel progress_wheel;

        public FeedSuggestViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Holder for the interest prompt, where the whole top layout is the tap target.
     */
    protected class FeedSelectInterestHolder extends BaseViewHolder {

        @Bind(R.id.imageview)
        ImageView imageview;
        @Bind(R.id.top_layout)
        LinearLayout top_layout;

        public FeedSelectInterestHolder(View view) {
            super(view);
        }
    }

    /**
     * Holder for the greeting row, whose button reports back to the feed fragment.
     */
    protected class FeedOKGotItHolder extends BaseViewHolder {

        @Bind(R.id.name_tv)
        TextView nameTv;
        @Bind(R.id.okgotit_b)
        TextView okgotitB;

        public FeedOKGotItHolder(View view) {
            super(view);
        }
    }

    /**
     * Holder for a loading row that only runs a shimmer animation.
     */
    protected class FeedLoadingProductHolder extends BaseViewHolder {

        @Bind(R.id.shimmer_view_image)
        ShimmerFrameLayout shimmerViewImage;

        public FeedLoadingProductHolder(View view) {
            super(view);
        }
    }
}
