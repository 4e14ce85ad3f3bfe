package com.message.tas.command2;

import com.message.tas.CommandData;
import com.message.tas.ResultNotifier;
import com.message.tas.command.AbstractHandler;
import com.taldevan.smaetrader.mobile_core.utils.Logger;
import com.sellatro.tas.trade.order.OrderRequestBuilder;

/**
 * 限价单
 */
public class LimitOrderHandler extends AbstractHandler {
    private String logTag = "----GuaDanCommand----限价单返回";

    private CommandData command;

    public LimitOrderHandler(CommandData command) {
        super(command);
    }

    @Override
    public void execute() {
        // An empty body is ignored, and no result is posted for it.
        if (command.getBody().length()!=0){
            Logger.error(logTag,"限价单返回 ："+command.getBody());
            String response = getResponse().getBody();

            OrderRequestBuilder orderRequestBuilder= new OrderRequestBuilder();
            // The reply goes through parseUndoResponse. Its int result is posted under this
            // command's function code.
            int result = orderRequestBuilder.parseUndoResponse(response);

            ResultNotifier notifier = new ResultNotifier();
            notifier.postMessageResult(command.getFuncCode(), result);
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
