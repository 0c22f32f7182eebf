package com.almevo.controller.constants;

/**
 * What the product picker is opened for, sent as the int extra "PAGEMODE". 0 (no extra) picks
 * products for a story; 12121 is the chat share mode that the chat sheet sends as a literal.
 */
public enum PageMode {
    STORY(0),
    COLLECTION(1),
    COUPON(2);

    private final int value;

    PageMode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
