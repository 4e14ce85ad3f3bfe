package com.message.tas.command2;

import com.message.tas.CommandData;
import com.message.tas.command.AbstractHandler;
import com.sellatro.tas.notice.parser.NoticeSender;

/**
 * 公告转发通知
 */
public class NoticeForwardHandler extends AbstractHandler{
    private CommandData command;

    public NoticeForwardHandler(CommandData command) {
        super(command);
    }

    @Override
    public void execute() {
        if (command.getBody().length()!=0){
            NoticeSender noticeSender = new NoticeSender();
            // The raw body and function code go to NoticeSender unparsed. Nothing is posted through
            // ResultNotifier.
            noticeSender.send(command.getBody(),command.getFuncCode());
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
