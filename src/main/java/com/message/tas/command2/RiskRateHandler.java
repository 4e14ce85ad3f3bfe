package com.message.tas.command2;

import com.message.tas.CommandData;
import com.message.tas.ResultNotifier;
import com.message.tas.command.AbstractHandler;
import com.taldevan.smaetrader.mobile_core.utils.Logger;
import com.sellatro.tas.trade.order.RiskRateParser;

/**
 * 风险率返回
 */
public class RiskRateHandler extends AbstractHandler {
    private String logTag = "----RiskRateCommand----风险率返回";

    private CommandData command;

    public RiskRateHandler(CommandData command) {
        super(command);
    }

    @Override
    public void execute() {
        // An empty body is ignored, and no result is posted for it.
        if (command.getBody().length()!=0){
            Logger.error(logTag,"收到风险率返回 ："+command.getBody());
            String response = getResponse().getBody();

            RiskRateParser riskRateParser = new RiskRateParser();
            // The risk rate parser's int result is posted under this command's function code.
            int result = riskRateParser.parseResponse(response);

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
