package com.message.tas.command2;

import com.message.tas.CommandData;
import com.message.tas.ResultNotifier;
import com.message.tas.command.AbstractHandler;
import com.taldevan.smaetrader.mobile_core.utils.Logger;
import com.sellatro.tas.global.GlobalApplication;
import com.sellatro.tas.trade.data.AccountCostData;
import com.sellatro.tas.trade.order.PositionMode;

/**
 * 持仓明细返回
 */
public class DetailHandler extends AbstractHandler {
    private String logTag = "----DetailCommand----持仓明细返回";

    private CommandData command;

    public DetailHandler(CommandData command) {
        super(command);
        this.command = command;
    }

    @Override
    public void execute() {
        if (command.getBody().length()!=0){
            Logger.error(logTag,"收到持仓明细返回 ："+command.getBody());
            String response = getResponse().getBody();

            PositionMode positionMode = new PositionMode();
            // The reply is parsed and its result is posted before any amount is recalculated.
            int result = positionMode.parseResponse(response);

            ResultNotifier notifier = new ResultNotifier();
            notifier.postMessageResult(command.getFuncCode(), result);

            // Only the first account cost entry is recalculated. This happens only when the list is
            // non-empty and that entry is not null, so an empty list does nothing.
            if (GlobalApplication.getInstance().getAccountCostList().size() > 0 && GlobalApplication.getInstance().getAccountCostList().get(0) != null) {
                AccountCostData accountCostData = (AccountCostData) GlobalApplication.getInstance().getAccountCostList().get(0);
                accountCostData.calcAmount();
            }
        }
    }

    @Override
    public void setResponse(CommandData command) {
        this.command = command;
    }

    @Override
    public CommandData getResponse() {
        // This never returns null. An empty CommandData is created if no command was set.
        if (command == null){
            command = new CommandData();
        }
        return command;
    }
}
