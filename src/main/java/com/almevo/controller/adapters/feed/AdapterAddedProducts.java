/*
 * Shows a list of products added to the feed as cards inside one feed row, with like, comment,
 * share and open-product actions. The constructor reads the saved liked-product ids and picks one
 * shared set of layout params, and bindProduct copies them per row to set margins. It then fills
 * the texts, the image, the counters and the last comment, and attaches click handlers. The
 * handlers read the item index back from the clicked view's tag, re-check it against mDataList,
 * then start the likes or comments screen, open the product link or show the share dialog. Each
 * handler builds an analytics JSONObject first. Likes are toggled locally, in the saved
 * preferences and through AccountController, and the row is then redrawn.
 */
package com.almevo.controller.adapters.feed;

import android.content.Context;
import android.content.Intent;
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
import com.almevo.datamodals.general_modal_inherit_db_table_modals.User;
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

public class AdapterAddedProducts extends BaseListAdapter<BaseViewHolder, FeedProduct> {
    Context context;
    /**
     * Created lazily on the first like tap and reused for every later like or unlike request.
     */
    AccountController likeManager;
    /**
     * Supplies the name used in share texts and the user id and name added to like analytics when
     * it is not null.
     */
    User currentUser;
    /**
     * Holds the product from the most recent like tap; it is overwritten on each tap.
     */
    FeedProduct selectedProduct;
    String loggedInUserId = "";
    /**
     * Compared with the last commenter's user id to show ivHome, and passed to the comments screen
     * as USERID.
     */
    String ownerUserId = "";
    SharedPrefUtils prefs;
    /**
     * Ids of products the user has liked, loaded from preferences and written back after every
     * toggle so the like icon stays in step across adapters.
     */
    List<String> likedProductIds = new ArrayList<>();
    StringCallback likeCallback = new StringCallback() {
        @Override
        public void onResult(String result) {

        }
    };
    LinearLayout.LayoutParams itemLayoutParams;
    boolean isLoading;
    /**
     * Fixed card width in pixels, applied only when the list has more than one item.
     */
    int itemWidth = 0;
    /**
     * Index of this row in the outer feed; sent 1-based as POSITION in like and card analytics and
     * stored on the parent adapter before a screen is opened.
     */
    int feedPosition = 0;
    String sourceTag = "";
    /**
     * The default 8 is replaced in the constructor by the pixel size of the dp_8 dimension.
     */
    int itemMargin = 8;
    BaseActivity activity;
    ShareBotamDialog shareDialog;
    FeedBaseAdapter parentAdapter;

    public AdapterAddedProducts(Context context, ArrayList<FeedProduct> data, BaseActivity activity,
                                boolean isLoading, int itemWidth, String ownerUserId, FeedBaseAdapter parentAdapter,
                                int feedPosition, User currentUser) {
        super(context, data);
        this.activity = activity;
        this.isLoading = isLoading;
        this.sourceTag = sourceTag;
        this.context = context;
        this.feedPosition = feedPosition;
        this.itemMargin = context.getResources().getDimensionPixelOffset(R.dimen.dp_8);
        this.parentAdapter = parentAdapter;
        // The liked ids are read once here, so likes changed elsewhere after construction are not
        // seen until a new adapter is built.
        prefs = SharedPrefUtils.getInstance(this.context);
        loggedInUserId = prefs.getValue("USERID", "");
        this.ownerUserId = ownerUserId;
        this.itemWidth = itemWidth;
        this.currentUser = currentUser;
        likedProductIds = prefs.getProductsLikes();
        if (likedProductIds == null) {
            likedProductIds = new ArrayList<>();
        }
        // The width is chosen once from the list size at construction. With 3 items each card gets
        // itemWidth. With 1 item the card gets MATCH_PARENT and fills the row.
        if (data.size() > 1) {
            itemLayoutParams = new LinearLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            itemLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Supplies the row layout whose ids the ViewHolder fields and its binder look up.
     */
    @Override
    protected int getChildLayoutID() {
        return R.layout.view_iteam_feed_add_product;
    }

    @Override
    protected BaseViewHolder createViewHolder(View view) {
        return newViewHolder(view);
    }

    /**
     * The cast holds because createViewHolder always returns the result of newViewHolder, which
     * builds this adapter's ViewHolder.
     */
    @Override
    protected void setValuesOnView(BaseViewHolder holder, FeedProduct currentValuesToSet, int position) {
        bindProduct((ViewHolder) holder, currentValuesToSet, position);
    }

    /**
     * Kept protected so a subclass can return its own holder, which must still extend
     * AdapterAddedProducts.ViewHolder for the cast in setValuesOnView.
     */
    protected AdapterAddedProducts.ViewHolder newViewHolder(View rowView) {
        return new AdapterAddedProducts.ViewHolder(rowView);
    }

    /**
     * A null item returns before any view is touched, so the row keeps whatever it showed before.
     */
    protected void bindProduct(final AdapterAddedProducts.ViewHolder holder, FeedProduct data, final int position) {
        if (data == null) {
            return;
        }

        // Set marginleft and marginright
        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(itemLayoutParams);
        if (mDataList.size() == 1) {
            // Each row gets its own copy of the params. With 3 items the margins come out as
            // position 0: left only, position 1: none, position 2: right only. A lone item gets
            // both sides.
            rowParams.setMargins(itemMargin, 0, itemMargin, 0);
        } else if (position == 0) {
            rowParams.setMargins(itemMargin, 0, 0, 0);
        } else if (position == mDataList.size() - 1) {
            rowParams.setMargins(0, 0, itemMargin, 0);
        } else {
            rowParams.setMargins(0, 0, 0, 0);
        }
        // The margins go on a per-row copy, leaving the shared itemLayoutParams with its
        // constructor width and no margins for the next row.
        holder.lytParent.setLayoutParams(rowParams);

        AppUtils.setText(data.getName(), holder.tvProductName);
        AppUtils.setText(CommonUtils.formatPrice(data.getPrice()), holder.tvProductPrice);

        // The count label is shown only when there are comments or likes
        if ((data.getComments() > 0) || (data.getLikes() > 0)) {
            holder.layout_comment_count.setVisibility(View.VISIBLE);
        } else {
            holder.layout_comment_count.setVisibility(View.GONE);
        }

        // Both labels are filled even when layout_comment_count is hidden, so they are current
        // whenever the block becomes visible.
        holder.textComments.setText(CommonUtils.formatCountLabel(1, data.getComments()));
        holder.textLikes.setText(CommonUtils.formatCountLabel(2, data.getLikes()));
        ImageUtils.loadTransformedImage(context, data.getImage(), holder.ivProductFullImg, data.getTransImg());
        //View Comment
        holder.textComments.setTag(position);
        holder.textComments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int selectedPosition = (int) v.getTag();
                openComments(selectedPosition, false, "Stats");
            }
        });
        // The comment button opens the same screen as the stats text but asks it to open the
        // keyboard, and reports action "Button" instead of "Stats".
        holder.button_comment_lyt.setTag(position);
        holder.button_comment_lyt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int selectedPosition = (int) v.getTag();
                openComments(selectedPosition, true, "Button");
            }
        });

        holder.button_share_lyt.setTag(position);
        holder.button_share_lyt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int selectedPosition = (int) v.getTag();
                // The size check skips the share if the list shrank after this row was bound.
                if (mDataList.size() > selectedPosition) {
                    shareProduct(mDataList.get(selectedPosition));
                }
            }
        });
        // Set comments
        if (data.getLastComment() != null) {
            holder.commentsLyt.setVisibility(View.VISIBLE);
            holder.commentsLyt.setTag(position);
            holder.commentsLyt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int selectedPosition = (int) v.getTag();
                    openComments(selectedPosition, false, "Comment");
                }
            });

            holder.tvComment.setEllipsize(TextUtils.TruncateAt.END);
            holder.tvComment.setMaxLines(3);
            AppUtils.setText(data.getLastComment().getUsername(), holder.tvCommentUserName);
            AppUtils.setText(data.getLastComment().getComment(), holder.tvComment);
            CommonUtils.loadProfileImage(holder.ivCommentUserIv, holder.textEmptyCommentUser, data.getLastComment().getUsername(),
                    data.getLastComment().getProfileImageUrl(), data.getLastComment().getUserId(), context,data.getLastComment().getTransImg());
            // The comment's createdAt is first parsed to epoch millis, then turned into relative
            // text for the time label.
            String time = AppUtils.formatTimeAgo(CommonUtils.parseTimestampMillis(data.getLastComment().getCreatedAt()), context);
            AppUtils.setText(time, holder.tvCommentTime);
            // ivHome marks a comment written by ownerUserId.
            if (data.getLastComment().getUserId().equals(ownerUserId)) {
                holder.ivHome.setVisibility(View.VISIBLE);
            } else {
                holder.ivHome.setVisibility(View.GONE);
            }

        } else {
            holder.commentsLyt.setVisibility(View.GONE);
        }

        holder.textLikes.setTag(position);
        holder.textLikes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final int selectedPosition = (int) v.getTag();
                // The likes screen needs a non-null activity and an index still inside the list;
                // otherwise the tap does nothing.
                if (activity != null && mDataList.size() > selectedPosition) {
                    activity.switchActivity(ActivityLikes.class, false, new IntentArgsSetter() {
                        @Override
                        public void setArgsIntent(Intent intent) {
                            intent.putExtra("INTENT_KEY_COMMENTS_MODE", 0);
                            intent.putExtra("INTENT_KEY_ENTITY_ID", mDataList.get(selectedPosition).getId());
                            intent.putExtra("COUNT", mDataList.get(selectedPosition).getLikes());

                            // set analytics
                            try {
                                JSONObject data = new JSONObject();
                                data.put(AnalyticsKeys.PAGE, "Feed");
                                if (mDataList.size() == 1){
                                    data.put(AnalyticsKeys.SOURCE, "Add Product");
                                } else {
                                    data.put(AnalyticsKeys.SOURCE, "Add Product Aggregation");
                                }
                                data.put(AnalyticsKeys.ACTION, "Stats");
                                // POSITION here is the item index plus one, e.g. the third card
                                // sends 3. The like and card handlers instead send it as
                                // ITEM_POSITION and use feedPosition+1 for POSITION.
                                data.put(AnalyticsKeys.POSITION, selectedPosition+1);
                                data.put(AnalyticsKeys.ENTITY_TYPE, "Product");
                                data.put(AnalyticsKeys.COMMENT_COUNT, mDataList.get(selectedPosition).getComments());

                                intent.putExtra("JSONOBJ", data.toString());
                            } catch (Exception e) {
                                // Do nothing
                            }
                        }
                    });
                }
            }
        });


        // The icon comes only from the saved id list, not from the product's like count.
        if (likedProductIds.contains(data.getId())) {
            holder.buttonLike.setImageResource(R.drawable.feed_like);
        } else {
            holder.buttonLike.setImageResource(R.drawable.feed_like_unselected);
        }
        holder.button_like_lyt.setTag(position);
        holder.button_like_lyt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int selectedPosition = (int) v.getTag();
                // Sign-in is checked first; the internet check runs only when it passes, because
                // && stops at the first false.
                if (CommonUtils.requireSignIn(true, context) && CommonUtils.checkInternetAndNotify(context)) {
                    if (mDataList.size() > selectedPosition) {
                        selectedProduct = mDataList.get(selectedPosition);

                        // The payload is built before the toggle, so PRODUCT_NAME and the
                        // positions describe the tapped item. A put that throws leaves a partial
                        // object that is still sent.
                        JSONObject data = new JSONObject();
                        try {
                            data.put(AnalyticsKeys.PAGE, "Feed");
                            if (mDataList.size() == 1){
                                data.put(AnalyticsKeys.SOURCE, "Add Product");
                            } else {
                                data.put(AnalyticsKeys.SOURCE, "Add Product Aggregation");
                            }
                            data.put(AnalyticsKeys.ITEM_POSITION, selectedPosition+1);
                            data.put(AnalyticsKeys.POSITION, feedPosition+1);
                            data.put(AnalyticsKeys.ACTION, "Button");
                            data.put(AnalyticsKeys.ENTITY_TYPE, "Product");
                            data.put(AnalyticsKeys.PRODUCT_NAME, selectedProduct.getName());
                            if (currentUser != null) {
                                data.put(AnalyticsKeys.USER_ID, currentUser.getId());
                                data.put(AnalyticsKeys.USER_NAME, currentUser.getName());
                            }
                        } catch (Exception e){
                            // Do nothing
                        }

                        if (likeManager == null) {
                            likeManager = new AccountController();
                        }
                        // perform like or unlike operation
                        if (likedProductIds.contains(selectedProduct.getId())) {
                            likedProductIds.remove(selectedProduct.getId());
                            prefs.saveProductsLikes(likedProductIds);
                            selectedProduct.setLikes(selectedProduct.getLikes() - 1);
                            likeManager.unlikeProduct(isLoading, context, selectedProduct.getId(), prefs, likeCallback, data);
                        } else {
                            likedProductIds.add(selectedProduct.getId());
                            prefs.saveProductsLikes(likedProductIds);
                            selectedProduct.setLikes(selectedProduct.getLikes() + 1);
                            likeManager.likeProduct(isLoading, context, selectedProduct.getId(), prefs, likeCallback, data);

                        }
                        // Redrawing the row makes bindProduct pick the new icon and count label
                        // from the updated list and product.
                        notifyItemChanged(selectedPosition);
                    }
                }
            }
        });

        holder.lytParent.setTag(position);
        holder.lytParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int selectedPosition = (int) v.getTag();
                if (mDataList.size() > selectedPosition && activity != null) {
                    if (parentAdapter != null) {
                        // The parent adapter is told which feed row and which card were opened
                        // before the product link is followed.
                        parentAdapter.pendingCommentPosition = feedPosition;
                        parentAdapter.selectedProductPosition = selectedPosition;
                    }

                    JSONObject data = new JSONObject();
                    try {
                        data.put(AnalyticsKeys.PAGE, "Feed");
                        if (mDataList.size() == 1){
                            data.put(AnalyticsKeys.SOURCE, "Add Product");
                        } else {
                            data.put(AnalyticsKeys.SOURCE, "Add Product Aggregation");
                        }
                        data.put(AnalyticsKeys.ACTION, "Product Card");
                        data.put(AnalyticsKeys.ITEM_POSITION, selectedPosition+1);
                        data.put(AnalyticsKeys.POSITION, feedPosition+1);
                        data.put(AnalyticsKeys.SOURCE_TYPE, "Others");

                    } catch (Exception e){
                        // Do nothing
                    }
                    // The product is opened through the shared deep-link helper with target type
                    // "product" and the item's id, passing the card analytics along.
                    CommonUtils.openDeepLinkTarget("product", mDataList.get(selectedPosition).getId(), context, activity, null, data);
                }
            }
        });
    }

    /**
     * Shared by the stats text, the comment button and the comment preview. openKeyboard and
     * action are the only values that differ between them. The null check on the item also covers
     * items that were never loaded.
     */
    private void openComments(final int selectedPosition, final boolean openKeyboard, final String action) {
        if (activity != null && mDataList.size() > selectedPosition && mDataList.get(selectedPosition) != null) {
            if (parentAdapter != null) {
                parentAdapter.selectedProductPosition = selectedPosition;
                parentAdapter.pendingCommentPosition = feedPosition;
            }
            // The comments screen is started with a request code, unlike the likes screen, so the
            // activity can get a result back from it.
            activity.switchActivity(ActivityComments.class, 112, new IntentArgsSetter() {
                @Override
                public void setArgsIntent(Intent intent) {
                    intent.putExtra("INTENT_KEY_COMMENTS_MODE", 0);
                    intent.putExtra("INTENT_KEY_ENTITY_ID", mDataList.get(selectedPosition).getId());
                    intent.putExtra("COUNT", mDataList.get(selectedPosition).getComments());
                    intent.putExtra("USERID", ownerUserId);
                    intent.putExtra("INTENT_KEY_KEYBORD", openKeyboard);

                    try {
                        JSONObject data = new JSONObject();
                        data.put(AnalyticsKeys.PAGE, "Feed");
                        if (mDataList.size() == 1){
                            data.put(AnalyticsKeys.SOURCE, "Add Product");
                        } else {
                            data.put(AnalyticsKeys.SOURCE, "Add Product Aggregation");
                        }
                        data.put(AnalyticsKeys.ACTION, action);
                        // As with the stats handler, POSITION is the 1-based card index, not the
                        // feed row.
                        data.put(AnalyticsKeys.POSITION, selectedPosition+1);
                        data.put(AnalyticsKeys.ENTITY_TYPE, "Product");
                        data.put(AnalyticsKeys.COMMENT_COUNT, mDataList.get(selectedPosition).getComments());
                        intent.putExtra("JSONOBJ", data.toString());
                    } catch (Exception e){
                        // Do nothing
                    }
                }
            });
        }
    }

    /**
     * A new dialog is made on every share and kept in shareDialog. The constructor's cast requires
     * that the adapter's context is a BaseActivity.
     */
    private void shareProduct(FeedProduct product) {
        // Prepare data for share dialog
        shareDialog = new ShareBotamDialog((BaseActivity) context);
        // A failure to register the dialog with the activity is ignored, so the dialog is still
        // shown.
        try {
            activity.setShareBotamDialog(shareDialog);
        } catch (Exception e) {
        }
        Bundle bundle = new Bundle();

        String name;
        String productUrl;
        // The slug adds a path segment only when it has non-blank text. With id "p1" and slug
        // "red-shoe" the URL is PRODUCT_BASE_URL + "p1/red-shoe"; with slug "  " or null it is
        // PRODUCT_BASE_URL + "p1".
        String slug = (product.getUrlSlug() != null && product.getUrlSlug().trim().length() > 0) ? ("/" + product.getUrlSlug()) : "";
        // The share message is filled from the product name, the current user's name and the
        // formatted price, in the order the format string expects.
        name = String.format(context.getResources().getString(R.string.share_string_product), product.getName(), currentUser.getName(), CommonUtils.formatPrice(product.getPrice()));
        productUrl = AppConstants.PRODUCT_BASE_URL + product.getId() + slug;
        bundle.putString("copyText", String.format(context.getResources().getString(R.string.share_string_insta_extra), currentUser.getName()));
        bundle.putString("NAME", name);
        bundle.putString("URL", productUrl);
        bundle.putBoolean("isFromAddProduct", false);
        bundle.putBoolean("self", false);
        bundle.putInt("pagemode", 5);
        bundle.putString("page", "Feed");
        bundle.putString("type", "Product");
        bundle.putString("eventID", product.getId());

        bundle.putString("image", product.getImage());
        bundle.putString("emailSubject", String.format(context.getResources().getString(R.string.share_product_email_subject), product.getName()));
        bundle.putString("TITLE", "Share Product");

        shareDialog.setShareArguments(bundle);
        shareDialog.showDialog(activity.getSupportFragmentManager(), shareDialog.getDialogTag());
    }

    public class ViewHolder extends BaseViewHolder {
        @Bind(R.id.button_comment)
        ImageView buttonComment;
        @Bind(R.id.button_like)
        ImageView buttonLike;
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
        @Bind(R.id.iv_home)
        ImageView ivHome;
        @Bind(R.id.comments_lyt)
        LinearLayout commentsLyt;
        @Bind(R.id.lyt_parent)
        LinearLayout lytParent;
        @Bind(R.id.iv_product_full_img)
        SquareImageView ivProductFullImg;
        @Bind(R.id.tv_product_name)
        TextView tvProductName;
        @Bind(R.id.tv_product_price)
        TextView tvProductPrice;
        @Bind(R.id.layout_comment_count)
        LinearLayout layout_comment_count;
        @Bind(R.id.lyt_parent1)
        LinearLayout lyt_parent1;
        @Bind(R.id.button_comment_lyt)
        LinearLayout button_comment_lyt;
        @Bind(R.id.button_like_lyt)
        LinearLayout button_like_lyt;
        @Bind(R.id.button_share_lyt)
        LinearLayout button_share_lyt;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
