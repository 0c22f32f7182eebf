/*
 * Connects the products fragment's layout views to its fields and sends taps on the filter button
 * to the fragment's onClick; unbind later clears those same fields. bind looks up each view by id
 * in source through the finder, treating every one as required and passing a description used if a
 * lookup fails, then casts it to the field's type before assigning it. The fields set in bind and
 * the fields nulled in unbind are the same eleven, so a view added to one method needs a matching
 * line in the other.
 */
package com.almevo.ui.fragments.listing;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.almevo.R;

public class FragmentProducts$$ViewBinder<T extends FragmentProducts> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local holds each lookup in turn; the listener below relies on it still holding the
        // filter button's view at that point.
        View view;
        view = finder.findRequiredView(source, R.id.recyclerView_products, "field 'recyclerViewProducts'");
        target.recyclerViewProducts = finder.castView(view, R.id.recyclerView_products, "field 'recyclerViewProducts'");
        view = finder.findRequiredView(source, R.id.page_counter_tv, "field 'pageCounterTv'");
        target.pageCounterTv = finder.castView(view, R.id.page_counter_tv, "field 'pageCounterTv'");
        // This description names both the field and the method because this single view feeds the
        // field and also gets the click listener.
        view = finder.findRequiredView(source, R.id.filter_product_button, "field 'filterProductButton' and method 'onClick'");
        target.filterProductButton = finder.castView(view, R.id.filter_product_button, "field 'filterProductButton'");
        // The debouncing listener collapses rapid repeated taps, so a burst of taps does not start
        // the filter screen several times over.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
                public void doClick(View v) {
              target.onClick();
            }
        });
        view = finder.findRequiredView(source, R.id.filter_circle, "field 'filterCircle'");
        target.filterCircle = finder.castView(view, R.id.filter_circle, "field 'filterCircle'");
        view = finder.findRequiredView(source, R.id.filter_count_value, "field 'filterCountValue'");
        target.filterCountValue = finder.castView(view, R.id.filter_count_value, "field 'filterCountValue'");
        view = finder.findRequiredView(source, R.id.filter_count_rl, "field 'filterCountRl'");
        target.filterCountRl = finder.castView(view, R.id.filter_count_rl, "field 'filterCountRl'");
        view = finder.findRequiredView(source, R.id.filter_product_fl, "field 'filterProductFl'");
        target.filterProductFl = finder.castView(view, R.id.filter_product_fl, "field 'filterProductFl'");
        view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
        target.emptyView = finder.castView(view, R.id.empty_view, "field 'emptyView'");
        view = finder.findRequiredView(source, R.id.fullscreenloader, "field 'fullscreenloader'");
        target.fullscreenloader = finder.castView(view, R.id.fullscreenloader, "field 'fullscreenloader'");
        view = finder.findRequiredView(source, R.id.empty_state_message, "field 'emptyStateMessage'");
        target.emptyStateMessage = finder.castView(view, R.id.empty_state_message, "field 'emptyStateMessage'");
        view = finder.findRequiredView(source, R.id.empty_image, "field 'emptyImage'");
        target.emptyImage = finder.castView(view, R.id.empty_image, "field 'emptyImage'");
    }

    /**
     * Clearing every bound field lets the fragment drop its references to a destroyed view
     * hierarchy; any code that runs afterwards sees null views.
     */
    @Override
    public void unbind(T target) {
        target.recyclerViewProducts = null;
        target.pageCounterTv = null;
        target.filterProductButton = null;
        target.filterCircle = null;
        target.filterCountValue = null;
        target.filterCountRl = null;
        target.filterProductFl = null;
        target.emptyView = null;
        target.fullscreenloader = null;
        target.emptyStateMessage = null;
        target.emptyImage = null;
    }
}
