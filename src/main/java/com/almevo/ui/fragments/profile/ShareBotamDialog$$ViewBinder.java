/*
 * Connects the dialog's annotated fields and its click handler to the views of an inflated layout.
 * bind looks up each required view in source by resource ID, casts it to the field's type and
 * stores it on target. Twelve of the fourteen fields also get a DebouncingOnClickListener that
 * forwards to target.onClick; tvName and couponSharingLl are bound as fields only. unbind clears
 * all fourteen fields again, so it only makes sense after bind.
 */
package com.almevo.ui.fragments.profile;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.almevo.R;

/**
 * The type parameter lets the same binder fill any ShareBotamDialog subclass, since it only
 * touches fields declared on ShareBotamDialog.
 */
public class ShareBotamDialog$$ViewBinder<T extends ShareBotamDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each listener captures target rather than view, so
    // reassigning it does not change which handler a row calls.
    View view;
    // findRequiredView throws when source has no view with this ID. The description string names
    // the field and method for that error message.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    // castView converts the found view to the field's declared type, and the same description is
    // used if that conversion fails.
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.lyt_facebook, "field 'lytFacebook' and method 'onClick'");
    target.lytFacebook = finder.castView(view, R.id.lyt_facebook, "field 'lytFacebook'");
    // The debouncing listener drops a second click that arrives before the first has finished, so
    // a quick double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every clickable row forwards to the same onClick, which tells the rows apart by
        // clickedView's ID.
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.lyt_whatsapp, "field 'lytWhatsapp' and method 'onClick'");
    target.lytWhatsapp = finder.castView(view, R.id.lyt_whatsapp, "field 'lytWhatsapp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.lyt_messenger, "field 'lytMessenger' and method 'onClick'");
    target.lytMessenger = finder.castView(view, R.id.lyt_messenger, "field 'lytMessenger'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.lyt_instagram, "field 'lytInstagram' and method 'onClick'");
    target.lytInstagram = finder.castView(view, R.id.lyt_instagram, "field 'lytInstagram'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.lyt_twitter, "field 'lytTwitter' and method 'onClick'");
    target.lytTwitter = finder.castView(view, R.id.lyt_twitter, "field 'lytTwitter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.lyt_pintrest, "field 'lytPintrest' and method 'onClick'");
    target.lytPintrest = finder.castView(view, R.id.lyt_pintrest, "field 'lytPintrest'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.lyt_email, "field 'lytEmail' and method 'onClick'");
    target.lytEmail = finder.castView(view, R.id.lyt_email, "field 'lytEmail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.lyt_other, "field 'lytOther' and method 'onClick'");
    target.lytOther = finder.castView(view, R.id.lyt_other, "field 'lytOther'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.lyt_copy_clipboard, "field 'lytCopyClipboard' and method 'onClick'");
    target.lytCopyClipboard = finder.castView(view, R.id.lyt_copy_clipboard, "field 'lytCopyClipboard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.lyt_chat, "field 'lytChat' and method 'onClick'");
    target.lytChat = finder.castView(view, R.id.lyt_chat, "field 'lytChat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.lyt_post, "field 'lytPost' and method 'onClick'");
    target.lytPost = finder.castView(view, R.id.lyt_post, "field 'lytPost'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The coupon container gets no listener; the dialog only toggles its visibility.
    view = finder.findRequiredView(source, R.id.coupon_sharing_ll, "field 'couponSharingLl'");
    target.couponSharingLl = finder.castView(view, R.id.coupon_sharing_ll, "field 'couponSharingLl'");
    view = finder.findRequiredView(source, R.id.lyt_facebook_page, "field 'lytFacebookPage' and method 'onClick'");
    target.lytFacebookPage = finder.castView(view, R.id.lyt_facebook_page, "field 'lytFacebookPage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Nulls every bound field so the dialog stops holding references to the layout's views once it
   * is unbound.
   */
  @Override
  public void unbind(T target) {
    target.tvName = null;
    target.lytFacebook = null;
    target.lytWhatsapp = null;
    target.lytMessenger = null;
    target.lytInstagram = null;
    target.lytTwitter = null;
    target.lytPintrest = null;
    target.lytEmail = null;
    target.lytOther = null;
    target.lytCopyClipboard = null;
    target.lytChat = null;
    target.lytPost = null;
    target.couponSharingLl = null;
    target.lytFacebookPage = null;
  }
}
