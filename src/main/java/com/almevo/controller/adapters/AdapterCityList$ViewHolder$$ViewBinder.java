/*
 * Links the city row holder's title, city and divider fields to their views by id, and sets all
 * three to null on unbind.
 */
package com.almevo.controller.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almevo.R;

public class AdapterCityList$ViewHolder$$ViewBinder<T extends com.almevo.controller.adapters.AdapterCityList.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.tvTitle = (TextView)finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.tvCity = (TextView)finder.castView((View) finder.findRequiredView(source, R.id.tv_city, "field 'tvCity'"), R.id.tv_city, "field 'tvCity'");
        // The divider is kept as a plain View, so it is only looked up and not cast.
        target.lineView = (View)finder.findRequiredView(source, R.id.line_view, "field 'lineView'");
    }

    @Override public void unbind(T target) {
        target.tvTitle = null;
        target.tvCity = null;
        target.lineView = null;
    }
}
