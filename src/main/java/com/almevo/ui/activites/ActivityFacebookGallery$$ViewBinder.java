/*
 * Connects the gallery activity's layout views to its fields and clears them again. bind looks up
 * each required view in source by id, casts it to the field's type and stores it on target. The
 * left header icon and the right header text also get a debounced click listener that forwards to
 * target.onClick. unbind nulls the same seven fields, so the activity no longer holds view
 * references after teardown.
 */
package com.almevo.ui.activites;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.almevo.R;

public class ActivityFacebookGallery$$ViewBinder<T extends ActivityFacebookGallery> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method; ButterKnife puts it in the error it
    // raises when this id is not in the layout.
    view = finder.findRequiredView(source, R.id.iv_header_left, "field 'ivHeaderLeft' and method 'onClick'");
    target.ivHeaderLeft = finder.castView(view, R.id.iv_header_left, "field 'ivHeaderLeft'");
    // DebouncingOnClickListener ignores clicks until it re-enables itself on the main thread, so a
    // burst of taps reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    target.tvRlbTitle = finder.castView(finder.findRequiredView(source, R.id.tv_rlb_title, "field 'tvRlbTitle'"), R.id.tv_rlb_title, "field 'tvRlbTitle'");
    view = finder.findRequiredView(source, R.id.tv_header_right, "field 'tvHeaderRight' and method 'onClick'");
    target.tvHeaderRight = finder.castView(view, R.id.tv_header_right, "field 'tvHeaderRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    target.customToolbarHeader = finder.castView(finder.findRequiredView(source, R.id.custom_toolbar_header, "field 'customToolbarHeader'"), R.id.custom_toolbar_header, "field 'customToolbarHeader'");
    target.recyclerFbGallery = finder.castView(finder.findRequiredView(source, R.id.recycler_fb_gallery, "field 'recyclerFbGallery'"), R.id.recycler_fb_gallery, "field 'recyclerFbGallery'");
    // empty_layout is declared as a plain View, so the found view is stored without a typed cast.
    target.empty_layout = (android.view.View) finder.findRequiredView(source, R.id.empty_layout, "field 'empty_layout'");
    target.hint = finder.castView(finder.findRequiredView(source, R.id.hint, "field 'hint'"), R.id.hint, "field 'hint'");
  }

  @Override public void unbind(T target) {
    target.ivHeaderLeft = null;
    target.tvRlbTitle = null;
    target.tvHeaderRight = null;
    target.customToolbarHeader = null;
    target.recyclerFbGallery = null;
    target.empty_layout = null;
    target.hint = null;
  }
}
