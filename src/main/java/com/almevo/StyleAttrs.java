/*
 * Re-exports generated R.styleable attribute arrays under two nested holder classes, so view code
 * reads its attribute indices through StyleAttrs rather than from R directly.
 */
package com.almevo;

/**
 * Hands the custom views their styleable attribute arrays (declared in res/values/attrs_views.xml).
 */
public final class StyleAttrs {

    /**
     * The private constructor blocks instances from outside; only the static holders are used.
     */
    private StyleAttrs() {
    }

    public static final class Styleable {
        public static final int[] ViewResubmitKYCDocAndStatus = R.styleable.ViewResubmitKYCDocAndStatus;
    }

    public static final class ChatViewStyleable {
        public static final int[] ViewTextLineError = R.styleable.ViewTextLineError;
        public static final int[] widget_kyc_image_name_button = R.styleable.widget_kyc_image_name_button;
        public static final int[] chat_view_container = R.styleable.chat_view_container;
    }
}
