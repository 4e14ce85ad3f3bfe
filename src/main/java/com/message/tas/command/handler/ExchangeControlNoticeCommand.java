/*
 * Handles a pushed JSON notice carrying ReturnCode and Status. It logs the body, and when
 * settlement notices are enabled and the notice has ReturnCode 0 with Status 9, it posts event 502
 * and moves the shared AppConfig flags from enabled to pending.
 */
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
        if (response.getBody().length() != 0) {
            String strResponse = response.getBody();
            JSONObject jobj ;

            try {
                jobj = new JSONObject(strResponse);
                ResultNotifier notifier = new ResultNotifier();
                Logger.error("PushExchCtrlNoticeCommand","客户结算通知 "+strResponse);
                int ReturnCode = Integer.valueOf(jobj
                        .getString("ReturnCode"));
                // Status is read even when the flag is off or ReturnCode is non-zero, so a body
                // without Status raises JSONException and ends execute with only a printed trace;
                // for example, {"ReturnCode":"0"} alone posts nothing.
                int Status = Integer.valueOf(jobj
                        .getString("Status"));

               // Fires once per period in which isSettlementNoticeEnabled is set, because the flag is cleared
               // after posting. Later status 9 notices are ignored until the flag is set again.
               // ReturnCode is always 0 when the event is posted.
               if(AppConfig.isSettlementNoticeEnabled&&ReturnCode==0&&Status==9){
                   notifier.postSettlementNotice(ReturnCode);

                   AppConfig.isSettlementPending=true;
                   AppConfig.isSettlementNoticeEnabled=false;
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
        // Unlike its sibling handlers, this returns the field as is and creates no empty
        // CommandData when none was set.
        return response;
    }
}
