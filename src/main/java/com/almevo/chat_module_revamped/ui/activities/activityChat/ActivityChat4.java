/*
 * Runs the chat screen for one conversation, identified by target_user_id, on top of a base chat
 * activity that supplies the views, the adapter and the send helpers. When the view is ready it
 * may auto-send a forwarded message or a coupon passed in the launch extras, after a one-second
 * delay. Header and menu clicks lead to copy, forward, report, block, clear and safety-tips
 * actions. Pickers and child screens return through onActivityResult, where their results become
 * outgoing messages. The activity registers itself with the application object in onCreate and
 * onResume and clears that in onPause; receivedMessage and updateRemoteStatus save status changes
 * to each message's local row and then refresh the list on the main thread.
 */
package com.almevo.chat_module_revamped.ui.activities.activityChat;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.view.View;

import butterknife.OnClick;

import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlacePicker;
import com.google.gson.reflect.TypeToken;
import com.almevo.R;
import com.almevo.application.ApplicationAlmevo;
import com.almevo.chat_module_revamped.database.DBConnectionHelper;
import com.almevo.chat_module_revamped.database.DBConstants;
import com.almevo.chat_module_revamped.database.Modal.ModalLocalGallery;
import com.almevo.chat_module_revamped.database.Modal.ModalSuperChatMessage;
import com.almevo.chat_module_revamped.database.Modal.db.DBModalCommunication;
import com.almevo.chat_module_revamped.ui.activities.ActivityBaseReport;
import com.almevo.chat_module_revamped.ui.activities.ActivityChatSearch;
import com.almevo.chat_module_revamped.ui.activities.ActivityChatUserList;
import com.almevo.chat_module_revamped.ui.bottomsheetDialogs.BottomSheetDialogChatShareProduct;
import com.almevo.chat_module_revamped.ui.bottomsheetDialogs.BottomSheetDialogFragmentLocalGallery;
import com.almevo.chat_module_revamped.ui.bottomsheetDialogs.BottomSheetDialogShareAdressMobileLocation;
import com.almevo.chat_module_revamped.utils.BlockUnBlockUsers;
import com.almevo.chat_module_revamped.utils.DbUserBuilder;
import com.almevo.controller.AppLog;
import com.almevo.controller.analytics.AnalyticsTracker;
import com.almevo.controller.constants.AnalyticsEvents;
import com.almevo.controller.constants.AnalyticsKeys;
import com.almevo.controller.listeners.ActionCallbacks;
import com.almevo.controller.listeners.DialogClickListener;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.datamodals.Coupon;
import com.almevo.datamodals.general_modal_inherit_db_table_modals.Product;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.modules.com.appbase.listeners.IntentArgsSetter;
import com.almevo.ui.activites.ActivityWebView;
import com.almevo.ui.activites.profile.ActivityProfile;
import com.almevo.utility.CommonUtils;
import com.almevo.utility.JsonUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class ActivityChat4 extends BaseActivityForSmackChat3 {

    /**
     * Extra key used to read the coupon JSON from the result Intent of the coupon picker, handled
     * in the INTENT_KEY_CODE_SELECT_COUPON case of onActivityResult.
     */
    public static final String INTENT_KEY_COUPON_DETAIL = "INTENT_KEY_COUPON_DETAIL";
    /**
     * Request code passed with the PlacePicker intent in goGetLocationToShare; onActivityResult
     * matches it to send the chosen place as a location message.
     */
    public static final int PLACE_PICKER_REQUEST = 999;

    /**
     * Refers to this activity itself and is set when the instance is built; it is used for the
     * coupon analytics event and the location-unavailable toast.
     */
    private Context context = this;

    public ActivityChat4() {
    }

    @Override
    protected int contentViewId() {
        return R.layout.activity_chat;
    }

    /**
     * Clears the composer and then appends to the same Editable, so afterwards the field holds
     * exactly strTextToAdd rather than the old text plus the new.
     */
    public void setTextInEditText(String strTextToAdd) {
        Editable txt = edtTxtMsg.getText();
        txt.clear();
        txt.append(strTextToAdd);
    }

    @Override
    protected void viewInitialized() {
        // The base setup runs first; after it, the launch extras in intentBundle decide whether
        // anything is sent automatically.
        super.viewInitialized();
        if (intentBundle != null) {
            // A non-empty forwarded-message string takes priority; when it is present, the COUPON
            // extra is never read.
            final String fwdMsgStr = intentBundle.getString("KEY_INTENT_FWD_MSG_STR", "");
            if (AppUtils.isEmpty(fwdMsgStr)) {
                String couponDetail = intentBundle.getString("COUPON", "");
                if (!AppUtils.isEmpty(couponDetail)) {
                    try {
                        JSONObject jsonData = new JSONObject();
                        // The share event is sent with an empty JSON object, and any failure is
                        // swallowed, so a tracking error cannot stop the coupon from being parsed
                        // and sent.
                        CommonUtils.trackEvent(context, jsonData, AnalyticsEvents.CHAT_COUPON_SHARE);
                    } catch (Exception ex) {
                    }
                    // The coupon is parsed right away, but it is sent only when the Handler runs
                    // the task 1000 ms later on the thread that created it.
                    final Coupon coupon = JsonUtils.getGson().fromJson(couponDetail,
                            Coupon.class);
                    (new Handler()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            sendCoupon(coupon);

                        }
                    }, 1000);
                }
            } else {
                (new Handler()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The string here is the one the forward flow in onActivityResult put
                        // under KEY_INTENT_FWD_MSG_STR when it opened this chat for the chosen
                        // user, so the forward completes in the new screen.
                        autoFwdSendMessage(fwdMsgStr);

                    }
                }, 1000);
            }
        }
    }

    /**
     * Reads the block flag for the current conversation partner from the local database.
     */
    public boolean getIsUserBlocked() {
        return DBConnectionHelper.getIsUserBlocked(target_user_id);
    }

    @OnClick({R.id.menu_safety_tips, R.id.menu_clear_chat, R.id.menu_report_user,
            R.id.menu_block_user, R.id.iv_chat_back, R.id.tv_userName,
            R.id.tv_user_status, R.id.tv_rating, R.id.tv_how_much_responsive,
            R.id.tv_response_time, R.id.iv_menu_over_flow, R.id.tv_selected_message_count,
            R.id.iv_copy_text_messages, R.id.iv_fwd_messages})
    public void onClick(View view) {
        switch (view.getId()) {
            // Back first leaves message-selection mode if it is on; the screen closes only when no
            // selection is active, or when no adapter exists yet.
            case R.id.iv_chat_back:
                if (adapterChat != null) {
                    if (adapterChat.isSelectionModeOn()) {
                        adapterChat.removeAllSelections();
                    } else {
                        finish();
                    }
                } else {
                    finish();
                }
                break;
            case R.id.iv_copy_text_messages:
                copySelectedMessage();
                break;
            case R.id.iv_fwd_messages:
                fwdAllMessageToUsersList();
                break;
            // Each overflow-menu action toggles container_menu first, so the open menu closes
            // before the action starts.
            case R.id.menu_safety_tips:
                switchMenuVisibility();
                gotoSafetyTips();
                break;
            // The user name and the status line both open the partner's profile in the same way.
            case R.id.tv_userName:
                ActivityProfile.launch(mContextActivity, target_user_id, null);
                break;
            case R.id.menu_clear_chat:
                switchMenuVisibility();
                openClearChatDialog();
                break;
            case R.id.menu_report_user:
                switchMenuVisibility();
                gotToReportUser();
                break;
            case R.id.menu_block_user:
                switchMenuVisibility();
                openBlockUserDialog();
                break;
            case R.id.iv_menu_over_flow:
                switchMenuVisibility();
                break;
            case R.id.tv_user_status:

                ActivityProfile.launch(mContextActivity, target_user_id, null);
                break;
        }
    }

    void copySelectedMessage() {
        try {
            AnalyticsTracker.forEvent(mContextActivity, AnalyticsEvents.CHAT_MESSAGES_COPIED).track();
        } catch (Exception ex) {
        }
        // Gets the text of every selected text message as one string; a blank result shows a toast
        // and leaves the clipboard unchanged.
        String selected_text_msg = adapterChat.getSelectedTextMessages();
        if (AppUtils.isEmpty(selected_text_msg)) {
            AppUtils.showToast(mContextActivity, "Blank Messages");
        } else {
            ClipboardManager clipBoard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

            // The first argument is only the label of the clip; the selected text goes on the
            // clipboard as plain text.
            ClipData primary = ClipData.newPlainText("Tradelo", selected_text_msg);
            clipBoard.setPrimaryClip(primary);
            AppUtils.showToast(mContextActivity, "Text copied");
        }
    }

    private void gotToReportUser() {
        // Opens the report screen for a result under ActivityBaseReport.REQUEST_CODE; when it
        // returns RESULT_OK, onActivityResult shows the thank-you dialog.
        switchActivity(ActivityBaseReport.class, ActivityBaseReport.REQUEST_CODE, new IntentArgsSetter() {
            @Override
            public void setArgsIntent(Intent mIntent) {
                mIntent.putExtra("INTENT_KEY_REPORT_MODE", ActivityBaseReport.REPORT_MODE_CHAT_USER);
                mIntent.putExtra("INTENT_KEY_REPORT_NAME", "USER");
                mIntent.putExtra("INTENT_KEY_REPORT_ID", target_user_id);
            }
        });
    }

    private void openClearChatDialog() {
        final DialogClickListener dialogClickListener = new DialogClickListener() {
            @Override
            public void clickonButton(boolean isPositiveClick) {
                if (isPositiveClick) {
                    try {
                        // The message count is read before clearChatLocally runs, so the event
                        // carries the number of messages that existed before the clear.
                        AnalyticsTracker.forEvent(mContextActivity, AnalyticsEvents.CHAT_CLEARED).put(AnalyticsKeys.MESSAGE_COUNT, DBConnectionHelper.getTotalMessageCount(target_user_id)).track();
                    } catch (Exception ex) {
                    }
                    // The adapter is reset and reloaded from the local store only when the local
                    // delete reports success; on failure the visible list stays as it was.
                    boolean isSuccessfull = DBConnectionHelper.clearChatLocally(target_user_id);
                    if (isSuccessfull) {
                        resetChatAdapter();
                        getMessageOfUserFromLocal(target_user_id);
                    }
                }
            }
        };
        CommonUtils.showYesNoDialog(mContextActivity, null, "Are you sure you want to clear messages in this chat?", "CANCEL", "CLEAR", dialogClickListener);

    }

    private void openBlockUserDialog() {
        // The current flag decides the flow: a partner who is already blocked is unblocked at once
        // with no confirmation, while blocking asks first.
        final boolean isReceiverBlocked = DBConnectionHelper.getIsUserBlocked(target_user_id);
        if (isReceiverBlocked) {
            // BlockUnBlockUsers gets the partner's current block state; on success only the menu
            // label is refreshed, and no event is sent for this path.
            BlockUnBlockUsers blockUser = new BlockUnBlockUsers(mContextActivity, target_user_id, isReceiverBlocked, new ActionCallbacks.ResponseCallback<Boolean>() {
                @Override
                public void onSuccessResponse(Boolean callbackID) {
                    updateMenuTextUserBlockedOrNot();
                }


            });
            blockUser.execute();

        } else {
            String block_msg = "Block this user? Blocked users will no longer be able to send you messages";
            final DialogClickListener dialogClickListener = new DialogClickListener() {
                @Override
                public void clickonButton(boolean isPositiveClick) {

                    if (isPositiveClick) {
                        BlockUnBlockUsers blockUser = new BlockUnBlockUsers(mContextActivity, target_user_id, isReceiverBlocked, new ActionCallbacks.ResponseCallback<Boolean>() {
                            @Override
                            public void onSuccessResponse(Boolean callbackID) {
                                updateMenuTextUserBlockedOrNot();
                                try {
                                    // The block event is sent only from the success callback, so a
                                    // failed block request records nothing.
                                    AnalyticsTracker.forEvent(mContextActivity, AnalyticsEvents.CHAT_USER_BLOCKED)
                                            .put(AnalyticsKeys.BLOCKED_USER_ID, target_user_id)
                                            .track();
                                } catch (Exception ex) {
                                }
                            }


                        });
                        blockUser.execute();


                    }
                }

            };
            CommonUtils.showYesNoDialog(mContextActivity, null, block_msg, "CANCEL", "BLOCK", dialogClickListener);
        }
    }

    /**
     * Asks for confirmation before unblocking. The block flag is read when the dialog is built,
     * not when the button is pressed, so that snapshot is what BlockUnBlockUsers receives.
     */
    public void UnBlockUserDialog() {
        final boolean isReceiverBlocked = DBConnectionHelper.getIsUserBlocked(target_user_id);
        String block_msg = "Unblock this user to send a message";
        final DialogClickListener dialogClickListener = new DialogClickListener() {
            @Override
            public void clickonButton(boolean isPositiveClick) {
                if (isPositiveClick) {
                    BlockUnBlockUsers blockUser = new BlockUnBlockUsers(mContextActivity, target_user_id, isReceiverBlocked, new ActionCallbacks.ResponseCallback<Boolean>() {
                        @Override
                        public void onSuccessResponse(Boolean callbackID) {
                            updateMenuTextUserBlockedOrNot();
                        }


                    });
                    blockUser.execute();
                }
            }

        };
        CommonUtils.showYesNoDialog(mContextActivity, null, block_msg, "CANCEL", "UNBLOCK", dialogClickListener);
    }


    private void reportedSuccessFully() {
        String report_msg = "Thanks for reporting! We will look into it and  take necessary action";
        final DialogClickListener dialogClickListener = new DialogClickListener() {
            @Override
            public void clickonButton(boolean isPositiveClick) {
            }
        };
        // Shows an acknowledgement with an empty negative label and a listener that ignores both
        // buttons, so any button only closes the dialog.
        CommonUtils.showYesNoDialog(mContextActivity, null, report_msg, "", "OKAY", dialogClickListener);
    }


    private void gotoSafetyTips() {
        try {
            // The event is tracked before the web page opens, and a tracking failure does not stop
            // the navigation.
            AnalyticsTracker.forEvent(mContextActivity, AnalyticsEvents.CHAT_SAFETY_TIPS_OPENED).track();
        } catch (Exception ex) {
        }
        // Opens the in-app web view with the title and page address passed as the TITLE and
        // LINKURL extras.
        switchActivity(ActivityWebView.class, false, new IntentArgsSetter() {
            @Override
            public void setArgsIntent(Intent mIntent) {
                mIntent.putExtra("TITLE", "Safety Tips");
                mIntent.putExtra("LINKURL", "https://help.tradelo.example/hc/en-us/articles/204493982-How-can-I-stay-safe-on-Tradelo-");
            }
        });
    }

    private void switchMenuVisibility() {
        // Plain toggle: a visible menu is hidden with GONE, so it takes no layout space, and any
        // other state makes it visible.
        if (container_menu.getVisibility() == View.VISIBLE) {
            container_menu.setVisibility(View.GONE);
        } else {
            container_menu.setVisibility(View.VISIBLE);
        }
    }

    private void fwdAllMessageToUsersList() {
        if (adapterChat != null) {
            // The user list opens only when the selection yields a non-empty message string; with
            // no adapter nothing happens.
            if (AppUtils.isEmpty(adapterChat.getSelectedMessagesStr())) {
                AppUtils.showToast(mContextActivity, "Invalid messages");
            } else {
                // The chosen user comes back through onActivityResult under REQUEST_CODE_FWD_MSG,
                // where the selection is read again and forwarded.
                switchActivity(ActivityChatUserList.class, ActivityChatUserList.REQUEST_CODE_FWD_MSG);
            }
        }
    }

    @Override
    protected void sendSmackTextMessage() {
        Editable editText = edtTxtMsg.getText();
        // Null or empty input is ignored, so the send helper only ever gets non-empty text.
        if (editText != null && !AppUtils.isEmpty(editText.toString())) {
            // The text is turned into a String before clear() runs, so emptying the composer
            // cannot change what gets sent.
            sendTextMessageOnCLick2(editText.toString());
            editText.clear();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results that come back as RESULT_OK are handled; cancelled results skip both the
        // switch and the call to the base handler below.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CAMERA_REQUEST: // photo taken with the camera
                    // The camera wrote its photo to this file; if the file is missing, nothing is
                    // sent and no image event is tracked.
                    File file = getChateShareImage();
                    if (file != null && file.exists()) {
                        Uri imageUri = Uri.fromFile(file);
                        sendImageMsg(imageUri);
                        try {
                            AnalyticsTracker.forEvent(mContextActivity, AnalyticsEvents.CHAT_IMAGE_SENT)
                                    .put(AnalyticsKeys.IMAGE_SOURCE, "Camera")
                                    .put(AnalyticsKeys.IMAGE_COUNT, 1)
                                    .put(AnalyticsKeys.REFERENCE_ID, null)
                                    .put(AnalyticsKeys.REFERENCE_NAME, null)
                                    .track();
                        } catch (Exception ex) {
                        }
                    }
                    break;
                case 9: // address chosen for sharing
                    (new Handler()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            BottomSheetDialogShareAdressMobileLocation bottomSheetDialogFragment = BottomSheetDialogShareAdressMobileLocation.getInstance(data != null ? data.getStringExtra("ADDRESS_ID") : null);
                            bottomSheetDialogFragment.show(getSupportFragmentManager(),
                                    bottomSheetDialogFragment.getTag());
                        }
                    }, 200);

                    break;

                case ActivityChatUserList.REQUEST_CODE_FWD_MSG: // target user chosen for forwarding
                    if (adapterChat != null) {
                        // The message string is read again from the adapter's current selection;
                        // if the selection is now empty, the result is dropped.
                        final String selected_msg_str = adapterChat.getSelectedMessagesStr();
                        if (!AppUtils.isEmpty(selected_msg_str)) {
                            final String targetFwdUser = data.getStringExtra("KEY_FWD_MESSAGE_LIST_TARGET_USER");
                            if (!AppUtils.isEmpty(targetFwdUser)) {
                                try {
                                    AnalyticsTracker.forEvent(mContextActivity, AnalyticsEvents.CHAT_MESSAGES_FORWARDED).track();
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                                // Opens a new chat screen for the chosen user with the selected
                                // messages as KEY_INTENT_FWD_MSG_STR; viewInitialized in that
                                // screen sends them after its delay.
                                switchActivity(ActivityChat4.class, true, new IntentArgsSetter() {
                                    @Override
                                    public void setArgsIntent(Intent mIntent) {
                                        mIntent.putExtra("KEY_INTENT_TARGET_USER_ID", targetFwdUser);
                                        mIntent.putExtra("KEY_INTENT_FWD_MSG_STR", selected_msg_str);
                                    }
                                });

                            } else {
                                // With no target user returned, the chat search opens in forward
                                // mode under the same request code, so its result comes back to
                                // this same case.
                                switchActivity(ActivityChatSearch.class, ActivityChatUserList.REQUEST_CODE_FWD_MSG, new IntentArgsSetter() {
                                    @Override
                                    public void setArgsIntent(Intent mIntent) {
                                        mIntent.putExtra("IS_FOR_FWD_MESSAGES", true);
                                    }
                                });
                            }
                        }
                    }


                    break;
                case INTENT_KEY_CODE_SELECT_COUPON: // coupon chosen for sharing
                    if (data != null) {
                        final String couponDetail = data.getStringExtra(INTENT_KEY_COUPON_DETAIL);
                        if (!AppUtils.isEmpty(couponDetail)) {
                            // The coupon JSON is parsed, and the coupon is sent only when parsing
                            // gives a non-null object.
                            final Coupon coupan = JsonUtils.fromJson(couponDetail, Coupon.class);
                            if (coupan != null) {
                                sendCoupon(coupan);
                                AppLog.logDebug("Selected Coupon", couponDetail);
                            }
                        }


                    }

                    break;

                case BottomSheetDialogFragmentLocalGallery.REQUEST_CODE_SELECT_IMAGES: // images picked from the gallery
                    if (data != null) {
                        String strSelectedImages = data.getStringExtra("KEY_SELECTED_GALLERY_IMAGES");
                        if (strSelectedImages != null) {
                            // A Gson TypeToken keeps the generic element type, so the JSON array
                            // turns into ModalLocalGallery items rather than untyped maps.
                            List<ModalLocalGallery> list_selected_images = JsonUtils.getGson().fromJson
                                    (strSelectedImages, new TypeToken<List<ModalLocalGallery>>() {
                                    }.getType());
                            if (!AppUtils.isEmpty(list_selected_images)) {
                                // Each picked image is sent as its own message in list order; for
                                // example, three picked images lead to three sendImageMsg calls.
                                for (ModalLocalGallery modalLocalGallery : list_selected_images) {
                                    sendImageMsg(Uri.parse(modalLocalGallery.getImageUriAsString()));
                                }
                            }
                        }
                    }
                    break;
                case ActivityBaseReport.REQUEST_CODE: // user report submitted
                    CommonUtils.showInfoDialog(mContextActivity, getResources().getString(R.string.thanks_report_product_message), "OKAY");

                    break;
                case PLACE_PICKER_REQUEST:
                    // Gets the place the user picked from the result Intent; a null place shows
                    // the location-unavailable toast instead of sending anything.
                    final Place place = PlacePicker.getPlace(this, data);
                    if (place != null) {
                        try {
                            AnalyticsTracker.forEvent(mContextActivity, AnalyticsEvents.CHAT_LOCATION_SHARED)
                                    .put(AnalyticsKeys.MESSAGE_TYPE, "Location")
                                    .track();
                        } catch (Exception ex) {

                        }
                        try {
                            // Coordinates become strings by joining them to an empty string, so a
                            // latitude of 12.5 is sent as "12.5". Any exception while reading them
                            // is swallowed, and then no location is sent.
                            String latiude = "" + place.getLatLng().latitude;
                            String longitude = "" + place.getLatLng().longitude;
                            sendLocation(latiude, longitude);
                        } catch (Exception e) {

                        }

                    } else {
                        try {
                            AppUtils.showToast(context, getResources().getString(R.string.location_not_available));
                        } catch (Exception e) {
                        }
                    }

                    break;
                case BottomSheetDialogChatShareProduct.CHOOSE_PRODUCTS: // products chosen for sharing
                    if (data != null) {
                        String strSelectedProducts = data.getStringExtra("SELECTED_PRODUCTS_CHAT_SHARE");
                        if (strSelectedProducts != null) {
                            // Parsed the same way as the gallery images; each product in the list
                            // becomes a separate product message in list order.
                            List<Product> list_selected_products = JsonUtils.getGson().fromJson
                                    (strSelectedProducts, new TypeToken<List<Product>>() {
                                    }.getType());
                            if (!AppUtils.isEmpty(list_selected_products)) {
                                for (Product product : list_selected_products) {
                                    sendProduct(product);
                                }
                            }
                        }
                    }
                    break;
            }
            // The base handler sees every RESULT_OK result after this switch, whether or not a
            // case above matched it.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void goGetLocationToShare() {
        try {
            // Building the intent can throw when Play services are missing or need an update; in
            // either case only a stack trace is printed and no picker opens.
            PlacePicker.IntentBuilder builder = new PlacePicker.IntentBuilder();
            startActivityForResult(builder.build(this), PLACE_PICKER_REQUEST);
        } catch (com.google.android.gms.common.GooglePlayServicesRepairableException e) {
            e.printStackTrace();
        } catch (com.google.android.gms.common.GooglePlayServicesNotAvailableException e) {
            e.printStackTrace();
        }
    }

    public void receivedMessage(ModalSuperChatMessage mReceivedMessage) {

        // Notifications are cleared on every call, even when the message belongs to a different
        // conversation.
        AppUtils.clearNotifications(mContextActivity, 2);
        if (mReceivedMessage != null) {
            DBModalCommunication rowCommunication = mReceivedMessage.getRowCommunication();
            // Only messages whose actor is the open conversation's partner are handled here; for
            // those, marking them READ means opening this screen counts as reading them.
            if (rowCommunication != null && target_user_id.equals(rowCommunication.getActorId())) {
                rowCommunication.setLocalStatus(DBConstants.CHAT_LOCAL_STATUS.READ);
                rowCommunication.setRemoteStatus(DBConstants.CHAT_REMOTE_STATUS.DELIVERED);
                // The row is saved before the UI update and the seen receipt, so the stored status
                // is already final when the receipt goes out.
                rowCommunication.save();
                updateRecievedMessageOnUI(mReceivedMessage);

                sendMessageSeenReciept(rowCommunication);

                AppLog.logDebug("3_TRADELO", JsonUtils.toJson(rowCommunication));
            }
        }
    }

    private void updateRecievedMessageOnUI(final ModalSuperChatMessage objReceived) {
        // Adapter changes are posted to the main thread, so this method can be called from a
        // background thread; any exception is printed and not thrown.
        AppUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                try {

                    adapterChat.add(objReceived);
                    adapterChatAnimated.notifyDataSetChanged();
                    // Scrolls to the last index, item count minus one, so the new message comes
                    // into view; with ten items it scrolls to position 9.
                    chatRecyclerView.scrollToPosition(adapterChatAnimated.getItemCount() - 1);
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
        });


    }

    public void updateRemoteStatus(String msgID, final int remoteStatus) {
        try {
            // The message is found by its ID in the adapter's map; an unknown msgID leaves both
            // the database and the UI unchanged.
            HashMap<String, ModalSuperChatMessage> Hash_Map_chat = adapterChat.getChatHashMap();
            final ArrayList<ModalSuperChatMessage> list_message = adapterChat.getMessageList();
            if (Hash_Map_chat.containsKey(msgID)) {
                final ModalSuperChatMessage mMessage = Hash_Map_chat.get(msgID);
                DBModalCommunication rowCommunication = mMessage.getRowCommunication();
                if (rowCommunication != null) {
                    // The new remote status is stored on the message's local row before the list
                    // row is redrawn.
                    rowCommunication.setRemoteStatus(remoteStatus);
                    rowCommunication.save();
                }

                // The row index comes from the adapter's list, so the redraw targets the same
                // object that the map returned.
                final int position = list_message.indexOf(mMessage);

                AppUtils.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            adapterChatAnimated.notifyItemChanged(position);
                        } catch (Exception e) {
                            e.printStackTrace();

                        }
                    }
                });

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void itemClickFwd(int position, int selectedItemCount, boolean isTextMessageSelected) {
        if (selectedItemCount > 0) {
            // The label agrees with the count: 1 gives "1 Message" and 3 gives "3 Messages".
            tvSelectedMessageCount.setText(selectedItemCount + (selectedItemCount == 1 ? " Message" : " Messages"));
            container_selected_message_tools.setVisibility(View.VISIBLE);
            // The copy button shows only when at least one selected item is a text message; when
            // the count drops to zero, the whole selection toolbar is hidden.
            if (isTextMessageSelected) {
                ivCopyTextMessages.setVisibility(View.VISIBLE);
            } else {
                ivCopyTextMessages.setVisibility(View.GONE);
            }
        } else {
            container_selected_message_tools.setVisibility(View.GONE);
        }
        // The clicked row is always redrawn so that its selected state changes on screen.
        adapterChatAnimated.notifyItemChanged(position);
    }

    /**
     * Extra keys for opening a chat with another user; the forward flow in onActivityResult sets
     * both of them when it opens a new chat.
     */
    public static final String KEY_INTENT_TARGET_USER_ID = "KEY_INTENT_TARGET_USER_ID";
    public static final String KEY_INTENT_FWD_MSG_STR = "KEY_INTENT_FWD_MSG_STR";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ApplicationAlmevo applicationAlmevo = (ApplicationAlmevo) getApplicationContext();
        // The activity is registered with the application object before the base onCreate runs.
        applicationAlmevo.setInstanceOfChatActivity(this);
        // The preference defaults to true, so the chat tips dialog shows on the first chat opened
        // and the saved false value stops it after that.
        if (SharedPrefUtils.getInstance(mContextActivity).getValue("ADDCHATFIRSTNEW", true)) {
            SharedPrefUtils.getInstance(mContextActivity).saveValue("ADDCHATFIRSTNEW", false);
            CommonUtils.showChatTipsDialog(mContextActivity);
        }
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the foreground starts the connection setup again and registers this
        // activity once more.
        ApplicationAlmevo.initSmackConnection(mContextActivity);
        ApplicationAlmevo applicationAlmevo = (ApplicationAlmevo) getApplicationContext();
        applicationAlmevo.setInstanceOfChatActivity(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ApplicationAlmevo applicationAlmevo = (ApplicationAlmevo) getApplicationContext();
        // Clearing the registration in onPause means the application object holds this activity
        // only while it is in the foreground.
        applicationAlmevo.setInstanceOfChatActivity(null);
    }

    /**
     * Tracks the start of a chat with a seller without needing an open chat screen. An empty
     * sellerUserId makes it do nothing.
     */
    public static void sendEvent(Context context, String from, String isFromSoldItems, Integer sellerItemCount, String sellerUserId) {
        try {
            if (AppUtils.isEmpty(sellerUserId))
                return;

            boolean isItemFromNewUser = DbUserBuilder.builder(sellerUserId).isNewUser();
            // Only unread messages count here, so a seller whose earlier messages have all been
            // read gives false.
            boolean hasPreviousMsg = !AppUtils.isEmpty(DBConnectionHelper.getAllUnreadMessages(sellerUserId));

            AnalyticsTracker.forEvent(context, AnalyticsEvents.CHAT_INITIATED)
                    .put(AnalyticsKeys.FROM, from)
                    .put(AnalyticsKeys.IS_FROM_SOLD_ITEMS, isFromSoldItems)
                    .put(AnalyticsKeys.SELLER_ITEM_COUNT, sellerItemCount)
                    .put(AnalyticsKeys.IS_ITEM_FROM_NEW_USER, isItemFromNewUser)
                    .put(AnalyticsKeys.HAS_PREVIOUS_MSG, hasPreviousMsg)
                    .track();

        } catch (Exception e) {
            //NOTE: Protective
        }
    }
}
