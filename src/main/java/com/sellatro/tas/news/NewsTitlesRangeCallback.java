package com.sellatro.tas.news;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taldevan.smaetrader.mobile_core.utils.Logger;
import com.sellatro.tas.news.handler.NewsTitleCacheHandler;

/**
 * Saves titles from a date-range or EndDate/TopNum request under key and posts event 2004 with a
 * count only. onFailure posts 2006 and drops the throwable.
 */
class NewsTitlesRangeCallback extends AsyncHttpResponseHandler
{

    NewsTitlesRangeCallback(NewsControl control, String key)
    {
        super();
        this.control = control;
        this.key = key;
    }

    @Override
    public void onSuccess(String body)
    {
        Logger.info(control.logTag, "\u6807\u9898\u5217\u8868  \uFF1A" + body);
        new NewsTitleCacheHandler().saveNewsTitleList(body, key);
    }

    @Override
    public void onFailure(Throwable throwable, String body)
    {
        control.onRequestFailed();
    }

    final NewsControl control;
    final String key;
}
