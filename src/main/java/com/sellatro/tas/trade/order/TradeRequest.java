package com.sellatro.tas.trade.order;

import com.google.gson.Gson;
import com.message.tas.Packet;
import com.sellatro.tas.data.pack.PackageData;
import com.sellatro.tas.global.GlobalApplication;
import com.sellatro.tas.trade.data.CommonData;

/**
 * 交易心跳 (10001003). The server answers with the push 10001004, so the request holds no slot and
 * carries SerialNumber "0".
 */
public class TradeRequest extends BaseMode {

    /**
     * With no slot, BaseMode.send skips both the slot release on a dead channel and the timeout
     * start. It still posts the failure with FunCode 10001003 read from this body.
     */
    public Packet build() {
        Packet packet = new Packet();
        CommonData data = new CommonData();
        data.setTradeCode(GlobalApplication.getInstance().getAccountNo());
        data.setSerialNumber("0");
        PackageData packageData = new PackageData();
        packageData.setData(data);
        packageData.setFunCode("10001003");
        packet.setBody(new Gson().toJson(packageData));
        return packet;
    }
}
