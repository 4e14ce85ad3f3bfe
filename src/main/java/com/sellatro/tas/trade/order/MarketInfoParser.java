/*
 * Requests the market information and refills GlobalApplication's market list from the reply. The
 * request carries only a serial number and no trade code, so it builds its packet itself instead
 * of using buildCommonRequest.
 */
package com.sellatro.tas.trade.order;

import com.google.gson.Gson;
import com.message.tas.Packet;
import com.message.tas.slot.SlotPool;
import com.sellatro.tas.data.pack.PackageData;
import com.sellatro.tas.global.GlobalApplication;
import com.sellatro.tas.trade.data.MarketInfoData;
import com.sellatro.tas.trade.data.get.GetTradeInfoData;
import com.taldevan.smaetrader.mobile_core.utils.Logger;

/**
 * 市场信息查询 (17105431 → 17105432).
 */
public class MarketInfoParser extends BaseMode {
    private static String logTag = "MarketInfoParser";

    /**
     * Replaces the shared market list with the Rsps entries (see BaseMode.fillList).
     */
    @Override
    public int parseResponse(String jsonMessage) {
        return fillList(jsonMessage, GlobalApplication.getInstance().getMarketInfoList(), MarketInfoData.class);
    }

    @Override
    public Packet buildRequest() {
        Packet packet = new Packet();
        packet.setSlot(new SlotPool().acquire());
        GetTradeInfoData data = new GetTradeInfoData();
        // The packet holds the slot, and the body holds that slot's id as SerialNumber, so both
        // refer to the same slot.
        data.setSerialNumber(String.valueOf(packet.getSlot().getId()));
        PackageData packageData = new PackageData();
        packageData.setData(data);
        packageData.setFunCode("17105431");
        // The body is kept in a local so the same text is both stored in the packet and logged.
        String body = new Gson().toJson(packageData);
        packet.setBody(body);
        Logger.debug(logTag, "市场信息请求包  ：" + body);
        return packet;
    }
}
