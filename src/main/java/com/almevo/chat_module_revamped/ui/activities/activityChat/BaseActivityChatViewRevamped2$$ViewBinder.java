/*
 * Binds the chat screen's views. bind looks up each required view by resource id in the given
 * source and stores it in the matching field of the target, and unbind clears those same fields.
 * The target's fields are package-private, which lets this class, in the same package, assign them
 * directly. bind has to run while the view tree holding every id below exists. unbind is its
 * teardown and touches exactly the fields bind sets.
 */
package com.almevo.chat_module_revamped.ui.activities.activityChat;

import android.view.View;

import butterknife.ButterKnife;

import com.almevo.R;

/**
 * Generic over T so that any subclass of the chat view base class can be bound through this one
 * class; every field written here is declared on that base class.
 */
public class BaseActivityChatViewRevamped2$$ViewBinder<T extends com.almevo.chat_module_revamped.ui.activities.activityChat.BaseActivityChatViewRevamped2> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view follows the same two steps. findRequiredView fails with an error built from the
   * quoted field description if the id is missing from the source. castView then converts the view
   * to the field's declared type and fails the same way on a type mismatch. The lookups are
   * independent, so their order has no effect.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_chat_bottom_sheet_header, "field 'viewchatbottomsheetheader'");
    // viewchatbottomsheetheader is later asked for its send button, so this cast to the custom
    // header type has to succeed before any text is typed.
    target.viewchatbottomsheetheader = finder.castView(view, R.id.view_chat_bottom_sheet_header, "field 'viewchatbottomsheetheader'");
    view = finder.findRequiredView(source, R.id.container_user_profile_chat_header, "field 'containerUserProfileChatHeader'");
    // Fields declared as plain View take the found view as is, with no cast step; the other
    // View-typed containers below are handled the same way.
    target.containerUserProfileChatHeader = view;
    view = finder.findRequiredView(source, R.id.chat_recyclerView, "field 'chatRecyclerView'");
    target.chatRecyclerView = finder.castView(view, R.id.chat_recyclerView, "field 'chatRecyclerView'");
    view = finder.findRequiredView(source, R.id.edt_txt_msg, "field 'edtTxtMsg'");
    target.edtTxtMsg = finder.castView(view, R.id.edt_txt_msg, "field 'edtTxtMsg'");
    view = finder.findRequiredView(source, R.id.iv_choose_open_camera, "field 'ivChooseOpenCamera'");
    target.ivChooseOpenCamera = finder.castView(view, R.id.iv_choose_open_camera, "field 'ivChooseOpenCamera'");
    view = finder.findRequiredView(source, R.id.iv_choose_gallery, "field 'ivChooseGallery'");
    target.ivChooseGallery = finder.castView(view, R.id.iv_choose_gallery, "field 'ivChooseGallery'");
    view = finder.findRequiredView(source, R.id.container_header, "field 'container_header'");
    target.container_header = view;
    view = finder.findRequiredView(source, R.id.container_bottom, "field 'container_bottom'");
    target.container_bottom = view;
    view = finder.findRequiredView(source, R.id.container_chat_list, "field 'containerChatList'");
    // containerChatList and the other layout-typed fields are cast to their concrete layout
    // classes, so changing a layout's root type in XML needs a matching change to the field type.
    target.containerChatList = finder.castView(view, R.id.container_chat_list, "field 'containerChatList'");
    view = finder.findRequiredView(source, R.id.iv_chat_back, "field 'ivChatBack'");
    target.ivChatBack = finder.castView(view, R.id.iv_chat_back, "field 'ivChatBack'");
    view = finder.findRequiredView(source, R.id.tv_userName, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tv_userName, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.tv_user_status, "field 'tvUserLastSeenStatus'");
    target.tvUserLastSeenStatus = finder.castView(view, R.id.tv_user_status, "field 'tvUserLastSeenStatus'");
    view = finder.findRequiredView(source, R.id.iv_menu_over_flow, "field 'ivMenuOverFlow'");
    target.ivMenuOverFlow = finder.castView(view, R.id.iv_menu_over_flow, "field 'ivMenuOverFlow'");
    view = finder.findRequiredView(source, R.id.tv_rating, "field 'tvRating'");
    target.tvRating = finder.castView(view, R.id.tv_rating, "field 'tvRating'");
    view = finder.findRequiredView(source, R.id.tv_rating_count, "field 'tvRatingCount'");
    target.tvRatingCount = finder.castView(view, R.id.tv_rating_count, "field 'tvRatingCount'");
    view = finder.findRequiredView(source, R.id.tv_followers_count, "field 'tvFollowerCount'");
    target.tvFollowerCount = finder.castView(view, R.id.tv_followers_count, "field 'tvFollowerCount'");
    view = finder.findRequiredView(source, R.id.tv_how_much_responsive, "field 'tvHowMuchResponsive'");
    target.tvHowMuchResponsive = finder.castView(view, R.id.tv_how_much_responsive, "field 'tvHowMuchResponsive'");
    view = finder.findRequiredView(source, R.id.tv_response_time, "field 'tvResponseTime'");
    target.tvResponseTime = finder.castView(view, R.id.tv_response_time, "field 'tvResponseTime'");
    view = finder.findRequiredView(source, R.id.text_empty_profile_pic, "field 'text_empty_profile_pic'");
    target.text_empty_profile_pic = finder.castView(view, R.id.text_empty_profile_pic, "field 'text_empty_profile_pic'");
    view = finder.findRequiredView(source, R.id.iv_user, "field 'ivUserImage'");
    target.ivUserImage = finder.castView(view, R.id.iv_user, "field 'ivUserImage'");
    view = finder.findRequiredView(source, R.id.container_pic_and_initial_name_char, "field 'container_pic_and_initial_name_char'");
    target.container_pic_and_initial_name_char = view;
    view = finder.findRequiredView(source, R.id.loader_loading_chat, "field 'loader_loading_chat'");
    target.loader_loading_chat = view;
    view = finder.findRequiredView(source, R.id.iv_choose_address_to_share, "field 'ivChooseAddressToShare'");
    target.ivChooseAddressToShare = finder.castView(view, R.id.iv_choose_address_to_share, "field 'ivChooseAddressToShare'");
    view = finder.findRequiredView(source, R.id.iv_choose_product_to_share, "field 'ivChooseProductToShare'");
    target.ivChooseProductToShare = finder.castView(view, R.id.iv_choose_product_to_share, "field 'ivChooseProductToShare'");
    view = finder.findRequiredView(source, R.id.menu_safety_tips, "field 'menuSafetyTips'");
    target.menuSafetyTips = finder.castView(view, R.id.menu_safety_tips, "field 'menuSafetyTips'");
    view = finder.findRequiredView(source, R.id.menu_clear_chat, "field 'menuClearChat'");
    target.menuClearChat = finder.castView(view, R.id.menu_clear_chat, "field 'menuClearChat'");
    view = finder.findRequiredView(source, R.id.menu_report_user, "field 'menuReportUser'");
    target.menuReportUser = finder.castView(view, R.id.menu_report_user, "field 'menuReportUser'");
    view = finder.findRequiredView(source, R.id.menu_block_user, "field 'menuBlockUser'");
    target.menuBlockUser = finder.castView(view, R.id.menu_block_user, "field 'menuBlockUser'");
    view = finder.findRequiredView(source, R.id.container_menu, "field 'container_menu'");
    target.container_menu = view;
    view = finder.findRequiredView(source, R.id.tv_selected_message_count, "field 'tvSelectedMessageCount'");
    target.tvSelectedMessageCount = finder.castView(view, R.id.tv_selected_message_count, "field 'tvSelectedMessageCount'");
    view = finder.findRequiredView(source, R.id.iv_copy_text_messages, "field 'ivCopyTextMessages'");
    target.ivCopyTextMessages = finder.castView(view, R.id.iv_copy_text_messages, "field 'ivCopyTextMessages'");
    view = finder.findRequiredView(source, R.id.iv_fwd_messages, "field 'ivFwdMessages'");
    target.ivFwdMessages = finder.castView(view, R.id.iv_fwd_messages, "field 'ivFwdMessages'");
    view = finder.findRequiredView(source, R.id.container_thread_score_response, "field 'containerThreadScoreResponse'");
    target.containerThreadScoreResponse = finder.castView(view, R.id.container_thread_score_response, "field 'containerThreadScoreResponse'");
    view = finder.findRequiredView(source, R.id.container_selected_message_tools, "field 'container_selected_message_tools'");
    target.container_selected_message_tools = finder.castView(view, R.id.container_selected_message_tools, "field 'container_selected_message_tools'");
    view = finder.findRequiredView(source, R.id.tv_status_connection, "field 'tv_status_connection'");
    // Last binding. A new bound field needs a lookup pair here and a matching null assignment in
    // unbind, or the target keeps a reference after teardown.
    target.tv_status_connection = finder.castView(view, R.id.tv_status_connection, "field 'tv_status_connection'");
  }

  /**
   * Sets to null every field that bind assigned, so the target no longer refers to the view tree.
   * Any later access to these fields throws a NullPointerException until bind runs again.
   */
  @Override public void unbind(T target) {
    target.viewchatbottomsheetheader = null;
    target.containerUserProfileChatHeader = null;
    target.chatRecyclerView = null;
    target.edtTxtMsg = null;
    target.ivChooseOpenCamera = null;
    target.ivChooseGallery = null;
    target.container_header = null;
    target.container_bottom = null;
    target.containerChatList = null;
    target.ivChatBack = null;
    target.tvUserName = null;
    target.tvUserLastSeenStatus = null;
    target.ivMenuOverFlow = null;
    target.tvRating = null;
    target.tvRatingCount = null;
    target.tvFollowerCount = null;
    target.tvHowMuchResponsive = null;
    target.tvResponseTime = null;
    target.text_empty_profile_pic = null;
    target.ivUserImage = null;
    target.container_pic_and_initial_name_char = null;
    target.loader_loading_chat = null;
    target.ivChooseAddressToShare = null;
    target.ivChooseProductToShare = null;
    target.menuSafetyTips = null;
    target.menuClearChat = null;
    target.menuReportUser = null;
    target.menuBlockUser = null;
    target.container_menu = null;
    target.tvSelectedMessageCount = null;
    target.ivCopyTextMessages = null;
    target.ivFwdMessages = null;
    target.containerThreadScoreResponse = null;
    target.container_selected_message_tools = null;
    target.tv_status_connection = null;
  }
}
