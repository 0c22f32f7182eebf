package com.almevo.chat_module_revamped.ui.activities.activityChat;

import android.content.Context;
import android.os.Bundle;

import com.almevo.application.ApplicationAlmevo;
import com.almevo.chat_module_revamped.database.DBConnectionHelper;
import com.almevo.chat_module_revamped.utils.DbUserBuilder;
import com.almevo.controller.analytics.AnalyticsTracker;
import com.almevo.controller.constants.AnalyticsEvents;
import com.almevo.controller.constants.AnalyticsKeys;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.utility.CommonUtils;

public class ActivityChat4 extends BaseActivityChatViewRevamped4 {
    public static final String KEY_INTENT_TARGET_USER_ID = "KEY_INTENT_TARGET_USER_ID";
    public static final String KEY_INTENT_FWD_MSG_STR = "KEY_INTENT_FWD_MSG_STR";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ApplicationAlmevo applicationAlmevo = (ApplicationAlmevo) getApplicationContext();
        applicationAlmevo.setInstanceOfChatActivity(this);
        // The flag is cleared before the dialog is shown, so the tips appear only on the first
        // chat open, even if showing them fails.
        if (SharedPrefUtils.getInstance(mContextActivity).getValue("ADDCHATFIRSTNEW", true)) {
            SharedPrefUtils.getInstance(mContextActivity).saveValue("ADDCHATFIRSTNEW", false);
            CommonUtils.showChatTipsDialog(mContextActivity);
        }
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onResume() {
        super.onResume();
        ApplicationAlmevo.initSmackConnection(mContextActivity);
        ApplicationAlmevo applicationAlmevo = (ApplicationAlmevo) getApplicationContext();
        applicationAlmevo.setInstanceOfChatActivity(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ApplicationAlmevo applicationAlmevo = (ApplicationAlmevo) getApplicationContext();
        // Clearing the registered instance on pause means the application holds this activity only
        // while it is in the foreground; onResume registers it again.
        applicationAlmevo.setInstanceOfChatActivity(null);
    }

    public static void sendEvent(Context context, String from, String isFromSoldItems, Integer sellerItemCount, String sellerUserId) {
        // Any failure is swallowed so that analytics never breaks the caller.
        try {
            // No event is sent without a seller id.
            if (AppUtils.isEmpty(sellerUserId))
                return;

            boolean isItemFromNewUser = DbUserBuilder.builder(sellerUserId).isNewUser();
            // This is based only on unread messages, so a chat whose messages have all been read
            // counts as having no previous message.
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
