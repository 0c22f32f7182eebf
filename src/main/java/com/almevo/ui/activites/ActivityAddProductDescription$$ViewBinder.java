/*
 * Connects the views of ActivityAddProductDescription to its fields through ButterKnife's
 * ViewBinder interface. bind finds and assigns each required view. The header's left image and
 * right text both get debounced click listeners that call target.onClick, which tells them apart
 * by id. unbind nulls every field that bind assigned.
 */
package com.almevo.ui.activites;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.almevo.R;
import com.almevo.ui.custom_views.simplelinkabletext.LinkableEditText;
import com.almevo.ui.custom_views.simplelinkabletext.LinkableTextView;

public class ActivityAddProductDescription$$ViewBinder<T extends ActivityAddProductDescription> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails if the id is missing from the layout; the message names the field and, for
    // clickable views, the onClick method.
    view = finder.findRequiredView(source, R.id.iv_header_left, "field 'ivHeaderLeft' and method 'onClick'");
    target.ivHeaderLeft = finder.castView(view, R.id.iv_header_left, "field 'ivHeaderLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_rlb_title, "field 'tvRlbTitle'");
    target.tvRlbTitle = finder.castView(view, R.id.tv_rlb_title, "field 'tvRlbTitle'");
    view = finder.findRequiredView(source, R.id.tv_header_right, "field 'tvHeaderRight' and method 'onClick'");
    target.tvHeaderRight = finder.castView(view, R.id.tv_header_right, "field 'tvHeaderRight'");
    // Debouncing drops rapid repeat taps, so a double tap on the right header cannot set the
    // result and finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.custom_toolbar_header, "field 'customToolbarHeader'");
    target.customToolbarHeader = finder.castView(view, R.id.custom_toolbar_header, "field 'customToolbarHeader'");
    view = finder.findRequiredView(source, R.id.line_horizontal, "field 'lineHorizontal'");
    target.lineHorizontal = finder.castView(view, R.id.line_horizontal, "field 'lineHorizontal'");
    view = finder.findRequiredView(source, R.id.edt_description, "field 'edt_description'");
    target.edt_description = finder.castView(view, R.id.edt_description, "field 'edt_description'");
    view = finder.findRequiredView(source, R.id.intro_lyt, "field 'intro_lyt'");
    // intro_lyt is declared as a plain View, so it is assigned without a cast.
    target.intro_lyt = view;
    view = finder.findRequiredView(source, R.id.tv_tag_info, "field 'tv_tag_info'");
    target.tv_tag_info = finder.castView(view, R.id.tv_tag_info, "field 'tv_tag_info'");
  }

  /**
   * Must list the same eight fields as bind; a field left out keeps its view reachable from the
   * activity.
   */
  @Override public void unbind(T target) {
    target.ivHeaderLeft = null;
    target.tvRlbTitle = null;
    target.tvHeaderRight = null;
    target.customToolbarHeader = null;
    target.lineHorizontal = null;
    target.edt_description = null;
    target.intro_lyt = null;
    target.tv_tag_info = null;
  }
}
