/*
 * Fills the view fields of an ActivityPostProductDataManagement, or a subclass, from its inflated
 * layout, and clears them again. bind takes every field through the same two steps: a
 * required-view lookup by resource id, then a cast to the field's declared type. unbind sets the
 * same nineteen fields back to null. bind therefore needs the layout already present in source,
 * and the target's fields must not be private, since this class assigns them directly.
 */
package com.almevo.post.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almevo.R;
import com.almevo.ui.custom_views.ButtonLoadingIndicator;

public class ActivityPostProductDataManagement$$ViewBinder<T extends ActivityPostProductDataManagement> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup carries a description such as "field 'closeButton'". ButterKnife's
   * findRequiredView uses it in the exception it throws when the id is absent from source. A
   * layout missing any of these ids therefore fails here at bind time, not later through a null
   * field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView turns the found View into the field's type, ImageButton here. If the view with this
    // id has an incompatible class, ButterKnife reports the failed cast using the same
    // description.
    view = finder.findRequiredView(source, R.id.close_button, "field 'closeButton'");
    target.closeButton = finder.castView(view, R.id.close_button, "field 'closeButton'");
    view = finder.findRequiredView(source, R.id.search_button, "field 'searchButton'");
    target.searchButton = finder.castView(view, R.id.search_button, "field 'searchButton'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'title_Tv'");
    target.title_Tv = finder.castView(view, R.id.title_tv, "field 'title_Tv'");
    view = finder.findRequiredView(source, R.id.search_bar, "field 'searchBar'");
    target.searchBar = finder.castView(view, R.id.search_bar, "field 'searchBar'");
    view = finder.findRequiredView(source, R.id.text_messages, "field 'textMessages'");
    target.textMessages = finder.castView(view, R.id.text_messages, "field 'textMessages'");
    view = finder.findRequiredView(source, R.id.proceed_interests, "field 'proceedInterests'");
    target.proceedInterests = finder.castView(view, R.id.proceed_interests, "field 'proceedInterests'");
    view = finder.findRequiredView(source, R.id.bottom_layout, "field 'bottomLayout'");
    target.bottomLayout = finder.castView(view, R.id.bottom_layout, "field 'bottomLayout'");
    // lyt_empty is declared as a plain View in the activity, so it is assigned without castView.
    // container_title_dropdown_text, container_tool_tip_layout and loading_indicator below follow
    // the same pattern.
    view = finder.findRequiredView(source, R.id.lyt_empty, "field 'lyt_empty'");
    target.lyt_empty = view;
    view = finder.findRequiredView(source, R.id.tv_selected_category, "field 'tv_selected_category'");
    target.tv_selected_category = finder.castView(view, R.id.tv_selected_category, "field 'tv_selected_category'");
    view = finder.findRequiredView(source, R.id.container_title_dropdown_text, "field 'container_title_dropdown_text'");
    target.container_title_dropdown_text = view;
    view = finder.findRequiredView(source, R.id.tv_okey_education_dialog, "field 'tvOkeyEducationDialog'");
    target.tvOkeyEducationDialog = finder.castView(view, R.id.tv_okey_education_dialog, "field 'tvOkeyEducationDialog'");
    view = finder.findRequiredView(source, R.id.container_education_screen, "field 'containerEducationScreen'");
    target.containerEducationScreen = finder.castView(view, R.id.container_education_screen, "field 'containerEducationScreen'");
    view = finder.findRequiredView(source, R.id.container_category_recycler_view, "field 'containerCategoryRecyclerView'");
    target.containerCategoryRecyclerView = finder.castView(view, R.id.container_category_recycler_view, "field 'containerCategoryRecyclerView'");
    view = finder.findRequiredView(source, R.id.recy_catageories, "field 'recyCatageories'");
    target.recyCatageories = finder.castView(view, R.id.recy_catageories, "field 'recyCatageories'");
    view = finder.findRequiredView(source, R.id.container_tool_tip_layout, "field 'container_tool_tip_layout'");
    target.container_tool_tip_layout = view;
    view = finder.findRequiredView(source, R.id.iv_down, "field 'iv_down'");
    target.iv_down = finder.castView(view, R.id.iv_down, "field 'iv_down'");
    view = finder.findRequiredView(source, R.id.selected_products_recycler_view, "field 'selected_products_recycler_view'");
    target.selected_products_recycler_view = finder.castView(view, R.id.selected_products_recycler_view, "field 'selected_products_recycler_view'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.loading_indicator, "field 'loading_indicator'");
    target.loading_indicator = view;
  }

  /**
   * Drops every reference taken in bind so the target no longer holds its views. Activity code
   * that touches these fields after this point gets null, so it must run only once the views are
   * no longer used.
   */
  @Override public void unbind(T target) {
    target.closeButton = null;
    target.searchButton = null;
    target.title_Tv = null;
    target.searchBar = null;
    target.textMessages = null;
    target.proceedInterests = null;
    target.bottomLayout = null;
    target.lyt_empty = null;
    target.tv_selected_category = null;
    target.container_title_dropdown_text = null;
    target.tvOkeyEducationDialog = null;
    target.containerEducationScreen = null;
    target.containerCategoryRecyclerView = null;
    target.recyCatageories = null;
    target.container_tool_tip_layout = null;
    target.iv_down = null;
    target.selected_products_recycler_view = null;
    target.recyclerView = null;
    target.loading_indicator = null;
  }
}
