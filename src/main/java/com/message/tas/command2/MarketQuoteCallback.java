/*
 * Applies a quote response to objects the caller already holds. The body is a JSON array, and each
 * element is decoded with Gson into BusinessHistoryData. Its prices and volumes are written as
 * strings into the MarketData or BidMarketData found under its symbol in one of two shared maps,
 * so updates land in place and nothing new is stored. After the whole array is applied, a result
 * is posted through ResultNotifier and the global connection state is set. A reconnect-flagged
 * success and any failure both restart the owner's refresh by calling stopRefresh and then
 * startRefresh.
 */
package com.message.tas.command2;

import com.message.tas.ResultNotifier;
import com.taldevan.smaetrader.mobile_core.utils.DateTypeAdapter;
import com.taldevan.smaetrader.mobile_core.utils.DateUtils;
import com.taldevan.smaetrader.mobile_core.utils.Logger;
import com.sellatro.tas.business.data.BusinessHistoryData;
import com.sellatro.tas.global.GlobalApplication;
import com.sellatro.tas.market.data.response.BidMarketData;
import com.sellatro.tas.trade.data.MarketData;

import java.sql.Date;
import java.util.HashMap;

import org.json.JSONArray;

/**
 * Each instance serves one request; its fields are fixed at construction, and the two maps are the
 * caller's own objects, so writes made here are visible to the caller.
 */
class MarketQuoteCallback extends com.loopj.android.http.AsyncHttpResponseHandler {
    final PriceDiffHandler owner;
    /**
     * When true, a successful response first restarts the owner's refresh, and the flag is also
     * passed on with the posted result.
     */
    final boolean reconnect;
    /**
     * Keys are symbols with all spaces removed; values must be MarketData, since every hit is cast
     * to it.
     */
    final HashMap marketMap;
    /**
     * Consulted only when marketMap has no entry for the key, so a symbol present in both maps
     * updates only its MarketData; values must be BidMarketData, whose history data receives the
     * fields.
     */
    final HashMap bidMap;

     MarketQuoteCallback(PriceDiffHandler owner, boolean reconnect, HashMap marketMap, HashMap bidMap) {
        this.owner=owner;
        this.reconnect=reconnect;
        this.marketMap=marketMap;
        this.bidMap=bidMap;
    }

    @Override
    public void onSuccess(String content) {
        int i = 0;
        try {
            //需要重新连接
            if (reconnect) {
                // Runs before the body is parsed, so the refresh is restarted even when the
                // response then fails to parse.
                owner.stopRefresh();
                owner.startRefresh();
            }
            Logger.error(owner.logTag, "盘面返回   ：" + content);
            JSONArray jsonArray = new JSONArray(content);
            com.google.gson.GsonBuilder jsonCodecBuilder =
                    new com.google.gson.GsonBuilder();
            // Lets Gson decode java.sql.Date fields of BusinessHistoryData through
            // DateTypeAdapter; the codec is rebuilt for every response.
            jsonCodecBuilder.registerTypeAdapter(Date.class, new DateTypeAdapter());
            com.google.gson.Gson jsonCodec = jsonCodecBuilder.create();
            for (i = 0; i < jsonArray.length(); i++) {
                // Each element is turned back into JSON text and decoded on its own, so every
                // entry becomes a separate BusinessHistoryData.
                BusinessHistoryData data = jsonCodec.fromJson(jsonArray.getJSONObject(i).toString(), BusinessHistoryData.class);
                data.setTYPE(1);
                //盘面和报价都可能用
                String key = data.getSymbol().replaceAll(" ", "");
                // A symbol found in neither map is skipped. A MarketData hit also gets an
                // amplitude of 100 × (highest − lowest) / preClose, formatted as a percent:
                // highest 10.5, lowest 9.5 and preClose 10 give 10 before formatting.
                if (marketMap.get(key) != null) {
                    ((MarketData) marketMap.get(key)).setBuyPrice(String.valueOf(data.getBid()));
                    ((MarketData) marketMap.get(key)).setSellPrice(String.valueOf(data.getAsk()));
                    ((MarketData) marketMap.get(key)).setOpened(String.valueOf(data.getOpened()));
                    ((MarketData) marketMap.get(key)).setHighest(String.valueOf(data.getHighest()));
                    ((MarketData) marketMap.get(key)).setLowest(String.valueOf(data.getLowest()));
                    ((MarketData) marketMap.get(key)).setLast(String.valueOf(data.getLast()));
                    ((MarketData) marketMap.get(key)).setPreClose(String.valueOf(data.getPreClose()));
                    ((MarketData) marketMap.get(key)).setZhenfu(DateUtils.formatPercent((100 * (Float.valueOf(data.getHighest()) - Float.valueOf(data.getLowest()))) / Float.valueOf(data.getPreClose())) + "%");                      //震幅
                    ((MarketData) marketMap.get(key)).setSettle(String.valueOf(data.getSettle()));
                    ((MarketData) marketMap.get(key)).setTotalVolume(String.valueOf(data.getTotalVolume()));
                    ((MarketData) marketMap.get(key)).setTotalBidVolume(String.valueOf(data.getTotalBidVolume()));
                    ((MarketData) marketMap.get(key)).setTotalAskVolume(String.valueOf(data.getTotalAskVolume()));
                    ((MarketData) marketMap.get(key)).setPreSettle(String.valueOf(data.getPreSettle()));
                    ((MarketData) marketMap.get(key)).setHadLoad(true);
                    ((MarketData) marketMap.get(key)).setAtTime(data.getFormattedLastTime());
                } else if (bidMap.get(key) != null) {
                    //历史数据
                    ((BidMarketData) bidMap.get(key)).getHistoryData().setOpened(String.valueOf(data.getOpened()));
                    ((BidMarketData) bidMap.get(key)).getHistoryData().setHighest(String.valueOf(data.getHighest()));
                    ((BidMarketData) bidMap.get(key)).getHistoryData().setLowest(String.valueOf(data.getLowest()));
                    ((BidMarketData) bidMap.get(key)).getHistoryData().setLast(String.valueOf(data.getLast()));
                    ((BidMarketData) bidMap.get(key)).getHistoryData().setPreClose(String.valueOf(data.getPreClose()));
                    ((BidMarketData) bidMap.get(key)).getHistoryData().setTotalVolume(String.valueOf(data.getTotalVolume()));
                    ((BidMarketData) bidMap.get(key)).getHistoryData().setTotalBidVolume(String.valueOf(data.getTotalBidVolume()));
                    ((BidMarketData) bidMap.get(key)).getHistoryData().setTotalAskVolume(String.valueOf(data.getTotalAskVolume()));
                    ((BidMarketData) bidMap.get(key)).getHistoryData().setPreSettle(String.valueOf(data.getPreSettle()));
                    ((BidMarketData) bidMap.get(key)).getHistoryData().setLastTime(data.getFormattedLastTime());
                    //最新询价数据
                    ((BidMarketData) bidMap.get(key)).getHistoryData().setAsk(String.valueOf(data.getAsk()));
                    ((BidMarketData) bidMap.get(key)).getHistoryData().setAsk(String.valueOf(data.getAsk()));
                    ((BidMarketData) bidMap.get(key)).getHistoryData().setAsk2(String.valueOf(data.getAsk2()));
                    ((BidMarketData) bidMap.get(key)).getHistoryData().setAsk3(String.valueOf(data.getAsk3()));
                    ((BidMarketData) bidMap.get(key)).getHistoryData().setAsk4(String.valueOf(data.getAsk4()));
                    ((BidMarketData) bidMap.get(key)).getHistoryData().setAsk5(String.valueOf(data.getAsk5()));
                    ((BidMarketData) bidMap.get(key)).getHistoryData().setAskVolume(String.valueOf(data.getAskVolume()));
                    ((BidMarketData) bidMap.get(key)).getHistoryData().setAskVolume2(String.valueOf(data.getAskVolume2()));
                    ((BidMarketData) bidMap.get(key)).getHistoryData().setAskVolume3(String.valueOf(data.getAskVolume3()));
                    ((BidMarketData) bidMap.get(key)).getHistoryData().setAskVolume4(String.valueOf(data.getAskVolume4()));
                    ((BidMarketData) bidMap.get(key)).getHistoryData().setAskVolume5(String.valueOf(data.getAskVolume5()));

                    ((BidMarketData) bidMap.get(key)).getHistoryData().setBid(String.valueOf(data.getBid()));
                    ((BidMarketData) bidMap.get(key)).getHistoryData().setBid2(String.valueOf(data.getBid2()));
                    ((BidMarketData) bidMap.get(key)).getHistoryData().setBid3(String.valueOf(data.getBid3()));
                    ((BidMarketData) bidMap.get(key)).getHistoryData().setBid4(String.valueOf(data.getBid4()));
                    ((BidMarketData) bidMap.get(key)).getHistoryData().setBid5(String.valueOf(data.getBid5()));
                    ((BidMarketData) bidMap.get(key)).getHistoryData().setBidVolume(String.valueOf(data.getBidVolume()));
                    ((BidMarketData) bidMap.get(key)).getHistoryData().setBidVolume2(String.valueOf(data.getBidVolume2()));
                    ((BidMarketData) bidMap.get(key)).getHistoryData().setBidVolume3(String.valueOf(data.getBidVolume3()));
                    ((BidMarketData) bidMap.get(key)).getHistoryData().setBidVolume4(String.valueOf(data.getBidVolume4()));
                    ((BidMarketData) bidMap.get(key)).getHistoryData().setBidVolume5(String.valueOf(data.getBidVolume5()));
                }
            }
            // Reached only when every entry was applied without an exception; result code 1 and
            // the reconnect flag go to ResultNotifier.
            new ResultNotifier().postCallbackResult(1,reconnect);
            // The global connection state becomes 1 only on this path; a failed response leaves it
            // as it was.
            GlobalApplication.getInstance().setConnectionState(1);
        } catch (Exception e) {
            // Any exception stops the loop at the failing entry: earlier entries keep their
            // updates, while later entries, the notification and the connection-state change are
            // all skipped.
            e.printStackTrace();
        }
    }

    /**
     * A failed request posts nothing and leaves the maps untouched; it only restarts the owner's
     * refresh, in the same stop-then-start order as a reconnect.
     */
    @Override
    public void onFailure(Throwable error, String content) {
        super.onFailure(error, content);
        owner.stopRefresh();
        owner.startRefresh();
    }
}
