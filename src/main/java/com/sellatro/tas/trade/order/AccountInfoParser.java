package com.sellatro.tas.trade.order;

import com.google.gson.Gson;
import com.message.tas.Packet;
import com.message.tas.slot.SlotPool;
import com.sellatro.tas.data.pack.PackageData;
import com.sellatro.tas.global.GlobalApplication;
import com.sellatro.tas.trade.data.AccountInfoNewData;
import com.sellatro.tas.trade.data.CommonData;
import com.taldevan.smaetrader.mobile_core.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 账户信息查询 (393910 → 393911).
 */
public class AccountInfoParser extends BaseMode {
    private static String logTag = "AccountInfoParser";

    /**
     * Stores the reply as the account information. Returns 0 on ReturnCode "0", the server's code
     * otherwise, and 2 on bad JSON.
     */
    @Override
    public int parseResponse(String jsonMessage) {
        try {
            JSONObject jsonObject = new JSONObject(jsonMessage);
            String returnCode = jsonObject.getString("ReturnCode");
            if (!returnCode.equals("0")) {
                return Integer.parseInt(returnCode);
            }
            AccountInfoNewData data = new Gson().fromJson(jsonMessage, AccountInfoNewData.class);
            GlobalApplication.getInstance().setAccountInfo(data);
            return 0;
        } catch (JSONException e) {
            e.printStackTrace();
            return 2;
        }
    }

    /**
     * The request for the account that the login reply names.
     */
    public Packet buildRequest(JSONObject loginReply) {
        Packet packet = new Packet();
        packet.setSlot(new SlotPool().acquire());
        CommonData data = new CommonData();
        data.setTradeCode(loginReply.optString("TradeCode", GlobalApplication.getInstance().getAccountNo()));
        data.setSerialNumber(String.valueOf(packet.getSlot().getSerialNumber()));
        PackageData packageData = new PackageData();
        packageData.setData(data);
        packageData.setFunCode("393910");
        String body = new Gson().toJson(packageData);
        packet.setBody(body);
        Logger.debug(logTag, "账户信息请求包  ：" + body);
        return packet;
    }
}
