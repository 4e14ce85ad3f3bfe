/*
 * Queries the account's position summary and rebuilds the shared summary list from it.
 * buildRequest wraps the account number and slot id in a PackageData body. parseResponse turns
 * each TradePositions element into a SummaryData in GlobalApplication's summary list, keeping the
 * reply's order.
 */
package com.sellatro.tas.trade.order;

import com.message.tas.Packet;
import com.message.tas.slot.SlotPool;
import com.sellatro.tas.data.pack.PackageData;
import com.sellatro.tas.global.GlobalApplication;
import com.sellatro.tas.trade.data.SummaryData;
import com.sellatro.tas.trade.data.get.GetSummaryData;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.Gson;
import com.taldevan.smaetrader.mobile_core.utils.Logger;

/**
 * description:汇总单查询
 */
public class SummaryMode extends BaseMode {
    private static String logTag = "SummaryMode";

    /**
     * Returns 0 after a rebuild and 1 when TradePositions is empty, with the list cleared. It
     * returns 2 on a non-zero ReturnCode, a null TradePositions or bad JSON, and in that case the
     * list is left unchanged.
     */
    @Override
    public int parseResponse(String jsonMessage) {
        try {
            JSONObject jsonObject = new JSONObject(jsonMessage);
            String returnCode = jsonObject.getString("ReturnCode");
            if (returnCode.equals("0")) {
                Logger.debug(logTag, "持仓汇总数据请求成功!");
                if (jsonObject.isNull("TradePositions")) {
                    return 2;
                }
                JSONArray jsonArray = jsonObject.getJSONArray("TradePositions");
                if (jsonArray.length() == 0) {
                    GlobalApplication.getInstance().getSummaryList().clear();
                    return 1;
                }
                ArrayList<SummaryData> list = GlobalApplication.getInstance().getSummaryList();
                // The list is cleared and refilled in place. Unlike PositionMode, no rows are
                // filtered and no separate list is swapped in, so readers see the rows appear one
                // by one.
                list.clear();
                Gson jsonCodec = new Gson();
                SummaryData data;
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Each element is turned back into a string and handed to Gson. A Gson parse
                    // error is not a JSONException, so it leaves this method instead of becoming
                    // 2.
                    data = jsonCodec.fromJson(jsonArray.getJSONObject(i).toString(), SummaryData.class);
                    list.add(data);
                }
                return 0;
            } else {
                return 2;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return 2;
        }
    }

    @Override
    public Packet buildRequest() {
        Packet packet = new Packet();
        packet.setSlot(new SlotPool().acquire());
        Gson jsonCodec = new Gson();
        GetSummaryData summaryData = new GetSummaryData();//汇总单查询请求模型
        summaryData.setTradeCode(GlobalApplication.getInstance().getAccountNo());
        summaryData.setSerialNumber(String.valueOf(packet.getSlot().getId()));
        PackageData requestModel = new PackageData();//请求包的包装实体
        requestModel.setData(summaryData);
        requestModel.setFunCode("17104949");//汇总单查询功能号
        String body = jsonCodec.toJson(requestModel);//生成此请求的String数据
        packet.setBody(body);
        Logger.debug(logTag, "汇总请求包  ：" + body);
        return packet;
    }
}
