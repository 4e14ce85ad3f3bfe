/*
 * Queries the account's trade fills and rebuilds the shared fill list from the reply. buildRequest
 * wraps the account number and a slot-based serial number in a PackageData JSON body.
 * parseResponse turns the OrderDetailLogs array into TradeDetailData objects in
 * GlobalApplication's fill list, with the newest trade first. The two methods share no fields,
 * only that global list.
 */
package com.sellatro.tas.trade.order;

import com.message.tas.Packet;
import com.message.tas.slot.SlotPool;
import com.sellatro.tas.data.pack.PackageData;
import com.sellatro.tas.global.GlobalApplication;
import com.sellatro.tas.trade.data.TradeDetailData;
import com.sellatro.tas.trade.data.get.GetTradeDetailData;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.Gson;
import com.taldevan.smaetrader.mobile_core.utils.Logger;

/**
 * description:  成交流水查询
 */
public class ClosedListMode extends BaseMode {
    private static String logTag = "ClosedListMode";

    /**
     * Returns 0 when the list was rebuilt and 1 when the array is empty, with the list cleared. It
     * returns 2 on a non-zero or missing ReturnCode, a null OrderDetailLogs or malformed JSON, and
     * in that case the list is left untouched.
     */
    @Override
    public int parseResponse(String jsonMessage) {
        try {
            JSONObject jsonObject = new JSONObject(jsonMessage);
            if (jsonObject.getString("ReturnCode").equals("0")) {
                Logger.debug(logTag, "成交流水请求成功!");
                if (jsonObject.isNull("OrderDetailLogs")) {
                    return 2;
                }
                JSONArray jsonArray = jsonObject.getJSONArray("OrderDetailLogs");
                if (jsonArray.length() == 0) {
                    GlobalApplication.getInstance().getFillList().clear();
                    return 1;
                }
                ArrayList<TradeDetailData> list = GlobalApplication.getInstance().getFillList();
                // The shared list is emptied and refilled in place, so anything reading it sees
                // rows appear one at a time until the loop ends.
                list.clear();
                Gson jsonCodec = new Gson();
                TradeDetailData data;
                for (int i = 0; i < jsonArray.length(); i++) {
                    data = jsonCodec.fromJson(jsonArray.getJSONObject(i).toString(), TradeDetailData.class);
                    list.add(data);
                }
                // Sorting runs only after every row is in. TradeDetailComparator puts a later
                // TradeTime first, and rows whose time is null or unparsable compare as equal to
                // any other row.
                Collections.sort(GlobalApplication.getInstance().getFillList(), new TradeDetailComparator());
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
        Gson jsonCodec = new Gson();
        GetTradeDetailData tradeDetailData = new GetTradeDetailData();
        tradeDetailData.setAccountCode(GlobalApplication.getInstance().getAccountNo());
        tradeDetailData.setSerialNumber(String.valueOf(packet.getSlot().getId()));
        PackageData requestModel = new PackageData();
        requestModel.setData(tradeDetailData);
        requestModel.setFunCode("17104959");
        String body = jsonCodec.toJson(requestModel);
        packet.setBody(body);
        Logger.debug(logTag, "成交流水查询 包  ：" + body);
        return packet;
    }
}
