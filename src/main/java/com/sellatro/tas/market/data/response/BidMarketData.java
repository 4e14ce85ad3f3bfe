/*
 * Holds one goods as Gson fills it from a reply row, with field names matching the JSON keys. The
 * symbol and the history are created on first request and then cached, so later calls get the same
 * objects.
 */
package com.sellatro.tas.market.data.response;

import com.message.tas.global.TasData;
import com.sellatro.tas.business.data.BusinessHistoryData;
import com.sellatro.tas.global.GlobalApplication;

/**
 * A goods of the bid market (reply 17105430), kept in GlobalApplication.getPendingMap() under
 * exchange code + goods code, with its day quote and five depth levels.
 */
public class BidMarketData extends TasData {
    private String Symbol;
    private String GoodsCode;
    private String GoodsName;
    private String ExchangeCode;
    private BusinessHistoryData History;

    /**
     * The 9-character symbol; built from the exchange and goods codes when the reply has none.
     */
    public String getSymbol() {
        // A reply without Symbol has it built once; a missing goods or exchange code is passed as
        // an empty string, so padFields never receives null.
        if (Symbol == null) {
            Symbol = GlobalApplication.getInstance().padFields(GoodsCode == null ? "" : GoodsCode,
                    ExchangeCode == null ? "" : ExchangeCode);
        }
        return Symbol;
    }

    public String getGoodsCode() {
        return GoodsCode;
    }

    public String getExchangeCode() {
        return ExchangeCode;
    }

    /**
     * Never null: the quotes and pushes write into it.
     */
    public BusinessHistoryData getHistoryData() {
        if (History == null) {
            History = new BusinessHistoryData();
        }
        return History;
    }

    public String getLastPrice() {
        return getHistoryData().getLast();
    }
}
