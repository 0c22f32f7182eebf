/*
 * Connects the collection screen's fifteen view fields to the views in a layout and clears them
 * again. bind() looks up each id in the source, casts it to the field's type and stores it on the
 * target, and gives three of those views click listeners that forward to the target's onClick
 * handlers. unbind() sets the same fifteen fields back to null, so the target no longer holds
 * those views.
 */
package com.almevo.ui.activites.profile;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.github.clans.fab.FloatingActionButton;
import com.almevo.R;
import com.almevo.ui.custom_views.RotatingDotView;

/**
 * The type parameter lets the same binder fill any subclass of ActivityCollectionProducts, since
 * it only writes fields declared there.
 */
public class ActivityCollectionProducts$$ViewBinder<T extends ActivityCollectionProducts> implements ButterKnife.ViewBinder<T> {
  /**
   * For each view, findRequiredView throws if the id is missing from source, and castView throws
   * if the view is not of the field's type. The quoted description is the text those exceptions
   * report.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.message_title, "field 'messageTitle'");
    target.messageTitle = (TextView) finder.castView(view, R.id.message_title, "field 'messageTitle'");
    view = (View) finder.findRequiredView(source, R.id.message_sub_title, "field 'messageSubTitle'");
    target.messageSubTitle = (TextView) finder.castView(view, R.id.message_sub_title, "field 'messageSubTitle'");
    view = (View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = (View) finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = (RotatingDotView) finder.castView(view, R.id.progressBar, "field 'progressBar'");
    view = (View) finder.findRequiredView(source, R.id.loadmore_lyt, "field 'loadmoreLyt'");
    target.loadmoreLyt = (LinearLayout) finder.castView(view, R.id.loadmore_lyt, "field 'loadmoreLyt'");
    view = (View) finder.findRequiredView(source, R.id.empty_image, "field 'emptyImage'");
    target.emptyImage = (ImageView) finder.castView(view, R.id.empty_image, "field 'emptyImage'");
    view = (View) finder.findRequiredView(source, R.id.empty_tv, "field 'emptyTv'");
    target.emptyTv = (TextView) finder.castView(view, R.id.empty_tv, "field 'emptyTv'");
    view = (View) finder.findRequiredView(source, R.id.lyt_empty, "field 'lytEmpty'");
    target.lytEmpty = (LinearLayout) finder.castView(view, R.id.lyt_empty, "field 'lytEmpty'");
    view = (View) finder.findRequiredView(source, R.id.text_messages, "field 'textMessages'");
    target.textMessages = (TextView) finder.castView(view, R.id.text_messages, "field 'textMessages'");
    // The local view is reused: the listener below is attached before the variable is reassigned
    // for the next id, so this order must be kept.
    view = (View) finder.findRequiredView(source, R.id.remove_button, "field 'removeButton' and method 'onClick'");
    target.removeButton = (TextView) finder.castView(view, R.id.remove_button, "field 'removeButton'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap on remove produces one
    // onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.onClick(clicked);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.bottom_layout, "field 'bottomLayout'");
    target.bottomLayout = (LinearLayout) finder.castView(view, R.id.bottom_layout, "field 'bottomLayout'");
    // The add button shares the same onClick(View) as the remove button, and the target tells them
    // apart by view id.
    view = (View) finder.findRequiredView(source, R.id.button_add_products, "field 'buttonAddProducts' and method 'onClick'");
    target.buttonAddProducts = (FloatingActionButton) finder.castView(view, R.id.button_add_products, "field 'buttonAddProducts'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.onClick(clicked);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.button_search, "field 'buttonSearch'");
    target.buttonSearch = (ImageButton) finder.castView(view, R.id.button_search, "field 'buttonSearch'");
    view = (View) finder.findRequiredView(source, R.id.save_button, "field 'saveButton'");
    target.saveButton = (TextView) finder.castView(view, R.id.save_button, "field 'saveButton'");
    view = (View) finder.findRequiredView(source, R.id.button_share, "field 'button_share' and method 'onClick'");
    target.button_share = (ImageButton) finder.castView(view, R.id.button_share, "field 'button_share'");
    // The share button is routed to the separate no-argument onClick(), not the id-switching one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.onClick();
      }
    });
  }

  /**
   * Each field set in bind is nulled here, so no view references are left on the target.
   */
  @Override public void unbind(T target) {
    target.messageTitle = null;
    target.messageSubTitle = null;
    target.recyclerView = null;
    target.progressBar = null;
    target.loadmoreLyt = null;
    target.emptyImage = null;
    target.emptyTv = null;
    target.lytEmpty = null;
    target.textMessages = null;
    target.removeButton = null;
    target.bottomLayout = null;
    target.buttonAddProducts = null;
    target.buttonSearch = null;
    target.saveButton = null;
    target.button_share = null;
  }
}
