/*
 * Parses a pushed notice body with NoticeParser, then posts a MessageEvent with RETCODE 0 under
 * key 17826225, the same code CommandRegistry uses for NoticeHandler's request.
 */
package com.message.tas.command.handler;

import android.os.Bundle;

import com.message.tas.CommandData;
import com.message.tas.command.AbstractHandler;
import com.sellatro.tas.notice.parser.NoticeParser;
import com.sellatro.tas.trade.data.event.MessageEvent;

public class NoticeMessageCommand extends AbstractHandler {
    private CommandData response;

    public NoticeMessageCommand(CommandData response) {
        super(response);
    }

    @Override
    public void execute() {
        if (response.getBody().length() != 0) {
            String strResponse = response.getBody();
            NoticeParser noticeParser = new NoticeParser();
            // The event is posted only after parse returns, and it reports 0 whenever it is
            // posted; an empty body skips both steps.
            noticeParser.parse(strResponse);
            Bundle params = new Bundle();
            params.putInt("RETCODE", 0);
            MessageEvent messageEvent = new MessageEvent("17826225", params);
            dispatchMessageEvent(messageEvent);
        }
    }

    @Override
    public void setResponse(CommandData response) {
        this.response = response;
    }

    /**
     * Posts straight to the EventBus singleton, the same route as
     * ResultNotifier.dispatchMessageEvent.
     */
    public void dispatchMessageEvent(MessageEvent messageEvent) {
        com.sellatro.tas.event.EventBus.getInstance().post(messageEvent);
    }

    @Override
    public CommandData getResponse() {
        if (response == null) {
            response = new CommandData();
        }
        return response;
    }


}
