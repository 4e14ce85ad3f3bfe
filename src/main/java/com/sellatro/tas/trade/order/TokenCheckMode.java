/*
 * Builds the token check request, placing the slot id as serial number, the account number and the
 * client key as token in a PackageData body. Only buildRequest is overridden here.
 */
package com.sellatro.tas.trade.order;

import com.message.tas.Packet;
import com.message.tas.slot.SlotPool;
import com.sellatro.tas.data.pack.PackageData;
import com.sellatro.tas.global.GlobalApplication;
import com.sellatro.tas.trade.data.TokenCheckData;

import com.google.gson.Gson;
import com.taldevan.smaetrader.mobile_core.utils.Logger;

public class TokenCheckMode extends BaseMode {

    @Override
    public Packet buildRequest() {
        Packet packet = new Packet();
        packet.setSlot(new SlotPool().acquire());
        PackageData requestModel;
        TokenCheckData tokenCheckData;
        Gson jsonCodec = new Gson();
        String body;
        tokenCheckData = new TokenCheckData();
        // The slot id is passed as returned by getId(), without the String.valueOf used by the
        // other request builders in this package.
        tokenCheckData.setSerialNumber(packet.getSlot().getId());
        tokenCheckData.setAccountCode(GlobalApplication.getInstance().getAccountNo());
        tokenCheckData.setToken(GlobalApplication.getInstance().getClientKey());
        requestModel = new PackageData();
        requestModel.setData(tokenCheckData);
        requestModel.setFunCode("132205");
        body = jsonCodec.toJson(requestModel);
        packet.setBody(body);
        // the request body carries the token, so it is not logged
        Logger.error(TokenCheckMode.class.getName(), " tokenCheck相关信息  ");
        return packet;
    }
}
