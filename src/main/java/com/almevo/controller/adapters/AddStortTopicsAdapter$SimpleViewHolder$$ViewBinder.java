/*
 * Connects the four views of a topic item to AddStortTopicsAdapter.SimpleViewHolder: the left and
 * right layouts, the label and the remove button. It clears them again on unbind. The holder's
 * constructor calls ButterKnife.bind, which runs this binding.
 */
package com.almevo.controller.adapters;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almevo.R;

public class AddStortTopicsAdapter$SimpleViewHolder$$ViewBinder<T extends AddStortTopicsAdapter.SimpleViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    ((AddStortTopicsAdapter.SimpleViewHolder) target).leftLayout = (View) finder.findRequiredView(source, R.id.left_layout, "field 'leftLayout'");
    view = (View) finder.findRequiredView(source, R.id.sku_text, "field 'skuText'");
    ((AddStortTopicsAdapter.SimpleViewHolder) target).skuText = finder.castView(view, R.id.sku_text, "field 'skuText'");
    ((AddStortTopicsAdapter.SimpleViewHolder) target).rightLayout = (View) finder.findRequiredView(source, R.id.right_layout, "field 'rightLayout'");
    view = (View) finder.findRequiredView(source, R.id.ib_remove, "field 'ib_remove'");
    ((AddStortTopicsAdapter.SimpleViewHolder) target).ib_remove = finder.castView(view, R.id.ib_remove, "field 'ib_remove'");
  }

  /**
   * Nulling all four fields stops the holder from referencing the item's views.
   */
  @Override public void unbind(T target) {
    ((AddStortTopicsAdapter.SimpleViewHolder) target).leftLayout = null;
    ((AddStortTopicsAdapter.SimpleViewHolder) target).skuText = null;
    ((AddStortTopicsAdapter.SimpleViewHolder) target).rightLayout = null;
    ((AddStortTopicsAdapter.SimpleViewHolder) target).ib_remove = null;
  }
}
