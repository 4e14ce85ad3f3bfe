package com.sellatro.tas.news;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taldevan.smaetrader.mobile_core.utils.LogUtil;
import com.sellatro.tas.news.handler.NewsTitleHandler;

/**
 * For the GetNewsTitles and GetNewsTitle requests. Uses NewsTitleHandler, so the 2004 event it
 * triggers carries the parsed titles in "values" as well as the count, unlike the cache callback.
 */
class MenuNewsTitlesCallback extends AsyncHttpResponseHandler
{

    MenuNewsTitlesCallback(NewsControl newscontrol, String s)
    {
        super();
        control = newscontrol;
        key = s;
    }

    @Override
    public void onSuccess(String s)
    {
        LogUtil.info(control.logTag, (new StringBuilder()).append("menu_\u6807\u9898\u5217\u8868  \uFF1A").append(s).toString());
        NewsTitleHandler newstitlehandler = new NewsTitleHandler();
        newstitlehandler.saveNewsTitles(s, key);
    }

    @Override
    public void onFailure(Throwable throwable, String s)
    {
        control.onRequestFailed();
    }

    final NewsControl control;
    final String key;
}
