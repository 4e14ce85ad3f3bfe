/*
 * Reads a title list response for MenuNewsTitlesCallback. Gson turns each array entry into
 * NewsTitleData, which is saved under key in NewsSqlStore and collected in order. Event 2004 is
 * then posted, carrying the list under "values" and the count under "length".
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

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class NewsTitleHandler
{

    public NewsTitleHandler()
    {
        logTag = "NewsTitleMode";
    }

    public void postNewsTitles(int count, ArrayList titles)
    {
        Logger.info(logTag, "menu\u6536\u5230\u65B0\u95FB\u6807\u9898");
        Bundle bundle = new Bundle();
        // The list holds the same objects that were saved, in array order. A body of three entries
        // gives three items in "values" and "3" in "length".
        bundle.putParcelableArrayList("values", titles);
        bundle.putString("length", String.valueOf(count));
        EventBus.getInstance().post(new MuchEvent(2004, bundle));
    }

    /**
     * Every title is saved under key. An empty array still posts a count of "0" with an empty
     * list. A malformed entry stops the loop, leaves earlier entries saved, and posts nothing.
     */
    public void saveNewsTitles(String body, String key)
    {
        try
        {
            Logger.info(logTag, "menu\u65B0\u95FB\u6807\u9898\u8BF7\u6C42\u6210\u529F!");
            // A body that is not a JSON array throws here, before any save.
            JSONArray rows = new JSONArray(body);
            NewsSqlStore newsSqlStore = new NewsSqlStore(GlobalApplication.getInstance());
            Gson gson = new Gson();
            ArrayList titles = new ArrayList();
            int i = 0;
            while (i < rows.length()) 
            {
                NewsTitleData title = gson.fromJson(rows.getJSONObject(i).toString(), NewsTitleData.class);
                newsSqlStore.saveTitle(title, key);
                // Each title is added only after saveTitle has been called for it. The list
                // therefore never holds a title that was skipped by the store step.
                titles.add(title);
                i++;
            }
            postNewsTitles(rows.length(), titles);
        }
        catch (JSONException e)
        {
            // A parse failure posts no event at all, neither 2004 nor 2006.
            e.printStackTrace();
        }
    }

    private String logTag;
}
