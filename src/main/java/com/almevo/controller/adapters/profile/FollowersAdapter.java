/*
 * Fills a RecyclerView with one row per Shop from the list given to setShops, showing profile
 * picture, name, username, counts, up to four product thumbnails, follow buttons and a tap target
 * that opens the shop's profile. onCreateViewHolder and onBindViewHolder delegate to
 * inflateViewHolder and bindItem. bindItem writes the shop into the shared currentShop field and
 * stores the row position as a tag on each clickable view, which the click listeners read back.
 * Follow taps go through toggleFollow, which flips the shop's isFollowing flag in the list, sends
 * the follow or unfollow request and redraws every row. setShops has to run before the item count
 * is asked for, since shops starts null.
 */
package com.almevo.controller.adapters.profile;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.almevo.R;
import com.almevo.controller.constants.AnalyticsKeys;
import com.almevo.controller.api.AccountController;
import com.almevo.controller.listeners.StringCallback;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.datamodals.Shop;
import com.almevo.datamodals.general_modal_inherit_db_table_modals.Product;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.modules.com.appbase.ImageUtils;
import com.almevo.ui.activites.profile.ActivityProfile;
import com.almevo.ui.custom_views.SquareImageView;
import com.almevo.utility.CommonUtils;

import java.util.List;

import org.json.JSONObject;

/**
 * Adapter for RecyclerView in activity shows shop merchant following user.
 */

public class FollowersAdapter
        extends RecyclerView.Adapter<FollowersAdapter.SimpleViewHolder> {


    /**
     * Held by reference, and toggleFollow changes these Shop objects in place.
     */
    private List<Shop> shops;
    private Context context;

    /**
     * Created on the first follow tap in toggleFollow and reused after that.
     */
    AccountController accountController;
    SharedPrefUtils sharedPrefs;
    /**
     * Passed unchanged to followUser and unfollowUser.
     */
    boolean loggedIn;
    /**
     * Read once in the constructor, and a row whose shop id equals it hides its follow button.
     */
    String currentUserId = "";
    /**
     * Overwritten on every bindItem call, so the click listeners use the position tag instead of
     * this field.
     */
    Shop currentShop;

    /**
     * Receives the result of both follow and unfollow requests and ignores it, so the row keeps
     * the toggled state whatever the server answers.
     */
    StringCallback callback = new StringCallback() {

        @Override
        public void onResult(String result) {

        }
    };
    /**
     * Analytics source label, copied into the JSON sent with follow taps and with profile opens.
     */
    String source = "";

    public FollowersAdapter(Context context, boolean loggedIn, String source) {
        this.context = context;
        this.source = source;
        // Defaults to an empty string when no USERID value is stored.
        currentUserId = SharedPrefUtils.getInstance(context).getValue("USERID", "");
        this.loggedIn = loggedIn;
        sharedPrefs = SharedPrefUtils.getInstance(context);

    }


    /**
     * Called when view holder inflate.
     *
     * @param viewGroup
     * @param i
     * @return SimpleViewHolder
     */
    public SimpleViewHolder inflateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false so RecyclerView adds the view itself, while the parent is still
        // passed so the row's layout params apply.
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.view_iteam_following_follow, viewGroup, false);

        return new SimpleViewHolder(itemView);
    }

    /**
     * Called when recycled view is bind.
     *
     * @param holder View Holder
     * @param i      pos
     */
    public void bindItem(SimpleViewHolder holder, final int i) {


        // shops must hold at least i+1 items here, which holds while getItemCount reports the same
        // list.
        currentShop = shops.get(i);

        // With products the row shows thumbnails, rating, botam_layout and tvSellerFollow, and
        // without them only tvBuyerFollow. Both branches set every view they touch because a
        // recycled holder keeps the previous row's visibility.
        if (currentShop.getProducts() != null &&
                currentShop.getProducts().size() > 0) {
            holder.botam_layout.setVisibility(View.VISIBLE);
            holder.tvBuyerFollow.setVisibility(View.GONE);
            holder.tvSellerFollow.setVisibility(View.VISIBLE);
            // A row for the signed-in user's own shop hides the follow button.
            if (currentUserId.equals(currentShop.getId())) {
                holder.tvSellerFollow.setVisibility(View.GONE);

            }
            holder.sellerFollowRateTv.setVisibility(View.VISIBLE);

            holder.ivProductItemContainer.setVisibility(View.VISIBLE);
            // All four slots are reset to INVISIBLE, not GONE, so the row keeps its space, and the
            // loop then reveals one slot per product. With two products, slots 1 and 2 show and
            // slots 3 and 4 stay invisible.
            holder.ivShopProduct1.setVisibility(View.INVISIBLE);
            holder.ivShopProduct2.setVisibility(View.INVISIBLE);
            holder.ivShopProduct3.setVisibility(View.INVISIBLE);
            holder.ivShopProduct4.setVisibility(View.INVISIBLE);

            // The index maps straight to a slot, and at index 4 the else branch breaks, so a shop
            // with six products loads only its first four images.
            for (int position = 0; position < currentShop.getProducts().size(); position++) {
                if (position == 0) {
                    holder.ivShopProduct1.setVisibility(View.VISIBLE);
                    ImageUtils.loadTransformedImage(context, currentShop.getProducts().get(position).getImage(), holder.ivShopProduct1, currentShop.getProducts().get(position).getTransImg());
                } else if (position == 1) {
                    holder.ivShopProduct2.setVisibility(View.VISIBLE);
                    ImageUtils.loadTransformedImage(context, currentShop.getProducts().get(position).getImage(), holder.ivShopProduct2, currentShop.getProducts().get(position).getTransImg());
                } else if (position == 2) {
                    holder.ivShopProduct3.setVisibility(View.VISIBLE);
                    ImageUtils.loadTransformedImage(context, currentShop.getProducts().get(position).getImage(), holder.ivShopProduct3, currentShop.getProducts().get(position).getTransImg());
                } else if (position == 3) {
                    holder.ivShopProduct4.setVisibility(View.VISIBLE);
                    ImageUtils.loadTransformedImage(context, currentShop.getProducts().get(position).getImage(), holder.ivShopProduct4, currentShop.getProducts().get(position).getTransImg());
                } else {
                    break;
                }
            }

            CommonUtils.setRatingView(currentShop.getRating(),
                    holder.sellerFollowRateTv,
                    context);

        } else {
            holder.botam_layout.setVisibility(View.GONE);
            holder.ivProductItemContainer.setVisibility(View.GONE);
            holder.tvBuyerFollow.setVisibility(View.VISIBLE);
            if (currentUserId.equals(currentShop.getId())) {
                holder.tvBuyerFollow.setVisibility(View.GONE);

            }
            holder.tvSellerFollow.setVisibility(View.GONE);
            holder.sellerFollowRateTv.setVisibility(View.GONE);
        }

        CommonUtils.loadProfileImage(holder.iv_thumb_feed_item_header,
                holder.text_empty_profile_pic,
                currentShop.getShopName(),
                currentShop.getProfileImage(),
                currentShop.getId(),
                context, currentShop.getTransImg());


        // A null or empty shop name shows the literal text Guest User.
        if (currentShop.getShopName() != null && currentShop.getShopName().length() > 0) {
            AppUtils.setText(currentShop.getShopName(), holder.sellerFollowNameTv);//set name

        } else {
            AppUtils.setText("Guest User", holder.sellerFollowNameTv);//set name

        }

        // A null username prints as @null, since string concatenation turns null into that text.
        AppUtils.setText("@" + currentShop.getUsername(), holder.sellerFollowCityTv);//set username
        // Set visible on every bind because the UNVERIFIED check at the end hides it, and a
        // recycled holder would otherwise stay hidden.
        holder.sellerFollowCityTv.setVisibility(View.VISIBLE);


        // Both buttons are styled even though at most one shows, so the state is right whichever
        // branch above made one visible. Text color is set in both branches so a recycled row that
        // was following does not keep the faded color.
        if (currentShop.getIsFollowing()) {

            CommonUtils.setBackgroundResourceCompat(holder.tvBuyerFollow,
                    R.drawable.rounded_corner_unfollow,
                    context);
            holder.tvBuyerFollow.setText(context.getResources().getString(R.string.following));

            CommonUtils.setBackgroundResourceCompat(holder.tvSellerFollow,
                    R.drawable.rounded_corner_unfollow,
                    context);
            holder.tvSellerFollow.setText(context.getResources().getString(R.string.following));
            holder.tvBuyerFollow.setTextColor(context.getResources().getColor(R.color.opacity_26));
            holder.tvSellerFollow.setTextColor(context.getResources().getColor(R.color.opacity_26));

        } else {
            holder.tvBuyerFollow.setTextColor(Color.WHITE);
            holder.tvSellerFollow.setTextColor(Color.WHITE);
            CommonUtils.setBackgroundResourceCompat(holder.tvBuyerFollow,
                    R.drawable.rounded_corner_follow,
                    context);
            holder.tvBuyerFollow.setText(context.getResources().getString(R.string.follow));

            CommonUtils.setBackgroundResourceCompat(holder.tvSellerFollow,
                    R.drawable.rounded_corner_follow,
                    context);
            holder.tvSellerFollow.setText(context.getResources().getString(R.string.follow));
        }

        holder.followProductCountTv.setText(CommonUtils.formatCountLabel(3, currentShop.getTotalProducts()));
        holder.followCountTv.setText(CommonUtils.formatCountLabel(4, currentShop.getTotalFollowers()));

        // The position is stored as a boxed Integer and cast back to int on click, because
        // currentShop is overwritten by the next bind.
        holder.tvSellerFollow.setTag((i));
        holder.tvSellerFollow
                .setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            toggleFollow((int) v.getTag());
                                        }
                                    }
                );
        holder.tvBuyerFollow.setTag((i));
        holder.tvBuyerFollow
                .setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            toggleFollow((int) view.getTag());
                                        }
                                    }
                );
        holder.shopView.setTag((i));
        holder.shopView
                .setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {

                                            // The tag may point past the end if the list was
                                            // replaced since this row was bound, hence the size
                                            // check.
                                            int pos = (int) view.getTag();
                                            if (shops.size() > pos) {
                                                // Rows for UNVERIFIED shops do not open a profile,
                                                // and a null status counts as not UNVERIFIED.
                                                if (shops.get(pos).getStatus() == null ||
                                                        !shops.get(pos).getStatus().equals("UNVERIFIED")) {
                                                    Bundle data = new Bundle();
                                                    // A failure while building the analytics JSON is
                                                    // swallowed, and the profile still opens without
                                                    // JSONOBJ in the extras.
                                                    try {
                                                        JSONObject obj1 = new JSONObject();
                                                        obj1.put(AnalyticsKeys.KEY_SOURCE, source);
                                                        obj1.put(AnalyticsKeys.KEY_SECTION, "Others");
                                                        obj1.put(AnalyticsKeys.KEY_ELEMENT, "Others");
                                                        obj1.put(AnalyticsKeys.KEY_FLAG, false);
                                                        // Position is sent one-based, so the first row
                                                        // reports 1.
                                                        obj1.put(AnalyticsKeys.KEY_POSITION, pos + 1);
                                                        data.putString("JSONOBJ", obj1.toString());
                                                    } catch (Exception e) {

                                                    }


                                                    // ActivityProfile gets the shop id under
                                                    // SELECTDUSERID, next to the analytics JSON string.
                                                    data.putString("SELECTDUSERID", shops.get(pos).getId());
                                                    Intent intent = new Intent(context, ActivityProfile.class);
                                                    intent.putExtras(data);

                                                    context.startActivity(intent);
                                                }
                                            }

                                        }
                                    }
                );

        // Runs last so it overrides the visibility set above. For an UNVERIFIED shop both follow
        // buttons and the username line are hidden, whatever its products or owner.
        if (currentShop.getStatus() != null && currentShop.getStatus().equals("UNVERIFIED")) {
            holder.tvBuyerFollow.setVisibility(View.GONE);
            holder.sellerFollowCityTv.setVisibility(View.GONE);
            holder.tvSellerFollow.setVisibility(View.GONE);
        }
    }


    @Override
    public void onBindViewHolder(SimpleViewHolder viewHolder, final int i) {


        bindItem(viewHolder, i);


    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return inflateViewHolder(viewGroup, i);
    }

    @Override
    public int getItemCount() {
        return shops.size();
    }


    /**
     * set Merchant followed list
     *
     * @param shops
     */
    public void setShops(List<Shop> shops) {
        // Replaces the list reference and redraws every row.
        this.shops = shops;
        notifyDataSetChanged();
    }


    /**
     * To Toggle Follow to unFollow or vice versa
     *
     * @param position
     */
    private void toggleFollow(int position) {

        if (accountController == null)
            accountController = new AccountController();
        // Nothing happens unless the user is signed in, the position is still inside the list and
        // a network connection is available. checkSignIn is evaluated first, so it runs even when
        // a later check fails.
        if (CommonUtils.checkSignIn(false, context) && shops.size() > position
                && CommonUtils.isNetworkAvailable(context)) {


            JSONObject json = new JSONObject();

            // An exception here does not stop the request, and the partly filled JSON object is
            // still sent.
            try {
                json.put(AnalyticsKeys.KEY_SOURCE, source);
                json.put(AnalyticsKeys.KEY_SECTION, "Other");
                json.put(AnalyticsKeys.KEY_ELEMENT, "Button");
                json.put(AnalyticsKeys.KEY_POSITION, position + 1);


            } catch (Exception e) {

            }
            // The flag is flipped before the request so the redraw below shows the new state at
            // once. For example, a shop marked following becomes not following locally, and
            // unfollowUser is called with its id.
            if (shops.get(position).getIsFollowing()) {

                shops.get(position).setIsFollowing(false);

                accountController.unfollowUser(loggedIn, context,
                        shops.get(position).getId(),
                        sharedPrefs,
                        callback, json);


            } else {
                shops.get(position).setIsFollowing(true);

                accountController.followUser(loggedIn, context,
                        shops.get(position).getId(),
                        sharedPrefs,
                        callback, json);

            }
            // Redraws all rows rather than just this one, which also resets every position tag.
            notifyDataSetChanged();
        }


    }


    public static class SimpleViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_thumb_feed_item_header)
        RoundedImageView iv_thumb_feed_item_header;
        @Bind(R.id.text_empty_profile_pic)
        TextView text_empty_profile_pic;
        @Bind(R.id.seller_follow_name_tv)
        TextView sellerFollowNameTv;
        @Bind(R.id.seller_follow_city_tv)
        TextView sellerFollowCityTv;
        @Bind(R.id.tv_buyer_follow)
        TextView tvBuyerFollow;
        @Bind(R.id.seller_follow_rate_tv)
        TextView sellerFollowRateTv;
        @Bind(R.id.shop_item_header)
        LinearLayout shopItemHeader;
        @Bind(R.id.iv_shop_product1)
        SquareImageView ivShopProduct1;
        @Bind(R.id.iv_shop_product2)
        SquareImageView ivShopProduct2;
        @Bind(R.id.iv_shop_product3)
        SquareImageView ivShopProduct3;
        @Bind(R.id.iv_shop_product4)
        SquareImageView ivShopProduct4;
        @Bind(R.id.iv_product_item_container)
        LinearLayout ivProductItemContainer;

        @Bind(R.id.follow_count_tv)
        TextView followCountTv;
        @Bind(R.id.follow_product_count_tv)
        TextView followProductCountTv;
        @Bind(R.id.tv_seller_follow)
        TextView tvSellerFollow;
        @Bind(R.id.shop_view)
        LinearLayout shopView;
        @Bind(R.id.botam_layout)
        LinearLayout botam_layout;

        public SimpleViewHolder(View itemView) {
            super(itemView);
            // Must run before bindItem reads any field, or the fields are still null.
            ButterKnife.bind(this, itemView);
        }
    }
}
