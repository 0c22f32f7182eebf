/*
 * Holds the shared numeric codes and limits that DBSqls writes into its WHERE and LIMIT clauses,
 * so the values stored in the chat tables and the values queried must stay in step. The nested
 * interfaces only group int constants, and status and type columns are compared against them as
 * plain numbers.
 */
package com.almevo.chat_module_revamped.database;

public class DBConstants {
    /**
     * Page size for getAllCommunicationMessages: offset 0 loads the 20 newest active messages, and
     * offset 20 loads the next 20.
     */
    public static final int CHAT_MESSAGE_LIMIT = 20;

    public static final int USRER_THREAD_LIMIT = 20;

    public static final String DUMMY_USER_NAME = "Chat User";

    String url = "http://res.cloudinary.com/demo/image/upload/c_thumb,g_faces,h_160,w_200/c_thumb,g_faces,h_160,l_butterfly,w_200/fl_layer_apply,g_north_west,x_210/c_thumb,g_faces,h_160,l_woman1,w_200/fl_layer_apply,g_north_west,y_170/c_thumb,g_faces,h_160,l_front_face,w_200/fl_layer_apply,g_north_west,x_210,y_170/face_left";
    /**
     * Each code here equals the matching IS_ADMIN code in CHAT_TYPE_WRT_USER, for example ORDER is
     * 7 in both.
     */
    public interface CHAT_TYPE {
        int TEXT_MESSAGE = 1;
        int LOCATION_MESSAGE = 2;
        int SHARE_PHONE = 4;
        int SHARE_MEDIA = 5;
        int ADDRESS = 10;
        int ORDER = 7;
        int SHARE_PRODUCT = 6;
        int SHOP = 13;
        int COUPON = 14;
        int NOT_EXIST = -1;

        int MESSAGE_TYPE_DONT_EXIST=-1;
    }

    public interface CHAT_MEDIA_TYPE {
        int NOT_FOUND = -1;
        int IMAGE = 1;
    }

    public interface CHAT_TYPE_WRT_USER {
        /**
         * Each non-admin code is the admin code times 100, so TEXT_MESSAGE 1 becomes 100 and
         * COUPON 14 becomes 1400, and the two ranges never overlap.
         */
        int NOTIFICATION_IS_ADMIN_NOT=100*9;
        int TEXT_MESSAGE_IS_ADMIN_NOT = 100*1;
        int LOCATION_MESSAGE_IS_ADMIN_NOT = 100*2;
        int OFFER_MESSAGE_IS_ADMIN_NOT = 100*3;
        int SHARE_PHONE_IS_ADMIN_NOT = 100*4;
        int SHARE_MEDIA_IS_ADMIN_NOT = 100*5;
        int SHARE_PRODUCT_IS_ADMIN_NOT = 100*6;
        int ORDER_IS_ADMIN_NOT = 100*7;
        int RATING_IS_ADMIN_NOT = 100*8;
        int ADDRESS_IS_ADMIN_NOT = 100*10;
        int CAND_IS_ADMIN_NOT = 100*11;
        int CAMPAIN_IS_ADMIN_NOT = 100*12;
        int SHOP_IS_ADMIN_NOT = 100*13;
        int COUPON_IS_ADMIN_NOT = 100*14;

        int NOTIFICATION_IS_ADMIN=9;
        int TEXT_MESSAGE_IS_ADMIN = 1;
        int LOCATION_MESSAGE_IS_ADMIN = 2;
        int OFFER_MESSAGE_IS_ADMIN = 3;
        int SHARE_PHONE_IS_ADMIN = 4;
        int SHARE_MEDIA_IS_ADMIN = 5;
        int SHARE_PRODUCT_IS_ADMIN = 6;
        int ORDER_IS_ADMIN = 7;
        int RATING_IS_ADMIN = 8;
        int ADDRESS_IS_ADMIN = 10;
        int CAND_IS_ADMIN = 11;
        int CAMPAIN_IS_ADMIN = 12;
        int SHOP_IS_ADMIN = 13;
        int COUPON_IS_ADMIN = 14;

        int MESSAGE_TYPE_DONT_EXIST=-1;
    }

    public interface NOTIFICATION_TYPE {
        int NOT_EXIST = -1;
    }

    public interface CHAT_BOOLEAN {
        /**
         * getClauseIsTrue compares is_active against the literal 1, and clearChatLocally writes
         * FALSE to hide rows without deleting them.
         */
        int TRUE = 1;
        int FALSE = 0;
    }

    public interface CHAT_LOCAL_STATUS {
        int READ = 1;
        int UNREAD = 2;
    }

    public interface CHAT_REMOTE_STATUS {
        /**
         * getAllUnsentMessages picks rows still at SENDING, while getAllUnseenMessages drops
         * SENDING, ONLY_IMAGE_SENDING_FAILED and READ, which leaves SENT and DELIVERED.
         */
        int SENDING = -1;
        int SENT = 0;
        int DELIVERED = 1;
        int READ = 2;
        int ONLY_IMAGE_SENDING_FAILED = -2;
    }

    public interface TRACKING_STATUS {
        int SENT_0 = 0;
        int READ_2 = 2;
        int DELIVERED_1 = 1;
        int SENT_3 = 3;
        int DELIVERED_4 = 4;
        int SENT_5 = 5;
    }

    public static final String COLUMN_PRIMARY_ID = "primary_id";
}
