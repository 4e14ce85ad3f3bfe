/*
 * Plain holder for a column's gravity, width bounds, labels, icons and click listener.
 */
package com.sellatro.tas.trade.order;

import android.view.View;

public class ColumnConfig {
    public int gravity;
    public int minWidth;
    public int maxWidth;
    public String[] labels;
    public int[] iconIds;
    public View.OnClickListener clickListener;
}
