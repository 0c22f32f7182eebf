/*
 * Grid or list adapter for choosing one database product to share in a chat. Each row shows the
 * image, name and formatted price. The row chosen through selectedItem is drawn shrunk with a
 * check image. selectedPosition is the only shared state: selectedItem writes it, while
 * setValuesOnView, getSelectedProduct and getSelectedPosition read it. The base adapter supplies
 * the data list and drives row filling.
 */
package com.almevo.chat_module_revamped.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.almevo.R;
import com.almevo.chat_module_revamped.database.Modal.db.DBModalProduct;
import com.almevo.modules.com.appbase.BaseListAdapter;
import com.almevo.modules.com.appbase.BaseViewHolder;
import com.almevo.modules.com.appbase.ImageUtils;
import com.almevo.ui.custom_views.SquareImageView;
import com.almevo.utility.CommonUtils;

import java.util.ArrayList;

public class AdapterChatShareDbProduct extends BaseListAdapter<AdapterChatShareDbProduct.ViewHolder, DBModalProduct> {

    /**
     * Index into mDataList of the chosen product, or -1 for none. Only selectedItem changes it.
     */
    private int selectedPosition = -1;
    public AdapterChatShareDbProduct(Context context, ArrayList<DBModalProduct> list, ItemClickListener itemClickListener) {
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
    protected void setValuesOnView(ViewHolder holder, DBModalProduct product, int position) {
        // A null product leaves a reused row showing its earlier content.
        if (product != null) {

            // The else branch clears the picture so a reused row does not keep the previous
            // product's image.
            if (product.getImage() != null) {
                ImageUtils.loadImage(context, product.getImage(), holder.ivProductFullImg);
            } else {
                holder.ivProductFullImg.setImageDrawable(null);
            }
            holder.tvProductName.setText(product.getName());
            holder.tvProductPrice.setText(CommonUtils.formatPrice(product.getPrice()));

            // Each row is set in both branches because rows are reused. The selected row shrinks
            // to 93% and shows the check; every other row returns to full size with the check
            // hidden.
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
     * Only stores the index and redraws nothing, so rows change look only on their next fill. A
     * value of -1 clears the choice.
     */
    public void selectedItem(int position)
    {
        selectedPosition = position;
    }

    public DBModalProduct getSelectedProduct()
    {
        // Returns null when nothing is selected. Otherwise it reads mDataList at the stored index,
        // which must still be a valid position.
        return selectedPosition != -1 ? mDataList.get(selectedPosition) : null;
    }

    public int getSelectedPosition()
    {
        return selectedPosition;
    }


    /**
     * Package-private fields, assigned and cleared by the binder class in the same package.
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
