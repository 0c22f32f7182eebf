/*
 * Fills the eight view fields of a CommentsViewHolder from a comment row and nulls them again on
 * unbind. Each field is looked up by its resource id in the source and cast to the field's
 * declared type. unbind clears exactly the same set, so adding a view to the holder means adding
 * its @Bind annotation, a lookup here and a matching null assignment.
 */
package com.almevo.controller.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.almevo.R;

public class StoryCommentsBaseAdapter$CommentsViewHolder$$ViewBinder<T extends StoryCommentsBaseAdapter.CommentsViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T holder, Object source) {
        // Every lookup is required: a missing id or a view of the wrong class stops binding at
        // once, and the quoted field name appears in the error message.
        holder.ivCommentUserIv = (RoundedImageView) finder.castView((View) finder.findRequiredView(source,
                R.id.iv_comment_user_iv, "field 'ivCommentUserIv'"), R.id.iv_comment_user_iv, "field 'ivCommentUserIv'");
        holder.textEmptyCommentUser = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.text_empty_comment_user, "field 'textEmptyCommentUser'"), R.id.text_empty_comment_user,
                "field 'textEmptyCommentUser'");
        holder.tvCommentUserName = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.tv_comment_user_name, "field 'tvCommentUserName'"), R.id.tv_comment_user_name,
                "field 'tvCommentUserName'");
        holder.tvComment = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_comment,
                "field 'tvComment'"), R.id.tv_comment, "field 'tvComment'");
        holder.tvCommentTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_comment_time,
                "field 'tvCommentTime'"), R.id.tv_comment_time, "field 'tvCommentTime'");
        holder.ivHome = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_home, "field 'ivHome'"),
                R.id.iv_home, "field 'ivHome'");
        // lineView is declared as a plain View, so the found view is assigned without the castView
        // step.
        holder.lineView = (View) finder.findRequiredView(source, R.id.line_view, "field 'lineView'");
        holder.lyt_parent = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.lyt_parent,
                "field 'lyt_parent'"), R.id.lyt_parent, "field 'lyt_parent'");
    }

    @Override
    public void unbind(T holder) {
        // After these assignments bindComment can no longer use the holder until it is bound to a
        // view again.
        holder.ivCommentUserIv = null;
        holder.textEmptyCommentUser = null;
        holder.tvCommentUserName = null;
        holder.tvComment = null;
        holder.tvCommentTime = null;
        holder.ivHome = null;
        holder.lineView = null;
        holder.lyt_parent = null;
    }
}
