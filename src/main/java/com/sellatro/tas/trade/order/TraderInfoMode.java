/*
 * Fetches the exchange list and rebuilds the shared exchange list in GlobalApplication.
 * buildRequest sends only a slot-based serial number, with no account. parseResponse wraps each
 * TraderInfo in an ExchangeData keyed by its exchange code and adds it through
 * addExchangeIfAbsent, which drops later duplicates.
 */
package com.sellatro.tas.trade.order;

import com.message.tas.Packet;
import com.message.tas.slot.SlotPool;
import com.sellatro.tas.data.pack.PackageData;
import com.sellatro.tas.global.GlobalApplication;
import com.sellatro.tas.trade.data.ExchangeData;
import com.sellatro.tas.trade.data.TraderInfo;
import com.sellatro.tas.trade.data.get.GetTradeInfoData;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.Gson;
import com.taldevan.smaetrader.mobile_core.utils.Logger;

public class TraderInfoMode extends BaseMode {
    private String logTag = "TraderMode";

    /**
     * 添加唯一的交易所
     */
    private void addExchangeIfAbsent(ArrayList<ExchangeData> exchangeList, ExchangeData data) {
        // A linear scan by trade code, so each add costs one pass over the list and the first
        // entry with a given code wins. For codes A, B, A the list ends with two entries, and the
        // second A's TraderInfo is discarded.
        boolean contain = false;
        for (int i = 0; i < exchangeList.size(); i++) {
            if (exchangeList.get(i).getTradeCode().equals(data.getTradeCode())) {
                contain = true;
            }
        }
        if (!contain) {
            exchangeList.add(data);
        }
    }

    /**
     * Rebuilds the shared exchange list from Exchchanges, keeping one ExchangeData per distinct
     * exchange code. Returns 1 with the list cleared on an empty array. Returns 2 on a non-zero
     * ReturnCode, a missing Exchchanges or bad JSON, with the list left as is. Otherwise returns
     * 0.
     */
    @Override
    public int parseResponse(String jsonMessage) {
        try {
            JSONObject jsonObject = new JSONObject(jsonMessage);
            if (jsonObject.getString("ReturnCode").equals("0")) {
                Logger.debug(logTag, "交易商信息请求成功！");
                if (jsonObject.isNull("Exchchanges")) {
                    return 2;
                }
                JSONArray jsonArray = jsonObject.getJSONArray("Exchchanges");
                if (jsonArray.length() == 0) {
                    GlobalApplication.getInstance().getExchangeList().clear();
                    return 1;
                }
                ArrayList<ExchangeData> list = GlobalApplication.getInstance().getExchangeList();
                // The list is cleared before the loop, so duplicates are judged only within this
                // reply and never against an earlier one.
                list.clear();
                Gson jsonCodec = new Gson();
                TraderInfo data;
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Each element is turned back into a string and read by Gson as a TraderInfo.
                    // A Gson error is not a JSONException, so it is not mapped to 2.
                    data = jsonCodec.fromJson(jsonArray.getJSONObject(i).toString(), TraderInfo.class);
                    ExchangeData ed = new ExchangeData();
                    ed.setTraderInfo(data);
                    // The exchange code becomes the trade code that addExchangeIfAbsent compares.
                    ed.setTradeCode(data.getExchangeCode());
                    addExchangeIfAbsent(list, ed);
                }
                Logger.debug(logTag, "交易商设置完成");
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
        GetTradeInfoData requestModel = new GetTradeInfoData();//交易商信息请求模型
        // The slot id, as a decimal string, is the only field set on this request model.
        requestModel.setSerialNumber(String.valueOf(packet.getSlot().getId()));
        PackageData packageData = new PackageData();
        packageData.setData(requestModel);//请求包的数据体
        packageData.setFunCode("17105027");//交易所功能号
        String body = jsonCodec.toJson(packageData);//生成此请求的String数据
        packet.setBody(body);
        Logger.debug(logTag, "交易所请求包  ：" + body);
        return packet;
    }
}
