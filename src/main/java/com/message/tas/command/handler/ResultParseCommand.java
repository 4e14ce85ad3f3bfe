/*
 * Handles a pushed business result: PushBusinessMode reads the return code and the symbol list
 * from the body, and both are posted together as one MessageEvent under the handler's function
 * code.
 */
package com.message.tas.command.handler;

import com.message.tas.CommandData;
import com.message.tas.ResultNotifier;
import com.message.tas.command.AbstractHandler;
import com.sellatro.tas.trade.order.PushBusinessMode;

import org.json.JSONException;

public class ResultParseCommand extends AbstractHandler {
    private   CommandData response;

    public ResultParseCommand(CommandData response) {
        super(response);
    }
    private void parseAndNotify(String content) {
        try {
            PushBusinessMode pushBusinessMode=new PushBusinessMode();
            int ReturnCode = pushBusinessMode.parseResponse(content);
            ResultNotifier notifier = new ResultNotifier();
            String[] symbols=pushBusinessMode.parseSymbols(content);
            notifier.postSymbolResult(symbols, getResponse().getFuncCode(), ReturnCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void execute() {
        // Unlike sibling handlers, this has no empty-body check. The body comes through
        // getResponse, which supplies an empty CommandData when none was set, and goes to the
        // parser as is.
        parseAndNotify(getResponse().getBody());
    }

    @Override
    public void setResponse(CommandData response) {
        this.response = response;
    }
    @Override
    public CommandData getResponse(){
        if(response==null){
            response=new CommandData();
        }
        return response;
    }
}
