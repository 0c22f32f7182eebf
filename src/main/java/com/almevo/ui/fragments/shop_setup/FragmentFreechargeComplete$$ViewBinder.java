/*
 * Connects FragmentFreechargeComplete's view fields to views looked up by id, and routes clicks
 * back to the fragment. bind finds each required view and casts it into the matching field. For
 * the four tappable views it also attaches a debouncing click listener. unbind clears the same
 * seven fields so the fragment stops referencing the views.
 */
package com.almevo.ui.fragments.shop_setup;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.almevo.R;

public class FragmentFreechargeComplete$$ViewBinder<T extends FragmentFreechargeComplete> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup carries a description naming the field and method, so a missing or wrongly typed
   * view fails with an error that points at it. The listeners capture target, so they always call
   * the fragment instance passed to this bind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_learn_more, "field 'tvLearnMore' and method 'onClick'");
    target.tvLearnMore = finder.castView(view, R.id.tv_learn_more, "field 'tvLearnMore'");
    // DebouncingOnClickListener ignores further clicks until it re-enables itself, so rapid double
    // taps do not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lyt_upgrade_limit, "field 'lytUpgradeLimit' and method 'onClick'");
    target.lytUpgradeLimit = finder.castView(view, R.id.lyt_upgrade_limit, "field 'lytUpgradeLimit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.button_proceed, "field 'buttonProceed' and method 'onClick'");
    target.buttonProceed = finder.castView(view, R.id.button_proceed, "field 'buttonProceed'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // Unlike the other three, the proceed button calls the no-argument onClick, which matches
        // the fragment's separate @OnClick handler for it.
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.button_do_later, "field 'buttonDoLater' and method 'onClick'");
    target.buttonDoLater = finder.castView(view, R.id.button_do_later, "field 'buttonDoLater'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The last three views are display-only, so they get a field but no listener.
    view = finder.findRequiredView(source, R.id.tv_message, "field 'tvMessage'");
    target.tvMessage = finder.castView(view, R.id.tv_message, "field 'tvMessage'");
    view = finder.findRequiredView(source, R.id.tv_message1, "field 'tvMessage1'");
    target.tvMessage1 = finder.castView(view, R.id.tv_message1, "field 'tvMessage1'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
  }

  /**
   * Must mirror bind: every field set there is nulled here. A field added to bind but not here
   * would keep its view referenced after the fragment's view is gone.
   */
  @Override public void unbind(T target) {
    target.tvLearnMore = null;
    target.lytUpgradeLimit = null;
    target.buttonProceed = null;
    target.buttonDoLater = null;
    target.tvMessage = null;
    target.tvMessage1 = null;
    target.tvTitle = null;
  }
}
