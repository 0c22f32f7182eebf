/*
 * Base RecyclerView adapter for one story screen: a header with title, text, banner, tagged
 * products and topics, a row of seller buttons, and comment rows, with view creation, dispatch and
 * item count left to subclasses. The items list mixes ModelGetStory and Comments objects, and
 * click handlers read their adapter position from the clicked view's tag, then cast items.get(pos)
 * to the type they expect. Most handlers store the story they act on in the shared currentStory
 * field, which the IntentArgsSetter callbacks read when the next screen's intent is filled. Likes
 * and follows first change local state, preferences and the UI, then send the request through
 * AccountController with a callback that ignores the reply.
 */
package com.almevo.controller.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Parcelable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.makeramen.roundedimageview.RoundedImageView;
import com.almevo.R;
import com.almevo.chat_module_revamped.ui.activities.ActivityChatMediaGallery;
import com.almevo.chat_module_revamped.ui.activities.activityChat.ActivityChat4;
import com.almevo.controller.adapters.feed.FeedTopicsAdapter;
import com.almevo.controller.adapters.feed.StoryTagProductsAdapter;
import com.almevo.controller.api.AccountController;
import com.almevo.controller.constants.AnalyticsKeys;
import com.almevo.controller.listeners.StringCallback;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.datamodals.Comments;
import com.almevo.datamodals.FeedProduct;
import com.almevo.datamodals.ModelGetStory;
import com.almevo.datamodals.Story;
import com.almevo.datamodals.Target;
import com.almevo.datamodals.Title;
import com.almevo.datamodals.general_modal_inherit_db_table_modals.User;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.modules.com.appbase.BaseActivity;
import com.almevo.modules.com.appbase.BaseViewHolder;
import com.almevo.modules.com.appbase.ImageUtils;
import com.almevo.modules.com.appbase.listeners.IntentArgsSetter;
import com.almevo.ui.activites.ActivityComments;
import com.almevo.ui.activites.ActivityLikes;
import com.almevo.ui.activites.ActivityStory;
import com.almevo.ui.activites.profile.ActivityProfile;
import com.almevo.ui.activites.shopanalytics.ActivityShopAnalytics;
import com.almevo.ui.custom_views.CustomTypefaceSpan;
import com.almevo.ui.custom_views.simplelinkabletext.LinkableTextHelper;
import com.almevo.ui.custom_views.simplelinkabletext.LinkableTextView;
import com.almevo.utility.FeedTitleSpan;
import com.almevo.utility.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public abstract class StoryCommentsBaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Rebuilt on every banner bind in bindStoryText and shared by all rows, so it only ever holds
     * the size of the most recent banner.
     */
    LinearLayout.LayoutParams bannerLayoutParams;
    LayoutInflater inflater;
    /**
     * The story the last click handler worked on, set just before switchActivity so the deferred
     * IntentArgsSetter callbacks can read it. Methods that skip the assignment when the position
     * is out of range act on whatever story was stored earlier.
     */
    ModelGetStory currentStory;
    SharedPrefUtils prefs;
    /**
     * Created on the first like or follow and reused afterwards.
     */
    AccountController storyActions;
    Typeface typeface;
    /**
     * Ids of the stories the user has liked. The constructor loads it from preferences, every like
     * toggle writes it back, and membership decides which like icon a header shows.
     */
    public List<String> likedStoryIds = new ArrayList<>();
    /**
     * Read once from the USERID preference. Comparing it with sellerId, comment authors and story
     * authors decides which owner-only controls and menus appear.
     */
    String userId = "";
    boolean promotedFlag;
    /**
     * Both defaults are replaced in the constructor by values derived from the screen width and
     * the dp_16 dimension.
     */
    int bannerWidth = 0;
    int bannerMargin = 8;
    ActivityStory activity;
    /**
     * The seller whose story is shown. It is the chat target, the profile opened by the shop
     * button, and the author whose comments get the home marker.
     */
    String sellerId = "";
    private final Context context;
    /**
     * Mixed list of ModelGetStory and Comments; each handler casts the entry at its position, so
     * the type at each index must match the view type bound there.
     */
    public List<Object> items;
    /**
     * Saved LayoutManager state of each row's topics list, keyed by adapter position, so a
     * recycled holder can restore the horizontal offset of the item it now shows.
     */
    public HashMap<Integer, Parcelable> scrollStates = new HashMap<>();

    int horizontalMargin = 16;
    /**
     * Overwritten by bindHeaderDetails on each bind and then used as the fallback name for the
     * header thumbnail.
     */
    String titleText = "";

    /**
     * Everything is read eagerly here: the bold font, preferences, the user id, liked ids and
     * banner sizes. For example, with screenWidth 1080 px and dp_16 resolving to 48 px,
     * bannerWidth becomes 1080 − 96 = 984 px.
     */
    public StoryCommentsBaseAdapter(final Context context, List<Object> items, boolean promotedFlag, ActivityStory activity, final int screenWidth, String sellerId) {
        this.context = context;
        horizontalMargin = (int) context.getResources().getDimension(R.dimen.dp_16);
        // The font asset path comes from the font_bold string resource. The typeface is loaded
        // once per adapter and reused for every bold title target span.
        typeface = Typeface.createFromAsset(context.getAssets(),
                this.context.getResources().getString(R.string.font_bold)
        );
        prefs = SharedPrefUtils.getInstance(this.context);
        userId = prefs.getValue("USERID", "");
        inflater = LayoutInflater.from(this.context);
        this.items = items;
        this.sellerId = sellerId;
        this.activity = activity;
        this.promotedFlag = promotedFlag;
        // Preferences may hold no list yet; an empty list replaces null so contains, add and
        // remove never meet null.
        likedStoryIds = prefs.getStoriesLikes();
        if (likedStoryIds == null) {
            likedStoryIds = new ArrayList<>();
        }

        // The cast applies to getDimension alone, so a value such as 42.5 px is truncated to 42
        // before doubling, and 84 is subtracted.
        bannerWidth = screenWidth - (int) context.getResources().getDimension(R.dimen.dp_16) * 2;
        // getDimensionPixelOffset also truncates, so the top banner margin matches the integer
        // margins used for the sides.
        bannerMargin = context.getResources().getDimensionPixelOffset(R.dimen.dp_16);
    }

    /**
     * attachToRoot is false because RecyclerView adds the row itself. Passing the parent still
     * lets the row's root layout parameters be resolved against it.
     */
    public View inflateView(int resource, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(
                resource,
                parent,
                false);
    }

    /**
     * Binds the whole header row. It returns early, leaving the holder's previous content, if the
     * list, the story or its inner Story is null. The order matters: bindHeaderDetails runs first,
     * and the banner listener set further down replaces the one it installs on the same view.
     */
    protected void bindStoryHeader(final StoryHeaderViewHolder holder, ModelGetStory story, final int position) {

        if (items == null || story == null || story.getStory() == null)
            return;
        // The status layout is hidden on every bind and nothing in this adapter shows it again.
        holder.feed_status_lyt.setVisibility(View.GONE);
        // The promoted label needs a non-blank ad id and isPromotionVisible; an ad id of spaces
        // trims to length 0 and keeps the label hidden.
        if (story.getStory().getAdId() != null && story.getStory().getAdId().trim().length() > 0 && story.getStory().isPromotionVisible()) {
            holder.tvStoryPromote.setVisibility(View.VISIBLE);
        } else {
            holder.tvStoryPromote.setVisibility(View.GONE);
        }
        bindHeaderDetails(holder, story, position);
        holder.feed_header_iteam.setVisibility(View.VISIBLE);

        // bindHeaderDetails has already asked for an image in this thumbnail, using the title text
        // and the story's profile URL. This second request uses the user's own name, image URL and
        // transImg.
        if (story != null && story.getUser() != null) {
            CommonUtils.loadProfileImage(
                    holder.ivThumbFeedItemHeader,
                    holder.textEmptyProfilePic,
                    story.getUser().getName(),
                    story.getUser().getProfileImageUrl(),
                    story.getUser().getId(),
                    context, story.getUser().getTransImg());
        }

        bindStoryText(holder, story.getStory(), position);

        // Each clickable view carries its adapter position in its tag, and the listener reads the
        // tag at click time, so a recycled holder acts on the position it was last bound to.
        holder.textComments.setTag(Integer.valueOf(position));
        holder.textComments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = ((Integer) v.getTag()).intValue();
                // Tapping the count text opens comments without the keyboard and reports "Stats"
                // as the action. The comment button below opens the keyboard and reports "Button".
                openComments(pos, false, "Stats");
            }
        });
        holder.button_comment_lyt.setTag(Integer.valueOf(position));
        holder.button_comment_lyt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = ((Integer) v.getTag()).intValue();
                openComments(pos, true, "Button");
            }
        });

        // The follow label appears only when the author is known, not yet followed and not the
        // signed-in user; otherwise it is hidden so a recycled row does not show a stale label.
        if (story.getUser() != null && !story.getUser().isFollowing() && !userId.equals(story.getUser().getId())) {
            holder.follow_tv.setVisibility(View.VISIBLE);
            holder.follow_tv.setTag(Integer.valueOf(position));
            holder.follow_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = ((Integer) v.getTag()).intValue();
                    // Guards against a position that has left the list since binding; the entry at
                    // pos must be a ModelGetStory.
                    if (items.size() > pos) {
                        currentStory = (ModelGetStory) items.get(pos);
                        if (currentStory != null && currentStory.getUser() != null) {

                            if (CommonUtils.checkInternetAndNotify(context)) {
                                try {
                                    JSONObject jsonObject = new JSONObject();
                                    jsonObject.put(AnalyticsKeys.SOURCE, "Post");
                                    jsonObject.put(AnalyticsKeys.SCREEN, "Post");
                                    jsonObject.put(AnalyticsKeys.ACTION, "Button");
                                    // Analytics positions are 1-based, so the first item, pos 0,
                                    // is reported as 1.
                                    jsonObject.put(AnalyticsKeys.POSITION, pos + 1);
                                    toggleFollow(currentStory.getUser(), jsonObject, currentStory, (TextView) v);
                                } catch (Exception ex) {

                                }
                            }
                        }
                    }
                }
            });
        } else {
            holder.follow_tv.setVisibility(View.GONE);
        }

        holder.button_share_lyt.setTag(Integer.valueOf(position));
        holder.button_share_lyt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = ((Integer) v.getTag()).intValue();
                // Sharing needs the host activity, because shareStory receives it along with the
                // inner story and the user id.
                if (activity != null && items.size() > pos) {
                    currentStory = (ModelGetStory) items.get(pos);
                    CommonUtils.shareStory(currentStory.getStory(), StoryCommentsBaseAdapter.this.activity, "Post", userId);
                }
            }
        });
        holder.textLikes.setTag(Integer.valueOf(position));
        holder.textLikes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = ((Integer) v.getTag()).intValue();
                openLikes(pos);
            }
        });
        // Replaces the banner listener bindHeaderDetails set a moment earlier. A story with a
        // non-empty target type opens its deep link; otherwise the cover image opens in the media
        // gallery. This version also requires a non-null activity.
        holder.ivStoryBanner.setTag(Integer.valueOf(position));
        holder.ivStoryBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final int pos = ((Integer) v.getTag()).intValue();
                if (activity != null && items.size() > pos) {
                    currentStory = (ModelGetStory) items.get(pos);
                    if (currentStory.getStory() != null) {
                        if (currentStory.getStory().getTargetResourceType() != null
                                && currentStory.getStory().getTargetResourceType().length() > 0) {
                            openDeeplink(pos);
                        } else {
                            // The gallery gets a one-element list holding the cover URL, with 0 as
                            // the selected index.
                            StoryCommentsBaseAdapter.this.activity.switchActivity(ActivityChatMediaGallery.class, Boolean.valueOf(false), new IntentArgsSetter() {
                                @Override
                                public void setArgsIntent(Intent intent) {
                                    ArrayList<String> images = new ArrayList<>();
                                    images.add(currentStory.getStory().getCoverImageURL());
                                    intent.putStringArrayListExtra("INTENT_KEY_IMAGES", images);
                                    intent.putExtra("INTENT_KEY_SELECTED_POS", 0);
                                }
                            });
                        }
                    }
                }
            }
        });

        // Topics show in a horizontal list only when the story has at least one; otherwise the
        // whole topics block is hidden.
        if (story.getStory()!=null
                && story.getStory().getTopics() != null
                && story.getStory().getTopics().size() > 0) {
            holder.topics_lyt.setVisibility(View.VISIBLE);
            // A fresh LayoutManager is created on every bind, so the saved scroll state has to be
            // restored into it below.
            holder.tagContainerLayout.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

            // Restoring before setAdapter lets the manager apply the pending state on its first
            // layout with the new adapter.
            if (scrollStates.containsKey(position)) {
                Parcelable recyclerViewState = scrollStates.get(position);
                if (recyclerViewState != null) {
                    holder.tagContainerLayout.getLayoutManager().onRestoreInstanceState(recyclerViewState);
                }
            }
            // The scroll listener reads this tag to know which entry in scrollStates to update.
            holder.tagContainerLayout.setTag(position);
            // Removing old listeners first leaves exactly one scroll listener after each rebind of
            // a recycled holder.
            holder.tagContainerLayout.clearOnScrollListeners();
            // remember the horizontal scroll state of the topics row per item
            holder.tagContainerLayout.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    int scrollPosition = (int) recyclerView.getTag();
                    // Each scroll event overwrites the saved state for that position, so the
                    // latest offset is what a later bind restores.
                    Parcelable myListState = recyclerView.getLayoutManager().onSaveInstanceState();
                    scrollStates.put(scrollPosition, myListState);
                }
            });
            // With nested scrolling off, horizontal drags in the topic row are not passed on to
            // the outer scrolling parent.
            holder.tagContainerLayout.setNestedScrollingEnabled(false);
            // The topics adapter receives the promoted flag, the "Post" source and screen labels,
            // the story id, its ad id and this position for its own handling.
            holder.tagContainerLayout.setAdapter(new FeedTopicsAdapter(context, promotedFlag, "Post", "Post", story.getStory().getId(), story.getStory().getTopics(), story.getStory().getAdId(), position));
        } else {
            holder.topics_lyt.setVisibility(View.GONE);
        }
    }

    /**
     * Shows owner or visitor buttons by comparing the signed-in user with sellerId. The owner sees
     * only the performance link; a visitor sees chat and the shop link.
     */
    protected void bindButtons(ButtonsViewHolder holder, final ModelGetStory currentStory, final int position) {

        if (userId.equals(sellerId)) {
            holder.lytSeeHowPostPerformed.setVisibility(View.VISIBLE);
            holder.lytChatWithSeller.setVisibility(View.GONE);
            holder.lytSeeCompleteShop.setVisibility(View.GONE);
        } else {
            holder.lytSeeHowPostPerformed.setVisibility(View.GONE);
            holder.lytChatWithSeller.setVisibility(View.VISIBLE);
            // The label is reset on every visitor bind, because a recycled holder may still carry
            // "More from" text from a handle story.
            holder.seecomplete_tv.setText("Visit Shop");
            // For a handle author the chat button is hidden and the shop label names the author,
            // for example "More from " followed by the author's name.
            if (currentStory != null && currentStory.getUser() != null && currentStory.getUser().isHandle()) {
                holder.lytChatWithSeller.setVisibility(View.GONE);
                if (currentStory != null && currentStory.getUser() != null) {
                    holder.seecomplete_tv.setText("More from " + currentStory.getUser().getName());
                }
            }
        }

        //chat button
        holder.lytChatWithSeller.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Chat opens only after the sign-in or OTP check passes, with sellerId as the
                // target user.
                if (CommonUtils.requireSignInOrOtp(context)) {
                    activity.switchActivity(ActivityChat4.class, Boolean.valueOf(false),
                            new IntentArgsSetter() {
                                @Override
                                public void setArgsIntent(Intent intent) {
                                    intent.putExtra("KEY_INTENT_TARGET_USER_ID", sellerId);
                                }
                            });
                    try {
                        // The analytics event is sent after the chat screen is requested, and a
                        // failure there is only printed, so it never stops the chat from opening.
                        ActivityChat4.sendEvent(context, "Post", "Others", null, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        holder.lytSeeCompleteShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put(AnalyticsKeys.SOURCE, "Post");
                    jsonObject.put(AnalyticsKeys.SCREEN, "Others");
                    // Opens the seller's profile through the generic deep-link path with resource
                    // type "profile".
                    CommonUtils.openDeepLinkTarget("profile", sellerId, context, activity, null, jsonObject);
                } catch (Exception ex) {

                }
            }
        });
        holder.lytSeeHowPostPerformed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.switchActivity(ActivityShopAnalytics.class, Boolean.valueOf(false),
                        new IntentArgsSetter() {
                            @Override
                            public void setArgsIntent(Intent intent) {
                                // The analytics screen receives the story id held by the host
                                // activity, not one taken from the adapter's items.
                                if (activity != null) {
                                    intent.putExtra("STORY_ID", activity.storyId);
                                }
                            }
                        });
            }
        });
    }

    /**
     * Binds one comment row. A null comment returns at once and leaves the holder's previous
     * content in place.
     */
    protected void bindComment(CommentsViewHolder commentsViewHolder, Comments comments, final int position) {
        if (comments == null)
            return;

        AppUtils.setTextOrHide(comments.getUsername(), commentsViewHolder.tvCommentUserName);
        AppUtils.setTextOrHide(comments.getComment(), commentsViewHolder.tvComment);
        CommonUtils.loadProfileImage(commentsViewHolder.ivCommentUserIv,
                commentsViewHolder.textEmptyCommentUser,
                comments.getUsername(),
                comments.getProfileImageUrl(),
                comments.getUserId(),
                context,
                comments.getTransImg());

        // createdAt is parsed to milliseconds and shown as a relative time, or passed to
        // setTextOrHide if formatting yields nothing.
        AppUtils.setTextOrHide(
                AppUtils.formatTimeAgo(CommonUtils.parseTimestampMillis(
                        comments.getCreatedAt()), context),
                commentsViewHolder.tvCommentTime);


        // The avatar click reads its position from the tag and looks up the comment again in
        // items, so it acts on the current entry rather than the one captured at bind time.
        commentsViewHolder.ivCommentUserIv.setTag(Integer.valueOf(position));
        commentsViewHolder.ivCommentUserIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity != null) {
                    int pos = ((Integer) v.getTag()).intValue();
                    if (items.size() > pos) {
                        // The entry at the clicked position must be a Comments object for this
                        // cast.
                        Comments comments = (Comments) items.get(pos);
                        // The user's own comment gets the delete menu; any other comment gets the
                        // regular comment menu.
                        if (comments.getUserId().equals(userId)) {
                            activity.showDeleteCommentMenu(pos, v, comments);
                        } else {
                            activity.showCommentMenu(pos, v, comments);
                        }
                    }
                }
            }
        });

        // The background is reset on every bind so no row keeps a color set elsewhere.
        commentsViewHolder.lyt_parent.setBackgroundColor(Color.WHITE);
        // Comments written by the seller show the home marker.
        if (comments.getUserId().equals(sellerId)) {
            commentsViewHolder.ivHome.setVisibility(View.VISIBLE);
        } else {
            commentsViewHolder.ivHome.setVisibility(View.GONE);
        }


        // Only the row at the very last index of items hides its divider. For example, with 6
        // items, position 5 hides it and positions 0 to 4 show it.
        if (position == items.size() - 1) {
            commentsViewHolder.lineView.setVisibility(View.GONE);
        } else {
            commentsViewHolder.lineView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills the title, like state, counts, time, deep-link label and thumbnail. Without a title or
     * inner story it returns before any of these are set. The like, count and click parts run only
     * when the story has a user.
     */
    private void bindHeaderDetails(final StoryHeaderViewHolder holder, final ModelGetStory story, final int position) {
        Title title = story.getTitle();
        if (title == null || story.getStory() == null)
            return;
        // The title text is kept in the field so the thumbnail call below can use it as the
        // fallback name.
        titleText = title.getText();
        AppUtils.setTextOrHide(titleText, holder.tvNameTitleFeedItemHeader);
        bindTitleSpans(holder.tvNameTitleFeedItemHeader, story, position);
        if (story.getUser() != null) {

            // The like icon comes from the locally stored liked ids, not from the server, so it
            // reflects taps made on this device.
            if (likedStoryIds.contains(story.getStory().getId())) {
                holder.button_like.setImageResource(R.drawable.feed_like);
            } else {
                holder.button_like.setImageResource(R.drawable.feed_like_unselected);
            }

            // The like layout's click goes to toggleLike with this row's position.
            bindClickHandler(holder.button_like_lyt, story.getStory(), position);
            AppUtils.setTextOrHide(
                    AppUtils.formatTimeAgo(CommonUtils.parseTimestampMillis(story.getStory().getCreatedAt()), context),
                    holder.tvAgoTimeFeedItemHeader);

            // The counts block is hidden only when both counts are zero or less. For example, 0
            // comments and 2 likes keeps it visible.
            if (story.getStory().getComments() <= 0 && story.getStory().getLikes() <= 0) {
                holder.layout_comment_count.setVisibility(View.GONE);
            } else {
                holder.layout_comment_count.setVisibility(View.VISIBLE);
            }

            // The first argument chooses which label formatCountLabel builds for the comment and
            // like counts.
            holder.textComments.setText(CommonUtils.formatCountLabel(1, story.getStory().getComments()));
            holder.textLikes.setText(CommonUtils.formatCountLabel(2, story.getStory().getLikes()));

            // The deep-link label appears only for a non-empty target type. "webview" in any case
            // reads "View More"; any other type is lower-cased, passed to capitalizeFirst and
            // prefixed with "See ".
            if (story.getStory().getTargetResourceType() != null
                    && story.getStory().getTargetResourceType().length() > 0) {
                holder.tv_deeplink.setVisibility(View.VISIBLE);
                if (story.getStory().getTargetResourceType().toLowerCase().equalsIgnoreCase("webview")) {
                    holder.tv_deeplink.setText("View More");
                } else {
                    holder.tv_deeplink.setText("See " + AppUtils.
                            capitalizeFirst(story.getStory().getTargetResourceType().toLowerCase()));
                }
            } else {
                holder.tv_deeplink.setVisibility(View.GONE);
            }

            CommonUtils.loadProfileImage(
                    holder.ivThumbFeedItemHeader,
                    holder.textEmptyProfilePic,
                    titleText,
                    story.getProfileImageUrl(),
                    story.getUser().getId(),
                    context, null);

            // Tapping the thumbnail opens the author's profile with the story's user id and a JSON
            // analytics payload.
            holder.ivThumbFeedItemHeader.setTag(Integer.valueOf(position));
            holder.ivThumbFeedItemHeader.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final int pos = ((Integer) v.getTag()).intValue();
                    if (items.size() > pos) {
                        currentStory = (ModelGetStory) items.get(pos);
                        activity.switchActivity(ActivityProfile.class, Boolean.valueOf(false),
                                new IntentArgsSetter() {
                                    @Override
                                    public void setArgsIntent(Intent intent) {
                                        try {
                                            intent.putExtra("SELECTDUSERID", currentStory.getStory().getUserId());
                                            JSONObject jsonObject = new JSONObject();
                                            jsonObject.put(AnalyticsKeys.SOURCE, "Post");
                                            jsonObject.put(AnalyticsKeys.SCREEN, "Post");
                                            jsonObject.put(AnalyticsKeys.ACTION, "Thumbnail");
                                            jsonObject.put(AnalyticsKeys.POSITION, pos + 1);
                                            // ENTITY_ID starts as "Others" and is overwritten with
                                            // the story id when the inner story exists; AD_ID is
                                            // added only for a non-blank ad id.
                                            jsonObject.put(AnalyticsKeys.ENTITY_ID, "Others");
                                            if (currentStory.getStory() != null) {
                                                jsonObject.put(AnalyticsKeys.ENTITY_ID, currentStory.getStory().getId());
                                                if (currentStory.getStory().getAdId() != null && currentStory.getStory().getAdId().trim().length() > 0) {
                                                    jsonObject.put(AnalyticsKeys.AD_ID, currentStory.getStory().getAdId());
                                                }
                                            }
                                            intent.putExtra("JSONOBJ", jsonObject.toString());
                                        } catch (Exception ex) {

                                        }
                                    }
                                });
                    }

                }
            });

            // bindStoryHeader installs its own banner listener after this method returns, which
            // replaces this one on the same view.
            holder.ivStoryBanner.setTag(Integer.valueOf(position));
            holder.ivStoryBanner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final int pos = ((Integer) v.getTag()).intValue();
                    if (items.size() > pos) {
                        currentStory = (ModelGetStory) items.get(pos);
                        if (currentStory.getStory() != null
                                && currentStory.getStory().getTargetResourceType() != null
                                && currentStory.getStory().getTargetResourceType().length() > 0) {
                            openDeeplink(pos);
                        } else {
                            StoryCommentsBaseAdapter.this.activity.switchActivity(ActivityChatMediaGallery.class, Boolean.valueOf(false), new IntentArgsSetter() {
                                @Override
                                public void setArgsIntent(Intent intent) {
                                    ArrayList<String> images = new ArrayList<>();
                                    images.add(currentStory.getStory().getCoverImageURL());
                                    intent.putStringArrayListExtra("INTENT_KEY_IMAGES", images);
                                    intent.putExtra("INTENT_KEY_SELECTED_POS", 0);

                                }
                            });
                        }
                    }
                }
            });

            // The deep-link label opens the same target as a banner tap on a story with a target
            // type.
            holder.tv_deeplink.setTag(Integer.valueOf(position));
            holder.tv_deeplink.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = ((Integer) v.getTag()).intValue();
                    openDeeplink(pos);
                }
            });

        }
    }

    /**
     * Builds the title as spannable text, with each valid target range made bold, black and tied
     * to a FeedTitleSpan. A missing title or title text clears the view. Any exception leaves the
     * text that bindHeaderDetails set just before.
     */
    private void bindTitleSpans(TextView tvTitle, ModelGetStory story, int pos) {
        try {
            if (story.getTitle() == null || story.getTitle().getText() == null) {
                tvTitle.setText("");
                return;
            }

            // LinkMovementMethod delivers taps on clickable spans in a TextView, which the target
            // spans depend on.
            tvTitle.setMovementMethod(LinkMovementMethod.getInstance());
            String storyId = "";
            String adId = "";
            if (story.getStory() != null) {
                storyId = story.getStory().getId();
                if (story.getStory().getAdId() != null) {
                    adId = story.getStory().getAdId();
                }
            }
            SpannableStringBuilder span =
                    new SpannableStringBuilder(story.getTitle().getText());

            if (story.getTitle().getTargets() != null && story.getTitle().getTargets().size() > 0) {
                for (int i = 0; i < story.getTitle().getTargets().size(); i++) {
                    final Target target = story.getTitle().getTargets().get(i);
                    final Integer startIndex = target.getStartIndex();
                    // Target end indices are inclusive, so 1 is added to get the exclusive end the
                    // span API uses. For example, start 6 and end 10 cover characters 6 to 10,
                    // need a title of at least 11 characters, and any range that fails this check
                    // is skipped.
                    final int endIndex = target.getEndIndex() + 1;
                    if (target != null
                            && endIndex > startIndex && story.getTitle().getText().length() >= endIndex) {
                        // Three spans share each range: the FeedTitleSpan, which receives the
                        // target's type and id plus story, ad, position and index details; a black
                        // color; and the bold typeface. The cast requires the adapter's context to
                        // be a BaseActivity.
                        span.setSpan(new FeedTitleSpan(target.getResourceType(),
                                target.getResourceId() + "", (BaseActivity) this.context, this.context, "STORY",
                                storyId, pos, i, "Post", adId), startIndex, endIndex, 0);
                        span.setSpan(new ForegroundColorSpan(Color.BLACK), startIndex, endIndex, 0);

                        // SPAN_EXCLUSIVE_INCLUSIVE extends the bold style to text inserted at the
                        // end of the range.
                        span.setSpan(new CustomTypefaceSpan("", typeface),
                                startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    }
                }
            }

            // BufferType.SPANNABLE keeps the text spannable inside the view, so the spans stay
            // attached after setText.
            tvTitle.setText(span, TextView.BufferType.SPANNABLE);
        } catch (Exception ex) {

        }
    }

    /**
     * Binds the story body, the See More toggle, the banner and the tagged products. Each part
     * either shows and fills its view or hides it, so a recycled holder never keeps content from
     * another story.
     */
    protected void bindStoryText(final StoryHeaderViewHolder holder, final Story stories, final int position) {
        if (stories.getText() != null && stories.getText().trim().length() > 0) {
            holder.tvStoryText.setVisibility(View.VISIBLE);
            LinkableTextHelper.applyLinks(context, holder.tvStoryText, null, true, "Post", true, stories);
            AppUtils.setTextOrHide(stories.getText(), holder.tvStoryText);
            LinkableTextHelper.applyLinks(holder.tvStoryText);

            // Line count is known only after layout, so the check runs in a posted Runnable. For
            // example, a 7-line text that is not expanded shows "See More" and is cut to 5 lines,
            // while a 4-line text hides the toggle.
            holder.tvStoryText.post(new Runnable() {
                @Override
                public void run() {
                    if (holder.tvStoryText.getLineCount() > 5) {
                        holder.seemore_tv.setVisibility(View.VISIBLE);
                        if (stories.isExpand()) {
                            holder.seemore_tv.setText("See Less");
                            holder.tvStoryText.setMaxLines(10000000);
                        } else {
                            holder.seemore_tv.setText("See More");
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

        // A click flips the model's expand flag and calls notifyItemChanged, which rebinds the row
        // and runs the line-count check again with the new flag.
        holder.seemore_tv.setTag(position);
        holder.seemore_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final int pos = (int) v.getTag();
                if (items.size() > position && items.get(pos) != null && items.get(pos) instanceof ModelGetStory) {
                    currentStory = (ModelGetStory) items.get(pos);
                    if (currentStory.getStory().isExpand()) {
                        currentStory.getStory().setExpand(false);
                    } else {
                        currentStory.getStory().setExpand(true);
                    }
                    notifyItemChanged(pos);
                }
            }
        });


        // The banner shows when either the cover URL or transImg is non-blank; both are passed to
        // the image loader.
        if ((stories.getCoverImageURL() != null && stories.getCoverImageURL().trim().length() > 0) ||
                (stories.getTransImg() != null && stories.getTransImg().trim().length() > 0)) {
            holder.ivStoryBanner.setVisibility(View.VISIBLE);
            // Height is width times the aspect ratio. For example, 984 px × 0.75 gives 738 px; a
            // ratio of 0 or less falls back to half the width, 492 px.
            if (stories.getCoverImageAspectRatio() > 0) {
                bannerLayoutParams = new LinearLayout.LayoutParams(bannerWidth, (int) (bannerWidth * stories.getCoverImageAspectRatio()));
            } else {
                bannerLayoutParams = new LinearLayout.LayoutParams(bannerWidth, (int) (bannerWidth * 0.5));
            }
            holder.ivStoryBanner.setLayoutParams(bannerLayoutParams);
            bannerLayoutParams.setMargins(horizontalMargin, bannerMargin, horizontalMargin, 0);
            ImageUtils.loadTransformedHighImage(
                    context,
                    stories.getCoverImageURL(),
                    holder.ivStoryBanner,stories.getTransImg());
        } else {
            holder.ivStoryBanner.setVisibility(View.GONE);
        }

        // Tagged products show below the text in a single-column list, or the list is hidden when
        // there are none.
        final List<FeedProduct> products = stories.getProducts();

        if (AppUtils.isEmpty(products)) {
            holder.recyclerview.setVisibility(View.GONE);
        } else {
            holder.recyclerview.setVisibility(View.VISIBLE);
            // A GridLayoutManager with one span lays the products out as a single vertical column.
            holder.recyclerview.setLayoutManager(new GridLayoutManager(context, 1));
            // Stories with a banner use StoryTagProductsAdapter, which also receives the source
            // labels and position; stories without one use StoryProductsAdapter.
            if ((stories.getCoverImageURL() != null && stories.getCoverImageURL().trim().length() > 0) ||
                    (stories.getTransImg() != null && stories.getTransImg().trim().length() > 0)) {
                holder.recyclerview.setAdapter(new StoryTagProductsAdapter(context, false, "Post", "Post", "Others",stories.getId(), products, stories.getAdId(),position));
            } else {
                holder.recyclerview.setAdapter(new StoryProductsAdapter(context, false, products, stories.getId(), stories.getAdId(),false));
            }
        }
    }

    /**
     * Stores the position in the layout's tag and sends clicks to toggleLike with that tagged
     * position.
     */
    public void bindClickHandler(LinearLayout linearLayout, final Story story, final int position) {

        linearLayout.setTag(Integer.valueOf(position));
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = ((Integer) v.getTag()).intValue();
                toggleLike(pos);
            }
        });
    }

    /**
     * Flips the like on the story at position once the sign-in check passes. The liked ids, stored
     * preferences and count change before the request is sent. For example, a liked story with 3
     * likes drops to 2, and an unliked one rises to 4.
     */
    public void toggleLike(int position) {
        if (CommonUtils.requireSignIn(false, context)) {
            if (activity != null && items.size() > position) {
                // If the position is out of range, currentStory keeps the story stored by an
                // earlier handler.
                currentStory = (ModelGetStory) items.get(position);
            }

            if (currentStory.getStory() != null) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put(AnalyticsKeys.ORIGIN, "Post");
                    jsonObject.put(AnalyticsKeys.SCREEN, "Post");
                    jsonObject.put(AnalyticsKeys.ACTION, "Button");
                    jsonObject.put(AnalyticsKeys.POSITION, position + 1);
                    jsonObject.put(AnalyticsKeys.SECTION, "Post");
                } catch (Exception ex) {

                }

                // The controller is created on first use and shared with toggleFollow.
                if (storyActions == null) {
                    storyActions = new AccountController();
                }
                // Unliking removes the id, saves the list, and decreases the count only while it
                // is above zero, so a count of 0 stays at 0.
                if (likedStoryIds.contains(currentStory.getStory().getId())) {
                    likedStoryIds.remove(currentStory.getStory().getId());
                    prefs.saveStoriesLikes(likedStoryIds);
                    if (currentStory.getStory().getLikes() > 0) {
                        currentStory.getStory().setLikes(currentStory.getStory().getLikes() - 1);
                    }
                    storyActions.removeUserAction(promotedFlag, context, currentStory.getStory().getId(), prefs, likeCallback, jsonObject);
                    if (activity != null) {
                        activity.updateLikeState(currentStory.getStory().getLikes());
                    }
                } else {
                    // Liking adds the id and increases the count before saving, so the stored list
                    // and the model agree before the request goes out.
                    likedStoryIds.add(currentStory.getStory().getId());
                    currentStory.getStory().setLikes(currentStory.getStory().getLikes() + 1);
                    prefs.saveStoriesLikes(likedStoryIds);
                    storyActions.logUserAction(promotedFlag, context, currentStory.getStory().getId(), prefs, likeCallback, jsonObject);
                    if (activity != null) {
                        activity.updateLikeState(currentStory.getStory().getLikes());
                    }
                }
                // A full refresh rebinds every row, so the like icon and counts reflect the
                // changed model and liked ids.
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Shared by like, unlike, follow and unfollow requests. It ignores the reply, so the local
     * state set before each request is what the UI keeps.
     */
    StringCallback likeCallback = new StringCallback() {
        @Override
        public void onResult(String res) {
        }
    };

    /**
     * Holder for the story header row. Its fields are filled by the matching view binder by
     * resource id and read directly by bindStoryHeader, bindHeaderDetails and bindStoryText.
     */
    public class StoryHeaderViewHolder extends BaseViewHolder {
        @Bind({R.id.text_empty_profile_pic})
        TextView textEmptyProfilePic;
        @Bind({R.id.iv_thumb_feed_item_header})
        RoundedImageView ivThumbFeedItemHeader;
        @Bind({R.id.tv_name_title_feed_item_header})
        TextView tvNameTitleFeedItemHeader;
        @Bind({R.id.tv_ago_time_feed_item_header})
        TextView tvAgoTimeFeedItemHeader;
        @Bind({R.id.tv_story_text})
        LinkableTextView tvStoryText;
        @Bind({R.id.iv_story_banner})
        RoundedImageView ivStoryBanner;
        @Bind({R.id.text_comments})
        TextView textComments;
        @Bind({R.id.text_likes})
        TextView textLikes;
        @Bind({R.id.button_like})
        ImageView button_like;
        @Bind({R.id.button_comment})
        ImageView button_comment;
        @Bind({R.id.button_share})
        ImageView button_share;
        @Bind({R.id.layout_comment_count})
        LinearLayout layout_comment_count;
        @Bind({R.id.tv_deeplink})
        TextView tv_deeplink;

        @Bind({R.id.recyclerview})
        RecyclerView recyclerview;
        @Bind({R.id.button_comment_lyt})
        LinearLayout button_comment_lyt;
        @Bind({R.id.button_like_lyt})
        LinearLayout button_like_lyt;
        @Bind({R.id.button_share_lyt})
        LinearLayout button_share_lyt;
        @Bind({R.id.seemore_tv})
        TextView seemore_tv;
        @Bind({R.id.follow_tv})
        TextView follow_tv;
        @Bind({R.id.topics_lyt})
        LinearLayout topics_lyt;
        @Bind({R.id.tag_container_layout})
        RecyclerView tagContainerLayout;
        @Bind({R.id.feed_header_iteam})
        View feed_header_iteam;
        @Bind({R.id.tv_story_promote})
        TextView tvStoryPromote;
        @Bind({R.id.feed_status_lyt})
        LinearLayout feed_status_lyt;


        public StoryHeaderViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Holder with no bound fields for rows whose views the adapter never touches.
     */
    protected class GenericViewHolder extends BaseViewHolder {
        public GenericViewHolder(View view) {
            super(view);
        }
    }

    public class ProductsViewHolder extends BaseViewHolder {
        @Bind({R.id.recyclerview})
        RecyclerView recyclerview;

        protected ProductsViewHolder() {
            super(null);
        }
    }

    /**
     * Holder for one comment row; bindComment reads these fields after the matching view binder
     * has filled them.
     */
    public class CommentsViewHolder extends BaseViewHolder {
        @Bind({R.id.iv_comment_user_iv})
        RoundedImageView ivCommentUserIv;
        @Bind({R.id.text_empty_comment_user})
        TextView textEmptyCommentUser;
        @Bind({R.id.tv_comment_user_name})
        TextView tvCommentUserName;
        @Bind({R.id.tv_comment})
        TextView tvComment;
        @Bind({R.id.tv_comment_time})
        TextView tvCommentTime;
        @Bind({R.id.lyt_parent})
        LinearLayout lyt_parent;
        @Bind({R.id.iv_home})
        ImageView ivHome;
        @Bind({R.id.line_view})
        View lineView;

        public CommentsViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Holder for the seller button row; bindButtons switches these layouts between the owner and
     * visitor sets.
     */
    public class ButtonsViewHolder extends BaseViewHolder {
        @Bind({R.id.lyt_chat_with_seller})
        LinearLayout lytChatWithSeller;
        @Bind({R.id.lyt_see_complete_shop})
        LinearLayout lytSeeCompleteShop;
        @Bind({R.id.lyt_see_how_post_performed})
        LinearLayout lytSeeHowPostPerformed;

        @Bind({R.id.seecomplete_tv})
        TextView seecomplete_tv;
        public ButtonsViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Keeps the given list itself rather than a copy, then refreshes every row.
     */
    public void setItems(List<Object> list) {
        this.items = list;
        notifyDataSetChanged();
    }

    /**
     * Opens the comments screen for the story at position, passing its id, comment count, author
     * and whether the keyboard should open. source becomes the analytics ACTION.
     */
    public void openComments(int position, boolean keyboardSelected, final String source) {
        if (activity != null && items.size() > position) {
            currentStory = (ModelGetStory) items.get(position);
        }
        // If the position was out of range, this check and the extras below use the story stored
        // by an earlier handler.
        if (currentStory.getStory() != null) {
            final int pos = position;
            final boolean openKeyboard = keyboardSelected;
            activity.switchActivity(ActivityComments.class, 9, new IntentArgsSetter() {
                @Override
                public void setArgsIntent(Intent intent) {
                    intent.putExtra("INTENT_KEY_COMMENTS_MODE", 1);
                    intent.putExtra("INTENT_KEY_ENTITY_ID", currentStory.getStory().getId());
                    intent.putExtra("COUNT", currentStory.getStory().getComments());
                    intent.putExtra("USERID", currentStory.getStory().getUserId());

                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put(AnalyticsKeys.SOURCE, "Post");
                        jsonObject.put(AnalyticsKeys.SCREEN, "Post");
                        jsonObject.put(AnalyticsKeys.ACTION, source);
                        jsonObject.put(AnalyticsKeys.SECTION, "Post");
                        jsonObject.put(AnalyticsKeys.POSITION, pos + 1);
                        jsonObject.put(AnalyticsKeys.COUNT, currentStory.getStory().getComments());
                        intent.putExtra("JSONOBJ", jsonObject.toString());
                    } catch (Exception ex) {

                    }
                    // The keyboard flag is set outside the try block, so it reaches the intent
                    // even if building the analytics JSON throws.
                    intent.putExtra("INTENT_KEY_KEYBORD", openKeyboard);
                }
            });
        }
    }

    /**
     * Flips the follow state once the sign-in check passes. The label, colors and model change
     * first and the request is sent afterwards.
     */
    private void toggleFollow(User user, JSONObject jsonObject, ModelGetStory story, TextView tv) {
        if (CommonUtils.requireSignIn(false, context)) {
            if (storyActions == null) {
                storyActions = new AccountController();
            }
            // For example, a user not yet followed gets the "following" label, the unfollow
            // background and the faded text color, is marked as followed, and followUser is
            // called; the other branch does the reverse with white text.
            if (!user.isFollowing()) {
                CommonUtils.setBackgroundResourceCompat(tv, R.drawable.rounded_corner_unfollow, context);
                tv.setText(context.getResources().getString(R.string.following));
                tv.setTextColor(context.getResources().getColor(R.color.opacity_26));
                user.setFollowing(true);
                storyActions.followUser(promotedFlag, context, user.getId(), prefs, likeCallback, jsonObject);
            } else {
                user.setFollowing(false);
                tv.setTextColor(Color.WHITE);
                CommonUtils.setBackgroundResourceCompat(tv, R.drawable.rounded_corner_follow, context);
                tv.setText(context.getResources().getString(R.string.follow));
                storyActions.unfollowUser(promotedFlag, context, user.getId(), prefs, likeCallback, jsonObject);
            }
        }
    }


    /**
     * Opens the likes list only when the story exists and has at least one like, passing its id
     * and like count.
     */
    public void openLikes(final int position) {
        if (activity != null && items.size() > position) {
            currentStory = (ModelGetStory) items.get(position);
            // The count check keeps a tap on "0 likes" from opening an empty screen.
            if (currentStory.getStory() != null && currentStory.getStory().getLikes() > 0) {
                final int pos = position;
                activity.switchActivity(ActivityLikes.class, Boolean.valueOf(false), new IntentArgsSetter() {
                    @Override
                    public void setArgsIntent(Intent intent) {
                        intent.putExtra("INTENT_KEY_COMMENTS_MODE", 1);
                        intent.putExtra("INTENT_KEY_ENTITY_ID", currentStory.getStory().getId());
                        intent.putExtra("COUNT", currentStory.getStory().getLikes());


                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put(AnalyticsKeys.SOURCE, "Post");
                            jsonObject.put(AnalyticsKeys.SCREEN, "Post");
                            jsonObject.put(AnalyticsKeys.ACTION, "Post Target");
                            jsonObject.put(AnalyticsKeys.POSITION, pos + 1);
                            jsonObject.put(AnalyticsKeys.ENTITY_ID, "Others");

                        } catch (Exception ex) {

                        }
                        intent.putExtra("JSONOBJ", jsonObject.toString());
                    }
                });
            }
        }
    }

    /**
     * Opens the story's target through the generic deep-link helper, with the target type
     * lower-cased and an analytics payload like the thumbnail's.
     */
    private void openDeeplink(int pos) {
        if (items.size() > pos) {
            currentStory = (ModelGetStory) items.get(pos);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(AnalyticsKeys.SOURCE, "Post");
                jsonObject.put(AnalyticsKeys.SCREEN, "Post");
                jsonObject.put(AnalyticsKeys.ACTION, "Post Target");
                jsonObject.put(AnalyticsKeys.POSITION, pos + 1);
                // As in the thumbnail handler, "Others" stands only until the inner story's id
                // replaces it.
                jsonObject.put(AnalyticsKeys.ENTITY_ID, "Others");
                if (currentStory.getStory() != null) {
                    jsonObject.put(AnalyticsKeys.ENTITY_ID, currentStory.getStory().getId());
                    if (currentStory.getStory().getAdId() != null && currentStory.getStory().getAdId().trim().length() > 0) {
                        jsonObject.put(AnalyticsKeys.AD_ID, currentStory.getStory().getAdId());
                    }
                }
            } catch (Exception ex) {
            }

            // Both the target type and the resource id must be present; otherwise a tap builds the
            // analytics JSON and does nothing else.
            if (currentStory.getStory().getTargetResourceType() != null
                    && currentStory.getStory().getTargetResourceId() != null) {
                CommonUtils.openDeepLinkTarget(currentStory.getStory().getTargetResourceType().toLowerCase(),
                        currentStory.getStory().getTargetResourceId(),context,activity,null,jsonObject);
            }



        }
    }

}
