/*
 * Backs the trade screen's ViewPager with TradeFragment's page list and titles. A caller replaces
 * an entry in the list, then calls updateFragments with that index. After notifyDataSetChanged,
 * getItemPosition reports the dropped page as POSITION_NONE, and the pager calls getItem for the
 * slot's new id.
 */
package com.sellatro.tas.fragment.Trade;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * The trade screen's pages, one per title. A page replaced in the list is removed from the
 * fragment manager and its slot gets a new item id, so the pager shows the new page.
 */
class TradePagerAdapter extends FragmentPagerAdapter {
    private final TradeFragment tradeFragment;
    private final FragmentManager fragmentManager;
    /**
     * Holds the caller's list object itself, not a copy, so getItem and getCount follow changes
     * made to it.
     */
    private ArrayList fragments;
    /**
     * The pages as the pager last saw them.
     */
    private ArrayList shown;
    /**
     * Sized from the first list, so the page count must not grow beyond it, or getItemId would
     * index past the array.
     */
    private final long[] itemIds;
    /**
     * Item ids (the pages' fragment tags) go on from one trade screen to the next: an earlier
     * screen's pages stay in the activity's fragment manager, and a new page under an old tag
     * would never be added.
     */
    private static long nextItemId = 0;

    TradePagerAdapter(TradeFragment tradeFragment, FragmentManager fragmentManager, ArrayList fragments) {
        super(fragmentManager);
        this.tradeFragment = tradeFragment;
        this.fragmentManager = fragmentManager;
        this.fragments = fragments;
        // A copy, so a later set() on the shared list leaves the previous page here for
        // updateFragments to compare against.
        this.shown = new ArrayList(fragments);
        itemIds = new long[fragments.size()];
        for (int i = 0; i < itemIds.length; i++) {
            // For example, if an earlier adapter left nextItemId at 5, this adapter's five slots
            // get ids 5 to 9.
            itemIds[i] = nextItemId++;
        }
    }

    @Override
    public Fragment getItem(int position) {
        return (Fragment) fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tradeFragment.titles[position];
    }

    @Override
    public long getItemId(int position) {
        return itemIds[position];
    }

    @Override
    public int getItemPosition(Object object) {
        // contains() uses equals, so a page still anywhere in the list keeps its place, while a
        // replaced page is dropped by the pager on the next notifyDataSetChanged.
        return fragments.contains(object) ? POSITION_UNCHANGED : POSITION_NONE;
    }

    /**
     * Takes the list after the page at index was replaced: drops the old page and, if notify is
     * set, tells the pager.
     */
    void updateFragments(ArrayList fragments, boolean notify, int index) {
        Fragment old = (Fragment) shown.get(index);
        // Identity comparison: putting the same fragment back keeps its id, and it stays in the
        // manager.
        if (old != fragments.get(index)) {
            // A page that was never added needs no removal and only loses its id.
            // commitAllowingStateLoss lets the removal run even after the activity has saved its
            // state, but the removal is then not recorded in that state.
            if (old.isAdded()) {
                fragmentManager.beginTransaction().remove(old).commitAllowingStateLoss();
            }
            // A fresh id makes FragmentPagerAdapter look under a new tag and call getItem for the
            // new page, instead of reattaching the old one.
            itemIds[index] = nextItemId++;
        }
        this.fragments = fragments;
        this.shown = new ArrayList(fragments);
        if (notify) {
            notifyDataSetChanged();
        }
    }
}
