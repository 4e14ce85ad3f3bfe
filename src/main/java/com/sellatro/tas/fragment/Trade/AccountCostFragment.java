/*
 * Builds the fund summary screen and hands itself to an AccountCostControl, which fills the public
 * text fields. The control refreshes once at creation and again on each matching bus event. The
 * two coloured fields get the stored quotation colour choice as their change tag before any value
 * is shown. Events are acted on only while the view exists.
 */
package com.sellatro.tas.fragment.Trade;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taldevan.smaetrader.mobile_core.ctrl.textView.ColorTextView;
import com.sellatro.tas.R;
import com.sellatro.tas.data.store.AccountStore;
import com.sellatro.tas.trade.control.AccountCostControl;
import com.sellatro.tas.trade.data.event.MessageEvent;

/**
 * Fund summary of the account: login code, net worth, balance, available, used and frozen
 * margin, floating profit and risk. Updated on fund and quote events.
 */
public class AccountCostFragment extends EvenBusFragment {
    /**
     * Public so AccountCostControl, which receives this fragment, can write into the views; every
     * field is null until onCreateView has run.
     */
    public TextView accountText;
    public TextView netWorthText;
    public TextView balanceText;
    public TextView availMarginText;
    public TextView usedMarginText;
    public TextView freezeMarginText;
    public ColorTextView gainDeficitText;
    public ColorTextView riskRatioText;
    private AccountCostControl costControl;

    public AccountCostFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.account_cost, container, false);
        view.findViewById(R.id.tas_cost_back).setOnClickListener(new AccountCostClickListener(this));
        accountText = (TextView) view.findViewById(R.id.tas_cost_account);
        netWorthText = (TextView) view.findViewById(R.id.tas_cost_net_worth);
        balanceText = (TextView) view.findViewById(R.id.tas_cost_balance);
        availMarginText = (TextView) view.findViewById(R.id.tas_cost_avail);
        usedMarginText = (TextView) view.findViewById(R.id.tas_cost_used);
        freezeMarginText = (TextView) view.findViewById(R.id.tas_cost_freeze);
        gainDeficitText = (ColorTextView) view.findViewById(R.id.tas_cost_gain);
        riskRatioText = (ColorTextView) view.findViewById(R.id.tas_cost_risk);
        // Read once per view creation, so a colour change made in settings shows only after this
        // screen is rebuilt.
        int changeTag = new AccountStore().getQuotationColor();
        gainDeficitText.setChangeTag(changeTag);
        riskRatioText.setChangeTag(changeTag);
        // Created after every view has been found, because the refresh right after it may write to
        // any of them.
        costControl = new AccountCostControl(this);
        costControl.refreshAccountCost();
        return view;
    }

    @Override
    public void onEventMainThread(MessageEvent event) {
        // A null getView() means the view is gone or not built yet, and refreshing then would
        // reach missing views; only events 17104930 and 10001002 trigger a refresh.
        if (event != null && getView() != null
                && ("17104930".equals(event.mEventId) || "10001002".equals(event.mEventId))) {
            costControl.refreshAccountCost();
        }
    }
}
