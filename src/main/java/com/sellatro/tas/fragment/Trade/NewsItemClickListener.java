/*
 * Takes the NewsTitleData at the clicked position from the list's own adapter. It opens a new
 * MenuNewsFragment with that item's class code, publish time, source, news id and title, shown
 * with the tag "trade" and 0.
 */
package com.sellatro.tas.fragment.Trade;

import android.view.View;
import android.widget.AdapterView;

import com.sellatro.tas.fragment.MenuNewsFragment;
import com.sellatro.tas.news.data.NewsTitleData;
import com.sellatro.tas.view.MainFragmentActivity;

/**
 * Opens the clicked news title's detail page.
 */
class NewsItemClickListener implements AdapterView.OnItemClickListener {
    final MenuFragment menuFragment;

    NewsItemClickListener(MenuFragment menuFragment) {
        this.menuFragment = menuFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NewsTitleData news = (NewsTitleData) parent.getAdapter().getItem(position);
        ((MainFragmentActivity) menuFragment.getActivity()).showFragment(new MenuNewsFragment(news.getClassCode(),
                news.getPublishTime(), news.getSource(), news.getNewsId(), news.getTitle()), "trade", 0);
    }
}
