package com.message.tas.command2;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.sellatro.tas.global.GlobalApplication;
import com.sellatro.tas.trade.data.MarketData;
import com.sellatro.tas.trade.data.SymbolInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 加载商品信息列表handler
 */
final class SymbolListHandler extends AsyncHttpResponseHandler {
    @Override
    public void onSuccess(String content) {
        try {
            JSONArray jsonArray = new JSONArray(content);

            // An empty array returns before the cache is touched. super.onSuccess is then skipped
            // as well, because the return sits inside the try.
            if (jsonArray.length() == 0) {
                return;
            }

            // The shared cache is cleared and refilled in place, so holders of this list see the
            // new entries.
            ArrayList<SymbolInfo> listCache = GlobalApplication.getInstance().getSymbolList();

            if (!listCache.isEmpty()) {
                listCache.clear();
            }

            Gson jsonCodec = new Gson();

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jObjectType = jsonArray.getJSONObject(i);

                String symbol = jObjectType.getString("Symbol");

                // A missing field makes getString throw JSONException, which ends the loop.
                // Entries already added stay in the cache, and super.onSuccess still runs.
                if (symbol != null) {
                    String exchangeCode = jObjectType.getString("ExchangeCode");
                    String sort = jObjectType.getString("Sort");

                    // Spaces are stripped only for the state-map lookup. A symbol with no matching
                    // entry is still added to the cache.
                    MarketData md = GlobalApplication.getInstance().getStateMap().get(symbol.replace(" ", ""));
                    if (md != null) {
                        md.setSort(sort);
                        md.setExchangeCode(exchangeCode);
                        GlobalApplication.getInstance().setExchangeCode(exchangeCode);
                    }
                    listCache.add(jsonCodec.fromJson(
                            jObjectType.toString(), SymbolInfo.class));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        super.onSuccess(content);
    }

    @Override
    public void onFailure(Throwable error, String content) {
        super.onFailure(error, content);
    }
}
