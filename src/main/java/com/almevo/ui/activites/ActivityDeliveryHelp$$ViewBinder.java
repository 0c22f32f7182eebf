/*
 * Connects an ActivityDeliveryHelp instance to its layout. bind looks up eleven views in the
 * source and stores each one in the matching target field. It also sends clicks on the back button
 * and on the city label to the target's onClick. unbind later clears those same eleven fields.
 * bind must run before any code reads the fields, because they stay null until then.
 */
package com.almevo.ui.activites;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.almevo.R;

public class ActivityDeliveryHelp$$ViewBinder<T extends ActivityDeliveryHelp> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call throws when the id is absent from source, and the quoted
   * description names the field in that error. castView then casts the view to the field's
   * declared type, so a layout whose view has a different type also fails here rather than later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back_button, "field 'backButton' and method 'onClick'");
    target.backButton = finder.castView(view, R.id.back_button, "field 'backButton'");
    // The debouncing listener ignores a rapid repeat click, so a double tap does not call onClick
    // twice. Both this listener and the city listener pass the clicked view along, so onClick can
    // switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.textHeadeTitle = finder.castView(finder.findRequiredView(source, R.id.text_heade_title, "field 'textHeadeTitle'"), R.id.text_heade_title, "field 'textHeadeTitle'");
    target.topDoneButton = finder.castView(finder.findRequiredView(source, R.id.top_done_button, "field 'topDoneButton'"), R.id.top_done_button, "field 'topDoneButton'");
    target.topImage = finder.castView(finder.findRequiredView(source, R.id.top_image, "field 'topImage'"), R.id.top_image, "field 'topImage'");
    target.customToolbarInner = finder.castView(finder.findRequiredView(source, R.id.custom_toolbar_inner, "field 'customToolbarInner'"), R.id.custom_toolbar_inner, "field 'customToolbarInner'");
    target.customToolbarHeader = finder.castView(finder.findRequiredView(source, R.id.custom_toolbar_header, "field 'customToolbarHeader'"), R.id.custom_toolbar_header, "field 'customToolbarHeader'");
    target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onClick'");
    target.tvCity = finder.castView(view, R.id.tv_city, "field 'tvCity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.emptyImage = finder.castView(finder.findRequiredView(source, R.id.empty_image, "field 'emptyImage'"), R.id.empty_image, "field 'emptyImage'");
    target.emptyTv = finder.castView(finder.findRequiredView(source, R.id.empty_tv, "field 'emptyTv'"), R.id.empty_tv, "field 'emptyTv'");
    target.lytEmpty = finder.castView(finder.findRequiredView(source, R.id.lyt_empty, "field 'lytEmpty'"), R.id.lyt_empty, "field 'lytEmpty'");
  }

  /**
   * Sets every field assigned in bind back to null, so the activity no longer holds its views. Any
   * later access to these fields gives null.
   */
  @Override public void unbind(T target) {
    target.backButton = null;
    target.textHeadeTitle = null;
    target.topDoneButton = null;
    target.topImage = null;
    target.customToolbarInner = null;
    target.customToolbarHeader = null;
    target.recyclerView = null;
    target.tvCity = null;
    target.emptyImage = null;
    target.emptyTv = null;
    target.lytEmpty = null;
  }
}
