/*
 * Looks up fourteen views by id on the source, casts each to its field's declared type and stores
 * it on the activity, then wires four of them to the activity's click handlers. unbind nulls the
 * same fields. Three clickable views share onClick(View), which switches on the view id. The
 * resend button in the single-button layout goes to the no-argument onClick() instead.
 */
package com.almevo.ui.activites.onbording;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.almevo.R;
import com.almevo.ui.custom_views.ButtonLoadingIndicator;

/**
 * Generic over the activity type, so any subclass of ActivityOtpAuthentication binds the same way.
 * Every field it writes must be reachable from this package, which is why those fields are
 * package-private in the activity.
 */
public class ActivityOtpAuthentication$$ViewBinder<T extends ActivityOtpAuthentication> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required. If the inflated layout lacks any of these ids, ButterKnife throws
    // during binding and names the quoted field, so the layout must contain all fourteen ids.
    view = finder.findRequiredView(source, R.id.mobile_tv, "field 'mobileTv'");
    target.mobileTv = finder.castView(view, R.id.mobile_tv, "field 'mobileTv'");
    view = finder.findRequiredView(source, R.id.otp_et, "field 'otpEt'");
    target.otpEt = finder.castView(view, R.id.otp_et, "field 'otpEt'");
    view = finder.findRequiredView(source, R.id.line_view, "field 'lineView'");
    // lineView and dummy_layout are declared as plain View, so the found view is stored without a
    // cast.
    target.lineView = view;
    view = finder.findRequiredView(source, R.id.time_tv, "field 'timeTv'");
    target.timeTv = finder.castView(view, R.id.time_tv, "field 'timeTv'");
    view = finder.findRequiredView(source, R.id.tv_verify_otp, "field 'tvVerifyOtp' and method 'onClick'");
    target.tvVerifyOtp = finder.castView(view, R.id.tv_verify_otp, "field 'tvVerifyOtp'");
    // The debouncing listener drops clicks that arrive in quick succession after the first one, so
    // a fast double tap fires onClick only once. The activity still guards verification with its
    // own in-flight flag.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_resend_otp, "field 'tvResendOtp' and method 'onClick'");
    target.tvResendOtp = finder.castView(view, R.id.tv_resend_otp, "field 'tvResendOtp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_resend_call, "field 'tvResendCall' and method 'onClick'");
    target.tvResendCall = finder.castView(view, R.id.tv_resend_call, "field 'tvResendCall'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.buttons_lyt, "field 'buttonsLyt'");
    target.buttonsLyt = finder.castView(view, R.id.buttons_lyt, "field 'buttonsLyt'");
    view = finder.findRequiredView(source, R.id.sucess_tv, "field 'sucessTv'");
    target.sucessTv = finder.castView(view, R.id.sucess_tv, "field 'sucessTv'");
    view = finder.findRequiredView(source, R.id.dummy_layout, "field 'dummy_layout'");
    target.dummy_layout = view;
    view = finder.findRequiredView(source, R.id.text_success, "field 'textSuccess'");
    target.textSuccess = finder.castView(view, R.id.text_success, "field 'textSuccess'");
    view = finder.findRequiredView(source, R.id.main_layout, "field 'mainLayout'");
    target.mainLayout = finder.castView(view, R.id.main_layout, "field 'mainLayout'");
    view = finder.findRequiredView(source, R.id.two_buttons_lyt, "field 'twoButtonsLyt'");
    target.twoButtonsLyt = finder.castView(view, R.id.two_buttons_lyt, "field 'twoButtonsLyt'");
    view = finder.findRequiredView(source, R.id.tv_resend_otp1, "field 'tvResendOtp1' and method 'onClick'");
    target.tvResendOtp1 = finder.castView(view, R.id.tv_resend_otp1, "field 'tvResendOtp1'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        // This listener calls the parameterless overload, which always resends by SMS whatever
        // view was clicked.
        target.onClick();
      }
    });
  }

  /**
   * Releases the view references so the activity no longer holds the views after unbinding. The
   * fourteen fields cleared here match the fourteen assigned in bind.
   */
  @Override public void unbind(T target) {
    target.mobileTv = null;
    target.otpEt = null;
    target.lineView = null;
    target.timeTv = null;
    target.tvVerifyOtp = null;
    target.tvResendOtp = null;
    target.tvResendCall = null;
    target.buttonsLyt = null;
    target.sucessTv = null;
    target.dummy_layout = null;
    target.textSuccess = null;
    target.mainLayout = null;
    target.twoButtonsLyt = null;
    target.tvResendOtp1 = null;
  }
}
