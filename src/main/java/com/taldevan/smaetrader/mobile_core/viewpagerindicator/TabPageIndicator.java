/*
 * Keeps one TextView per adapter page in a horizontal LinearLayout inside this scroll view, and
 * registers itself as the pager's page-change listener. A page selection recolours the tabs,
 * scrolls the chosen tab to the centre and is then passed to the listener set through
 * setOnPageChangeListener; scroll and state events are only passed on. setViewPager must come
 * before notifyDataSetChanged or setCurrentItem, which read the pager without a null check.
 */
package com.taldevan.smaetrader.mobile_core.viewpagerindicator;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A strip with one tab per pager page, titled by the adapter's getPageTitle. Tapping a tab shows
 * its page; page changes mark the tab and go on to the listener set here.
 */
public class TabPageIndicator extends HorizontalScrollView implements PageIndicator,
        ViewPager.OnPageChangeListener {

    /** Text colour of the unselected tabs, set by the main screen from its theme. */
    public static int textColor = Color.DKGRAY;

    private static final int SELECTED_COLOR = Color.rgb(0x1E, 0x88, 0xE5);

    private final LinearLayout tabLayout;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener listener;
    private boolean smoothScroll = true;

    public TabPageIndicator(Context context) {
        this(context, null);
    }

    public TabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // With fillViewport the strip is at least as wide as this view, so the weighted tabs
        // stretch when there are few and scroll when there are many.
        setFillViewport(true);
        tabLayout = new LinearLayout(context);
        addView(tabLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setViewPager(ViewPager pager) {
        if (viewPager != null) {
            // Detaches from the previous pager so its page events no longer reach these tabs.
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = pager;
        pager.addOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    /** Rebuilds the tabs from the pager's adapter. */
    public void notifyDataSetChanged() {
        // Every tab is rebuilt, so call this again whenever the adapter's pages or titles change.
        tabLayout.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            // The padding is in raw pixels, not dp.
            tab.setPadding(24, 16, 24, 16);
            final int index = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrentItem(index);
                }
            });
            tabLayout.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        markSelected(viewPager.getCurrentItem());
    }

    public void setCurrentItem(int item) {
        viewPager.setCurrentItem(item, smoothScroll);
        // Marks the tab at once; if the page changed, the pager's onPageSelected marks the same
        // tab again.
        markSelected(item);
    }

    public void setSmoothScroll(boolean smooth) {
        smoothScroll = smooth;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener pageChangeListener) {
        listener = pageChangeListener;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Events are forwarded only when a listener is set; passing null to the setter is allowed.
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        markSelected(position);
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }

    private void markSelected(int index) {
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            ((TextView) tabLayout.getChildAt(i)).setTextColor(i == index ? SELECTED_COLOR : textColor);
        }
        // An index outside the tabs leaves every tab unselected and skips the scroll.
        if (index >= 0 && index < tabLayout.getChildCount()) {
            final View tab = tabLayout.getChildAt(index);
            // Posted so the scroll runs after layout, when the tab's left edge and width are
            // known.
            post(new Runnable() {
                @Override
                public void run() {
                    // Centres the tab: a view width of 400 with a tab at left 500 and width 100
                    // scrolls to 350; smoothScrollTo clamps at both ends.
                    smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
                }
            });
        }
    }
}
