/*
 * Wires the report screen's layout into an ActivityBaseReport. bind looks up five required views
 * by id, casts each into its matching field, and attaches click forwarding to the back and done
 * buttons. unbind clears the same five fields, so the activity stops holding view references.
 * Since every lookup is required, bind can only succeed once the layout holding all five ids is in
 * place.
 */
package com.almevo.chat_module_revamped.ui.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.almevo.R;

public class ActivityBaseReport$$ViewBinder<T extends ActivityBaseReport> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails with the quoted description if the id is absent. The same view
		// object is kept in view so it gets both the field cast and the click listener.
		view = finder.findRequiredView(source, R.id.back_button, "field 'backButton' and method 'onClick'");
		target.backButton = finder.castView(view, R.id.back_button, "field 'backButton'");
		// Both buttons reach the single target.onClick(View), which tells them apart by id. The
		// debouncing listener drops rapid repeat taps.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		target.textHeadeTitle = finder.castView(finder.findRequiredView(source, R.id.text_heade_title, "field 'textHeadeTitle'"), R.id.text_heade_title, "field 'textHeadeTitle'");
		view = finder.findRequiredView(source, R.id.top_done_button, "field 'topDoneButton' and method 'onClick'");
		target.topDoneButton = finder.castView(view, R.id.top_done_button, "field 'topDoneButton'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		target.tvTellUsWhy = finder.castView(finder.findRequiredView(source, R.id.tv_tell_us_why, "field 'tvTellUsWhy'"), R.id.tv_tell_us_why, "field 'tvTellUsWhy'");
		target.recyclerViewReportResons = finder.castView(finder.findRequiredView(source, R.id.recycler_view_report_resons, "field 'recyclerViewReportResons'"), R.id.recycler_view_report_resons, "field 'recyclerViewReportResons'");
	}

	@Override
	public void unbind(T target) {
		target.backButton = null;
		target.textHeadeTitle = null;
		target.topDoneButton = null;
		target.tvTellUsWhy = null;
		target.recyclerViewReportResons = null;
	}
}
