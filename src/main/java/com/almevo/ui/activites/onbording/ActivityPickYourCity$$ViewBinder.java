/*
 * Connects the pick-city screen's views to the fields of an ActivityPickYourCity and sends their
 * clicks to its one click handler. bind looks up each required view by id inside source, casts it
 * to the field's type and assigns it on the target. Five of those views (back, city picker,
 * proceed, man, women) also get a debouncing click listener that calls target.onClick, which then
 * branches on the view id. unbind sets all twelve fields back to null so the target stops holding
 * view references.
 */
package com.almevo.ui.activites.onbording;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.almevo.R;
import com.almevo.ui.custom_views.ButtonLoadingIndicator;

/**
 * The type parameter lets any subclass of ActivityPickYourCity reuse this binding; the fields are
 * assigned directly, so they cannot be private in the activity.
 */
public class ActivityPickYourCity$$ViewBinder<T extends ActivityPickYourCity> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted descriptions name the field and handler in the error that ButterKnife raises when a
   * required view is missing from source or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The same local view is reused so the looked-up view can be both cast into the field and
    // given the click listener.
    view = (View) finder.findRequiredView(source, R.id.button_back, "field 'buttonBack' and method 'onClick'");
    target.buttonBack = (ImageButton) finder.castView(view, R.id.button_back, "field 'buttonBack'");
    // DebouncingOnClickListener drops rapid repeated clicks, so a double tap on proceed does not
    // reach onClick twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lytFlToolbarContainer = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.lyt_fl_toolbar_container, "field 'lytFlToolbarContainer'"), R.id.lyt_fl_toolbar_container, "field 'lytFlToolbarContainer'");
    view = (View) finder.findRequiredView(source, R.id.select_city_button, "field 'selectCityButton' and method 'onClick'");
    target.selectCityButton = (LinearLayout) finder.castView(view, R.id.select_city_button, "field 'selectCityButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.btn_proceed, "field 'btnProceed' and method 'onClick'");
    target.btnProceed = (ButtonLoadingIndicator) finder.castView(view, R.id.btn_proceed, "field 'btnProceed'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.textCityName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_city_name, "field 'textCityName'"), R.id.text_city_name, "field 'textCityName'");
    view = (View) finder.findRequiredView(source, R.id.button_man, "field 'buttonMan' and method 'onClick'");
    target.buttonMan = (TextView) finder.castView(view, R.id.button_man, "field 'buttonMan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.button_women, "field 'buttonWomen' and method 'onClick'");
    target.buttonWomen = (TextView) finder.castView(view, R.id.button_women, "field 'buttonWomen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.genderLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.gender_layout, "field 'genderLayout'"), R.id.gender_layout, "field 'genderLayout'");
    target.cityLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.city_layout, "field 'cityLayout'"), R.id.city_layout, "field 'cityLayout'");
    target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    // lineView is stored as a plain View, so no cast is needed.
    target.lineView = (View) finder.findRequiredView(source, R.id.line_view, "field 'lineView'");
    target.tvMessage = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_message, "field 'tvMessage'"), R.id.tv_message, "field 'tvMessage'");
  }

  /**
   * Only the field references are cleared; the listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.buttonBack = null;
    target.lytFlToolbarContainer = null;
    target.selectCityButton = null;
    target.btnProceed = null;
    target.textCityName = null;
    target.buttonMan = null;
    target.buttonWomen = null;
    target.genderLayout = null;
    target.cityLayout = null;
    target.tvTitle = null;
    target.lineView = null;
    target.tvMessage = null;
  }
}
