/*
 * Binds the three views of a quick-search row to the matching AdapterChatQuickSearch.ViewHolder
 * fields by resource ID. It also releases them when asked. findRequiredView throws if the layout
 * lacks an ID, and the quoted field name appears in the error.
 */
package com.almevo.chat_module_revamped.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.almevo.R;

public class AdapterChatQuickSearch$ViewHolder$$ViewBinder<T extends com.almevo.chat_module_revamped.adapter.AdapterChatQuickSearch.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tv_user_name, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.iv_thumb_feed_item_header, "field 'ivThumbFeedItemHeader'");
    target.ivThumbFeedItemHeader = finder.castView(view, R.id.iv_thumb_feed_item_header, "field 'ivThumbFeedItemHeader'");
    view = finder.findRequiredView(source, R.id.text_empty_profile_pic, "field 'textEmptyProfilePic'");
    target.textEmptyProfilePic = finder.castView(view, R.id.text_empty_profile_pic, "field 'textEmptyProfilePic'");
  }

  /**
   * Nulls all three fields. setValuesOnView must not run on this holder afterwards.
   */
  @Override public void unbind(T target) {
    target.tvUserName = null;
    target.ivThumbFeedItemHeader = null;
    target.textEmptyProfilePic = null;
  }
}
