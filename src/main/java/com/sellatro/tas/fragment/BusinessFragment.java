/*
 * Builds the news columns on creation from the heads NewsControl returns, and rebuilds them from
 * the NewsSqlStore heads on events 2003 and 2004. loadColumns puts each head with titles into a
 * column, lists its titles under it, assigns the result to columnList and notifies the adapter,
 * which reads that field directly. With fetch true, titles come from
 * NewsControl.getCachedNewsTitles. With fetch false, they come only from NewsSqlStore.
 */
package com.sellatro.tas.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.sellatro.tas.R;
import com.sellatro.tas.data.sql.NewsSqlStore;
import com.sellatro.tas.fragment.Trade.EvenBusFragment;
import com.sellatro.tas.news.NewsControl;
import com.sellatro.tas.news.data.NewsHeadData;
import com.sellatro.tas.news.data.NewsTitleData;
import com.sellatro.tas.trade.data.NewsColumnData;
import com.sellatro.tas.trade.data.event.MuchEvent;
import com.sellatro.tas.view.MainFragmentActivity;

import java.util.ArrayList;

/**
 * The news columns: each news head that has cached titles, with its newest titles as children.
 * Heads without titles are fetched and appear when their titles arrive (event 2004).
 */
public class BusinessFragment extends EvenBusFragment {
    /** Titles listed under each column. */
    static final int TOP = 20;

    /**
     * Package-visible so the adapter can read it; it is replaced as a whole and never changed in
     * place.
     */
    ArrayList columnList = new ArrayList();
    private BusinessColumnAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.business_fragment, container, false);
        ((TextView) view.findViewById(R.id.tas_title)).setText(R.string.tas_news_columns);
        view.findViewById(R.id.tas_back_settings).setOnClickListener(new BusinessBackListener(this));
        ExpandableListView list = (ExpandableListView) view.findViewById(R.id.business_list);
        adapter = new BusinessColumnAdapter(this);
        list.setAdapter(adapter);
        list.setOnGroupClickListener(new BusinessGroupClickListener(this));
        list.setOnChildClickListener(new BusinessChildClickListener(this));
        // Fetch is true on creation, so titles are requested through NewsControl.
        loadColumns(new NewsControl().getNewsHeads(), true);
        return view;
    }

    /** Builds the columns from the cache; fetch asks for the titles of heads that have none. */
    void loadColumns(ArrayList heads, boolean fetch) {
        NewsControl control = new NewsControl();
        ArrayList columns = new ArrayList();
        for (int i = 0; i < heads.size(); i++) {
            NewsHeadData head = (NewsHeadData) heads.get(i);
            // At most TOP titles are taken for a head, whichever source is used.
            ArrayList titles = fetch ? control.getCachedNewsTitles(head.getClassCode(), head.getId(), TOP)
                    : new NewsSqlStore(getActivity()).queryTitles(head.getId(), TOP);
            // Heads with no titles are skipped. For example, 5 heads of which 2 have titles give 2
            // columns.
            if (titles == null || titles.isEmpty()) {
                continue;
            }
            // A column holds its head, and each child holds its title, as the object attached to
            // the entry.
            NewsColumnData column = new NewsColumnData(head.getClassName(), head);
            for (int j = 0; j < titles.size(); j++) {
                NewsTitleData title = (NewsTitleData) titles.get(j);
                column.getChildList().add(new NewsColumnData(title.getTitle(), title));
            }
            columns.add(column);
        }
        // The whole list is swapped before notifying, so the adapter never sees a list that is
        // only half built.
        columnList = columns;
        adapter.notifyDataSetChanged();
    }

    void close() {
        ((MainFragmentActivity) getActivity()).handleBack();
    }

    @Override
    public void onEventMainThread(MuchEvent event) {
        // Events that arrive before onCreateView has built the adapter are ignored.
        if (adapter == null) {
            return;
        }
        if (event.mEventId == 2003 || event.mEventId == 2004) {
            // Event 2003 rebuilds with fetch true. Event 2004 reads titles only from the store and
            // does not call NewsControl again.
            loadColumns(new NewsSqlStore(getActivity()).queryHeads(), event.mEventId == 2003);
        }
    }
}
