/*
 * Computes how much money can be moved out, using the first account cost record. It takes free
 * funds after margins, freezes and any loss, caps them by a bank-side balance, and subtracts a
 * withdrawal threshold, never going below zero. Data comes from the GlobalApplication and
 * BankDataStore singletons.
 */
package com.sellatro.tas.fragment.accessGlod.helper;

import com.message.tas.glodAccess.data.QueryTaAndReckonParameterWithExchangeData;
import com.message.tas.global.BankDataStore;
import com.sellatro.tas.global.GlobalApplication;
import com.sellatro.tas.trade.data.AccountCostData;
import com.taldevan.smaetrader.mobile_core.utils.DateUtils;

import java.util.ArrayList;

public class AvailableAmountCalculator {
    /**
     * Returns -1 with no login account. Otherwise it returns a non-negative amount.
     */
    public double getAvailableAmount() {
        double output = 0.0;
        double freeFunds;
        double afterThreshold;
        double cappedAmount;
        String loginAccount = GlobalApplication.getInstance().getLoginAccount();
        // 无登录账号时返回 -1
        if ("".equals(loginAccount)) {
            return -1.0;
        }
        // An empty account cost list gives 0, not -1, and only the first entry is ever used.
        AccountCostData account = GlobalApplication.getInstance().getAccountCostList().isEmpty() ? null
                : (AccountCostData) GlobalApplication.getInstance().getAccountCostList().get(0);
        if (account == null) {
            return 0.0;
        }
        account.calcAmount();
        // The string amounts are parsed here, and a null or non-numeric one makes
        // Double.parseDouble throw NumberFormatException out of this method.
        freeFunds = Double.parseDouble(account.getCurrentBalance()) - account.getUsedMargin() - account.getFreezeMargin() - Double.parseDouble(account.getOutAmountFreeze()) - Double.parseDouble(account.getDeliveryFreeze()) - DateUtils.toDouble(account.getExFreezeAmount()) - DateUtils.toDouble(account.getSystemModuleFreezeMoney());
        // Only a loss reduces free funds; a positive gain is not added.
        if (Double.parseDouble(account.getGainDeficit()) < 0.0) {
            freeFunds += Double.parseDouble(account.getGainDeficit());
        }
        ArrayList<QueryTaAndReckonParameterWithExchangeData> list = BankDataStore.getInstance().getPendingList();
        String allowFlag = "";
        // The loop does not stop at a match, so the last entry for the current exchange sets the
        // flag. With no matching entry the flag stays empty and is treated like any value other
        // than "0".
        for (int index = 0; index < list.size(); ++index) {
            if (!list.get(index).getExchID().equals(GlobalApplication.getInstance().getExchangeCode())) continue;
            allowFlag = list.get(index).getIsAllowInMoney();
        }
        // Example: a current balance of 1000, used margin of 200, other freezes of 0 and a loss of
        // -50 give free funds of 750. With a bank balance of 600, in-amount 100, out-amount 0 and
        // threshold 20, the result is min(700, 750) - 20 = 680, or min(600, 750) - 20 = 580 when
        // the flag is "0".
        if (!"0".equals(allowFlag)) {
            cappedAmount = Math.min(Double.parseDouble(account.getBBalance()) + Double.parseDouble(account.getInAmount()) + Double.parseDouble(account.getOutAmount()) - Double.parseDouble(account.getOutAmountFreeze()), freeFunds);
            afterThreshold = cappedAmount - Double.parseDouble(account.getOutMoneyThreshold());
        } else {
            cappedAmount = Math.min(Double.parseDouble(account.getBBalance()) + Double.parseDouble(account.getOutAmount()) - Double.parseDouble(account.getOutAmountFreeze()), freeFunds);
            afterThreshold = cappedAmount - Double.parseDouble(account.getOutMoneyThreshold());
        }
        output = afterThreshold < 0.0 ? 0.0 : afterThreshold;
        return output;
    }
}
