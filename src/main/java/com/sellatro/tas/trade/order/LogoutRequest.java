/*
 * Builds the logout request body from a map instead of a data class. LinkedHashMap keeps the
 * insertion order, so TradeCode comes before SerialNumber in the JSON.
 */
package com.sellatro.tas.trade.order;

import com.google.gson.Gson;
import com.message.tas.Packet;
import com.message.tas.slot.SlotPool;
import com.sellatro.tas.data.pack.PackageData;
import com.sellatro.tas.global.GlobalApplication;

import java.util.LinkedHashMap;

/**
 * Builds the trade logout request 131295 for the logged-in account; its reply is 131296.
 */
public class LogoutRequest extends BaseMode {

    /**
     * Because this is its own method and not buildRequest, BaseMode.buildRequest() still returns
     * null here.
     */
    public Packet createPacket() {
        Packet packet = new Packet();
        packet.setSlot(new SlotPool().acquire());
        LinkedHashMap<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("TradeCode", GlobalApplication.getInstance().getAccountNo());
        // The slot id goes in without the String.valueOf that buildCommonRequest applies.
        data.put("SerialNumber", packet.getSlot().getId());
        PackageData requestModel = new PackageData();
        requestModel.setFunCode("131295");
        requestModel.setData(data);
        packet.setBody(new Gson().toJson(requestModel));
        return packet;
    }
}
