/*
 * Raw Comparator used by ClosedListMode to sort the shared fill list; compare casts both arguments
 * to TradeDetailData.
 */
package com.sellatro.tas.trade.order;

import com.sellatro.tas.trade.data.TradeDetailData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;

/**
 * Sorts trade details by trade time, newest first.
 */
class TradeDetailComparator implements Comparator {
    /**
     * Returns -1 when the first time is later, 1 when it is earlier, and otherwise 0; a null or
     * unparsable time also gives 0. With T replaced by a space, 10:00:05 against 10:00:00 on the
     * same day gives -1, so the later trade sorts first.
     */
    public int compareTradeTime(TradeDetailData tradeDetail1, TradeDetailData tradeDetail2) {
        int result = 0;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        if (tradeDetail1.getTradeTime() == null || tradeDetail2.getTradeTime() == null)
            return result;
        try {
            if (sdf.parse(tradeDetail1.getTradeTime().replace("T", " ")).after(sdf.parse(tradeDetail2.getTradeTime().replace("T", " ")))) {
                result = -1;
            } else if (sdf.parse(tradeDetail1.getTradeTime().replace("T", " ")).before(sdf.parse(tradeDetail2.getTradeTime().replace("T", " ")))) {
                result = 1;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * An argument that is not a TradeDetailData throws ClassCastException.
     */
    @Override
    public int compare(Object object1, Object object2) {
        return compareTradeTime((TradeDetailData) object1, (TradeDetailData) object2);
    }
}
