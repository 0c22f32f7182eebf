/*
 * Wires the walkthrough screen's views into the activity: bind finds each view by id through the
 * Finder, casts it into its field and attaches debouncing click listeners. The story, product and
 * shop buttons and the menu forward to onClick(View), while the parent layout has no field and
 * forwards to the no-argument onClick(). unbind clears the six fields but leaves the listeners set
 * on the views.
 */
package com.almevo.ui.activites.profile;

import android.view.View;

import com.almevo.R;

public class ActivityProfileWalkThrough$$ViewBinder<T extends com.almevo.ui.activites.profile.ActivityProfileWalkThrough> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the layout; the description only names
    // the field or method for that error.
    view = finder.findRequiredView(source, R.id.tv_access, "field 'tvAccess'");
    target.tvAccess = finder.castView(view, R.id.tv_access, "field 'tvAccess'");
    view = finder.findRequiredView(source, R.id.button_add_story, "field 'buttonAddStory' and method 'onClick'");
    target.buttonAddStory = finder.castView(view, R.id.button_add_story, "field 'buttonAddStory'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.button_add_product, "field 'buttonAddProduct' and method 'onClick'");
    target.buttonAddProduct = finder.castView(view, R.id.button_add_product, "field 'buttonAddProduct'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.button_edit_shop, "field 'buttonEditShop' and method 'onClick'");
    target.buttonEditShop = finder.castView(view, R.id.button_edit_shop, "field 'buttonEditShop'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.menu_labels_right, "field 'menuLabelsRight' and method 'onClick'");
    target.menuLabelsRight = finder.castView(view, R.id.menu_labels_right, "field 'menuLabelsRight'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    // The coupon button is bound as a field only, so its taps never reach onClick.
    view = finder.findRequiredView(source, R.id.button_add_coupon, "field 'buttonAddCoupon'");
    target.buttonAddCoupon = finder.castView(view, R.id.button_add_coupon, "field 'buttonAddCoupon'");
    // lyt_parent is looked up only to attach a listener; no field holds it, so unbind has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.lyt_parent, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        // This listener calls the no-argument overload, not onClick(View).
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvAccess = null;
    target.buttonAddStory = null;
    target.buttonAddProduct = null;
    target.buttonEditShop = null;
    target.menuLabelsRight = null;
    target.buttonAddCoupon = null;
  }
}
