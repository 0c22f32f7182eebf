package com.almevo.controller.constants;

/**
 * Moderation states of a product, as the server reports them.
 */
public final class ModerationStatus {

    private ModerationStatus() {
    }

    public static final String AWAITING_APPROVAL = "AWAITING_APPROVAL";
    public static final String DECLINED = "DECLINED";
    public static final String PENDING = "PENDING";
    public static final String REJECTED = "REJECTED";
    public static final String UNDER_REVIEW = "UNDER_REVIEW";
}
