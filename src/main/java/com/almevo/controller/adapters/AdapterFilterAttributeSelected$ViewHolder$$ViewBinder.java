/*
 * Links the selected-attribute row holder's remove icon and name text to their views by id, and
 * sets both to null on unbind.
 */
package com.almevo.controller.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almevo.R;

public class AdapterFilterAttributeSelected$ViewHolder$$ViewBinder<T extends com.almevo.controller.adapters.AdapterFilterAttributeSelected.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each view must exist in the row layout and match the field's type, or the finder fails
        // with the field description.
        target.removeAttribute = (ImageView)finder.castView((View) finder.findRequiredView(source, R.id.remove_attribute, "field 'removeAttribute'"), R.id.remove_attribute, "field 'removeAttribute'");
        target.attributeName = (TextView)finder.castView((View) finder.findRequiredView(source, R.id.attribute_name, "field 'attributeName'"), R.id.attribute_name, "field 'attributeName'");
    }

    @Override public void unbind(T target) {
        target.removeAttribute = null;
        target.attributeName = null;
    }
}
