/*
 * Connects the views in ActivityAutoShareFb's layout to its fields and sends clicks from five of
 * them to the activity's single onClick handler. bind finds each view by resource id, casts it to
 * the field's declared type and stores it on the target. unbind clears the same seventeen fields
 * so the activity no longer holds the views. Every lookup is required, so bind only succeeds once
 * the layout containing all these ids has been inflated.
 */
package com.almevo.ui.activites;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.almevo.R;

/**
 * Implements ButterKnife's ViewBinder contract, so ButterKnife.bind on the activity runs bind, and
 * ButterKnife.unbind runs unbind.
 */
public class ActivityAutoShareFb$$ViewBinder<T extends ActivityAutoShareFb> implements ButterKnife.ViewBinder<T> {
    /**
     * Every view is looked up through the finder in source. The description string is what
     * ButterKnife puts in the exception when a required id is missing.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The found view is kept in a local so the same instance both fills the typed field and
        // receives the click listener.
        view = finder.findRequiredView(source, R.id.back_button, "field 'backButton' and method 'onClick'");
        target.backButton = finder.castView(view, R.id.back_button, "field 'backButton'");
        // DebouncingOnClickListener drops a repeated click that arrives before the previous one
        // has been handled. Each wired view forwards to the same target.onClick, which tells them
        // apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views without a click handler are found and cast in one expression. The cast targets the
        // field's declared type, such as TextView here.
        target.textHeadeTitle = finder.castView(finder.findRequiredView(source, R.id.text_heade_title, "field 'textHeadeTitle'"), R.id.text_heade_title, "field 'textHeadeTitle'");
        target.topDoneButton = finder.castView(finder.findRequiredView(source, R.id.top_done_button, "field 'topDoneButton'"), R.id.top_done_button, "field 'topDoneButton'");
        target.topImage = finder.castView(finder.findRequiredView(source, R.id.top_image, "field 'topImage'"), R.id.top_image, "field 'topImage'");
        target.customToolbarInner = finder.castView(finder.findRequiredView(source, R.id.custom_toolbar_inner, "field 'customToolbarInner'"), R.id.custom_toolbar_inner, "field 'customToolbarInner'");
        target.customToolbarHeader = finder.castView(finder.findRequiredView(source, R.id.custom_toolbar_header, "field 'customToolbarHeader'"), R.id.custom_toolbar_header, "field 'customToolbarHeader'");
        // topLine is declared as a plain View, so it is stored without a cast.
        target.topLine = finder.findRequiredView(source, R.id.top_line, "field 'topLine'");
        target.containerCustomToolbarHeader = finder.castView(finder.findRequiredView(source, R.id.container_custom_toolbar_header, "field 'containerCustomToolbarHeader'"), R.id.container_custom_toolbar_header, "field 'containerCustomToolbarHeader'");
        target.tvMessage = finder.castView(finder.findRequiredView(source, R.id.tv_message, "field 'tvMessage'"), R.id.tv_message, "field 'tvMessage'");
        view = finder.findRequiredView(source, R.id.copy_button, "field 'copyButton' and method 'onClick'");
        target.copyButton = finder.castView(view, R.id.copy_button, "field 'copyButton'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.shareInput = finder.castView(finder.findRequiredView(source, R.id.share_input, "field 'shareInput'"), R.id.share_input, "field 'shareInput'");
        target.fbConnectedValue = finder.castView(finder.findRequiredView(source, R.id.fb_connected_value, "field 'fbConnectedValue'"), R.id.fb_connected_value, "field 'fbConnectedValue'");
        view = finder.findRequiredView(source, R.id.facebook_connect, "field 'facebookConnect' and method 'onClick'");
        target.facebookConnect = finder.castView(view, R.id.facebook_connect, "field 'facebookConnect'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.viewFacebookLogin = finder.castView(finder.findRequiredView(source, R.id.view_facebook_login, "field 'viewFacebookLogin'"), R.id.view_facebook_login, "field 'viewFacebookLogin'");
        target.topLayout = finder.castView(finder.findRequiredView(source, R.id.top_layout, "field 'topLayout'"), R.id.top_layout, "field 'topLayout'");
        view = finder.findRequiredView(source, R.id.button_proceed, "field 'buttonProceed' and method 'onClick'");
        target.buttonProceed = finder.castView(view, R.id.button_proceed, "field 'buttonProceed'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.edit_connected_account, "field 'editConnectedAccount' and method 'onClick'");
        target.editConnectedAccount = finder.castView(view, R.id.edit_connected_account, "field 'editConnectedAccount'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Nulls every field bind set, in the same order. Listeners already attached to the views are
     * not removed here.
     */
    @Override public void unbind(T target) {
        target.backButton = null;
        target.textHeadeTitle = null;
        target.topDoneButton = null;
        target.topImage = null;
        target.customToolbarInner = null;
        target.customToolbarHeader = null;
        target.topLine = null;
        target.containerCustomToolbarHeader = null;
        target.tvMessage = null;
        target.copyButton = null;
        target.shareInput = null;
        target.fbConnectedValue = null;
        target.facebookConnect = null;
        target.viewFacebookLogin = null;
        target.topLayout = null;
        target.buttonProceed = null;
        target.editConnectedAccount = null;
    }
}
