/*
 * Connects the self-managed delivery screen's views to its fields and click handler. bind finds
 * each required view by resource id, casts it into the target's field, and gives four of them a
 * debouncing listener that forwards to target.onClick: the back button, all-India layout, local
 * layout and proceed button. The other views are only stored for the activity to update. unbind
 * nulls all eleven fields that bind set.
 */
package com.almevo.ui.activites.shop_setup;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.almevo.R;

public class ActivitySelfManageServicable$$ViewBinder<T extends ActivitySelfManageServicable> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.back_button, "field 'backButton' and method 'onClick'");
		target.backButton = finder.castView(view, R.id.back_button, "field 'backButton'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.text_heade_title, "field 'textHeadeTitle'");
		target.textHeadeTitle = finder.castView(view, R.id.text_heade_title, "field 'textHeadeTitle'");
		// topDoneButton gets no listener, so taps on it reach no handler from this binder.
		view = finder.findRequiredView(source, R.id.top_done_button, "field 'topDoneButton'");
		target.topDoneButton = finder.castView(view, R.id.top_done_button, "field 'topDoneButton'");
		view = finder.findRequiredView(source, R.id.all_india_image, "field 'allIndiaImage'");
		target.allIndiaImage = finder.castView(view, R.id.all_india_image, "field 'allIndiaImage'");
		view = finder.findRequiredView(source, R.id.all_india_layout, "field 'allIndiaLayout' and method 'onClick'");
		target.allIndiaLayout = finder.castView(view, R.id.all_india_layout, "field 'allIndiaLayout'");
		// The activity can turn this row off with setEnabled(false). Android does not deliver
		// clicks to a disabled view, so this listener then stops firing.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.local_image, "field 'localImage'");
		target.localImage = finder.castView(view, R.id.local_image, "field 'localImage'");
		view = finder.findRequiredView(source, R.id.tv_local, "field 'tvLocal'");
		target.tvLocal = finder.castView(view, R.id.tv_local, "field 'tvLocal'");
		view = finder.findRequiredView(source, R.id.loacl_layout, "field 'loaclLayout' and method 'onClick'");
		target.loaclLayout = finder.castView(view, R.id.loacl_layout, "field 'loaclLayout'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.button_proceed, "field 'buttonProceed' and method 'onClick'");
		target.buttonProceed = finder.castView(view, R.id.button_proceed, "field 'buttonProceed'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_support, "field 'tv_support'");
		target.tv_support = finder.castView(view, R.id.tv_support, "field 'tv_support'");
		view = finder.findRequiredView(source, R.id.tv_all_india_diabled, "field 'tvAllIndiaDiabled'");
		target.tvAllIndiaDiabled = finder.castView(view, R.id.tv_all_india_diabled, "field 'tvAllIndiaDiabled'");
	}

	/**
	 * Each field set in bind is cleared here, so the target keeps no views after unbinding.
	 */
	@Override public void unbind(T target) {
		target.backButton = null;
		target.textHeadeTitle = null;
		target.topDoneButton = null;
		target.allIndiaImage = null;
		target.allIndiaLayout = null;
		target.localImage = null;
		target.tvLocal = null;
		target.loaclLayout = null;
		target.buttonProceed = null;
		target.tv_support = null;
		target.tvAllIndiaDiabled = null;
	}
}
