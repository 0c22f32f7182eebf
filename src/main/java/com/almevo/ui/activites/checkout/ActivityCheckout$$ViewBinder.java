/*
 * Connects ActivityCheckout's view fields to its inflated layout and the back button to its click
 * handler; bind runs once the layout exists, and unbind clears every field that bind set. Each
 * lookup is required, so a missing id makes bind fail with the quoted field name in the message
 * instead of leaving the field null.
 */
package com.almevo.ui.activites.checkout;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.almevo.R;

public class ActivityCheckout$$ViewBinder<T extends ActivityCheckout> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The back button is both a field and a click source, so it is looked up once and the same
        // view is reused for the listener.
        view = finder.findRequiredView(source, R.id.back_button, "field 'backButton' and method 'onClick'");
        target.backButton = finder.castView(view, R.id.back_button, "field 'backButton'");
        // The debouncing listener drops a tap that arrives while an earlier one is still being
        // dispatched, so a quick double tap steps back only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.textHeadeTitle = finder.castView((View) finder.findRequiredView(source, R.id.text_heade_title, "field 'textHeadeTitle'"), R.id.text_heade_title, "field 'textHeadeTitle'");
        target.tcTextview = finder.castView((View) finder.findRequiredView(source, R.id.tc_textview, "field 'tcTextview'"), R.id.tc_textview, "field 'tcTextview'");
        target.deatilsTextview = finder.castView((View) finder.findRequiredView(source, R.id.deatils_textview, "field 'deatilsTextview'"), R.id.deatils_textview, "field 'deatilsTextview'");
        target.remittanceTextview = finder.castView((View) finder.findRequiredView(source, R.id.remittance_textview, "field 'remittanceTextview'"), R.id.remittance_textview, "field 'remittanceTextview'");
        target.completeTextview = finder.castView((View) finder.findRequiredView(source, R.id.complete_textview, "field 'completeTextview'"), R.id.complete_textview, "field 'completeTextview'");
        target.fragmentContainer = finder.castView((View) finder.findRequiredView(source, R.id.fragment_container, "field 'fragmentContainer'"), R.id.fragment_container, "field 'fragmentContainer'");
        // The four underline views are declared as plain View, so they need no cast and are
        // assigned straight from the lookup.
        target.tcLine = (View) finder.findRequiredView(source, R.id.tc_line, "field 'tcLine'");
        target.deatilsLine = (View) finder.findRequiredView(source, R.id.deatils_line, "field 'deatilsLine'");
        target.remittanceLine = (View) finder.findRequiredView(source, R.id.remittance_line, "field 'remittanceLine'");
        target.completeLine = (View) finder.findRequiredView(source, R.id.complete_line, "field 'completeLine'");
        target.summeryLyt = finder.castView((View) finder.findRequiredView(source, R.id.summery_lyt, "field 'summeryLyt'"), R.id.summery_lyt, "field 'summeryLyt'");
    }

    @Override
    public void unbind(final T target) {
        // Nulling every bound field releases the view hierarchy, so the activity no longer holds
        // these views after teardown.
        target.backButton = null;
        target.textHeadeTitle = null;
        target.tcTextview = null;
        target.deatilsTextview = null;
        target.remittanceTextview = null;
        target.completeTextview = null;
        target.fragmentContainer = null;
        target.tcLine = null;
        target.deatilsLine = null;
        target.remittanceLine = null;
        target.completeLine = null;
        target.summeryLyt = null;
    }
}
