/*
 * Turns a news detail response into event 2005, with the detail text stored under "detail". A body
 * that cannot be read as an object with a Detail field posts event 2006 with an empty bundle
 * instead.
 */
package com.sellatro.tas.news.handler;

import android.os.Bundle;

import com.taldevan.smaetrader.mobile_core.utils.Logger;
import com.sellatro.tas.event.EventBus;
import com.sellatro.tas.trade.data.event.MuchEvent;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsInfoHandler
{

    public NewsInfoHandler()
    {
        logTag = "NewsInfoMode";
    }

    private void postNewsDetail(String detail)
    {
        Logger.info(logTag, "\u6536\u5230\u65B0\u95FB\u4E3B\u4F53");
        Bundle bundle = new Bundle();
        bundle.putString("detail", detail);
        // Both branches of handleNewsDetail post event 2005 through this method, so receivers see
        // the same key either way.
        EventBus.getInstance().post(new MuchEvent(2005, bundle));
    }

    public void handleNewsDetail(String body)
    {
        try
        {
            if (!"".equals(body))
            {
                Logger.info(logTag, "\u65B0\u95FB\u4E3B\u4F53\u8BF7\u6C42\u6210\u529F");
                // The body must be an object holding a Detail field. Otherwise the JSONException
                // is caught and the failure event 2006 is posted instead of 2005.
                postNewsDetail(new JSONObject(body).getString("Detail"));
            } else
            {
                // An empty body is not parsed. It is posted unchanged as the detail, which gives
                // event 2005 rather than 2006.
                postNewsDetail(body);
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            EventBus.getInstance().post(new MuchEvent(2006, new Bundle()));
        }
    }

    private String logTag;
}
