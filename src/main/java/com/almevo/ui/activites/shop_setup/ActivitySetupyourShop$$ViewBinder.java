/*
 * Wires the shop-setup activity's views to its fields and click handling, the code ButterKnife
 * uses for the @Bind and @OnClick annotations on ActivitySetupyourShop. bind looks up each view by
 * id in the source and casts it into the matching target field. It also attaches a listener that
 * forwards every click to the single target.onClick, which then switches on the view id. unbind
 * clears the fields set here so the activity no longer holds its views.
 */
package com.almevo.ui.activites.shop_setup;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.almevo.R;

public class ActivitySetupyourShop$$ViewBinder<T extends ActivitySetupyourShop> implements ViewBinder<T> {
  /**
   * Every lookup is a required one, so a layout lacking any of these ids fails here rather than
   * leaving a field null. The quoted strings name the field and method for that failure's message.
   * The one local view is reused for each id that needs both a field and a listener.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back_button, "field 'backButton' and method 'onClick'");
    target.backButton = finder.castView(view, R.id.back_button, "field 'backButton'");
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a double tap cannot open the same screen twice. All seven listeners route into the same
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The percentage text and the progress bar get fields but no listener, since they are updated
    // from the profile response rather than tapped.
    target.textviewPercentage = finder.castView(finder.findRequiredView(source, R.id.textview_percentage, "field 'textviewPercentage'"), R.id.textview_percentage, "field 'textviewPercentage'");
    target.cstmProgressBar = finder.castView(finder.findRequiredView(source, R.id.cstmProgressBar, "field 'cstmProgressBar'"), R.id.cstmProgressBar, "field 'cstmProgressBar'");
    view = finder.findRequiredView(source, R.id.basic_details_layout, "field 'basicDetailsLayout' and method 'onClick'");
    target.basicDetailsLayout = finder.castView(view, R.id.basic_details_layout, "field 'basicDetailsLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.courier_delivery_layout, "field 'courierDeliveryLayout' and method 'onClick'");
    target.courierDeliveryLayout = finder.castView(view, R.id.courier_delivery_layout, "field 'courierDeliveryLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.payment_settings_layout, "field 'paymentSettingsLayout' and method 'onClick'");
    target.paymentSettingsLayout = finder.castView(view, R.id.payment_settings_layout, "field 'paymentSettingsLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.about_shop_layout, "field 'aboutShopLayout' and method 'onClick'");
    target.aboutShopLayout = finder.castView(view, R.id.about_shop_layout, "field 'aboutShopLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.button_proceed, "field 'buttonProceed' and method 'onClick'");
    target.buttonProceed = finder.castView(view, R.id.button_proceed, "field 'buttonProceed'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // button_whats_left is bound for clicks only, so it has no target field and unbind has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.button_whats_left, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls the eight fields set in bind. The click listeners stay on the views and still hold the
   * target.
   */
  @Override public void unbind(T target) {
    target.backButton = null;
    target.textviewPercentage = null;
    target.cstmProgressBar = null;
    target.basicDetailsLayout = null;
    target.courierDeliveryLayout = null;
    target.paymentSettingsLayout = null;
    target.aboutShopLayout = null;
    target.buttonProceed = null;
  }
}
