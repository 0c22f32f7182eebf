/*
 * Connects the upgrade-limit screen's layout views to fields of an ActivityUpgradeLimit instance.
 * Clicks on the back button, the bank-details row and the KYC row all go to its single onClick
 * method, which branches on the view id. bind must run after the layout is in place, because each
 * lookup requires its view to exist. unbind clears the same five fields so the activity stops
 * holding the views.
 */
package com.almevo.ui.activites.kyc;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.almevo.R;

public class ActivityUpgradeLimit$$ViewBinder<T extends ActivityUpgradeLimit> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so every id listed
    // here must exist in the layout.
    view = finder.findRequiredView(source, R.id.back_button, "field 'backButton' and method 'onClick'");
    target.backButton = finder.castView(view, R.id.back_button, "field 'backButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_heade_title, "field 'textHeadeTitle'");
    target.textHeadeTitle = finder.castView(view, R.id.text_heade_title, "field 'textHeadeTitle'");
    view = finder.findRequiredView(source, R.id.add_bank_errow, "field 'addBankErrow'");
    target.addBankErrow = finder.castView(view, R.id.add_bank_errow, "field 'addBankErrow'");
    view = finder.findRequiredView(source, R.id.lyt_add_bank_details, "field 'lytAddBankDetails' and method 'onClick'");
    target.lytAddBankDetails = finder.castView(view, R.id.lyt_add_bank_details, "field 'lytAddBankDetails'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lyt_add_kyc, "field 'lytAddKyc' and method 'onClick'");
    target.lytAddKyc = finder.castView(view, R.id.lyt_add_kyc, "field 'lytAddKyc'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.backButton = null;
    target.textHeadeTitle = null;
    target.addBankErrow = null;
    target.lytAddBankDetails = null;
    target.lytAddKyc = null;
  }
}
