/*
 * Fills and clears the three view fields of AdapterZendeskSections.ViewHolder for ButterKnife.
 * bind finds each id in the row and fails with the field's name when a view is missing or has the
 * wrong type. unbind nulls all three fields so the holder drops its views.
 */
package com.almevo.controller.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.almevo.R;

public class AdapterZendeskSections$ViewHolder$$ViewBinder<T extends AdapterZendeskSections.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.section_name, "field 'sectionName'");
    target.sectionName = finder.castView(view, R.id.section_name, "field 'sectionName'");
    view = finder.findRequiredView(source, R.id.section_description, "field 'sectionDescription'");
    target.sectionDescription = finder.castView(view, R.id.section_description, "field 'sectionDescription'");
    view = finder.findRequiredView(source, R.id.sections_body, "field 'sectionsBody'");
    target.sectionsBody = finder.castView(view, R.id.sections_body, "field 'sectionsBody'");
  }

  @Override public void unbind(T target) {
    target.sectionName = null;
    target.sectionDescription = null;
    target.sectionsBody = null;
  }
}
