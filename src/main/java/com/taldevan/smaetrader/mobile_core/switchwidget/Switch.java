/*
 * Adds no behaviour; the two-argument constructor is the one layout inflation calls, so the class
 * can be named in XML.
 */
package com.taldevan.smaetrader.mobile_core.switchwidget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The library's on/off switch, used from layouts.
 */
public class Switch extends android.widget.Switch {

    public Switch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
