/*
 * Resolves the 24 view fields of a StoryHeaderViewHolder from a story header row, and nulls the
 * same 24 on unbind. bind finds each resource id in the source, and for typed fields passes the
 * result through castView so a view of the wrong class fails immediately. Two fields,
 * feed_header_iteam and the RecyclerView stored in tagContainerLayout, show that the cast follows
 * the field's declared type rather than its name. The adapter's bind methods read these fields
 * directly, so they must be set before any of them run, and unbind must be kept in step with bind
 * when fields change.
 */
package com.almevo.controller.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.almevo.R;
import com.almevo.ui.custom_views.simplelinkabletext.LinkableTextView;

public class StoryCommentsBaseAdapter$StoryHeaderViewHolder$$ViewBinder<T extends StoryCommentsBaseAdapter.StoryHeaderViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T holder, Object source) {
        // A required lookup: a missing id or a view of another class fails with the quoted field
        // name as the description.
        holder.textEmptyProfilePic = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.text_empty_profile_pic, "field 'textEmptyProfilePic'"), R.id.text_empty_profile_pic,
                "field 'textEmptyProfilePic'");
        holder.ivThumbFeedItemHeader = (RoundedImageView) finder.castView((View) finder.findRequiredView(source,
                R.id.iv_thumb_feed_item_header, "field 'ivThumbFeedItemHeader'"), R.id.iv_thumb_feed_item_header,
                "field 'ivThumbFeedItemHeader'");
        holder.tvNameTitleFeedItemHeader = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.tv_name_title_feed_item_header, "field 'tvNameTitleFeedItemHeader'"),
                R.id.tv_name_title_feed_item_header, "field 'tvNameTitleFeedItemHeader'");
        holder.tvAgoTimeFeedItemHeader = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.tv_ago_time_feed_item_header, "field 'tvAgoTimeFeedItemHeader'"),
                R.id.tv_ago_time_feed_item_header, "field 'tvAgoTimeFeedItemHeader'");
        // The view with id tv_story_text must be a LinkableTextView or a subclass, because
        // bindStoryText passes it to LinkableTextHelper; a plain TextView in the layout fails this
        // cast.
        holder.tvStoryText = (LinkableTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_story_text,
                "field 'tvStoryText'"), R.id.tv_story_text, "field 'tvStoryText'");
        holder.ivStoryBanner = (RoundedImageView) finder.castView((View) finder.findRequiredView(source,
                R.id.iv_story_banner, "field 'ivStoryBanner'"), R.id.iv_story_banner, "field 'ivStoryBanner'");
        holder.textComments = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_comments,
                "field 'textComments'"), R.id.text_comments, "field 'textComments'");
        holder.textLikes = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_likes,
                "field 'textLikes'"), R.id.text_likes, "field 'textLikes'");
        // Declared as an ImageView because bindHeaderDetails swaps its drawable between the liked
        // and unliked images.
        holder.button_like = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.button_like,
                "field 'button_like'"), R.id.button_like, "field 'button_like'");
        holder.button_comment = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.button_comment,
                "field 'button_comment'"), R.id.button_comment, "field 'button_comment'");
        holder.button_share = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.button_share,
                "field 'button_share'"), R.id.button_share, "field 'button_share'");
        holder.layout_comment_count = (LinearLayout) finder.castView((View) finder.findRequiredView(source,
                R.id.layout_comment_count, "field 'layout_comment_count'"), R.id.layout_comment_count,
                "field 'layout_comment_count'");
        holder.tv_deeplink = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_deeplink,
                "field 'tv_deeplink'"), R.id.tv_deeplink, "field 'tv_deeplink'");
        // This list holds the products tagged on the story; the topics list is the separate
        // tagContainerLayout field below.
        holder.recyclerview = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerview,
                "field 'recyclerview'"), R.id.recyclerview, "field 'recyclerview'");
        holder.button_comment_lyt = (LinearLayout) finder.castView((View) finder.findRequiredView(source,
                R.id.button_comment_lyt, "field 'button_comment_lyt'"), R.id.button_comment_lyt,
                "field 'button_comment_lyt'");
        holder.button_like_lyt = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.button_like_lyt,
                "field 'button_like_lyt'"), R.id.button_like_lyt, "field 'button_like_lyt'");
        holder.button_share_lyt = (LinearLayout) finder.castView((View) finder.findRequiredView(source,
                R.id.button_share_lyt, "field 'button_share_lyt'"), R.id.button_share_lyt, "field 'button_share_lyt'");
        holder.seemore_tv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.seemore_tv,
                "field 'seemore_tv'"), R.id.seemore_tv, "field 'seemore_tv'");
        holder.follow_tv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.follow_tv,
                "field 'follow_tv'"), R.id.follow_tv, "field 'follow_tv'");
        holder.topics_lyt = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.topics_lyt,
                "field 'topics_lyt'"), R.id.topics_lyt, "field 'topics_lyt'");
        // Although the name suggests a layout, both the field and the cast are RecyclerView, and
        // bindStoryHeader gives it a horizontal LinearLayoutManager for the topic chips.
        holder.tagContainerLayout = (RecyclerView) finder.castView((View) finder.findRequiredView(source,
                R.id.tag_container_layout, "field 'tagContainerLayout'"), R.id.tag_container_layout,
                "field 'tagContainerLayout'");
        // Declared as a plain View, so no cast is applied; bindStoryHeader only toggles its
        // visibility.
        holder.feed_header_iteam = (View) finder.findRequiredView(source, R.id.feed_header_iteam,
                "field 'feed_header_iteam'");
        holder.tvStoryPromote = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_story_promote,
                "field 'tvStoryPromote'"), R.id.tv_story_promote, "field 'tvStoryPromote'");
        // Still required in the layout even though the adapter only ever sets it to GONE.
        holder.feed_status_lyt = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.feed_status_lyt,
                "field 'feed_status_lyt'"), R.id.feed_status_lyt, "field 'feed_status_lyt'");
    }

    @Override
    public void unbind(T holder) {
        // Clears the same 24 fields that bind set, releasing the row's views; any field added to
        // bind needs a matching line here.
        holder.textEmptyProfilePic = null;
        holder.ivThumbFeedItemHeader = null;
        holder.tvNameTitleFeedItemHeader = null;
        holder.tvAgoTimeFeedItemHeader = null;
        holder.tvStoryText = null;
        holder.ivStoryBanner = null;
        holder.textComments = null;
        holder.textLikes = null;
        holder.button_like = null;
        holder.button_comment = null;
        holder.button_share = null;
        holder.layout_comment_count = null;
        holder.tv_deeplink = null;
        holder.recyclerview = null;
        holder.button_comment_lyt = null;
        holder.button_like_lyt = null;
        holder.button_share_lyt = null;
        holder.seemore_tv = null;
        holder.follow_tv = null;
        holder.topics_lyt = null;
        holder.tagContainerLayout = null;
        holder.feed_header_iteam = null;
        holder.tvStoryPromote = null;
        holder.feed_status_lyt = null;
    }
}
