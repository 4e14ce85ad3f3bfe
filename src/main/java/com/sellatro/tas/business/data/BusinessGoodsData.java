/*
 * Builds one holding from a goods JSON object and carries its day quote, which push ticks update
 * in place. The symbol is worked out once in the constructor and never changes. The price colour
 * is computed anew on each call.
 */
package com.sellatro.tas.business.data;

import com.message.tas.global.TasData;
import com.sellatro.tas.global.GlobalApplication;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A goods of the holdings list (GlobalApplication.getHoldList()): code, name, 9-character symbol
 * (exchange padded to 3 + code padded to 6), exchange code, market sort and its day quote.
 */
public class BusinessGoodsData extends TasData {
    private String GoodsCode;
    private String GoodsName;
    private String Symbol;
    private String ExchangeCode;
    private String Sort;
    /**
     * Created empty, with every price "0", so getHistory never returns null before a quote
     * arrives. WebSocketRequest updates this same object.
     */
    private BusinessHistoryData History = new BusinessHistoryData();

    /**
     * A goods of the quote service's GetGoodsInfo answer; its exchange code is the prefix of the
     * state-map keys.
     */
    public BusinessGoodsData(JSONObject goods) throws JSONException {
        // GoodsCode and ExchangeCode are required, because getString throws JSONException when
        // they are absent. The name and sort fall back to empty text through optString.
        GoodsCode = goods.getString("GoodsCode");
        GoodsName = goods.optString("GoodsName");
        ExchangeCode = goods.getString("ExchangeCode");
        Sort = goods.optString("Sort");
        Symbol = GlobalApplication.getInstance().padFields(GoodsCode, ExchangeCode);
    }

    public String getGoodsCode() {
        return GoodsCode;
    }

    public String getGoodsName() {
        return GoodsName;
    }

    public String getSymbol() {
        return Symbol;
    }

    public String getExchangeCode() {
        return ExchangeCode;
    }

    public String getSort() {
        return Sort;
    }

    public BusinessHistoryData getHistory() {
        return History;
    }

    /**
     * Colour of the last price against the previous close: rising red and falling green
     * (GlobalApplication.quotationColor 0), the other way round for quotationColor 1; 0 when unchanged
     * or unknown.
     */
    public int getUpDownPriceColor() {
        try {
            double change = Double.parseDouble(History.getLast()) - Double.parseDouble(History.getPreClose());
            // For last 10.5 and preClose 10, the change is 0.5 > 0: red 0xFFE51519 with
            // quotationColor 0, green with 1. A zero change or previous close gives 0, and
            // unparsable prices are caught and also give 0.
            if (change == 0 || Double.parseDouble(History.getPreClose()) == 0) {
                return 0;
            }
            boolean redUp = GlobalApplication.quotationColor == 0;
            return (change > 0) == redUp ? 0xFFE51519 : 0xFF009900;
        } catch (Exception e) {
            return 0;
        }
    }
}
