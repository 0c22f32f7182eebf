package com.almevo.controller.constants;

/**
 * Event names of the shop setup screens.
 */
public final class EventNames {

    private EventNames() {
    }

    public static final String SHOP_POLICIES = "SHOP_POLICIES";
}
