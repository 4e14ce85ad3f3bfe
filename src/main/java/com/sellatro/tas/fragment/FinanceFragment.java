/*
 * Builds the calendar screen, including the week strip, the type buttons, the list with a
 * load-more footer and a timer task that runs every minute. Loads run on new threads. reloadData
 * calls prepareLoad, then the data source, then stopLoadMore and then notifyDataLoaded, and these
 * steps only send messages to a main-looper Handler, so views change only on the main thread.
 * dataList and loadState are written by worker threads and read on the main thread. Both list
 * adapters are handed the same dataList, and updateListView puts the one that matches selectedType
 * on the list.
 */
package com.sellatro.tas.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sellatro.tas.R;
import com.sellatro.tas.financeCalendar.FinanceDataSource;
import com.sellatro.tas.view.MainFragmentActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;

/**
 * The finance calendar: the figures of a day picked on a week strip (swipe for other weeks), or
 * the events of a type. Loads run on their own threads and end in FinanceHandler (what 1 date
 * rows, 2 type rows, 3 progress, 4 timeout); "load more" asks for 60 rows more.
 */
public class FinanceFragment extends BaseFragment {
    /** Rows per load. */
    static final int PAGE = 60;
    /** Time until a load that shows progress counts as failed. */
    private static final long TIMEOUT = 30000;

    /** Set while a load runs. */
    static int loadState;

    /**
     * The field is not used in this class.
     */
    String tag = "FinanceFragment";
    /** Day of month of each column of the week strip. */
    int[] days = new int[7];
    /**
     * The index of the chosen day in the shown week, or -1 when that day is in another week.
     */
    int selectedPosition;
    FinanceDateAdapter dateAdapter;
    String selectedDate;
    /**
     * The number of rows asked for; selectType resets it to one page.
     */
    int loadCount = PAGE;
    /**
     * Reset to 1 by selectType, while reloadData always asks for page 1.
     */
    int pageIndex = 1;
    /** The chosen event type; null while the calendar is shown by date. */
    String selectedType;
    /**
     * Replaced as a whole when a load lands, never filled in place here; setItems gives the
     * current list to the adapters.
     */
    ArrayList dataList = new ArrayList();
    FinanceDataSource dataSource = new FinanceDataSource();
    GestureDetector gestureDetector;

    private Handler handler;
    private ProgressDialog progressDialog;
    private Timer timer;
    private Calendar weekStart;
    private FinanceAdapter dateListAdapter;
    private FinanceTypeAdapter typeAdapter;
    /**
     * Keeps track of the adapter on the list, so setAdapter is called only when the mode changes.
     */
    private BaseAdapter shownAdapter;
    private ListView listView;
    private GridView dateGrid;
    private LinearLayout typesView;
    private TextView timeView;
    private TextView emptyView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.finance_fragment, container, false);
        // Bound to the main looper, so messages sent by worker threads are handled on the UI
        // thread.
        handler = new FinanceHandler(this, Looper.getMainLooper());
        FinanceClickListener listener = new FinanceClickListener(this);
        ((TextView) view.findViewById(R.id.tas_title)).setText(R.string.tas_finance_calendar);
        view.findViewById(R.id.tas_back_settings).setOnClickListener(listener);
        view.findViewById(R.id.finance_refresh).setOnClickListener(listener);
        view.findViewById(R.id.finance_by_date).setOnClickListener(listener);
        view.findViewById(R.id.finance_by_type).setOnClickListener(listener);
        timeView = (TextView) view.findViewById(R.id.finance_update_time);
        emptyView = (TextView) view.findViewById(R.id.finance_empty);
        typesView = (LinearLayout) view.findViewById(R.id.finance_types);
        for (String type : getResources().getStringArray(R.array.finance_types)) {
            TextView button = (TextView) inflater.inflate(R.layout.item_finance_type_button, typesView, false);
            button.setText(type);
            // The tag is the type name itself; FinanceClickListener sends any String-tagged view
            // to selectType with it.
            button.setTag(type);
            button.setOnClickListener(listener);
            typesView.addView(button);
        }
        listView = (ListView) view.findViewById(R.id.finance_list);
        View footer = inflater.inflate(R.layout.item_load_more, listView, false);
        // The footer shares the screen's one click listener.
        footer.setOnClickListener(listener);
        listView.addFooterView(footer);
        dateListAdapter = new FinanceAdapter(this, dataList);
        typeAdapter = new FinanceTypeAdapter(this, dataList);
        // The screen opens in the by-date view.
        shownAdapter = dateListAdapter;
        listView.setAdapter(dateListAdapter);

        Calendar today = Calendar.getInstance();
        selectedDate = format(today);
        weekStart = (Calendar) today.clone();
        // Moves back to Monday: DAY_OF_WEEK runs from Sunday = 1, so Wednesday (4) gives (4+5)%7 =
        // 2 days back, and Sunday (1) gives 6 days back.
        weekStart.add(Calendar.DATE, -((today.get(Calendar.DAY_OF_WEEK) + 5) % 7));
        dateGrid = (GridView) view.findViewById(R.id.finance_dates);
        dateAdapter = new FinanceDateAdapter(this);
        dateGrid.setAdapter(dateAdapter);
        dateGrid.setOnItemClickListener(new FinanceItemClickListener(this));
        gestureDetector = new GestureDetector(getActivity(), new FinanceGestureListener(this));
        dateGrid.setOnTouchListener(new FinanceTouchListener(this));
        // A delta of 0 fills days and marks today without moving the week.
        moveWeek(0);

        timer = new Timer();
        // First runs after one minute, then once a minute, on the Timer's own thread.
        timer.schedule(new FinanceRefreshTask(this), 60000, 60000);
        updateTime();
        refresh();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Cancelling the timer and clearing all pending handler messages stops callbacks into
        // views that no longer exist, and closing the progress dialog keeps its window from
        // outliving the view.
        timer.cancel();
        handler.removeCallbacksAndMessages(null);
        dismissProgress();
        super.onDestroyView();
    }

    /** Shows the week delta weeks away; the chosen day stays marked when it is in it. */
    void moveWeek(int delta) {
        // A negative delta moves back, for example -1 subtracts 7 days.
        weekStart.add(Calendar.DATE, 7 * delta);
        // Reset before the search, so a week without the chosen date marks nothing.
        selectedPosition = -1;
        for (int i = 0; i < 7; i++) {
            Calendar day = getDay(i);
            days[i] = day.get(Calendar.DAY_OF_MONTH);
            // The dates are compared as "yyyy-MM-dd" strings, so the time of day plays no part.
            if (format(day).equals(selectedDate)) {
                selectedPosition = i;
            }
        }
        dateAdapter.setSelectedPosition(selectedPosition);
        dateAdapter.notifyDataSetChanged();
    }

    /** The date of a column of the week strip. */
    Calendar getDay(int position) {
        // Cloning leaves weekStart unchanged.
        Calendar day = (Calendar) weekStart.clone();
        day.add(Calendar.DATE, position);
        return day;
    }

    private static String format(Calendar day) {
        // Locale.US keeps the digits and separators ASCII whatever the device's locale.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(day.getTime());
    }

    String formatMonth(int month) {
        // Pads to two digits, for example 3 gives "03".
        return String.format(Locale.US, "%02d", month);
    }

    String formatDay(int day) {
        return String.format(Locale.US, "%02d", day);
    }

    /** Shows by date (type null) or the events of a type, from the first rows again. */
    void selectType(String type) {
        selectedType = type;
        dateGrid.setVisibility(type == null ? View.VISIBLE : View.GONE);
        typesView.setVisibility(type == null ? View.GONE : View.VISIBLE);
        for (int i = 0; i < typesView.getChildCount(); i++) {
            // With a null type, equals(null) is false for every button, so none is marked
            // selected.
            typesView.getChildAt(i).setSelected(typesView.getChildAt(i).getTag().equals(type));
        }
        loadCount = PAGE;
        pageIndex = 1;
        // Clearing the list first means rows of the old mode are never shown in the new one.
        resetList();
        refresh();
    }

    /** Loads the current rows again from the start, with progress. */
    @Override
    public void refresh() {
        // Not guarded by loadState, unlike reloadSilently and loadMore, so every call starts a new
        // thread.
        new Thread(new FinanceRefreshRunnable(this)).start();
    }

    /** Runs on a worker thread. */
    void reloadData() {
        prepareLoad();
        // The mode is captured before the blocking request, so a change during the request can be
        // detected afterwards.
        String type = selectedType;
        // Always asks for page 1 with loadCount rows, so all rows up to loadCount are fetched
        // again in one request; the key is sent empty.
        ArrayList list = type == null ? dataSource.getByDate("", selectedDate, loadCount, 1)
                : dataSource.getByType("", type, loadCount, 1);
        // rows of a mode left meanwhile would reach the other mode's adapter
        if (type == null ? selectedType == null : type.equals(selectedType)) {
            // If the mode changed meanwhile, the rows are dropped, but the load is still ended and
            // the list is still notified.
            dataList = list;
        }
        // loadState is back to 0 before the message is sent, so checks made on the main thread
        // after it see the load as over.
        stopLoadMore();
        notifyDataLoaded();
    }

    /** Fetches the shown rows again without resetting the list. */
    void reloadSilently() {
        // A request made while a load is running (loadState nonzero) is ignored, not queued.
        if (loadState == 0) {
            new Thread(new FinanceLoadRunnable(this)).start();
        }
    }

    void loadMore() {
        if (loadState == 0) {
            new Thread(new FinanceLoadMoreRunnable(this)).start();
        }
    }

    /** A load starts: progress is shown (may be called off the main thread). */
    void prepareLoad() {
        // loadState is static, so it is shared by every instance of this screen.
        loadState = 1;
        // Message 3 is sent only while the fragment is attached.
        if (isAdded()) {
            handler.sendEmptyMessage(3);
        }
    }

    /** A load ended (may be called off the main thread); the progress closes after it was shown. */
    void stopLoadMore() {
        loadState = 0;
        // Posted so that the dialog is closed on the main thread; removing message 4 cancels the
        // pending timeout.
        handler.post(new Runnable() {
            @Override
            public void run() {
                handler.removeMessages(4);
                dismissProgress();
            }
        });
    }

    /** Hands the loaded rows to the list on the main thread. */
    void notifyDataLoaded() {
        if (isAdded()) {
            // The message is chosen by the mode at the time of sending: 1 for by date, 2 for by
            // type.
            handler.sendEmptyMessage(selectedType == null ? 1 : 2);
        }
    }

    void resetList() {
        // A new list object is given to both adapters, so neither keeps the old rows.
        dataList = new ArrayList();
        dateListAdapter.setItems(dataList);
        typeAdapter.setItems(dataList);
        updateListView();
    }

    void updateDateList() {
        dateListAdapter.setItems(dataList);
    }

    void updateTypeList() {
        typeAdapter.setItems(dataList);
    }

    void updateListView() {
        BaseAdapter adapter = selectedType == null ? dateListAdapter : typeAdapter;
        if (adapter != shownAdapter) {
            shownAdapter = adapter;
            listView.setAdapter(adapter);
        }
        // The empty text shows only when there are no rows and no load is running.
        emptyView.setVisibility(dataList.isEmpty() && loadState == 0 ? View.VISIBLE : View.GONE);
        // Once the load has ended, the pending timeout is cancelled and the progress dialog is
        // closed.
        if (loadState == 0) {
            handler.removeMessages(4);
            dismissProgress();
        }
    }

    /** Shows the time of the last update; may be called off the main thread. */
    void updateTime() {
        // The time is formatted on the calling thread and set on the UI thread through post; the
        // isAdded check is there because getString needs an attached fragment.
        final String now = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date());
        timeView.post(new Runnable() {
            @Override
            public void run() {
                if (isAdded()) {
                    timeView.setText(getString(R.string.tas_finance_update_time, now));
                }
            }
        });
    }

    void showProgress(CharSequence message) {
        dismissProgress();
        // The last two arguments make the dialog indeterminate and let the user cancel it.
        progressDialog = ProgressDialog.show(getActivity(), null, message, true, true);
        handler.removeMessages(4);
        // Any earlier timeout is removed first, so only one is ever pending, set 30 s after the
        // dialog appears.
        handler.sendEmptyMessageDelayed(4, TIMEOUT);
    }

    private void dismissProgress() {
        // The field is not cleared, so later calls dismiss the same dialog again.
        ProgressDialog dialog = progressDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /** The load did not end in time. */
    void onTimeout() {
        dismissProgress();
        // The toast appears only if the load is still running; a load that already ended just has
        // its dialog closed.
        if (loadState != 0) {
            showToast(getString(R.string.query_err));
        }
    }

    void close() {
        ((MainFragmentActivity) getActivity()).handleBack();
    }
}
