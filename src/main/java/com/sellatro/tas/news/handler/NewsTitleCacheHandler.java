package com.sellatro.tas.news.handler;

import android.os.Bundle;

import com.google.gson.Gson;
import com.taldevan.smaetrader.mobile_core.utils.Logger;
import com.sellatro.tas.data.sql.NewsSqlStore;
import com.sellatro.tas.event.EventBus;
import com.sellatro.tas.global.GlobalApplication;
import com.sellatro.tas.news.data.NewsTitleData;
import com.sellatro.tas.trade.data.event.MuchEvent;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Works like NewsTitleHandler but posts no list. Its event 2004 carries only "length", so
 * listeners must not expect "values".
 */
public class NewsTitleCacheHandler
{

    public NewsTitleCacheHandler()
    {
        logTag = "NewsTitleMode";
    }

    public void postNewsTitleCount(int i)
    {
        Logger.info(logTag, "\u6536\u5230\u65B0\u95FB\u6807\u9898");
        Bundle bundle = new Bundle();
        bundle.putString("length", (new StringBuilder()).append("").append(i).toString());
        EventBus.getInstance().post(new MuchEvent(2004, bundle));
    }

    /**
     * Titles are saved under key s1. An empty array posts "0". A malformed entry leaves earlier
     * titles saved and posts nothing.
     */
    public void saveNewsTitleList(String s, String s1)
    {
        try
        {
            Logger.info(logTag, "\u65B0\u95FB\u6807\u9898\u8BF7\u6C42\u6210\u529F!");
            JSONArray jsonarray = new JSONArray(s);
            NewsSqlStore newssqlstore = new NewsSqlStore(GlobalApplication.getInstance());
            Gson jsoncodec = new Gson();
            for (int i = 0; i < jsonarray.length(); i++)
            {
                NewsTitleData newstitledata = (NewsTitleData)jsoncodec.fromJson(jsonarray.getJSONObject(i).toString(), NewsTitleData.class);
                newssqlstore.saveTitle(newstitledata, s1);
            }

            postNewsTitleCount(jsonarray.length());
        }
        catch (JSONException jsonexception)
        {
            jsonexception.printStackTrace();
        }
    }

    private String logTag;
}
