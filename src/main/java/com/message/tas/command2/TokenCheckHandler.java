/*
 * Forwards a reply to listeners without parsing it. The raw body goes into a Bundle, which is
 * wrapped in a MessageEvent keyed by the function code and handed to ResultNotifier. setResponse
 * stores the reply, and getResponse supplies an empty one when none is set.
 */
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
    private CommandData command;

    public TokenCheckHandler(CommandData command) {
        super(command);
    }

    @Override
    public void execute() {
        // An empty body is ignored.
        if (command.getBody().length() != 0) {
            Bundle bundle = new Bundle();
            // The JSON is passed as unparsed text, so any malformed content only surfaces at the
            // receiver.
            bundle.putString("STATUS", command.getBody());
            new ResultNotifier().dispatchMessageEvent(new MessageEvent(command.getFuncCode(), bundle));
        }
    }

    @Override
    public void setResponse(CommandData command) {
        this.command = command;
    }

    @Override
    public CommandData getResponse() {
        if (command == null) {
            // An empty CommandData has a body of "", so execute would send nothing for it.
            command = new CommandData();
        }
        return command;
    }
}
