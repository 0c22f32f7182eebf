/*
 * Shows products to pick from as RecyclerView rows with image, name and price, and marks those
 * whose id is a key in the activity's selectedProducts map. The list arrives through setProducts,
 * which must run before the RecyclerView asks for the item count, since products starts out null.
 * A row click passes the row position to the activity's toggleProductSelection; the activity owns
 * the selection and the adapter only reads it when binding.
 */
package com.almevo.controller.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.almevo.R;
import com.almevo.datamodals.general_modal_inherit_db_table_modals.Product;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.modules.com.appbase.ImageUtils;
import com.almevo.ui.activites.ActivityPickProducts;
import com.almevo.ui.custom_views.SquareImageView;
import com.almevo.utility.CommonUtils;

import java.util.List;

public class AdapterPickProducts extends RecyclerView.Adapter<AdapterPickProducts.SimpleViewHolder> {
    private Context context;
    private List<Product> products;
    /**
     * Holds the product of the row bound most recently, not a chosen product.
     */
    private Product selectedProduct;
    /**
     * The hosting activity, read for selectedProducts and called on clicks; when null, both are
     * skipped.
     */
    ActivityPickProducts listener;

    public AdapterPickProducts(Context context, ActivityPickProducts listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public SimpleViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_iteam_pick_product, parent, false);
        return new SimpleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final SimpleViewHolder holder, final int position) {
        bindProduct(holder, position);
    }

    public void bindProduct(final SimpleViewHolder holder, final int position) {
        selectedProduct = products.get(position);
        // The image source is picked in order: the first image's medium URL with its transform,
        // else the product's own image with its transform, else an empty URL and transform.
        if (selectedProduct.getImages() != null && selectedProduct.getImages().size() > 0 && selectedProduct.getImages().get(0).getMedium() != null) {
            ImageUtils.loadTransformedSmallImage(context, selectedProduct.getImages().get(0).getMedium(), holder.ivProductFullImg, selectedProduct.getImages().get(0).getTransImg());
        } else if (selectedProduct.getImage() != null) {
            ImageUtils.loadTransformedSmallImage(context, selectedProduct.getImage(), holder.ivProductFullImg, selectedProduct.getTransImg());
        } else {
            ImageUtils.loadTransformedSmallImage(context, "", holder.ivProductFullImg, "");
        }
        holder.tvProductName.setText(selectedProduct.getName());
        String applicablePrice = selectedProduct.getApplicablePrice();
        // The price is formatted by CommonUtils only when it is not empty; otherwise the price
        // text view is not touched.
        if (!AppUtils.isEmpty(applicablePrice)) {
            holder.tvProductPrice.setText(CommonUtils.formatPrice(applicablePrice.toString()));
        }
        // Selected rows are shrunk to 93% and show the tick; other rows are set back to full size,
        // which a reused holder needs after showing a selected row.
        if (listener != null && listener.selectedProducts != null && listener.selectedProducts.containsKey(selectedProduct.getId())) {
            holder.containerProduct.setScaleX(.93f);
            holder.containerProduct.setScaleY(.93f);
            holder.imageSelected.setVisibility(View.VISIBLE);
        } else {
            holder.containerProduct.setScaleX(1f);
            holder.containerProduct.setScaleY(1f);
            holder.imageSelected.setVisibility(View.GONE);
        }
        // The row index goes in the tag so the click handler reads it from the clicked view.
        holder.containerProduct.setTag(position);
        holder.containerProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int adpPos = (int) view.getTag();
                if (listener != null) {
                    listener.toggleProductSelection(adpPos);
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    public static class SimpleViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_product_full_img)
        SquareImageView ivProductFullImg;
        @Bind(R.id.tv_product_name)
        TextView tvProductName;
        @Bind(R.id.tv_product_price)
        TextView tvProductPrice;
        @Bind(R.id.container_product)
        LinearLayout containerProduct;
        @Bind(R.id.image_selected)
        ImageView imageSelected;


        public SimpleViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Replaces the list and rebinds every row; the adapter keeps the caller's list itself, not a
     * copy.
     */
    public void setProducts(List<Product> products) {
        this.products = products;
        notifyDataSetChanged();
    }

}
