package com.message.tas.tcp;

/**
 * Separators and field keys of the body of a quote data frame. Each goods starts with
 * PriceSplit, then FieldStart key ValueStart value for each of its fields.
 */
public class QuoteTikPart {
    public static final char FieldStart = '\u0001';
    public static final char ValueStart = '\u0002';
    public static final char PriceSplit = '\u0003';

    public static final byte GoodsCode = 'C';
    public static final byte Last = 'L';
    public static final byte Bid = 'B';
    public static final byte Ask = 'A';
    public static final byte Highest = 'H';
    public static final byte Lowest = 'W';
    /** yyyyMMdd */
    public static final byte Date = 'D';
    /** HHmmss */
    public static final byte Time = 'T';
}
