/*
 * Connects ActivityCreateOtp's annotated fields to the views of its layout and sends their clicks
 * back to the activity. bind looks up each id through the Finder, casts the view into the matching
 * field on the target, and for clickable views attaches a listener that forwards to the activity's
 * onClick(View) or, for the skip link, its no-argument onClick(). unbind clears the same fields
 * afterwards. bind has to run before the activity touches any of these fields. Every lookup uses
 * findRequiredView, so a layout without one of these ids fails during binding rather than at first
 * use.
 */
package com.almevo.ui.activites.onbording;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.almevo.R;
import com.almevo.ui.custom_views.ButtonLoadingIndicator;
import com.almevo.ui.custom_views.EditTexMineBackPressOverride;
import com.almevo.ui.custom_views.PrefixEditTexMineBackPressOverride;

// Generated code from Butter Knife. Do not modify!
@SuppressWarnings("unchecked")
public class ActivityCreateOtp$$ViewBinder<T extends com.almevo.ui.activites.onbording.ActivityCreateOtp> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted description passed with each lookup names the field and method, so a failed lookup
   * or cast can say which binding broke. Each clickable view gets a DebouncingOnClickListener,
   * which ignores rapid repeat clicks before calling the activity.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener must be set right after its own
    // lookup and before the next assignment.
    View view;
    view = finder.findRequiredView(source, R.id.input_name, "field 'inputName' and method 'onClick'");
    target.inputName = finder.castView(view, R.id.input_name, "field 'inputName'");
    // The edit text and its TextInputLayout both forward to onClick(View), so a tap on either one
    // counts as a tap on that field.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.input_layout_name, "field 'inputLayoutName' and method 'onClick'");
    target.inputLayoutName = finder.castView(view, R.id.input_layout_name, "field 'inputLayoutName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.input_phone, "field 'inputPhone' and method 'onClick'");
    target.inputPhone = finder.castView(view, R.id.input_phone, "field 'inputPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.input_layout_phone, "field 'inputLayoutPhone' and method 'onClick'");
    target.inputLayoutPhone = finder.castView(view, R.id.input_layout_phone, "field 'inputLayoutPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // textNumberPrivate is only bound and gets no click listener.
    view = finder.findRequiredView(source, R.id.text_number_private, "field 'textNumberPrivate'");
    target.textNumberPrivate = finder.castView(view, R.id.text_number_private, "field 'textNumberPrivate'");
    view = finder.findRequiredView(source, R.id.btn_get_started, "field 'btnGetStarted' and method 'onClick'");
    target.btnGetStarted = finder.castView(view, R.id.btn_get_started, "field 'btnGetStarted'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // inputLayout, tvTop, rootLayout and tvLoginContinue are also bound without listeners, and
    // only their fields are set.
    view = finder.findRequiredView(source, R.id.input_layout, "field 'inputLayout'");
    target.inputLayout = finder.castView(view, R.id.input_layout, "field 'inputLayout'");
    view = finder.findRequiredView(source, R.id.terms_layout, "field 'termsLayout' and method 'onClick'");
    target.termsLayout = finder.castView(view, R.id.terms_layout, "field 'termsLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_top, "field 'tvTop'");
    target.tvTop = finder.castView(view, R.id.tv_top, "field 'tvTop'");
    view = finder.findRequiredView(source, R.id.input_email, "field 'inputEmail' and method 'onClick'");
    target.inputEmail = finder.castView(view, R.id.input_email, "field 'inputEmail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.input_layout_email, "field 'inputLayoutEmail' and method 'onClick'");
    target.inputLayoutEmail = finder.castView(view, R.id.input_layout_email, "field 'inputLayoutEmail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rootLayout, "field 'rootLayout'");
    target.rootLayout = finder.castView(view, R.id.rootLayout, "field 'rootLayout'");
    // tv_skip goes to the no-argument onClick() overload, so the clicked view is not passed along.
    view = finder.findRequiredView(source, R.id.tv_skip, "field 'tvSkip' and method 'onClick'");
    target.tvSkip = finder.castView(view, R.id.tv_skip, "field 'tvSkip'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_login_continue, "field 'tvLoginContinue'");
    target.tvLoginContinue = finder.castView(view, R.id.tv_login_continue, "field 'tvLoginContinue'");
  }

  /**
   * Only the fields are cleared here, and the listeners set in bind stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.inputName = null;
    target.inputLayoutName = null;
    target.inputPhone = null;
    target.inputLayoutPhone = null;
    target.textNumberPrivate = null;
    target.btnGetStarted = null;
    target.inputLayout = null;
    target.termsLayout = null;
    target.tvTop = null;
    target.inputEmail = null;
    target.inputLayoutEmail = null;
    target.rootLayout = null;
    target.tvSkip = null;
    target.tvLoginContinue = null;
  }
}
