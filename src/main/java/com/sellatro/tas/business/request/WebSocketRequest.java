/*
 * Builds the subscribe message for the quote-push socket and handles each push. PushBusinessMode
 * parses the tick JSON, the ticks are copied into the hold list's goods, and listeners are then
 * told the symbols and the result code. Each call creates its own Gson and parser objects, so no
 * state is kept between pushes.
 */
package com.sellatro.tas.business.request;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.InstanceCreator;
import com.message.tas.ResultNotifier;
import com.sellatro.tas.business.data.BusinessGoodsData;
import com.sellatro.tas.business.data.BusinessHistoryData;
import com.sellatro.tas.data.pack.PackageData;
import com.sellatro.tas.global.GlobalApplication;
import com.sellatro.tas.trade.order.PushBusinessMode;

import java.lang.reflect.Type;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Requests and pushes of the quote-push WebSocket ("websocket_business"): the subscription of a
 * list of symbols, and the quote ticks (10001002) it pushes back.
 */
public class WebSocketRequest {
    public static final String SUBSCRIBE_CODE = "10001001";
    public static final String PUSH_CODE = "10001002";

    /**
     * {"FunCode":"10001001","Data":{"Symbols":[...]}}: the server pushes the ticks of these
     * symbols only; an empty array stops the pushes.
     */
    public String buildSubscribe(String[] symbols) {
        PackageData packageData = new PackageData();
        packageData.setFunCode(SUBSCRIBE_CODE);
        // A null array is sent as [] and so also stops the pushes.
        packageData.setData(Collections.singletonMap("Symbols", symbols == null ? new String[0] : symbols));
        return new Gson().toJson(packageData);
    }

    /**
     * Applies the ticks of one push (its Data text) to the quotes and to the day quotes of the
     * hold list's goods, and posts MessageEvent "10001002" with the symbols under "SYMBOL" and the
     * parse result under "RETCODE".
     */
    public void handlePush(String data, Context context) {
        try {
            PushBusinessMode pushBusinessMode = new PushBusinessMode();
            int result = pushBusinessMode.parseResponse(data);
            // The hold list is updated before the notification, so listeners that read it see the
            // new prices.
            applyToHoldList(data);
            new ResultNotifier().postSymbolResult(pushBusinessMode.parseSymbols(data), PUSH_CODE, result);
        } catch (Exception e) {
            // a bad push must not end the service's worker thread
            e.printStackTrace();
        }
    }

    /**
     * A tick of a hold-list goods (same symbol, spaces aside) sets the fields it carries in that
     * goods' day quote, the others stay; its AtTime becomes the last time.
     */
    private void applyToHoldList(String data) throws JSONException {
        // A push without a quoteTiks array changes nothing.
        JSONArray ticks = new JSONObject(data).optJSONArray("quoteTiks");
        for (int i = 0; ticks != null && i < ticks.length(); i++) {
            JSONObject tick = ticks.getJSONObject(i);
            for (Object item : GlobalApplication.getInstance().getHoldList()) {
                final BusinessGoodsData goods = (BusinessGoodsData) item;
                // Spaces are stripped on both sides because symbols are padded to 9 characters.
                // Every goods with a matching symbol is updated, not just the first.
                if (goods.getSymbol().replace(" ", "").equals(tick.optString("Symbol").replace(" ", ""))) {
                    // The InstanceCreator gives Gson the goods' existing history rather than a new
                    // object, so fromJson fills that object in place and its return value can be
                    // ignored.
                    new GsonBuilder().registerTypeAdapter(BusinessHistoryData.class, new InstanceCreator<BusinessHistoryData>() {
                        @Override
                        public BusinessHistoryData createInstance(Type type) {
                            return goods.getHistory();
                        }
                    }).create().fromJson(tick.getString("Fields"), BusinessHistoryData.class);
                    // A tick missing Fields or AtTime throws JSONException. handlePush catches it,
                    // so the remaining ticks and the notification are skipped.
                    goods.getHistory().setLastTime(tick.getString("AtTime"));
                }
            }
        }
    }
}
