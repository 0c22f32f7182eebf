/*
 * Declares three row holders for a notification setting adapter: a header row with one text view,
 * and two rows that each wrap a nested RecyclerView, one for push and one for email. The class
 * implements no adapter methods itself, so subclasses inflate the rows, create these holders and
 * supply the data.
 */
package com.almevo.controller.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.almevo.R;
import com.almevo.modules.com.appbase.BaseViewHolder;

public abstract class BaseNotificationSettingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public class HeaderListViewHolder extends BaseViewHolder {
        @Bind(R.id.header_tv)
        TextView headerTv;

        /**
         * Built on the row view that a subclass inflates. The constructor is reachable only from
         * this package and from subclasses.
         */
        protected HeaderListViewHolder(View itemView) {
            super(itemView);
        }

    }

    public class PushListViewHolder extends BaseViewHolder {

        @Bind(R.id.recyclerView_push)
        RecyclerView recyclerViewPush;

        protected PushListViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class EmailListViewHolder extends BaseViewHolder {
        @Bind(R.id.recyclerView_email)
        RecyclerView recyclerViewEmail;

        protected EmailListViewHolder(View itemView) {
            super(itemView);
        }
    }



}
