/*
 * Binds the four views of the availability screen onto the target activity's fields, and sends
 * clicks on the back and top done buttons to the target's onClick(View). unbind clears the same
 * four fields.
 */
package com.almevo.ui.activites;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.almevo.R;

public class ActivityUpdateAvailability$$ViewBinder<T extends ActivityUpdateAvailability> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The found view is kept in a local so that one instance both fills the field and receives
        // the click listener; the description string is what ButterKnife reports if this id is
        // missing from the layout.
        view = finder.findRequiredView(source, R.id.back_button, "field 'backButton' and method 'onClick'");
        target.backButton = finder.castView(view, R.id.back_button, "field 'backButton'");
        // ButterKnife's debouncing listener drops a click that follows another too closely, so a
        // quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.textHeadeTitle = finder.castView(finder.findRequiredView(source, R.id.text_heade_title, "field 'textHeadeTitle'"), R.id.text_heade_title, "field 'textHeadeTitle'");
        view = finder.findRequiredView(source, R.id.top_done_button, "field 'topDoneButton' and method 'onClick'");
        target.topDoneButton = finder.castView(view, R.id.top_done_button, "field 'topDoneButton'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared; the click listeners set in bind stay on the
        // views.
        target.backButton = null;
        target.textHeadeTitle = null;
        target.topDoneButton = null;
        target.recyclerView = null;
    }
}
