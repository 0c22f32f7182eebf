/*
 * Shows a story's products in a row of at most four cells. Positions 0–2 each show one product
 * with its price and a like button. Position 3 exists only when there are more than three
 * products; it shows up to three extra thumbnails, a "+N" count and a see-all link. itemCount is
 * fixed in the constructor, and getItemViewType maps position 3 to type -1, which
 * onCreateViewHolder turns into a MoreProductsViewHolder. Product taps go through
 * openProductDetail and see-all taps through openArticle; both build an analytics JSON from the
 * story fields and open a deep link.
 */
package com.almevo.controller.adapters.feed;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.almevo.R;
import com.almevo.controller.api.AccountController;
import com.almevo.controller.listeners.StringCallback;
import com.almevo.controller.constants.AnalyticsKeys;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.datamodals.FeedProduct;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.modules.com.appbase.BaseActivity;
import com.almevo.modules.com.appbase.ImageUtils;
import com.almevo.ui.custom_views.SquareImageView;
import com.almevo.utility.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class FeedStoryProductsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    //region Declarations

    private Context context;
    /**
     * Supplied by the caller and read again at every bind and tap; click listeners look products
     * up by the position stored in the view tag.
     */
    private List<FeedProduct> products;
    /**
     * Ids of liked products, loaded from prefs in the constructor. Each like tap edits this list
     * and writes the whole list back with saveProductsLikes.
     */
    List<String> productLikes = new ArrayList<>();
    /**
     * Scratch field overwritten for each single-product cell that is bound; the click listeners do
     * not read it and use the tagged position instead.
     */
    FeedProduct selectedProduct;
    SharedPrefUtils prefs;
    /**
     * Created lazily on the first like tap that passes the sign-in and network checks.
     */
    AccountController likeApi;
    String userId = "";


    /**
     * The response is ignored, because the like state is already changed locally before the
     * request is sent.
     */
    StringCallback likeCallback = new StringCallback() {
        @Override
        public void onResult(String response) {

        }
    };

    String storyId = "";
    String storyTag = "";
    String feedSection = "";
    String source = "";
    String articleId = "";
    /**
     * Zero-based story index; the analytics payloads send storyPosition + 1.
     */
    int storyPosition = 0;
    /**
     * Number of cells reported to RecyclerView: at most 4.
     */
    int itemCount = 0;

    /**
     * Passed to CommonUtils.requireSignIn; a like tap is processed only if that check returns
     * true.
     */
    boolean requireLogin = false;
    boolean isFeedPost;

    /**
     * Stays null when the context is not a BaseActivity, and is passed as-is to
     * openDeepLinkTarget.
     */
    BaseActivity activity;
    //endregion

    public FeedStoryProductsAdapter(Context context, boolean isFeedPost, String storyId, String storyFeedSection, String storyTag, String articleId, List<FeedProduct> products, String source, int storyPosition,
                                    boolean requireLogin) {
        this.context = context;

        this.requireLogin = requireLogin;

        this.storyId = storyId;
        this.storyTag = storyTag;
        this.feedSection = storyFeedSection;
        this.source = source;
        this.articleId = articleId;

        userId = SharedPrefUtils.getInstance(this.context).getValue("USERID", "");

        this.isFeedPost = isFeedPost;
        this.products = products;

        this.storyPosition = storyPosition;
        prefs = SharedPrefUtils.getInstance(this.context);

        if (this.context instanceof BaseActivity) {
            activity = ((BaseActivity) this.context);
        }

        // At most three single products plus one "more products" cell
        itemCount = products.size();
        // Example: 2 products give 2 cells and 3 give 3; 7 products give 4 cells, with products
        // 3–6 summarized in the last cell.
        if (products.size() > 3) {
            itemCount = 4;
        }

        productLikes = prefs.getProductsLikes();

        // Falls back to an empty list when prefs hold no likes, so contains/add/remove in the
        // binding code never hit null.
        if (productLikes == null) {
            productLikes = new ArrayList<>();
        }

    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder;
        // -1 comes only from getItemViewType for position 3; every other type gets the
        // single-product layout.
        if (viewType == -1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_feed_more_products_layoyt, parent, false);
            viewHolder = new MoreProductsViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_iteam_stroy_product, parent, false);
            viewHolder = new SimpleViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {


        // Position 3 exists only when itemCount is 4, and getItemViewType gives it type -1, so
        // this holder is always the MoreProductsViewHolder created for that type.
        if(position == 3){
            MoreProductsViewHolder holderMore = (MoreProductsViewHolder) holder;

            // Hides everything first, because a recycled holder keeps visibility from its previous
            // bind; the loop then reveals only the slots this list fills.
            holderMore.ivProduct1.setVisibility(View.GONE);
            holderMore.ivProduct2.setVisibility(View.GONE);
            holderMore.ivProduct3.setVisibility(View.GONE);
            holderMore.ivProduct4.setVisibility(View.GONE);
            holderMore.ivProduct3Lyt.setVisibility(View.GONE);
            holderMore.tvSeall.setVisibility(View.GONE);
            holderMore.tvCount.setVisibility(View.GONE);


            if(products.size() > 3){
                // Remaining products from index 3 on are shown as thumbnails in this cell
                for(int i = 3; i<products.size();i++){
                    // Maps product index to slot: 3 → ivProduct1 plus the see-all link, 4 →
                    // ivProduct2, 5 → ivProduct3 with its wrapper, 6 → ivProduct4 with the count.
                    if(i == 3){
                        holderMore.tvSeall.setVisibility(View.VISIBLE);
                        holderMore.ivProduct1.setVisibility(View.VISIBLE);
                        // The product id is stored as the tag so the click listener below can read
                        // it back as a String.
                        holderMore.ivProduct1.setTag(products.get(i).getId());
                        ImageUtils.loadTransformedTinyImage(context, products.get(i).getImage(), holderMore.ivProduct1, products.get(i).getTransImg());
                    }else if(i == 4){
                        holderMore.ivProduct2.setVisibility(View.VISIBLE);
                        holderMore.ivProduct2.setTag(products.get(i).getId());
                        ImageUtils.loadTransformedTinyImage(context, products.get(i).getImage(), holderMore.ivProduct2, products.get(i).getTransImg());
                    }else if(i == 5){
                        holderMore.ivProduct3Lyt.setVisibility(View.VISIBLE);
                        holderMore.ivProduct3.setVisibility(View.VISIBLE);
                        holderMore.ivProduct3.setTag(products.get(i).getId());
                        ImageUtils.loadTransformedTinyImage(context, products.get(i).getImage(), holderMore.ivProduct3, products.get(i).getTransImg());
                    }else if(i == 6){
                        holderMore.ivProduct4.setVisibility(View.VISIBLE);
                        holderMore.tvCount.setVisibility(View.VISIBLE);
                        // Example: 9 products give "+4" and 7 products give "+2". The count
                        // excludes the first five products.
                        holderMore.tvCount.setText("+"+ (products.size()-5));
                        // Stops the loop at index 6, so products from index 7 on appear only in
                        // the count.
                        break;
                    }
                }

                // All listeners are attached even when a slot stays hidden; a GONE view receives
                // no taps. The indexes passed (3, 4, 5) are the products' positions in the list.
                holderMore.ivProduct1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String taggedObject = (String) v.getTag();
                        openProductDetail(3, taggedObject);
                    }
                });

                holderMore.ivProduct2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String taggedObject = (String) v.getTag();
                        openProductDetail(4, taggedObject);
                    }
                });

                holderMore.ivProduct3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String taggedObject = (String) v.getTag();
                        openProductDetail(5, taggedObject);
                    }
                });

                // The fourth thumbnail and the see-all text both open the story's article instead
                // of a single product.
                holderMore.ivProduct4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openArticle();
                    }
                });

                holderMore.tvSeall.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openArticle();
                    }
                });

            }

        }else {
            SimpleViewHolder holderSimple = (SimpleViewHolder) holder;
            selectedProduct = products.get(position);
            // Spacers are reset and then set per layout. With two products, cell 0 gets a right
            // spacer and cell 1 a left one. With one, three or more products, cell 1 gets a right
            // spacer and cell 2 a left one, and cell 0 gets none.
            holderSimple.right_space.setVisibility(View.GONE);
            holderSimple.left_space.setVisibility(View.GONE);
            if(products.size() == 2){
                if(position == 0){
                    holderSimple.right_space.setVisibility(View.VISIBLE);
                }else if(position == 1){
                    holderSimple.left_space.setVisibility(View.VISIBLE);
                }
            }else{
                if(position == 1){
                    holderSimple.right_space.setVisibility(View.VISIBLE);
                }else if(position == 2){
                    holderSimple.left_space.setVisibility(View.VISIBLE);
                }

            }

            ImageUtils.loadTransformedSmallImage(context, selectedProduct.getImage(), holderSimple.ivProductFullImg, selectedProduct.getTransImg());
            AppUtils.setText(CommonUtils.formatPrice(selectedProduct.getApplicablePrice()), holderSimple.tvProductPrice);

            // The cell's position is kept in the tag, so the listener resolves the product when
            // tapped instead of capturing it at bind time.
            holderSimple.containerProduct.setTag(position);

            holderSimple.containerProduct.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int taggedObject = (int) v.getTag();
                    // Skips the tap if the list has become null or too short since this cell was
                    // bound.
                    if (products != null && products.size() > taggedObject) {
                        openProductDetail(taggedObject, products.get(taggedObject).getId());
                    }
                }
            });

            holderSimple.buttonFav.setVisibility(View.VISIBLE);


            // The icon reflects whether the product id is in productLikes: x_icon_listing_67 if it
            // is, x_icon_listing_66 if not.
            if (productLikes.contains(selectedProduct.getId())) {
                holderSimple.buttonFav.setImageResource(R.drawable.x_icon_listing_67);
            } else {
                holderSimple.buttonFav.setImageResource(R.drawable.x_icon_listing_66);
            }


            holderSimple.buttonFav.setTag(position);

            holderSimple.buttonFav.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    int index = (int) v.getTag();

                    // Both the sign-in check (driven by requireLogin) and the network check must
                    // return true; otherwise the tap ends here.
                    if (CommonUtils.requireSignIn(requireLogin, context)) {
                        if (CommonUtils.checkInternetAndNotify(context)) {


                            // Guards against the list having shrunk after binding, which would
                            // make products.get(index) throw.
                            if (products.size() <= index) {
                                return;
                            }

                            if (likeApi == null) {
                                likeApi = new AccountController();
                            }

                            // Here KEY_STORY_POSITION holds index + 1, the tapped product's
                            // position in the row, not storyPosition.
                            JSONObject jsonObject = new JSONObject();

                            // Exceptions while filling the JSON are swallowed, so the request
                            // still goes out with the keys added before the failure.
                            try {
                                jsonObject.put(AnalyticsKeys.KEY_STORY_ID, storyId);
                                jsonObject.put(AnalyticsKeys.KEY_SECTION, feedSection);
                                jsonObject.put(AnalyticsKeys.KEY_STORY_POSITION, index + 1);
                                jsonObject.put(AnalyticsKeys.KEY_ACTION_TAG, "Button");
                                jsonObject.put(AnalyticsKeys.KEY_ACTION_OBJECT, "Product");
                                jsonObject.put(AnalyticsKeys.KEY_ITEM_NAME, products.get(index).getName());
                            } catch (Exception ex) {

                            }

                            // Toggle the like locally, then sync it with the server
                            if (productLikes.contains(products.get(index).getId())) {
                                // The saved list changes before the server call, so the icon shows
                                // the new state on the next bind whatever the response, which
                                // likeCallback ignores anyway.
                                productLikes.remove(products.get(index).getId());
                                prefs.saveProductsLikes(productLikes);
                                likeApi.unlikeProduct(isFeedPost, context, products.get(position).getId(), prefs, likeCallback, jsonObject);


                            } else {
                                productLikes.add(products.get(index).getId());
                                prefs.saveProductsLikes(productLikes);
                                likeApi.likeProduct(isFeedPost, context, products.get(position).getId(), prefs, likeCallback, jsonObject);


                            }

                            // Rebinds every cell so the tapped cell's icon is chosen again from
                            // the updated productLikes.
                            notifyDataSetChanged();


                        }
                    }


                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // Returns the count fixed in the constructor; later size changes in products do not change
        // it.
        return itemCount;
    }

    @Override
    public int getItemViewType(int position) {

        // The fourth cell holds the "more products" view
        if (position == 3) {
            // -1 and 1 only need to differ; onCreateViewHolder checks for -1 alone.
            return -1;
        } else {
            return 1;
        }


    }

    /**
     * Opens a product through the "product" deep link. position is the product's zero-based index
     * in the list and is sent as position + 1; taggedObject is the product id.
     */
    private void openProductDetail(int position, String taggedObject) {
        Bundle bundle = new Bundle();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(AnalyticsKeys.KEY_STORY_ID, storyId);
            jsonObject.put(AnalyticsKeys.KEY_SECTION, feedSection);
            jsonObject.put(AnalyticsKeys.KEY_ACTION_TAG, storyTag);
            jsonObject.put(AnalyticsKeys.KEY_STORY_POSITION, storyPosition + 1);
            jsonObject.put(AnalyticsKeys.KEY_ITEM_POSITION, position + 1);
            jsonObject.put(AnalyticsKeys.KEY_ARTICLE_ID, articleId);
            // source is added only when it is non-null and not blank after trimming.
            if (source != null && source.trim().length() > 0) {
                jsonObject.put(AnalyticsKeys.KEY_SOURCE, source);
            }
        } catch (Exception ex) {

        }

        // Runs even if filling the JSON failed, so the deep link opens with whatever analytics
        // were collected.
        CommonUtils.openDeepLinkTarget("product", taggedObject, context, activity, "", jsonObject);

    }

    /**
     * Opens the story's article through the "article" deep link with articleId. The action tag is
     * fixed to "Button", and no item position is sent.
     */
    private void openArticle() {
        Bundle bundle = new Bundle();

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(AnalyticsKeys.KEY_STORY_ID, storyId);
            jsonObject.put(AnalyticsKeys.KEY_SECTION, feedSection);
            jsonObject.put(AnalyticsKeys.KEY_ACTION_TAG, "Button");
            jsonObject.put(AnalyticsKeys.KEY_STORY_POSITION, storyPosition + 1);

            jsonObject.put(AnalyticsKeys.KEY_ARTICLE_ID, articleId);

            if (source != null && source.trim().length() > 0) {
                jsonObject.put(AnalyticsKeys.KEY_SOURCE, source);
            }
        } catch (Exception ex) {

        }

        CommonUtils.openDeepLinkTarget("article", articleId, context, activity, "", jsonObject);

    }


    public static class MoreProductsViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.iv_product_1)
        SquareImageView ivProduct1;
        @Bind(R.id.iv_product_2)
        SquareImageView ivProduct2;
        @Bind(R.id.iv_product_3)
        SquareImageView ivProduct3;
        @Bind(R.id.iv_product_4)
        SquareImageView ivProduct4;
        @Bind(R.id.iv_product_3_lyt)
        RelativeLayout ivProduct3Lyt;
        @Bind(R.id.tv_seall)
        TextView tvSeall;
        @Bind(R.id.top_lyt)
        LinearLayout topLyt;
        @Bind(R.id.tv_count)
        TextView tvCount;

        public MoreProductsViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Holder for cells 0–2; left_space and right_space are spacers whose visibility
     * onBindViewHolder sets per position.
     */
    public static class SimpleViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.iv_product_full_img)
        SquareImageView ivProductFullImg;
        @Bind(R.id.button_fav)
        ImageButton buttonFav;
        @Bind(R.id.tv_product_price)
        TextView tvProductPrice;
        @Bind(R.id.container_product)
        LinearLayout containerProduct;
        @Bind(R.id.top_lyt)
        LinearLayout topLyt;
        @Bind(R.id.left_space)
        View left_space;
        @Bind(R.id.right_space)
        View right_space;

        public SimpleViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
