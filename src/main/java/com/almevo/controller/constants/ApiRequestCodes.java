package com.almevo.controller.constants;

/**
 * Tags of the shop policy requests.
 */
public final class ApiRequestCodes {

    private ApiRequestCodes() {
    }

    public static final String GET_SHOP_POLICIES = "GET_SHOP_POLICIES";
    public static final String UPDATE_SHOP_POLICIES = "UPDATE_SHOP_POLICIES";
}
