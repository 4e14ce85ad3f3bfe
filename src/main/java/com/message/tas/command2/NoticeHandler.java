package com.message.tas.command2;

import com.message.tas.CommandData;
import com.message.tas.ResultNotifier;
import com.message.tas.command.AbstractHandler;
import com.sellatro.tas.notice.parser.NoticeParser;

/**
 * 公告通知
 */
public class NoticeHandler extends AbstractHandler{
    private CommandData client;

    public NoticeHandler(CommandData client) {
        super(client);
    }

    @Override
    public void execute() {
        // An empty body is ignored, and no result is posted for it.
        if (client.getBody().length()!=0){
            NoticeParser noticeParser = new NoticeParser();

            // The notice parser's int result is posted as is, together with the command type.
            int result = noticeParser.parseResponse(client.getBody());

            ResultNotifier resultNotifier = new ResultNotifier();
            resultNotifier.postMessageResult(client.getFuncCode(),result);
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
