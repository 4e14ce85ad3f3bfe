/*
 * Decodes each row of the Rsps array with Gson and adds it to the shared pending map, leaving
 * entries already present untouched. A single Gson instance serves the whole array.
 */
package com.sellatro.tas.market.parser;

import com.google.gson.Gson;
import com.sellatro.tas.global.GlobalApplication;
import com.sellatro.tas.market.data.response.BidMarketData;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 竞价市场商品 (reply 17105430): puts each goods of Rsps into the pending map under exchange code +
 * goods code, keeping the quotes of goods already there.
 */
public class MarketGoodsParser {

    /**
     * False on a non-zero ReturnCode, a missing Rsps or bad JSON.
     */
    public boolean parseResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (!"0".equals(jsonObject.optString("ReturnCode")) || jsonObject.isNull("Rsps")) {
                return false;
            }
            JSONArray jsonArray = jsonObject.getJSONArray("Rsps");
            HashMap<String, BidMarketData> pendingMap = GlobalApplication.getInstance().getPendingMap();
            Gson jsonCodec = new Gson();
            for (int i = 0; i < jsonArray.length(); i++) {
                BidMarketData data = jsonCodec.fromJson(jsonArray.getJSONObject(i).toString(), BidMarketData.class);
                // The key is the exchange code followed by the goods code, e.g. exchange "A" and
                // goods "100" give "A100".
                String key = data.getExchangeCode() + data.getGoodsCode();
                // An entry already in the map is kept, not overwritten, so the quote and pushes
                // held in its history survive a repeated reply; the new row's other fields are
                // dropped.
                if (!pendingMap.containsKey(key)) {
                    pendingMap.put(key, data);
                }
            }
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }
}
