/*
 * Computes a holding's price change and percentage change for a named display field. It reads the
 * holding by position from the application's hold list, then takes the last price and previous
 * close from the holding's history.
 */
package com.sellatro.tas.business.control;

import com.sellatro.tas.business.data.BusinessGoodsData;
import com.sellatro.tas.business.data.BusinessHistoryData;
import com.sellatro.tas.global.GlobalApplication;
import com.taldevan.smaetrader.mobile_core.utils.DateUtils;

/**
 * Derived quote fields of a holding in GlobalApplication.getHoldList(), written as the market
 * quotes write them: "IncreaseDown" = last - preClose, "IncreaseFall" = that change in percent of
 * preClose followed by "%" (both with 2 decimals). Other names, an index outside the list or
 * prices that are not numbers give "0" ("0%" for IncreaseFall).
 */
public class QuoteCalculator {

    public String getFieldValue(String field, int index) {
        boolean percent = "IncreaseFall".equals(field);
        String zero = percent ? "0%" : "0";
        // Any failure falls to the catch and returns the zero text: an index out of range, an
        // entry that is not a goods (ClassCastException), or a null or non-numeric price.
        try {
            BusinessHistoryData history = ((BusinessGoodsData) GlobalApplication.getInstance()
                    .getHoldList().get(index)).getHistory();
            double last = Double.parseDouble(history.getLast());
            double preClose = Double.parseDouble(history.getPreClose());
            if (percent) {
                // A zero previous close returns the zero text instead of dividing. For last 102
                // and preClose 100, (102-100)/100*100 = 2.0, which is formatted and then given the
                // "%" suffix.
                return preClose == 0 ? zero
                        : DateUtils.formatChange(String.valueOf((last - preClose) / preClose * 100)) + "%";
            } else if ("IncreaseDown".equals(field)) {
                return DateUtils.formatChange(String.valueOf(last - preClose));
            }
        } catch (Exception e) {
            // not a holding or not a number: zero
        }
        return zero;
    }
}
