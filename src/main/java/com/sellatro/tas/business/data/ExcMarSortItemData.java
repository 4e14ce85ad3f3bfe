/*
 * Holds a type, exchange and market sort that are set once in the constructor and never changed.
 * Nothing here checks them, so null values are kept as given.
 */
package com.sellatro.tas.business.data;

import com.message.tas.global.TasData;

/**
 * One entry of a MarketSortList: a type, an exchange and a market sort ("" matches any sort).
 */
public class ExcMarSortItemData extends TasData {
    private int type;
    private String exchange;
    private String marketSort;

    public ExcMarSortItemData(int type, String exchange, String marketSort) {
        this.type = type;
        this.exchange = exchange;
        this.marketSort = marketSort;
    }

    public int getType() {
        return type;
    }

    public String getExchange() {
        return exchange;
    }

    public String getMarketSort() {
        return marketSort;
    }
}
