/*
 * Applies pushed quote ticks to the shared market state held by GlobalApplication. parseResponse
 * walks quoteTiks and handles each tick one of two ways. A tick without Ask5 is a plain quote that
 * updates the matching MarketData in the state map, guarded by isAfterTime so an older tick cannot
 * overwrite a newer one. A tick with Ask5 carries five-level depth, which is copied into the
 * history data of the matching BidMarketData in the pending map. Both paths key entries by
 * exchange code plus goods code and also scan the order record list for that key, while
 * parseSymbols separately lists each tick's Symbol.
 */
package com.sellatro.tas.trade.order;

import com.sellatro.tas.global.GlobalApplication;
import com.sellatro.tas.market.data.response.BidMarketData;
import com.sellatro.tas.trade.data.BidAgainstBusinessData;
import com.sellatro.tas.trade.data.BusinessData;
import com.sellatro.tas.trade.data.HolderDetailData;
import com.sellatro.tas.trade.data.MarketData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.Gson;

public class PushBusinessMode extends BaseMode {
    private String logTag = "PushBusinessMode";
    /**
     * Set to 1 when any tick's key equals the goods code of a row in the order record list;
     * nothing in this class sets it back to 0.
     */
    private int holdingMatched = 0;

    /**
     * Returns true only when serverTime is strictly later than localTime, both parsed as
     * yyyy-MM-dd HH:mm:ss. An empty localTime or a parse failure gives false. For example,
     * 10:00:05 against 10:00:00 on the same day gives true, and equal times give false.
     */
    private boolean isAfterTime(String serverTime, String localTime) {
        if ("".equals(localTime)) {
            return false;
        }
        // A localTime containing Date is rewritten by GlobalApplication.formatTime instead of
        // having T replaced, and the result must then fit the same pattern.
        if (localTime.indexOf("Date") > -1) {
            localTime = GlobalApplication.getInstance().formatTime(localTime);
        } else {
            localTime = localTime.replace("T", " ");
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date dateServerTime;
        Date dateLocalTime;
        try {
            dateServerTime = sdf.parse(serverTime.replace("T", " "));
            dateLocalTime = sdf.parse(localTime);
            return dateServerTime.getTime() > dateLocalTime.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Unlike the query modes, this method lets JSON errors reach the caller. It returns 2 when
     * quoteTiks is null, 1 when it is empty, and otherwise 0, even if no tick matched a map entry.
     */
    @Override
    public int parseResponse(String jsonMessage) throws JSONException {
        JSONObject jsonObject = new JSONObject(jsonMessage);
        if (jsonObject.isNull("quoteTiks")) {
            return 2;
        }
        JSONArray jsonArray = jsonObject.getJSONArray("quoteTiks");
        if (jsonArray.length() == 0) {
            return 1;
        }
        Gson jsonCodec = new Gson();
        BusinessData businessData;
        BidAgainstBusinessData data;
        HashMap<String, MarketData> stateHashMap = GlobalApplication.getInstance().getStateMap();
        HashMap<String, BidMarketData> pendingHashMap = GlobalApplication.getInstance().getPendingMap();
        for (int i = 0; i < jsonArray.length(); i++) {
            // Fields holds JSON as a string and is parsed again here; the same value also feeds
            // Gson below.
            JSONObject fields = new JSONObject(jsonArray.getJSONObject(i).getString("Fields"));
            String atTime = jsonArray.getJSONObject(i).getString("AtTime");
            if (fields.isNull("Ask5")) {
                businessData = jsonCodec.fromJson(jsonArray.getJSONObject(i).get("Fields").toString(), BusinessData.class);
                String price = fields.getString("Last");
                //获取所有的订单，看当前报价是否有订单
                ArrayList<HolderDetailData> list = GlobalApplication.getInstance().getOrderRecordList();
                //给报价模型赋值交易所代码
                businessData.setExchangeCode(jsonArray.getJSONObject(i).get("ExchangeCode").toString());
                // The key is the tick's ExchangeCode followed by its goods code, and it must equal
                // a state map key exactly for any update to happen.
                String key = businessData.getExchangeCode() + businessData.getGoodsCode();
                for (int j = 0; j < list.size(); j++) {
                    if (list.get(j).getGoodsCode().equals(key)) {
                        holdingMatched = 1;
                    }
                }

                // A plain quote whose key is not in the state map is skipped, and the loop goes on
                // to the next tick.
                if (stateHashMap.get(key) == null) {
                    continue;
                }
                // A tick is applied only if it is newer than the entry's getAtTime1(); a stale or
                // unparsable tick leaves the entry unchanged. The tick's time is then stored
                // through setAtTime.
                if (isAfterTime(atTime, stateHashMap.get(key).getAtTime1())) {
                    stateHashMap.get(key).setUpDownColor(businessData.getBid());
                    stateHashMap.get(key).setUpDownPriceColor(businessData.getLast());
                    stateHashMap.get(key).setBuyPrice(businessData.getBid());
                    stateHashMap.get(key).setSellPrice(businessData.getAsk());
                    // Last, Lowest and Highest are numeric strings read with Double.valueOf, and a
                    // new low skips the highest check. For example, with lowest 10.0 and highest
                    // 12.0, a last of 9.5 sets lowest to 9.5, while a last of 12.5 sets highest to
                    // 12.5.
                    if (Double.valueOf(businessData.getLast()) < Double.valueOf(stateHashMap.get(key).getLowest())) {
                        stateHashMap.get(key).setLowest(businessData.getLast());
                    } else if (Double.valueOf(businessData.getLast()) > Double.valueOf(stateHashMap.get(key).getHighest())) {
                        stateHashMap.get(key).setHighest(businessData.getLast());
                    }
                    stateHashMap.get(key).setAtTime(atTime);
                    stateHashMap.get(key).setLast(price);
                }
            } else {
                data = jsonCodec.fromJson(jsonArray.getJSONObject(i).get("Fields").toString(), BidAgainstBusinessData.class);

                //获取所有的订单，看当前报价是否有订单
                ArrayList<HolderDetailData> list = GlobalApplication.getInstance().getOrderRecordList();
                //给报价模型赋值交易所代码
                data.setExchangeId(jsonArray.getJSONObject(i).get("ExchangeCode").toString());
                String key = data.getExchangeId() + data.getGoodsCode();
                for (int j = 0; j < list.size(); j++) {
                    if (list.get(j).getGoodsCode().equals(key)) {
                        holdingMatched = 1;//匹配成功设为1
                    }
                }


                // A depth tick needs an existing pending entry. Unlike plain quotes there is no
                // time check, so every arriving depth tick overwrites the stored levels.
                if (pendingHashMap.get(key) == null) {
                    continue;
                }
                // Copies all five ask and bid prices and volumes plus the day high and low. A
                // level missing from the tick overwrites the stored one with whatever the freshly
                // parsed object holds for that field.
                pendingHashMap.get(key).getHistoryData().setAsk(data.getAsk());//卖一价
                pendingHashMap.get(key).getHistoryData().setAsk2(data.getAsk2());//卖二价
                pendingHashMap.get(key).getHistoryData().setAsk3(data.getAsk3());//卖三价
                pendingHashMap.get(key).getHistoryData().setAsk4(data.getAsk4());//卖四价
                pendingHashMap.get(key).getHistoryData().setAsk5(data.getAsk5());//卖五价
                pendingHashMap.get(key).getHistoryData().setBid(data.getBid());//买一价
                pendingHashMap.get(key).getHistoryData().setBid2(data.getBid2());//买二价
                pendingHashMap.get(key).getHistoryData().setBid3(data.getBid3());//买三价
                pendingHashMap.get(key).getHistoryData().setBid4(data.getBid4());//买四价
                pendingHashMap.get(key).getHistoryData().setBid5(data.getBid5());//买五价

                pendingHashMap.get(key).getHistoryData().setAskVolume(data.getAskVolume());//卖一量
                pendingHashMap.get(key).getHistoryData().setAskVolume2(data.getAskVolume2());//卖二量
                pendingHashMap.get(key).getHistoryData().setAskVolume3(data.getAskVolume3());//卖三量
                pendingHashMap.get(key).getHistoryData().setAskVolume4(data.getAskVolume4());//卖四量
                pendingHashMap.get(key).getHistoryData().setAskVolume5(data.getAskVolume5());//卖五量

                pendingHashMap.get(key).getHistoryData().setBidVolume(data.getBidVolume());//买一量
                pendingHashMap.get(key).getHistoryData().setBidVolume2(data.getBidVolume2());//买二量
                pendingHashMap.get(key).getHistoryData().setBidVolume3(data.getBidVolume3());//买三量
                pendingHashMap.get(key).getHistoryData().setBidVolume4(data.getBidVolume4());//买四量
                pendingHashMap.get(key).getHistoryData().setBidVolume5(data.getBidVolume5());//买五量

                pendingHashMap.get(key).getHistoryData().setHighest(data.getHighest());//当天最高
                pendingHashMap.get(key).getHistoryData().setLowest(data.getLowest());//当天最低
            }
        }
        return 0;
    }

    /**
     * Returns one Symbol per tick in tick order, or null when quoteTiks is null or empty. A tick
     * without Symbol leaves a null slot, so for three ticks where the second lacks Symbol the
     * result is the first symbol, null, then the third symbol.
     */
    @Override
    public String[] parseSymbols(String jsonMessage) throws JSONException {
        JSONObject jsonObject = new JSONObject(jsonMessage);
        if (jsonObject.isNull("quoteTiks")) {
            return null;
        }
        JSONArray jsonArray = jsonObject.getJSONArray("quoteTiks");
        if (jsonArray.length() == 0) {
            return null;
        }
        String[] symbols = new String[jsonArray.length()];
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject symJsonObject = new JSONObject(jsonArray.get(i).toString());
            if (!symJsonObject.isNull("Symbol")) {
                symbols[i] = symJsonObject.getString("Symbol");
            }
        }
        if (symbols.length > 0) {
            return symbols;
        }
        return null;
    }

}
