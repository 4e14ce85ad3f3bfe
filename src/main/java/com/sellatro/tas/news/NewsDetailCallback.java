package com.sellatro.tas.news;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taldevan.smaetrader.mobile_core.utils.Logger;
import com.sellatro.tas.news.handler.NewsInfoHandler;

/**
 * Passes the raw body to NewsInfoHandler, which posts event 2005. Logging runs only after that
 * handling returns.
 */
class NewsDetailCallback extends AsyncHttpResponseHandler
{

    NewsDetailCallback(NewsControl newscontrol)
    {
        super();
        control=newscontrol;
    }

    @Override
    public void onSuccess(String s)
    {
        NewsInfoHandler newsinfohandler = new NewsInfoHandler();
        newsinfohandler.handleNewsDetail(s);
        Logger.info(control.logTag, (new StringBuilder()).append("\u65B0\u95FB\u4FE1\u606F  \uFF1A").append(s).toString());
    }

    @Override
    public void onFailure(Throwable throwable, String s)
    {
        control.onRequestFailed();
    }

    final NewsControl control;
}
