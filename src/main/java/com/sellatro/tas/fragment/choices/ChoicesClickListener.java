/*
 * Handles taps on the item popup's action buttons for the row the fragment has selected, reading
 * that row's goods code from the fragment's section keys at the selected index. The three trade
 * buttons each replace the choice container with a trade screen on the back stack and pass it the
 * exchange-prefixed code. The chart button gathers name, code, exchange code and sort for the
 * chart screen from either the hold list or the quote state map, depending on the selected tab.
 * The delete button removes the code from the choice store, reloads the fragment's code array,
 * then refreshes the list or shows the empty view. The fragment's selected index, selected name,
 * code arrays and tabs are read here and some are written, so they must be set before the popup is
 * shown.
 */
package com.sellatro.tas.fragment.choices;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Toast;

import com.sellatro.tas.R;
import com.sellatro.tas.business.data.BusinessGoodsData;
import com.sellatro.tas.fragment.Trade.ClosedFragment;
import com.sellatro.tas.fragment.Trade.OpenFragment;
import com.sellatro.tas.fragment.chart.ChartFragment;
import com.sellatro.tas.fragment.chart.data.ChartMarketGoodsDatas;
import com.sellatro.tas.global.GlobalApplication;
import com.sellatro.tas.trade.data.MarketData;
import com.sellatro.tas.view.MainFragmentActivity;

/**
 * 行情自选点击事件
 */
class ChoicesClickListener implements View.OnClickListener {

    final ChoicesFragment fragment;

    ChoicesClickListener(ChoicesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // selectedIndex must be a valid index into sectionKeys, or get throws before any button is
        // handled.
        String keyGoodsCode = fragment.sectionKeys.get(fragment.selectedIndex);
        // Stays "0" on every path except a holdings-tab chart whose code is found in the hold
        // list.
        String sort = "0";
        switch (v.getId()) {
            case R.id.market_accumulate:// 累加
                FragmentTransaction transaction = fragment.fragmentManager.beginTransaction();
                OpenFragment openFragment = new OpenFragment(fragment);
                Bundle bundle = new Bundle();
                // The trade screen receives the exchange-code prefix joined directly to the goods
                // code, not the bare code.
                bundle.putString("ChioceGoodsCode", GlobalApplication.getInstance().getExchangeCode() + keyGoodsCode);
                openFragment.setArguments(bundle);
                // Replacing the container and adding the step to the back stack lets the back key
                // return to the list.
                transaction.replace(R.id.tas_maket_choice_container, openFragment, "openFragment");
                transaction.addToBackStack(null);
                transaction.commit();
                fragment.dismissMenu();
                break;
            case R.id.market_buy:// 买入
                FragmentTransaction buyTransaction = fragment.fragmentManager.beginTransaction();
                // The new trade screen is kept in the fragment's closedFragment field, replacing
                // any earlier one; buy passes "0" and sell passes "1" under BUYORSELL.
                fragment.closedFragment = new ClosedFragment(fragment);
                Bundle bundleClose = new Bundle();
                bundleClose.putString("ChioceGoodsCode", GlobalApplication.getInstance().getExchangeCode() + keyGoodsCode);
                bundleClose.putString("BUYORSELL", "0");
                fragment.closedFragment.setArguments(bundleClose);
                buyTransaction.replace(R.id.tas_maket_choice_container, fragment.closedFragment,
                        "closedFragment");
                buyTransaction.addToBackStack(null);
                buyTransaction.commit();
                fragment.dismissMenu();
                break;
            case R.id.market_sale:// 售出
                FragmentTransaction sellTransaction = fragment.fragmentManager.beginTransaction();
                fragment.closedFragment = new ClosedFragment(fragment);
                Bundle bundleSell = new Bundle();
                bundleSell.putString("ChioceGoodsCode", GlobalApplication.getInstance().getExchangeCode() + keyGoodsCode);
                bundleSell.putString("BUYORSELL", "1");
                fragment.closedFragment.setArguments(bundleSell);
                sellTransaction.replace(R.id.tas_maket_choice_container, fragment.closedFragment,
                        "closedFragment");
                sellTransaction.addToBackStack(null);
                sellTransaction.commit();
                fragment.dismissMenu();
                break;
            case R.id.market_chart:
                String goodsName = "";
                // Tab index handed to the chart: 0 for holdings, 1 for optional, and 0 again when
                // neither tab is selected.
                ChartFragment chartFrag = ChartFragment.newInstance(fragment.holdingsTab.isSelected() ? 0
                        : fragment.optionalTab.isSelected() ? 1 : 0);
                chartFrag.setChoicesFragment(fragment);
                // Stays "0", with the name left as "", when nothing below matches, for example a
                // holdings code absent from the hold list.
                String exchangeCode = "0";

                if (fragment.holdingsTab.isSelected()) {

                    // 匹配条件:1.商品代码,如果两者相等
                    for (int i = 0; i < GlobalApplication.getInstance().getHoldList().size(); i++) {
                        String goodsCodeHoldings = GlobalApplication.getInstance()
                                .parseGoodsSign(((BusinessGoodsData) GlobalApplication.getInstance().getHoldList().get(i)).getSymbol())
                                .getGoodsCode();
                        if (keyGoodsCode != null && keyGoodsCode.equals(goodsCodeHoldings)) {
                            goodsName = ((BusinessGoodsData) GlobalApplication.getInstance().getHoldList().get(i)).getGoodsName();
                            sort = fragment.sortCode;
                            exchangeCode = ((BusinessGoodsData) GlobalApplication.getInstance().getHoldList().get(i)).getExchangeCode();
                        }
                    }
                } else {
                    // 匹配条件：风险码+商品代码
                    if (fragment.optionalTab.isSelected()) {
                        if (null != GlobalApplication.getInstance().getStateMap().get(keyGoodsCode)) {
                            // If the key itself is a stateMap key that starts with the exchange code,
                            // the code is taken from optionalCodes with its first three characters
                            // dropped. The lookup below adds the exchange code back.
                            if (keyGoodsCode.indexOf(GlobalApplication.getInstance().getExchangeCode()) == 0) {
                                keyGoodsCode = fragment.optionalCodes[fragment.selectedIndex].substring(3,
                                        fragment.optionalCodes[fragment.selectedIndex].length());
                            }
                        }
                        // Optional items use GlobalApplication's exchange code. A code with no
                        // quote yet keeps the name "".
                        exchangeCode = GlobalApplication.getInstance().getExchangeCode();
                        // The state map is keyed by exchange code plus goods code; with exchange
                        // code "AB" and goods code "101", the lookup key is "AB101".
                        MarketData selected = GlobalApplication.getInstance()
                                .getStateMap().get(GlobalApplication.getInstance().getExchangeCode() + keyGoodsCode);
                        goodsName = selected == null ? "" : selected.getGoodsName();
                    }

                }
                ChartMarketGoodsDatas chartGoods = new ChartMarketGoodsDatas();
                chartGoods.setGoodsName(goodsName);
                // The chart gets the bare goods code, unlike the trade screens above, which
                // receive it prefixed.
                chartGoods.setGoodsCode(keyGoodsCode);
                chartGoods.setExchangeCode(exchangeCode);
                chartGoods.setSort(sort);
                chartFrag.setMarketGoods(chartGoods);
                ((MainFragmentActivity) fragment.getActivity()).showFragment(chartFrag, "other", 1);
                break;

            case R.id.market_delete_optional:// 删除自选
                // Only the selected tab's branch runs; with a null code array or neither tab
                // selected, nothing is removed and the popup is still dismissed.
                if (fragment.optionalCodes != null && fragment.optionalTab.isSelected()) {
                    // With no login account, nothing is deleted. The early return dismisses the popup
                    // itself because it skips the dismiss at the end.
                    if (GlobalApplication.getInstance().getLoginAccount() == null
                            || ("".equals(GlobalApplication.getInstance().getLoginAccount()))) {
                        fragment.popupWindow.dismiss();
                        return;
                    }
                    // Bounds check on the selected index: with three codes, index 2 passes because
                    // 3 >= 3, while index 3 fails and nothing is removed.
                    if (fragment.optionalCodes.length >= fragment.selectedIndex + 1) {
                        // Delete only when the exchange list is loaded and the stored name for this code
                        // matches the name the popup showed, so the entry removed is the one the
                        // user saw. A code with no quote is shown under the code itself.
                        MarketData shown = GlobalApplication.getInstance()
                                .getStateMap().get(GlobalApplication.getInstance().getExchangeCode() + keyGoodsCode);
                        if (!GlobalApplication.getInstance().getExchangeList().isEmpty()
                                && (shown == null ? keyGoodsCode : shown.getGoodsName()).equals(fragment.selectedGoodsName)) {
                            // Optional entries are stored under the login account. Holdings below are
                            // stored under the product code.
                            fragment.choiceStore.removeChoice(GlobalApplication.getInstance().getLoginAccount(), keyGoodsCode);
                            Toast.makeText(fragment.getActivity(),
                                    String.format(fragment.getString(R.string.tas_delete_choice_success),
                                            fragment.selectedGoodsName),
                                    Toast.LENGTH_SHORT).show();
                            // The code array is reloaded from the store instead of being edited in
                            // place.
                            fragment.optionalCodes = fragment.choiceStore.getSymbols(GlobalApplication.getInstance().getLoginAccount());
                            // A null result from the store puts the empty view in place of the
                            // list; otherwise the optional list is rebuilt.
                            if (null != fragment.optionalCodes) {
                                fragment.refreshOptional();
                            } else {
                                fragment.emptyView.setVisibility(View.VISIBLE);
                                fragment.listContainer.setVisibility(View.GONE);
                                fragment.showEmptyView();
                            }
                        }
                    }
                } else if (fragment.holdingsCodes != null && fragment.holdingsTab.isSelected()) {
                    // Same bounds check as the optional branch, but here no login check or name
                    // match guards the removal.
                    if (fragment.holdingsCodes.length >= fragment.selectedIndex + 1) {
                        fragment.choiceStore.removeChoice(GlobalApplication.getInstance().getProductCode(), keyGoodsCode);
                        Toast.makeText(fragment.getActivity(),
                                String.format(fragment.getString(R.string.tas_delete_choice_success),
                                        fragment.selectedGoodsName),
                                Toast.LENGTH_SHORT).show();
                        fragment.holdingsCodes = fragment.choiceStore.getSymbols(GlobalApplication.getInstance().getProductCode());
                        // Null again means the empty view replaces the list.
                        if (null != fragment.holdingsCodes) {
                            fragment.refreshHoldings();
                        } else {
                            fragment.emptyView.setVisibility(View.VISIBLE);
                            fragment.listContainer.setVisibility(View.GONE);
                            fragment.showEmptyView();
                        }
                    }
                }
                break;
            default:
                break;
        }
        // Every path except the missing-account return ends here. The trade cases have also called
        // dismissMenu by this point.
        fragment.popupWindow.dismiss();
    }
}
