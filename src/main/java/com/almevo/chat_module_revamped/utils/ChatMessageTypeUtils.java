/*
 * Routes a stored chat type code to the matching handler of a chatTypes callback, so callers can
 * react to each message kind without writing their own switch. A null caller, or a code outside
 * the listed constants, invokes nothing.
 */
package com.almevo.chat_module_revamped.utils;

import com.almevo.chat_module_revamped.database.DBConstants;

public class ChatMessageTypeUtils {

    public static void workWithDifferentChatType(int chat_type,chatTypes caller) {
        if(caller!=null) {
            switch (chat_type) {
                // NOT_EXIST gets its own callback rather than being ignored, so callers can treat
                // it as a known state distinct from unrecognised codes.
                case DBConstants.CHAT_TYPE.NOT_EXIST:
                    caller.typeNotExist();
                    break;
                case DBConstants.CHAT_TYPE.TEXT_MESSAGE:
                    caller.typeText();
                    break;
                case DBConstants.CHAT_TYPE.LOCATION_MESSAGE:
                    caller.typeLocation();
                    break;
                case DBConstants.CHAT_TYPE.SHARE_PHONE:
                    caller.typePhone();
                    break;
                case DBConstants.CHAT_TYPE.SHARE_MEDIA:
                    caller.typeMedia();
                    break;
                case DBConstants.CHAT_TYPE.SHARE_PRODUCT:
                    caller.typeProduct();
                    break;
                case DBConstants.CHAT_TYPE.ORDER:
                    caller.typeOrder();
                    break;
                case DBConstants.CHAT_TYPE.ADDRESS:
                    caller.typeAddress();
                    break;
                case DBConstants.CHAT_TYPE.SHOP:
                    caller.typeShop();
                    break;
                case DBConstants.CHAT_TYPE.COUPON:
                    caller.typeCoupon();
                    break;
            }
        }
    }

    /**
     * One method per known chat type; an implementation receives exactly one call for a recognised
     * code and none for an unknown one.
     */
    interface  chatTypes{
        void typeText();
        void typeLocation();
        void typePhone();
        void typeMedia();
        void typeProduct();
        void typeOrder();
        void typeAddress();
        void typeShop();
        void typeNotExist();
        void typeCoupon();
    }
}
