/*
 * Connects ActivityUserAddress to its layout through ButterKnife. bind finds eight required views
 * by id, casts each one and stores it on the target. It also gives the back button, the top done
 * button and the select-address layout a listener that forwards to target.onClick. unbind sets the
 * same eight fields to null. Because onClick receives the clicked view, the activity tells the
 * three click sources apart by id.
 */
package com.almevo.ui.activites.profile;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.almevo.R;

public class ActivityUserAddress$$ViewBinder<T extends ActivityUserAddress> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names both the field and the onClick method, so the error raised for
    // a missing id points at what needed it.
    view = finder.findRequiredView(source, R.id.back_button, "field 'backButton' and method 'onClick'");
    target.backButton = finder.castView(view, R.id.back_button, "field 'backButton'");
    // ButterKnife's DebouncingOnClickListener filters out rapid repeat clicks, then doClick
    // forwards the clicked view to the activity.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.text_heade_title, "field 'textHeadeTitle'");
    target.textHeadeTitle = finder.castView(view, R.id.text_heade_title, "field 'textHeadeTitle'");
    view = finder.findRequiredView(source, R.id.top_done_button, "field 'topDoneButton' and method 'onClick'");
    target.topDoneButton = finder.castView(view, R.id.top_done_button, "field 'topDoneButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.select_address_lyt, "field 'selectAddressLyt' and method 'onClick'");
    target.selectAddressLyt = finder.castView(view, R.id.select_address_lyt, "field 'selectAddressLyt'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
    // The remaining four views are only stored; they get no listener.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.custom_toolbar_inner, "field 'customToolbarInner'");
    target.customToolbarInner = finder.castView(view, R.id.custom_toolbar_inner, "field 'customToolbarInner'");
    view = finder.findRequiredView(source, R.id.custom_toolbar_header, "field 'customToolbarHeader'");
    target.customToolbarHeader = finder.castView(view, R.id.custom_toolbar_header, "field 'customToolbarHeader'");
    view = finder.findRequiredView(source, R.id.appbar, "field 'appbar'");
    target.appbar = finder.castView(view, R.id.appbar, "field 'appbar'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listeners set in bind stay attached to the
    // views.
    target.backButton = null;
    target.textHeadeTitle = null;
    target.topDoneButton = null;
    target.selectAddressLyt = null;
    target.recyclerView = null;
    target.customToolbarInner = null;
    target.customToolbarHeader = null;
    target.appbar = null;
  }
}
