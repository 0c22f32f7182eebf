/*
 * Connects the about-shop screen's views to its fields and click handlers. bind finds each
 * required view by id, casts it, stores it on target and attaches debounced listeners. The back,
 * done and proceed buttons forward the clicked view to onClick(View). The text input calls the
 * no-argument onClick instead, so a tap there only brings up the keyboard. unbind clears all six
 * stored fields.
 */
package com.almevo.ui.activites.shop_setup;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.almevo.R;

public class ActivityAboutShop$$ViewBinder<T extends ActivityAboutShop> implements ButterKnife.ViewBinder<T>
{

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source)
    {
        View view;
        // A missing id throws here with the quoted description, which names both the field and the
        // handler this view backs.
        view = (View) finder.findRequiredView(source, R.id.back_button, "field 'backButton' and method 'onClick'");
        target.backButton = (ImageButton) finder.castView(view, R.id.back_button, "field 'backButton'");
        // Debouncing drops a click that arrives while the previous one is still pending, which
        // keeps rapid taps from calling the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clicked)
            {
                target.onClick(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.text_heade_title, "field 'textHeadeTitle'");
        target.textHeadeTitle = (TextView) finder.castView(view, R.id.text_heade_title, "field 'textHeadeTitle'");
        view = (View) finder.findRequiredView(source, R.id.top_done_button, "field 'topDoneButton' and method 'onClick'");
        target.topDoneButton = (Button) finder.castView(view, R.id.top_done_button, "field 'topDoneButton'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clicked)
            {
                target.onClick(clicked);
            }
        });
        // The input's listener calls the parameterless onClick overload, not the button handler,
        // so the clicked view is never passed along.
        view = (View) finder.findRequiredView(source, R.id.input_about, "field 'inputAbout' and method 'onClick'");
        target.inputAbout = (EditText) finder.castView(view, R.id.input_about, "field 'inputAbout'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clicked)
            {
                target.onClick();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
        target.tvCount = (TextView) finder.castView(view, R.id.tv_count, "field 'tvCount'");
        view = (View) finder.findRequiredView(source, R.id.button_proceed, "field 'buttonProceed' and method 'onClick'");
        target.buttonProceed = (Button) finder.castView(view, R.id.button_proceed, "field 'buttonProceed'");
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
        // Every field assigned in bind is cleared here; a new bound field needs its own null
        // assignment to be released.
        target.backButton = null;
        target.textHeadeTitle = null;
        target.topDoneButton = null;
        target.inputAbout = null;
        target.tvCount = null;
        target.buttonProceed = null;
    }
}
