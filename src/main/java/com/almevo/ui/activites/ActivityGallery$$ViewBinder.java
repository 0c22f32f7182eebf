/*
 * Connects the views of the gallery screen to fields of an ActivityGallery through ButterKnife.
 * bind looks up each view by resource id in the given source and casts it into the matching field.
 * For three of the views it also attaches a click listener that forwards to the target's single
 * onClick handler. unbind clears the same ten fields so the target no longer holds the views.
 */
package com.almevo.ui.activites;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.almevo.R;

public class ActivityGallery$$ViewBinder<T extends com.almevo.ui.activites.ActivityGallery> implements ButterKnife.ViewBinder<T> {
  @Override
  @SuppressWarnings({"unchecked", "UnnecessaryLocalVariable"})
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each view is stored in its field before the next
    // lookup overwrites it.
    View view;
    // findRequiredView fails with an exception naming this description when the id is absent from
    // the source, so every id bound here must exist in the layout.
    view = finder.findRequiredView(source, R.id.iv_header_left, "field 'ivHeaderLeft' and method 'onClick'");
    target.ivHeaderLeft = finder.castView(view, R.id.iv_header_left, "field 'ivHeaderLeft'");
    // The debouncing listener drops a click that arrives while an earlier click is still being
    // handled, so a double tap does not reach onClick twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clickedView
        ) {
          // All three clickable views route to this same handler, which tells them apart by view
          // id.
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_rlb_title, "field 'tvRlbTitle' and method 'onClick'");
    target.tvRlbTitle = finder.castView(view, R.id.tv_rlb_title, "field 'tvRlbTitle'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    // From here on the views get only a field, except proceed_interests below, which also gets a
    // click listener.
    view = finder.findRequiredView(source, R.id.tv_header_right, "field 'tvHeaderRight'");
    target.tvHeaderRight = finder.castView(view, R.id.tv_header_right, "field 'tvHeaderRight'");
    view = finder.findRequiredView(source, R.id.custom_toolbar_header, "field 'customToolbarHeader'");
    target.customToolbarHeader = finder.castView(view, R.id.custom_toolbar_header, "field 'customToolbarHeader'");
    view = finder.findRequiredView(source, R.id.recycler_gallery, "field 'recyclerGallery'");
    target.recyclerGallery = finder.castView(view, R.id.recycler_gallery, "field 'recyclerGallery'");
    view = finder.findRequiredView(source, R.id.line_horizontal, "field 'lineHorizontal'");
    target.lineHorizontal = finder.castView(view, R.id.line_horizontal, "field 'lineHorizontal'");
    view = finder.findRequiredView(source, R.id.text_messages, "field 'textMessages'");
    target.textMessages = finder.castView(view, R.id.text_messages, "field 'textMessages'");
    view = finder.findRequiredView(source, R.id.proceed_interests, "field 'proceedInterests' and method 'onClick'");
    target.proceedInterests = finder.castView(view, R.id.proceed_interests, "field 'proceedInterests'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.bottom_layout_multi, "field 'bottomLayoutMulti'");
    target.bottomLayoutMulti = finder.castView(view, R.id.bottom_layout_multi, "field 'bottomLayoutMulti'");
    view = finder.findRequiredView(source, R.id.text_messages_select_single, "field 'textMessagesSelectSingle'");
    target.textMessagesSelectSingle = finder.castView(view, R.id.text_messages_select_single, "field 'textMessagesSelectSingle'");
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay on the views.
   */
  @Override
  @SuppressWarnings({"unchecked", "UnnecessaryLocalVariable"})
  public void unbind(T target) {
    target.ivHeaderLeft = null;
    target.tvRlbTitle = null;
    target.tvHeaderRight = null;
    target.customToolbarHeader = null;
    target.recyclerGallery = null;
    target.lineHorizontal = null;
    target.textMessages = null;
    target.proceedInterests = null;
    target.bottomLayoutMulti = null;
    target.textMessagesSelectSingle = null;
  }
}
