/*
 * List adapter that shows users as rows, each with a title-cased name and a profile picture or
 * initials. The base adapter receives the row layout ID, a holder factory and a per-row fill
 * method. It also receives the item click listener passed to the constructor. The holder's fields
 * are annotated with @Bind for view binding by resource ID.
 */
package com.almevo.chat_module_revamped.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.makeramen.roundedimageview.RoundedImageView;
import com.almevo.R;
import com.almevo.chat_module_revamped.database.Modal.db.DBModalUser;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.modules.com.appbase.BaseListAdapter;
import com.almevo.modules.com.appbase.BaseViewHolder;
import com.almevo.utility.CommonUtils;

import java.util.ArrayList;

public class AdapterChatQuickSearch extends BaseListAdapter<AdapterChatQuickSearch.ViewHolder, DBModalUser> {

    public AdapterChatQuickSearch(Context context, ArrayList<DBModalUser> list, ItemClickListener<DBModalUser> itemClickListener) {
        super(context, list, itemClickListener);
    }

    @Override
    protected int getChildLayoutID() {
        return R.layout.adapter_chat_quick_contacts;
    }

    @Override
    protected ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void setValuesOnView(ViewHolder holder, DBModalUser object, int position) {

        // A null item leaves the row's views unchanged, so a reused row keeps whatever it showed
        // before.
        if (object != null) {

            // The same title-cased name is shown as the label and passed to loadProfileImage. That
            // call also receives the image view, the fallback text view, the picture URL and the
            // user ID.
            String initials = AppUtils.toTitleCase(object.getName(), null);
            AppUtils.setTextOrHide(initials, holder.tvUserName);

            String profilePicUrl = object.getProfileImageUrl();
            CommonUtils.loadProfileImage(holder.ivThumbFeedItemHeader, holder.textEmptyProfilePic, initials, profilePicUrl, object.getUser_id(), context,null);
        }
    }

    /**
     * Package-private fields, so the binder class in the same package can assign and clear them.
     */
    public class ViewHolder extends BaseViewHolder {

        @Bind(R.id.tv_user_name)
        TextView tvUserName;
        @Bind(R.id.iv_thumb_feed_item_header)
        RoundedImageView ivThumbFeedItemHeader;
        @Bind(R.id.text_empty_profile_pic)
        TextView textEmptyProfilePic;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
