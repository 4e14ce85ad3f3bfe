package com.message.tas.command2;

import com.message.tas.CommandData;
import com.message.tas.command.AbstractHandler;
import com.sellatro.tas.notice.parser.NoticeSender;

/**
 * 公告转发通知
 */
public class NoticeForwardHandler extends AbstractHandler{
    private CommandData client;

    public NoticeForwardHandler(CommandData client) {
        super(client);
    }

    @Override
    public void execute() {
        if (client.getBody().length()!=0){
            NoticeSender noticeSender = new NoticeSender();
            // The raw body and command type go to NoticeSender unparsed. Nothing is posted through
            // ResultNotifier.
            noticeSender.send(client.getBody(),client.getFuncCode());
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
