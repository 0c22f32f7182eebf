/*
 * Wires the share screen's views to ActivityShareOnOtherSocials. bind looks up each required view
 * by id in source and casts it into the matching target field. For the tappable layouts and the
 * skip text, it also attaches a debouncing listener that forwards every click to the single
 * target.onClick method. unbind clears the same twelve fields. All listeners are identical, so the
 * clicked view's id is the only thing that tells the target which option was tapped. bind must run
 * before any of these fields is read.
 */
package com.almevo.ui.activites;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.almevo.R;

public class ActivityShareOnOtherSocials$$ViewBinder<T extends ActivityShareOnOtherSocials> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    // castView turns the found View into the field's declared type, inferred from the assignment:
    // TextView for tvTitle and the two other text fields, LinearLayout for every lyt field.
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.lyt_facebook, "field 'lytFacebook' and method 'onClick'");
    target.lytFacebook = finder.castView(view, R.id.lyt_facebook, "field 'lytFacebook'");
    // The debouncing listener filters rapid repeated taps and passes the tapped view to
    // target.onClick. Any new option needs both a listener like this and a matching case in the
    // target's onClick switch, or its taps do nothing.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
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
    view = finder.findRequiredView(source, R.id.tv_skip_this, "field 'tvSkipThis' and method 'onClick'");
    target.tvSkipThis = finder.castView(view, R.id.tv_skip_this, "field 'tvSkipThis'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // tvListingSharedOn gets no listener, like tvTitle, because the target only changes its text
    // and visibility.
    view = finder.findRequiredView(source, R.id.tv_listing_shared_on, "field 'tvListingSharedOn'");
    target.tvListingSharedOn = finder.castView(view, R.id.tv_listing_shared_on, "field 'tvListingSharedOn'");
    view = finder.findRequiredView(source, R.id.lyt_copy_clipboard, "field 'lytCopyClipboard' and method 'onClick'");
    target.lytCopyClipboard = finder.castView(view, R.id.lyt_copy_clipboard, "field 'lytCopyClipboard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.lytFacebook = null;
    target.lytWhatsapp = null;
    target.lytMessenger = null;
    target.lytInstagram = null;
    target.lytTwitter = null;
    target.lytPintrest = null;
    target.lytEmail = null;
    target.lytOther = null;
    target.tvSkipThis = null;
    target.tvListingSharedOn = null;
    target.lytCopyClipboard = null;
  }
}
