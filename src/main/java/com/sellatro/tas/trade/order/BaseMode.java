/*
 * Shared base of the trade requests. A request Packet holds a JSON PackageData body, with a
 * FunCode and data, and a slot from SlotPool whose id is the SerialNumber. send reads the FunCode
 * back out of the body, starts the slot's timeout and writes the body to the trade socket. Reply
 * bodies go to parseResponse. The defaults here return null or 2, so a subclass that overrides
 * nothing builds no request and handles no reply.
 */
package com.sellatro.tas.trade.order;

import com.message.tas.Packet;
import com.message.tas.ResultNotifier;
import com.message.tas.slot.Slot;
import com.message.tas.slot.SlotPool;
import com.sellatro.tas.data.pack.PackageData;
import com.sellatro.tas.trade.data.CommonData;
import com.message.tas.socket.WebSocketConnection;
import com.sellatro.tas.global.GlobalApplication;

import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of the trade requests: a subclass builds its request Packet and parses the reply body;
 * send puts the request on the "websocket_trade" connection.
 */
public class BaseMode {

    /**
     * Subclasses that build under other names (buildGoodsInfo, createPacket, build) leave this
     * default, which returns null.
     */
    public Packet buildRequest() {
        return null;
    }

    /** Parses a reply body; 2 = not handled. */
    public int parseResponse(String jsonMessage) throws JSONException {
        return 2;
    }

    /**
     * Returns null unless a subclass overrides it.
     */
    public String[] parseSymbols(String jsonMessage) throws JSONException {
        return null;
    }

    /**
     * Sends the request and starts its slot's 30 s reply timeout. Without a connected trade
     * channel the slot is freed and MuchEvent 1002 with the FunCode is posted at once.
     */
    public void send(Packet packet) {
        String body = packet.getBody();
        // funCode stays "" when the body is not JSON or has no FunCode, and send goes on with that
        // empty code.
        String funCode = "";
        try {
            funCode = new JSONObject(body).getString("FunCode");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Slot slot = packet.getSlot();
        WebSocketConnection connection = GlobalApplication.getInstance().getWebsocketManager()
                .getConnection("websocket_trade");
        // A missing connection and a closed one are handled the same way.
        if (connection == null || !connection.isConnected()) {
            if (slot != null) {
                slot.setState(0);
            }
            // The failure is reported at once, so no timeout is started and nothing is written.
            new ResultNotifier().postFunctionCode(funCode);
            return;
        }
        // A packet with no slot, such as the heartbeat, is sent with no timeout. When there is a
        // slot, its timeout starts before the body goes out.
        if (slot != null) {
            slot.getCommand().start(funCode);
        }
        connection.send(body);
    }

    /**
     * A request whose data is only the trade code and the serial number of a new slot.
     */
    protected static Packet buildCommonRequest(String funCode, String tradeCode) {
        Packet packet = new Packet();
        packet.setSlot(new SlotPool().acquire());
        CommonData data = new CommonData();
        data.setTradeCode(tradeCode);
        // The slot id becomes SerialNumber as text; for example, slot 7 gives "7".
        data.setSerialNumber(String.valueOf(packet.getSlot().getId()));
        PackageData packageData = new PackageData();
        packageData.setData(data);
        packageData.setFunCode(funCode);
        packet.setBody(new Gson().toJson(packageData));
        return packet;
    }

    /**
     * Replaces the shared list with the reply's Rsps entries. Returns 0 when it was refilled, 1
     * with the list cleared on an empty array, 2 on a non-zero ReturnCode, a missing Rsps or bad
     * JSON.
     */
    protected static <T> int fillList(String jsonMessage, ArrayList<T> list, Class<T> type) {
        try {
            JSONObject jsonObject = new JSONObject(jsonMessage);
            // Both checks run before the clear, so a failed reply leaves the old list as it was.
            if (!jsonObject.getString("ReturnCode").equals("0") || jsonObject.isNull("Rsps")) {
                return 2;
            }
            JSONArray jsonArray = jsonObject.getJSONArray("Rsps");
            // The caller's list object itself is cleared and refilled, so every holder of that
            // reference sees the change.
            list.clear();
            // For example, Rsps [] returns 1 with the list now empty, and an Rsps of three objects
            // returns 0 with three entries.
            if (jsonArray.length() == 0) {
                return 1;
            }
            Gson jsonCodec = new Gson();
            for (int i = 0; i < jsonArray.length(); i++) {
                // Each entry goes back to text and Gson parses it into the given type. A
                // JSONException part way through returns 2 with the list partly filled.
                list.add(jsonCodec.fromJson(jsonArray.getJSONObject(i).toString(), type));
            }
            return 0;
        } catch (JSONException e) {
            e.printStackTrace();
            return 2;
        }
    }
}
