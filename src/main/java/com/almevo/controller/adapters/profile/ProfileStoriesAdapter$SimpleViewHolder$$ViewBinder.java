/*
 * Connects each widget field of a story row holder to the view with the matching id inside the
 * row's layout, and later clears those fields again. bind looks up every id through the Finder,
 * which fails for any id missing from the layout, then casts the found view to the field's
 * declared type. unbind resets each field to null so the holder drops its view references.
 */
package com.almevo.controller.adapters.profile;

import android.view.View;

import butterknife.ButterKnife;

import com.almevo.R;

/**
 * Works on SimpleViewHolder or any subclass of it; the holder's constructor starts the binding by
 * calling ButterKnife.bind(this, view).
 */
public class ProfileStoriesAdapter$SimpleViewHolder$$ViewBinder<T extends ProfileStoriesAdapter.SimpleViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * source is the row's root view. Each lookup pairs findRequiredView with castView, so a
     * missing id or a widget of the wrong type fails at bind time, and the quoted field name is
     * what appears in that failure's message.
     */
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // view is reused for every lookup and only holds the latest found view between a find and
        // its cast.
        View view;
        // Every lookup reads the same source and writes a different field, so their order does not
        // change the result.
        view = finder.findRequiredView(source, R.id.tv_name_title_feed_item_header, "field 'tvNameTitleFeedItemHeader'");
        target.tvNameTitleFeedItemHeader = finder.castView(view, R.id.tv_name_title_feed_item_header, "field 'tvNameTitleFeedItemHeader'");
        view = finder.findRequiredView(source, R.id.tv_ago_time_feed_item_header, "field 'tvAgoTimeFeedItemHeader'");
        target.tvAgoTimeFeedItemHeader = finder.castView(view, R.id.tv_ago_time_feed_item_header, "field 'tvAgoTimeFeedItemHeader'");
        view = finder.findRequiredView(source, R.id.tv_story_text, "field 'tvStoryText'");
        target.tvStoryText = finder.castView(view, R.id.tv_story_text, "field 'tvStoryText'");
        view = finder.findRequiredView(source, R.id.iv_story_banner, "field 'ivStoryBanner'");
        target.ivStoryBanner = finder.castView(view, R.id.iv_story_banner, "field 'ivStoryBanner'");
        view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
        target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
        view = finder.findRequiredView(source, R.id.button_like, "field 'buttonLike'");
        target.buttonLike = finder.castView(view, R.id.button_like, "field 'buttonLike'");
        view = finder.findRequiredView(source, R.id.button_comment, "field 'buttonComment'");
        target.buttonComment = finder.castView(view, R.id.button_comment, "field 'buttonComment'");
        view = finder.findRequiredView(source, R.id.button_share, "field 'buttonShare'");
        target.buttonShare = finder.castView(view, R.id.button_share, "field 'buttonShare'");
        view = finder.findRequiredView(source, R.id.text_comments, "field 'textComments'");
        target.textComments = finder.castView(view, R.id.text_comments, "field 'textComments'");
        view = finder.findRequiredView(source, R.id.text_likes, "field 'textLikes'");
        target.textLikes = finder.castView(view, R.id.text_likes, "field 'textLikes'");
        view = finder.findRequiredView(source, R.id.iv_thumb_feed_item_header, "field 'ivThumbFeedItemHeader'");
        target.ivThumbFeedItemHeader = finder.castView(view, R.id.iv_thumb_feed_item_header, "field 'ivThumbFeedItemHeader'");
        // This empty-picture text field, and the one for the comment user below, are later passed
        // with their image views to CommonUtils.loadProfileImage.
        view = finder.findRequiredView(source, R.id.text_empty_profile_pic, "field 'textEmptyProfilePic'");
        target.textEmptyProfilePic = finder.castView(view, R.id.text_empty_profile_pic, "field 'textEmptyProfilePic'");
        view = finder.findRequiredView(source, R.id.iv_comment_user_iv, "field 'ivCommentUserIv'");
        target.ivCommentUserIv = finder.castView(view, R.id.iv_comment_user_iv, "field 'ivCommentUserIv'");
        view = finder.findRequiredView(source, R.id.text_empty_comment_user, "field 'textEmptyCommentUser'");
        target.textEmptyCommentUser = finder.castView(view, R.id.text_empty_comment_user, "field 'textEmptyCommentUser'");
        view = finder.findRequiredView(source, R.id.tv_comment_user_name, "field 'tvCommentUserName'");
        target.tvCommentUserName = finder.castView(view, R.id.tv_comment_user_name, "field 'tvCommentUserName'");
        view = finder.findRequiredView(source, R.id.tv_comment, "field 'tvComment'");
        target.tvComment = finder.castView(view, R.id.tv_comment, "field 'tvComment'");
        view = finder.findRequiredView(source, R.id.tv_comment_time, "field 'tvCommentTime'");
        target.tvCommentTime = finder.castView(view, R.id.tv_comment_time, "field 'tvCommentTime'");
        view = finder.findRequiredView(source, R.id.iv_home, "field 'ivHome'");
        target.ivHome = finder.castView(view, R.id.iv_home, "field 'ivHome'");
        view = finder.findRequiredView(source, R.id.comments_lyt, "field 'commentsLyt'");
        target.commentsLyt = finder.castView(view, R.id.comments_lyt, "field 'commentsLyt'");
        view = finder.findRequiredView(source, R.id.layout_comment_count, "field 'layout_comment_count'");
        target.layout_comment_count = finder.castView(view, R.id.layout_comment_count, "field 'layout_comment_count'");
        view = finder.findRequiredView(source, R.id.tv_deeplink, "field 'tv_deeplink'");
        target.tv_deeplink = finder.castView(view, R.id.tv_deeplink, "field 'tv_deeplink'");
        view = finder.findRequiredView(source, R.id.button_comment_lyt, "field 'button_comment_lyt'");
        target.button_comment_lyt = finder.castView(view, R.id.button_comment_lyt, "field 'button_comment_lyt'");
        view = finder.findRequiredView(source, R.id.button_like_lyt, "field 'button_like_lyt'");
        target.button_like_lyt = finder.castView(view, R.id.button_like_lyt, "field 'button_like_lyt'");
        view = finder.findRequiredView(source, R.id.button_share_lyt, "field 'button_share_lyt'");
        target.button_share_lyt = finder.castView(view, R.id.button_share_lyt, "field 'button_share_lyt'");
        view = finder.findRequiredView(source, R.id.seemore_tv, "field 'seemore_tv'");
        target.seemore_tv = finder.castView(view, R.id.seemore_tv, "field 'seemore_tv'");
        view = finder.findRequiredView(source, R.id.feed_header_iteam, "field 'feed_header_iteam'");
        // feed_header_iteam is declared as a plain View, so the found view is assigned as it is,
        // with no castView step.
        target.feed_header_iteam = view;
        view = finder.findRequiredView(source, R.id.topics_lyt, "field 'topics_lyt'");
        target.topics_lyt = finder.castView(view, R.id.topics_lyt, "field 'topics_lyt'");
        // tagContainerLayout and recyclerview are RecyclerView fields; the adapter gives each its
        // own layout manager and adapter on every bind.
        view = finder.findRequiredView(source, R.id.tag_container_layout, "field 'tagContainerLayout'");
        target.tagContainerLayout = finder.castView(view, R.id.tag_container_layout, "field 'tagContainerLayout'");
        // tvStoryPromote is the last field bound; the adapter switches it between VISIBLE and GONE
        // based on the story's ad id and promotion flag.
        view = finder.findRequiredView(source, R.id.tv_story_promote, "field 'tvStoryPromote'");
        target.tvStoryPromote = finder.castView(view, R.id.tv_story_promote, "field 'tvStoryPromote'");
    }

    /**
     * Clears the same 29 fields that bind set, one for one, so no field keeps a view after the
     * holder is unbound.
     */
    @Override public void unbind(T target) {
        target.tvNameTitleFeedItemHeader = null;
        target.tvAgoTimeFeedItemHeader = null;
        target.tvStoryText = null;
        target.ivStoryBanner = null;
        target.recyclerview = null;
        target.buttonLike = null;
        target.buttonComment = null;
        target.buttonShare = null;
        target.textComments = null;
        target.textLikes = null;
        target.ivThumbFeedItemHeader = null;
        target.textEmptyProfilePic = null;
        target.ivCommentUserIv = null;
        target.textEmptyCommentUser = null;
        target.tvCommentUserName = null;
        target.tvComment = null;
        target.tvCommentTime = null;
        target.ivHome = null;
        target.commentsLyt = null;
        target.layout_comment_count = null;
        target.tv_deeplink = null;
        target.button_comment_lyt = null;
        target.button_like_lyt = null;
        target.button_share_lyt = null;
        target.seemore_tv = null;
        target.feed_header_iteam = null;
        target.topics_lyt = null;
        target.tagContainerLayout = null;
        target.tvStoryPromote = null;
    }
}
