/*
 * A PagerAdapter over a list of views that are already built: pages are only added to and removed
 * from the container, never inflated, and each page's key is its view.
 */
package com.sellatro.tas.view.undo;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * One chart view per page; page i is titled titles[i]. getPageTitle hands back the very String
 * of the titles array, since the chart screen compares titles by identity.
 */
public class ChartPagerAdapter extends PagerAdapter {

    private List views;
    private String[] titles;

    public ChartPagerAdapter(List views, String[] titles) {
        this.views = views;
        this.titles = titles;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView((View) views.get(position));
        // Returning the view itself as the key is what lets isViewFromObject match pages by
        // identity.
        return views.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view stays in the list, so the same page can be added again when it comes back into
        // range.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles must have at least as many entries as views, or a later page throws
        // ArrayIndexOutOfBoundsException.
        return titles[position];
    }
}
