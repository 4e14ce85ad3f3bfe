/*
 * Checks the closed-position reply and returns only a status code. It builds no objects and
 * touches no shared state. Its checks match BaseMode.fillList's without the list.
 */
package com.sellatro.tas.trade.order;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 平仓明细返回 (17104954). Nothing in the app keeps or shows the closed positions, so only the
 * result is read: 0 with entries, 1 for an empty Rsps, 2 on a non-zero ReturnCode, a missing Rsps
 * or bad JSON.
 */
public class ClosedListParser extends BaseMode {

    @Override
    public int parseResponse(String jsonMessage) {
        try {
            JSONObject jsonObject = new JSONObject(jsonMessage);
            if (!jsonObject.getString("ReturnCode").equals("0") || jsonObject.isNull("Rsps")) {
                return 2;
            }
            // For example, an Rsps of two entries returns 0, and Rsps [] returns 1.
            return jsonObject.getJSONArray("Rsps").length() == 0 ? 1 : 0;
        } catch (JSONException e) {
            e.printStackTrace();
            return 2;
        }
    }
}
