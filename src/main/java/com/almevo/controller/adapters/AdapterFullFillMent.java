/*
 * Lists strings as numbered rows on top of BaseListAdapter: the base class asks for the row
 * layout, a holder for each view and the values for each row. setValuesOnView casts each item to
 * String, and bindValue shows it as HTML beside its 1-based row number.
 */
package com.almevo.controller.adapters;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.almevo.R;
import com.almevo.modules.com.appbase.BaseListAdapter;
import com.almevo.modules.com.appbase.BaseViewHolder;

import java.util.ArrayList;

public class AdapterFullFillMent extends BaseListAdapter {
    public AdapterFullFillMent(Context context, ArrayList datumList) {
        super(context, datumList);
    }

    @Override
    protected BaseViewHolder createViewHolder(View view) {
        return createHolder(view);
    }

    @Override
    protected void setValuesOnView(BaseViewHolder holder, Object modal, int position) {
        // The cast throws ClassCastException if datumList holds any item that is not a String.
        bindValue((ViewHolder) holder,(String) modal,position);
    }

    @Override
    protected int getChildLayoutID() {
        return R.layout.adp_full_fill_view;
    }

    protected ViewHolder createHolder(View view) {
        return new ViewHolder(view);
    }

    protected void bindValue(ViewHolder holder, String mContent, int position) {
        holder.tvInfo.setText(Html.fromHtml(mContent));
        // Numbers start at one: position 0 shows "1" and position 4 shows "5".
        holder.tv_dummy.setText((position + 1)+"");
    }

    public class ViewHolder extends BaseViewHolder {
        @Bind(R.id.tv_info)
        TextView tvInfo;
        @Bind(R.id.tv_dummy)
        TextView tv_dummy;

        public ViewHolder(View view) {
            super(view);
        }
    }

}
