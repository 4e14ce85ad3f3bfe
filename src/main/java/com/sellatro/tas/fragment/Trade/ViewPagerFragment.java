/*
 * Builds one grid page of icon-and-label TextViews from its ColumnConfig, one view per entry in
 * iconIds. Each view is tagged with its icon id, shares the config's click listener and takes the
 * theme's normal text colour. createLayoutParams places the views row by row. pagerConfig must be
 * non-null when onCreateView runs.
 */
package com.sellatro.tas.fragment.Trade;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.TextView;

import com.sellatro.tas.R;
import com.sellatro.tas.trade.order.ColumnConfig;

@SuppressLint("NewApi")
public final class ViewPagerFragment extends Fragment {

    private ColumnConfig pagerConfig;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @SuppressLint({"NewApi", "ResourceAsColor"})
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // labels must have at least as many entries as iconIds, since both are indexed by the same
        // i.
        TextView[] views = new TextView[pagerConfig.iconIds.length];
        GridLayout layout = new GridLayout(getActivity());
        TypedValue typedValue = new TypedValue();
        // Resolves the theme attribute to a colour resource id, so the text colour follows the
        // activity's theme.
        this.getActivity().getTheme()
                .resolveAttribute(R.attr.tas_normal_textcolor, typedValue, true);
        int color = getResources().getColor(typedValue.resourceId);
        for (int i = 0; i < views.length; i++) {
            views[i] = new TextView(getActivity());
            // The icon id tag is what the shared click listener gets to tell items apart, apart
            // from the view itself.
            views[i].setTag(pagerConfig.iconIds[i]);
            views[i].setGravity(Gravity.CENTER);
            views[i].setCompoundDrawablesWithIntrinsicBounds(0, pagerConfig.iconIds[i], 0, 0);
            views[i].setText(pagerConfig.labels[i]);
            // The config's gravity value is used as left and right padding, and its maxWidth value
            // as top and bottom padding.
            views[i].setPadding(pagerConfig.gravity, pagerConfig.maxWidth, pagerConfig.gravity, pagerConfig.maxWidth);
            views[i].setOnClickListener(pagerConfig.clickListener);
            views[i].setTextColor(color);
            views[i].setCompoundDrawablePadding(5);

            GridLayout.LayoutParams params = this.createLayoutParams(i);
            layout.addView(views[i], params);
        }
        return layout;
    }

    /**
     * 生成layoutParams
     */
    public GridLayout.LayoutParams createLayoutParams(int itemIndex) {
        // minWidth serves as the column count: with minWidth 4, item 6 lands in row 1, column 2. A
        // minWidth of 0 would throw on the division.
        int column = itemIndex % pagerConfig.minWidth;
        GridLayout.Spec rowSpec = GridLayout.spec(itemIndex
                / pagerConfig.minWidth);
        GridLayout.Spec columnSpec = GridLayout.spec(column);
        return new GridLayout.LayoutParams(rowSpec, columnSpec);
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
