/*
 * Shows the products tagged on a story, one row per FeedProduct with its name, formatted price and
 * image, and opens a product through a deep link when its row is tapped. The constructor captures
 * the feed, story and referrer identifiers plus the story's own position. The click handler packs
 * these with the tapped product's position into a JSONObject for CommonUtils.openDeepLinkTarget.
 * Every row uses one layout, and SimpleViewHolder's views are wired through ButterKnife.
 */
package com.almevo.controller.adapters.feed;

import android.content.Context;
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
import com.almevo.controller.listeners.StringCallback;
import com.almevo.controller.constants.AnalyticsKeys;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.datamodals.FeedProduct;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.modules.com.appbase.BaseActivity;
import com.almevo.modules.com.appbase.ImageUtils;
import com.almevo.utility.CommonUtils;

import java.util.List;

import org.json.JSONObject;

public class StoryTagProductsAdapter extends RecyclerView.Adapter {
    private Context context;
    boolean isOwner;
    SharedPrefUtils prefs;
    String userId = "";

    StringCallback callback = new StringCallback() {
        @Override
        public void onResult(String output) {

        }
    };

    String feedId="";
    String storyId="";
    String storyType="";
    String tagSource = "";
    String referrer="";
    /**
     * This is the story's index in its enclosing list, not a product index. The bind parameter
     * shadows it, so the click handler reads it as StoryTagProductsAdapter.this.position.
     */
    int position=0;

    private List<FeedProduct> products;
    /**
     * Overwritten on every bind, so it holds the last product bound rather than the one clicked;
     * the click handler looks products up by the row's tag instead.
     */
    FeedProduct selectedProduct;
    BaseActivity activity;

    public StoryTagProductsAdapter(Context context,boolean isOwner, String feedId, String storyType, String storyId, String referrer, List<FeedProduct> products,String tagSource,int position) {
        this.context = context;
        this.feedId = feedId;
        this.storyId = storyId;
        this.storyType = storyType;
        this.tagSource = tagSource;
        this.referrer = referrer;
        this.userId = SharedPrefUtils.getInstance(context).getValue("USERID", "");
        this.isOwner = isOwner;
        this.products = products;
        this.position = position;
        prefs = SharedPrefUtils.getInstance(context);
        // activity stays null unless the context is a BaseActivity, and it is passed as it stands
        // to openDeepLinkTarget.
        if(context instanceof BaseActivity)
            activity = (BaseActivity)context;

    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // getItemViewType is not overridden and inflateViewHolder always returns a
        // SimpleViewHolder, so this cast matches every row.
        bindViewHolder((StoryTagProductsAdapter.SimpleViewHolder) holder, position);
    }

    public SimpleViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_adapter_story_taged_products, parent, false);

        return new SimpleViewHolder(view);
    }

    public void bindViewHolder(SimpleViewHolder holder, int position) {

        selectedProduct = products.get(position);
        AppUtils.setText(selectedProduct.getName(),holder.tvName);
        holder.tvPrice.setText(CommonUtils.formatPrice(selectedProduct.getApplicablePrice()));
        ImageUtils.loadTransformedImage(context, selectedProduct.getImage(), holder.productImage,selectedProduct.getTransImg());
        // The row index is stored in the tag and read back on click, so the handler uses the
        // position from the view's most recent bind.
        holder.topLyt.setTag(position);
        holder.topLyt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int currentPosition = (Integer) view.getTag();
                // The size check skips the click if the list no longer reaches the tagged
                // position.
                if (products != null && products.size() > currentPosition) {
                    Bundle bundle = new Bundle();
                    JSONObject data = new JSONObject();
                    try {
                        data.put(AnalyticsKeys.FEED_ID,feedId);
                        data.put(AnalyticsKeys.STORY_TYPE,storyType);
                        data.put(AnalyticsKeys.STORY_ID,storyId);
                        // Both positions are sent one-based: story index 0 and product index 2 are
                        // reported as 1 and 3.
                        data.put(AnalyticsKeys.STORY_POSITION,StoryTagProductsAdapter.this.position + 1);
                        data.put(AnalyticsKeys.PRODUCT_POSITION, currentPosition + 1);
                        data.put(AnalyticsKeys.REFERRER,referrer);
                        // The tag source is added only when it has non-blank text.
                        if(tagSource != null && tagSource.trim().length()>0)
                            data.put(AnalyticsKeys.TAG_SOURCE,tagSource);

                    } catch (Exception e) {


                    }
                    // This runs even if a put above threw, carrying whatever keys were added
                    // before the failure; the tapped product's id is the deep-link target.
                    CommonUtils.openDeepLinkTarget("product",products.get(currentPosition).getId(),context,activity,"",data);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        // The product list must be non-null here; its size is the row count.
        return products.size();
    }

    /**
     * The fields are package-private so the ViewBinder can assign them, and ButterKnife.bind in
     * the constructor fills them from itemView.
     */
    public static class SimpleViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.product_image)
        RoundedImageView productImage;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_price)
        TextView tvPrice;
        @Bind(R.id.top_lyt)
        LinearLayout topLyt;
        public SimpleViewHolder(final View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
}
