package com.sellatro.tas.business.data;

import com.message.tas.global.TasData;
import com.sellatro.tas.global.GlobalApplication;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A goods of the holdings list (GlobalApplication.getHoldList()): code, name, 9-character symbol
 * (exchange padded to 3 + code padded to 6), risk rate, market sort and its day quote.
 */
public class BusinessGoodsData extends TasData {
    private String GoodsCode;
    private String GoodsName;
    private String Symbol;
    private String RiskRate;
    private String Sort;
    private BusinessHistoryData History = new BusinessHistoryData();

    /**
     * A goods of the quote service's GetGoodsInfo answer; its risk rate is its exchange code, as
     * in the state-map keys.
     */
    public BusinessGoodsData(JSONObject goods) throws JSONException {
        GoodsCode = goods.getString("GoodsCode");
        GoodsName = goods.optString("GoodsName");
        RiskRate = goods.getString("ExchangeCode");
        Sort = goods.optString("Sort");
        Symbol = GlobalApplication.getInstance().padFields(GoodsCode, RiskRate);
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

    public String getRiskRate() {
        return RiskRate;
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
