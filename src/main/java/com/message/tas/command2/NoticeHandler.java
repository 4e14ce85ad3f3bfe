package com.message.tas.command2;

import com.message.tas.CommandData;
import com.message.tas.ResultNotifier;
import com.message.tas.command.AbstractHandler;
import com.sellatro.tas.notice.parser.NoticeParser;

/**
 * 公告通知
 */
public class NoticeHandler extends AbstractHandler{
    private CommandData command;

    public NoticeHandler(CommandData command) {
        super(command);
    }

    @Override
    public void execute() {
        // An empty body is ignored, and no result is posted for it.
        if (command.getBody().length()!=0){
            NoticeParser noticeParser = new NoticeParser();

            // The notice parser's int result is posted as is, together with the function code.
            int result = noticeParser.parseResponse(command.getBody());

            ResultNotifier resultNotifier = new ResultNotifier();
            resultNotifier.postMessageResult(command.getFuncCode(),result);
        }
    }

    @Override
    public void setResponse(CommandData command) {
        this.command = command;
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
