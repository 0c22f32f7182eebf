/*
 * Connects an ActivityFullFillMentHow to its views. bind looks up four required views by id, casts
 * each to the declared field type and assigns it. It also attaches a debounced click listener to
 * the okey_got_it view that calls the activity's onClick. unbind nulls the same four fields so the
 * activity stops holding them.
 */
package com.almevo.ui.activites.order_full_fillment_info;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.almevo.R;
import com.almevo.ui.custom_views.ButtonLoadingIndicator;

public class ActivityFullFillMentHow$$ViewBinder<T extends ActivityFullFillMentHow> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back_button, "field 'backButton'");
    target.backButton = finder.castView(view, R.id.back_button, "field 'backButton'");
    view = finder.findRequiredView(source, R.id.text_heade_title, "field 'textHeadeTitle'");
    target.textHeadeTitle = finder.castView(view, R.id.text_heade_title, "field 'textHeadeTitle'");
    view = finder.findRequiredView(source, R.id.recy_steps, "field 'recySteps'");
    target.recySteps = finder.castView(view, R.id.recy_steps, "field 'recySteps'");
    view = finder.findRequiredView(source, R.id.okey_got_it, "field 'okeyGotIt' and method 'onClick'");
    target.okeyGotIt = finder.castView(view, R.id.okey_got_it, "field 'okeyGotIt'");
    // The listener goes on the view found just above; because view is reused for every lookup,
    // this must happen before any later findRequiredView.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.backButton = null;
    target.textHeadeTitle = null;
    target.recySteps = null;
    target.okeyGotIt = null;
  }
}
