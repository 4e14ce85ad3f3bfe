/*
 * Shows one news item. The source and date line is filled at once, the content shows a loading
 * text, and a detail request goes out through NewsControl. waiting stays true until the first 2005
 * or 2006 event, and only that event changes the content; later ones are ignored.
 */
package com.sellatro.tas.fragment.information;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sellatro.tas.R;
import com.sellatro.tas.fragment.Trade.EvenBusFragment;
import com.sellatro.tas.news.NewsControl;
import com.sellatro.tas.trade.data.event.MuchEvent;

/**
 * The body of one news item: source and time, then the detail fetched by its id (url); event
 * 2005 brings the detail, 2006 a failed request. The category is not shown.
 */
public class InformationDetailFragment extends EvenBusFragment {
    private final String date;
    private final String source;
    private final String url;
    private TextView contentView;
    /**
     * True from the request until a reply arrives, so a later event cannot replace the content.
     */
    private boolean waiting;

    public InformationDetailFragment(String category, String date, String source, String url) {
        this.date = date;
        this.source = source;
        this.url = url;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A null source or date shows as empty in the header line, with two spaces between them.
        View view = inflater.inflate(R.layout.information_detail, container, false);
        ((TextView) view.findViewById(R.id.info_detail_source)).setText(
                (source == null ? "" : source) + "  " + (date == null ? "" : date));
        contentView = (TextView) view.findViewById(R.id.info_detail_content);
        contentView.setText(R.string.tas_datas_loading);
        waiting = true;
        new NewsControl().requestNewsDetail(url);
        return view;
    }

    @Override
    public void onEventMainThread(MuchEvent event) {
        // Events that come before onCreateView or after a reply are dropped.
        if (!waiting || contentView == null) {
            return;
        }
        if (event.mEventId == 2005) {
            waiting = false;
            String detail = event.mBundle == null ? null : event.mBundle.getString("detail");
            // The detail is read from the bundle key "detail" and rendered as HTML; a missing one
            // shows as empty.
            contentView.setText(Html.fromHtml(detail == null ? "" : detail));
        } else if (event.mEventId == 2006) {
            waiting = false;
            contentView.setText(R.string.tas_news_failure);
            showToast(getString(R.string.tas_news_failure));
        }
    }
}
