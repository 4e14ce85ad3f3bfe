package com.sellatro.tas.news;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taldevan.smaetrader.mobile_core.utils.LogUtil;
import com.sellatro.tas.news.handler.NewsTitleCacheHandler;

/**
 * Saves titles from a date-range or EndDate/TopNum request under key and posts event 2004 with a
 * count only. onFailure posts 2006 and drops the throwable.
 */
class NewsTitlesRangeCallback extends AsyncHttpResponseHandler
{

    NewsTitlesRangeCallback(NewsControl newscontrol, String s)
    {
        super();
        control = newscontrol;
        key = s;
    }

    @Override
    public void onSuccess(String s)
    {
        LogUtil.info(control.logTag, (new StringBuilder()).append("\u6807\u9898\u5217\u8868  \uFF1A").append(s).toString());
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
