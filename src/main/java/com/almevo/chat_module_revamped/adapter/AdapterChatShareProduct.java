/*
 * Adapter for picking one Product to share in a chat. Each row shows the image, name and
 * applicable price, and the picked row is marked. selectedItem stores the picked index.
 * setValuesOnView reads it to shrink that row and show a check image. getSelectedProduct maps the
 * index back to the list item. Rows are filled and recycled through the base adapter, which holds
 * mDataList.
 */
package com.almevo.chat_module_revamped.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.almevo.R;
import com.almevo.datamodals.general_modal_inherit_db_table_modals.Product;
import com.almevo.modules.com.appbase.BaseListAdapter;
import com.almevo.modules.com.appbase.BaseViewHolder;
import com.almevo.modules.com.appbase.ImageUtils;
import com.almevo.ui.custom_views.SquareImageView;
import com.almevo.utility.CommonUtils;

import java.util.ArrayList;

public class AdapterChatShareProduct extends BaseListAdapter<AdapterChatShareProduct.ViewHolder, Product> {

    /**
     * Index of the picked product in mDataList, or -1 when none is picked. Only selectedItem
     * writes it.
     */
    private int selectedPosition = -1;

    public AdapterChatShareProduct(Context context, ArrayList<Product> list, ItemClickListener itemClickListener) {
        super(context, list, itemClickListener);
    }

    @Override
    protected int getChildLayoutID() {
        return R.layout.adapter_chat_share_product;
    }

    @Override
    protected ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void setValuesOnView(ViewHolder holder, Product object, int position) {

        // A null item skips filling, so a reused row keeps its prior views.
        if (object != null) {

            // A null image clears the view; without this, a reused row would show another
            // product's picture.
            if (object.getImage() != null) {
                ImageUtils.loadImage(context, object.getImage(), holder.ivProductFullImg);
            } else {
                holder.ivProductFullImg.setImageDrawable(null);
            }
            holder.tvProductName.setText(object.getName());
            // The price shown is the applicable price, not a base price field.
            holder.tvProductPrice.setText(CommonUtils.formatPrice(object.getApplicablePrice()));


            // The selected row is scaled to 93% with the check visible; all others are reset to
            // full scale with the check gone. Both branches are needed because rows are reused.
            if (selectedPosition == position) {
                holder.containerProduct.setScaleX(0.93f);
                holder.containerProduct.setScaleY(0.93f);
                holder.imageSelected.setVisibility(View.VISIBLE);
            } else {
                holder.containerProduct.setScaleX(1f);
                holder.containerProduct.setScaleY(1f);
                holder.imageSelected.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Stores the index without redrawing anything here. The caller must refresh the rows for the
     * new look to appear.
     */
    public void selectedItem(int position) {
        selectedPosition = position;
    }

    public Product getSelectedProduct() {
        // Null when the index is -1. Any other value must be inside mDataList's bounds, since it
        // is read without a range check.
        return selectedPosition != -1 ? mDataList.get(selectedPosition) : null;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Row holder whose package-private fields are set and cleared by the binder class in this
     * package.
     */
    public class ViewHolder extends BaseViewHolder {

        @Bind(R.id.iv_product_full_img)
        SquareImageView ivProductFullImg;
        @Bind(R.id.image_selected)
        ImageView imageSelected;
        @Bind(R.id.tv_product_name)
        TextView tvProductName;
        @Bind(R.id.tv_product_price)
        TextView tvProductPrice;
        @Bind(R.id.container_product)
        LinearLayout containerProduct;


        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
