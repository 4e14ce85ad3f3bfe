package com.sellatro.tas.business.request;

import android.content.Context;

import com.google.gson.Gson;
import com.message.tas.ResultNotifier;
import com.sellatro.tas.data.pack.PackageData;
import com.sellatro.tas.trade.order.PushBusinessMode;

import java.util.Collections;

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
        packageData.setData(Collections.singletonMap("Symbols", symbols == null ? new String[0] : symbols));
        return new Gson().toJson(packageData);
    }

    public String build(String[] symbols) {
        return buildSubscribe(symbols);
    }

    /**
     * Applies the ticks of one push (its Data text) to the quotes and posts MessageEvent
     * "10001002" with the symbols under "SYMBOL" and the parse result under "RETCODE".
     */
    public void handlePush(String data, Context context) {
        try {
            PushBusinessMode pushBusinessMode = new PushBusinessMode();
            int result = pushBusinessMode.parseResponse(data);
            new ResultNotifier().postSymbolResult(pushBusinessMode.parseSymbols(data), PUSH_CODE, result);
        } catch (Exception e) {
            // a bad push must not end the service's worker thread
            e.printStackTrace();
        }
    }
}
