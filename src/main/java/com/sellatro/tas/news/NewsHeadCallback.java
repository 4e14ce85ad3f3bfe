package com.sellatro.tas.news;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taldevan.smaetrader.mobile_core.utils.Logger;
import com.sellatro.tas.news.handler.NewsHeadHandler;

/**
 * Stores the heads response through NewsHeadHandler, which posts event 2003. The two-argument
 * override posts event 2006 through onRequestFailed.
 */
class NewsHeadCallback extends AsyncHttpResponseHandler
{

    NewsHeadCallback(NewsControl newscontrol)
    {
        super();
        control= newscontrol;
    }

    @Override
    public void onSuccess(String s)
    {
        Logger.info(control.logTag, (new StringBuilder()).append("\u65B0\u95FB\u62AC\u5934  \uFF1A").append(s).toString());
        NewsHeadHandler newsheadhandler = new NewsHeadHandler();
        newsheadhandler.saveNewsHeads(s);
    }

    @Override
    public void onFailure(Throwable throwable, String s)
    {
        control.onRequestFailed();
    }

    final NewsControl control;
}
