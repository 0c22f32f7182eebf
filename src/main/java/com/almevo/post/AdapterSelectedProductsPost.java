/*
 * Shows each picked product as a fixed 64 dp square built in code, holding its first image's
 * thumbnail and a smaller "x" square in the top-end corner. Binding loads the thumbnail and
 * attaches a listener to the "x" only, so tapping the rest of the cell does nothing. Removal is
 * handed to ActivityPostProductDataManagement.removeProductFromContext together with the product
 * object, not its position; this adapter does not change its own list.
 */
package com.almevo.post;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.almevo.datamodals.general_modal_inherit_db_table_modals.Product;
import com.almevo.modules.com.appbase.BaseListAdapter;
import com.almevo.modules.com.appbase.BaseViewHolder;
import com.almevo.modules.com.appbase.ImageUtils;
import com.almevo.post.activities.ActivityPostProductDataManagement;

import java.util.ArrayList;

/** The strip of products picked for a post: a thumbnail each, with an "x" that removes the product. */
public class AdapterSelectedProductsPost extends BaseListAdapter<AdapterSelectedProductsPost.SelectedHolder, Product> {

    public AdapterSelectedProductsPost(Context context, ArrayList<Product> products) {
        super(context, products);
    }

    @Override
    protected int getChildLayoutID() {
        return 0;
    }

    @Override
    public SelectedHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createViewHolder(null);
    }

    @Override
    protected SelectedHolder createViewHolder(View view) {
        // At density 2, side is 128 px; the "x" square is side / 3, which by integer division is
        // 42 px.
        int side = (int) (64 * context.getResources().getDisplayMetrics().density);
        FrameLayout cell = new FrameLayout(context);
        cell.setLayoutParams(new ViewGroup.LayoutParams(side, side));
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The image is given the full cell size so that the center-crop fills the square.
        cell.addView(image, new FrameLayout.LayoutParams(side, side));
        TextView remove = new TextView(context);
        remove.setText("x");
        remove.setTextColor(Color.WHITE);
        remove.setBackgroundColor(Color.DKGRAY);
        remove.setGravity(Gravity.CENTER);
        int tap = side / 3;
        cell.addView(remove, new FrameLayout.LayoutParams(tap, tap, Gravity.TOP | Gravity.END));
        return new SelectedHolder(cell, image, remove);
    }

    @Override
    protected void setValuesOnView(SelectedHolder holder, final Product product, int position) {
        // Uses the thumb URL, where the pick grid uses medium. It is null when there is no image
        // list, the list is empty, or its first item is null.
        String imageUrl = product.getImages() != null && !product.getImages().isEmpty() && product.getImages().get(0) != null
                ? product.getImages().get(0).getThumb() : null;
        ImageUtils.loadImage(context, imageUrl, holder.image);
        // The product is captured as a final variable, so a tap removes the product bound at that
        // time, whatever its position is by then.
        holder.remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityPostProductDataManagement.removeProductFromContext(context, product);
            }
        });
    }

    public static class SelectedHolder extends BaseViewHolder {
        final ImageView image;
        final TextView remove;

        SelectedHolder(View itemView, ImageView image, TextView remove) {
            super(itemView);
            this.image = image;
            this.remove = remove;
        }
    }
}
