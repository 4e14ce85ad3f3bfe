/*
 * Handles a closed-position detail reply by parsing its body with ClosedListParser and posting the
 * int result under the command's function code; an empty body does nothing.
 */
package com.message.tas.command2;

import com.message.tas.CommandData;
import com.message.tas.ResultNotifier;
import com.message.tas.command.AbstractHandler;
import com.taldevan.smaetrader.mobile_core.utils.Logger;
import com.sellatro.tas.trade.order.ClosedListParser;

/**
 * 平仓明细
 */
public class ClosedListHandler extends AbstractHandler{

    private String logTag = "----ClosedListCommand----平仓明细返回";
    private CommandData command;

    /**
     * The field that execute reads is not set here, so setResponse has to run before execute.
     */
    public ClosedListHandler(CommandData command) {
        super(command);
    }

    @Override
    public void execute() {
        if (command.getBody().length() != 0) {
            Logger.error(logTag, "收到平仓明细信息返回 ：" + command.getBody());
            // getResponse returns the same non-null command checked above, so this is the body
            // that was just logged.
            String response = getResponse().getBody();

            ClosedListParser closedListParser = new ClosedListParser();
            // The parser's int result is posted as is, together with the function code.
            int result = closedListParser.parseResponse(response);

            ResultNotifier notifier = new ResultNotifier();
            notifier.postMessageResult(command.getFuncCode(),result);
        }
    }

    @Override
    public void setResponse(CommandData command) {
        this.command = command;
    }

    @Override
    public CommandData getResponse() {
        if (command == null) {
            command = new CommandData();
        }
        return command;
    }
}
