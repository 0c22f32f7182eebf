/*
 * Connects the four views of an option row to the holder's fields and clears them again. The
 * adapter reads these fields only after bind has filled them.
 */
package com.almevo.controller.adapters.KYC;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almevo.R;

public class AdapterKYCDialogs$SimpleViewHolder$$ViewBinder<T extends AdapterKYCDialogs.SimpleViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Looks up each id in the row and casts it to the field's type. If an id is missing,
   * findRequiredView fails and its message quotes the field name, so the layout has to contain all
   * four ids.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.selected_image, "field 'selectedImage'");
    target.selectedImage = finder.castView(view, R.id.selected_image, "field 'selectedImage'");
    view = finder.findRequiredView(source, R.id.botam_line, "field 'botamLine'");
    // The divider is kept as a plain View, so it needs no cast.
    target.botamLine = view;
    view = finder.findRequiredView(source, R.id.top_layout, "field 'topLayout'");
    target.topLayout = finder.castView(view, R.id.top_layout, "field 'topLayout'");
  }

  /**
   * After unbind every field is null, so a holder must be bound again before its views are
   * touched.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.selectedImage = null;
    target.botamLine = null;
    target.topLayout = null;
  }
}
