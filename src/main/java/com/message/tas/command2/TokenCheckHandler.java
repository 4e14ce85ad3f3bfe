package com.message.tas.command2;

import android.os.Bundle;

import com.message.tas.CommandData;
import com.message.tas.ResultNotifier;
import com.message.tas.command.AbstractHandler;
import com.sellatro.tas.trade.data.event.MessageEvent;

/**
 * Token 验证返回 (132206): the reply JSON goes unparsed under "STATUS" to the main activity, which
 * reads ReturnCode, Token and Status from it.
 */
public class TokenCheckHandler extends AbstractHandler {
    private CommandData client;

    public TokenCheckHandler(CommandData client) {
        super(client);
    }

    @Override
    public void execute() {
        // An empty body is ignored.
        if (client.getBody().length() != 0) {
            Bundle bundle = new Bundle();
            bundle.putString("STATUS", client.getBody());
            new ResultNotifier().dispatchMessageEvent(new MessageEvent(client.getFuncCode(), bundle));
        }
    }

    @Override
    public void setResponse(CommandData client) {
        this.client = client;
    }

    @Override
    public CommandData getResponse() {
        if (client == null) {
            client = new CommandData();
        }
        return client;
    }
}
