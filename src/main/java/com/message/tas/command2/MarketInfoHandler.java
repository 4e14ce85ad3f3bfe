package com.message.tas.command2;

import com.message.tas.CommandData;
import com.message.tas.ResultNotifier;
import com.message.tas.command.AbstractHandler;
import com.sellatro.tas.trade.order.MarketInfoParser;

/**
 * 市场信息
 */
public class MarketInfoHandler extends AbstractHandler{
    private String logTag = "----GuaDanCommand----市场信息返回";

    private CommandData command;

    public MarketInfoHandler(CommandData command) {
        super(command);
        this.command = command;
    }



    @Override
    public void execute() {
        // An empty body is ignored. This handler posts a result without logging the body.
        if (command.getBody().length()!=0){
            String response = getResponse().getBody();
            MarketInfoParser marketInfoParser = new MarketInfoParser();
            // The parser's int result is posted under this command's function code.
            int result = marketInfoParser.parseResponse(response);

            ResultNotifier notifier = new ResultNotifier();
            notifier.postMessageResult(command.getFuncCode(),result);
        }
    }

    @Override
    public void setResponse(CommandData command) {
        this.command =command;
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
