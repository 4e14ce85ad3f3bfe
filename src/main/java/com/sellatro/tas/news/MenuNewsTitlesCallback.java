package com.sellatro.tas.news;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taldevan.smaetrader.mobile_core.utils.Logger;
import com.sellatro.tas.news.handler.NewsTitleHandler;

/**
 * For the GetNewsTitles and GetNewsTitle requests. Uses NewsTitleHandler, so the 2004 event it
 * triggers carries the parsed titles in "values" as well as the count, unlike the cache callback.
 */
class MenuNewsTitlesCallback extends AsyncHttpResponseHandler
{

    MenuNewsTitlesCallback(NewsControl control, String key)
    {
        super();
        this.control = control;
        this.key = key;
    }

    @Override
    public void onSuccess(String body)
    {
        Logger.info(control.logTag, "menu_\u6807\u9898\u5217\u8868  \uFF1A" + body);
        new NewsTitleHandler().saveNewsTitles(body, key);
    }

    @Override
    public void onFailure(Throwable throwable, String body)
    {
        control.onRequestFailed();
    }

    final NewsControl control;
    final String key;
}
