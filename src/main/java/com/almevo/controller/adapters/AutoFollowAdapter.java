/*
 * Shows recommended shops as cards in a RecyclerView and lets the user follow or unfollow each one
 * during onboarding. onCreateViewHolder inflates a card and onBindViewHolder fills it through
 * bindShop from the shared shops list. A tap on either follow button passes the row position,
 * stored in the button's tag, to toggleFollow. toggleFollow flips the shop's following flag in
 * that same list, sends the follow or unfollow call through AccountController with an analytics
 * payload, and redraws every row, so the list is both the data source and the record of the user's
 * choices. selectedCount tracks follows made here and gates unfollowing.
 */
package com.almevo.controller.adapters;

import android.content.Context;
import android.graphics.Color;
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
import com.almevo.controller.api.AccountController;
import com.almevo.controller.constants.AnalyticsKeys;
import com.almevo.controller.listeners.StringCallback;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.datamodals.Shop;
import com.almevo.datamodals.general_modal_inherit_db_table_modals.Product;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.modules.com.appbase.ImageUtils;
import com.almevo.ui.custom_views.SquareImageView;
import com.almevo.utility.CommonUtils;

import java.util.List;

import org.json.JSONObject;

/**
 * Description: This Adapter show the auto follow recommended shop list
 */
public class AutoFollowAdapter extends RecyclerView.Adapter<AutoFollowAdapter.SimpleViewHolder> {
    /**
     * The list is stored as passed, and toggleFollow changes isFollowing on these shops in place,
     * so the caller's list reflects the user's picks.
     */
    private List<Shop> shops;
    private Context context;
    StringCallback followListener;
    boolean isBuyerMode;
    /**
     * Reassigned on every bind, so it holds only the shop bound last. The click handlers use the
     * tag position instead of this field.
     */
    Shop currentShop;
    /**
     * Starts at 0 and counts follows minus unfollows done through toggleFollow. Shops already
     * marked as following when bound are not counted.
     */
    int selectedCount;
    /**
     * Created lazily on the first tap that reaches toggleFollow.
     */
    AccountController followService;
    SharedPrefUtils prefUtils;

    /**
     * The same listener and buyer-mode flag are passed unchanged to every follow and unfollow
     * call.
     */
    public AutoFollowAdapter(Context context, List<Shop> shops, boolean isBuyerMode, StringCallback followListener) {
        this.context = context;
        this.shops = shops;
        this.isBuyerMode = isBuyerMode;
        this.followListener = followListener;
        prefUtils = SharedPrefUtils.getInstance(context);
    }
/*
   * ViewHolder initialized for item view
   * bind all the static view for viewHolder
   */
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

        /**
         * Binding in the constructor means each holder's fields are ready before onBindViewHolder
         * first uses it.
         */
        public SimpleViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

/*
  * bind all the views with data
  */

    @Override
    public void onBindViewHolder(SimpleViewHolder holder, int position) {
        bindShop(holder, position);
    }

/*
   *initialise view holder 
   */

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    /**
     * Inflates the list item view and wraps it in a holder
     *
     * @param parent   parent the item view is inflated into
     * @param viewType view type of the item
     * @return holder for the inflated item view
     */
    public SimpleViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the item view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_iteam_following_follow, parent, false);
        return new SimpleViewHolder(v);
    }

  /*
          Fills the holder with the shop at the given position
         */

    public void bindShop(SimpleViewHolder holder, final int position) {
        // The holder may be recycled from another row, so both branches below set each view's
        // visibility explicitly rather than relying on its earlier state.
        currentShop = shops.get(position);
        if (currentShop.getProducts() != null && currentShop.getProducts().size() > 0) {
            holder.botam_layout.setVisibility(View.VISIBLE);
            holder.tvBuyerFollow.setVisibility(View.GONE);
            holder.tvSellerFollow.setVisibility(View.VISIBLE);
            holder.sellerFollowRateTv.setVisibility(View.VISIBLE);
            holder.ivProductItemContainer.setVisibility(View.VISIBLE);
            // All four slots are reset to INVISIBLE first, and the loop then shows only as many as
            // there are products. For a shop with two products, slots 1 and 2 show images while 3
            // and 4 stay invisible but keep their space in the row.
            holder.ivShopProduct1.setVisibility(View.INVISIBLE);
            holder.ivShopProduct2.setVisibility(View.INVISIBLE);
            holder.ivShopProduct3.setVisibility(View.INVISIBLE);
            holder.ivShopProduct4.setVisibility(View.INVISIBLE);

            // Products beyond the fourth are skipped by the break, so a shop with ten products
            // still loads only four images.
            for (int itemCounter = 0; itemCounter < currentShop.getProducts().size(); itemCounter++) {
                if (itemCounter == 0) {
                    holder.ivShopProduct1.setVisibility(View.VISIBLE);
                    ImageUtils.loadImage(context, currentShop.getProducts().get(itemCounter).getImage(), holder.ivShopProduct1);

                } else if (itemCounter == 1) {
                    holder.ivShopProduct2.setVisibility(View.VISIBLE);
                    ImageUtils.loadImage(context, currentShop.getProducts().get(itemCounter).getImage(), holder.ivShopProduct2);
                } else if (itemCounter == 2) {
                    holder.ivShopProduct3.setVisibility(View.VISIBLE);
                    ImageUtils.loadImage(context, currentShop.getProducts().get(itemCounter).getImage(), holder.ivShopProduct3);
                } else if (itemCounter == 3) {
                    holder.ivShopProduct4.setVisibility(View.VISIBLE);
                    ImageUtils.loadImage(context, currentShop.getProducts().get(itemCounter).getImage(), holder.ivShopProduct4);
                } else {
                    break;
                }


            }
            CommonUtils.setRatingView(currentShop.getRating(), holder.sellerFollowRateTv, context);
        } else {

            // Without products, the card drops the image strip, the rating and the seller button,
            // and shows the buyer-style follow button instead.
            holder.botam_layout.setVisibility(View.GONE);
            holder.ivProductItemContainer.setVisibility(View.GONE);
            holder.tvBuyerFollow.setVisibility(View.VISIBLE);
            holder.tvSellerFollow.setVisibility(View.GONE);
            holder.sellerFollowRateTv.setVisibility(View.GONE);
        }

        // The counts, profile image, name and handle are set for both branches.
        holder.followProductCountTv.setText(CommonUtils.formatCountLabel(3, currentShop.getTotalProducts()));
        holder.followCountTv.setText(CommonUtils.formatCountLabel(4, currentShop.getTotalFollowers()));
        CommonUtils.loadProfileImage(holder.iv_thumb_feed_item_header, holder.text_empty_profile_pic, currentShop.getShopName(), currentShop.getProfileImage(), currentShop.getId(), context, currentShop.getTransImg());

        AppUtils.setText(currentShop.getShopName(), holder.sellerFollowNameTv);
        AppUtils.setText("@" + currentShop.getUsername(), holder.sellerFollowCityTv);
        // Both buttons get the same label and style even though only one is visible. This keeps
        // the look right whichever branch ran above.
        if (currentShop.getIsFollowing()) {
            CommonUtils.setBackgroundResourceCompat(holder.tvBuyerFollow, R.drawable.rounded_corner_unfollow, context);
            holder.tvBuyerFollow.setText(context.getResources().getString(R.string.following));
            CommonUtils.setBackgroundResourceCompat(holder.tvSellerFollow, R.drawable.rounded_corner_unfollow, context);
            holder.tvSellerFollow.setText(context.getResources().getString(R.string.following));
            holder.tvBuyerFollow.setTextColor(context.getResources().getColor(R.color.opacity_54));
            holder.tvSellerFollow.setTextColor(context.getResources().getColor(R.color.opacity_54));
        } else {
            holder.tvBuyerFollow.setTextColor(Color.WHITE);
            holder.tvSellerFollow.setTextColor(Color.WHITE);
            CommonUtils.setBackgroundResourceCompat(holder.tvBuyerFollow, R.drawable.rounded_corner_follow, context);
            holder.tvBuyerFollow.setText(context.getResources().getString(R.string.follow));
            CommonUtils.setBackgroundResourceCompat(holder.tvSellerFollow, R.drawable.rounded_corner_follow, context);
            holder.tvSellerFollow.setText(context.getResources().getString(R.string.follow));
        }

        // The position is stored in the tag at bind time. notifyDataSetChanged in toggleFollow
        // rebinds the rows, which refreshes the tag.
        holder.tvSellerFollow.setTag(position);
        holder.tvSellerFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleFollow((int) v.getTag());
            }
        });
        holder.tvBuyerFollow.setTag(position);
        holder.tvBuyerFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleFollow((int) v.getTag());
            }
        });
    }

    @Override
    public int getItemCount() {
        return shops.size();
    }


    /**
     * Method to execute follow/unfollow functionallty
     *
     * @param position position of the shop in the list
     */
    private void toggleFollow(int position) {
        if (followService == null)
            followService = new AccountController();
        // The conditions short-circuit in order: sign-in is checked first, then the position is
        // bounds-checked against the current list, and the connectivity check runs last. If any of
        // them fails, nothing changes.
        if (CommonUtils.requireSignIn(false, context) && shops.size() > position && CommonUtils.checkInternetAndNotify(context)) {
            JSONObject senderJson = new JSONObject();
            try {
                senderJson.put(AnalyticsKeys.KEY_SCREEN, "Onboarding Autofollow");
                senderJson.put(AnalyticsKeys.KEY_SECTION, "Shop Card");
                senderJson.put(AnalyticsKeys.KEY_ELEMENT_TYPE, "Button");
                // Positions are reported one-based, so the first card sends 1.
                senderJson.put(AnalyticsKeys.KEY_POSITION, position + 1);
            } catch (Exception e) {

            }
            if (shops.get(position).getIsFollowing()) {
                // Unfollowing is allowed only while more than five follows are counted. At 6, an
                // unfollow drops the count to 5. A further unfollow at 5 only shows the toast and
                // leaves the shop followed.
                if (selectedCount > 5) {
                    selectedCount = selectedCount - 1;
                    // The flag is changed locally before the server call, so the card shows the
                    // new state without waiting for a response.
                    shops.get(position).setIsFollowing(false);
                    followService.unfollowUser(isBuyerMode, context, shops.get(position).getId(), prefUtils, followListener, senderJson);
                } else {
                    AppUtils.showToast(context, "Select atleast 5 to proceed");
                }
            } else {
                selectedCount = selectedCount + 1;
                shops.get(position).setIsFollowing(true);
                followService.followUser(isBuyerMode, context, shops.get(position).getId(), prefUtils, followListener, senderJson);
            }
            // Redraws all rows, and this also runs when the toast path left the data unchanged.
            notifyDataSetChanged();
        }
    }


}
