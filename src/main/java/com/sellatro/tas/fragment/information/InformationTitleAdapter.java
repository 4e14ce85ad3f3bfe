/*
 * Backs a list of news title rows. setItems swaps in a new list and notifies the view, and getView
 * reuses a passed row or inflates item_information_title, then fills the title and a second line
 * built from source and publish time.
 */
package com.sellatro.tas.fragment.information;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sellatro.tas.R;
import com.sellatro.tas.news.data.NewsTitleData;

import java.util.ArrayList;

/**
 * Rows of news titles: title, then source and publish time.
 */
class InformationTitleAdapter extends BaseAdapter {
    private final Context context;
    private ArrayList<NewsTitleData> items = new ArrayList<NewsTitleData>();

    InformationTitleAdapter(Context context) {
        this.context = context;
    }

    /**
     * The given list becomes the backing list without a copy. Because the parameter type is raw,
     * its elements are only treated as NewsTitleData when a row reads them.
     */
    void setItems(ArrayList items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public NewsTitleData getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_information_title, parent, false);
        }
        // A null source drops the prefix, so the line is just the publish time; otherwise source
        // and time are joined by two spaces, e.g. source "Wire" and time "09:30" give "Wire
        // 09:30".
        NewsTitleData title = items.get(position);
        ((TextView) view.findViewById(R.id.info_item_title)).setText(title.getTitle());
        ((TextView) view.findViewById(R.id.info_item_time)).setText(
                (title.getSource() == null ? "" : title.getSource() + "  ") + title.getPublishTime());
        return view;
    }
}
