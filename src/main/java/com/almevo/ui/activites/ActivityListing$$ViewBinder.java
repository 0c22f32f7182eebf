/*
 * Looks up each of the seven views that ActivityListing needs in the given source and casts it to
 * the matching field's type, then clears those same fields on unbind. Every lookup goes through
 * findRequiredView, which fails with the passed description, naming the field, when the id is
 * absent.
 */
package com.almevo.ui.activites;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.almevo.R;

public class ActivityListing$$ViewBinder<T extends ActivityListing> implements ButterKnife.ViewBinder<T> {
  /**
   * One local is reused for every lookup. Each pair of calls finds the view by id and then casts
   * it through the finder, so a view of the wrong type is reported against the same field name.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.message_title, "field 'messageTitle'");
    target.messageTitle = (TextView) finder.castView(view, R.id.message_title, "field 'messageTitle'");
    view = finder.findRequiredView(source, R.id.appbar, "field 'appbar'");
    target.appbar = (AppBarLayout) finder.castView(view, R.id.appbar, "field 'appbar'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = (ViewPager) finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = (SmartTabLayout) finder.castView(view, R.id.tabs, "field 'tabs'");
    view = finder.findRequiredView(source, R.id.searchbar_view, "field 'searchbarView'");
    target.searchbarView = (LinearLayout) finder.castView(view, R.id.searchbar_view, "field 'searchbarView'");
    view = finder.findRequiredView(source, R.id.main_content, "field 'mainContent'");
    target.mainContent = (CoordinatorLayout) finder.castView(view, R.id.main_content, "field 'mainContent'");
  }

  /**
   * Sets every field that bind assigned back to null, so the target stops holding views after
   * unbind; any field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.messageTitle = null;
    target.appbar = null;
    target.viewpager = null;
    target.tabs = null;
    target.searchbarView = null;
    target.mainContent = null;
  }
}
