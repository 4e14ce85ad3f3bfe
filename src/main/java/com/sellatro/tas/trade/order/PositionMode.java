/*
 * Queries the account's open positions and replaces the shared order record list with them.
 * buildRequest sends the account number as trade code and the slot id as serial number.
 * parseResponse reads HolderDetails into HolderDetailData and keeps only rows with a non-zero
 * entrust id. PushBusinessMode later scans this same list to match quote keys against held goods
 * codes.
 */
package com.sellatro.tas.trade.order;

import com.message.tas.Packet;
import com.message.tas.slot.SlotPool;
import com.sellatro.tas.data.pack.PackageData;
import com.sellatro.tas.global.GlobalApplication;
import com.sellatro.tas.trade.data.CommonData;
import com.sellatro.tas.trade.data.HolderDetailData;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.Gson;
import com.taldevan.smaetrader.mobile_core.utils.Logger;

/**
 * description:持仓单查询
 */
public class PositionMode extends BaseMode {
    private static String logTag = "PositionMode";

    /**
     * Returns 0 after replacing the list and 1 when HolderDetails is empty, with the list cleared.
     * It returns 2 on a non-zero ReturnCode, a null HolderDetails or bad JSON, and in that case
     * the list stays as it was.
     */
    @Override
    public int parseResponse(String jsonMessage) {
        try {
            JSONObject jsonObject = new JSONObject(jsonMessage);
            if (jsonObject.getString("ReturnCode").equals("0")) {
                if (jsonObject.isNull("HolderDetails")) {
                    return 2;
                }
                JSONArray jsonArray = jsonObject.getJSONArray("HolderDetails");
                if (jsonArray.length() == 0) {
                    GlobalApplication.getInstance().getOrderRecordList().clear();
                    return 1;
                }
                // Parsed aside and then put in at once, so the screens, which read the shared list
                // on the main thread, never find it emptied while the reply is parsed.
                ArrayList<HolderDetailData> list = new ArrayList<HolderDetailData>();
                Gson jsonCodec = new Gson();
                for (int i = 0; i < jsonArray.length(); i++) {
                    HolderDetailData data = jsonCodec.fromJson(jsonArray.getJSONObject(i).toString(), HolderDetailData.class);
                    // The entrust id must parse as a long: "0" drops the row and "1024" keeps it.
                    // A non-numeric or null id throws NumberFormatException, which the
                    // JSONException handler does not catch.
                    if (Long.parseLong(data.getEntrustId()) != 0) {
                        list.add(data);
                    }
                }
                // If every row was filtered out, the list still ends up empty and 0 is returned,
                // not 1.
                GlobalApplication.getInstance().getOrderRecordList().clear();
                GlobalApplication.getInstance().getOrderRecordList().addAll(list);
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
        CommonData data = new CommonData();
        data.setTradeCode(GlobalApplication.getInstance().getAccountNo());
        data.setSerialNumber(String.valueOf(packet.getSlot().getId()));
        PackageData packageData = new PackageData();
        packageData.setData(data);
        packageData.setFunCode("17104947");
        String body = jsonCodec.toJson(packageData);
        packet.setBody(body);
        Logger.debug(logTag, "持仓单查询 包  ：" + body);
        return packet;
    }
}
