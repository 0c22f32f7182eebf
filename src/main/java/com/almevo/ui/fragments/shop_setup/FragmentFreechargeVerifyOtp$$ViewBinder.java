/*
 * Binds the OTP fragment's view fields to views found by id in the inflated layout, and wires its
 * three buttons to the fragment's click handlers. unbind clears those fields again. bind must run
 * after the layout exists, because every lookup is required and fails on a missing id or on a view
 * of the wrong type.
 */
package com.almevo.ui.fragments.shop_setup;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.almevo.R;

public class FragmentFreechargeVerifyOtp$$ViewBinder<T extends FragmentFreechargeVerifyOtp> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from source, and the quoted text names the
    // field in that error message.
    view = finder.findRequiredView(source, R.id.tv_mobile_number, "field 'tvMobileNumber'");
    target.tvMobileNumber = (TextView) finder.castView(view, R.id.tv_mobile_number, "field 'tvMobileNumber'");
    view = finder.findRequiredView(source, R.id.button_verify, "field 'buttonVerify' and method 'onClick'");
    target.buttonVerify = (TextView) finder.castView(view, R.id.button_verify, "field 'buttonVerify'");
    // DebouncingOnClickListener drops a click that arrives just after another one, so a double tap
    // on verify does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.button_diff_number, "field 'buttonDiffNumber' and method 'onClick'");
    target.buttonDiffNumber = (Button) finder.castView(view, R.id.button_diff_number, "field 'buttonDiffNumber'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.input_otp, "field 'inputOtp'");
    target.inputOtp = (EditText) finder.castView(view, R.id.input_otp, "field 'inputOtp'");
    view = finder.findRequiredView(source, R.id.top_lyt, "field 'topLyt'");
    target.topLyt = (ScrollView) finder.castView(view, R.id.top_lyt, "field 'topLyt'");
    view = finder.findRequiredView(source, R.id.button_resend, "field 'buttonResend' and method 'onClick'");
    target.buttonResend = (TextView) finder.castView(view, R.id.button_resend, "field 'buttonResend'");
    // Resend goes to the no-argument onClick. Verify and different-number pass the clicked view
    // instead, so the target can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_auto_detect, "field 'tvAutoDetect'");
    target.tvAutoDetect = (TextView) finder.castView(view, R.id.tv_auto_detect, "field 'tvAutoDetect'");
    view = finder.findRequiredView(source, R.id.tv_education, "field 'tvEducation'");
    target.tvEducation = (TextView) finder.castView(view, R.id.tv_education, "field 'tvEducation'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are nulled here; the listeners set in bind stay on the views.
    target.tvMobileNumber = null;
    target.buttonVerify = null;
    target.buttonDiffNumber = null;
    target.inputOtp = null;
    target.topLyt = null;
    target.buttonResend = null;
    target.tvAutoDetect = null;
    target.tvEducation = null;
  }
}
