/*
 * Connects the three onboarding views of FragmentAddProductOnboarding to their layout ids and
 * clears them again. bind looks up each id in the source, casts the view and stores it on the
 * target. unbind nulls the same fields.
 */
package com.almevo.ui.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almevo.R;

public class FragmentAddProductOnboarding$$ViewBinder<T extends FragmentAddProductOnboarding> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is absent, so the layout
    // must hold all three ids.
    view = finder.findRequiredView(source, R.id.seller_image, "field 'sellerImage'");
    target.sellerImage = finder.castView(view, R.id.seller_image, "field 'sellerImage'");
    view = finder.findRequiredView(source, R.id.shop_name, "field 'shopName'");
    target.shopName = finder.castView(view, R.id.shop_name, "field 'shopName'");
    view = finder.findRequiredView(source, R.id.onboarding_desc, "field 'onboardingDesc'");
    target.onboardingDesc = finder.castView(view, R.id.onboarding_desc, "field 'onboardingDesc'");
  }

  @Override public void unbind(T target) {
    target.sellerImage = null;
    target.shopName = null;
    target.onboardingDesc = null;
  }
}
