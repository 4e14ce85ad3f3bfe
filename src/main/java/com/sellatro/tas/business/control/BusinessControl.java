package com.sellatro.tas.business.control;

import android.os.Bundle;

import com.google.gson.Gson;
import com.taldevan.smaetrader.mobile_core.utils.Logger;
import com.sellatro.tas.business.data.BusinessGoodsData;
import com.sellatro.tas.business.data.get.GetBusinessLoginData;
import com.sellatro.tas.event.EventBus;
import com.sellatro.tas.global.AppConfig;
import com.sellatro.tas.global.GlobalApplication;
import com.sellatro.tas.trade.data.event.MuchEvent;
import com.sellatro.tas.view.MainFragmentActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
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
            GetBusinessLoginData loginData = new Gson().fromJson(
                    get(AppConfig.getLoginUrl() + "?LoginName=" + URLEncoder.encode(loginName == null ? "" : loginName, "UTF-8")),
                    GetBusinessLoginData.class);
            if (loginData == null || !"0".equals(loginData.getReturnCode())) {
                throw new LoadException(0);
            }
            GlobalApplication.getInstance().setBusinessLoginData(loginData);
            activity.countRefresh();

            new JSONArray(get(AppConfig.getExchangesUrl()));
            activity.countRefresh();
            new JSONArray(get(AppConfig.getMarketSortUrl()));
            activity.countRefresh();
            // the goods of the quote service: the hold list that the quote push subscribes to
            JSONArray goods = new JSONArray(get(AppConfig.getGoodsInfoUrl()));
            GlobalApplication.getInstance().getHoldList().clear();
            for (int i = 0; i < goods.length(); i++) {
                GlobalApplication.getInstance().getHoldList().add(new BusinessGoodsData(goods.getJSONObject(i)));
            }
            activity.countRefresh();
        } catch (LoadException e) {
            postError(e.code);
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
        EventBus.getInstance().post(new MuchEvent(302, bundle));
    }

    /**
     * A GET answered with 200: its body as UTF-8 text.
     */
    private String get(String url) throws IOException, LoadException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            int status = connection.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                throw new LoadException(status);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
            in.close();
            return body.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }

    private static class LoadException extends Exception {
        final int code;

        LoadException(int code) {
            this.code = code;
        }
    }
}
