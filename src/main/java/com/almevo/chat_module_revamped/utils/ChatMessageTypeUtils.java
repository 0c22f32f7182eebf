package com.almevo.chat_module_revamped.utils;

public class ChatMessageTypeUtils {

    public static void workWithDifferentChatType(int chat_type,chatTypes caller) {
        if(caller!=null) {
            switch (chat_type) {
                case -1:
                    caller.typeNotExist();
                    break;
                case 1:
                    caller.typeText();
                    break;
                case 2:
                    caller.typeLocation();
                    break;
                case 4:
                    caller.typePhone();
                    break;
                case 5:
                    caller.typeMedia();
                    break;
                case 6:
                    caller.typeProduct();
                    break;
                case 7:
                    caller.typeOrder();
                    break;
                case 10:
                    caller.typeAddress();
                    break;
                case 13:
                    caller.typeShop();
                    break;
                case 14:
                    caller.typeCoupon();
                    break;
            }
        }
    }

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
