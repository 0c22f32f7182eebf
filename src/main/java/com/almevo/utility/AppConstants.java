package com.almevo.utility;

/**
 * Fixed settings of the app: the bases of the links it shares and the chat server.
 */
public class AppConstants {

    /**
     * User id of the app's own account (shown with the app's logo).
     */
    public static final String OFFICIAL_USER_ID = "1";

    /**
     * Share-link bases, each followed by the id of what is shared.
     */
    public static final String PRODUCT_BASE_URL = "http://marketly.example/products/";
    public static final String POST_LINK_BASE = "http://marketly.example/post/";
    public static final String profileBaseUrl = "http://marketly.example/";
    public static final String SHARE_BASE_URL = "http://marketly.example/collections/";

    /**
     * The XMPP chat server: its host, which is also the domain of every chat address.
     */
    public static class ServerSettings {
        public static final String serverHost = "localhost";
    }
}
