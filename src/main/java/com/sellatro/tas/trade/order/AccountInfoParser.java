/*
 * Requests the account information after login and stores the parsed reply in GlobalApplication.
 * Unlike the list parsers, it reads the whole reply into one AccountInfoNewData instead of reading
 * Rsps entries.
 */
package com.sellatro.tas.trade.order;

import com.google.gson.Gson;
import com.message.tas.Packet;
import com.sellatro.tas.global.GlobalApplication;
import com.sellatro.tas.trade.data.AccountInfoNewData;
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
            // Any other code is returned as its number; for example, ReturnCode "12" returns 12
            // and nothing is stored.
            if (!returnCode.equals("0")) {
                return Integer.parseInt(returnCode);
            }
            // Gson parses the whole reply a second time, so AccountInfoNewData takes its values
            // from the reply's top-level keys.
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
        // optString falls back to the stored account number when the login reply has no TradeCode.
        // This is an overload, not an override, so BaseMode.buildRequest() still returns null for
        // this class.
        Packet packet = buildCommonRequest("393910", loginReply.optString("TradeCode", GlobalApplication.getInstance().getAccountNo()));
        Logger.debug(logTag, "账户信息请求包  ：" + packet.getBody());
        return packet;
    }
}
