/*
 * Wires a chat-user row's ViewHolder to its child views and releases them again. bind looks up
 * each of twelve view IDs inside source and stores the view in the matching field of target.
 * unbind clears those same twelve fields. bind must run before the holder's fields are read, and
 * after unbind they stay null until bind runs again.
 */
package com.almevo.chat_module_revamped.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.almevo.R;

public class AdapterChatUserList$ViewHolder$$ViewBinder<T extends AdapterChatUserList.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines does one lookup and then one cast. The quoted field text is used only in
   * the error message, so a missing ID stops binding with an exception that names the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_thumb_feed_item_header, "field 'ivThumbFeedItemHeader'");
    // castView returns the view as the declared type of the target field, so a layout view of a
    // different class fails here rather than on later use.
    target.ivThumbFeedItemHeader = finder.castView(view, R.id.iv_thumb_feed_item_header, "field 'ivThumbFeedItemHeader'");
    view = finder.findRequiredView(source, R.id.text_empty_profile_pic, "field 'textEmptyProfilePic'");
    target.textEmptyProfilePic = finder.castView(view, R.id.text_empty_profile_pic, "field 'textEmptyProfilePic'");
    view = finder.findRequiredView(source, R.id.feed_item_header, "field 'feedItemHeader'");
    target.feedItemHeader = finder.castView(view, R.id.feed_item_header, "field 'feedItemHeader'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tv_user_name, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.iv_product_image, "field 'ivProductImage'");
    target.ivProductImage = finder.castView(view, R.id.iv_product_image, "field 'ivProductImage'");
    view = finder.findRequiredView(source, R.id.tv_product_name, "field 'tvProductName'");
    target.tvProductName = finder.castView(view, R.id.tv_product_name, "field 'tvProductName'");
    view = finder.findRequiredView(source, R.id.tv_product_price, "field 'tvProductPrice'");
    target.tvProductPrice = finder.castView(view, R.id.tv_product_price, "field 'tvProductPrice'");
    view = finder.findRequiredView(source, R.id.container_last_message_product, "field 'containerLastMessageProduct'");
    target.containerLastMessageProduct = finder.castView(view, R.id.container_last_message_product, "field 'containerLastMessageProduct'");
    view = finder.findRequiredView(source, R.id.tv_last_msg_text, "field 'tvLastMsgText'");
    target.tvLastMsgText = finder.castView(view, R.id.tv_last_msg_text, "field 'tvLastMsgText'");
    view = finder.findRequiredView(source, R.id.container_all, "field 'containerAll'");
    target.containerAll = finder.castView(view, R.id.container_all, "field 'containerAll'");
    view = finder.findRequiredView(source, R.id.tv_last_seen, "field 'tvLastSeen'");
    target.tvLastSeen = finder.castView(view, R.id.tv_last_seen, "field 'tvLastSeen'");
    view = finder.findRequiredView(source, R.id.tv_un_read_msg_count, "field 'tvUnReadMsgCount'");
    target.tvUnReadMsgCount = finder.castView(view, R.id.tv_un_read_msg_count, "field 'tvUnReadMsgCount'");
  }

  /**
   * Nulls every field that bind sets, so the holder no longer references the row's views. Any
   * field added to bind must also be cleared here.
   */
  @Override public void unbind(T target) {
    target.ivThumbFeedItemHeader = null;
    target.textEmptyProfilePic = null;
    target.feedItemHeader = null;
    target.tvUserName = null;
    target.ivProductImage = null;
    target.tvProductName = null;
    target.tvProductPrice = null;
    target.containerLastMessageProduct = null;
    target.tvLastMsgText = null;
    target.containerAll = null;
    target.tvLastSeen = null;
    target.tvUnReadMsgCount = null;
  }
}
