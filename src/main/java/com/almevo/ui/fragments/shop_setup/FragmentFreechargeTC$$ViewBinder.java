/*
 * Looks up each of the terms fragment's seven views by id and fails if any is missing. It stores
 * each view in its field and gives four of them a debouncing click listener: the accept row, the
 * proceed button, the buyer-protection text and the terms text. All four listeners forward to the
 * fragment's single onClick. Unbinding nulls all seven fields.
 */
package com.almevo.ui.fragments.shop_setup;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.almevo.R;

public class FragmentFreechargeTC$$ViewBinder<T extends FragmentFreechargeTC> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.firstMsg = finder.castView((View) finder.findRequiredView(source, R.id.firstMsg, "field 'firstMsg'"), R.id.firstMsg, "field 'firstMsg'");
    target.acceptImage = finder.castView((View) finder.findRequiredView(source, R.id.accept_image, "field 'acceptImage'"), R.id.accept_image, "field 'acceptImage'");
    View view;
    // The lookup message names both the field and the method, so a missing view reports which
    // binding needed it.
    view = (View) finder.findRequiredView(source, R.id.acceptLayout, "field 'acceptLayout' and method 'onClick'");
    target.acceptLayout = finder.castView(view, R.id.acceptLayout, "field 'acceptLayout'");
    // DebouncingOnClickListener ignores clicks that arrive while an earlier click is still being
    // handled, so a double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.button_proceed, "field 'buttonProceed' and method 'onClick'");
    target.buttonProceed = finder.castView(view, R.id.button_proceed, "field 'buttonProceed'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.buyer_linl_tv, "field 'buyerLinlTv' and method 'onClick'");
    target.buyerLinlTv = finder.castView(view, R.id.buyer_linl_tv, "field 'buyerLinlTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.supportText = finder.castView((View) finder.findRequiredView(source, R.id.supportText, "field 'supportText'"), R.id.supportText, "field 'supportText'");
    view = (View) finder.findRequiredView(source, R.id.terms_tv, "field 'termsTv' and method 'onClick'");
    target.termsTv = finder.castView(view, R.id.terms_tv, "field 'termsTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only fields are cleared here; the listeners set in bind stay on their views and still
    // reference target.
    target.firstMsg = null;
    target.acceptImage = null;
    target.acceptLayout = null;
    target.buttonProceed = null;
    target.buyerLinlTv = null;
    target.supportText = null;
    target.termsTv = null;
  }
}
