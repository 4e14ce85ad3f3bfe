/*
 * Drives the news list from NewsControl and the local news store. onCreateView builds the views
 * and shows the cached heads; showHeads makes one tab per head, and selectHead shows up to
 * shownCount cached titles of the chosen head. Refresh and load more send requests whose results
 * arrive as events: 2003 reloads the heads from the store, 2004 reloads the selected head's
 * titles, and 2006 reports one failure. selectedHead, shownCount and countBeforeMore carry state
 * from a request to its event.
 */
package com.sellatro.tas.fragment.information;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sellatro.tas.R;
import com.sellatro.tas.data.sql.NewsSqlStore;
import com.sellatro.tas.fragment.BaseFragment;
import com.sellatro.tas.fragment.BusinessFragment;
import com.sellatro.tas.fragment.FinanceFragment;
import com.sellatro.tas.fragment.MenuNewsFragment;
import com.sellatro.tas.fragment.Trade.EvenBusFragment;
import com.sellatro.tas.news.NewsControl;
import com.sellatro.tas.news.data.NewsHeadData;
import com.sellatro.tas.news.data.NewsTitleData;
import com.sellatro.tas.trade.data.event.MuchEvent;
import com.sellatro.tas.view.MainFragmentActivity;

import java.util.ArrayList;

/**
 * The information screen: the news heads as tabs, the cached titles of the chosen head (newest
 * first), refresh for newer titles, a footer for older ones, and the entries to the finance
 * calendar and the news columns. Titles are filed in the cache under the head's Id.
 */
public class InformationFragmentMain extends EvenBusFragment {
    /** Titles shown at first and added by each "load more". */
    static final int PAGE = 20;

    private NewsControl newsControl;
    private LinearLayout headsView;
    private InformationTitleAdapter adapter;
    private TextView emptyView;
    /**
     * Replaced by each showHeads; its indexes are the tabs' tags.
     */
    private ArrayList<NewsHeadData> heads = new ArrayList<NewsHeadData>();
    /**
     * -1 until a head is shown; loadNewer uses this to decide whether to load the heads again.
     */
    private int selectedHead = -1;
    /**
     * How many titles the queries ask for; it grows by PAGE with each load more and goes back to
     * PAGE when the head changes.
     */
    private int shownCount = PAGE;
    /** Titles shown before an older page was asked for; -1 when none is awaited. */
    private int countBeforeMore = -1;
    /**
     * Set when a request goes out, so each request shows at most one failure toast.
     */
    private boolean waiting;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.information_main, container, false);
        InformationClickListener listener = new InformationClickListener(this);
        headsView = (LinearLayout) view.findViewById(R.id.info_heads);
        emptyView = (TextView) view.findViewById(R.id.info_empty);
        view.findViewById(R.id.info_refresh).setOnClickListener(listener);
        view.findViewById(R.id.info_finance).setOnClickListener(listener);
        view.findViewById(R.id.info_columns).setOnClickListener(listener);
        ListView list = (ListView) view.findViewById(R.id.info_titles);
        // The footer gets the same listener, whose tas_load_more case calls loadOlder.
        TextView footer = (TextView) inflater.inflate(R.layout.item_load_more, list, false);
        footer.setOnClickListener(listener);
        list.addFooterView(footer);
        adapter = new InformationTitleAdapter(getActivity());
        list.setAdapter(adapter);
        list.setOnItemClickListener(listener);
        newsControl = new NewsControl();
        waiting = true;
        showHeads(newsControl.getNewsHeads());
        return view;
    }

    private void showHeads(ArrayList list) {
        heads = list;
        headsView.removeAllViews();
        // Each tab carries its index as its tag, which InformationClickListener reads to call
        // selectHead.
        InformationClickListener listener = new InformationClickListener(this);
        for (int i = 0; i < heads.size(); i++) {
            TextView tab = new TextView(getActivity());
            tab.setText(heads.get(i).getClassName());
            tab.setTag(Integer.valueOf(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(24, 12, 24, 12);
            tab.setOnClickListener(listener);
            headsView.addView(tab);
        }
        if (!heads.isEmpty()) {
            // Keeps the previous selection if it is still in range, else falls back to the first
            // head: 3 heads and a previous selection of 5 give 0.
            selectHead(selectedHead >= 0 && selectedHead < heads.size() ? selectedHead : 0);
        }
    }

    /** Shows the cached titles of a head; an empty cache makes NewsControl fetch them. */
    void selectHead(int index) {
        // Only a different head resets the page size, so selecting the same head again keeps the
        // titles load more added.
        if (index != selectedHead) {
            shownCount = PAGE;
        }
        selectedHead = index;
        for (int i = 0; i < headsView.getChildCount(); i++) {
            ((TextView) headsView.getChildAt(i)).setTextColor(getResources().getColor(
                    i == index ? R.color.weibo_orange : R.color.tas_line_chart_normal));
        }
        NewsHeadData head = heads.get(index);
        waiting = true;
        showTitles(newsControl.getCachedNewsTitles(head.getClassCode(), head.getId(), shownCount));
    }

    private void showTitles(ArrayList titles) {
        adapter.setItems(titles == null ? new ArrayList() : titles);
        emptyView.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
    }

    private void reloadTitles() {
        if (selectedHead < 0) {
            return;
        }
        NewsHeadData head = heads.get(selectedHead);
        // Queries the store directly with the current shownCount.
        showTitles(new NewsSqlStore(getActivity()).queryTitles(head.getId(), shownCount));
        if (countBeforeMore >= 0) {
            // If the count did not grow past what was shown before load more, no older titles
            // arrived: 40 shown before and 40 now gives the toast.
            if (adapter.getCount() <= countBeforeMore) {
                showToast(getString(R.string.tas_finance_nomore));
            }
            // Reset so later 2004 events do not toast again.
            countBeforeMore = -1;
        }
    }

    /** Asks for the titles published after the newest one shown. */
    void loadNewer() {
        // With no head yet there is nothing to refresh, so the heads are shown again.
        if (selectedHead < 0) {
            waiting = true;
            showHeads(newsControl.getNewsHeads());
            return;
        }
        // With nothing shown there is no newest title to ask after, so the head is shown from the
        // cache again.
        if (adapter.getCount() == 0) {
            selectHead(selectedHead);
            return;
        }
        NewsHeadData head = heads.get(selectedHead);
        waiting = true;
        // Item 0 is the newest title shown, because the list runs newest first.
        newsControl.requestNewsTitlesSince(head.getClassCode(), head.getId(),
                adapter.getItem(0).getPublishTime());
    }

    /** Shows one page more, fetching the titles up to the oldest one shown first. */
    void loadOlder() {
        if (selectedHead < 0 || adapter.getCount() == 0) {
            return;
        }
        NewsHeadData head = heads.get(selectedHead);
        // The count is saved so reloadTitles can tell whether the page brought anything, and
        // shownCount grows so the reload shows it: 20 shown becomes 40.
        countBeforeMore = adapter.getCount();
        shownCount = adapter.getCount() + PAGE;
        waiting = true;
        // The last item is the oldest title shown.
        newsControl.requestLatestNewsTitle(head.getClassCode(), head.getId(),
                adapter.getItem(adapter.getCount() - 1).getPublishTime());
    }

    void openTitle(NewsTitleData title) {
        open(new MenuNewsFragment(title.getClassCode(), title.getPublishTime(), title.getSource(),
                title.getNewsId(), title.getTitle()));
    }

    void openFinance() {
        open(new FinanceFragment());
    }

    void openColumns() {
        open(new BusinessFragment());
    }

    /** Opens a page over this one; back closes it. */
    private void open(BaseFragment fragment) {
        ((MainFragmentActivity) getActivity()).showFragment(fragment, "other", 1);
    }

    @Override
    public void onEventMainThread(MuchEvent event) {
        if (headsView == null) {
            return;
        }
        switch (event.mEventId) {
            case 2003:
                // The heads are re-read from the store and the tabs rebuilt; the selection is kept
                // if still in range.
                showHeads(new NewsSqlStore(getActivity()).queryHeads());
                break;
            case 2004:
                waiting = false;
                reloadTitles();
                break;
            case 2006:
                if (waiting) {
                    waiting = false;
                    // A failure also cancels the pending load-more check.
                    countBeforeMore = -1;
                    showToast(getString(R.string.tas_news_failure));
                }
                break;
            default:
                break;
        }
    }
}
