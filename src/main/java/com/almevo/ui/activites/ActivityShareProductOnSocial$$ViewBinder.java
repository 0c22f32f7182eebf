/*
 * Connects the share screen's layout to the fields of its target. bind looks up each required view
 * by id and casts it into the matching field. For eight of the fourteen views it also attaches a
 * click listener that forwards to the target's single onClick. unbind clears the same fourteen
 * fields, so it pairs with an earlier bind on the same target.
 */
package com.almevo.ui.activites;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.almevo.R;

public class ActivityShareProductOnSocial$$ViewBinder<T extends com.almevo.ui.activites.ActivityShareProductOnSocial> implements ButterKnife.ViewBinder<T> {
  /**
   * Views are looked up in layout order. findRequiredView fails on a missing id instead of
   * returning null, and the quoted description names the field (and method) so the failure says
   * which binding broke.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused holder for the view just found, so each listener below is attached to the view looked
    // up on the line before it.
    View view;
    view = finder.findRequiredView(source, R.id.iv_header_left, "field 'ivHeaderLeft' and method 'onClick'");
    target.ivHeaderLeft = finder.castView(view, R.id.iv_header_left, "field 'ivHeaderLeft'");
    // DebouncingOnClickListener drops a click that follows closely on another, so a rapid double
    // tap reaches target.onClick once. The target tells the views apart by v.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views with no click handling, such as this title, are only looked up and cast into their
    // field.
    view = finder.findRequiredView(source, R.id.tv_rlb_title, "field 'tvRlbTitle'");
    target.tvRlbTitle = finder.castView(view, R.id.tv_rlb_title, "field 'tvRlbTitle'");
    view = finder.findRequiredView(source, R.id.tv_header_right, "field 'tvHeaderRight' and method 'onClick'");
    target.tvHeaderRight = finder.castView(view, R.id.tv_header_right, "field 'tvHeaderRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.custom_toolbar_header, "field 'customToolbarHeader'");
    target.customToolbarHeader = finder.castView(view, R.id.custom_toolbar_header, "field 'customToolbarHeader'");
    view = finder.findRequiredView(source, R.id.iv_prod_image, "field 'ivProdImage' and method 'onClick'");
    target.ivProdImage = finder.castView(view, R.id.iv_prod_image, "field 'ivProdImage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_product_name, "field 'tvProductName' and method 'onClick'");
    target.tvProductName = finder.castView(view, R.id.tv_product_name, "field 'tvProductName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_prod_price, "field 'ivProdPrice' and method 'onClick'");
    target.ivProdPrice = finder.castView(view, R.id.iv_prod_price, "field 'ivProdPrice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The message field gets no listener; the target reads its text when sharing.
    view = finder.findRequiredView(source, R.id.edt_custum_message, "field 'edtCustumMessage'");
    target.edtCustumMessage = finder.castView(view, R.id.edt_custum_message, "field 'edtCustumMessage'");
    view = finder.findRequiredView(source, R.id.iv_is_facebook_login, "field 'ivIsFacebookLogin'");
    target.ivIsFacebookLogin = finder.castView(view, R.id.iv_is_facebook_login, "field 'ivIsFacebookLogin'");
    view = finder.findRequiredView(source, R.id.view_facebook_login, "field 'viewFacebookLogin' and method 'onClick'");
    target.viewFacebookLogin = finder.castView(view, R.id.view_facebook_login, "field 'viewFacebookLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.line_horizontal, "field 'lineHorizontal'");
    target.lineHorizontal = finder.castView(view, R.id.line_horizontal, "field 'lineHorizontal'");
    view = finder.findRequiredView(source, R.id.iv_is_twitter_login, "field 'ivIsTwitterLogin'");
    target.ivIsTwitterLogin = finder.castView(view, R.id.iv_is_twitter_login, "field 'ivIsTwitterLogin'");
    view = finder.findRequiredView(source, R.id.view_twitter_login, "field 'viewTwitterLogin' and method 'onClick'");
    target.viewTwitterLogin = finder.castView(view, R.id.view_twitter_login, "field 'viewTwitterLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onClick'");
    target.ivShare = finder.castView(view, R.id.iv_share, "field 'ivShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Sets to null every field that bind assigned, so the target no longer holds references to the
   * views. The click listeners set on the views are not removed here.
   */
  @Override
  public void unbind(T target) {
    target.ivHeaderLeft = null;
    target.tvRlbTitle = null;
    target.tvHeaderRight = null;
    target.customToolbarHeader = null;
    target.ivProdImage = null;
    target.tvProductName = null;
    target.ivProdPrice = null;
    target.edtCustumMessage = null;
    target.ivIsFacebookLogin = null;
    target.viewFacebookLogin = null;
    target.lineHorizontal = null;
    target.ivIsTwitterLogin = null;
    target.viewTwitterLogin = null;
    target.ivShare = null;
  }
}
