/*
 * Connects the three views of a suggested-article row to the matching fields of
 * AdapterZendeskSuggestedArticles.ViewHolder, and clears them again on unbind. bind must run on a
 * row before the holder's fields are read.
 */
package com.almevo.controller.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almevo.R;

public class AdapterZendeskSuggestedArticles$ViewHolder$$ViewBinder<T extends AdapterZendeskSuggestedArticles.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through findRequiredView, so a layout that lacks one of the three ids fails
   * here with an error naming the field given in the description string. castView then converts
   * the found view to the field's declared type, TextView or LinearLayout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.article_origin, "field 'articleOrigin'");
    ((AdapterZendeskSuggestedArticles.ViewHolder) target).articleOrigin = finder.castView(view, R.id.article_origin, "field 'articleOrigin'");
    view = (View) finder.findRequiredView(source, R.id.article_name, "field 'articleName'");
    ((AdapterZendeskSuggestedArticles.ViewHolder) target).articleName = finder.castView(view, R.id.article_name, "field 'articleName'");
    view = (View) finder.findRequiredView(source, R.id.article_body, "field 'articleBody'");
    ((AdapterZendeskSuggestedArticles.ViewHolder) target).articleBody = finder.castView(view, R.id.article_body, "field 'articleBody'");
  }

  /**
   * Setting the fields to null stops the holder from referencing the row's views.
   */
  @Override public void unbind(T target) {
    ((AdapterZendeskSuggestedArticles.ViewHolder) target).articleOrigin = null;
    ((AdapterZendeskSuggestedArticles.ViewHolder) target).articleName = null;
    ((AdapterZendeskSuggestedArticles.ViewHolder) target).articleBody = null;
  }
}
