/*
 * Binds fourteen view fields of an ActivityReferAlmevo to the views with matching ids in the given
 * source, and wires five of them to the activity's single onClick method. Each view is looked up,
 * cast to its field's type and stored on the target. The terms, WhatsApp, Facebook, Twitter and
 * copy views also get a debouncing listener that forwards to onClick. unbind clears the same
 * fields, so the two methods must be kept in step when a field is added or removed.
 */
package com.almevo.ui.activites;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.almevo.R;

public class ActivityReferAlmevo$$ViewBinder<T extends ActivityReferAlmevo> implements ButterKnife.ViewBinder<T> {
  /**
   * Works through the fields in a fixed order, reusing one local view variable; source is the root
   * the finder searches, here the activity itself.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the id is absent, so the layout
    // must contain every one of these ids; castView likewise fails when the view is not of the
    // field's type.
    view = finder.findRequiredView(source, R.id.message_title, "field 'messageTitle'");
    target.messageTitle = finder.castView(view, R.id.message_title, "field 'messageTitle'");
    view = finder.findRequiredView(source, R.id.message_sub_title, "field 'messageSubTitle'");
    target.messageSubTitle = finder.castView(view, R.id.message_sub_title, "field 'messageSubTitle'");
    view = finder.findRequiredView(source, R.id.button_share, "field 'buttonShare'");
    target.buttonShare = finder.castView(view, R.id.button_share, "field 'buttonShare'");
    view = finder.findRequiredView(source, R.id.button_search, "field 'buttonSearch'");
    target.buttonSearch = finder.castView(view, R.id.button_search, "field 'buttonSearch'");
    view = finder.findRequiredView(source, R.id.save_button, "field 'saveButton'");
    target.saveButton = finder.castView(view, R.id.save_button, "field 'saveButton'");
    view = finder.findRequiredView(source, R.id.imageView2, "field 'imageView2'");
    target.imageView2 = finder.castView(view, R.id.imageView2, "field 'imageView2'");
    view = finder.findRequiredView(source, R.id.textView2, "field 'textView2'");
    target.textView2 = finder.castView(view, R.id.textView2, "field 'textView2'");
    // The description names both the field and the method because this one view feeds both, and it
    // only appears in the error message if the view is missing.
    view = finder.findRequiredView(source, R.id.terms_conditions, "field 'termsConditions' and method 'onClick'");
    target.termsConditions = finder.castView(view, R.id.terms_conditions, "field 'termsConditions'");
    // The debouncing listener drops repeat clicks that arrive while one is being handled, then
    // passes the view to target.onClick, which tells the five sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.promo_code, "field 'promoCode'");
    target.promoCode = finder.castView(view, R.id.promo_code, "field 'promoCode'");
    view = finder.findRequiredView(source, R.id.whatsapp, "field 'whatsapp' and method 'onClick'");
    target.whatsapp = finder.castView(view, R.id.whatsapp, "field 'whatsapp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.facebook, "field 'facebook' and method 'onClick'");
    target.facebook = finder.castView(view, R.id.facebook, "field 'facebook'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.twitter, "field 'twitter' and method 'onClick'");
    target.twitter = finder.castView(view, R.id.twitter, "field 'twitter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.copy_clipboard, "field 'copyClipboard' and method 'onClick'");
    target.copyClipboard = finder.castView(view, R.id.copy_clipboard, "field 'copyClipboard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The scroll view holding the screen's content; the activity keeps it hidden until the
    // referral details arrive.
    view = finder.findRequiredView(source, R.id.main_content, "field 'mainContent'");
    target.mainContent = finder.castView(view, R.id.main_content, "field 'mainContent'");
  }

  /**
   * Sets to null each field that bind assigned, so the target stops holding its views; the click
   * listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.messageTitle = null;
    target.messageSubTitle = null;
    target.buttonShare = null;
    target.buttonSearch = null;
    target.saveButton = null;
    target.imageView2 = null;
    target.textView2 = null;
    target.termsConditions = null;
    target.promoCode = null;
    target.whatsapp = null;
    target.facebook = null;
    target.twitter = null;
    target.copyClipboard = null;
    target.mainContent = null;
  }
}
