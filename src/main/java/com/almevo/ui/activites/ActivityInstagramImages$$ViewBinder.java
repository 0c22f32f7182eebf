/*
 * Wires ActivityInstagramImages to its layout: bind finds each required view in source by id,
 * casts it into the matching field of target, and gives the left header icon a debouncing click
 * listener that calls target.onClick(). unbind clears the same seven fields so the activity no
 * longer holds its views. The text passed with each lookup names the field, and the method where
 * there is one, for the error raised when a required view is missing.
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

public class ActivityInstagramImages$$ViewBinder<T extends ActivityInstagramImages> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_header_left, "field 'ivHeaderLeft' and method 'onClick'");
    target.ivHeaderLeft = finder.castView(view, R.id.iv_header_left, "field 'ivHeaderLeft'");
    // The debouncing listener ignores a second tap that arrives right after the first, so a double
    // tap on the back icon leads to one onClick().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_rlb_title, "field 'tvRlbTitle'");
    target.tvRlbTitle = finder.castView(view, R.id.tv_rlb_title, "field 'tvRlbTitle'");
    view = finder.findRequiredView(source, R.id.tv_header_right, "field 'tvHeaderRight'");
    target.tvHeaderRight = finder.castView(view, R.id.tv_header_right, "field 'tvHeaderRight'");
    view = finder.findRequiredView(source, R.id.custom_toolbar_header, "field 'customToolbarHeader'");
    target.customToolbarHeader = finder.castView(view, R.id.custom_toolbar_header, "field 'customToolbarHeader'");
    // The gallery field is bound to the recycler_fb_gallery id, so the layout must contain a view
    // with that id.
    view = finder.findRequiredView(source, R.id.recycler_fb_gallery, "field 'recyclerInstaGallery'");
    target.recyclerInstaGallery = finder.castView(view, R.id.recycler_fb_gallery, "field 'recyclerInstaGallery'");
    view = finder.findRequiredView(source, R.id.hint, "field 'hint'");
    target.hint = finder.castView(view, R.id.hint, "field 'hint'");
    // empty_layout is kept as a plain View, so no cast is needed.
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'empty_layout'");
    target.empty_layout = view;
  }

  @Override public void unbind(T target) {
    target.ivHeaderLeft = null;
    target.tvRlbTitle = null;
    target.tvHeaderRight = null;
    target.customToolbarHeader = null;
    target.recyclerInstaGallery = null;
    target.hint = null;
    target.empty_layout = null;
  }
}
