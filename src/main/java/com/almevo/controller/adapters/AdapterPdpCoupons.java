/*
 * Shows coupons as RecyclerView rows with the code, discount text, a type icon, an optional web
 * link and, when built selectable, a single-choice marker. bindCoupon fills each row from the
 * coupon at its position and sets two click handlers: the link opens ActivityWebView with the
 * coupon's hyper text as the URL, and the row toggles selectedPosition and redraws all rows. A row
 * click also empties the EditText given through setCouponEditText, if one was set.
 */
package com.almevo.controller.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.almevo.R;
import com.almevo.datamodals.Coupon;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.ui.activites.ActivityWebView;
import com.almevo.utility.CommonUtils;

import java.util.List;

public class AdapterPdpCoupons extends RecyclerView.Adapter<AdapterPdpCoupons.SimpleViewHolder> {
    private Context context;
    List<Coupon> coupons;
    /**
     * Index of the chosen coupon, or -1 for none; the row click handler sets it, so at most one
     * row is chosen at a time.
     */
    public int selectedPosition = -1;
    /**
     * Fixed at construction; when false the marker and orLayout stay hidden and row clicks do
     * nothing.
     */
    boolean selectable = false;
    /**
     * Optional; when set, its text is cleared on each row click of a selectable list.
     */
    private EditText couponEditText;

    public AdapterPdpCoupons(Context context, List<Coupon> coupons, boolean selectable) {
        this.context = context;
        this.coupons = coupons;
        this.selectable = selectable;
    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public SimpleViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_view_coupon, parent, false);
        return new SimpleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final SimpleViewHolder holder, final int position) {
        bindCoupon(holder, position);

    }

    public void bindCoupon(final SimpleViewHolder holder, final int position) {
        // Any exception while binding is caught and ignored, leaving the row only partly filled.
        try {
            // The row index is stored in the link's tag so the click handler reads it from the
            // clicked view.
            holder.tvCoponLink.setTag(position);
            AppUtils.setText(coupons.get(position).getCode(), holder.tvCoponName);
            // Discount text, type icon and link are filled only when the coupon has an action
            // value. Otherwise those views are left empty or hidden.
            holder.tvCoponDiscount.setText("");
            holder.couponTypeImage.setImageDrawable(null);
            holder.tvCoponLink.setVisibility(View.GONE);
            if(coupons.get(position).getActionValue()!=null) {
                // The discount text is shown only when a first coupon rule exists, but the text
                // itself comes from the coupon, not from the rule.
                if (coupons.get(position).getCouponRules() != null && coupons.get(position).getCouponRules().size() > 0 && coupons.get(position).getCouponRules().get(0) != null) {
                    holder.tvCoponDiscount.setText(coupons.get(position).getText());
                }
                if (!AppUtils.isEmpty(coupons.get(position).getAction())) {
                    // The icon is picked by an exact, case-sensitive match on "PERCENTAGE" or
                    // "VALUE". Any other action leaves the icon empty.
                    if ((coupons.get(position).getAction()).equals("PERCENTAGE")) {
                        CommonUtils.decodeScaledBitmap(context.getResources(), R.drawable.android_x3_icons_22, holder.couponTypeImage);
                    } else if (coupons.get(position).getAction().equals("VALUE")) {
                        CommonUtils.decodeScaledBitmap(context.getResources(), R.drawable.android_x5_icons_03, holder.couponTypeImage);
                    }
                }
                if (!AppUtils.isEmpty(coupons.get(position).getHyperText())) {
                    holder.tvCoponLink.setVisibility(View.VISIBLE);
                    holder.tvCoponLink.setText(coupons.get(position).getHyperText());
                    holder.tvCoponLink.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {
                                // Reads the row from the tag and checks it is still inside the
                                // list before building the intent; any failure here, such as a
                                // missing tag, is ignored.
                                int pos = (int) view.getTag();
                                if (coupons.size() > pos) {
                                    Intent intent = new Intent(context, ActivityWebView.class);
                                    intent.putExtra("TITLE", "Coupons");
                                    intent.putExtra("LINKURL", coupons.get(pos).getHyperText());
                                    context.startActivity(intent);
                                }
                            } catch (Exception e) {

                            }
                        }
                    });
                } else {
                    holder.tvCoponLink.setVisibility(View.GONE);
                }
            }

            // The marker shows the checked drawable on selectedPosition and the unchecked one
            // elsewhere: with selectedPosition 2, row 2 shows x_icon_checkout8 and every other row
            // x_icon_checkout6.
            if (selectable) {
                holder.selectIv.setVisibility(View.VISIBLE);
                if (selectedPosition == position) {
                    holder.selectIv.setImageResource(R.drawable.x_icon_checkout8);
                } else {
                    holder.selectIv.setImageResource(R.drawable.x_icon_checkout6);
                }
            } else {
                holder.selectIv.setVisibility(View.GONE);
            }

            // Only the first row of a selectable list shows orLayout.
            if (selectable && position == 0) {
                holder.orLayout.setVisibility(View.VISIBLE);
            } else {
                holder.orLayout.setVisibility(View.GONE);
            }

            holder.topLyt.setTag(position);
            holder.topLyt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectable) {
                        if (couponEditText != null) {
                            couponEditText.setText("");
                        }
                        int adPos = (int) v.getTag();
                        // Clicking the chosen row clears the choice and clicking another row moves
                        // it: with 1 selected, tapping row 1 gives -1, while tapping row 3 gives
                        // 3.
                        if (adPos == selectedPosition) {
                            selectedPosition = -1;
                        } else {
                            selectedPosition = adPos;
                        }
                        // Every row is rebound because both the old and the new chosen rows must
                        // redraw their marker.
                        notifyDataSetChanged();
                    }
                }
            });
        } catch (Exception ex) {

        }
    }

    @Override
    public int getItemCount() {
        return coupons.size();
    }

    public static class SimpleViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.or_layout)
        LinearLayout orLayout;
        @Bind(R.id.coupon_type_image)
        ImageView couponTypeImage;
        @Bind(R.id.tv_copon_name)
        TextView tvCoponName;
        @Bind(R.id.tv_copon_discount)
        TextView tvCoponDiscount;
        @Bind(R.id.tv_copon_link)
        TextView tvCoponLink;
        @Bind(R.id.select_iv)
        ImageView selectIv;
        @Bind(R.id.top_lyt)
        LinearLayout topLyt;


        public SimpleViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Stores the field that row clicks clear; passing null turns the clearing off.
     */
    public void setCouponEditText(EditText edtvCoupan) {
        this.couponEditText = edtvCoupan;
    }
}
