/*
 * Turns a list of Order objects into order cards in a RecyclerView and decides what a tap on each
 * part of a card does. setOrders supplies the list and must run before the list is laid out,
 * because getItemCount and bindHolder read orders directly. The user id read once in the
 * constructor decides whether a card shows "sold by" or "placed by" and which party's profile a
 * tap opens. The owning fragment's mode string switches every click handler. In "Orders Placed" or
 * "Orders Received" mode, taps hand the order back through finishWithOrder; in any other mode they
 * open a profile, the product page or the order details.
 */
package com.almevo.controller.adapters.checkout;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.almevo.R;
import com.almevo.controller.constants.AnalyticsKeys;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.datamodals.general_modal_inherit_db_table_modals.Order;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.modules.com.appbase.ImageUtils;
import com.almevo.ui.activites.ActivitySinglelProduct;
import com.almevo.ui.activites.profile.ActivityProfile;
import com.almevo.ui.fragments.checkout.FragmentOrders;
import com.almevo.utility.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Lists orders with their product and user details.
 */
public class AdapterOrders extends RecyclerView.Adapter {
    /**
     * orders shown in the list
     */
    private List<Order> orders;
    /**
     * context
     */
    private Context context;
    /**
     * currently loggedin userid
     */
    String userId = "";
    /**
     * order currently being bound
     */
    private Order selectedOrder;
    /**
     * The owning fragment, read for its mode string on every bind and click. It also receives
     * picked orders through finishWithOrder and row positions through openOrderDetails.
     */
    FragmentOrders fragment;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((SimpleViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * The stored user id is read only here. A different login saved to preferences after this
     * adapter is built is not seen by it.
     */
    public AdapterOrders(Context context, FragmentOrders fragment) {
        this.context = context;
        this.fragment = fragment;
        this.userId = SharedPrefUtils.getInstance(context).getValue("USERID", "");
    }

    public SimpleViewHolder createHolder(ViewGroup parent, int viewType) {
        // Passing false leaves the new card unattached, so the RecyclerView can add it to the
        // parent itself.
        View itemLayoutView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_iteam_order_card, parent, false);
        return new SimpleViewHolder(itemLayoutView);
    }

    public void bindHolder(SimpleViewHolder holder, int position) {

        // selectedOrder is overwritten on every bind, so it holds only the order most recently
        // bound. For that reason the click handlers below find their order through the view tag,
        // not through this field.
        selectedOrder = orders.get(position);
        AppUtils.setText("Order No #" + selectedOrder.getId(), holder.tvOrderid);
        // The status text must be non-null here because it is lower-cased directly. In some cases
        // it is replaced further down with a rating suffix.
        AppUtils.setText(selectedOrder.getStatus().toLowerCase(), holder.tvStatus);
        AppUtils.setText(CommonUtils.formatPrice(selectedOrder.getOrderPrice()), holder.tvTotalPrice);
        AppUtils.setText(selectedOrder.getUserName(), holder.tvUserName);

        // The payment line is chosen in three steps. An ONLINE order whose payment details have
        // vendor type "FC", in any letter case, gets the Freecharge text. Any other ONLINE order,
        // or a MOJO order, gets the credit-card text. Everything else falls through to cash on
        // delivery. For example, an ONLINE order whose payment details are null lands in the
        // second branch.
        if (CommonUtils.PaymentMethod.ONLINE.matches(selectedOrder.getPaymentMode()) &&
                selectedOrder.getOrderPaymentDetails() != null &&
                selectedOrder.getOrderPaymentDetails().getVendorType() != null &&
                selectedOrder.getOrderPaymentDetails().getVendorType().equalsIgnoreCase("FC")) {
            holder.tvPaymentMode.setText(context.getResources().getString(R.string.paid_online_using_freecharge));
        } else if (CommonUtils.PaymentMethod.ONLINE.matches(selectedOrder.getPaymentMode()) ||
                CommonUtils.PaymentMethod.MOJO.matches(selectedOrder.getPaymentMode())) {
            holder.tvPaymentMode.setText(context.getResources().getString(R.string.paid_online_using_credit_card));
        } else {
            holder.tvPaymentMode.setText(context.getResources().getString(R.string.paid_using_cod));

        }

        // When the logged-in user is the buyer, the card reads "sold by" plus getUserName.
        // Otherwise it reads "placed by" plus the same name.
        if (userId.equals(selectedOrder.getBuyerId())) {
            AppUtils.setText(context.getResources().getString(R.string.sold_by) + " " + selectedOrder.getUserName(), holder.tvSoldBy);

        } else {
            AppUtils.setText(context.getResources().getString(R.string.placed_by) + " " + selectedOrder.getUserName(), holder.tvSoldBy);
            // Only cards in the "placed by" branch with a DELIVERED status have their status text
            // replaced. For example, a delivered order not yet rated shows "delivered &  Buyer Not
            // Rated ".
            if (CommonUtils.OrderStatus.DELIVERED.matches(selectedOrder.getStatus())) {
                if (selectedOrder.isBuyerRated()) {
                    AppUtils.setText(selectedOrder.getStatus().toLowerCase() + " &  Buyer Rated ", holder.tvStatus);
                } else
                    AppUtils.setText(selectedOrder.getStatus().toLowerCase() + " &  Buyer Not Rated ", holder.tvStatus);
            }
        }

        AppUtils.setText(CommonUtils.reformatTimestamp(selectedOrder.getCreatedAt()), holder.tvOrderDate);
        // The image and product line are set only when product details exist. Without them, both
        // views keep whatever they already held.
        if (selectedOrder.getOrderProductDetails() != null) {
            ImageUtils.loadTransformedTinyImage(context, selectedOrder.getOrderProductDetails().getProductImage(), holder.productImage, selectedOrder.getOrderProductDetails().getTransImg());
            String attribute = "";
            if (selectedOrder.getOrderProductDetails().getAttributeDetails() != null && selectedOrder.getOrderProductDetails().getAttributeDetails().size() > 0) {
                // Only the value of the first key, in the map's own iteration order, is appended.
                // For example, name "Shirt", quantity 2 and first attribute value "L" give "Shirt
                // - Qty 2, L".
                List<String> booksListKeys = new ArrayList<String>(selectedOrder.getOrderProductDetails().getAttributeDetails().keySet());
                if (0 < booksListKeys.size()) {
                    attribute = ", " + selectedOrder.getOrderProductDetails().getAttributeDetails().get(booksListKeys.get(0));
                }
            }
            AppUtils.setText(selectedOrder.getOrderProductDetails().getProductName()
                    + " - Qty "
                    + selectedOrder.getQuantity()
                    + attribute, holder.tvProductName);

        }

        CommonUtils.loadProfileImage(holder.ivThumbFeedItemHeader, holder.textEmptyProfilePic, selectedOrder.getUserName(), selectedOrder.getProfileImage(), selectedOrder.getBuyerId(), context, selectedOrder.getTransImg());
        // The row position is stored as a tag and read back inside the listener when the tap
        // happens. Each rebind replaces both the tag and the listener, so a recycled card always
        // acts on its current row.
        holder.sellerLyt.setTag(position);
        holder.sellerLyt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag();
                // The size check guards against a tap on a row whose position no longer exists
                // after setOrders has swapped in a shorter list.
                if (orders.size() > position)
                    if (fragment.mode.equals("Orders Placed") || fragment.mode.equals("Orders Received")) {
                        fragment.finishWithOrder(orders.get(position));

                    } else {
                        // The analytics JSON carries the screen name and a 1-based position, so
                        // row 0 is sent as 1. If building it throws, the exception is ignored and
                        // the bundle goes out without "JSONOBJ".
                        Bundle bundle = new Bundle();
                        try {
                            JSONObject jsonObj = new JSONObject();
                            jsonObj.put(AnalyticsKeys.SCREEN_NAME, "My Orders");
                            jsonObj.put(AnalyticsKeys.POSITION, position + 1);
                            bundle.putString("JSONOBJ", jsonObj.toString());
                        } catch (Exception e) {

                        }

                        // The profile opened is always the other party. A buyer sees the seller's
                        // profile, and anyone else sees the buyer's.
                        if (userId.equals(orders.get(position).getBuyerId())) {
                            bundle.putString("SELECTDUSERID", orders.get(position).getSellerId());
                        } else {
                            bundle.putString("SELECTDUSERID", orders.get(position).getBuyerId());
                        }

                        Intent mIntent = new Intent(context, ActivityProfile.class);
                        mIntent.putExtras(bundle);
                        context.startActivity(mIntent);
                    }
            }
        });

        // Outside the two picking modes, this listener does nothing when tapped.
        holder.topLyt.setTag(position);
        holder.topLyt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag();
                if (orders.size() > position) {
                    if (fragment.mode.equals("Orders Placed") || fragment.mode.equals("Orders Received")) {

                        fragment.finishWithOrder(orders.get(position));
                    }
                }
            }
        });

        // The label changes to "Pick Order" only in the picking modes. In other modes the button
        // keeps the text it already has.
        if (fragment.mode.equals("Orders Placed") || fragment.mode.equals("Orders Received")) {
            holder.viewOrderButton.setText("Pick Order");
        }
        holder.viewOrderButton.setTag(position);
        holder.viewOrderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag();
                if (fragment.mode.equals("Orders Placed") || fragment.mode.equals("Orders Received")) {

                    if (orders.size() > position)
                        fragment.finishWithOrder(orders.get(position));
                } else {
                    // Only the position is passed here, and without the size check used in the
                    // picking branch; the fragment resolves it itself.
                    fragment.openOrderDetails(position);
                }
            }
        });

        holder.productLyt.setTag(position);
        holder.productLyt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int position = (int) v.getTag();
                if (orders.size() > position)
                    if (fragment.mode.equals("Orders Placed") || fragment.mode.equals("Orders Received")) {

                        fragment.finishWithOrder(orders.get(position));
                    } else {
                        Bundle bundle = new Bundle();
                        try {
                            JSONObject jsonObj = new JSONObject();
                            jsonObj.put(AnalyticsKeys.SCREEN_NAME, "My Orders");
                            jsonObj.put(AnalyticsKeys.POSITION, position + 1);
                            bundle.putString("JSONOBJ", jsonObj.toString());
                        } catch (Exception e) {

                        }

                        // The product screen receives only the product id and the analytics JSON.
                        bundle.putString("PRODUCTID", orders.get(position).getProductId());

                        Intent mIntent = new Intent(context, ActivitySinglelProduct.class);
                        mIntent.putExtras(bundle);
                        context.startActivity(mIntent);
                    }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reads the current list directly, so orders must already have been set through setOrders.
        return orders.size();
    }

    /**
     * sets the orders and refreshes the list
     *
     * @param orders orders
     */
    public void setOrders(List<Order> orders) {
        // The list reference is kept as given, and notifyDataSetChanged rebinds every visible card
        // against it.
        this.orders = orders;
        notifyDataSetChanged();
    }

    public static class SimpleViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_orderid)
        TextView tvOrderid;

        @Bind(R.id.tv_order_date)
        TextView tvOrderDate;

        @Bind(R.id.view_order_button)
        TextView viewOrderButton;

        @Bind(R.id.tv_status)
        TextView tvStatus;

        @Bind(R.id.product_image)
        RoundedImageView productImage;

        @Bind(R.id.tv_product_name)
        TextView tvProductName;

        @Bind(R.id.tv_total_price)
        TextView tvTotalPrice;

        @Bind(R.id.tv_payment_mode)
        TextView tvPaymentMode;

        @Bind(R.id.iv_thumb_feed_item_header)
        RoundedImageView ivThumbFeedItemHeader;

        @Bind(R.id.text_empty_profile_pic)
        TextView textEmptyProfilePic;

        @Bind(R.id.feed_item_header)
        RelativeLayout feedItemHeader;

        @Bind(R.id.tv_sold_by)
        TextView tvSoldBy;

        @Bind(R.id.tv_user_name)
        TextView tvUserName;

        @Bind(R.id.top_lyt)
        LinearLayout topLyt;

        @Bind(R.id.product_lyt)
        LinearLayout productLyt;

        @Bind(R.id.seller_lyt)
        LinearLayout sellerLyt;

        public SimpleViewHolder(View view) {
            super(view);
            // This call fills every @Bind field from the inflated view. It must run before
            // bindHolder touches any of them.
            ButterKnife.bind(this, view);
        }


    }
}
