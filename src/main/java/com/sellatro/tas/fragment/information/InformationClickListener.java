/*
 * Routes the information screen's clicks to InformationFragmentMain. An Integer tag selects that
 * head tab; otherwise the view id picks refresh, load more, finance or columns, and list rows open
 * their title.
 */
package com.sellatro.tas.fragment.information;

import android.view.View;
import android.widget.AdapterView;

import com.sellatro.tas.R;
import com.sellatro.tas.news.data.NewsTitleData;

/**
 * Clicks of the information screen: head tabs (tag = head index), refresh, load more, the finance
 * calendar and news column entries, and the title rows.
 */
class InformationClickListener implements View.OnClickListener, AdapterView.OnItemClickListener {
    final InformationFragmentMain fragment;

    InformationClickListener(InformationFragmentMain fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The tag is checked before the id, so head tabs are recognised by their tag whatever id
        // they carry.
        if (view.getTag() instanceof Integer) {
            fragment.selectHead(((Integer) view.getTag()).intValue());
            return;
        }
        switch (view.getId()) {
            case R.id.info_refresh:
                fragment.loadNewer();
                break;
            case R.id.tas_load_more:
                fragment.loadOlder();
                break;
            case R.id.info_finance:
                fragment.openFinance();
                break;
            case R.id.info_columns:
                fragment.openColumns();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Any item that is not a NewsTitleData is ignored.
        Object item = parent.getItemAtPosition(position);
        if (item instanceof NewsTitleData) {
            fragment.openTitle((NewsTitleData) item);
        }
    }
}
