/*
 * Shows a list of products as cards with an image, a name and a formatted price, and opens the
 * product detail screen when a card is tapped. onCreateViewHolder and onBindViewHolder pass their
 * work to the public createProductViewHolder and bindViewHolder. Binding writes the row position
 * into each product and stores the product in the card's tag. The click listener reads the product
 * back from the tag and builds the analytics JSON that travels with the detail intent.
 */
package com.almevo.controller.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.almevo.R;
import com.almevo.controller.constants.AnalyticsKeys;
import com.almevo.datamodals.ourpicks.Product;
import com.almevo.modules.com.appbase.ImageUtils;
import com.almevo.ui.activites.ActivitySinglelProduct;
import com.almevo.ui.custom_views.SquareImageView;
import com.almevo.utility.CommonUtils;

import java.util.List;

import org.json.JSONObject;

public class FeaturedProductsAdapter extends RecyclerView.Adapter {
    List<Product> products;
    Context context;
    String pageSource = "";
    /**
     * Position of this list within its parent screen; every click reports it one-based as
     * WIDGET_POSITION.
     */
    int position = 0;
    String section = "";

    private LayoutInflater inflater;
    private String referrerType;
    /**
     * Overwritten on every bind, so it only holds the last bound product; click handling reads the
     * product from the view tag instead.
     */
    Product currentProduct;

    public FeaturedProductsAdapter(Context context, List<Product> products,
                                   String pageSource, int currentadapterposition) {
        this.context = context;
        // The caller's list is kept by reference, so the setOrder calls in bindViewHolder change
        // the caller's Product objects too.
        this.products = products;
        this.inflater = LayoutInflater.from(context);
        this.pageSource = pageSource;
        this.section = section;
        this.position = currentadapterposition;
    }

    @Override

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createProductViewHolder(parent, viewType);
    }

    public FeaturedProductsAdapter.ProductViewHolder createProductViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.featured_product_layout, parent, false);
        return new FeaturedProductsAdapter.ProductViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FeaturedProductsAdapter.ProductViewHolder h = (FeaturedProductsAdapter.ProductViewHolder) holder;
        bindViewHolder(h, position);
    }

    public void bindViewHolder(FeaturedProductsAdapter.ProductViewHolder h, int position) {
        currentProduct = products.get(position);
        try {
            ImageUtils.loadTransformedImage(context, currentProduct.getImage(), h.image, currentProduct.getTransImg());

            h.nameText.setText(currentProduct.getName());
            h.priceText.setText(CommonUtils.formatPrice(currentProduct.getPrice()));

            // Stored so the click handler can report ITEM_POSITION one-based; for example, with a
            // constructor position of 2, a tap on the first card sends WIDGET_POSITION 3 and
            // ITEM_POSITION 1.
            currentProduct.setOrder(position);
            // The tag carries the product into the listener, since a holder can be reused for
            // another row and rebound with a new listener.
            h.parentLayout.setTag(currentProduct);
            h.parentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    try {
                        Product product = (Product) view.getTag();
                        if (product != null) {
                            Intent mIntent = new Intent(context, ActivitySinglelProduct.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("PRODUCTID", product.getId());
                            if (referrerType != null) {
                                bundle.putString("PDP_REFERRER_TYPE", referrerType);
                            }

                            JSONObject Jobj = new JSONObject();
                            Jobj.put(AnalyticsKeys.SOURCE_SCREEN, "Our Picks");
                            Jobj.put(AnalyticsKeys.SOURCE_TYPE, "Others");
                            Jobj.put(AnalyticsKeys.SOURCE_SUBTYPE, "Others");
                            Jobj.put(AnalyticsKeys.WIDGET_POSITION, FeaturedProductsAdapter.this.position + 1);
                            Jobj.put(AnalyticsKeys.ITEM_POSITION, product.getOrder() + 1);
                            Jobj.put(AnalyticsKeys.PAGE_SOURCE, pageSource);
                            Jobj.put(AnalyticsKeys.REFERRER_FLAG, false);
                            Jobj.put(AnalyticsKeys.SECONDARY_REFERRER_FLAG, false);
                            // The analytics data goes into the extras as a JSON string under
                            // "JSONOBJ", next to "PRODUCTID".
                            bundle.putString("JSONOBJ", Jobj.toString());

                            mIntent.putExtras(bundle);
                            context.startActivity(mIntent);
                        }
                    } catch (Exception ex) {

                    }

                }
            });
        } catch (Exception | StackOverflowError e) {

        }
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    public static class ProductViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        TextView priceText;
        SquareImageView image;
        LinearLayout parentLayout;

        /**
         * Looks up the four views once per inflated row; the casts require the layout's ids to
         * have these view types.
         */
        public ProductViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.name_tv);
            priceText = (TextView) itemView.findViewById(R.id.price_tv);
            image = (SquareImageView) itemView.findViewById(R.id.imageview);
            parentLayout = (LinearLayout) itemView.findViewById(R.id.parent_lyt);
        }
    }
}
