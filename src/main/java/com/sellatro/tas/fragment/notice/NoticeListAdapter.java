/*
 * Adapts NoticeInfoData to item_notice rows. setItems copies the given list into its own and then
 * notifies the view. getView reuses a passed row or inflates one, then sets the title style and
 * the send time.
 */
package com.sellatro.tas.fragment.notice;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sellatro.tas.R;
import com.sellatro.tas.notice.data.NoticeInfoData;

import java.util.ArrayList;

/**
 * Notice rows: title (bold while unread) and send time. Shows a copy of the list it is given.
 */
class NoticeListAdapter extends BaseAdapter {
    private final Context context;
    private ArrayList<NoticeInfoData> items = new ArrayList<NoticeInfoData>();

    NoticeListAdapter(Context context) {
        this.context = context;
    }

    void setItems(ArrayList<NoticeInfoData> list) {
        // Locks on the given list while copying, so a writer that also synchronizes on that list
        // cannot change it mid-copy. Later changes to that list reach the screen only through
        // another setItems.
        synchronized (list) {
            items = new ArrayList<NoticeInfoData>(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public NoticeInfoData getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_notice, parent, false);
        }
        NoticeInfoData notice = items.get(position);
        TextView title = (TextView) view.findViewById(R.id.notice_item_title);
        title.setText(notice.getTitle());
        // Only status "0" is bold; any other value, including null, is normal. The style is set
        // every time, which clears boldness left on a recycled row.
        title.setTypeface(null, "0".equals(notice.getReadStatus()) ? Typeface.BOLD : Typeface.NORMAL);
        ((TextView) view.findViewById(R.id.notice_item_time)).setText(notice.getSendTime());
        return view;
    }
}
