/*
 * Connects an ActivityChatMediaGallery to its layout. bind resolves the view pager, page
 * indicator, title text and back button by id into the target's fields, and forwards back-button
 * clicks to the no-argument target.onClick(). unbind nulls the four fields again.
 */
package com.almevo.chat_module_revamped.ui.activities;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.almevo.R;
import com.almevo.ui.custom_views.ExtendedViewPager;

public class ActivityChatMediaGallery$$ViewBinder<T extends ActivityChatMediaGallery> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		target.viewPager = finder.castView(finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'"), R.id.view_pager, "field 'viewPager'");
		target.indicator = finder.castView(finder.findRequiredView(source, R.id.indicator, "field 'indicator'"), R.id.indicator, "field 'indicator'");
		target.textHeadeTitle = finder.castView(finder.findRequiredView(source, R.id.text_heade_title, "field 'textHeadeTitle'"), R.id.text_heade_title, "field 'textHeadeTitle'");
		view = finder.findRequiredView(source, R.id.back_button, "field 'backButton' and method 'onClick'");
		target.backButton = finder.castView(view, R.id.back_button, "field 'backButton'");
		// Clicks go through a debouncing listener, so a burst of rapid taps reaches onClick only
		// once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick();
			}
		});
	}

	@Override
	public void unbind(T target) {
		target.viewPager = null;
		target.indicator = null;
		target.textHeadeTitle = null;
		target.backButton = null;
	}
}
