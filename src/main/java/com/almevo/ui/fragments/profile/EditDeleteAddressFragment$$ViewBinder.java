/*
 * Connects the edit sheet's three buttons to the view tree and removes those links again. bind
 * finds each button by id in the source, stores it in the target's matching field and sends its
 * clicks to the one onClick(View), which tells the buttons apart by id. unbind clears the fields.
 */
package com.almevo.ui.fragments.profile;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.almevo.R;

public class EditDeleteAddressFragment$$ViewBinder<T extends EditDeleteAddressFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is not in the layout, so the layout must contain all three
    // buttons. The description string only labels that error.
    view = finder.findRequiredView(source, R.id.button_edit, "field 'buttonEdit' and method 'onClick'");
    target.buttonEdit = finder.castView(view, R.id.button_edit, "field 'buttonEdit'");
    // The debouncing listener drops a click that comes right after another one, so a quick double
    // tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.button_delete, "field 'buttonDelete' and method 'onClick'");
    target.buttonDelete = finder.castView(view, R.id.button_delete, "field 'buttonDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.button_crop, "field 'buttonCrop' and method 'onClick'");
    target.buttonCrop = finder.castView(view, R.id.button_crop, "field 'buttonCrop'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override public void unbind(T target) {
    target.buttonEdit = null;
    target.buttonDelete = null;
    target.buttonCrop = null;
  }
}
