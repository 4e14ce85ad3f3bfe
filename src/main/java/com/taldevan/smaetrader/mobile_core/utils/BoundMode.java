package com.taldevan.smaetrader.mobile_core.utils;

/**
 * The settings screen's name for RangeType; its constants are the RangeType ones.
 */
public final class BoundMode {

    public static final RangeType INCLUDE = RangeType.INCLUDE;

    private BoundMode() {
    }
}
