/*
 * Links the heads request sent by NewsControl.requestNewsParentCodes to NewsHeadHandler. It logs
 * the raw body under the control's log tag first.
 */
package com.sellatro.tas.news;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taldevan.smaetrader.mobile_core.utils.Logger;
import com.sellatro.tas.news.handler.NewsHeadHandler;

/**
 * Stores the heads response through NewsHeadHandler, which posts event 2003. onFailure posts
 * event 2006 through onRequestFailed.
 */
class NewsHeadCallback extends AsyncHttpResponseHandler
{

    NewsHeadCallback(NewsControl control)
    {
        super();
        this.control = control;
    }

    @Override
    public void onSuccess(String body)
    {
        Logger.info(control.logTag, "\u65B0\u95FB\u62AC\u5934  \uFF1A" + body);
        // A new handler is made for each response and keeps no state, so nothing is shared between
        // responses.
        new NewsHeadHandler().saveNewsHeads(body);
    }

    @Override
    public void onFailure(Throwable throwable, String body)
    {
        // The throwable and body are dropped, so listeners learn only that the request failed.
        control.onRequestFailed();
    }

    final NewsControl control;
}
