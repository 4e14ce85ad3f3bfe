/*
 * Every button first closes the holding detail dialog, then acts on the position page's
 * holderDetail; with no holding chosen, nothing more happens. Close asks the trade screen for
 * close page 0 with the holding's goods code, side and entrust id, then switches the pager to tab
 * 4. The limit button stores a new LimitClosedFragment on the position page and shows it.
 */
package com.sellatro.tas.fragment.Trade;

import android.view.View;

import com.sellatro.tas.R;
import com.sellatro.tas.trade.data.CloseData;
import com.sellatro.tas.view.MainFragmentActivity;

/**
 * Buttons of the holding detail dialog: close the holding on the close page, set its
 * stop-loss/take-profit, or just close the dialog.
 */
class PositionClickListener implements View.OnClickListener {
    final PositionFragment fragment;

    PositionClickListener(PositionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.detailDialog != null) {
            fragment.detailDialog.dismiss();
        }
        if (fragment.holderDetail == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.tas_detail_close:
                // Skipped when the position page has no trade screen, so the close button then
                // only closes the dialog.
                if (fragment.tradeFragment != null) {
                    fragment.tradeFragment.showClosePage(0, new CloseData(fragment.holderDetail.getGoodsCode(),
                            fragment.holderDetail.getBuyOrSell(), fragment.holderDetail.getEntrustId()));
                    fragment.tradeFragment.viewPager.setCurrentItem(4);
                }
                break;
            case R.id.tas_detail_limit:
                fragment.limitClosedFragment = new LimitClosedFragment(fragment);
                ((MainFragmentActivity) fragment.getActivity()).showFragment(fragment.limitClosedFragment, "other", 1);
                break;
            default:
                break;
        }
    }
}
