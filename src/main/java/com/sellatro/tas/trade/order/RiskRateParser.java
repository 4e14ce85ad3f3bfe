package com.sellatro.tas.trade.order;

import com.google.gson.Gson;
import com.message.tas.Packet;
import com.message.tas.slot.SlotPool;
import com.sellatro.tas.data.pack.PackageData;
import com.sellatro.tas.global.GlobalApplication;
import com.sellatro.tas.trade.data.CommonData;
import com.sellatro.tas.trade.data.RiskRateData;
import com.taldevan.smaetrader.mobile_core.utils.Logger;

/**
 * 风险率模式查询 (17105412 → 17105413).
 */
public class RiskRateParser extends BaseMode {
    private static String logTag = "RiskRateParser";

    /**
     * Replaces the shared sign list with the Rsps entries (see BaseMode.fillList).
     */
    @Override
    public int parseResponse(String jsonMessage) {
        return fillList(jsonMessage, GlobalApplication.getInstance().getSignList(), RiskRateData.class);
    }

    @Override
    public Packet buildRequest() {
        Packet packet = new Packet();
        packet.setSlot(new SlotPool().acquire());
        CommonData data = new CommonData();
        data.setTradeCode(GlobalApplication.getInstance().getAccountNo());
        data.setSerialNumber(String.valueOf(packet.getSlot().getSerialNumber()));
        PackageData packageData = new PackageData();
        packageData.setData(data);
        packageData.setFunCode("17105412");
        String body = new Gson().toJson(packageData);
        packet.setBody(body);
        Logger.debug(logTag, "风险率请求包  ：" + body);
        return packet;
    }
}
