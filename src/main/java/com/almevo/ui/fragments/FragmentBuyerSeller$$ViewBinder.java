/*
 * Connects the image and text views of FragmentBuyerSeller to their layout ids, failing with the
 * quoted description if one is missing, and nulls both fields on unbind.
 */
package com.almevo.ui.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almevo.R;

public class FragmentBuyerSeller$$ViewBinder<T extends FragmentBuyerSeller> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
    view = finder.findRequiredView(source, R.id.text, "field 'textView'");
    target.textView = finder.castView(view, R.id.text, "field 'textView'");
  }

  @Override public void unbind(T target) {
    target.image = null;
    target.textView = null;
  }
}
