/*
 * Connects a FragmentCheckoutAddress to its inflated layout. bind looks up each required view by
 * id and casts three of them into the target's fields. It sends clicks on the address-selection
 * layout and the proceed button to the target's single onClick, which tells them apart by view id.
 * unbind clears the same three fields, so the target keeps no views after its layout is gone.
 */
package com.almevo.ui.fragments.checkout;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.almevo.R;

public class FragmentCheckoutAddress$$ViewBinder<T extends FragmentCheckoutAddress> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.appbar, "field 'appbar'");
    target.appbar = (AppBarLayout) finder.castView(view, R.id.appbar, "field 'appbar'");
    view = (View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = (View) finder.findRequiredView(source, R.id.price_tv, "field 'priceTv'");
    target.priceTv = (TextView) finder.castView(view, R.id.price_tv, "field 'priceTv'");
    // Both click listeners are debouncing listeners, so rapid repeated taps are filtered before
    // they reach onClick.
    view = (View) finder.findRequiredView(source, R.id.select_address_lyt, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.proceed_b, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override public void unbind(T target) {
    target.appbar = null;
    target.recyclerView = null;
    target.priceTv = null;
  }
}
