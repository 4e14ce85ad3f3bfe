/*
 * Builds a query path, prefixes it with the base URL the service URL cache gives for service 9,
 * and fetches the answer as text through HttpClient. The answer is parsed as a JSON array, and
 * Gson turns each object into the row class the caller passes. Network, JSON and Gson errors are
 * only logged, so a caller cannot tell a failure from an empty result.
 */
package com.sellatro.tas.financeCalendar;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.sellatro.tas.financeCalendar.data.ByTypeInfoData;
import com.sellatro.tas.financeCalendar.data.InfoByTimeData;
import com.sellatro.tas.global.GlobalApplication;
import com.taldevan.smaetrader.mobile_core.http.HttpClient;
import com.taldevan.smaetrader.mobile_core.utils.Logger;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * The finance calendar of the news server (service 9): blocking GETs, so call them off the main
 * thread. Rows count rows of page page; an empty list on any failure or without a server.
 */
public class FinanceDataSource {
    private static final String TAG = "FinanceDataSource";

    /** The figures of a date ("yyyy-MM-dd"), by declare time. */
    public ArrayList getByDate(String key, String date, int count, int page) {
        // Text parameters are URL-encoded, while count and page go in as plain integers.
        return get("/GetFinanceCalendarByDate?key=" + encode(key) + "&date=" + encode(date) + "&count=" + count
                + "&page=" + page, InfoByTimeData.class);
    }

    /** The events of a type, by time. */
    public ArrayList getByType(String key, String type, int count, int page) {
        return get("/GetFinanceCalendarByType?key=" + encode(key) + "&type=" + encode(type) + "&count=" + count
                + "&page=" + page, ByTypeInfoData.class);
    }

    private ArrayList get(String path, Class type) {
        ArrayList list = new ArrayList();
        // With no base URL, no request is made and the empty list is returned.
        String base = GlobalApplication.getInstance().getServiceUrlCache().getUrl(9);
        if (base == null || base.length() == 0) {
            return list;
        }
        try {
            // If a row fails part way through, the rows already parsed stay in the returned list.
            JSONArray rows = new JSONArray(HttpClient.getText(base + path));
            Gson gson = new Gson();
            for (int i = 0; i < rows.length(); i++) {
                // Each object is turned back into a string so that Gson can fill the row class by
                // matching field names to JSON keys.
                list.add(gson.fromJson(rows.getJSONObject(i).toString(), type));
            }
        } catch (IOException e) {
            Logger.info(TAG, "request failed: " + e);
        } catch (JSONException e) {
            Logger.info(TAG, "bad answer: " + e);
        } catch (JsonParseException e) {
            Logger.info(TAG, "bad row: " + e);
        }
        return list;
    }

    private static String encode(String value) {
        try {
            // Null is sent as an empty value. The catch returns "" only if the UTF-8 charset were
            // refused.
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }
}
