/*
 * Builds the trade login request from the account and password held in static fields, plus the
 * account type and token from GlobalApplication. Because the fields are static, every instance
 * uses the values from the last setAccount. A build before any setAccount sends empty strings.
 */
package com.sellatro.tas.trade.order;

import com.google.gson.Gson;
import com.message.tas.Packet;
import com.message.tas.slot.SlotPool;
import com.sellatro.tas.data.pack.PackageData;
import com.sellatro.tas.global.GlobalApplication;
import com.sellatro.tas.trade.data.LoginData;
import com.taldevan.smaetrader.mobile_core.utils.Logger;

/**
 * 交易登录 (131293 → 131294), sent when the trade channel opens without a client key, and again
 * by MainFragmentActivity.loginTrade after a token check that asks for it. The login form hands
 * its account and password over with setAccount before it starts the trade service.
 */
public class GatewayMode extends BaseMode {
    /**
     * Shared by all instances and kept until the next setAccount.
     */
    private static String tradeCode = "";
    private static String password = "";

    /** Keeps the account and password the next login requests carry. */
    public static void setAccount(String account, String pwd) {
        tradeCode = account;
        password = pwd;
    }

    @Override
    public Packet buildRequest() {
        Packet packet = new Packet();
        packet.setSlot(new SlotPool().acquire());
        LoginData data = new LoginData();
        data.setTradeCode(tradeCode);
        data.setPassword(password);
        data.setAccountType(GlobalApplication.getInstance().getAccountType());
        data.setToken(GlobalApplication.getInstance().getToken());
        // The new slot's id is the SerialNumber, as in buildCommonRequest. That helper is not used
        // here because the data is a LoginData that also carries the password, account type and
        // token.
        data.setSerialNumber(String.valueOf(packet.getSlot().getId()));
        PackageData packageData = new PackageData();
        packageData.setData(data);
        packageData.setFunCode("131293");
        packet.setBody(new Gson().toJson(packageData));
        // the request body carries the password, so it is not logged
        Logger.debug(GatewayMode.class.getName(), "交易登录请求 " + tradeCode);
        return packet;
    }
}
