/*
 * Binds ActivityCitySelection's search field and city list: bind looks up each view by id and
 * casts it into the target field of the same type, and unbind nulls both fields.
 */
package com.almevo.ui.activites;

import android.view.View;

import butterknife.ButterKnife;

import com.almevo.R;

public class ActivityCitySelection$$ViewBinder<T extends ActivityCitySelection> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.edit_search_city, "field 'editSearchCity'");
        // castView casts to the field's declared type, EditText here, so a layout view of another
        // class makes the binding fail.
        target.editSearchCity = finder.castView(view, R.id.edit_search_city, "field 'editSearchCity'");
        view = finder.findRequiredView(source, R.id.recyclerView_cities, "field 'recyclerViewCities'");
        target.recyclerViewCities = finder.castView(view, R.id.recyclerView_cities, "field 'recyclerViewCities'");
    }

    @Override
    public void unbind(T target) {
        target.editSearchCity = null;
        target.recyclerViewCities = null;
    }
}
