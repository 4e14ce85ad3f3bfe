/*
 * Requests the risk rate modes for the account and refills GlobalApplication's risk rate list from
 * the reply. The request goes through buildCommonRequest and the reply through fillList, the same
 * path as the fund query.
 */
package com.sellatro.tas.trade.order;

import com.message.tas.Packet;
import com.sellatro.tas.global.GlobalApplication;
import com.sellatro.tas.trade.data.RiskRateData;
import com.taldevan.smaetrader.mobile_core.utils.Logger;

/**
 * 风险率模式查询 (17105412 → 17105413).
 */
public class RiskRateParser extends BaseMode {
    private static String logTag = "RiskRateParser";

    /**
     * Replaces the shared risk rate list with the Rsps entries (see BaseMode.fillList).
     */
    @Override
    public int parseResponse(String jsonMessage) {
        return fillList(jsonMessage, GlobalApplication.getInstance().getRiskRateList(), RiskRateData.class);
    }

    @Override
    public Packet buildRequest() {
        // Each build acquires a new slot, and the body carries that slot's id as SerialNumber.
        Packet packet = buildCommonRequest("17105412", GlobalApplication.getInstance().getAccountNo());
        Logger.debug(logTag, "风险率请求包  ：" + packet.getBody());
        return packet;
    }
}
