/*
 * Handles a trade-history response: a non-empty body is logged, parsed by ClosedListMode, and the
 * parse result is posted through ResultNotifier. An empty body is ignored, with no log and no
 * post.
 */
package com.message.tas.command2;

import com.message.tas.CommandData;
import com.message.tas.ResultNotifier;
import com.message.tas.command.AbstractHandler;
import com.taldevan.smaetrader.mobile_core.utils.Logger;
import com.sellatro.tas.trade.order.ClosedListMode;

public class TradeHistoryCommand extends AbstractHandler {
    /**
     * Set through setResponse, which the base constructor calls.
     */
    private CommandData command;
    private String label = "----TradeHistoryCommand----成交流水返回";
    public TradeHistoryCommand(CommandData data) {
        super(data);
    }

    @Override
    public void execute() {
        if (command.getBody().length()!=0) {
            //成交流水
            Logger.error(label,"收到成交流水返回 ："+command.getBody());
            // The body check above already read command, so getResponse returns that same object
            // here rather than creating a new empty one.
            String payload = this.getResponse().getBody();
            ClosedListMode closedListMode=new ClosedListMode();
            int returnCode = closedListMode.parseResponse(payload);
            // The parser's return code is posted under this command's code.
            new ResultNotifier().postMessageResult(command.getFuncCode(), returnCode);
        }
    }
    @Override
    public void setResponse(CommandData command) {
        this.command = command;
    }

    @Override
    public CommandData getResponse() {
        if(command == null){
            command = new CommandData();
        }
        return command;
    }

}
