/*
 * String constants used as property names of tracked events; each value is spelled the same as its
 * constant's name.
 */
package com.almevo.controller.constants;

/**
 * Further property keys of tracked events.
 */
public final class AnalyticsParams {

    private AnalyticsParams() {
    }

    public static final String IS_MULTIPLE = "IS_MULTIPLE";
    public static final String POSITION = "POSITION";
    public static final String QUANTITY = "QUANTITY";
    public static final String SECTION = "SECTION";
    public static final String SHARING_TYPE_KEY = "SHARING_TYPE_KEY";
}
