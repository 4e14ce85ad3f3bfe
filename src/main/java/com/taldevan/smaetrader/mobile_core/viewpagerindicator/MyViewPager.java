/*
 * Adds nothing to ViewPager; its two constructors cover creation in code and inflation from XML.
 */
package com.taldevan.smaetrader.mobile_core.viewpagerindicator;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The library's ViewPager, used from layouts.
 */
public class MyViewPager extends ViewPager {

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
