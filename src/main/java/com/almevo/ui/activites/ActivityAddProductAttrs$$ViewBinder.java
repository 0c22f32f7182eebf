/*
 * Finds the attributes list, the values list and the done button by their ids in the source, casts
 * each to its field's type, and stores it on the activity. unbind clears the same three fields, so
 * the activity keeps no reference to the views after unbinding.
 */
package com.almevo.ui.activites;

import android.view.View;

import butterknife.ButterKnife;

import com.almevo.R;

public class ActivityAddProductAttrs$$ViewBinder<T extends ActivityAddProductAttrs> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recyclerView_attrs, "field 'recyclerViewAttrs'");
        target.recyclerViewAttrs = finder.castView(view, R.id.recyclerView_attrs, "field 'recyclerViewAttrs'");
        view = finder.findRequiredView(source, R.id.recyclerView_attr_values, "field 'recyclerViewAttrValues'");
        target.recyclerViewAttrValues = finder.castView(view, R.id.recyclerView_attr_values, "field 'recyclerViewAttrValues'");
        view = finder.findRequiredView(source, R.id.button_done_attrs, "field 'buttonDoneAttrs'");
        target.buttonDoneAttrs = finder.castView(view, R.id.button_done_attrs, "field 'buttonDoneAttrs'");
    }

    @Override
    public void unbind(T target) {
        target.recyclerViewAttrs = null;
        target.recyclerViewAttrValues = null;
        target.buttonDoneAttrs = null;
    }
}
