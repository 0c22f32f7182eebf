/*
 * Wires the chat header's widgets to its fields and its click handler. bind looks up each required
 * view by id in the source and casts it into the matching field of the target. Seven of those
 * views also get a click listener that forwards to target.onClick. unbind clears the same eight
 * fields, so the target no longer holds the views. bind must run after the target's layout is
 * inflated, because findRequiredView fails when an id is absent.
 */
package com.almevo.chat_module_revamped.ui.custumView;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.almevo.R;

public class ViewChatBottomSheetHeader$$ViewBinder<T extends ViewChatBottomSheetHeader> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names both the field and the method, so a missing id produces an
    // error that points at what depends on it.
    view = (View) finder.findRequiredView(source, R.id.edt_txt_msg, "field 'edtTxtMsg' and method 'onClick'");
    target.edtTxtMsg = finder.castView(view, R.id.edt_txt_msg, "field 'edtTxtMsg'");
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a fast
    // double tap calls onClick once. All seven listeners route to the same onClick, which tells
    // the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_choose_open_camera, "field 'ivChooseOpenCamera' and method 'onClick'");
    target.ivChooseOpenCamera = finder.castView(view, R.id.iv_choose_open_camera, "field 'ivChooseOpenCamera'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_choose_gallery, "field 'ivChooseGallery' and method 'onClick'");
    target.ivChooseGallery = finder.castView(view, R.id.iv_choose_gallery, "field 'ivChooseGallery'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_choose_address_to_share, "field 'ivChooseAddressToShare' and method 'onClick'");
    target.ivChooseAddressToShare = finder.castView(view, R.id.iv_choose_address_to_share, "field 'ivChooseAddressToShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_choose_product_to_share, "field 'ivChooseProductToShare' and method 'onClick'");
    target.ivChooseProductToShare = finder.castView(view, R.id.iv_choose_product_to_share, "field 'ivChooseProductToShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_choose_create_coupon, "field 'ivChooseCreateCoupon' and method 'onClick'");
    target.ivChooseCreateCoupon = finder.castView(view, R.id.iv_choose_create_coupon, "field 'ivChooseCreateCoupon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field is ivSendButton1 while the id is iv_send_button, and the error text uses the field
    // name.
    view = (View) finder.findRequiredView(source, R.id.iv_send_button, "field 'ivSendButton1' and method 'onClick'");
    target.ivSendButton1 = finder.castView(view, R.id.iv_send_button, "field 'ivSendButton1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // container gets a field but no listener, since its id is not in the target's @OnClick list.
    target.container = finder.castView(finder.findRequiredView(source, R.id.container, "field 'container'"), R.id.container, "field 'container'");
  }

  /**
   * Only the fields are cleared; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.edtTxtMsg = null;
    target.ivChooseOpenCamera = null;
    target.ivChooseGallery = null;
    target.ivChooseAddressToShare = null;
    target.ivChooseProductToShare = null;
    target.ivChooseCreateCoupon = null;
    target.ivSendButton1 = null;
    target.container = null;
  }
}
