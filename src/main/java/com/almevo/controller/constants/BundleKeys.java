package com.almevo.controller.constants;

/**
 * Intent extra keys. EXTRA_VALUE is read by the shop policy screen from the extra that its
 * callers write under AnalyticsKeys.SOURCE, so both share one value.
 */
public final class BundleKeys {

    private BundleKeys() {
    }

    public static final String EXTRA_VALUE = AnalyticsKeys.SOURCE;
}
