/*
 * Wires the stories screen's layout views into the activity's fields: bind looks each view up by
 * id through the Finder, casts it to the field's type and stores it, and gives the title and the
 * list a debouncing click listener that forwards to the activity's onClick(View). unbind clears
 * the same eight fields so the activity no longer points at the views.
 */
package com.almevo.ui.activites.profile;

import android.view.View;

import com.almevo.R;

public class ActivityProfileStories$$ViewBinder<T extends com.almevo.ui.activites.profile.ActivityProfileStories> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent from the layout; the description string only
    // names the field and method in that error.
    view = finder.findRequiredView(source, R.id.message_title, "field 'messageTitle' and method 'onClick'");
    target.messageTitle = finder.castView(view, R.id.message_title, "field 'messageTitle'");
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so rapid taps reach onClick once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView' and method 'onClick'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    // The remaining views are bound as fields only, with no listener.
    view = finder.findRequiredView(source, R.id.loadmore_lyt, "field 'loadmoreLyt'");
    target.loadmoreLyt = finder.castView(view, R.id.loadmore_lyt, "field 'loadmoreLyt'");
    view = finder.findRequiredView(source, R.id.empty_image, "field 'emptyImage'");
    target.emptyImage = finder.castView(view, R.id.empty_image, "field 'emptyImage'");
    view = finder.findRequiredView(source, R.id.empty_tv, "field 'emptyTv'");
    target.emptyTv = finder.castView(view, R.id.empty_tv, "field 'emptyTv'");
    view = finder.findRequiredView(source, R.id.lyt_empty, "field 'lytEmpty'");
    target.lytEmpty = finder.castView(view, R.id.lyt_empty, "field 'lytEmpty'");
    view = finder.findRequiredView(source, R.id.message_sub_title, "field 'messageSubTitle'");
    target.messageSubTitle = finder.castView(view, R.id.message_sub_title, "field 'messageSubTitle'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
  }

  /**
   * Only the fields are nulled; the listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.messageTitle = null;
    target.recyclerView = null;
    target.loadmoreLyt = null;
    target.emptyImage = null;
    target.emptyTv = null;
    target.lytEmpty = null;
    target.messageSubTitle = null;
    target.progressBar = null;
  }
}
