/*
 * Builds every adapter row up front as a child of a vertical LinearLayout inside the scroll view,
 * with no recycling. setCurrentItem stores the index, tints the matching row and, after layout,
 * scrolls that row to the centre; tapping a row calls the same method. onMeasure sizes the view to
 * visibleItems rows unless the parent fixes the height.
 */
package com.taldevan.smaetrader.mobile_core.wheel;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.taldevan.smaetrader.mobile_core.ctrl.wheel.widget.adapter.WheelTextAdapter;

/**
 * A scrolling list of the adapter's rows, visibleItems rows tall. The current row is
 * highlighted; tapping a row makes it current.
 */
public class WheelView extends ScrollView {

    private static final int CURRENT_BACKGROUND = Color.argb(0x66, 0x1E, 0x88, 0xE5);

    private final LinearLayout rows;
    private WheelTextAdapter adapter;
    private int visibleItems = 5;
    private int currentItem;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        addView(rows, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        // The measured height depends on this count, so layout is run again.
        requestLayout();
    }

    public void setViewAdapter(WheelTextAdapter wheelAdapter) {
        adapter = wheelAdapter;
        rows.removeAllViews();
        for (int i = 0; i < adapter.getItemsCount(); i++) {
            // null is passed as the view to reuse.
            View row = adapter.getItemView(i, null, rows);
            final int index = i;
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrentItem(index);
                }
            });
            rows.addView(row, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT));
        }
        // Keeps the old index while it is still valid: index 7 with 3 rows becomes 2, and an empty
        // adapter gives 0.
        setCurrentItem(Math.min(currentItem, Math.max(adapter.getItemsCount() - 1, 0)));
    }

    public void setCurrentItem(int index) {
        currentItem = index;
        for (int i = 0; i < rows.getChildCount(); i++) {
            rows.getChildAt(i).setBackgroundColor(i == index ? CURRENT_BACKGROUND : Color.TRANSPARENT);
        }
        post(new Runnable() {
            @Override
            public void run() {
                // The rows may have been rebuilt by the time this runs, so the index is checked
                // against the current child count.
                if (currentItem < rows.getChildCount()) {
                    View row = rows.getChildAt(currentItem);
                    // Centres the row vertically; ScrollView clamps the target to its scroll
                    // range.
                    smoothScrollTo(0, row.getTop() - (getHeight() - row.getHeight()) / 2);
                }
            }
        });
    }

    public int getCurrentItem() {
        return currentItem;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Called first so the rows have measured heights.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (rows.getChildCount() > 0 && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int rowHeight = rows.getChildAt(0).getMeasuredHeight();
            int shown = Math.min(visibleItems, rows.getChildCount());
            // Assumes all rows are the same height: rows 40 px tall, visibleItems 5 and 8 rows
            // give 200 px plus padding, while 3 rows give 120 px.
            setMeasuredDimension(getMeasuredWidth(), rowHeight * shown + getPaddingTop() + getPaddingBottom());
        }
    }
}
