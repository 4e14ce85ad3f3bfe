/*
 * Requests the fund information for the logged-in account number. On the reply it refills
 * GlobalApplication's fund list in place, so every holder of that list sees the new entries.
 */
package com.sellatro.tas.trade.order;

import com.message.tas.Packet;
import com.sellatro.tas.global.GlobalApplication;
import com.sellatro.tas.trade.data.AccountCostData;
import com.taldevan.smaetrader.mobile_core.utils.Logger;

/**
 * 资金信息查询 (17104929 → 17104930).
 */
public class AccountCostChangeParser extends BaseMode {
    private static String logTag = "AccountCostChangeParser";

    /**
     * Replaces the shared fund list with the Rsps entries (see BaseMode.fillList).
     */
    @Override
    public int parseResponse(String jsonMessage) {
        return fillList(jsonMessage, GlobalApplication.getInstance().getAccountCostList(), AccountCostData.class);
    }

    @Override
    public Packet buildRequest() {
        // buildCommonRequest acquires a slot whose id becomes SerialNumber, so every build takes a
        // slot of its own.
        Packet packet = buildCommonRequest("17104929", GlobalApplication.getInstance().getAccountNo());
        Logger.debug(logTag, "资金信息请求包  ：" + packet.getBody());
        return packet;
    }
}
