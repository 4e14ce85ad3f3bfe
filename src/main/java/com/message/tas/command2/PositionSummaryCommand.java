/*
 * Handles a position-summary response: a non-empty body is handed to SummaryMode for parsing, and
 * the parser's return code is posted under the command's function code. An empty body posts
 * nothing. getResponse builds an empty CommandData only when none has been set, so it normally
 * returns the command given to setResponse.
 */
package com.message.tas.command2;

import com.message.tas.CommandData;
import com.message.tas.ResultNotifier;
import com.message.tas.command.AbstractHandler;
import com.sellatro.tas.trade.order.SummaryMode;

public class PositionSummaryCommand extends AbstractHandler {
    /**
     * Set through setResponse, which the base constructor calls.
     */
    private CommandData command;
    private String label = "----SummaryCommand----持仓汇总返回";
    public PositionSummaryCommand(CommandData data) {
        super(data);
    }

    @Override
    public void execute() {
        if (command.getBody().length()!=0) {
            //持仓汇总
            String payload = this.getResponse().getBody();
            SummaryMode summaryMode=new SummaryMode();
            int returnCode = summaryMode.parseResponse(payload);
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
