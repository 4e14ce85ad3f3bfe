/*
 * Hands a news detail response to NewsInfoHandler, which posts event 2005 or 2006. A failed
 * request goes to NewsControl.onRequestFailed, which posts 2006 with an empty bundle.
 */
package com.sellatro.tas.news;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taldevan.smaetrader.mobile_core.utils.Logger;
import com.sellatro.tas.news.handler.NewsInfoHandler;

class NewsDetailCallback extends AsyncHttpResponseHandler
{

    NewsDetailCallback(NewsControl control)
    {
        super();
        this.control = control;
    }

    @Override
    public void onSuccess(String body)
    {
        // The event is posted here, before the body is logged.
        new NewsInfoHandler().handleNewsDetail(body);
        Logger.info(control.logTag, "\u65B0\u95FB\u4FE1\u606F  \uFF1A" + body);
    }

    @Override
    public void onFailure(Throwable throwable, String body)
    {
        control.onRequestFailed();
    }

    final NewsControl control;
}
