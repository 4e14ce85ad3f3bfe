/*
 * Handles an account information reply. The body is parsed by AccountInfoParser and the int result
 * is posted under the command's function code. A fund request is then sent through
 * AccountCostChangeParser, whatever that result was. An empty body does nothing.
 */
package com.message.tas.command2;

import com.message.tas.CommandData;
import com.message.tas.ResultNotifier;
import com.message.tas.command.AbstractHandler;
import com.taldevan.smaetrader.mobile_core.utils.Logger;
import com.sellatro.tas.trade.order.AccountCostChangeParser;
import com.sellatro.tas.trade.order.AccountInfoParser;

/**
 * 账户信息
 */
public class AccountInfoHandler extends AbstractHandler{
    private String logTag = "----AccountInfoCommand----账户信息返回";

    private CommandData command;

    /**
     * Only the superclass gets the command here. The field that execute reads stays null until
     * setResponse assigns it, so setResponse must be called before execute.
     */
    public AccountInfoHandler(CommandData command) {
        super(command);
    }

    @Override
    public void execute() {
        if (command.getBody().length()!=0){
            Logger.error(logTag,"收到账户信息返回 ："+command.getBody());
            String response = getResponse().getBody();
            AccountInfoParser accountInfoParser= new AccountInfoParser();
            int result = accountInfoParser.parseResponse(response);

            ResultNotifier notifier = new ResultNotifier();
            notifier.postMessageResult(command.getFuncCode(),result);

            AccountCostChangeParser accountCostChangeParser = new AccountCostChangeParser();
            accountCostChangeParser.send(accountCostChangeParser.buildRequest());
        }
    }

    @Override
    public void setResponse(CommandData command) {
        this.command =command;
    }

    @Override
    public CommandData getResponse() {
        if (command == null){
            command = new CommandData();
        }
        return command;
    }
}
