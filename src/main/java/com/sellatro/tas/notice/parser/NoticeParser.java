/*
 * Builds and sends the notice query, decodes its reply and the single pushed notice, and funnels
 * every decoded notice through merge into the shared notice list. buildRequest must run before
 * sendRequest for the sent packet to carry its slot; without it, sendRequest sends the body on a
 * fresh Packet whose slot is never set here.
 */
package com.sellatro.tas.notice.parser;

import com.google.gson.Gson;
import com.message.tas.Packet;
import com.message.tas.slot.SlotPool;
import com.sellatro.tas.data.pack.PackageData;
import com.sellatro.tas.global.GlobalApplication;
import com.sellatro.tas.notice.data.NoticeInfoData;
import com.sellatro.tas.trade.order.BaseMode;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;

/**
 * The notice query (17826224, reply 17826225) and the pushed notice (17826195). Notices are kept
 * in GlobalApplication.getNoticeList(), newest first; one already held keeps its read state.
 */
public class NoticeParser extends BaseMode {
    /**
     * Kept between buildRequest and sendRequest so the slot acquired for the body travels with it.
     */
    private Packet packet;

    /**
     * The request body for the notices of one type sent between the two times
     * ("yyyy-MM-ddTHH:mm:ss"); its serial number is the slot taken for the reply.
     */
    public String buildRequest(String startTime, String endTime, int msgType) {
        packet = new Packet();
        packet.setSlot(new SlotPool().acquire());
        LinkedHashMap<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("AccountCode", GlobalApplication.getInstance().getAccountNo());
        data.put("MsgType", String.valueOf(msgType));
        data.put("StartTime", startTime);
        data.put("EndTime", endTime);
        data.put("SerialNumber", packet.getSlot().getId());
        PackageData packageData = new PackageData();
        packageData.setFunCode("17826224");
        packageData.setData(data);
        packet.setBody(new Gson().toJson(packageData));
        return packet.getBody();
    }

    /** Sends a body made by buildRequest on the trade channel. */
    public void sendRequest(String body) {
        if (packet == null) {
            packet = new Packet();
        }
        packet.setBody(body);
        send(packet);
    }

    /** Reply 17826225: 0 when Rsps was merged, else the ReturnCode (1 for text that is not JSON). */
    public int parseResponse(String body) {
        try {
            JSONObject json = new JSONObject(body);
            // A missing ReturnCode counts as 1, and a non-numeric one lands in the
            // NumberFormatException branch, which also returns 1.
            int code = Integer.parseInt(json.optString("ReturnCode", "1"));
            if (code != 0) {
                return code;
            }
            JSONArray rows = json.optJSONArray("Rsps");
            Gson gson = new Gson();
            // A missing or non-array Rsps leaves rows null; the loop then adds nothing and the
            // reply still returns 0.
            for (int i = 0; rows != null && i < rows.length(); i++) {
                merge(gson.fromJson(rows.getJSONObject(i).toString(), NoticeInfoData.class));
            }
            return 0;
        } catch (JSONException e) {
            e.printStackTrace();
            return 1;
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    /** Push 17826195: one notice object. */
    public void parse(String body) {
        merge(new Gson().fromJson(body, NoticeInfoData.class));
    }

    /** Adds the notice, or replaces the one with its MsgId while keeping a read state of "1". */
    static void merge(NoticeInfoData notice) {
        // Notices without an id are dropped, because the id is what matches a notice to the one
        // already held.
        if (notice == null || notice.getMsgId() == null) {
            return;
        }
        if (notice.getReadStatus() == null) {
            notice.setReadStatus("0");
        }
        ArrayList<NoticeInfoData> list = GlobalApplication.getInstance().getNoticeList();
        // The list is shared through GlobalApplication, so the search, replacement and sort run
        // under its lock as one step.
        synchronized (list) {
            for (int i = 0; i < list.size(); i++) {
                if (notice.getMsgId().equals(list.get(i).getMsgId())) {
                    // Example: a held notice with MsgId "7" is already read ("1") and arrives
                    // again with "0". The new copy takes "1", the old one is removed and the new
                    // one is added.
                    if ("1".equals(list.get(i).getReadStatus())) {
                        notice.setReadStatus("1");
                    }
                    list.remove(i);
                    break;
                }
            }
            list.add(notice);
            Collections.sort(list, new Comparator<NoticeInfoData>() {
                @Override
                public int compare(NoticeInfoData a, NoticeInfoData b) {
                    // Comparing b to a sorts newest first, and "yyyy-MM-dd HH:mm:ss" text orders
                    // like the time it names. A missing SendTime compares as "null", which sorts
                    // after digits, so such notices go to the top.
                    return String.valueOf(b.getSendTime()).compareTo(String.valueOf(a.getSendTime()));
                }
            });
        }
    }
}
