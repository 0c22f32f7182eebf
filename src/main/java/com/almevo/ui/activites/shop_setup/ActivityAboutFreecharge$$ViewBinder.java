/*
 * Connects the payment-partner info screen's views to its fields and its click handler. bind looks
 * up each required view in source by resource id, casts it to the field's declared type and stores
 * it on target. It then attaches debounced listeners that forward clicks to target.onClick. unbind
 * clears the same thirteen fields so the activity drops its view references. The back button only
 * gets a listener, so unbind has nothing to clear for it.
 */
package com.almevo.ui.activites.shop_setup;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.almevo.R;

public class ActivityAboutFreecharge$$ViewBinder<T extends ActivityAboutFreecharge> implements ButterKnife.ViewBinder<T>
{

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source)
    {
        // One scratch reference is reused for every lookup. findRequiredView throws, using the
        // quoted description, when an id is missing from the inflated layout, so a layout mismatch
        // fails here rather than later as a null field.
        View view;
        view = (View) finder.findRequiredView(source, R.id.text_heade_title, "field 'textHeadeTitle'");
        target.textHeadeTitle = (TextView) finder.castView(view, R.id.text_heade_title, "field 'textHeadeTitle'");
        view = (View) finder.findRequiredView(source, R.id.top_done_button, "field 'topDoneButton'");
        target.topDoneButton = (Button) finder.castView(view, R.id.top_done_button, "field 'topDoneButton'");
        view = (View) finder.findRequiredView(source, R.id.top_image, "field 'topImage'");
        target.topImage = (ImageView) finder.castView(view, R.id.top_image, "field 'topImage'");
        view = (View) finder.findRequiredView(source, R.id.custom_toolbar_inner, "field 'customToolbarInner'");
        target.customToolbarInner = (RelativeLayout) finder.castView(view, R.id.custom_toolbar_inner, "field 'customToolbarInner'");
        view = (View) finder.findRequiredView(source, R.id.custom_toolbar_header, "field 'customToolbarHeader'");
        target.customToolbarHeader = (RelativeLayout) finder.castView(view, R.id.custom_toolbar_header, "field 'customToolbarHeader'");
        // topLine is declared as a plain View, so the found view is stored without a castView
        // step.
        view = (View) finder.findRequiredView(source, R.id.top_line, "field 'topLine'");
        target.topLine = view;
        view = (View) finder.findRequiredView(source, R.id.supportText, "field 'supportText'");
        target.supportText = (TextView) finder.castView(view, R.id.supportText, "field 'supportText'");
        view = (View) finder.findRequiredView(source, R.id.accept_image, "field 'acceptImage'");
        target.acceptImage = (ImageView) finder.castView(view, R.id.accept_image, "field 'acceptImage'");
        view = (View) finder.findRequiredView(source, R.id.terms_tv, "field 'termsTv'");
        target.termsTv = (TextView) finder.castView(view, R.id.terms_tv, "field 'termsTv'");
        view = (View) finder.findRequiredView(source, R.id.acceptLayout, "field 'acceptLayout'");
        target.acceptLayout = (LinearLayout) finder.castView(view, R.id.acceptLayout, "field 'acceptLayout'");
        view = (View) finder.findRequiredView(source, R.id.button_proceed, "field 'buttonProceed'");
        target.buttonProceed = (Button) finder.castView(view, R.id.button_proceed, "field 'buttonProceed'");
        view = (View) finder.findRequiredView(source, R.id.firstMsg, "field 'firstMsg'");
        target.firstMsg = (TextView) finder.castView(view, R.id.firstMsg, "field 'firstMsg'");
        // The description names both the field and the method because this one view is stored on
        // the target and also gets the click listener attached just below.
        view = (View) finder.findRequiredView(source, R.id.buyer_linl_tv, "field 'buyerLinlTv' and method 'onClick'");
        target.buyerLinlTv = (TextView) finder.castView(view, R.id.buyer_linl_tv, "field 'buyerLinlTv'");
        // DebouncingOnClickListener suppresses a second click that arrives before the first has
        // been handled, so a quick double tap does not log the event or open the article screen
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clicked)
            {
                target.onClick(clicked);
            }
        });
        // The back button has no field on the target, so it is looked up only to attach the
        // listener and has no matching line in unbind.
        view = (View) finder.findRequiredView(source, R.id.back_button, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clicked)
            {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind(T target)
    {
        // Fields are cleared in the same order they are bound; any field added to bind needs a
        // matching null assignment here, or the activity keeps a reference to that view.
        target.textHeadeTitle = null;
        target.topDoneButton = null;
        target.topImage = null;
        target.customToolbarInner = null;
        target.customToolbarHeader = null;
        target.topLine = null;
        target.supportText = null;
        target.acceptImage = null;
        target.termsTv = null;
        target.acceptLayout = null;
        target.buttonProceed = null;
        target.firstMsg = null;
        target.buyerLinlTv = null;
    }
}
