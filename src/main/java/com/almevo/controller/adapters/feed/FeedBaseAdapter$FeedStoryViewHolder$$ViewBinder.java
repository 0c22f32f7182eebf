/*
 * Binds a feed story holder to twenty-four views of its layout: story text and banner, a recycler
 * view, like, comment and share buttons with their count texts and matching _lyt views, the
 * comment preview (user image, empty-picture text, name, comment and time), a home image, a
 * comments layout, and deep-link, see-more, topics, tag container and promote views. Lookups run
 * strictly in the listed order and each one is required. unbind nulls the same twenty-four fields,
 * so a holder must be bound before any of them is read.
 */
package com.almevo.controller.adapters.feed;

import android.view.View;

import butterknife.ButterKnife;

import com.almevo.R;

public class FeedBaseAdapter$FeedStoryViewHolder$$ViewBinder<T extends FeedBaseAdapter.FeedStoryViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup pairs findRequiredView with castView: the first fails if the id is absent under
    // source, the second if the view's type differs from the field's; both errors quote the field
    // name given as the last argument.
    view = finder.findRequiredView(source, R.id.tv_story_text, "field 'tvStoryText'");
    target.tvStoryText = finder.castView(view, R.id.tv_story_text, "field 'tvStoryText'");
    view = finder.findRequiredView(source, R.id.iv_story_banner, "field 'ivStoryBanner'");
    target.ivStoryBanner = finder.castView(view, R.id.iv_story_banner, "field 'ivStoryBanner'");
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    // The three buttons are bound here and the matching _lyt views later, so a button and its
    // layout are held in separate fields, for example buttonLike and button_like_lyt.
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
    // The next five fields hold the comment preview's user image, empty-picture text, user name,
    // comment text and time; their ids differ from the header ids used by the header and new-post
    // binders.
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
    // The quoted descriptions are used only in the error raised when a lookup or cast fails, so a
    // wrong one gives a misleading message without breaking bind.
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
    view = finder.findRequiredView(source, R.id.topics_lyt, "field 'topics_lyt'");
    target.topics_lyt = finder.castView(view, R.id.topics_lyt, "field 'topics_lyt'");
    // A failure this late leaves the twenty-two earlier fields set and tagContainerLayout and
    // tvStoryPromote unset, because bind stops at the throwing call.
    view = finder.findRequiredView(source, R.id.tag_container_layout, "field 'tagContainerLayout'");
    target.tagContainerLayout = finder.castView(view, R.id.tag_container_layout, "field 'tagContainerLayout'");
    view = finder.findRequiredView(source, R.id.tv_story_promote, "field 'tvStoryPromote'");
    target.tvStoryPromote = finder.castView(view, R.id.tv_story_promote, "field 'tvStoryPromote'");
  }

  /**
   * Nulls each field in the same order bind set it; the views themselves are untouched, and only
   * the holder's references to them are dropped.
   */
  @Override public void unbind(T target) {
    target.tvStoryText = null;
    target.ivStoryBanner = null;
    target.recyclerview = null;
    target.buttonLike = null;
    target.buttonComment = null;
    target.buttonShare = null;
    target.textComments = null;
    target.textLikes = null;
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
    target.topics_lyt = null;
    target.tagContainerLayout = null;
    target.tvStoryPromote = null;
  }
}
