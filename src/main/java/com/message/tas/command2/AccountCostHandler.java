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

    private CommandData client;

    public AccountCostHandler(CommandData client) {
        super(client);
        this.client = client;
    }

    @Override
    public void execute() {
        // An empty body is dropped without notifying listeners.
        if (client.getBody().length()!=0){
            Logger.error(logTag,"收到资金信息返回 ："+client.getBody());
            String response = getResponse().getBody();
            AccountCostChangeParser accountCostChangeParser = new AccountCostChangeParser();
            // Returned fund data goes through the same parser as the change notice. Its int result
            // is posted unchanged under this command's type.
            int result = accountCostChangeParser.parseResponse(response);

            ResultNotifier notifier = new ResultNotifier();
            notifier.postMessageResult(client.getFuncCode(), result);
        }
    }

    @Override
    public void setResponse(CommandData client) {
        this.client = client;
    }

    @Override
    public CommandData getResponse() {
        // This never returns null. An empty CommandData is created if no client was set.
        if (client == null){
            client = new CommandData();
        }
        return client;
    }
}
