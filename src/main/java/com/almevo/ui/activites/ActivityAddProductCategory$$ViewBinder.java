/*
 * Wires the views of ActivityAddProductCategory to its fields and its click handler through
 * ButterKnife's ViewBinder interface. bind looks up each required view in source, casts it to the
 * field's type and assigns it. It also attaches debounced click listeners to the back and done
 * buttons, and both forward to target.onClick, which switches on the view id. unbind nulls every
 * field that bind set, so the activity no longer holds the views.
 */
package com.almevo.ui.activites;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.almevo.R;

public class ActivityAddProductCategory$$ViewBinder<T extends ActivityAddProductCategory> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails when the id is absent from the layout, and the quoted text
   * names the field (and method) in the error. A layout missing any of these ids therefore breaks
   * binding.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.line_horizontal, "field 'lineHorizontal'");
    target.lineHorizontal = finder.castView(view, R.id.line_horizontal, "field 'lineHorizontal'");
    view = finder.findRequiredView(source, R.id.recyclerView_category, "field 'recyclerViewCategory'");
    target.recyclerViewCategory = finder.castView(view, R.id.recyclerView_category, "field 'recyclerViewCategory'");
    view = finder.findRequiredView(source, R.id.recyclerView_sub_category, "field 'recyclerViewSubCategory'");
    target.recyclerViewSubCategory = finder.castView(view, R.id.recyclerView_sub_category, "field 'recyclerViewSubCategory'");
    view = finder.findRequiredView(source, R.id.container_category_list, "field 'containerCategoryList'");
    target.containerCategoryList = finder.castView(view, R.id.container_category_list, "field 'containerCategoryList'");
    view = finder.findRequiredView(source, R.id.tv_hint_select_cat, "field 'tvHintSelectCat'");
    target.tvHintSelectCat = finder.castView(view, R.id.tv_hint_select_cat, "field 'tvHintSelectCat'");
    view = finder.findRequiredView(source, R.id.container_list_and_blank_msg, "field 'containerListAndBlankMsg'");
    target.containerListAndBlankMsg = finder.castView(view, R.id.container_list_and_blank_msg, "field 'containerListAndBlankMsg'");
    view = finder.findRequiredView(source, R.id.back_button, "field 'backButton' and method 'onClick'");
    target.backButton = finder.castView(view, R.id.back_button, "field 'backButton'");
    // DebouncingOnClickListener collapses rapid repeated taps into one, so a double tap on back
    // does not call onClick twice. Both listeners pass the tapped view so that onClick can tell
    // the buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.text_heade_title, "field 'textHeadeTitle'");
    target.textHeadeTitle = finder.castView(view, R.id.text_heade_title, "field 'textHeadeTitle'");
    view = finder.findRequiredView(source, R.id.top_done_button, "field 'topDoneButton' and method 'onClick'");
    target.topDoneButton = finder.castView(view, R.id.top_done_button, "field 'topDoneButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.top_image, "field 'topImage'");
    target.topImage = finder.castView(view, R.id.top_image, "field 'topImage'");
  }

  /**
   * Clears the same ten fields that bind assigned, so a field added to bind must also be nulled
   * here.
   */
  @Override public void unbind(T target) {
    target.lineHorizontal = null;
    target.recyclerViewCategory = null;
    target.recyclerViewSubCategory = null;
    target.containerCategoryList = null;
    target.tvHintSelectCat = null;
    target.containerListAndBlankMsg = null;
    target.backButton = null;
    target.textHeadeTitle = null;
    target.topDoneButton = null;
    target.topImage = null;
  }
}
