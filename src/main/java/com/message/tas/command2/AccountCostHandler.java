package com.message.tas.command2;

import com.message.tas.CommandData;
import com.message.tas.ResultNotifier;
import com.message.tas.command.AbstractHandler;
import com.taldevan.smaetrader.mobile_core.utils.Logger;
import com.sellatro.tas.trade.order.AccountCostChangeParser;

/**
 * 资金信息
 */
public class AccountCostHandler extends AbstractHandler {
    private String logTag = "----AccountCostCommand----资金信息返回";

    private CommandData command;

    public AccountCostHandler(CommandData command) {
        super(command);
        this.command = command;
    }

    @Override
    public void execute() {
        // An empty body is dropped without notifying listeners.
        if (command.getBody().length()!=0){
            Logger.error(logTag,"收到资金信息返回 ："+command.getBody());
            String response = getResponse().getBody();
            AccountCostChangeParser accountCostChangeParser = new AccountCostChangeParser();
            // Returned fund data goes through the same parser as the change notice. Its int result
            // is posted unchanged under this command's function code.
            int result = accountCostChangeParser.parseResponse(response);

            ResultNotifier notifier = new ResultNotifier();
            notifier.postMessageResult(command.getFuncCode(), result);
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
