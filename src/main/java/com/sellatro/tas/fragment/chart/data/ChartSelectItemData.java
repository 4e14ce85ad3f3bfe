/*
 * Plain holder with no checks: both fields start null and take any value, null included, through
 * their setters.
 */
package com.sellatro.tas.fragment.chart.data;

/**
 * One row of the goods picker: code and display name.
 */
public class ChartSelectItemData {
    private String goodsCode;
    private String goodsName;

    public String getGoodsCode() {
        return goodsCode;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }
}
