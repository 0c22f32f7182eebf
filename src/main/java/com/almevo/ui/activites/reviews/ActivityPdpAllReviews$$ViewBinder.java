/*
 * Copies views from an inflated layout into the fields of a reviews activity, and clears them
 * again. bind looks up each of nine ids through the Finder, which fails if a view is absent, then
 * casts the view to the field's type. unbind sets the same nine fields to null, so the activity
 * stops holding those views. bind must run before any code reads these fields.
 */
package com.almevo.ui.activites.reviews;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almevo.R;
import com.almevo.ui.custom_views.RotatingDotView;

public class ActivityPdpAllReviews$$ViewBinder<T extends ActivityPdpAllReviews> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView puts the quoted field description in its error when the id is missing
        // from source, and castView reuses that description if the view has the wrong type. Each
        // pair of lines below follows this pattern.
        view = (View) finder.findRequiredView(source, R.id.message_title, "field 'messageTitle'");
        target.messageTitle = (TextView) finder.castView(view, R.id.message_title, "field 'messageTitle'");
        view = (View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = (RecyclerView) finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
        view = (View) finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
        target.progressBar = (RotatingDotView) finder.castView(view, R.id.progressBar, "field 'progressBar'");
        view = (View) finder.findRequiredView(source, R.id.loadmore_lyt, "field 'loadmoreLyt'");
        target.loadmoreLyt = (LinearLayout) finder.castView(view, R.id.loadmore_lyt, "field 'loadmoreLyt'");
        view = (View) finder.findRequiredView(source, R.id.empty_image, "field 'emptyImage'");
        target.emptyImage = (ImageView) finder.castView(view, R.id.empty_image, "field 'emptyImage'");
        view = (View) finder.findRequiredView(source, R.id.empty_tv, "field 'emptyTv'");
        target.emptyTv = (TextView) finder.castView(view, R.id.empty_tv, "field 'emptyTv'");
        view = (View) finder.findRequiredView(source, R.id.lyt_empty, "field 'lytEmpty'");
        target.lytEmpty = (LinearLayout) finder.castView(view, R.id.lyt_empty, "field 'lytEmpty'");
        view = (View) finder.findRequiredView(source, R.id.overall_tv, "field 'overallTv'");
        target.overallTv = (TextView) finder.castView(view, R.id.overall_tv, "field 'overallTv'");
        view = (View) finder.findRequiredView(source, R.id.rate_tv, "field 'rateTv'");
        target.rateTv = (TextView) finder.castView(view, R.id.rate_tv, "field 'rateTv'");
    }

    @Override
    public void unbind(T target) {
        // Nulls exactly the fields that bind assigned, in the same order, so a field added to bind
        // needs a matching line here.
        target.messageTitle = null;
        target.recyclerView = null;
        target.progressBar = null;
        target.loadmoreLyt = null;
        target.emptyImage = null;
        target.emptyTv = null;
        target.lytEmpty = null;
        target.overallTv = null;
        target.rateTv = null;
    }
}
