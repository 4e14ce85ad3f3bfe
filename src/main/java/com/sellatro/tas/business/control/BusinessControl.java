/*
 * setActivity must be called before load(), because every step that succeeds calls countRefresh on
 * the activity, so a full run counts four. Only the login data and the goods list are kept; the
 * exchanges and market-sort replies just have to parse as JSON arrays.
 */
package com.sellatro.tas.business.control;

import android.os.Bundle;

import com.google.gson.Gson;
import com.taldevan.smaetrader.mobile_core.http.HttpClient;
import com.taldevan.smaetrader.mobile_core.utils.Logger;
import com.sellatro.tas.business.data.BusinessGoodsData;
import com.sellatro.tas.business.data.get.GetBusinessLoginData;
import com.sellatro.tas.event.EventBus;
import com.sellatro.tas.global.AppConfig;
import com.sellatro.tas.global.GlobalApplication;
import com.sellatro.tas.trade.data.event.MuchEvent;
import com.sellatro.tas.view.MainFragmentActivity;

import java.io.IOException;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The start-up loads from the quote service (AppConfig.baseUrl): Login, GetExchanges,
 * GetMarketSort and GetGoodsInfo, one after the other on the calling (worker) thread. Each load
 * that succeeds counts towards the activity's refresh; the first that fails posts MuchEvent 302
 * with its "errorCode" (the HTTP status, -1 for no answer, 0 for an unreadable one) and ends the
 * run.
 */
public class BusinessControl {
    private final String tag = BusinessControl.class.getSimpleName();
    private MainFragmentActivity activity;

    public void setActivity(MainFragmentActivity activity) {
        this.activity = activity;
    }

    public void load() {
        try {
            String loginName = GlobalApplication.getInstance().getLoginName();
            // A null login name is sent as empty, and the name is URL-encoded in UTF-8 so spaces
            // and symbols survive the query string.
            GetBusinessLoginData loginData = new Gson().fromJson(
                    HttpClient.getText(AppConfig.getLoginUrl() + "?LoginName=" + URLEncoder.encode(loginName == null ? "" : loginName, "UTF-8")),
                    GetBusinessLoginData.class);
            // A null result or any ReturnCode other than "0" posts 0 before anything is stored or
            // counted.
            if (loginData == null || !"0".equals(loginData.getReturnCode())) {
                postError(0);
                return;
            }
            GlobalApplication.getInstance().setBusinessLoginData(loginData);
            activity.countRefresh();

            // The reply is parsed only to check that it is a JSON array; one that is not throws
            // JSONException and ends the run with 0.
            new JSONArray(HttpClient.getText(AppConfig.getExchangesUrl()));
            activity.countRefresh();
            new JSONArray(HttpClient.getText(AppConfig.getMarketSortUrl()));
            activity.countRefresh();
            // the goods of the quote service: the hold list that the quote push subscribes to
            JSONArray goods = new JSONArray(HttpClient.getText(AppConfig.getGoodsInfoUrl()));
            // The old list is cleared only after the new body has parsed as an array; a bad item
            // later on leaves the list partly refilled and skips the last count.
            GlobalApplication.getInstance().getHoldList().clear();
            for (int i = 0; i < goods.length(); i++) {
                GlobalApplication.getInstance().getHoldList().add(new BusinessGoodsData(goods.getJSONObject(i)));
            }
            activity.countRefresh();
        } catch (HttpClient.StatusException e) {
            postError(e.status);
        } catch (JSONException e) {
            postError(0);
        } catch (RuntimeException e) {
            // Gson's syntax errors
            postError(0);
        } catch (IOException e) {
            postError(-1);
        }
    }

    private void postError(int code) {
        Logger.error(tag, "load failed: " + code);
        Bundle bundle = new Bundle();
        bundle.putInt("errorCode", code);
        // The error goes out on the EventBus instead of to the activity, so whoever listens for
        // 302 decides what the user sees.
        EventBus.getInstance().post(new MuchEvent(302, bundle));
    }
}
