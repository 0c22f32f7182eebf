/*
 * Shows a list of shops as cards in a RecyclerView. Each card has the shop's avatar, name, rating,
 * follower and product counts, categories, up to six product thumbnails and a follow button.
 * setShops supplies the list and redraws; RecyclerView then creates holders through
 * onCreateViewHolder and fills them through populateHolder. Tapping a card opens ActivityProfile
 * for that shop's id. Tapping the follow button flips the shop's follow flag in the list, sends a
 * follow or unfollow request through AccountController and redraws.
 */
package com.almevo.controller.adapters.profile;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import com.almevo.controller.api.AccountController;
import com.almevo.controller.constants.AnalyticsKeys;
import com.almevo.controller.listeners.StringCallback;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.datamodals.Shop;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.modules.com.appbase.ImageUtils;
import com.almevo.ui.activites.profile.ActivityProfile;
import com.almevo.ui.custom_views.SquareImageView;
import com.almevo.utility.CommonUtils;

import java.util.List;

import org.json.JSONObject;

/**
 * Declared with the raw adapter type, so onBindViewHolder receives a plain ViewHolder and casts it
 * to SimpleViewHolder.
 */
public class AdapterProfileFollowShops extends RecyclerView.Adapter {
    SharedPrefUtils sharedPrefs;
    AccountController followController;
    /**
     * Scratch field that every bind overwrites. Click handlers do not read it, because by the time
     * a tap arrives it holds whichever shop was bound last.
     */
    Shop currentShop;
    LinearLayout.LayoutParams itemLayoutParams;
    /**
     * Reused across binds, which is why populateHolder resets it to empty before appending.
     */
    String categoriesText = "";
    /**
     * Signed-in user's id, read once in the constructor and compared with each shop's id to hide
     * the follow button.
     */
    String userId="";
    /**
     * Its onResult does nothing, so the follow state a card shows comes only from the local toggle
     * in the follow click handler.
     */
    StringCallback followListener = new StringCallback() {
        @Override
        public void onResult(String response) {
        }
    };
    /**
     * Null until setShops is called. getItemCount and populateHolder both dereference it, so
     * setShops must run before the list is shown.
     */
    private List<Shop> shops;
    private Context context;
    /**
     * Passed unchanged to every follow and unfollow request.
     */
    boolean forceRefresh;

    /**
     * widthImage fixes the width of every card while the height wraps its content. The user id is
     * read only here, so later changes to the stored id do not reach the own-shop check.
     */
    public AdapterProfileFollowShops(Context ct, boolean isProfile, boolean forcerefresh, int widthImage) {
        context = ct;
        forceRefresh = forcerefresh;
        sharedPrefs = SharedPrefUtils.getInstance(context);
        itemLayoutParams = new LinearLayout.LayoutParams(widthImage, LinearLayout.LayoutParams
                .WRAP_CONTENT);
        userId= SharedPrefUtils.getUserID(context);

    }
    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        return createHolder(viewGroup, i);

    }

    /**
     * Inflates with attachToRoot false so that RecyclerView adds the row itself. The view type i
     * is ignored, and every row uses the same card layout.
     */
    public SimpleViewHolder createHolder(ViewGroup viewGroup, int i) {
        View groupView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout
                .view_iteam_shop_card, viewGroup, false);
        return new SimpleViewHolder(groupView);
    }

    /**
     * Keeps the caller's list reference rather than a copy, so follow toggles write into that same
     * list. notifyDataSetChanged then rebinds every visible row.
     */
    public void setShops(List<Shop> shops) {

        this.shops = shops;
        notifyDataSetChanged();

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        final SimpleViewHolder holder = (SimpleViewHolder) viewHolder;
        populateHolder(holder, position);
    }

    public void populateHolder(final SimpleViewHolder holder, final int position) {
        currentShop = shops.get(position);
        // Every holder shares one params object, which gives every card the width passed to the
        // constructor.
        holder.containerProduct.setLayoutParams(itemLayoutParams);


        holder.followTv.setVisibility(View.GONE);

        // set Image view
        holder.imageLike1.setVisibility(View.INVISIBLE);
        holder.imageLike2.setVisibility(View.INVISIBLE);
        holder.imageLike3.setVisibility(View.INVISIBLE);
        holder.imageLike4.setVisibility(View.INVISIBLE);
        holder.imageLike5.setVisibility(View.INVISIBLE);
        holder.imageLike6.setVisibility(View.INVISIBLE);

        // The slots were hidden above because a recycled holder may still show the previous shop's
        // thumbnails. The loop then reveals one slot per product by index: with 2 products, slots
        // 1 and 2 show and slots 3 to 6 stay hidden. Products past index 5 have no slot and are
        // skipped, and a null product list leaves all six hidden.
        if (currentShop.getProducts() != null) {
            for (int i = 0; i < currentShop.getProducts().size(); i++) {
                if (i == 0) {
                    holder.imageLike1.setVisibility(View.VISIBLE);
                    ImageUtils.loadImage(context, currentShop.getProducts().get(i).getImage(), holder
                            .imageLike1);
                    // Each visible thumbnail carries its product's id as its tag.
                    holder.imageLike1.setTag(currentShop.getProducts().get(i).getId());

                } else if (i == 1) {
                    holder.imageLike2.setVisibility(View.VISIBLE);
                    ImageUtils.loadImage(context, currentShop.getProducts().get(i).getImage(), holder
                            .imageLike2);
                    holder.imageLike2.setTag(currentShop.getProducts().get(i).getId());

                } else if (i == 2) {
                    holder.imageLike3.setVisibility(View.VISIBLE);
                    ImageUtils.loadImage(context, currentShop.getProducts().get(i).getImage(), holder
                            .imageLike3);
                    holder.imageLike3.setTag(currentShop.getProducts().get(i).getId());

                } else if (i == 3) {
                    holder.imageLike4.setVisibility(View.VISIBLE);
                    ImageUtils.loadImage(context, currentShop.getProducts().get(i).getImage(), holder
                            .imageLike4);
                    holder.imageLike4.setTag(currentShop.getProducts().get(i).getId());

                } else if (i == 4) {
                    holder.imageLike5.setVisibility(View.VISIBLE);
                    ImageUtils.loadImage(context, currentShop.getProducts().get(i).getImage(), holder
                            .imageLike5);
                    holder.imageLike5.setTag(currentShop.getProducts().get(i).getId());

                } else if (i == 5) {
                    holder.imageLike6.setVisibility(View.VISIBLE);
                    ImageUtils.loadImage(context, currentShop.getProducts().get(i).getImage(), holder
                            .imageLike6);
                    holder.imageLike6.setTag(currentShop.getProducts().get(i).getId());

                }
            }
        }

        holder.followProductCountTv.setText(CommonUtils.formatCountLabel(3, currentShop.getTotalProducts()));
        holder.followCountTv.setText(CommonUtils.formatCountLabel(4, currentShop.getTotalFollowers()));
        AppUtils.setText(currentShop.getShopName(), holder.tvName);

        // checkRating
        CommonUtils.setRatingView(currentShop.getRating(), holder.sellerFollowRateTv, context);

        CommonUtils.loadProfileImage(holder.ivThumbFeedItemHeader, holder.textEmptyProfilePic, currentShop.getShopName(), currentShop.getProfileImage(), currentShop.getId(), context,currentShop.getTransImg());
        categoriesText = "";

        // Joins category names with a comma and a space, with none after the last name: Shoes and
        // Bags give "Shoes, Bags". A null category list leaves the text empty.
        if (currentShop.getCategories() != null) {
            for (int i = 0; i < currentShop.getCategories().size(); i++) {
                if (i == currentShop.getCategories().size() - 1) {
                    categoriesText += currentShop.getCategories().get(i).getName();
                } else {
                    categoriesText += currentShop.getCategories().get(i).getName() + ", ";
                }
            }
        }
        AppUtils.setText(categoriesText, holder.tvCategory);

        // The card's tag holds the shop id, and the click handler reads it back from the clicked
        // view. currentShop cannot be used there, because it will have moved on to another shop.
        holder.containerProduct.setTag(currentShop.getId());
        holder.containerProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, ActivityProfile.class);
                try {
                    // Analytics payload passed to ActivityProfile as a JSON string under JSONOBJ.
                    // Position is 1-based, so the third card reports 3. If building it throws, the
                    // exception is swallowed and the profile still opens without that extra.
                    JSONObject data = new JSONObject();
                    data.put(AnalyticsKeys.SCREEN_NAME,"Profile");
                    data.put(AnalyticsKeys.SECTION,"Shop Card");
                    data.put(AnalyticsKeys.CLICK_TYPE,"Others");
                    data.put(AnalyticsKeys.IS_OWN_PROFILE,false);
                    data.put(AnalyticsKeys.POSITION,(position+1));

                    intent.putExtra("JSONOBJ", data.toString());

                }catch (Exception e){

                }


                intent.putExtra("SELECTDUSERID", (String) v.getTag());
                context.startActivity(intent);
            }
        });


        // Styles the button from the shop's current flag. The click handler flips the flag and
        // redraws, so this branch is what shows the new state after a tap.
        if (currentShop.getIsFollowing()) {
            CommonUtils.setBackgroundResourceCompat(holder.buttonFollow, R.drawable.rounded_corner_unfollow, context);
            holder.buttonFollow.setText(context.getResources().getString(R.string.following));
            holder.buttonFollow.setTextColor(context.getResources().getColor(R.color.opacity_26));
        } else {
            CommonUtils.setBackgroundResourceCompat(holder.buttonFollow, R.drawable.rounded_corner_follow, context);
            holder.buttonFollow.setText(context.getResources().getString(R.string.follow));
            holder.buttonFollow.setTextColor(Color.WHITE);
        }

        // Hides the follow button when the shop's id equals the stored user id, so the user is not
        // offered their own shop. Otherwise it is shown again, since a recycled holder may have
        // had it hidden.
        if(userId.equals(currentShop.getId()))
        {
            holder.buttonFollow.setVisibility(View.GONE);
        }
        else
        {
            holder.buttonFollow.setVisibility(View.VISIBLE);
        }

        // Stores the bind-time position as the tag, and the handler reads it back to index shops.
        holder.buttonFollow.setTag(position);
        holder.buttonFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Nothing happens unless requireSignIn returns true. The controller is created on
                // the first permitted tap and reused after that.
                if (CommonUtils.requireSignIn(false, context)) {
                    if (followController == null)
                        followController = new AccountController();

                    int pos = (int) view.getTag();
                    // Skips a tag position that is past the end of the list. This happens, for
                    // example, when a shorter list was set after this row was bound. With 3 shops,
                    // a tag of 3 is ignored.
                    if (shops.size() > pos) {

                        if (CommonUtils.checkInternetAndNotify(context)) {

                            JSONObject data = new JSONObject();
                            try {
                                data.put(AnalyticsKeys.SCREEN_NAME,"Profile");
                                data.put(AnalyticsKeys.SECTION,"Shop Card");
                                data.put(AnalyticsKeys.CLICK_TYPE,"Button");
                                data.put(AnalyticsKeys.POSITION,(position+1));
                            }catch (Exception e){
                            }

                            // Flips the flag locally before sending the request.
                            // notifyDataSetChanged then redraws every row, so this card's button
                            // restyles at once. The analytics position is the captured bind
                            // position plus one.
                            if (shops.get(pos).getIsFollowing()) {
                                shops.get(pos).setIsFollowing(false);
                                followController.unfollowUser(forceRefresh, context, shops.get(pos).getId(), sharedPrefs, followListener, data);
                            } else {
                                shops.get(pos).setIsFollowing(true);
                                followController.followUser(forceRefresh, context, shops.get(pos).getId(), sharedPrefs, followListener, data);
                            }
                            notifyDataSetChanged();
                        }
                    }

                }
            }
        });
        // The remove button and bottom layout are hidden on every bind, whatever the shop.
        holder.buttonRemove.setVisibility(View.GONE);
        holder.botam_lay.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        // Requires setShops to have run, because shops starts null.
        return shops.size();
    }

    /**
     * Holds one card's views. The fields are package-private so that the binder in the same
     * package can assign them.
     */
    public static class SimpleViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.iv_thumb_feed_item_header)
        RoundedImageView ivThumbFeedItemHeader;
        @Bind(R.id.text_empty_profile_pic)
        TextView textEmptyProfilePic;
        @Bind(R.id.feed_item_header)
        RelativeLayout feedItemHeader;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.seller_follow_rate_tv)
        TextView sellerFollowRateTv;
        @Bind(R.id.follow_count_tv)
        TextView followCountTv;
        @Bind(R.id.follow_product_count_tv)
        TextView followProductCountTv;
        @Bind(R.id.follow_tv)
        TextView followTv;
        @Bind(R.id.follow_collection_container)
        LinearLayout followCollectionContainer;
        @Bind(R.id.tv_category)
        TextView tvCategory;
        @Bind(R.id.image_like1)
        SquareImageView imageLike1;
        @Bind(R.id.image_like2)
        SquareImageView imageLike2;
        @Bind(R.id.image_like3)
        SquareImageView imageLike3;
        @Bind(R.id.image_like4)
        SquareImageView imageLike4;
        @Bind(R.id.image_like5)
        SquareImageView imageLike5;
        @Bind(R.id.image_like6)
        SquareImageView imageLike6;
        @Bind(R.id.button_follow)
        TextView buttonFollow;
        @Bind(R.id.container_product)
        LinearLayout containerProduct;
        @Bind(R.id.button_remove)
        LinearLayout buttonRemove;
        @Bind(R.id.botam_lay)
        LinearLayout botam_lay;

        public SimpleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
