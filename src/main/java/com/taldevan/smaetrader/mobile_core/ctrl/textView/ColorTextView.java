/*
 * Every text it shows goes through valueOf, which trims the text, drops every "%" and "+" and
 * parses the rest. refreshColor then picks red, green or the normal colour from the sign of that
 * number.
 */
package com.taldevan.smaetrader.mobile_core.ctrl.textView;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView coloured by the sign of the number it shows. Change tag 0 shows a rise in red and
 * a fall in green, tag 1 the other way round; zero and non-numbers keep the normal colour.
 */
public class ColorTextView extends TextView {

    private static final int RED = Color.rgb(0xE5, 0x39, 0x35);
    private static final int GREEN = Color.rgb(0x43, 0xA0, 0x47);

    private final int normalColor;
    private int changeTag;

    public ColorTextView(Context context) {
        this(context, null);
    }

    public ColorTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Taken once, after the XML attributes are applied, so a layout's textColor becomes the
        // normal colour; later setTextColor calls do not change it.
        normalColor = getCurrentTextColor();
    }

    public void setChangeTag(int tag) {
        // Any tag other than 1 behaves as 0, and the new tag shows only when refreshColor runs
        // again.
        changeTag = tag;
    }

    /** Shows the number with a "+" before a positive value, coloured by its sign. */
    public void setTextWithPlusMinus(String text) {
        double value = valueOf(text);
        // A plus is added only to a positive value that does not already start with one. "1.5"
        // shows "+1.5", while "-1.5", "0" and "+1.5" show as given.
        setText(value > 0 && !text.trim().startsWith("+") ? "+" + text.trim() : text);
        refreshColor();
    }

    /** Shows the text as given (e.g. "12.5%"), coloured by the sign of its number. */
    public void setTextPerString(String text) {
        setText(text);
        refreshColor();
    }

    /** Colours the current text again, e.g. after the change tag has changed. */
    public void refreshColor() {
        double value = valueOf(getText().toString());
        int up = changeTag == 1 ? GREEN : RED;
        int down = changeTag == 1 ? RED : GREEN;
        // With tag 0, "-0.5%" parses as -0.5 and shows green, while "abc" parses as 0 and keeps
        // the normal colour.
        setTextColor(value > 0 ? up : value < 0 ? down : normalColor);
    }

    private static double valueOf(String text) {
        if (text == null) {
            return 0;
        }
        // Only "%" and "+" are dropped; thousands separators or other characters make the parse
        // fail, which reads as 0.
        String number = text.trim().replace("%", "").replace("+", "");
        try {
            return Double.parseDouble(number);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
