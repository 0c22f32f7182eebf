package com.almevo.ui.activites;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.almevo.R;

public class ActivityHome$$ViewBinder<T extends com.almevo.ui.activites.ActivityHome> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.menu_labels_right, "field 'menuLabelsRight' and method 'onClick'");
    target.menuLabelsRight = (com.github.clans.fab.FloatingActionMenu) finder.castView(view, R.id.menu_labels_right, "field 'menuLabelsRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    target.tabLayout = (com.ogaclejapan.smarttablayout.SmartTabLayout) finder.castView(finder.findRequiredView(source, R.id.tabs, "field 'tabLayout'"), R.id.tabs, "field 'tabLayout'");
    target.toolbar = (android.support.v7.widget.Toolbar) finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    target.appbar = (android.support.design.widget.AppBarLayout) finder.castView(finder.findRequiredView(source, R.id.appbar, "field 'appbar'"), R.id.appbar, "field 'appbar'");
    target.mViewPager = (android.support.v4.view.ViewPager) finder.castView(finder.findRequiredView(source, R.id.container, "field 'mViewPager'"), R.id.container, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.button_add_story, "field 'buttonAddStory' and method 'onClick'");
    target.buttonAddStory = (com.github.clans.fab.FloatingActionButton) finder.castView(view, R.id.button_add_story, "field 'buttonAddStory'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.button_add_product, "field 'buttonAddProduct' and method 'onClick'");
    target.buttonAddProduct = (com.github.clans.fab.FloatingActionButton) finder.castView(view, R.id.button_add_product, "field 'buttonAddProduct'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    target.fab_search_shops_chat = (com.github.clans.fab.FloatingActionButton) finder.castView(finder.findRequiredView(source, R.id.fab_search_shops_chat, "field 'fab_search_shops_chat'"), R.id.fab_search_shops_chat, "field 'fab_search_shops_chat'");
    target.containerSuper = (android.support.design.widget.CoordinatorLayout) finder.castView(finder.findRequiredView(source, R.id.main_content, "field 'containerSuper'"), R.id.main_content, "field 'containerSuper'");
  }

  @Override public void unbind(T target) {
    target.menuLabelsRight = null;
    target.tabLayout = null;
    target.toolbar = null;
    target.appbar = null;
    target.mViewPager = null;
    target.buttonAddStory = null;
    target.buttonAddProduct = null;
    target.fab_search_shops_chat = null;
    target.containerSuper = null;
  }
}
