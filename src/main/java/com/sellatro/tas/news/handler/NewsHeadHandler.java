/*
 * Reads a news heads response, which must be a JSON array of objects. Gson turns each entry into
 * NewsHeadData, which is saved to NewsSqlStore in array order. Event 2003 is then posted with the
 * entry count stored under "length". A JSONException posts event 2006 with an empty bundle
 * instead.
 */
package com.sellatro.tas.news.handler;

import android.os.Bundle;

import com.google.gson.Gson;
import com.taldevan.smaetrader.mobile_core.utils.Logger;
import com.sellatro.tas.data.sql.NewsSqlStore;
import com.sellatro.tas.event.EventBus;
import com.sellatro.tas.global.GlobalApplication;
import com.sellatro.tas.news.data.NewsHeadData;
import com.sellatro.tas.trade.data.event.MuchEvent;

import org.json.JSONArray;
import org.json.JSONException;

public class NewsHeadHandler
{

    public NewsHeadHandler()
    {
        logTag = "NewsHeadMode";
    }

    public void postNewsHeadCount(int count)
    {
        Logger.info(logTag, "\u6536\u5230\u65B0\u95FB\u62AC\u5934");
        Bundle bundle = new Bundle();
        // The count is sent as a string, so receivers must parse it. For three heads the value is
        // "3".
        bundle.putString("length", String.valueOf(count));
        EventBus.getInstance().post(new MuchEvent(2003, bundle));
    }

    /**
     * An empty array still posts "0". A malformed entry ends parsing with earlier heads already
     * saved, and the failure event 2006 is posted instead of 2003.
     */
    public void saveNewsHeads(String body)
    {
        try
        {
            Logger.info(logTag, "\u65B0\u95FB\u62AC\u5934\u8BF7\u6C42\u6210\u529F!");
            // A body that is not a JSON array throws here, before anything is saved.
            JSONArray heads = new JSONArray(body);
            Gson gson = new Gson();
            NewsSqlStore newsSqlStore = new NewsSqlStore(GlobalApplication.getInstance());
            int i = 0;
            while (i < heads.length()) 
            {
                NewsHeadData head = gson.fromJson(heads.getJSONObject(i).toString(), NewsHeadData.class);
                newsSqlStore.saveHead(head);
                i++;
            }
            // Reached only after every entry has parsed, so the count equals the number of heads
            // passed to saveHead.
            postNewsHeadCount(heads.length());
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            EventBus.getInstance().post(new MuchEvent(2006, new Bundle()));
        }
    }

    private String logTag;
}
