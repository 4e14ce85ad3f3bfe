package com.message.tas.command2;

import com.message.tas.CommandData;
import com.message.tas.command.AbstractHandler;
import com.taldevan.smaetrader.mobile_core.utils.Logger;

/**
 * 心跳
 */
public class HeartBackHandler extends AbstractHandler {
    private String logTag = "----HeartBackCommand----";

    private CommandData client;

    public HeartBackHandler(CommandData client) {
        super(client);
        this.client = client;
    }

    @Override
    public void execute() {
        // Heartbeat replies are only logged, even when empty. Nothing is parsed or posted.
        Logger.error(logTag,"收到心跳返回包" + client.getBody());
    }

    @Override
    public void setResponse(CommandData client) {
        this.client = client;
    }

    @Override
    public CommandData getResponse() {
        if (client == null){
            client = new CommandData();
        }
        return client;
    }
}
