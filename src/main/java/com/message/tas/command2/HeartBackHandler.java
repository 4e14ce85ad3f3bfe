/*
 * Logs each heartbeat reply body and does nothing else: there is no parsing, no result posting and
 * no follow-up request.
 */
package com.message.tas.command2;

import com.message.tas.CommandData;
import com.message.tas.command.AbstractHandler;
import com.taldevan.smaetrader.mobile_core.utils.Logger;

/**
 * 心跳
 */
public class HeartBackHandler extends AbstractHandler {
    private String logTag = "----HeartBackCommand----";

    private CommandData command;

    public HeartBackHandler(CommandData command) {
        super(command);
        this.command = command;
    }

    @Override
    public void execute() {
        // Unlike the other handlers there is no empty-body check, so an empty heartbeat is logged
        // too.
        Logger.error(logTag,"收到心跳返回包" + command.getBody());
    }

    @Override
    public void setResponse(CommandData command) {
        this.command = command;
    }

    @Override
    public CommandData getResponse() {
        if (command == null){
            command = new CommandData();
        }
        return command;
    }
}
