/*
 * Shows a list of comments, each with author name, text, avatar, relative time, a divider and an
 * owner badge. The list arrives through setComments, which replaces it and redraws every row. The
 * constructor reads the logged-in user id once from shared preferences. Each row stores its
 * position as a view tag. A tap on the avatar opens that author's profile with analytics data. A
 * long press asks ActivityComments for a delete popup on the user's own comment, or a report popup
 * otherwise.
 */
package com.almevo.controller.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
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
import com.almevo.controller.constants.AnalyticsKeys;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.datamodals.Comments;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.ui.activites.ActivityComments;
import com.almevo.ui.activites.profile.ActivityProfile;
import com.almevo.utility.CommonUtils;

import java.util.List;

import org.json.JSONObject;

public class CommentsAdapter extends RecyclerView.Adapter<CommentsAdapter.SimpleViewHolder> {

    private Context context;
    private List<Comments> comments;
    /**
     * Overwritten on every bind and read only inside bindItem. The click handlers look comments up
     * by tag instead, since this field holds whichever row was bound last.
     */
    private Comments currentComment;
    ActivityComments activityComments;
    /**
     * Holds "" when no USERID is stored; it is read once in the constructor and never refreshed.
     */
    String loggedInUserId = "";
    String ownerUserId = "";

    public CommentsAdapter(Context context, ActivityComments activityComments, String ownerUserId) {
        this.context = context;
        this.activityComments = activityComments;
        this.ownerUserId = ownerUserId;
        loggedInUserId = SharedPrefUtils.getInstance(this.context).getValue("USERID", "");
    }

    public static class SimpleViewHolder extends RecyclerView.ViewHolder {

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
        @Bind(R.id.line_view)
        View lineView;

        @Bind(R.id.lyt_parent)
        LinearLayout lyt_parent;

        public SimpleViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public SimpleViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_view_comments, parent, false);
        SimpleViewHolder simpleViewHolder = new SimpleViewHolder(view);

        return simpleViewHolder;
    }

    /**
     * comments must already be set through setComments, since both this method and getItemCount
     * read it directly.
     */
    public void bindItem(final SimpleViewHolder holder, final int position) {

        currentComment = comments.get(position);

        // username
        AppUtils.setText(currentComment.getUsername(), holder.tvCommentUserName);
        // comment
        AppUtils.setText(currentComment.getComment(), holder.tvComment);
        // user profile

        CommonUtils.loadProfileImage(holder.ivCommentUserIv, holder.textEmptyCommentUser,
                currentComment.getUsername(), currentComment.getProfileImageUrl(), currentComment.getUserId(),
                context, currentComment.getTransImg());

        // time
        AppUtils.setText(AppUtils.formatTimeAgo(CommonUtils.parseTimestampMillis(currentComment.getCreatedAt()),context), holder.tvCommentTime);

        // The first row has no divider above it and every other row shows one; the else branch
        // resets recycled holders.
        if (position == 0) {
            holder.lineView.setVisibility(View.GONE);
        } else {
            holder.lineView.setVisibility(View.VISIBLE);
        }

        // The badge marks comments written by the ownerUserId passed to the constructor; equals
        // throws if a comment has a null user id.
        if (currentComment.getUserId().equals(ownerUserId)) {
            holder.ivHome.setVisibility(View.VISIBLE);
        } else {
            holder.ivHome.setVisibility(View.GONE);
        }

        // The listener reads the position back from the tag. The size check below skips taps on
        // positions past the end of a list that has since shrunk.
        holder.ivCommentUserIv.setTag(position);
        holder.ivCommentUserIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (activityComments != null) {
                    int pos = (int) view.getTag();
                    if (comments.size() > pos) {
                        Bundle bundle = new Bundle();
                        bundle.putString("SELECTDUSERID", comments.get(pos).getUserId());
                        // JSONObject.put declares JSONException; if it fails, the bundle simply
                        // has no JSONOBJ entry and the profile still opens.
                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put(AnalyticsKeys.SCREEN, "Comments");
                            jsonObject.put(AnalyticsKeys.SOURCE, "Others");
                            jsonObject.put(AnalyticsKeys.TYPE, "Others");
                            // POSITION is one-based: the top row, pos 0, is reported as 1.
                            jsonObject.put(AnalyticsKeys.POSITION, pos + 1);
                            bundle.putString("JSONOBJ", jsonObject.toString());
                        } catch (Exception e) {
                        }
                        Intent intentProfile = new Intent(context, ActivityProfile.class);
                        intentProfile.putExtras(bundle);
                        context.startActivity(intentProfile);
                    }
                }
            }
        });

        holder.lyt_parent.setTag(position);
        holder.lyt_parent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (activityComments != null) {
                    int pos = (int) view.getTag();
                    if (comments.size() > pos) {
                        // Own comments offer deletion and other users' comments offer a report;
                        // both popups get the row position and the pressed view.
                        if (comments.get(pos).getUserId().equals(loggedInUserId)) {
                            activityComments.showDeletePopup(pos,view);
                        } else {
                            activityComments.showReportPopup(pos,view);
                        }
                    }
                }
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(SimpleViewHolder viewHolder, int position) {
        bindItem(viewHolder, position);
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    /**
     * Keeps the given list itself, not a copy, and redraws all rows.
     */
    public void setComments(List<Comments> commentList) {
        this.comments = commentList;
        notifyDataSetChanged();
    }

}
