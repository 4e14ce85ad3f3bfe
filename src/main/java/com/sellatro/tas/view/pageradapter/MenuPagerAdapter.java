/*
 * Pages a caller-supplied list of prebuilt views through a PagerAdapter. Each page view is added
 * to the container when instantiated and removed when destroyed. The view itself serves as the
 * page key. The list is kept by reference, so its size sets the page count.
 */
package com.sellatro.tas.view.pageradapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class MenuPagerAdapter extends PagerAdapter
{

    private ArrayList pages;
    private int pageCount = 1;

    public MenuPagerAdapter(ArrayList pages)
    {
        super();
        this.pages = pages;
    }

    public LinearLayout getPage(int position)
    {
        return (LinearLayout) pages.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {
        container.addView((View) pages.get(position));
        return pages.get(position);

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        // Looks the view up by position, so the list must keep its order while pages are attached.
        container.removeView((View) pages.get(position));
    }

    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        // This holds because instantiateItem returns the page view itself as the key.
        return view == object;
    }

    @Override
    public int getCount()
    {
        return pages.size();
    }
}
