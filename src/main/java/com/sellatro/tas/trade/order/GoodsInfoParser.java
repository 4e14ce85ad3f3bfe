/*
 * Requests the goods information for the account. On the reply it spreads each goods over three
 * shared parts of GlobalApplication: the state map, the exchange code and the exchange list. One
 * pass groups the goods by exchange code, and then each exchange in the list takes its group by
 * its trade code.
 */
package com.sellatro.tas.trade.order;

import com.google.gson.Gson;
import com.message.tas.Packet;
import com.sellatro.tas.global.GlobalApplication;
import com.sellatro.tas.trade.data.ExchangeData;
import com.sellatro.tas.trade.data.MarketData;
import com.taldevan.smaetrader.mobile_core.utils.Logger;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品信息查询 (17105427 → 17105428).
 */
public class GoodsInfoParser extends BaseMode {
    private static String logTag = "GoodsInfoParser";

    /**
     * Puts every goods of Rsps into the state map under exchange code + goods code, keeps the
     * exchange code as the quote key prefix (getExchangeCode), and gives each exchange of the exchange
     * list its goods and their codes. Returns 0 when goods were read, 1 on an empty array, 2 on a
     * non-zero ReturnCode, a missing Rsps or bad JSON.
     */
    @Override
    public int parseResponse(String jsonMessage) {
        try {
            JSONObject jsonObject = new JSONObject(jsonMessage);
            if (!jsonObject.getString("ReturnCode").equals("0") || jsonObject.isNull("Rsps")) {
                return 2;
            }
            JSONArray jsonArray = jsonObject.getJSONArray("Rsps");
            // An empty array returns before anything is cleared, so the exchanges keep their old
            // codes.
            if (jsonArray.length() == 0) {
                return 1;
            }
            HashMap<String, MarketData> stateMap = GlobalApplication.getInstance().getStateMap();
            ArrayList<ExchangeData> exchanges = GlobalApplication.getInstance().getExchangeList();
            Gson jsonCodec = new Gson();
            // Every exchange's codes are cleared first so that goods missing from this reply do
            // not stay. The state map is not cleared, so its old entries remain.
            for (ExchangeData exchange : exchanges) {
                exchange.getCodeArray().clear();
            }
            HashMap<String, ArrayList<MarketData>> goodsByExchange = new HashMap<String, ArrayList<MarketData>>();
            for (int i = 0; i < jsonArray.length(); i++) {
                MarketData data = jsonCodec.fromJson(jsonArray.getJSONObject(i).toString(), MarketData.class);
                String exchangeCode = data.getExchangeCode();
                // The key joins the two codes with no separator; for example, exchange "SH" and
                // goods "001" give "SH001".
                stateMap.put(exchangeCode + data.getGoodsCode(), data);
                // This is set for every entry, so when the reply spans several exchanges, the last
                // entry's code is what remains.
                GlobalApplication.getInstance().setExchangeCode(exchangeCode);
                if (!goodsByExchange.containsKey(exchangeCode)) {
                    goodsByExchange.put(exchangeCode, new ArrayList<MarketData>());
                }
                goodsByExchange.get(exchangeCode).add(data);
            }
            for (ExchangeData exchange : exchanges) {
                // An exchange with no goods in this reply keeps its previous goods array but ends
                // with an empty code list.
                ArrayList<MarketData> goods = goodsByExchange.get(exchange.getTradeCode());
                if (goods != null) {
                    // The goods array and the code list follow the order of the reply.
                    exchange.setGoodsArray(goods.toArray(new MarketData[goods.size()]));
                    for (MarketData data : goods) {
                        exchange.getCodeArray().add(data.getGoodsCode());
                    }
                }
            }
            Logger.debug(logTag, "商品信息设置完成");
            return 0;
        } catch (JSONException e) {
            e.printStackTrace();
            return 2;
        }
    }

    /**
     * Named buildGoodsInfo instead of overriding buildRequest, so BaseMode.buildRequest() still
     * returns null for this class.
     */
    public Packet buildGoodsInfo() {
        Packet packet = buildCommonRequest("17105427", GlobalApplication.getInstance().getAccountNo());
        Logger.debug(logTag, "商品信息请求包  ：" + packet.getBody());
        return packet;
    }
}
