/*
 * Holds the icon, title and notice views that MenuGridAdapter finds once per inflated cell and
 * stores as its tag.
 */
package com.sellatro.tas.view.pageradapter;

import android.widget.ImageView;
import android.widget.TextView;

class MenuGridViewHolder
{

    final MenuGridAdapter adapter;
    ImageView iconView;
    TextView titleView;
    TextView noticeView;

    MenuGridViewHolder(MenuGridAdapter adapter)
    {
        this.adapter = adapter;
    }
}
