/*
 * Shows a row of suggested shops as cards inside one feed section and lets the user open, follow
 * or dismiss each shop. The constructor picks the card width from the list size. bindShop then
 * fills a recycled ViewHolder from one Shop: margins, up to six product thumbnails, counts, name,
 * rating, categories and a suggestion reason. Each click listener reads the card's list position
 * from a view tag set during the same bind. After a follow or removal, mDataList is changed in
 * place and the adapter is notified. followManager, mDataList and feedPosition are shared by the
 * three handlers.
 */
package com.almevo.controller.adapters.feed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.makeramen.roundedimageview.RoundedImageView;
import com.almevo.R;
import com.almevo.controller.api.AccountController;
import com.almevo.controller.constants.AnalyticsEvents;
import com.almevo.controller.constants.AnalyticsKeys;
import com.almevo.controller.listeners.StringCallback;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.datamodals.Shop;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.modules.com.appbase.BaseActivity;
import com.almevo.modules.com.appbase.BaseListAdapter;
import com.almevo.modules.com.appbase.BaseViewHolder;
import com.almevo.modules.com.appbase.ImageUtils;
import com.almevo.ui.activites.profile.ActivityProfile;
import com.almevo.ui.custom_views.SquareImageView;
import com.almevo.utility.CommonUtils;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * getChildLayoutID and createViewHolder supply the card layout and its holder to BaseListAdapter,
 * and setValuesOnView receives each Shop to draw.
 */
public class AdapterSuggestedShops extends BaseListAdapter<BaseViewHolder, Shop> {

    BaseActivity activity;
    Context context;
    SharedPrefUtils prefs;
    String userId = "";
    AccountController followManager;
    boolean forceRefresh;
    /**
     * Zero-based index of this section within the feed. Analytics reports it as feedPosition + 1.
     */
    int feedPosition = 0;
    FeedBaseAdapter feedAdapter;
    /**
     * The literal 8 is overwritten in the constructor by the dp_8 dimension in pixels.
     */
    int cardMargin = 8;
    /**
     * Template size for every card. bindShop copies it before adding margins, so this shared
     * instance never carries margins.
     */
    android.widget.LinearLayout.LayoutParams layoutParams;

    @Override
    protected int getChildLayoutID() {
        return R.layout.view_iteam_shop_card;
    }

    @Override
    protected BaseViewHolder createViewHolder(final View view) {
        return newViewHolder(view);
    }

    protected ViewHolder newViewHolder(final View view) {
        return new ViewHolder(view);
    }

    /**
     * With two or more shops, screenWidth becomes each card's width so the cards sit side by side
     * in a row. A single shop instead matches the parent's width. The preferences instance and the
     * stored user id are read once here.
     */
    public AdapterSuggestedShops(final Context context, final ArrayList<Shop> dataList, final BaseActivity activity,
                                 final boolean forceRefresh, int screenWidth, final FeedBaseAdapter feedAdapter,final int feedPosition) {
        super(context, dataList);
        this.activity = activity;
        this.forceRefresh = forceRefresh;
        this.feedPosition = feedPosition;
        this.context = context;
        this.feedAdapter = feedAdapter;
        prefs = SharedPrefUtils.getInstance(this.context);
        userId = prefs.getValue("USERID", "");
        // getDimension returns pixels as a float and the cast drops the fraction. For example, 8dp
        // at density 1.33 gives 10.64, which becomes 10.
        cardMargin = (int) context.getResources().getDimension(R.dimen.dp_8);

        if (dataList.size() > 1) {
            layoutParams = new LinearLayout.LayoutParams(screenWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        } else {
            layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    protected void setValuesOnView(final BaseViewHolder viewHolder, final Shop item, final int position) {
        bindShop((AdapterSuggestedShops.ViewHolder) viewHolder, item, position);
    }

    String categoryText = "";

    /**
     * Does nothing for a null shop.
     */
    protected void bindShop(final ViewHolder holder, final Shop shop, final int position) {
        if (shop != null) {
            // Once removals have shrunk the list to one card or none, the width switches to match
            // the parent even though the constructor chose screenWidth, so the last card stretches
            // across the row.
            if (mDataList.size() <= 1) {
                layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            }
            // Copying the template keeps margins per card. With three shops, position 0 gets
            // cardMargin on the left, position 2 gets it on the right, and position 1 gets none,
            // so only the row's outer edges are padded.
            LinearLayout.LayoutParams cardParams = new LinearLayout.LayoutParams(layoutParams);
            if (mDataList.size() == 1) {
                cardParams.setMargins(cardMargin, 0, cardMargin, 0);
            } else {
                if (position == 0) {
                    cardParams.setMargins(cardMargin, 0, 0, 0);
                } else if (position == mDataList.size() - 1) {
                    cardParams.setMargins(0, 0, cardMargin, 0);
                } else {
                    cardParams.setMargins(0, 0, 0, 0);
                }
            }
            holder.containerProduct.setLayoutParams(cardParams);
            // followTv is hidden on every card; buttonFollow shows the follow state instead.
            holder.followTv.setVisibility(View.GONE);

            // All six thumbnails are reset first because the holder may be recycled from a shop
            // with more products. INVISIBLE rather than GONE keeps each slot's space, so the grid
            // keeps its size.
            holder.imageLike1.setVisibility(View.INVISIBLE);
            holder.imageLike2.setVisibility(View.INVISIBLE);
            holder.imageLike3.setVisibility(View.INVISIBLE);
            holder.imageLike4.setVisibility(View.INVISIBLE);
            holder.imageLike5.setVisibility(View.INVISIBLE);
            holder.imageLike6.setVisibility(View.INVISIBLE);

            if (shop.getProducts() != null) {
                // The break skips products beyond the sixth, and each shown slot gets its product
                // id as a tag. For example, four products fill slots 1 to 4 while slots 5 and 6
                // stay invisible.
                for (int i = 0; i < shop.getProducts().size(); i++) {
                    if (i == 0) {
                        holder.imageLike1.setVisibility(View.VISIBLE);
                        ImageUtils.loadTransformedTinyImage(context, shop.getProducts().get(i).getImage(),
                                holder.imageLike1, shop.getProducts().get(i).getTransImg());
                        holder.imageLike1.setTag(shop.getProducts().get(i).getId());

                    } else if (i == 1) {
                        holder.imageLike2.setVisibility(View.VISIBLE);
                        ImageUtils.loadTransformedTinyImage(context, shop.getProducts().get(i).getImage(),
                                holder.imageLike2, shop.getProducts().get(i).getTransImg());
                        holder.imageLike2.setTag(shop.getProducts().get(i).getId());


                    } else if (i == 2) {
                        holder.imageLike3.setVisibility(View.VISIBLE);
                        ImageUtils.loadTransformedTinyImage(context, shop.getProducts().get(i).getImage(),
                                holder.imageLike3, shop.getProducts().get(i).getTransImg());
                        holder.imageLike3.setTag(shop.getProducts().get(i).getId());

                    } else if (i == 3) {
                        holder.imageLike4.setVisibility(View.VISIBLE);
                        ImageUtils.loadTransformedTinyImage(context, shop.getProducts().get(i).getImage(),
                                holder.imageLike4, shop.getProducts().get(i).getTransImg());
                        holder.imageLike4.setTag(shop.getProducts().get(i).getId());

                    } else if (i == 4) {
                        holder.imageLike5.setVisibility(View.VISIBLE);
                        ImageUtils.loadTransformedTinyImage(context, shop.getProducts().get(i).getImage(),
                                holder.imageLike5, shop.getProducts().get(i).getTransImg());
                        holder.imageLike5.setTag(shop.getProducts().get(i).getId());

                    } else if (i == 5) {
                        holder.imageLike6.setVisibility(View.VISIBLE);
                        ImageUtils.loadTransformedTinyImage(context, shop.getProducts().get(i).getImage(),
                                holder.imageLike6, shop.getProducts().get(i).getTransImg());
                        holder.imageLike6.setTag(shop.getProducts().get(i).getId());

                    } else {
                        break;
                    }
                }
            }
            holder.followProductCountTv.setText(CommonUtils.formatCountLabel(3, shop.getTotalProducts()));

            holder.followCountTv.setText(CommonUtils.formatCountLabel(4, shop.getTotalFollowers()));
            AppUtils.setText(shop.getShopName(), holder.tvName);
            CommonUtils.setRatingView(shop.getRating(), holder.sellerFollowRateTv, context);
            CommonUtils.loadProfileImage(holder.ivThumbFeedItemHeader, holder.textEmptyProfilePic, shop.getShopName(), shop.getProfileImage(),
                    shop.getId(), context, shop.getTransImg());

            // categoryText is a field reused by every bind, so it must be cleared here or names
            // from earlier cards would pile up. Names are joined with a comma and a space except
            // after the last one, as in Shoes, Bags, Hats. A null or empty category list yields
            // empty text.
            categoryText = "";
            if (shop.getCategories() != null) {
                for (int i = 0; i < shop.getCategories().size(); i++) {
                    if (i == shop.getCategories().size() - 1) {
                        categoryText += shop.getCategories().get(i).getName();
                    } else {
                        categoryText += shop.getCategories().get(i).getName() + ", ";
                    }
                }
            }
            AppUtils.setText(categoryText, holder.tvCategory);

            // The tag holds this bind's position. The listener reads the tag rather than the
            // bind-time parameter, so it uses whatever position the card was last bound to.
            holder.containerProduct.setTag(position);
            holder.containerProduct.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (int) (v.getTag());
                    // The size check skips the click if the list has shrunk below this position
                    // since the card was bound.
                    if (mDataList.size() > position) {
                        Intent intent = new Intent(context, ActivityProfile.class);
                        intent.putExtra("SELECTDUSERID", mDataList.get(position).getId());
                        // Analytics positions are one-based: in feed section 0, the second card
                        // sends SECTION_POSITION 1 and ITEM_POSITION 2. A JSON failure only drops
                        // the JSONOBJ extra, and the profile still opens.
                        try {
                            JSONObject jsonObj = new JSONObject();
                            jsonObj.put(AnalyticsKeys.SCREEN, "Feed");
                            jsonObj.put(AnalyticsKeys.SECTION, "Suggested Shops");
                            jsonObj.put(AnalyticsKeys.ELEMENT, "Shop Card");
                            jsonObj.put(AnalyticsKeys.IS_SPONSORED, false);
                            jsonObj.put(AnalyticsKeys.SECTION_POSITION, feedPosition + 1);
                            jsonObj.put(AnalyticsKeys.ITEM_POSITION, position + 1);
                            intent.putExtra("JSONOBJ", jsonObj.toString());
                        } catch (Exception e) {
                        }
                        context.startActivity(intent);
                    }
                }
            });

            // The button style follows the shop's isFollowing flag, which the follow handler flips
            // before asking for a redraw.
            if (shop.getIsFollowing()) {
                CommonUtils.setBackgroundResourceCompat(holder.buttonFollow, R.drawable.rounded_corner_unfollow, context);
                holder.buttonFollow.setText(context.getResources().getString(R.string.following));
                holder.buttonFollow.setTextColor(context.getResources().getColor(R.color.opacity_26));

            } else {
                CommonUtils.setBackgroundResourceCompat(holder.buttonFollow, R.drawable.rounded_corner_follow, context);
                holder.buttonFollow.setText(context.getResources().getString(R.string.follow));
                holder.buttonFollow.setTextColor(Color.WHITE);

            }
            holder.buttonFollow.setTag(position);
            holder.buttonFollow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // followManager is created on the first follow or remove click and then
                        // reused by both handlers.
                        if (followManager == null) {
                            followManager = new AccountController();
                        }
                        // Sign-in is checked first and connectivity below. If either check returns
                        // false, nothing in the list changes.
                        if (CommonUtils.requireSignIn(true, context)) {
                            int position = (int) (v.getTag());

                            if (mDataList.size() > position) {
                                if (CommonUtils.checkInternetAndNotify(context)) {
                                    // Unlike the card click, this payload has no IS_SPONSORED key
                                    // and is passed to followManager instead of to an activity.
                                    JSONObject jsonObj = new JSONObject();
                                    try {
                                        jsonObj.put(AnalyticsKeys.SCREEN, "Feed");
                                        jsonObj.put(AnalyticsKeys.SECTION, "Suggested Shops");
                                        jsonObj.put(AnalyticsKeys.ELEMENT, "Button");
                                        jsonObj.put(AnalyticsKeys.SECTION_POSITION, feedPosition + 1);
                                        jsonObj.put(AnalyticsKeys.ITEM_POSITION, position + 1);

                                    } catch (Exception e) {
                                    }
                                    // The flag is flipped locally before the request is sent, and
                                    // followCallback ignores the response, so the card shows the
                                    // new state at once whatever the server answers.
                                    if (mDataList.get(position).getIsFollowing()) {
                                        mDataList.get(position).setIsFollowing(false);
                                        followManager.unfollowUser(forceRefresh, context, mDataList.get(position).getId(), prefs, followCallback, jsonObj);
                                        // Unfollowing keeps the card and redraws it with the
                                        // Follow style.
                                        notifyItemChanged(position);
                                    } else {
                                        mDataList.get(position).setIsFollowing(true);
                                        followManager.followUser(forceRefresh, context, mDataList.get(position).getId(), prefs, followCallback, jsonObj);
                                        // A followed shop leaves the suggestions unless it is the only card left
                                        if (mDataList.size() > 1) {
                                            mDataList.remove(position);
                                            notifyItemRemoved(position);
                                        } else {
                                            notifyItemChanged(position);
                                        }
                                        // A full refresh after the removal rebinds the remaining
                                        // cards so their position tags match the shorter list.
                                        // Without it, a later click could act on the wrong shop.
                                        notifyDataSetChanged();
                                    }

                                }
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            });

            // A reason is trimmed before display. A null or blank reason sets empty text, so a
            // recycled card does not keep the previous shop's reason.
            if (shop.getSuggestionReason() != null && shop.getSuggestionReason().trim().length() > 0) {
                holder.suggestion_tv.setVisibility(View.VISIBLE);
                holder.suggestion_tv.setText(shop.getSuggestionReason().trim());
            } else {
                holder.suggestion_tv.setVisibility(View.VISIBLE);
                holder.suggestion_tv.setText("");
            }

            holder.buttonRemove.setTag(position);
            holder.buttonRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The remove handler checks sign-in before anything else, then connectivity.
                    if (CommonUtils.requireSignIn(true, context)) {
                        try {
                            if (followManager == null) {
                                followManager = new AccountController();
                            }
                            int position = (int) (v.getTag());
                            if (mDataList.size() > position) {
                                if (CommonUtils.checkInternetAndNotify(context)) {
                                    JSONObject jsonObj = new JSONObject();
                                    try {
                                        jsonObj.put(AnalyticsKeys.SCREEN, "Feed");
                                        jsonObj.put(AnalyticsKeys.SECTION_POSITION, feedPosition + 1);
                                        jsonObj.put(AnalyticsKeys.ITEM_POSITION, position + 1);
                                        // The removal event is tracked here directly before the
                                        // request is sent, with section and item positions both
                                        // one-based.
                                        CommonUtils.trackEvent(context, jsonObj, AnalyticsEvents.SUGGESTION_REMOVED);

                                    } catch (Exception e) {
                                    }
                                    // The shop is dropped from the list right after the request is
                                    // sent, without waiting for followCallback, and the same full
                                    // refresh as in the follow path re-tags the remaining cards.
                                    followManager.performResourceAction(forceRefresh, context, mDataList.get(position).getId(), prefs, followCallback);
                                    mDataList.remove(position);
                                    notifyItemRemoved(position);
                                    notifyDataSetChanged();
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            });
        }
    }


    public class ViewHolder extends BaseViewHolder {
        public ViewHolder(final View rootView) {
            super(rootView);
        }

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
        @Bind(R.id.button_remove)
        LinearLayout buttonRemove;
        @Bind(R.id.button_follow)
        TextView buttonFollow;
        @Bind(R.id.container_product)
        LinearLayout containerProduct;
        @Bind(R.id.suggestion_tv)
        TextView suggestion_tv;
    }

    /**
     * The follow, unfollow and remove requests all share this callback. Its empty onResult means
     * no response changes the list.
     */
    StringCallback followCallback = new StringCallback() {
        @Override
        public void onResult(String response) {

        }
    };
}
