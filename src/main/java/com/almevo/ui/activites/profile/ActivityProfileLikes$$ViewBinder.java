/*
 * Connects ActivityProfileLikes to its layout. bind looks up seven views by id in source, casts
 * each one to the type of its field and stores it on the target. unbind clears the same seven
 * fields, so the activity's methods can use these fields only between the two calls.
 */
package com.almevo.ui.activites.profile;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almevo.R;

public class ActivityProfileLikes$$ViewBinder<T extends ActivityProfileLikes> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description when the id is not in source.
        // castView fails the same way when the view has the wrong type, so a layout mismatch shows
        // up at bind time rather than as a null field later.
        view = finder.findRequiredView(source, R.id.message_title, "field 'messageTitle'");
        target.messageTitle = (TextView) finder.castView(view, R.id.message_title, "field 'messageTitle'");
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = (RecyclerView) finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.loadmore_lyt, "field 'loadmoreLyt'");
        target.loadmoreLyt = (LinearLayout) finder.castView(view, R.id.loadmore_lyt, "field 'loadmoreLyt'");
        view = finder.findRequiredView(source, R.id.empty_image, "field 'emptyImage'");
        target.emptyImage = (ImageView) finder.castView(view, R.id.empty_image, "field 'emptyImage'");
        view = finder.findRequiredView(source, R.id.empty_tv, "field 'emptyTv'");
        target.emptyTv = (TextView) finder.castView(view, R.id.empty_tv, "field 'emptyTv'");
        view = finder.findRequiredView(source, R.id.lyt_empty, "field 'lytEmpty'");
        target.lytEmpty = (LinearLayout) finder.castView(view, R.id.lyt_empty, "field 'lytEmpty'");
        view = finder.findRequiredView(source, R.id.message_sub_title, "field 'messageSubTitle'");
        target.messageSubTitle = (TextView) finder.castView(view, R.id.message_sub_title, "field 'messageSubTitle'");
    }

    @Override
    public void unbind(T target) {
        // Nulls each bound field so the target keeps no references to the old view tree; the
        // fields cleared here match the fields set in bind one for one.
        target.messageTitle = null;
        target.recyclerView = null;
        target.loadmoreLyt = null;
        target.emptyImage = null;
        target.emptyTv = null;
        target.lytEmpty = null;
        target.messageSubTitle = null;
    }
}
