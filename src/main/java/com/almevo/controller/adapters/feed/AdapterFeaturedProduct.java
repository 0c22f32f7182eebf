/*
 * Shows a list of feed products as cards, each with a seller header, product image, name, price,
 * counts, the last comment, and like, comment, share and follow actions. The BaseListAdapter hooks
 * overridden here supply the row layout and holder, and setValuesOnView passes each row to
 * bindProduct. bindProduct stores the row position as a tag on every clickable view. Its listeners
 * read that tag back, check it against mDataList, and then open a screen, show the share dialog,
 * or change like or follow state in place. Liked product IDs live in SharedPrefUtils: the
 * constructor loads them and the like handler saves them back.
 */
package com.almevo.controller.adapters.feed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.makeramen.roundedimageview.RoundedImageView;
import com.almevo.R;
import com.almevo.controller.api.AccountController;
import com.almevo.controller.constants.AnalyticsKeys;
import com.almevo.controller.listeners.StringCallback;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.datamodals.FeedProduct;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.modules.com.appbase.BaseActivity;
import com.almevo.modules.com.appbase.BaseListAdapter;
import com.almevo.modules.com.appbase.BaseViewHolder;
import com.almevo.modules.com.appbase.ImageUtils;
import com.almevo.modules.com.appbase.listeners.IntentArgsSetter;
import com.almevo.ui.activites.ActivityComments;
import com.almevo.ui.activites.ActivityLikes;
import com.almevo.ui.custom_views.SquareImageView;
import com.almevo.ui.fragments.profile.ShareBotamDialog;
import com.almevo.utility.AppConstants;
import com.almevo.utility.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AdapterFeaturedProduct extends BaseListAdapter<BaseViewHolder, FeedProduct> {

    Context context;
    /**
     * Used to open the comments, likes and profile or product screens and to show the share
     * dialog. Click handlers return early when it is null.
     */
    BaseActivity activity;

    /**
     * Size rule for every row, chosen once in the constructor from the list size at that moment.
     * bindProduct copies it for each row before adding margins.
     */
    LinearLayout.LayoutParams itemLayoutParams;

    SharedPrefUtils prefs;

    /**
     * Only forwarded to the AccountController like, unlike, follow and unfollow calls.
     */
    boolean isGuest;
    /**
     * Read from prefs under "USERID". When a product's seller has this id, the follow button is
     * hidden.
     */
    String currentUserId = "";

    /**
     * Created on first use by the like or follow handler and then reused for later clicks.
     */
    AccountController actionManager;

    /**
     * IDs of products the user has liked. The like icon is chosen by membership in this list, and
     * the like handler adds or removes the ID and saves the whole list to prefs.
     */
    List<String> likedProductIds = new ArrayList<>();

    /**
     * Index of this product list within the feed. It is reported 1-based in analytics and written
     * into FeedBaseAdapter when a click opens comments, a profile or a product.
     */
    int sectionPosition = 0;
    /**
     * Chooses the FEED_CARD_TYPE analytics label. "FEATURE_PRODUCT" gives the Add Collection
     * labels and "FAVORITE_PRODUCT" gives the Like Product labels; in each case the label depends
     * on whether the list holds one product or several.
     */
    String listType = "";
    FeedBaseAdapter feedAdapter;
    /**
     * Starts at 8, but the constructor replaces it with the dp_8 dimension in pixels before any
     * row is bound.
     */
    int margin = 8;

    /**
     * The product whose like button was clicked last. Only the like handler sets and reads it.
     */
    FeedProduct selectedProduct;

    /**
     * Its body is empty, so the result of a like or follow request never changes the local state,
     * which the handlers have already updated before the call.
     */
    StringCallback callback = new StringCallback() {
        @Override
        public void onResult(String response) {
        }
    };

    @Override
    protected BaseViewHolder createViewHolder(View root) {
        return buildViewHolder(root);
    }

    /**
     * The cast holds because createViewHolder returns whatever buildViewHolder builds, which is
     * this adapter's ViewHolder unless a subclass overrides it.
     */
    @Override
    protected void setValuesOnView(BaseViewHolder baseViewHolder, FeedProduct baseModal, int position) {
        bindProduct((ViewHolder) baseViewHolder, baseModal, position);
    }

    /**
     * itenmWidth is used only when datalist holds more than one product. Example: three products
     * with width 300 give every row a width of 300, while a single product fills its parent. Both
     * cases use wrap-content height.
     */
    public AdapterFeaturedProduct(Context context, ArrayList<FeedProduct> datalist, BaseActivity activity, boolean isGuest, int itenmWidth, FeedBaseAdapter feedAdapter, int sectionPosition, String listType) {
        super(context, datalist);

        this.activity = activity;
        this.context = context;
        this.isGuest = isGuest;
        this.sectionPosition = sectionPosition;
        // getDimension returns pixels as a float, and the cast drops the fraction.
        margin = (int) context.getResources().getDimension(R.dimen.dp_8);
        this.feedAdapter = feedAdapter;
        prefs = SharedPrefUtils.getInstance(this.context);
        currentUserId = prefs.getValue("USERID", "");
        this.listType = listType;
        // A null result from prefs is replaced with an empty list, so that the later contains, add
        // and remove calls have a list to work on.
        likedProductIds = prefs.getProductsLikes();
        if (likedProductIds == null) {
            likedProductIds = new ArrayList<>();
        }
        if (datalist.size() > 1) {
            itemLayoutParams = new LinearLayout.LayoutParams(itenmWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            itemLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    protected int getChildLayoutID() {
        return R.layout.view_iteam_feed_featured_product;
    }

    /**
     * Protected so a subclass can supply its own holder, which bindProduct still casts to
     * ViewHolder.
     */
    protected ViewHolder buildViewHolder(View rootView) {
        return new ViewHolder(rootView);
    }

    /**
     * Binds one product card, setting the views first and then a click listener for each action.
     * Each listener reads the position from its view's tag when clicked rather than relying on the
     * list as it was when bound.
     */
    protected void bindProduct(ViewHolder holder, final FeedProduct product, final int position) {
        // A copy is made so that the margins set below apply only to this row and leave the shared
        // itemLayoutParams unchanged.
        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(itemLayoutParams);
        // Margins only at the outer ends of the list. With three products and margin m, position 0
        // gets m on the left, position 2 gets m on the right, and position 1 gets none. A lone
        // product gets m on both sides.
        if (mDataList.size() == 1) {
            rowParams.setMargins(margin, 0, margin, 0);
        } else if (position == 0) {
            rowParams.setMargins(margin, 0, 0, 0);
        } else if (position == mDataList.size() - 1) {
            rowParams.setMargins(0, 0, margin, 0);
        } else {
            rowParams.setMargins(0, 0, 0, 0);
        }
        holder.lytParent.setLayoutParams(rowParams);
        // A missing product or seller leaves the row with only its layout params set. No text,
        // image or listener is set in that case.
        if (product == null || product.getSeller() == null) {
            return;
        }
        AppUtils.setText(product.getSeller().getName(), holder.textSellerName);
        CommonUtils.loadProfileImage(holder.ivSellerUserIv, holder.textEmptySellerUser, product.getSeller().getName(),
                product.getSeller().getProfileImageUrl(), product.getSeller().getId(), context, product.getSeller().getTransImg());
        // The created-at value is turned into milliseconds first, and that number is then
        // formatted as a relative time for the seller line.
        AppUtils.setText(AppUtils.formatTimeAgo(CommonUtils.parseTimestampMillis(product.getCreatedAt()),
                context), holder.textSellerTime);

        // A seller the user already follows gets the following style, but the button is hidden.
        // Otherwise the follow style is applied and the button is shown. Colour, background and
        // text are reset in both branches so a reused row keeps nothing from its earlier product.
        if (product.getSeller().isFollowing()) {
            CommonUtils.setBackgroundResourceCompat(holder.followTv, R.drawable.rounded_corner_unfollow, context);
            holder.followTv.setText(context.getResources().getString(R.string.following));
            holder.followTv.setVisibility(View.GONE);
            holder.followTv.setTextColor(context.getResources().getColor(R.color.opacity_26));
        } else {
            holder.followTv.setTextColor(Color.WHITE);
            CommonUtils.setBackgroundResourceCompat(holder.followTv, R.drawable.rounded_corner_follow, context);
            holder.followTv.setText(context.getResources().getString(R.string.follow));
            holder.followTv.setVisibility(View.VISIBLE);
        }
        // Runs after the follow branch, so the user's own products never show a follow button,
        // whatever the following flag says.
        if (currentUserId.equals(product.getSeller().getId())) {
            holder.followTv.setVisibility(View.GONE);
        }
        // toggleFollow receives the clicked view itself, so it can restyle that exact button
        // without a rebind.
        holder.followTv.setTag(position);
        holder.followTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleFollow((int) v.getTag(), (TextView) v);
            }
        });

        ImageUtils.loadTransformedHighImage(context, product.getImage(),
                holder.ivProductFullImg, product.getTransImg());

        AppUtils.setText(product.getName(), holder.tvProductName);
        AppUtils.setText(CommonUtils.formatPrice(product.getPrice()), holder.tvProductPrice);

        // The counts strip is shown when at least one of the two counts is above zero and hidden
        // only when both are zero.
        if (product.getComments() > 0 || product.getLikes() > 0) {
            holder.layout_comment_count.setVisibility(View.VISIBLE);
        } else {
            holder.layout_comment_count.setVisibility(View.GONE);
        }

        holder.textComments.setText(CommonUtils.formatCountLabel(1, product.getComments()));
        holder.textLikes.setText(CommonUtils.formatCountLabel(2, product.getLikes()));


        // Tapping the comment count opens comments without the keyboard and reports "Stats" as the
        // click source.
        holder.textComments.setTag(position);
        holder.textComments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openComments((int) v.getTag(), false, "Stats");
            }
        });
        holder.textLikes.setTag(position);
        holder.textLikes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Bounds check against the current list, because the tag holds the position from
                // the last bind. The likes screen receives the product id and its like count as
                // extras.
                int tag = (int) v.getTag();
                if (activity == null || mDataList.size() <= tag) {
                    return;
                }
                activity.switchActivity(ActivityLikes.class, false, new IntentArgsSetter() {

                    @Override
                    public void setArgsIntent(Intent intent) {
                        intent.putExtra("INTENT_KEY_COMMENTS_MODE", 0);
                        intent.putExtra("INTENT_KEY_ENTITY_ID", mDataList.get(tag).getId());
                        intent.putExtra("COUNT", mDataList.get(tag).getLikes());
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put(AnalyticsKeys.PAGE_NAME, "Feed");
                            // A listType other than the two named values adds no card type here.
                            if (listType.equals("FEATURE_PRODUCT")) {
                                if (mDataList.size() == 1) {
                                    jsonObject.put(AnalyticsKeys.FEED_CARD_TYPE, "Add Collection");
                                } else {
                                    jsonObject.put(AnalyticsKeys.FEED_CARD_TYPE, "Add Collection Aggregation");
                                }
                            } else if (listType.equals("FAVORITE_PRODUCT")) {
                                if (mDataList.size() == 1) {
                                    jsonObject.put(AnalyticsKeys.FEED_CARD_TYPE, "Like Product");
                                } else {
                                    jsonObject.put(AnalyticsKeys.FEED_CARD_TYPE, "Like Product Aggregation");
                                }
                            }
                            jsonObject.put(AnalyticsKeys.CLICK_SOURCE, "Product Card");
                            // Positions are sent 1-based: the first product in the first section
                            // reports item 1 and section 1.
                            jsonObject.put(AnalyticsKeys.ITEM_POSITION, tag + 1);
                            jsonObject.put(AnalyticsKeys.SECTION_POSITION, sectionPosition + 1);
                            jsonObject.put(AnalyticsKeys.CLICK_CATEGORY, "Others");
                            intent.putExtra("JSONOBJ", jsonObject.toString());

                        } catch (Exception e) {
                        }
                    }
                });
            }
        });
        // The comment button opens comments with the keyboard requested and reports "Button" as
        // the click source.
        holder.button_comment_lyt.setTag(position);
        holder.button_comment_lyt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openComments((int) v.getTag(), true, "Button");
            }
        });
        holder.button_share_lyt.setTag(position);
        holder.button_share_lyt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Share runs only when the tagged position still exists in mDataList.
                int productPos = (int) v.getTag();
                if (mDataList.size() > productPos)
                    shareProduct(mDataList.get(productPos));
            }
        });
        // With no last comment, the whole comment block is hidden and no listener is set on it.
        if (product.getLastComment() != null) {
            holder.commentsLyt.setVisibility(View.VISIBLE);
            holder.commentsLyt.setTag(position);
            holder.commentsLyt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openComments((int) v.getTag(), false, "Comment");

                }
            });
            // The home icon marks a last comment written by the product's seller.
            if (product.getLastComment().getUserId().equals(product.getSeller().getId())) {
                holder.ivHome.setVisibility(View.VISIBLE);
            } else {
                holder.ivHome.setVisibility(View.GONE);
            }

            // Long comments are cut to three lines, with an ellipsis at the end.
            holder.tvComment.setEllipsize(TextUtils.TruncateAt.END);
            holder.tvComment.setMaxLines(3);
            AppUtils.setText(product.getLastComment().getUsername(), holder.tvCommentUserName);
            AppUtils.setText(product.getLastComment().getComment(), holder.tvComment);
            CommonUtils.loadProfileImage(holder.ivCommentUserIv, holder.textEmptyCommentUser,
                    product.getLastComment().getUsername(), product.getLastComment().getProfileImageUrl(),
                    product.getLastComment().getUserId(), context, product.getLastComment().getTransImg());
            // The comment time is parsed with CommonUtils.parseTimestampMillis, while the post time
            // above uses AppUtils.parseDate.
            AppUtils.setText(AppUtils.formatTimeAgo(
                    CommonUtils.parseTimestampMillis(product.getLastComment().getCreatedAt()), context),
                    holder.tvCommentTime);
        } else {
            holder.commentsLyt.setVisibility(View.GONE);
        }

        if (likedProductIds.contains(product.getId())) {
            holder.buttonLike.setImageResource(R.drawable.feed_like);
        } else {
            holder.buttonLike.setImageResource(R.drawable.feed_like_unselected);
        }
        holder.button_like_lyt.setTag(position);
        holder.button_like_lyt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is dropped, in this order, when CommonUtils.requireSignIn returns
                // false, when CommonUtils.checkInternetAndNotify returns false, or when the tagged
                // position is past the end of the list.
                int currentPosition = (int) v.getTag();
                if (!CommonUtils.requireSignIn(true, context) ||
                        !CommonUtils.checkInternetAndNotify(context) || mDataList.size() <= currentPosition) {
                    return;
                }
                selectedProduct = mDataList.get(currentPosition);
                if (actionManager == null) {
                    actionManager = new AccountController();
                }
                // The analytics payload is built before the toggle, so it describes the product
                // whether the click likes or unlikes it.
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put(AnalyticsKeys.PAGE_NAME, "Feed");
                    if (listType.equals("FEATURE_PRODUCT")) {
                        if (mDataList.size() == 1) {
                            jsonObject.put(AnalyticsKeys.FEED_CARD_TYPE, "Add Collection");
                        } else {
                            jsonObject.put(AnalyticsKeys.FEED_CARD_TYPE, "Add Collection Aggregation");
                        }
                    } else if (listType.equals("FAVORITE_PRODUCT")) {
                        if (mDataList.size() == 1) {
                            jsonObject.put(AnalyticsKeys.FEED_CARD_TYPE, "Like Product");
                        } else {
                            jsonObject.put(AnalyticsKeys.FEED_CARD_TYPE, "Like Product Aggregation");
                        }
                    }
                    jsonObject.put(AnalyticsKeys.ITEM_POSITION, currentPosition + 1);
                    jsonObject.put(AnalyticsKeys.SECTION_POSITION, sectionPosition + 1);
                    jsonObject.put(AnalyticsKeys.CLICK_SOURCE, "Button");
                    jsonObject.put(AnalyticsKeys.ENTITY_TYPE, "Product");
                    jsonObject.put(AnalyticsKeys.PRODUCT_NAME, selectedProduct.getName());
                    if (selectedProduct.getSeller() != null) {
                        jsonObject.put(AnalyticsKeys.SELLER_ID, selectedProduct.getSeller().getId());
                        jsonObject.put(AnalyticsKeys.SELLER_NAME, selectedProduct.getSeller().getName());
                    }
                } catch (Exception e) {
                }
                // Optimistic toggle: the liked-ID list and the product's count change locally and
                // are saved before the request is sent. Example: a liked product with 5 likes
                // drops to 4 and its ID leaves the list; a second tap takes it back to 5 and adds
                // the ID again.
                if (likedProductIds.contains(selectedProduct.getId())) {
                    likedProductIds.remove(selectedProduct.getId());
                    prefs.saveProductsLikes(likedProductIds);
                    selectedProduct.setLikes(selectedProduct.getLikes() - 1);

                    actionManager.unlikeProduct(isGuest, context,
                            selectedProduct.getId(), prefs, callback, jsonObject);

                } else {
                    likedProductIds.add(selectedProduct.getId());
                    prefs.saveProductsLikes(likedProductIds);
                    selectedProduct.setLikes(selectedProduct.getLikes() + 1);
                    actionManager.likeProduct(isGuest, context,
                            selectedProduct.getId(), prefs, callback, jsonObject);

                }
                // Rebinding the row redraws the like icon from likedProductIds. It also redraws
                // the counts, because selectedProduct is the same object held in mDataList.
                notifyItemChanged(currentPosition);

            }

        });
        // The seller header opens the seller's profile through the "profile" deep-link target.
        holder.seller_lyt.setTag(position);
        holder.seller_lyt.setOnClickListener(new View.OnClickListener() {
                                                 @Override
                                                 public void onClick(View v) {
                                                     int ad = (int) v.getTag();
                                                     if (mDataList.size() <= ad || activity == null) {
                                                         return;
                                                     }
                                                     // Before leaving, the parent FeedBaseAdapter is told
                                                     // which section and which product were opened.
                                                     if (feedAdapter != null) {
                                                         feedAdapter.pendingCommentPosition = sectionPosition;
                                                         feedAdapter.selectedProductPosition = ad;
                                                     }
                                                     JSONObject jsonObject = new JSONObject();
                                                     try {
                                                         jsonObject.put(AnalyticsKeys.PAGE_NAME, "Feed");
                                                         if (listType.equals("FEATURE_PRODUCT")) {
                                                             if (mDataList.size() == 1) {
                                                                 jsonObject.put(AnalyticsKeys.FEED_CARD_TYPE, "Add Collection");
                                                             } else {
                                                                 jsonObject.put(AnalyticsKeys.FEED_CARD_TYPE, "Add Collection Aggregation");
                                                             }
                                                         } else if (listType.equals("FAVORITE_PRODUCT")) {
                                                             if (mDataList.size() == 1) {
                                                                 jsonObject.put(AnalyticsKeys.FEED_CARD_TYPE, "Like Product");
                                                             } else {
                                                                 jsonObject.put(AnalyticsKeys.FEED_CARD_TYPE, "Like Product Aggregation");
                                                             }
                                                         }
                                                         jsonObject.put(AnalyticsKeys.CLICK_SOURCE, "Product Card");
                                                         jsonObject.put(AnalyticsKeys.ITEM_POSITION, ad + 1);
                                                         jsonObject.put(AnalyticsKeys.SECTION_POSITION, sectionPosition + 1);
                                                         jsonObject.put(AnalyticsKeys.CLICK_CATEGORY, "Others");

                                                     } catch (Exception e) {
                                                     }
                                                     CommonUtils.openDeepLinkTarget("profile", mDataList.get(ad).getSeller().getId(), context, activity, null, jsonObject);

                                                 }
                                             }
        );
        // A tap anywhere else on the card opens the product itself through the "product" deep-link
        // target, after recording the same positions in the parent adapter.
        holder.lytParent.setTag(position);
        holder.lytParent.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {

                                                    int ad = (int) v.getTag();
                                                    if (mDataList.size() <= ad || activity == null) {
                                                        return;
                                                    }
                                                    if (feedAdapter != null) {
                                                        feedAdapter.pendingCommentPosition = sectionPosition;
                                                        feedAdapter.selectedProductPosition = ad;
                                                    }
                                                    JSONObject jsonObject = new JSONObject();
                                                    try {
                                                        jsonObject.put(AnalyticsKeys.PAGE_NAME, "Feed");
                                                        if (listType.equals("FEATURE_PRODUCT")) {
                                                            if (mDataList.size() == 1) {
                                                                jsonObject.put(AnalyticsKeys.FEED_CARD_TYPE, "Add Collection");
                                                            } else {
                                                                jsonObject.put(AnalyticsKeys.FEED_CARD_TYPE, "Add Collection Aggregation");
                                                            }
                                                        } else if (listType.equals("FAVORITE_PRODUCT")) {
                                                            if (mDataList.size() == 1) {
                                                                jsonObject.put(AnalyticsKeys.FEED_CARD_TYPE, "Like Product");
                                                            } else {
                                                                jsonObject.put(AnalyticsKeys.FEED_CARD_TYPE, "Like Product Aggregation");
                                                            }
                                                        }
                                                        jsonObject.put(AnalyticsKeys.CLICK_SOURCE, "Product Card");
                                                        jsonObject.put(AnalyticsKeys.ITEM_POSITION, ad + 1);
                                                        jsonObject.put(AnalyticsKeys.SECTION_POSITION, sectionPosition + 1);
                                                        jsonObject.put(AnalyticsKeys.CLICK_CATEGORY, "Others");

                                                    } catch (Exception e) {
                                                    }
                                                    CommonUtils.openDeepLinkTarget("product", mDataList.get(ad).getId(), context, activity, null, jsonObject);
                                                }
                                            }
        );

    }

    public class ViewHolder extends BaseViewHolder {

        @Bind(R.id.comments_lyt)
        LinearLayout commentsLyt;
        @Bind(R.id.button_comment_lyt)
        LinearLayout button_comment_lyt;
        @Bind(R.id.button_like_lyt)
        LinearLayout button_like_lyt;
        @Bind(R.id.button_share_lyt)
        LinearLayout button_share_lyt;
        @Bind(R.id.iv_home)
        ImageView ivHome;
        @Bind(R.id.seller_lyt)
        LinearLayout seller_lyt;
        @Bind(R.id.lyt_parent)
        LinearLayout lytParent;
        @Bind(R.id.layout_comment_count)
        LinearLayout layout_comment_count;

        @Bind(R.id.iv_seller_user_iv)
        RoundedImageView ivSellerUserIv;
        @Bind(R.id.text_empty_seller_user)
        TextView textEmptySellerUser;
        @Bind(R.id.text_seller_name)
        TextView textSellerName;
        @Bind(R.id.text_seller_time)
        TextView textSellerTime;
        @Bind(R.id.follow_tv)
        TextView followTv;
        @Bind(R.id.iv_product_full_img)
        SquareImageView ivProductFullImg;
        @Bind(R.id.tv_product_name)
        TextView tvProductName;
        @Bind(R.id.tv_product_price)
        TextView tvProductPrice;
        @Bind(R.id.button_like)
        ImageView buttonLike;
        @Bind(R.id.button_comment)
        ImageView buttonComment;
        @Bind(R.id.button_share)
        ImageView buttonShare;
        @Bind(R.id.text_comments)
        TextView textComments;
        @Bind(R.id.text_likes)
        TextView textLikes;
        @Bind(R.id.iv_comment_user_iv)
        RoundedImageView ivCommentUserIv;
        @Bind(R.id.text_empty_comment_user)
        TextView textEmptyCommentUser;
        @Bind(R.id.tv_comment_user_name)
        TextView tvCommentUserName;
        @Bind(R.id.tv_comment)
        TextView tvComment;
        @Bind(R.id.tv_comment_time)
        TextView tvCommentTime;


        public ViewHolder(View rootview) {
            super(rootview);
        }


    }

    /**
     * Opens comments screen for product at given position.
     *
     * @param position position of product in list
     */
    private void openComments(final int position, final boolean showKeyboard, final String typeButton) {
        // Returns without opening anything when there is no activity, when the position is past
        // the end of the list, or when the entry is null. showKeyboard is passed on in the intent,
        // and typeButton becomes the analytics click source.
        if (activity == null || mDataList.size() <= position || mDataList.get(position) == null) {
            return;
        }
        if (feedAdapter != null) {
            feedAdapter.selectedProductPosition = position;
            feedAdapter.pendingCommentPosition = sectionPosition;
        }
        activity.switchActivity(ActivityComments.class,
                112,
                new IntentArgsSetter() {
                    @Override
                    public void setArgsIntent(Intent intent) {
                        intent.putExtra("INTENT_KEY_COMMENTS_MODE",
                                0);
                        intent.putExtra("INTENT_KEY_ENTITY_ID",
                                mDataList.get(position).getId());
                        intent.putExtra("COUNT",
                                mDataList.get(position).getComments());
                        intent.putExtra("USERID", mDataList.get(position)
                                .getSeller().getId());
                        intent.putExtra("INTENT_KEY_KEYBORD",
                                showKeyboard);
                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put(AnalyticsKeys.PAGE_NAME,
                                    "Feed");
                            // Unlike the other handlers, here any listType other than
                            // "FEATURE_PRODUCT" gets the Like Product labels, not only
                            // "FAVORITE_PRODUCT".
                            if (listType.equals("FEATURE_PRODUCT")) {
                                if (mDataList.size() == 1) {
                                    jsonObject.put(
                                            AnalyticsKeys.FEED_CARD_TYPE,
                                            "Add Collection");
                                } else {
                                    jsonObject.put(
                                            AnalyticsKeys.FEED_CARD_TYPE,
                                            "Add Collection Aggregation");
                                }
                            } else {
                                if (mDataList.size() == 1) {
                                    jsonObject.put(AnalyticsKeys.FEED_CARD_TYPE,
                                            "Like Product");
                                } else {
                                    jsonObject.put(
                                            AnalyticsKeys.FEED_CARD_TYPE,
                                            "Like Product Aggregation");
                                }
                            }
                            jsonObject.put(AnalyticsKeys.CLICK_SOURCE, typeButton);
                            jsonObject.put(AnalyticsKeys.ITEM_POSITION, position + 1);
                            jsonObject.put(AnalyticsKeys.SECTION_POSITION, sectionPosition + 1);
                            jsonObject.put(AnalyticsKeys.ENTITY_TYPE,
                                    "Product");
                            // The comment count is sent both as the COUNT extra and inside the
                            // analytics payload.
                            jsonObject.put(AnalyticsKeys.COMMENT_COUNT,
                                    mDataList.get(position)
                                            .getComments());
                            intent.putExtra("JSONOBJ", jsonObject.toString());
                        } catch (Exception e) {
                        }
                    }
                });

    }

    /**
     * Fills a share dialog for one product and shows it. context must be a BaseActivity here,
     * because it is cast to one to build the dialog.
     */
    private void shareProduct(FeedProduct prod) {
        final ShareBotamDialog shareBotamDialog = new ShareBotamDialog((BaseActivity) context);
        // Any exception from registering the dialog with the activity is swallowed, and the dialog
        // is still filled and shown below.
        try {
            activity.setShareBotamDialog(shareBotamDialog);
        } catch (Exception e) {
        }
        Bundle bundle = new Bundle();
        String urlSlug = "";
        // A blank or missing slug adds nothing to the link. Example: id 42 with slug "red-mug"
        // gives PRODUCT_BASE_URL + "42/red-mug", and with a blank slug it gives PRODUCT_BASE_URL +
        // "42".
        if (prod.getUrlSlug() != null && prod.getUrlSlug().trim().length() > 0) {
            urlSlug = "/" + prod.getUrlSlug();
        }


        // The format arguments go in the order product name, seller name, formatted price, so the
        // share_string_product resource must use its placeholders in that order.
        String shareTxt = String.format(context.getResources().getString(R.string.share_string_product),
                prod.getName(),
                prod.getSeller().getName(), CommonUtils.formatPrice(prod.getPrice()));
        String shareUrl = AppConstants.PRODUCT_BASE_URL + prod.getId() + urlSlug;
        String xtra = String.format(context.getResources().getString(R.string.share_string_insta_extra), prod.getSeller().getName());


        bundle.putString("copyText", xtra);
        bundle.putString("NAME", shareTxt);
        bundle.putString("URL", shareUrl);
        bundle.putBoolean("isFromAddProduct", false);
        bundle.putBoolean("self", false);
        bundle.putInt("pagemode", 5);
        bundle.putString("page", "Feed");
        bundle.putString("type", "Product");
        bundle.putString("copyText", xtra);
        bundle.putString("eventID", prod.getId());
        bundle.putString("image", prod.getImage());
        bundle.putString("emailSubject", String.format(context.getResources().getString(R.string.share_product_email_subject), prod.getName()));
        bundle.putString("TITLE", "Share Product");
        shareBotamDialog.setShareArguments(bundle);
        // The dialog is shown through the activity's fragment manager, using the tag the dialog
        // itself provides.
        shareBotamDialog.showDialog(activity.getSupportFragmentManager(), shareBotamDialog.getDialogTag());

    }

    /**
     * Flips the follow state of the seller of the product at position and restyles tv right away,
     * before the request is sent.
     */
    private void toggleFollow(final int position, final TextView tv) {

        if (actionManager == null) {
            actionManager = new AccountController();
        }
        // Nothing happens when requireSignIn returns false or the position is past the end of the
        // list. Once those pass, a missing connection still stops the call.
        if (CommonUtils.requireSignIn(true, context) && mDataList.size() > position) {

            if (!CommonUtils.checkInternetAndNotify(context)) {
                return;
            }

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(AnalyticsKeys.PAGE_NAME, "Feed");
                if (listType.equals("FEATURE_PRODUCT")) {
                    if (mDataList.size() == 1) {
                        jsonObject.put(AnalyticsKeys.FEED_CARD_TYPE, "Add Collection");
                    } else {
                        jsonObject.put(AnalyticsKeys.FEED_CARD_TYPE, "Add Collection Aggregation");
                    }
                } else if (listType.equals("FAVORITE_PRODUCT")) {
                    if (mDataList.size() == 1) {
                        jsonObject.put(AnalyticsKeys.FEED_CARD_TYPE, "Like Product");
                    } else {
                        jsonObject.put(AnalyticsKeys.FEED_CARD_TYPE, "Like Product Aggregation");
                    }
                }
                jsonObject.put(AnalyticsKeys.CLICK_SOURCE, "Button");
                jsonObject.put(AnalyticsKeys.ITEM_POSITION, position + 1);
                jsonObject.put(AnalyticsKeys.SECTION_POSITION, sectionPosition + 1);
            } catch (Exception e) {
            }
            // The seller's following flag is flipped on the model, so a later bind shows the new
            // state. Visibility is not touched here: after following, the button stays visible in
            // the following style until the row is bound again, and that bind hides it.
            if (mDataList.get(position).getSeller().isFollowing()) {
                tv.setTextColor(Color.WHITE);
                CommonUtils.setBackgroundResourceCompat(tv, R.drawable.rounded_corner_follow, context);
                tv.setText(context.getResources().getString(R.string.follow));
                mDataList.get(position).getSeller().setFollowing(false);

                actionManager.unfollowUser(isGuest, context,
                        mDataList.get(position).getSeller().getId(), prefs, callback, jsonObject);

            } else {
                CommonUtils.setBackgroundResourceCompat(tv, R.drawable.rounded_corner_unfollow, context);
                tv.setText(context.getResources().getString(R.string.following));
                tv.setTextColor(context.getResources().getColor(R.color.opacity_26));
                mDataList.get(position).getSeller().setFollowing(true);

                actionManager.followUser(isGuest, context, mDataList.get(position)
                        .getSeller().getId(), prefs, callback, jsonObject);


            }

        }
    }
}
