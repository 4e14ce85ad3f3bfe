package com.sellatro.tas.trade.order;

import com.google.gson.Gson;
import com.message.tas.Packet;
import com.message.tas.slot.SlotPool;
import com.taldevan.smaetrader.mobile_core.utils.Logger;
import com.sellatro.tas.data.pack.PackageData;
import com.sellatro.tas.trade.data.MarketOpenData;

/**
 * 限价建仓请求报文生成
 * 
 * An open or close order (196833) has the same body as a limit open, so market opens and closes
 * of a holding are built here too.
 */
public class LimitOpenRequestBuilder extends BaseMode {
    private String modeTag = "limitOpenMode"; // 标签

    /**
     * 限价建仓请求拼装方法
     * 
     * @param openData 建仓数据
     */

    public Packet buildLimitOpenRequest(MarketOpenData openData) {
        // 包头拼装
        Packet packet=new Packet(); 
        packet.setSlot(new SlotPool().acquire());
       
        Gson jsonCodec = new Gson();// 创建json解析类

        // The caller's openData is modified: only the serial number is written, and every other
        // field is sent as the caller set it.
        openData.setSerialNumber(packet.getSlot().getId());
        PackageData pack = new PackageData();

        pack.setData(openData);
        pack.setFunCode("196833");

        String msgBody = jsonCodec.toJson(pack);
        packet.setBody(msgBody);
        Logger.info(modeTag, "限价建仓单  ："+msgBody);
        return packet;
    }
}
