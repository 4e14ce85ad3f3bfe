/*
 * A mutable pair of exchange id and goods code with no validation. Both are null until set, so
 * reading before setting returns null.
 */
package com.sellatro.tas.business.data;

import com.message.tas.global.TasData;

/**
 * A 9-character symbol split into its exchange id and goods code (GlobalApplication.parseGoodsSign).
 */
public class GoodsSign extends TasData {
    private String exchangeId;
    private String goodsCode;

    public String getExchangeId() {
        return exchangeId;
    }

    public void setExchangeId(String exchangeId) {
        this.exchangeId = exchangeId;
    }

    public String getGoodsCode() {
        return goodsCode;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }
}
