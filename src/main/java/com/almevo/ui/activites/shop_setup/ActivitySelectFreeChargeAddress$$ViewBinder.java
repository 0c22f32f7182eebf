/*
 * Connects the free-charge address screen's views to its fields and click handler. bind looks up
 * each required view by resource id and casts it into the matching field on the target. The back
 * button, top done button and select-address layout each get a debouncing listener that forwards
 * to target.onClick. unbind sets the same five fields back to null, so it pairs with an earlier
 * bind and drops the target's references to those views.
 */
package com.almevo.ui.activites.shop_setup;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.almevo.R;

public class ActivitySelectFreeChargeAddress$$ViewBinder<T extends ActivitySelectFreeChargeAddress> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// The description string names the field and method so that ButterKnife's error for a
		// missing view says which binding failed.
		view = finder.findRequiredView(source, R.id.back_button, "field 'backButton' and method 'onClick'");
		target.backButton = finder.castView(view, R.id.back_button, "field 'backButton'");
		// All three clickable views share target.onClick, which tells them apart by view id.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.text_heade_title, "field 'textHeadeTitle'");
		target.textHeadeTitle = finder.castView(view, R.id.text_heade_title, "field 'textHeadeTitle'");
		view = finder.findRequiredView(source, R.id.top_done_button, "field 'topDoneButton' and method 'onClick'");
		target.topDoneButton = finder.castView(view, R.id.top_done_button, "field 'topDoneButton'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.select_address_lyt, "field 'selectAddressLyt' and method 'onClick'");
		target.selectAddressLyt = finder.castView(view, R.id.select_address_lyt, "field 'selectAddressLyt'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
		target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
	}

	@Override public void unbind(T target) {
		target.backButton = null;
		target.textHeadeTitle = null;
		target.topDoneButton = null;
		target.selectAddressLyt = null;
		target.recyclerView = null;
	}
}
