/*
 * Fills a RecyclerView of profile feed items, drawing a header row for a story whose id is "-111"
 * and a full card for other stories. setFeeds supplies the list, and onBindViewHolder then sets
 * each card's title spans, text with a see-more toggle, banner, product grid, last comment, topic
 * strip and like state. Click handlers read the row position from the clicked view's tag and open
 * profile, story, comments, likes or deep-link screens through the BaseActivity, passing analytics
 * JSON. Liked story ids live in a list mirrored to SharedPrefUtils, while pendingCommentPosition
 * and scrollStates carry state across screens, scrolls and rebinds.
 */
package com.almevo.controller.adapters.profile;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Parcelable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.almevo.R;
import com.almevo.controller.adapters.feed.FeedStoryProductsAdapter;
import com.almevo.controller.adapters.feed.FeedTopicsAdapter;
import com.almevo.controller.adapters.feed.StoryTagProductsAdapter;
import com.almevo.controller.api.AccountController;
import com.almevo.controller.constants.AnalyticsKeys;
import com.almevo.controller.listeners.StringCallback;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.datamodals.Feed;
import com.almevo.datamodals.Story;
import com.almevo.datamodals.Target;
import com.almevo.datamodals.Title;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.modules.com.appbase.BaseActivity;
import com.almevo.modules.com.appbase.BaseViewHolder;
import com.almevo.modules.com.appbase.ImageUtils;
import com.almevo.modules.com.appbase.listeners.IntentArgsSetter;
import com.almevo.ui.activites.ActivityComments;
import com.almevo.ui.activites.ActivityLikes;
import com.almevo.ui.activites.ActivityStory;
import com.almevo.ui.activites.profile.ActivityProfile;
import com.almevo.ui.custom_views.CustomTypefaceSpan;
import com.almevo.ui.custom_views.simplelinkabletext.LinkableTextHelper;
import com.almevo.ui.custom_views.simplelinkabletext.LinkableTextView;
import com.almevo.utility.FeedTitleSpan;
import com.almevo.utility.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Fields such as currentFeed, currentStory, titleText and bannerLayoutParams are scratch values
 * that each bind overwrites. Any code that runs later, such as a posted runnable, must copy what
 * it needs into a final local.
 */
public class ProfileStoriesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts null and is set through setFeeds or by direct assignment. getItemCount and every bind
     * read it, so it must be set before the RecyclerView lays out.
     */
    public List<Feed> feeds;
    /**
     * Saved scroll state of each row's horizontal topic strip, keyed by adapter position, so a
     * recycled holder can restore the strip's offset for the row it now shows.
     */
    public HashMap<Integer, Parcelable> scrollStates=new HashMap<>();
    private Context context;
    SharedPrefUtils prefs;
    AccountController  likeHelper;
    Typeface boldTypeface;
    String userId="";
    boolean isOwnProfile;
    LayoutInflater inflater ;
    /**
     * Banner width in pixels: the screen width minus a dp_16 margin on each side. For example,
     * with a 1080-pixel screen and dp_16 at 48 pixels, the width is 1080 - 96 = 984.
     */
    int bannerWidth=0;
    LinearLayout.LayoutParams bannerLayoutParams;

    Feed currentFeed;
    int bannerMargin=8;
    /**
     * Ids of stories the user has liked. bind uses this list to pick the filled or outline like
     * icon, and the like button adds or removes an id and then saves the whole list back to prefs.
     */
    List<String> likedStoryIds=new ArrayList<>();
    private Story currentStory;
    boolean isRefreshing=false;
    String titleText="";
    String profileId="";
    String sourceName="";
    int horizontalPadding=16;
    /**
     * Passed as the result callback of every like and unlike request; the row's count and icon are
     * updated before the request is sent, not from its response.
     */
    StringCallback likeListener = new StringCallback() {
        @Override public void onResult(String response) {
        }
    };
    /**
     * context must be a BaseActivity, because it is cast to one for starting screens. screenWidth
     * sets the banner width. The liked ids are loaded from prefs once here and replaced by an
     * empty list when prefs return null.
     */
    public ProfileStoriesAdapter(Context context, boolean ownProfile, int screenWidth, String profileId,String sourceNAme) {
        boldTypeface = Typeface.createFromAsset(context.getAssets(), context.getResources().getString(R.string.font_bold));
        this.context = context;
        activity= (BaseActivity) this.context;
        this.horizontalPadding=(int)context.getResources().getDimension(R.dimen.dp_16);
        this.profileId=profileId;
        this.sourceName=sourceNAme;
        inflater=LayoutInflater.from(this.context);
        this.isOwnProfile=ownProfile;
        prefs=SharedPrefUtils.getInstance(context);
        userId=prefs.getValue("USERID", "");
        bannerWidth=screenWidth-((int) context.getResources().getDimension(R.dimen.dp_16))*2;
        // bannerMargin becomes the banner's top margin in pixels and replaces the field's default
        // of 8.
        this.bannerMargin=context.getResources().getDimensionPixelOffset(R.dimen.dp_16);
        likedStoryIds=prefs.getStoriesLikes();
        if(likedStoryIds==null){
            likedStoryIds=new ArrayList<>();
        }
    }

    /**
     * viewType -1 comes from getItemViewType for the header story and inflates the single-text
     * header layout; any other type inflates the full story card.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if(viewType==-1){
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.posts_like_header, parent, false);
            viewHolder=new HeaderViewHolder(itemView);
        }else{
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_view_feed_story, parent, false);
            viewHolder=new SimpleViewHolder(itemView);
        }
        return viewHolder;
    }

    /**
     * Story rows set every optional part of the card to VISIBLE or GONE. Holders are recycled and
     * would otherwise keep the state of the row they showed before. A feed whose story is null
     * gets a card holder but nothing is bound into it.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        currentFeed= feeds.get(position);
        if(holder.getItemViewType()==-1){
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            // The header's only content is the story text, so the header feed must carry a story
            // with id -111 that holds the text to display.
            headerViewHolder.count_tv.setText(currentFeed.getStory().getText());

        }else {
            final SimpleViewHolder viewHolder = (SimpleViewHolder) holder;
            if(currentFeed.getStory()!=null) {
                viewHolder.feed_header_iteam.setVisibility(View.VISIBLE);
                currentStory=currentFeed.getStory();
                // The promoted label shows only when the ad id is non-blank after trimming and the
                // story marks its promotion as visible; a null or whitespace-only ad id hides it.
                if(currentFeed.getStory().getAdId()!=null&&currentFeed.getStory().getAdId().trim().length()>0&&currentFeed.getStory().isPromotionVisible()) {
                    viewHolder.tvStoryPromote.setVisibility(View.VISIBLE);
                }else{
                    viewHolder.tvStoryPromote.setVisibility(View.GONE);
                }
                // Reset on each bind. When the feed has a title, its plain text is set first and
                // then replaced by the spanned version from applyTitleSpans.
                titleText="";
                Title title=currentFeed.getTitle();
                if(title!=null) {
                    titleText=title.getText();
                    AppUtils.setText(titleText, viewHolder.tvNameTitleFeedItemHeader);
                    applyTitleSpans(viewHolder.tvNameTitleFeedItemHeader,currentFeed,position);
                }

                // A non-empty target resource type shows the deep-link label. A type equal to
                // webview, in any case, reads View More; any other type is lowercased and passed
                // to capitalizeFirst after "See ", so PRODUCT is shown as See followed by
                // capitalizeFirst of product.
                if(currentStory.getTargetResourceType()!=null&&currentStory.getTargetResourceType().length()>0) {
                    viewHolder.tv_deeplink.setVisibility(View.VISIBLE);
                    if(currentStory.getTargetResourceType().toLowerCase().equalsIgnoreCase("webview")){
                        viewHolder.tv_deeplink.setText("View More");
                    }else {
                        viewHolder.tv_deeplink.setText("See " + AppUtils.capitalizeFirst(currentStory.getTargetResourceType().toLowerCase()));
                    }
                }else{
                    viewHolder.tv_deeplink.setVisibility(View.GONE);
                }


                String timeStamp = AppUtils.formatTimeAgo(CommonUtils.parseTimestampMillis(currentFeed.getTime()),context)+" ago";
                AppUtils.setText(timeStamp, viewHolder.tvAgoTimeFeedItemHeader);

                // Null or blank story text hides both the text and the see-more toggle. Otherwise
                // links are configured, the text is set, and links are applied again to the new
                // text.
                if(currentStory.getText()!=null&&currentStory.getText().trim().length()>0) {
                    viewHolder.tvStoryText.setVisibility(View.VISIBLE);
                    LinkableTextHelper.applyLinks(context,viewHolder.tvStoryText,null,true,
                            sourceName,true,currentFeed.getStory());
                    AppUtils.setText(currentStory.getText(), viewHolder.tvStoryText);
                    LinkableTextHelper.applyLinks(viewHolder.tvStoryText);
                                // The runnable runs after this bind returns, possibly after the
                                // holder is bound again, while currentStory is a field the next
                                // bind replaces; capturing the story here keeps the expand flag
                                // tied to this row.
                                final Story boundStory=currentStory;
                                // post defers the check until the view has laid out the new text,
                                // because getLineCount is only meaningful after layout. More than
                                // 5 lines shows the toggle. The story's expand flag then picks
                                // either an effectively unlimited 10000000 lines with See Less, or
                                // 5 lines with See More.
                                viewHolder.tvStoryText.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Past the maximum number of lines we want to display.
                                        if (viewHolder.tvStoryText.getLineCount() > 5){
                                            viewHolder.seemore_tv.setVisibility(View.VISIBLE);
                                            if(boundStory.isExpand()){
                                                viewHolder.seemore_tv.setText("See Less");
                                                viewHolder.tvStoryText.setMaxLines(10000000);
                                            }else{
                                                viewHolder.seemore_tv.setText("See More");
                                                viewHolder.tvStoryText.setMaxLines(5);
                                            }


                                        }else{
                                            viewHolder.seemore_tv.setVisibility(View.GONE);
                                        }
                                    }
                                });

                }else{
                    viewHolder.tvStoryText.setVisibility(View.GONE);
                    viewHolder.seemore_tv.setVisibility(View.GONE);
                }

                if(currentStory.getComments()>0||currentStory.getLikes()>0) {

                    viewHolder.layout_comment_count.setVisibility(View.VISIBLE);
                }else{
                    viewHolder.layout_comment_count.setVisibility(View.VISIBLE);
                }

                String commentCount = CommonUtils.formatCountLabel(1,currentStory.getComments());
                String likeCount = CommonUtils.formatCountLabel(2,currentStory.getLikes());
                viewHolder.textComments.setText(commentCount);
                viewHolder.textLikes.setText(likeCount);




                String timeStamp2 = AppUtils.formatTimeAgo(CommonUtils.parseTimestampMillis(currentStory.getCreatedAt()),context)+" ago";
                AppUtils.setText(timeStamp2, viewHolder.tvAgoTimeFeedItemHeader);

                // The title text from this bind is passed as the name for the empty-picture
                // fallback. For rows without a title it is empty.
                CommonUtils.loadProfileImage(viewHolder.ivThumbFeedItemHeader,viewHolder.textEmptyProfilePic,titleText,currentFeed.getProfileImageUrl(),currentStory.getUserId(),context,null
                        );
                // The position is stored in the view's tag and read back on click, so a recycled
                // holder's listener acts on the row it currently shows. The size and null-story
                // check guards against the list having shrunk since this bind.
                viewHolder.ivThumbFeedItemHeader.setTag(position);
                viewHolder.ivThumbFeedItemHeader.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final int position =(int)v.getTag();
                        if(feeds.size()>position&&feeds.get(position).getStory()!=null) {
                            // Opens the story author's profile with request code 113. The
                            // analytics position is 1-based, so the first row reports 1. If
                            // building the JSON throws, the exception is swallowed and JSONOBJ is
                            // not added to the intent.
                            activity.switchActivity(ActivityProfile.class, 113, new IntentArgsSetter() {
                                @Override
                                public void setArgsIntent(Intent intent) {
                                    intent.putExtra("SELECTDUSERID", feeds.get(position).getStory().getUserId());
                                    JSONObject jsonObject=new JSONObject();
                                    try{
                                        jsonObject.put(AnalyticsKeys.SOURCE, sourceName);
                                        jsonObject.put(AnalyticsKeys.PROFILE_ID, profileId);
                                        jsonObject.put(AnalyticsKeys.POSITION, position+1);
                                        jsonObject.put(AnalyticsKeys.CLICK_ELEMENT, "Thumbnail");
                                        if(feeds.get(position).getStory()!=null) {
                                            jsonObject.put(AnalyticsKeys.POST_ID, feeds.get(position).getStory().getId());
                                            if(feeds.get(position).getStory().getAdId()!=null&&feeds.get(position).getStory().getAdId().trim().length()>0) {
                                                jsonObject.put(AnalyticsKeys.AD_ID, feeds.get(position).getStory().getAdId());
                                            }
                                        }
                                        intent.putExtra("JSONOBJ", jsonObject.toString());
                                    }catch (Exception ex ) {

                                    }

                                }
                            });
                        }
                    }
                });

                // First banner pass: a non-blank cover URL or transformed image shows the banner.
                // The height is bannerWidth times the aspect ratio, or half the width when the
                // ratio is 0 or negative. With a width of 984 and a ratio of 0.75 the height is
                // 738; with no ratio it is 492.
                if((currentStory.getCoverImageURL()!=null&&currentStory.getCoverImageURL().trim().length()>0)||(currentStory.getTransImg()!=null&&currentStory.getTransImg().trim().length()>0)){
                    viewHolder.ivStoryBanner.setVisibility(View.VISIBLE);
                    if(currentStory.getCoverImageAspectRatio()>0){
                        bannerLayoutParams=new LinearLayout.LayoutParams(bannerWidth,(int)(bannerWidth*currentStory.getCoverImageAspectRatio()));
                    }else {
                        bannerLayoutParams=new LinearLayout.LayoutParams(bannerWidth,(int)((double)bannerWidth*0.5));
                    }
                    viewHolder.ivStoryBanner.setLayoutParams(bannerLayoutParams);
                    // The margin is set on the params object the view already holds, so it still
                    // applies at the next layout.
                    bannerLayoutParams.setMargins(0,bannerMargin,0,0);
                    ImageUtils.loadTransformedHighImage(context, currentStory.getCoverImageURL(), viewHolder.ivStoryBanner, currentStory.getTransImg());
                }else{
                    viewHolder.ivStoryBanner.setVisibility(View.GONE);
                }
                String timeStamp3 = AppUtils.formatTimeAgo(CommonUtils.parseTimestampMillis(currentFeed.getTime()),context)+" ago";
                AppUtils.setText(timeStamp3, viewHolder.tvAgoTimeFeedItemHeader);


                if(currentStory.getComments()>0||currentStory.getLikes()>0) {

                    viewHolder.layout_comment_count.setVisibility(View.VISIBLE);
                }else{
                    viewHolder.layout_comment_count.setVisibility(View.VISIBLE);
                }

                String commentCount2 = CommonUtils.formatCountLabel(1,currentStory.getComments());
                String likeCount2 = CommonUtils.formatCountLabel(2,currentStory.getLikes());
                viewHolder.textComments.setText(commentCount2);
                viewHolder.textLikes.setText(likeCount2);





                // Last write of the header time in this bind, so the age shown is based on the
                // story's createdAt with " ago" appended.
                String timeStamp4 = AppUtils.formatTimeAgo(CommonUtils.parseTimestampMillis(currentStory.getCreatedAt()),context)+" ago";
                AppUtils.setText(timeStamp4, viewHolder.tvAgoTimeFeedItemHeader);








                // Second banner pass: it checks only the cover URL, loads it with the plain loader
                // and adds horizontalPadding on both sides. Because it runs later, its visibility
                // and params are the ones the banner keeps.
                if((currentStory.getCoverImageURL()!=null&&currentStory.getCoverImageURL().trim().length()>0)){
                    viewHolder.ivStoryBanner.setVisibility(View.VISIBLE);
                    if(currentStory.getCoverImageAspectRatio()>0){
                        bannerLayoutParams=new LinearLayout.LayoutParams(bannerWidth,(int)(bannerWidth*currentStory.getCoverImageAspectRatio()));
                    }else {
                        bannerLayoutParams=new LinearLayout.LayoutParams(bannerWidth,(int)((double)bannerWidth*0.5));
                    }
                    viewHolder.ivStoryBanner.setLayoutParams(bannerLayoutParams);
                    bannerLayoutParams.setMargins(horizontalPadding,bannerMargin,horizontalPadding,0);
                    ImageUtils.loadImage(context, currentStory.getCoverImageURL(), viewHolder.ivStoryBanner);
                }else{
                    viewHolder.ivStoryBanner.setVisibility(View.GONE);
                }


                // An empty product list hides the grid. With a cover or transformed image,
                // products go into a one-column StoryTagProductsAdapter; without one they go into
                // a two-column grid with FeedStoryProductsAdapter.
                final List products = currentStory.getProducts();

                if(AppUtils.isListEmpty(products)){
                    viewHolder.recyclerview.setVisibility(View.GONE);
                }else{
                    viewHolder.recyclerview.setVisibility(View.VISIBLE);
                    if((currentStory.getCoverImageURL()!=null&&currentStory.getCoverImageURL().trim().length()>0)||(currentStory.getTransImg()!=null&&currentStory.getTransImg().trim().length()>0)){
                        viewHolder.recyclerview.setLayoutManager(new GridLayoutManager(context, 1));
                        viewHolder.recyclerview.setAdapter( new StoryTagProductsAdapter(context,false,sourceName,profileId,"Others", currentStory.getId(),
                                products,currentStory.getAdId(),position));
                    }else {
                        GridLayoutManager mLayoutManager = new GridLayoutManager(context, 2);
                        mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                            @Override
                            public int getSpanSize(int position) {
                                // Unless there are exactly 2 products, items 0 and 3 span both
                                // columns and the rest span one. With 5 products the rows are:
                                // item 0, items 1 and 2, item 3, then item 4. With exactly 2
                                // products they sit side by side.
                                return (products.size() != 2) ? (position == 0 || position == 3) ? 2 : 1 : 1;

                            }
                        });

                        viewHolder.recyclerview.setLayoutManager(mLayoutManager);

                        viewHolder.recyclerview.setAdapter(new FeedStoryProductsAdapter(context,false,sourceName,profileId,"Others",currentStory.getId(),products,currentStory.getAdId(),position,false));
                    }
                }
                // A banner click opens the post target when the story has a target type. Otherwise
                // it opens the story screen with request code 113 and Banner as the click element.
                viewHolder.ivStoryBanner.setTag(position);
                viewHolder.ivStoryBanner.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final int position =(int)v.getTag();
                        if(feeds.size()>position&&feeds.get(position).getStory()!=null) {
                            if (feeds.get(position).getStory().getTargetResourceType() != null && feeds.get(position).getStory().getTargetResourceType().length() > 0) {
                                openPostTarget(position);

                            } else {
                                activity.switchActivity(ActivityStory.class, 113, new IntentArgsSetter() {
                                    @Override
                                    public void setArgsIntent(Intent intent) {
                                        intent.putExtra("STORYID", feeds.get(position).getStory().getId());
                                        JSONObject jsonObject=new JSONObject();
                                        try{
                                            jsonObject.put(AnalyticsKeys.SOURCE, sourceName);
                                            jsonObject.put(AnalyticsKeys.PROFILE_ID, profileId);
                                            jsonObject.put(AnalyticsKeys.POSITION, position+1);
                                            jsonObject.put(AnalyticsKeys.CLICK_ELEMENT, "Banner");
                                            if(feeds.get(position).getStory()!=null) {
                                                jsonObject.put(AnalyticsKeys.POST_ID, feeds.get(position).getStory().getId());
                                                if(feeds.get(position).getStory().getAdId()!=null&&feeds.get(position).getStory().getAdId().trim().length()>0) {
                                                    jsonObject.put(AnalyticsKeys.AD_ID, feeds.get(position).getStory().getAdId());
                                                }
                                            }
                                            intent.putExtra("JSONOBJ", jsonObject.toString());
                                        }catch (Exception ex ) {

                                        }

                                    }
                                });
                            }
                        }
                    }
                });

                // The deep-link label always goes to openPostTarget, which checks the list size
                // itself and needs both a target type and a target id.
                viewHolder.tv_deeplink.setTag(position);
                viewHolder.tv_deeplink.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final int position =(int)v.getTag();
                        openPostTarget(position);
                    }
                });


                // The comment button opens comments with the keyboard flag set to true. The
                // comment count text and the last-comment block open the same screen with the flag
                // false and a different click element.
                viewHolder.button_comment_lyt.setTag(position);
                viewHolder.button_comment_lyt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final int position =(int)v.getTag();
                        openComments(position, true, "Comment");
                    }
                });
                viewHolder.textComments.setTag(position);
                viewHolder.textComments.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final int position =(int)v.getTag();
                        openComments(position,false,"Stats");

                    }
                });
                // Opens the likers list only when the story has at least one like, using the
                // switchActivity overload that takes false instead of a request code.
                viewHolder.textLikes.setTag(position);
                viewHolder.textLikes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final int position =(int)v.getTag();
                        if(activity!=null&&feeds.size()>position&&feeds.get(position).getStory()!=null&&feeds.get(position).getStory().getLikes()>0) {
                            activity.switchActivity(ActivityLikes.class, false, new IntentArgsSetter() {
                                @Override
                                public void setArgsIntent(Intent intent) {
                                    intent.putExtra("INTENT_KEY_COMMENTS_MODE", 1);
                                    intent.putExtra("INTENT_KEY_ENTITY_ID", feeds.get(position).getStory().getId());
                                    intent.putExtra("COUNT", feeds.get(position).getStory().getLikes());
                                    JSONObject jsonObject=new JSONObject();
                                    try{
                                        jsonObject.put(AnalyticsKeys.SOURCE, sourceName);
                                        jsonObject.put(AnalyticsKeys.PROFILE_ID, profileId);
                                        jsonObject.put(AnalyticsKeys.POSITION, position+1);
                                        jsonObject.put(AnalyticsKeys.CLICK_ELEMENT, "Others");
                                        jsonObject.put(AnalyticsKeys.POST_ID, feeds.get(position).getStory().getId());
                                        intent.putExtra("JSONOBJ", jsonObject.toString());
                                    }catch (Exception ex ) {

                                    }

                                }
                            });
                        }
                    }
                });
                // Sharing needs both an activity and a story, and passes the stored user id along
                // with the source name.
                viewHolder.button_share_lyt.setTag(position);
                viewHolder.button_share_lyt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final int position =(int)v.getTag();
                        if(activity!=null&&feeds.size()>position&&feeds.get(position).getStory()!=null) {
                            CommonUtils.shareStory(feeds.get(position).getStory(), activity, sourceName, userId);
                        }
                    }
                });

                // The like icon comes from likedStoryIds, not from the story's like count, so it
                // follows the local list kept in prefs.
                if(likedStoryIds.contains(currentStory.getId())){
                    viewHolder.buttonLike.setImageResource(R.drawable.feed_like);
                }else{
                    viewHolder.buttonLike.setImageResource(R.drawable.feed_like_unselected);
                }
                viewHolder.button_like_lyt.setTag(position);
                viewHolder.button_like_lyt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final int position =(int)v.getTag();
                        // A like toggle needs sign-in and then a network connection, both checked
                        // through CommonUtils. The change is applied locally first: the id is
                        // added or removed, the list is saved, and the count moves by one before
                        // the server call. Unliking never lowers the count below 0.
                        if (CommonUtils.requireSignIn(false, context) && CommonUtils.checkInternetAndNotify(context)) {
                            if(feeds.size()>position) {
                                if (likeHelper == null) {
                                    likeHelper = new AccountController();
                                }
                                // Like analytics send screen Profile and content type Post, while
                                // the other clicks send the source name.
                                JSONObject jsonObject=new JSONObject();
                                try{
                                    jsonObject.put(AnalyticsKeys.SCREEN, "Profile");
                                    jsonObject.put(AnalyticsKeys.PROFILE_ID, profileId);
                                    jsonObject.put(AnalyticsKeys.CLICK_ELEMENT, "Button");
                                    jsonObject.put(AnalyticsKeys.POSITION, position+1);
                                    jsonObject.put(AnalyticsKeys.CONTENT_TYPE, "Post");
                                }catch (Exception ex ){

                                }



                                if (likedStoryIds.contains(feeds.get(position).getStory().getId())) {
                                    likedStoryIds.remove(feeds.get(position).getStory().getId());
                                    if (feeds.get(position).getStory().getLikes() > 0) {
                                        feeds.get(position).getStory().setLikes(feeds.get(position).getStory().getLikes() - 1);
                                    }
                                    prefs.saveStoriesLikes(likedStoryIds);
                                    likeHelper.removeUserAction(isOwnProfile , context, feeds.get(position).getStory().getId(), prefs, likeListener, jsonObject);
                                } else {
                                    likedStoryIds.add(feeds.get(position).getStory().getId());
                                    prefs.saveStoriesLikes(likedStoryIds);
                                    feeds.get(position).getStory().setLikes(feeds.get(position).getStory().getLikes() + 1);
                                    likeHelper.logUserAction(isOwnProfile, context, feeds.get(position).getStory().getId(), prefs, likeListener, jsonObject);
                                }

                                // Redraws every row, not only this one, so any other row showing
                                // the same story also picks up the new icon and count.
                                notifyDataSetChanged();
                            }
                        }
                    }

                });
                // Flips the story's expand flag and rebinds only this row; the posted line-count
                // check then applies the new line limit and label.
                viewHolder.seemore_tv.setTag(position);
                viewHolder.seemore_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final int position =(int)v.getTag();
                        if(feeds.size()>position&&feeds.get(position).getStory()!=null) {
                            if(feeds.get(position).getStory().isExpand()){
                                feeds.get(position).getStory().setExpand(false);
                            }else{
                                feeds.get(position).getStory().setExpand(true);

                            }
                            notifyItemChanged(position);
                        }
                    }
                });



                // Shows the last comment's author name, up to 3 lines of text, the author's
                // picture and the comment's age; ivHome appears when the commenter is the story's
                // author. The comment time has no " ago" suffix, unlike the header time.
                if(currentStory.getLastComment()!=null){
                    viewHolder.commentsLyt.setVisibility(View.VISIBLE);
                    viewHolder.commentsLyt.setTag(position);
                    viewHolder.commentsLyt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final int position=(int)v.getTag();
                            openComments(position,false,"Comment");

                        }
                    });
                    if(currentStory.getLastComment().getUserId().equals(currentStory.getUserId())){
                        viewHolder.ivHome.setVisibility(View.VISIBLE);
                    }else{
                        viewHolder.ivHome.setVisibility(View.GONE);
                    }

                    viewHolder.tvComment.setMaxLines(3);
                    AppUtils.setText(currentStory.getLastComment().getUsername(),viewHolder.tvCommentUserName);
                    AppUtils.setText(currentStory.getLastComment().getComment(),viewHolder.tvComment);
                    CommonUtils.loadProfileImage(viewHolder.ivCommentUserIv,viewHolder.textEmptyCommentUser,
                            currentStory.getLastComment().getUsername(),
                            currentStory.getLastComment().getProfileImageUrl(),
                            currentStory.getLastComment().getUserId(),
                            context,
                            currentStory.getLastComment().getTransImg()
                            );
                
                    String timeStamp5 = AppUtils.formatTimeAgo(CommonUtils.parseTimestampMillis( currentStory.getLastComment().getCreatedAt()),context);
                    AppUtils.setText(timeStamp5, viewHolder.tvCommentTime);
                }else{
                    viewHolder.commentsLyt.setVisibility(View.GONE);
                }

                // A new horizontal LinearLayoutManager is created on each bind, so any saved state
                // for this position is restored into the new manager before the adapter is set.
                if(currentStory!=null&&currentStory.getTopics()!=null&&currentStory.getTopics().size()>0){
                    viewHolder.topics_lyt.setVisibility(View.VISIBLE);
                    viewHolder.tagContainerLayout.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                    if(scrollStates.containsKey(position)){
                        Parcelable state=scrollStates.get(position);
                        if(state!=null){
                            viewHolder.tagContainerLayout.getLayoutManager().onRestoreInstanceState(state);
                        }
                    }
                    viewHolder.tagContainerLayout.setTag(position);
                    // Old scroll listeners are removed first because the holder may carry one from
                    // an earlier bind. The new listener reads the position from the tag at scroll
                    // time, so states are saved under the row now shown.
                    viewHolder.tagContainerLayout.clearOnScrollListeners();
                    viewHolder.tagContainerLayout.addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                            super.onScrolled(recyclerView, dx, dy);
                            int pos = (int) recyclerView.getTag();
                            Parcelable state = recyclerView.getLayoutManager().onSaveInstanceState();
                            scrollStates.put(pos, state);
                        }
                    });
                    // With nested scrolling off, the strip's horizontal scrolling is not passed to
                    // the outer list.
                    viewHolder.tagContainerLayout.setNestedScrollingEnabled(false);
                    viewHolder.tagContainerLayout.setAdapter( new FeedTopicsAdapter(context,isOwnProfile,sourceName,profileId,currentStory.getId(),currentStory.getTopics(),currentStory.getAdId(),position));
                }else{
                    viewHolder.topics_lyt.setVisibility(View.GONE);
                }

            }
        }
    }

    /**
     * Throws if feeds is still null, so setFeeds must run before the list first lays out.
     */
    @Override
    public int getItemCount() {
        return feeds.size();
    }

    /**
     * Fields are package-private so the view binder in the same package can assign them;
     * ButterKnife.bind in the constructor fills them from the inflated card.
     */
    public static class SimpleViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_name_title_feed_item_header)
        TextView tvNameTitleFeedItemHeader;
        @Bind(R.id.tv_ago_time_feed_item_header)
        TextView tvAgoTimeFeedItemHeader;
        @Bind(R.id.tv_story_text)
        LinkableTextView tvStoryText;
        @Bind(R.id.iv_story_banner)
        RoundedImageView ivStoryBanner;
        @Bind(R.id.recyclerview)
        RecyclerView recyclerview;
        @Bind(R.id.button_like)
        ImageView buttonLike;
        @Bind(R.id.button_comment)
        ImageView buttonComment;
        @Bind(R.id.button_share)
        ImageView buttonShare;
        @Bind(R.id.text_comments)
        TextView textComments;
        @Bind(R.id.text_likes)
        TextView textLikes;
        @Bind(R.id.iv_thumb_feed_item_header)
        RoundedImageView ivThumbFeedItemHeader;
        @Bind(R.id.text_empty_profile_pic)
        TextView textEmptyProfilePic;
        @Bind(R.id.iv_comment_user_iv)
        RoundedImageView ivCommentUserIv;
        @Bind(R.id.text_empty_comment_user)
        TextView textEmptyCommentUser;
        @Bind(R.id.tv_comment_user_name)
        TextView tvCommentUserName;
        @Bind(R.id.tv_comment)
        TextView tvComment;
        @Bind(R.id.tv_comment_time)
        TextView tvCommentTime;
        @Bind(R.id.iv_home)
        ImageView ivHome;
        @Bind(R.id.comments_lyt)
        LinearLayout commentsLyt;
        @Bind(R.id.layout_comment_count)
        LinearLayout layout_comment_count;
        @Bind(R.id.tv_deeplink)
        TextView tv_deeplink;
        @Bind(R.id.button_comment_lyt)
        LinearLayout button_comment_lyt;
        @Bind(R.id.button_like_lyt)
        LinearLayout button_like_lyt;
        @Bind(R.id.button_share_lyt)
        LinearLayout button_share_lyt;
        @Bind(R.id.seemore_tv)
        TextView seemore_tv;
        @Bind(R.id.feed_header_iteam)
        View feed_header_iteam;
        @Bind(R.id.topics_lyt)
        LinearLayout topics_lyt;
        @Bind(R.id.tag_container_layout)
        RecyclerView tagContainerLayout;
        @Bind(R.id.tv_story_promote)
        TextView tvStoryPromote;


        public SimpleViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
    /**
     * Holder for the header row, with a single text view for the header story's text.
     */
    public static class HeaderViewHolder extends BaseViewHolder {
        @Bind(R.id.count_tv)
        TextView count_tv;
        public HeaderViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }




    /**
     * Stores the caller's list reference as given and redraws all rows, so later changes the
     * caller makes to the same list show up on the next bind.
     */
    public void setFeeds(List<Feed> feeds){
        this.feeds=feeds;
        notifyDataSetChanged();
    }
    /**
     * Cast from the constructor's context; used to start every screen and passed to title spans
     * and deep links.
     */
    BaseActivity activity ;

    /**
     * Builds a spannable title in which each target range becomes clickable, black and bold.
     * Target end indexes are inclusive, so 1 is added: a target from 0 to 4 covers 5 characters,
     * the range 0 to 5. A target is skipped when its range is empty or runs past the text, and any
     * exception leaves the text as it was before the call.
     */
    private void applyTitleSpans(TextView textView, Feed feed,int position) {
       try {
           if (feed.getTitle() != null && feed.getTitle().getText() != null) {
               // LinkMovementMethod is what lets the click spans receive taps.
               textView.setMovementMethod(LinkMovementMethod.getInstance());
               String postId="";
               String adId="";
               if(feed.getStory()!=null) {
                   postId = feed.getStory().getId();
                   if(feed.getStory().getAdId()!=null){
                       adId=feed.getStory().getAdId();
                   }
               }
               SpannableStringBuilder builder = new SpannableStringBuilder(feed.getTitle().getText());
               if (feed.getTitle().getTargets() != null && feed.getTitle().getTargets().size() > 0) {


                   for (int pos = 0; pos < feed.getTitle().getTargets().size(); pos++) {

                       Target target = feed.getTitle().getTargets().get(pos);
                       int start = target.getStartIndex(),
                               end = target.getEndIndex() + 1;
                       if (target != null && end > start&&feed.getTitle().getText().length()>=end) {

                           // Each click span carries the target's type and id along with the post
                           // id, ad id, row position and the target's index in the list.
                           builder.setSpan(
                                   new FeedTitleSpan(target.getResourceType(), target.getResourceId() + "", activity, context, feed.getVerb(), postId, position, pos,sourceName,adId), start, end, 0);
                           builder.setSpan(new ForegroundColorSpan(Color.BLACK), start, end, 0);
                           // SPAN_EXCLUSIVE_INCLUSIVE makes text inserted at the end of the range
                           // take the bold typeface; the other two spans use flags 0.
                           builder.setSpan(new CustomTypefaceSpan("", boldTypeface), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                       }
                   }
               }
               textView.setText(builder, TextView.BufferType.SPANNABLE);
           } else {
               textView.setText("");
           }
       }catch (Exception ex){

       }
    }
    /**
     * Records the row in pendingCommentPosition when it is valid, then starts the comments screen
     * with request code 112. The intent carries the story id, comment count, author id and whether
     * to open the keyboard; updateCommentCount later writes the returned count back to that row.
     */
    private void openComments(final int position, final boolean fromComments,final String type) {
        if(activity!=null&&feeds.size()>position&&feeds.get(position).getStory()!=null) {
            pendingCommentPosition = position;

        }
        activity.switchActivity(ActivityComments.class, 112, new IntentArgsSetter() {
            @Override
            public void setArgsIntent(Intent intent) {
                intent.putExtra("INTENT_KEY_COMMENTS_MODE", 1);
                intent.putExtra("INTENT_KEY_ENTITY_ID", feeds.get(position).getStory().getId());
                intent.putExtra("COUNT", feeds.get(position).getStory().getComments());
                intent.putExtra("USERID", feeds.get(position).getStory().getUserId());
                intent.putExtra("INTENT_KEY_KEYBORD", fromComments);
                try {
                    JSONObject jsonObject=new JSONObject();
                    jsonObject.put(AnalyticsKeys.SOURCE, sourceName);
                    jsonObject.put(AnalyticsKeys.PROFILE_ID, profileId);
                    jsonObject.put(AnalyticsKeys.CLICK_ELEMENT, type);
                    jsonObject.put(AnalyticsKeys.POSITION, position+1);
                    jsonObject.put(AnalyticsKeys.CONTENT_TYPE, "Post");
                    jsonObject.put(AnalyticsKeys.COMMENT_COUNT, feeds.get(position).getStory().getComments());
                    intent.putExtra("JSONOBJ", jsonObject.toString());

                } catch (Exception ex) {

                }
            }
        });
    }

    /**
     * -1 means no comments screen is pending; openComments sets it and updateCommentCount resets
     * it.
     */
    public int pendingCommentPosition=-1;
    /**
     * Reloads the liked ids from prefs, for example after another screen has changed them, and
     * redraws all rows.
     */
    public void refreshLikes(){
        if(prefs!=null){
            likedStoryIds=prefs.getStoriesLikes();
        }
        notifyDataSetChanged();
    }

    /**
     * Applies the count only when it is positive and the pending row still exists, so a count of 0
     * is ignored. The pending position is cleared in every case, so a second call makes no change.
     */
    public void updateCommentCount(int newCount){
        if(newCount>0&&pendingCommentPosition>=0&& feeds!=null&& feeds.size()>pendingCommentPosition)
        {
            feeds.get(pendingCommentPosition).getStory().setComments(newCount);
            notifyDataSetChanged();
        }
        pendingCommentPosition=-1;
    }

    // A story with id "-111" is shown as the header row.
    @Override
    public int getItemViewType(int position) {
        // A feed without a story is type 1 and gets a story card holder.
        return feeds.get(position).getStory()!=null&&feeds.get(position).getStory().getId().equals("-111")?-1:1;
    }

    /**
     * The analytics JSON sets POST_ID to Others first and replaces it with the story id when there
     * is a story. The deep link opens only when both the target type and id are non-null, and the
     * type is lowercased first.
     */
    private void openPostTarget(int position) {
        if (feeds.size()>position){
            JSONObject jsonObject=new JSONObject();
            try{
                jsonObject.put(AnalyticsKeys.SOURCE, sourceName);
                jsonObject.put(AnalyticsKeys.PROFILE_ID, profileId);
                jsonObject.put(AnalyticsKeys.CLICK_ELEMENT, "Post Target");
                jsonObject.put(AnalyticsKeys.POSITION,position+1);
                jsonObject.put(AnalyticsKeys.POST_ID, "Others");
                if(feeds.get(position).getStory()!=null) {
                    jsonObject.put(AnalyticsKeys.POST_ID,  feeds.get(position).getStory().getId());
                    if(feeds.get(position).getStory().getAdId()!=null&&feeds.get(position).getStory().getAdId().trim().length()>0) {
                        jsonObject.put(AnalyticsKeys.AD_ID, feeds.get(position).getStory().getAdId());
                    }
                }
            }catch (Exception ex ){

            }
            if(feeds.get(position).getStory().getTargetResourceType()!=null&&feeds.get(position).getStory().getTargetResourceId()!=null) {
                CommonUtils.openDeepLinkTarget(feeds.get(position).getStory().getTargetResourceType().toLowerCase(), feeds.get(position).getStory().getTargetResourceId(), context, activity, null, jsonObject);
            }
        }
    }


}
