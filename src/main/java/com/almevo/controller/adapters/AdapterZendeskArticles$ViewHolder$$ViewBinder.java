/*
 * Fills and clears the three view fields of AdapterZendeskArticles.ViewHolder for ButterKnife.
 * bind looks up each id in the row and fails with the field's name if a view is absent or of the
 * wrong type. unbind sets every field back to null.
 */
package com.almevo.controller.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.almevo.R;

public class AdapterZendeskArticles$ViewHolder$$ViewBinder<T extends AdapterZendeskArticles.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.article_name, "field 'articleName'");
    target.articleName = finder.castView(view, R.id.article_name, "field 'articleName'");
    view = finder.findRequiredView(source, R.id.article_body, "field 'articleBody'");
    target.articleBody = finder.castView(view, R.id.article_body, "field 'articleBody'");
    view = finder.findRequiredView(source, R.id.line_horizontal, "field 'lineHorizontal'");
    target.lineHorizontal = finder.castView(view, R.id.line_horizontal, "field 'lineHorizontal'");
  }

  @Override public void unbind(T target) {
    target.articleName = null;
    target.articleBody = null;
    target.lineHorizontal = null;
  }
}
