/*
 * Fetches per-goods spread increments for the account and writes them into the shared state map.
 * buildRequest sends the slot id as serial number and the account number as trade code.
 * parseResponse reads Rsps into SubPointData and copies the buy and sell increments onto the
 * MarketData whose key matches. Values only land on entries that already exist in the state map,
 * so nothing is written until that map holds the goods.
 */
package com.sellatro.tas.trade.order;

import com.message.tas.Packet;
import com.message.tas.slot.SlotPool;
import com.sellatro.tas.data.pack.PackageData;
import com.sellatro.tas.global.GlobalApplication;
import com.sellatro.tas.trade.data.CommonData;
import com.sellatro.tas.trade.data.MarketData;
import com.sellatro.tas.trade.data.SubPointData;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.Gson;
import com.taldevan.smaetrader.mobile_core.utils.Logger;

/**
 * description:点差增亮请求
 */
public class SubPointMode extends BaseMode {
    private String logTag = "SubPointMode";

    /**
     * Returns 2 on a non-zero ReturnCode, a null Rsps or bad JSON, 1 on an empty Rsps, and 0
     * otherwise, including when no entry matched. Nothing is cleared on any path, so unmatched
     * entries keep their earlier increments.
     */
    @Override
    public int parseResponse(String jsonMessage) {
        try {
            JSONObject jsonObject = new JSONObject(jsonMessage);
            if (jsonObject.getString("ReturnCode").equals("0")) {
                Logger.debug(logTag, "平仓单请求成功!");
                if (jsonObject.isNull("Rsps")) {
                    return 2;
                }
                JSONArray jsonArray = jsonObject.getJSONArray("Rsps");
                if (jsonArray.length() == 0) {
                    return 1;
                }
                HashMap<String, MarketData> stateHashMap = GlobalApplication.getInstance().getStateMap();
                //把points赋给map
                String goodsCode;
                String id;
                Gson jsonCodec = new Gson();
                SubPointData subPointData;
                for (int i = 0; i < jsonArray.length(); i++) {
                    //得到点差增亮的对象
                    subPointData = jsonCodec.fromJson(jsonArray.getJSONObject(i).toString(), SubPointData.class);
                    goodsCode = subPointData.getGoodsCode();

                    // The key is getExchangeCode() followed by the goods code. Entries whose key is
                    // absent from the state map are skipped, and no new entry is created.
                    id = GlobalApplication.getInstance().getExchangeCode() + goodsCode;
                    //把点差赋到那里，因为id一样的
                    if (stateHashMap.containsKey(id)) {
                        // Only the two increments are replaced; the entry's prices and times are
                        // left untouched.
                        stateHashMap.get(id).setBuyPtSubInc(subPointData.getBuyPtSubInc());
                        stateHashMap.get(id).setSellPtSubInc(subPointData.getSellPtSubInc());
                    }
                }
            } else {
                return 2;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return 2;
        }
        return 0;
    }

    @Override
    public Packet buildRequest() {
        Packet packet = new Packet();
        packet.setSlot(new SlotPool().acquire());
        String body;
        PackageData requestModel = new PackageData();
        Gson jsonCodec = new Gson();
        CommonData commonData = new CommonData();
        commonData.setSerialNumber(String.valueOf(packet.getSlot().getId()));
        commonData.setTradeCode(GlobalApplication.getInstance().getAccountNo());
        requestModel.setData(commonData);
        requestModel.setFunCode("17105281");
        body = jsonCodec.toJson(requestModel);
        packet.setBody(body);
        Logger.debug(logTag, "点差增亮请求包  ：" + body);
        return packet;
    }
}
