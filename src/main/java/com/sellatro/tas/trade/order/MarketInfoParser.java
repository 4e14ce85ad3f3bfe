package com.sellatro.tas.trade.order;

import com.google.gson.Gson;
import com.message.tas.Packet;
import com.message.tas.slot.SlotPool;
import com.sellatro.tas.data.pack.PackageData;
import com.sellatro.tas.global.GlobalApplication;
import com.sellatro.tas.trade.data.MarketInfoData;
import com.sellatro.tas.trade.data.get.GetTradeInfoData;
import com.taldevan.smaetrader.mobile_core.utils.Logger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 市场信息查询 (17105431 → 17105432).
 */
public class MarketInfoParser extends BaseMode {
    private static String logTag = "MarketInfoParser";

    /**
     * Replaces the shared market list with the Rsps entries. Returns 0 when it was refilled, 1
     * with the list cleared on an empty array, 2 on a non-zero ReturnCode, a missing Rsps or bad
     * JSON.
     */
    @Override
    public int parseResponse(String jsonMessage) {
        try {
            JSONObject jsonObject = new JSONObject(jsonMessage);
            if (!jsonObject.getString("ReturnCode").equals("0") || jsonObject.isNull("Rsps")) {
                return 2;
            }
            JSONArray jsonArray = jsonObject.getJSONArray("Rsps");
            ArrayList<MarketInfoData> list = GlobalApplication.getInstance().getMarketInfoList();
            list.clear();
            if (jsonArray.length() == 0) {
                return 1;
            }
            Gson jsonCodec = new Gson();
            for (int i = 0; i < jsonArray.length(); i++) {
                list.add(jsonCodec.fromJson(jsonArray.getJSONObject(i).toString(), MarketInfoData.class));
            }
            return 0;
        } catch (JSONException e) {
            e.printStackTrace();
            return 2;
        }
    }

    @Override
    public Packet buildRequest() {
        Packet packet = new Packet();
        packet.setSlot(new SlotPool().acquire());
        GetTradeInfoData data = new GetTradeInfoData();
        data.setSerialNumber(String.valueOf(packet.getSlot().getSerialNumber()));
        PackageData packageData = new PackageData();
        packageData.setData(data);
        packageData.setFunCode("17105431");
        String body = new Gson().toJson(packageData);
        packet.setBody(body);
        Logger.debug(logTag, "市场信息请求包  ：" + body);
        return packet;
    }
}
