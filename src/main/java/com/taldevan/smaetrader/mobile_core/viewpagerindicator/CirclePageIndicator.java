/*
 * Draws one dot per adapter page, centred in the view, and keeps currentPage in step with the
 * pager through a page-selected listener that redraws. No dots appear until setViewPager is
 * called, and onDraw draws nothing while the pager has no adapter. The page count is read again at
 * each draw.
 */
package com.taldevan.smaetrader.mobile_core.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots, one per page of the pager; the current page's dot is filled.
 */
public class CirclePageIndicator extends View implements PageIndicator {

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private ViewPager viewPager;
    private int currentPage;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 4 dp in pixels; the stroke width, the dot spacing and the view height all derive from
        // it.
        radius = 4 * getResources().getDisplayMetrics().density;
        fillPaint.setColor(Color.rgb(0x1E, 0x88, 0xE5));
        strokePaint.setColor(Color.GRAY);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(radius / 3);
    }

    @Override
    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        currentPage = pager.getCurrentItem();
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                invalidate();
            }
        });
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Four radii tall plus vertical padding, which gives 16 dp of content for a 4 dp radius.
        int height = (int) (radius * 4) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (viewPager == null || viewPager.getAdapter() == null) {
            return;
        }
        int count = viewPager.getAdapter().getCount();
        float gap = radius * 3;
        // Centres the row: a width of 300 px, density 2 and 3 pages give radius 8, gap 24 and
        // centres at 126, 150 and 174. Horizontal padding is not taken into account.
        float x = (getWidth() - (count - 1) * gap) / 2f;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(x + i * gap, y, radius, i == currentPage ? fillPaint : strokePaint);
        }
    }
}
