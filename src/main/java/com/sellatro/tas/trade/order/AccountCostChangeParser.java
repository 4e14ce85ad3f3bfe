package com.sellatro.tas.trade.order;

import com.google.gson.Gson;
import com.message.tas.Packet;
import com.message.tas.slot.SlotPool;
import com.sellatro.tas.data.pack.PackageData;
import com.sellatro.tas.global.GlobalApplication;
import com.sellatro.tas.trade.data.AccountCostData;
import com.sellatro.tas.trade.data.CommonData;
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
        return fillList(jsonMessage, GlobalApplication.getInstance().getPositionList(), AccountCostData.class);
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
        packageData.setFunCode("17104929");
        String body = new Gson().toJson(packageData);
        packet.setBody(body);
        Logger.debug(logTag, "资金信息请求包  ：" + body);
        return packet;
    }
}
