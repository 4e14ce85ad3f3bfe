/*
 * Serves every button of the finance calendar. Views with a String tag are the type buttons
 * FinanceFragment builds, and they go straight to selectType. Every other view is routed by its
 * id.
 */
package com.sellatro.tas.fragment;

import android.view.View;

import com.sellatro.tas.R;

/**
 * Buttons of the finance calendar: back, refresh, by date, by type, a type (tag = type) and
 * load more.
 */
class FinanceClickListener implements View.OnClickListener {
    final FinanceFragment fragment;

    FinanceClickListener(FinanceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The tag is tested before the id, so a type button is never matched by id.
        if (view.getTag() instanceof String) {
            fragment.selectType((String) view.getTag());
            return;
        }
        switch (view.getId()) {
            case R.id.tas_back_settings:
                fragment.close();
                break;
            case R.id.finance_refresh:
                // Refresh goes through reloadSilently, which does nothing while a load is running.
                fragment.reloadSilently();
                break;
            case R.id.finance_by_date:
                // A null type switches to the by-date view.
                fragment.selectType(null);
                break;
            case R.id.finance_by_type:
                // Switching to by-type always starts with the first entry of finance_types.
                fragment.selectType(fragment.getResources().getStringArray(R.array.finance_types)[0]);
                break;
            case R.id.tas_load_more:
                fragment.loadMore();
                break;
            default:
                break;
        }
    }
}
