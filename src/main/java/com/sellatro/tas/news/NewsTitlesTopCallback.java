package com.sellatro.tas.news;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taldevan.smaetrader.mobile_core.utils.Logger;
import com.sellatro.tas.news.handler.NewsTitleCacheHandler;

/**
 * Handles responses the same way as NewsTitlesRangeCallback, for requests bounded by EndDate and
 * TopNum. Titles are filed under key.
 */
class NewsTitlesTopCallback extends AsyncHttpResponseHandler
{

    NewsTitlesTopCallback(NewsControl newscontrol, String s)
    {
        super();
        control = newscontrol;
        key = s;
    }

    @Override
    public void onSuccess(String s)
    {
        Logger.info(control.logTag, (new StringBuilder()).append("\u6807\u9898\u5217\u8868  \uFF1A").append(s).toString());
        new NewsTitleCacheHandler().saveNewsTitleList(s, key);
    }

    @Override
    public void onFailure(Throwable throwable, String s)
    {
        control.onRequestFailed();
    }

    final NewsControl control;
    final String key; 
}
