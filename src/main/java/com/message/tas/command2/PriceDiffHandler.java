/*
 * Handles the spread reply and keeps last-day quotes refreshed. execute parses the body with
 * SubPointMode, posts the result, loads quotes, sends a summary request and starts SocketManager.
 * loadQuotes posts the symbols of the market and pending maps from GlobalApplication as a JSON
 * array to the quote service, and MarketQuoteCallback takes the reply. startRefresh and
 * stopRefresh manage a Timer that runs RefreshTimerTask once after refreshInterval. That task
 * reloads quotes and reschedules through stop and start.
 */
package com.message.tas.command2;

import android.content.Context;

import com.message.tas.CommandData;
import com.message.tas.ResultNotifier;
import com.message.tas.command.AbstractHandler;
import com.message.tas.socket.SocketManager;
import com.taldevan.smaetrader.mobile_core.http.HttpClient;
import com.taldevan.smaetrader.mobile_core.utils.Logger;
import com.sellatro.tas.global.GlobalApplication;
import com.sellatro.tas.market.data.response.BidMarketData;
import com.sellatro.tas.trade.data.MarketData;
import com.sellatro.tas.trade.order.SubPointMode;
import com.sellatro.tas.trade.order.SummaryMode;

import java.nio.charset.UnsupportedCharsetException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.entity.StringEntity;
import org.json.JSONArray;

/**
 *点差
 */
public class PriceDiffHandler extends AbstractHandler {
    String logTag = "-------SubRequestCommand----点差增量返回";

    /**
     * Delay before a refresh, in milliseconds: 1000 * 60 * 10 = 600000, which is ten minutes.
     */
    public static int refreshInterval = 1000 * 60 * 10;

    private CommandData command;

    private Timer timer;

    private TimerTask refreshTask;

    /**
     * The command field is not set here, so setResponse must be called before execute.
     */
    public PriceDiffHandler(CommandData command) {
        super(command);
    }

    @Override
    public void execute() {
        if (command.getBody().length()!=0){
            Logger.error(logTag,"点差增量返回 ："+command.getBody());
            String response = getResponse().getBody();

            SubPointMode subPointMode = new SubPointMode();
            int result = subPointMode.parseResponse(response);

            ResultNotifier notifier = new ResultNotifier();
            notifier.postMessageResult(command.getFuncCode(), result);

            // The first load passes true, while the timer-driven reloads in RefreshTimerTask pass
            // false. The flag only goes on to MarketQuoteCallback.
            this.loadQuotes(true);

            SummaryMode summaryMode = new SummaryMode();
            summaryMode.send(summaryMode.buildRequest());

            SocketManager.getInstance().start();
        }
    }

    @Override
    public void setResponse(CommandData command) {
        this.command = command;
    }

    /**
     * 加载商品上一交易日报价
     */
    public void loadQuotes(boolean isNeedRepeat) {
        HashMap<String, MarketData> marketStateMap = GlobalApplication.getInstance().getStateMap();
        HashMap<String, BidMarketData> bidMarketStateMap = GlobalApplication.getInstance().getPendingMap();

        // Nothing is requested when both maps are empty; one non-empty map is enough to send.
        if (marketStateMap.isEmpty() && bidMarketStateMap.isEmpty()) {
            return;
        }

        Context context = GlobalApplication.getInstance().getApplicationContext();

        Iterator<Map.Entry<String, MarketData>> marketIterator = marketStateMap.entrySet().iterator();
        Iterator<Map.Entry<String, BidMarketData>> bidIterator = bidMarketStateMap.entrySet().iterator();

        JSONArray jsonArray = new JSONArray();

        while (marketIterator.hasNext()) {
            MarketData value = marketIterator.next().getValue();
            jsonArray.put(value.getSymbol());
        }

        while (bidIterator.hasNext()) {
            BidMarketData value = bidIterator.next().getValue();
            // Pending-map symbols have each "%20" turned back into a space before they are sent;
            // market-map symbols go as they are.
            jsonArray.put(value.getSymbol().replace("%20", " "));
        }

        if (jsonArray.length() <= 0) {
            return;
        }

        String serverUrl = GlobalApplication.getInstance().getServiceUrlCache().getUrl(28);

        Logger.error(logTag, "请求盘面" + jsonArray.toString());

        String url = serverUrl + "/GetLastDayQuotes";

        Logger.error(logTag, "请求盘面Url:" + url);

        try {
            // If the UTF-8 entity cannot be built, the exception is printed and no request is sent
            // for this round.
            StringEntity entity = new StringEntity(jsonArray.toString(), "UTF-8");

            HttpClient.getInstance().post(context, url, entity,
                    new MarketQuoteCallback(this, isNeedRepeat, marketStateMap, bidMarketStateMap));
        } catch (UnsupportedCharsetException e) {
            e.printStackTrace();
        }
    }

    @Override
    public CommandData getResponse() {
        if (command == null) {
            command = new CommandData();
        }
        return command;
    }

    public void startRefresh() {
        // Refresh only runs while the websocket_trade connection is up. Otherwise any pending
        // timer and task are cancelled and nothing is scheduled.
        if(!GlobalApplication.getInstance().getWebsocketManager().getConnection("websocket_trade").isConnected()){
            stopRefresh();
            return;
        }

        if (timer == null) {
            timer = new Timer();
        }

        if (refreshTask == null) {
            refreshTask = new RefreshTimerTask(this);
        }

        // schedule runs the task once, not repeatedly. A TimerTask may be scheduled only once, so
        // if refreshTask was already scheduled, stopRefresh must run first to clear it.
        timer.schedule(refreshTask, refreshInterval);
    }

    public void stopRefresh() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        if (refreshTask != null) {
            refreshTask.cancel();
            refreshTask = null;
        }
    }
}
