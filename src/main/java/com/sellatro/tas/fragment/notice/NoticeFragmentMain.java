/*
 * Shows GlobalApplication's notice list through NoticeListAdapter, and a NoticeItemClickListener
 * routes clicks back to openNotice. refreshList re-reads the shared list and toggles the empty
 * text. It runs on creation and again on event "17826225" or MuchEvent 801. openNotice opens a
 * NoticeDialogFragment and, for an unread notice, changes the status on the shared object.
 */
package com.sellatro.tas.fragment.notice;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.sellatro.tas.R;
import com.sellatro.tas.event.EventBus;
import com.sellatro.tas.fragment.NoticeDialogFragment;
import com.sellatro.tas.fragment.Trade.EvenBusFragment;
import com.sellatro.tas.global.GlobalApplication;
import com.sellatro.tas.notice.data.NoticeInfoData;
import com.sellatro.tas.trade.data.event.MessageEvent;
import com.sellatro.tas.trade.data.event.MuchEvent;

/**
 * The notices received since login, newest first. A row opens the notice and marks it read
 * (MuchEvent 397 lets the home badge recount).
 */
public class NoticeFragmentMain extends EvenBusFragment {
    private NoticeListAdapter adapter;
    private TextView emptyView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.notice_main, container, false);
        ((TextView) view.findViewById(R.id.tas_title)).setText(R.string.tas_menu_notice);
        emptyView = (TextView) view.findViewById(R.id.notice_empty);
        ListView list = (ListView) view.findViewById(R.id.notice_list);
        adapter = new NoticeListAdapter(getActivity());
        list.setAdapter(adapter);
        NoticeItemClickListener listener = new NoticeItemClickListener(this);
        list.setOnItemClickListener(listener);
        view.findViewById(R.id.tas_back_settings).setOnClickListener(listener);
        refreshList();
        return view;
    }

    void refreshList() {
        adapter.setItems(GlobalApplication.getInstance().getNoticeList());
        // Counted after setItems, so the empty text follows the list just installed.
        emptyView.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
    }

    void openNotice(NoticeInfoData notice) {
        new NoticeDialogFragment(notice.getTitle(), notice.getContent()).show(getFragmentManager(), "notice");
        // A notice already at status "1" changes nothing and posts nothing, so reopening it sends
        // no second event. The status is set on the shared notice object, which the adapter's
        // copied list also holds, so notifying redraws its title as not bold.
        if (!"1".equals(notice.getReadStatus())) {
            notice.setReadStatus("1");
            adapter.notifyDataSetChanged();
            EventBus.getInstance().post(new MuchEvent(397, new Bundle()));
        }
    }

    @Override
    public void onEventMainThread(MessageEvent event) {
        // The adapter check skips events delivered before onCreateView, when refreshList would
        // touch null views.
        if (adapter != null && "17826225".equals(event.mEventId)) {
            refreshList();
        }
    }

    @Override
    public void onEventMainThread(MuchEvent event) {
        if (adapter != null && event.mEventId == 801) {
            refreshList();
        }
    }
}
