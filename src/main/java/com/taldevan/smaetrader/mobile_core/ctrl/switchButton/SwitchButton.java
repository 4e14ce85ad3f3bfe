/*
 * Builds its two segments in code. The constructor adds the left TextView and then the right one,
 * each with equal weight, and styles them through refresh with the left selected. A tap on the
 * other segment flips rightSelected, restyles both and calls the listener with the new state,
 * while setCheck restyles without calling it.
 */
package com.taldevan.smaetrader.mobile_core.ctrl.switchButton;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldevan.smaetrader.mobile_core.listener.OnItemChangeListener;

/**
 * A two-segment toggle: a left and a right text, the selected one on a coloured background.
 * Checked means the right segment is selected.
 */
public class SwitchButton extends LinearLayout implements View.OnClickListener {

    /** Text colour of the unselected segment, set by the screens from their theme. */
    public static int textColor = Color.DKGRAY;

    /**
     * Fill of the selected segment, whose text turns white; the other segment gets textColor on a
     * transparent background.
     */
    private static final int SELECTED_BACKGROUND = Color.rgb(0x1E, 0x88, 0xE5);

    private final TextView leftView;
    private final TextView rightView;
    /**
     * The only state: false selects the left segment, and refresh derives both segments' looks
     * from it.
     */
    private boolean rightSelected;
    private OnItemChangeListener itemChangeListener;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        leftView = addSegment(context);
        rightView = addSegment(context);
        refresh();
    }

    private TextView addSegment(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        // Padding values are in pixels, not dp.
        view.setPadding(16, 8, 16, 8);
        view.setOnClickListener(this);
        // Width 0 with weight 1 gives each segment half the row, whatever the length of its text.
        addView(view, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        return view;
    }

    /** Sets the segment texts from string resources: {left, right}. */
    public void setButtonsText(int[] textResIds) {
        // The array needs at least two entries: index 0 goes to the left segment and index 1 to
        // the right.
        leftView.setText(textResIds[0]);
        rightView.setText(textResIds[1]);
    }

    /** Selects the right segment when checked, the left one otherwise; no listener is told. */
    public void setCheck(boolean checked) {
        rightSelected = checked;
        refresh();
    }

    public boolean isChecked() {
        return rightSelected;
    }

    public void setOnItemChangeListener(OnItemChangeListener listener) {
        itemChangeListener = listener;
    }

    @Override
    public void onClick(View view) {
        // Only the two segments have this listener, so any view that is not the right one is the
        // left one.
        boolean right = view == rightView;
        // A tap on the segment already selected changes nothing and tells no one.
        if (right == rightSelected) {
            return;
        }
        rightSelected = right;
        refresh();
        if (itemChangeListener != null) {
            // The listener hears true when the right segment is now selected.
            itemChangeListener.onItemChange(this, rightSelected);
        }
    }

    private void refresh() {
        style(leftView, !rightSelected);
        style(rightView, rightSelected);
    }

    private void style(TextView view, boolean selected) {
        view.setBackgroundColor(selected ? SELECTED_BACKGROUND : Color.TRANSPARENT);
        // The static textColor is read at each restyle and shared by every button, so a change to
        // it shows on a button only at that button's next refresh.
        view.setTextColor(selected ? Color.WHITE : textColor);
    }
}
