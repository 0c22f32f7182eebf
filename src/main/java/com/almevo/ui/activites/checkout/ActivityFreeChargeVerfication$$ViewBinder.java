/*
 * Connects the views of ActivityFreeChargeVerfication to its fields and click handlers. bind looks
 * up each id in the source view through the Finder, casts it, and stores it in the matching target
 * field; unbind clears those same fields. Four views also get a click listener that routes to the
 * target's onClick overloads. Fields are filled in the order they are listed, and all of them are
 * required, so one missing id in the layout makes the whole bind call fail.
 */
package com.almevo.ui.activites.checkout;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.almevo.R;

public class ActivityFreeChargeVerfication$$ViewBinder<T extends ActivityFreeChargeVerfication>
        implements ButterKnife.ViewBinder<T> {
    /**
     * The Finder does the lookups against source, so the same binder works whatever kind of object
     * holds the views; target is the activity that receives the references and the click
     * callbacks.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string appears in the error the Finder raises when the id is not in the
        // layout, so it names both the field and the handler that depend on this view.
        view = finder.findRequiredView(source, R.id.back_button, "field 'backButton' and method 'onClick'");
        target.backButton = finder.castView(view, R.id.back_button, "field 'backButton'");
        // ButterKnife's DebouncingOnClickListener drops a repeat click that arrives before the
        // previous one has been handled, and then passes the view to the target's onClick(View)
        // switch.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views without a click handler are looked up and cast in one expression; castView raises
        // an error naming the field if the view is of a different type than the field.
        target.textHeadeTitle = finder.castView(finder.findRequiredView(source, R.id.text_heade_title, "field 'textHeadeTitle'"), R.id.text_heade_title, "field 'textHeadeTitle'");
        target.topDoneButton = finder.castView(finder.findRequiredView(source, R.id.top_done_button, "field 'topDoneButton'"), R.id.top_done_button, "field 'topDoneButton'");
        target.customToolbarInner = finder.castView(finder.findRequiredView(source, R.id.custom_toolbar_inner, "field 'customToolbarInner'"), R.id.custom_toolbar_inner, "field 'customToolbarInner'");
        target.customToolbarHeader = finder.castView(finder.findRequiredView(source, R.id.custom_toolbar_header, "field 'customToolbarHeader'"), R.id.custom_toolbar_header, "field 'customToolbarHeader'");
        target.tvMobileNumber = finder.castView(finder.findRequiredView(source, R.id.tv_mobile_number, "field 'tvMobileNumber'"), R.id.tv_mobile_number, "field 'tvMobileNumber'");
        target.inputOtp = finder.castView(finder.findRequiredView(source, R.id.input_otp, "field 'inputOtp'"), R.id.input_otp, "field 'inputOtp'");
        view = finder.findRequiredView(source, R.id.button_verify, "field 'buttonVerify' and method 'onClick'");
        target.buttonVerify = finder.castView(view, R.id.button_verify, "field 'buttonVerify'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.button_diff_number, "field 'buttonDiffNumber' and method 'onClick'");
        target.buttonDiffNumber = finder.castView(view, R.id.button_diff_number, "field 'buttonDiffNumber'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.topLyt = finder.castView(finder.findRequiredView(source, R.id.top_lyt, "field 'topLyt'"), R.id.top_lyt, "field 'topLyt'");
        target.webvie = finder.castView(finder.findRequiredView(source, R.id.webview_lyt, "field 'webvie'"), R.id.webview_lyt, "field 'webvie'");
        target.top_image = finder.castView(finder.findRequiredView(source, R.id.top_image, "field 'top_image'"), R.id.top_image, "field 'top_image'");
        view = finder.findRequiredView(source, R.id.button_resend, "field 'buttonResend' and method 'onClick'");
        target.buttonResend = finder.castView(view, R.id.button_resend, "field 'buttonResend'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                // The resend view calls the no-argument onClick overload, not the onClick(View)
                // switch, so its id never reaches that switch.
                target.onClick();
            }
        });
        target.tvAutoDetect = finder.castView(finder.findRequiredView(source, R.id.tv_auto_detect, "field 'tvAutoDetect'"), R.id.tv_auto_detect, "field 'tvAutoDetect'");
        target.tvEducation = finder.castView(finder.findRequiredView(source, R.id.tv_education, "field 'tvEducation'"), R.id.tv_education, "field 'tvEducation'");
    }

    /**
     * Only the fifteen fields set in bind are cleared; the click listeners stay attached to the
     * views themselves.
     */
    @Override public void unbind(T target) {
        target.backButton = null;
        target.textHeadeTitle = null;
        target.topDoneButton = null;
        target.customToolbarInner = null;
        target.customToolbarHeader = null;
        target.tvMobileNumber = null;
        target.inputOtp = null;
        target.buttonVerify = null;
        target.buttonDiffNumber = null;
        target.topLyt = null;
        target.webvie = null;
        target.top_image = null;
        target.buttonResend = null;
        target.tvAutoDetect = null;
        target.tvEducation = null;
    }
}
