/*
 * Lists goods under two tabs and opens a popup of actions for a tapped row. selectTab marks one
 * tab selected, and refreshData reads that tab's codes from AccountStore and posts message 0
 * (holdings) or 1 (optional) to ChoicesHandler. refreshHoldings and refreshOptional fill
 * sectionKeys and the row items in the same order, so a row position is also an index into
 * sectionKeys; showItems then feeds the adapter or shows the empty view. The selected tab lives
 * only in the views' selected state, so refreshData does nothing until onCreateView has run.
 */
package com.sellatro.tas.fragment.choices;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.sellatro.tas.R;
import com.sellatro.tas.business.data.BusinessGoodsData;
import com.sellatro.tas.business.data.BusinessHistoryData;
import com.sellatro.tas.data.store.AccountStore;
import com.sellatro.tas.fragment.Trade.ClosedFragment;
import com.sellatro.tas.fragment.Trade.EvenBusFragment;
import com.sellatro.tas.fragment.choices.popup.ChoicesPopup;
import com.sellatro.tas.global.GlobalApplication;
import com.sellatro.tas.trade.data.MarketData;
import com.sellatro.tas.trade.data.MarketGoodsItemData;
import com.sellatro.tas.trade.data.event.MessageEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Watchlist screen. The holdings tab lists the goods stored under the product code (quote
 * goods of the hold list), the optional tab the goods stored under the user (trade goods with
 * their live quotes). A row opens ChoicesPopup; the trade screens it opens go into the
 * screen's own container.
 */
public class ChoicesFragment extends EvenBusFragment implements View.OnClickListener,
        AdapterView.OnItemClickListener, FragmentManager.OnBackStackChangedListener {
    /**
     * Goods codes in row order, rebuilt by every refresh, so a position taken in onItemClick holds
     * only until the next refresh.
     */
    List<String> sectionKeys = new ArrayList<String>();
    /**
     * getSelectedGoodsCode checks the range because sectionKeys may have been cleared or shortened
     * since the tap.
     */
    int selectedIndex = 0;
    FragmentManager fragmentManager;
    ClosedFragment closedFragment;
    View holdingsTab;
    View optionalTab;
    /**
     * Sort of the tapped row as given by the adapter; "0" until a row is tapped.
     */
    String sortCode = "0";
    /**
     * optionalCodes and holdingsCodes are the codes last read from the store for each tab; null
     * gives an empty list.
     */
    String[] optionalCodes;
    String[] holdingsCodes;
    ChoicesPopup popupWindow;
    String selectedGoodsName;
    AccountStore choiceStore = new AccountStore();
    View emptyView;
    View listContainer;
    private View rootView;
    private View container;
    private ChoicesAdapter adapter;
    /**
     * Data refreshes go through this handler; refreshData posts a message instead of building the
     * list itself.
     */
    private final Handler handler = new ChoicesHandler(this);

    public ChoicesFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.choices_fragment, parent, false);
        holdingsTab = rootView.findViewById(R.id.tas_choice_holdings);
        optionalTab = rootView.findViewById(R.id.tas_choice_optional);
        emptyView = rootView.findViewById(R.id.tas_choice_empty);
        listContainer = rootView.findViewById(R.id.tas_choice_list);
        container = rootView.findViewById(R.id.tas_maket_choice_container);
        holdingsTab.setOnClickListener(this);
        optionalTab.setOnClickListener(this);
        ((ListView) listContainer).setOnItemClickListener(this);
        fragmentManager = getChildFragmentManager();
        fragmentManager.addOnBackStackChangedListener(this);
        // rootView is already assigned, so the refreshData this triggers loads the holdings tab at
        // once.
        selectTab(holdingsTab);
        return rootView;
    }

    /**
     * The tabs: select one and show its goods.
     */
    @Override
    public void onClick(View v) {
        selectTab(v);
    }

    private void selectTab(View tab) {
        // Exactly one tab ends up selected, and refreshData picks the tab to load from these
        // flags.
        holdingsTab.setSelected(tab == holdingsTab);
        optionalTab.setSelected(tab == optionalTab);
        refreshData();
    }

    /**
     * A row: remember it and offer its actions.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes sectionKeys as well, since both were filled in the same loop.
        selectedIndex = position;
        selectedGoodsName = adapter.getItemName(position);
        sortCode = adapter.getItemSort(position);
        // A new popup for each tap; the reference is kept so dismissMenu can close it.
        popupWindow = new ChoicesPopup(getActivity(), new ChoicesClickListener(this), selectedGoodsName);
        popupWindow.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * The container covers the list while a trade screen is in it.
     */
    @Override
    public void onBackStackChanged() {
        // The container is shown only while the child back stack has entries.
        container.setVisibility(fragmentManager.getBackStackEntryCount() > 0 ? View.VISIBLE : View.GONE);
    }

    public void dismissMenu() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * The goods code of the chosen row, "" when there is none.
     */
    public String getSelectedGoodsCode() {
        return selectedIndex >= 0 && selectedIndex < sectionKeys.size() ? sectionKeys.get(selectedIndex) : "";
    }

    /**
     * Reads the selected tab's goods from the store again and shows them.
     */
    @Override
    public void refreshData() {
        // Before onCreateView the tab views are null, so nothing is read.
        if (rootView == null) {
            return;
        }
        if (holdingsTab.isSelected()) {
            // Holdings codes are stored under the product code, optional codes under the login
            // account.
            holdingsCodes = choiceStore.getSymbols(GlobalApplication.getInstance().getProductCode());
            handler.sendEmptyMessage(0);
        } else {
            optionalCodes = choiceStore.getSymbols(GlobalApplication.getInstance().getLoginAccount());
            handler.sendEmptyMessage(1);
        }
    }

    /**
     * Shows the holdings tab's goods with the quotes of the hold list.
     */
    void refreshHoldings() {
        ArrayList<MarketGoodsItemData> items = new ArrayList<MarketGoodsItemData>();
        sectionKeys.clear();
        // Null codes give zero rows and therefore the empty view.
        for (int i = 0; holdingsCodes != null && i < holdingsCodes.length; i++) {
            String code = holdingsCodes[i];
            MarketGoodsItemData item = new MarketGoodsItemData();
            item.setGoodsCode(code);
            // The name defaults to the code and is replaced when a holding matches.
            item.setName(code);
            ArrayList holdList = GlobalApplication.getInstance().getHoldList();
            for (int j = 0; j < holdList.size(); j++) {
                BusinessGoodsData goods = (BusinessGoodsData) holdList.get(j);
                // A holding matches when the goods code parsed from its symbol equals this code;
                // if several match, the last one's values win.
                if (code.equals(GlobalApplication.getInstance().parseGoodsSign(goods.getSymbol()).getGoodsCode())) {
                    item.setName(goods.getGoodsName());
                    item.setSort(goods.getSort());
                    BusinessHistoryData history = goods.getHistory();
                    if (history != null) {
                        item.setSalePrice(history.getAsk());
                        item.setBuyPrice(history.getBid());
                        item.setMaxHightPrice(history.getHighest());
                        item.setMinLowPrice(history.getLowest());
                        // An empty last time stays empty instead of going to toTimeOnly.
                        item.setTime("".equals(history.getLastTime()) ? ""
                                : GlobalApplication.getInstance().toTimeOnly(history.getLastTime()));
                    }
                    item.setPriceColor(textColor(goods.getUpDownPriceColor()));
                }
            }
            sectionKeys.add(code);
            items.add(item);
        }
        showItems(items);
    }

    /**
     * Shows the optional tab's goods with their live quotes.
     */
    void refreshOptional() {
        ArrayList<MarketGoodsItemData> items = new ArrayList<MarketGoodsItemData>();
        sectionKeys.clear();
        for (int i = 0; optionalCodes != null && i < optionalCodes.length; i++) {
            String code = optionalCodes[i];
            MarketGoodsItemData item = new MarketGoodsItemData();
            item.setGoodsCode(code);
            item.setName(code);
            // Quotes are keyed by the exchange code followed by the goods code; without a quote
            // the row keeps the code as its name and has no prices.
            MarketData market = GlobalApplication.getInstance().getStateMap()
                    .get(GlobalApplication.getInstance().getExchangeCode() + code);
            if (market != null) {
                item.setName(market.getGoodsName());
                item.setSalePrice(market.getGoodsSalePrice());
                item.setBuyPrice(market.getGoodsBuyPrice());
                item.setMaxHightPrice(market.getHighest());
                item.setMinLowPrice(market.getLowest());
                item.setTime(market.getAtTime());
                item.setPriceColor(textColor(market.getUpDownColor()));
                item.setColor(textColor(market.getUpDownColor()));
                item.setUpOrDown(market.getUpOrDown());
            }
            sectionKeys.add(code);
            items.add(item);
        }
        showItems(items);
    }

    /**
     * A quote colour, or the list's normal text colour when the quote has none (0).
     */
    private int textColor(int color) {
        // Reads the empty view's current text colour, so emptyView must be a TextView.
        return color != 0 ? color : ((android.widget.TextView) emptyView).getCurrentTextColor();
    }

    private void showItems(ArrayList<MarketGoodsItemData> items) {
        if (items.isEmpty()) {
            showEmptyView();
            return;
        }
        emptyView.setVisibility(View.GONE);
        listContainer.setVisibility(View.VISIBLE);
        // The adapter is made once and then given new lists, so the ListView keeps the same
        // adapter.
        if (adapter == null) {
            adapter = new ChoicesAdapter(this, items);
            ((ListView) listContainer).setAdapter(adapter);
        } else {
            adapter.setItems(items);
        }
    }

    /**
     * No goods on the selected tab: the empty text replaces the list.
     */
    void showEmptyView() {
        // sectionKeys is cleared, so getSelectedGoodsCode returns "" for any index.
        sectionKeys.clear();
        emptyView.setVisibility(View.VISIBLE);
        listContainer.setVisibility(View.GONE);
    }

    @Override
    public void onEventMainThread(MessageEvent event) {
        // Only this event id triggers a reload, and only while the view exists and the fragment is
        // not hidden.
        if (event != null && "10001002".equals(event.mEventId) && rootView != null && !isHidden()) {
            refreshData();
        }
    }

    @Override
    public void onDestroyView() {
        // The popup is closed before the view it was shown over goes away.
        dismissMenu();
        super.onDestroyView();
    }
}
