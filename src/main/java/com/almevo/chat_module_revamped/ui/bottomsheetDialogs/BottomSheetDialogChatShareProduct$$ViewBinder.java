/*
 * Binds the share-product bottom sheet's views into the fields of its target after the layout is
 * inflated, and clears them again later. bind looks up each required view by id in the source,
 * casts it to the field's declared type where needed, and stores it on the target. The three tab
 * containers also get a click listener that forwards to the target's single onClick method. unbind
 * nulls every field that bind filled, so the target keeps no references to views after teardown.
 */
package com.almevo.chat_module_revamped.ui.bottomsheetDialogs;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.almevo.R;
import com.almevo.chat_module_revamped.ui.custumView.ViewChatBottomSheetHeader;

/**
 * The generic bound lets this binder serve subclasses of the bottom sheet as well, since only
 * fields and onClick of the base type are touched.
 */
public class BottomSheetDialogChatShareProduct$$ViewBinder<T extends BottomSheetDialogChatShareProduct> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted description names the field in the failure that findRequiredView raises when
        // the id is absent from the inflated layout.
        view = finder.findRequiredView(source, R.id.tv_select_to_share, "field 'tvSelectToShare'");
        target.tvSelectToShare = finder.castView(view, R.id.tv_select_to_share, "field 'tvSelectToShare'");
        view = finder.findRequiredView(source, R.id.recycler_view_products, "field 'recyclerViewProducts'");
        target.recyclerViewProducts = finder.castView(view, R.id.recycler_view_products, "field 'recyclerViewProducts'");
        // The field is declared as a plain View, so no castView step is needed; the same applies
        // to the loader below.
        target.lineReccentShared = finder.findRequiredView(source, R.id.line_reccent_shared, "field 'lineReccentShared'");
        // The description names both the field and onClick because this one view feeds a field and
        // a click binding.
        view = finder.findRequiredView(source, R.id.container_recently_shared, "field 'containerRecentlyShared' and method 'onClick'");
        target.containerRecentlyShared = finder.castView(view, R.id.container_recently_shared, "field 'containerRecentlyShared'");
        // DebouncingOnClickListener suppresses rapid repeated clicks, so a double tap on a tab
        // does not switch tabs twice.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View clickedView
                    ) {
                        target.onClick(clickedView);
                    }
                });
        target.lineNewlyAdded = finder.findRequiredView(source, R.id.line_newly_added, "field 'lineNewlyAdded'");
        view = finder.findRequiredView(source, R.id.container_newly_added, "field 'containerNewlyAdded' and method 'onClick'");
        target.containerNewlyAdded = finder.castView(view, R.id.container_newly_added, "field 'containerNewlyAdded'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View clickedView
                    ) {
                        target.onClick(clickedView);
                    }
                });
        target.lineAllProducts = finder.findRequiredView(source, R.id.line_all_products, "field 'lineAllProducts'");
        view = finder.findRequiredView(source, R.id.container_all_product, "field 'containerAllProduct' and method 'onClick'");
        target.containerAllProduct = finder.castView(view, R.id.container_all_product, "field 'containerAllProduct'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View clickedView
                    ) {
                        target.onClick(clickedView);
                    }
                });
        view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
        target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
        // The id container is bound to the field chat_dummy_header; the names differ, so renaming
        // either the id or the field means changing this line too.
        view = finder.findRequiredView(source, R.id.container, "field 'chat_dummy_header'");
        target.chat_dummy_header = finder.castView(view, R.id.container, "field 'chat_dummy_header'");
        view = finder.findRequiredView(source, R.id.container_products_recyclerview, "field 'containerProductsRecyclerview'");
        target.containerProductsRecyclerview = finder.castView(view, R.id.container_products_recyclerview, "field 'containerProductsRecyclerview'");
        view = finder.findRequiredView(source, R.id.tv_no_product_to_share, "field 'tvNoProductToShare'");
        target.tvNoProductToShare = finder.castView(view, R.id.tv_no_product_to_share, "field 'tvNoProductToShare'");
        target.loader = finder.findRequiredView(source, R.id.loader, "field 'loader'");
    }

    @Override
    public void unbind(
            T target
    ) {
        // The fields cleared here must match the fields bind fills; a field added to bind but not
        // cleared here would keep a reference to a destroyed view.
        target.tvSelectToShare = null;
        target.recyclerViewProducts = null;
        target.lineReccentShared = null;
        target.containerRecentlyShared = null;
        target.lineNewlyAdded = null;
        target.containerNewlyAdded = null;
        target.lineAllProducts = null;
        target.containerAllProduct = null;
        target.tabs = null;
        target.chat_dummy_header = null;
        target.containerProductsRecyclerview = null;
        target.tvNoProductToShare = null;
        target.loader = null;
    }
}
