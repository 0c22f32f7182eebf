/*
 * Connects FragmentSingIn to its inflated layout. bind looks up the phone input, its wrapping
 * layout, the privacy text and the get-started button by id, and casts each into the target's
 * field. Button taps go through a debounced listener to target.onClick. unbind nulls those four
 * fields.
 */
package com.almevo.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.almevo.R;

public class FragmentSingIn$$ViewBinder<T extends com.almevo.ui.fragments.FragmentSingIn> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.input_phone, "field 'inputPhone'");
    target.inputPhone = finder.castView(view, R.id.input_phone, "field 'inputPhone'");
    view = finder.findRequiredView(source, R.id.input_layout_phone, "field 'inputLayoutPhone'");
    target.inputLayoutPhone = finder.castView(view, R.id.input_layout_phone, "field 'inputLayoutPhone'");
    view = finder.findRequiredView(source, R.id.text_number_private, "field 'textNumberPrivate'");
    target.textNumberPrivate = finder.castView(view, R.id.text_number_private, "field 'textNumberPrivate'");
    view = finder.findRequiredView(source, R.id.btn_get_started, "field 'btnGetStarted' and method 'onClick'");
    target.btnGetStarted = finder.castView(view, R.id.btn_get_started, "field 'btnGetStarted'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  /**
   * FragmentSingIn calls this through ButterKnife.unbind in onDestroyView, so its view fields stay
   * null from then until the next bind.
   */
  @Override public void unbind(T target) {
    target.inputPhone = null;
    target.inputLayoutPhone = null;
    target.textNumberPrivate = null;
    target.btnGetStarted = null;
  }
}
