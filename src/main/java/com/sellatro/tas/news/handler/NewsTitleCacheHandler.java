/*
 * Reads a title list response, which must be a JSON array of objects. Gson turns each entry into
 * NewsTitleData, and each is stored under the caller's key in NewsSqlStore. Event 2004 is then
 * posted carrying only the count. NewsTitlesRangeCallback uses it for date-range and
 * EndDate/TopNum requests.
 */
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

public class NewsTitleCacheHandler
{

    public NewsTitleCacheHandler()
    {
        logTag = "NewsTitleMode";
    }

    public void postNewsTitleCount(int count)
    {
        Logger.info(logTag, "\u6536\u5230\u65B0\u95FB\u6807\u9898");
        Bundle bundle = new Bundle();
        bundle.putString("length", String.valueOf(count));
        // NewsTitleHandler posts the same event id 2004. The two can only be told apart by the
        // "values" entry, which only that handler adds.
        EventBus.getInstance().post(new MuchEvent(2004, bundle));
    }

    /**
     * Titles are saved under key. An empty array posts "0". A malformed entry leaves earlier
     * titles saved and posts nothing.
     */
    public void saveNewsTitleList(String body, String key)
    {
        try
        {
            Logger.info(logTag, "\u65B0\u95FB\u6807\u9898\u8BF7\u6C42\u6210\u529F!");
            // A body that is not a JSON array throws here, before anything is saved.
            JSONArray titles = new JSONArray(body);
            NewsSqlStore newsSqlStore = new NewsSqlStore(GlobalApplication.getInstance());
            Gson gson = new Gson();
            for (int i = 0; i < titles.length(); i++)
            {
                NewsTitleData title = gson.fromJson(titles.getJSONObject(i).toString(), NewsTitleData.class);
                newsSqlStore.saveTitle(title, key);
            }

            // Reached only after every entry has parsed. The count equals the number of titles
            // saved, so three entries give "3".
            postNewsTitleCount(titles.length());
        }
        catch (JSONException e)
        {
            // No event is posted on failure, unlike the heads and detail handlers. A listener
            // waiting for 2004 or 2006 gets neither.
            e.printStackTrace();
        }
    }

    private String logTag;
}
