/*
 * Connects CommentsAdapter.SimpleViewHolder to its comment row layout. bind looks up each of the
 * eight required views by id and stores it in the holder, cast to the field's declared type.
 * unbind sets all eight fields back to null, so the holder stops referencing the views.
 */
package com.almevo.controller.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.almevo.R;

public class CommentsAdapter$SimpleViewHolder$$ViewBinder<T extends CommentsAdapter.SimpleViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field text when an id is absent, so
    // adapter_view_comments must define all eight ids.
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
    view = finder.findRequiredView(source, R.id.line_view, "field 'lineView'");
    // lineView is a plain View field, so the found view is stored without a cast.
    target.lineView = view;
    view = finder.findRequiredView(source, R.id.lyt_parent, "field 'lyt_parent'");
    target.lyt_parent = finder.castView(view, R.id.lyt_parent, "field 'lyt_parent'");
  }

  @Override
  public void unbind(T target) {
    // Clears the fields in the same order bind filled them; any new binding needs a matching null
    // here.
    target.ivCommentUserIv = null;
    target.textEmptyCommentUser = null;
    target.tvCommentUserName = null;
    target.tvComment = null;
    target.tvCommentTime = null;
    target.ivHome = null;
    target.lineView = null;
    target.lyt_parent = null;
  }
}
