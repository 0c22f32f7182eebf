/*
 * Connects a WhatsLeftParentAdapter holder's header image, header text, nested RecyclerView and
 * spacer view to the views with those ids in its row layout. The first three are cast to their
 * field types. unbind nulls all four so the holder drops them.
 */
package com.almevo.controller.adapters.shop_setup;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almevo.R;

public class WhatsLeftParentAdapter$ViewHolder$$ViewBinder<T extends WhatsLeftParentAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.ivHeader = finder.castView((View) finder.findRequiredView(source, R.id.iv_header, "field 'ivHeader'"), R.id.iv_header, "field 'ivHeader'");
        target.textViewHeader = finder.castView((View) finder.findRequiredView(source, R.id.textView_header, "field 'textViewHeader'"), R.id.textView_header, "field 'textViewHeader'");
        target.recyclerViewEmail = finder.castView((View) finder.findRequiredView(source, R.id.recyclerView_email, "field 'recyclerViewEmail'"), R.id.recyclerView_email, "field 'recyclerViewEmail'");
        // botam_empty is typed as a plain View, so the found view is assigned directly without a
        // cast.
        target.botam_empty = finder.findRequiredView(source, R.id.botam_empty, "field 'botam_empty'");
    }

    @Override
    public void unbind(T target) {
        target.ivHeader = null;
        target.textViewHeader = null;
        target.recyclerViewEmail = null;
        target.botam_empty = null;
    }

}
