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

    private CommandData client;

    public RiskRateHandler(CommandData client) {
        super(client);
    }

    @Override
    public void execute() {
        // An empty body is ignored, and no result is posted for it.
        if (client.getBody().length()!=0){
            Logger.error(logTag,"收到风险率返回 ："+client.getBody());
            String response = getResponse().getBody();

            RiskRateParser riskRateParser = new RiskRateParser();
            // The risk rate parser's int result is posted under this command's type.
            int result = riskRateParser.parseResponse(response);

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
