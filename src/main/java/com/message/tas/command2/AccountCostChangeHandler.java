package com.message.tas.command2;

import com.message.tas.CommandData;
import com.message.tas.command.AbstractHandler;
import com.taldevan.smaetrader.mobile_core.utils.Logger;
import com.sellatro.tas.trade.order.AccountCostChangeParser;

/**
 * 资金变动
 */
public class AccountCostChangeHandler extends AbstractHandler {
    private String logTag = "----AccountCostChangeCommand----";

    private CommandData command;

    public AccountCostChangeHandler(CommandData command) {
        super(command);
        this.command = command;
    }

    @Override
    public void execute() {
        // A non-empty body only signals that funds changed. It is logged but never parsed, and an
        // empty body does nothing.
        if (command.getBody().length()!=0){
            Logger.error(logTag,"收到资金变动包(重新请求资金信息)"+command.getBody());
            AccountCostChangeParser accountCostChangeParser = new AccountCostChangeParser();
            // The body is not parsed; fund information is requested again.
            accountCostChangeParser.send(accountCostChangeParser.buildRequest());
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
