/*
 * Holds only the constant INCLUDE, so a non-null value is always INCLUDE.
 */
package com.taldevan.smaetrader.mobile_core.utils;

/**
 * How TaldeVanEditText treats its bounds: INCLUDE keeps min and max themselves allowed.
 */
public enum RangeType {
    INCLUDE
}
