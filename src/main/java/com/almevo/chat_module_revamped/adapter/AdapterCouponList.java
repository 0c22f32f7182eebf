/*
 * Shows a list of Coupon objects as rows, each with the coupon code, its text and an optional
 * proceed icon. The base adapter takes the layout from getChildLayoutID, wraps each row through
 * createViewHolder and calls setValuesOnView for each item. The click listener passed to the
 * constructor goes straight to that base class.
 */
package com.almevo.chat_module_revamped.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.almevo.R;
import com.almevo.datamodals.Coupon;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.modules.com.appbase.BaseListAdapter;
import com.almevo.modules.com.appbase.BaseViewHolder;

import java.util.ArrayList;

public class AdapterCouponList extends BaseListAdapter<AdapterCouponList.ViewHolder, Coupon> {

    /**
     * This is fixed at construction. The default true is always replaced, because the only
     * constructor assigns it.
     */
    boolean isClickNeed = true;
    public AdapterCouponList(Context context, ArrayList<Coupon> list, BaseListAdapter.ItemClickListener<Coupon> listener,boolean isClickNeed) {
        super(context, list, listener);
        this.isClickNeed = isClickNeed;
    }

    @Override
    protected int getChildLayoutID() {
        return R.layout.adapter_view_item_coupon;
    }

    @Override
    protected ViewHolder createViewHolder(View v) {
        return new ViewHolder(v);
    }

    @Override
    protected void setValuesOnView(ViewHolder viewHolder, Coupon object, int position) {
        // A null item leaves the row's views as they were.
        if(object!=null){

            // Both branches set visibility because rows are reused. Without that, a row could keep
            // the proceed state of an earlier coupon.
            if(isClickNeed){

                viewHolder.proceed.setVisibility(View.VISIBLE);
            }else {
                viewHolder.proceed.setVisibility(View.GONE);
            }

            AppUtils.setText(object.getCode(), viewHolder.tvCouponName);
            object.getAction();
            AppUtils.setText(object.getText(),viewHolder.tvCouponValue);



        }
    }
    public class ViewHolder extends BaseViewHolder {

        @Bind(R.id.tv_coupon_name)
        TextView tvCouponName;
        @Bind(R.id.tv_coupon_value)
        TextView tvCouponValue;
        @Bind(R.id.tv_coupon_applicable_on)
        TextView tvCouponApplicableOn;


        @Bind(R.id.proceed)
        ImageView proceed;

        public ViewHolder(View itemView) {
            super(itemView);
        }



    }
}
