package com.message.tas.command.handler;

import com.message.tas.CommandData;
import com.message.tas.ResultNotifier;
import com.message.tas.command.AbstractHandler;
import com.taldevan.smaetrader.mobile_core.utils.Logger;
import com.sellatro.tas.global.AppConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class ExchangeControlNoticeCommand extends AbstractHandler {
    private CommandData response;

    public ExchangeControlNoticeCommand(CommandData response) {
        super(response);
    }

    @Override
    public void execute() {
        CommandData cdData = getResponse();

        if (cdData.getContent().length() != 0) {
            String strResponse = cdData.getContent();
            JSONObject jobj ;

            try {
                jobj = new JSONObject(strResponse);
                ResultNotifier response = new ResultNotifier();
                Logger.error("PushExchCtrlNoticeCommand","客户结算通知 "+strResponse);
                int ReturnCode = Integer.valueOf(jobj
                        .getString("ReturnCode"));
                // Status is parsed even when the other conditions fail, so a notice without it
                // throws JSONException and is dropped.
                int Status = Integer.valueOf(jobj
                        .getString("Status"));

               // Fires once per period in which isTradeAllowed is set, because the flag is cleared
               // after posting. Later status 9 notices are ignored until the flag is set again.
               // ReturnCode is always 0 when the event is posted.
               if(AppConfig.isTradeAllowed&&ReturnCode==0&&Status==9){
                   response.postReturnCode502(ReturnCode);

                   AppConfig.isFirstLaunch=true;
                   AppConfig.isTradeAllowed=false;
               }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void setResponse(CommandData response) {
        this.response = response;
    }

    @Override
    public CommandData getResponse() {
        return response;
    }
}
