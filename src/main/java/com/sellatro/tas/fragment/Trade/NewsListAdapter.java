/*
 * Reads the application's news list on every call instead of keeping a copy, so the count and
 * items always follow that list. Rows reuse the recycled view when one is passed in and inflate a
 * two-line row otherwise.
 */
package com.sellatro.tas.fragment.Trade;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sellatro.tas.global.GlobalApplication;
import com.sellatro.tas.news.data.NewsTitleData;

/**
 * The home page's news titles (GlobalApplication.getNewsList()): title, then time and source.
 */
class NewsListAdapter extends BaseAdapter {
    final MenuFragment menuFragment;

    NewsListAdapter(MenuFragment menuFragment) {
        this.menuFragment = menuFragment;
    }

    @Override
    public int getCount() {
        return GlobalApplication.getInstance().getNewsList().size();
    }

    @Override
    public Object getItem(int position) {
        return GlobalApplication.getInstance().getNewsList().get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position, so an item's id changes whenever the news list is
        // reordered or shortened.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        // Time and source are joined by two spaces. For example, time "09:30" and source "desk"
        // show as "09:30  desk".
        NewsTitleData news = (NewsTitleData) getItem(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(news.getTitle());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(news.getPublishTime() + "  " + news.getSource());
        return convertView;
    }
}
