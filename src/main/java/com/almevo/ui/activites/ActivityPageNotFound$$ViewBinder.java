/*
 * Connects the seven view fields of an ActivityPageNotFound to views in its layout, and later
 * clears them. bind looks up each id in the given source through the Finder, then casts the view
 * to the field's declared type and assigns it. unbind nulls the same fields so the target no
 * longer holds its views.
 */
package com.almevo.ui.activites;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almevo.R;

public class ActivityPageNotFound$$ViewBinder<T extends ActivityPageNotFound> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws instead of returning null when an id is missing, and the quoted text
   * names the field in that error.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // One local view variable is reused for every lookup, and castView infers the cast type from
    // the field it is assigned to.
    view = finder.findRequiredView(source, R.id.message_title, "field 'messageTitle'");
    target.messageTitle = finder.castView(view, R.id.message_title, "field 'messageTitle'");
    view = finder.findRequiredView(source, R.id.message_sub_title, "field 'messageSubTitle'");
    target.messageSubTitle = finder.castView(view, R.id.message_sub_title, "field 'messageSubTitle'");
    view = finder.findRequiredView(source, R.id.button_search, "field 'buttonSearch'");
    target.buttonSearch = finder.castView(view, R.id.button_search, "field 'buttonSearch'");
    view = finder.findRequiredView(source, R.id.save_button, "field 'saveButton'");
    target.saveButton = finder.castView(view, R.id.save_button, "field 'saveButton'");
    view = finder.findRequiredView(source, R.id.empty_image, "field 'emptyImage'");
    target.emptyImage = finder.castView(view, R.id.empty_image, "field 'emptyImage'");
    view = finder.findRequiredView(source, R.id.empty_tv, "field 'emptyTv'");
    target.emptyTv = finder.castView(view, R.id.empty_tv, "field 'emptyTv'");
    view = finder.findRequiredView(source, R.id.lyt_empty, "field 'lytEmpty'");
    target.lytEmpty = finder.castView(view, R.id.lyt_empty, "field 'lytEmpty'");
  }

  /**
   * Only the target's references are dropped; the views themselves are left untouched.
   */
  @Override public void unbind(T target) {
    target.messageTitle = null;
    target.messageSubTitle = null;
    target.buttonSearch = null;
    target.saveButton = null;
    target.emptyImage = null;
    target.emptyTv = null;
    target.lytEmpty = null;
  }
}
