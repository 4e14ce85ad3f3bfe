/*
 * Fills the account-funds screen from the account cost list and account info held by
 * GlobalApplication. refreshAccountCost reads the first list entry, has it recompute its amounts
 * with calcAmount, and passes its values to showAccountCost. showAccountCost formats those values
 * with AppConfig's price format and writes them straight into the fragment's text views. The
 * fragment given to the constructor must already have those views bound.
 */
package com.sellatro.tas.trade.control;

import com.sellatro.tas.fragment.Trade.AccountCostFragment;
import com.sellatro.tas.global.AppConfig;
import com.sellatro.tas.global.GlobalApplication;
import com.sellatro.tas.trade.data.AccountCostData;

import java.util.ArrayList;

/**
 * 功能：账户资金控制器
 */
public class AccountCostControl {
    private static String TAG = "AccountCostControl";

    /**
     * Replaced by the constructor's argument; showAccountCost writes into this fragment's views.
     */
    private AccountCostFragment fragment = new AccountCostFragment();

    public AccountCostControl(AccountCostFragment fragment) {
        setFragment(fragment);
    }

    /**
     * 刷新账户资金
     */
    public void refreshAccountCost() {
        // An empty list leaves the screen untouched. With more than one entry, the first entry is
        // still recomputed but nothing is shown.
        ArrayList accountCostList = GlobalApplication.getInstance().getAccountCostList();
        if (!accountCostList.isEmpty()) {
            AccountCostData data = (AccountCostData) GlobalApplication.getInstance().getAccountCostList().get(0);
            data.calcAmount();
            if (accountCostList.size() == 1) {
                // Net worth and risk ratio arrive as strings, and a null one becomes 0. For
                // example "1520.35" parses to 1520.35, and a non-numeric string throws
                // NumberFormatException out of this method.
                showAccountCost(Double.parseDouble(data.getNetWorth() == null ? "0" : data.getNetWorth()),
                        data.getBalance(), data.getReckonPL(),
                        data.getAvailMargin(),
                        data.getUsedMargin(),
                        data.getFreezeMargin(),
                        Double.parseDouble(data.getRiskRatio() == null ? "0" : data.getRiskRatio()));
            }
        }
    }

    /**
     * 显示账户信息
     *
     * @param netWorth     账户净值
     * @param balance      平仓盈亏
     * @param reckonPL     持仓盈亏
     * @param availMargin  可用资金
     * @param usedMargin   已用保证金
     * @param freezeMargin 冻结保证金
     * @param riskRatio    风险比率
     */
    public void showAccountCost(double netWorth, double balance, double reckonPL,
                                double availMargin, double usedMargin, double freezeMargin,
                                double riskRatio) {
        // Without account info nothing is updated, not even the figures passed in.
        if (GlobalApplication.getInstance().getAccountInfo() != null) {
            //账户
            fragment.accountText.setText(GlobalApplication.getInstance().getAccountInfo().getLoginCode());
            //净值
            fragment.netWorthText.setText(AppConfig.getPriceNumberFormat().format(netWorth));
            //平仓盈亏
            fragment.balanceText.setText(AppConfig.getPriceNumberFormat().format(balance));
            //可用资金
            fragment.availMarginText.setText(AppConfig.getPriceNumberFormat().format(availMargin));
            //已用保证金
            fragment.usedMarginText.setText(AppConfig.getPriceNumberFormat().format(usedMargin));
            // 冻结保证金
            fragment.freezeMarginText.setText(AppConfig.getPriceNumberFormat().format(freezeMargin));
            // Gain/loss and risk ratio are read from the first account cost entry. A failure here is
            // only logged, and the fields set above keep their new values.
            try {
                // The gain/loss text goes through setTextWithPlusMinus. The risk ratio string gets
                // a literal "%" appended, so "35.2" shows as "35.2%".
                if (!GlobalApplication.getInstance().getAccountCostList().isEmpty()) {
                    //持仓盈亏
                    fragment.gainDeficitText.setTextWithPlusMinus(((AccountCostData) GlobalApplication.getInstance().getAccountCostList().get(0)).getGainDeficit());
                    //风险比率
                    fragment.riskRatioText.setTextPerString(((AccountCostData) GlobalApplication.getInstance().getAccountCostList().get(0)).getRiskRatio() + "%");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }


    public void setFragment(AccountCostFragment fragment) {
        this.fragment = fragment;
    }

}
