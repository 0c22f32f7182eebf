/*
 * Builds each product cell in code rather than from a layout: a vertical row with the image, a
 * corner badge laid over it, the name and the price. Binding loads the first image's medium URL,
 * writes the name and price, and asks ActivityPostProductDataManagement for the product's place
 * among the picks. That place decides whether the badge shows and what number it shows. The
 * selection itself lives in the activity, and this adapter reads it again on each bind. Taps go to
 * a listener the activity builds from the context, the product and this adapter.
 */
package com.almevo.post;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.almevo.datamodals.general_modal_inherit_db_table_modals.Product;
import com.almevo.modules.com.appbase.BaseListAdapter;
import com.almevo.modules.com.appbase.BaseViewHolder;
import com.almevo.modules.com.appbase.ImageUtils;
import com.almevo.post.activities.ActivityPostProductDataManagement;
import com.almevo.ui.custom_views.SquareImageView;

import java.util.ArrayList;

/**
 * The product grid of the post product picker: image, name and price per product. A tap selects or
 * deselects the product; a selected one shows its pick number over the image.
 */
public class AdapterPickProductsPost extends BaseListAdapter<AdapterPickProductsPost.ProductHolder, Product> {

    public AdapterPickProductsPost(Context context, ArrayList<Product> products) {
        super(context, products);
    }

    @Override
    protected int getChildLayoutID() {
        // Returns 0 because no layout is inflated; the views come from createViewHolder.
        return 0;
    }

    @Override
    public ProductHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passes null because createViewHolder ignores its argument and builds the row itself;
        // parent and viewType are not used.
        return createViewHolder(null);
    }

    @Override
    protected ProductHolder createViewHolder(View view) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        FrameLayout imageBox = new FrameLayout(context);
        SquareImageView image = new SquareImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageBox.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView badge = new TextView(context);
        badge.setTextColor(Color.WHITE);
        badge.setBackgroundColor(Color.parseColor("#E45D42"));
        badge.setGravity(Gravity.CENTER);
        // Turns 6 dp into pixels; at density 2 this is 12 px, giving 12 px of padding left and
        // right and 6 px top and bottom.
        int pad = (int) (6 * context.getResources().getDisplayMetrics().density);
        badge.setPadding(pad, pad / 2, pad, pad / 2);
        // The FrameLayout draws its later child on top, so the badge sits over the top-end corner
        // of the image.
        imageBox.addView(badge, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        row.addView(imageBox);
        TextView name = new TextView(context);
        name.setMaxLines(1);
        row.addView(name);
        TextView price = new TextView(context);
        row.addView(price);
        return new ProductHolder(row, image, badge, name, price);
    }

    @Override
    protected void setValuesOnView(ProductHolder holder, Product product, int position) {
        // The URL is null when the product has no image list, the list is empty, or its first item
        // is null; otherwise it is that first image's medium URL.
        String imageUrl = product.getImages() != null && !product.getImages().isEmpty() && product.getImages().get(0) != null
                ? product.getImages().get(0).getMedium() : null;
        ImageUtils.loadImage(context, imageUrl, holder.image);
        holder.name.setText(product.getName());
        // The text is set on every bind, even to "" when there is no price, so a reused cell never
        // keeps the previous product's price.
        holder.price.setText(product.getApplicablePrice() == null ? "" : "Rs " + product.getApplicablePrice());
        // A negative index means the product is not picked. A picked product gets its zero-based
        // place plus one, so the first pick shows "1".
        int index = ActivityPostProductDataManagement.indexOfSelectedProduct(context, product.getId());
        if (index >= 0) {
            holder.badge.setVisibility(View.VISIBLE);
            holder.badge.setText(String.valueOf(index + 1));
        } else {
            // Hides the badge again on cells reused from picked products.
            holder.badge.setVisibility(View.GONE);
        }
        // The listener is rebuilt on each bind so that it refers to the product now shown in this
        // cell.
        holder.itemView.setOnClickListener(ActivityPostProductDataManagement.productClickListener(context, product, this));
    }

    public static class ProductHolder extends BaseViewHolder {
        final ImageView image;
        final TextView badge;
        final TextView name;
        final TextView price;

        ProductHolder(View itemView, ImageView image, TextView badge, TextView name, TextView price) {
            super(itemView);
            this.image = image;
            this.badge = badge;
            this.name = name;
            this.price = price;
        }
    }
}
