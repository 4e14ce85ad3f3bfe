/*
 * Handles a pushed JSON result. On ReturnCode 0 it reports success under its function code and
 * then sends a summary request and a position request; on any other code it reports the failing
 * code.
 */
package com.message.tas.command.handler;

import com.message.tas.CommandData;
import com.message.tas.Packet;
import com.message.tas.ResultNotifier;
import com.message.tas.command.AbstractHandler;
import com.sellatro.tas.trade.order.PositionMode;
import com.sellatro.tas.trade.order.SummaryMode;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountInitCommand extends AbstractHandler {
    /**
     * The base constructor sets this through setResponse; the field has no initializer, so that
     * value survives after super returns.
     */
    private CommandData response;

    public AccountInitCommand(CommandData response) {
        super(response);
    }

    @Override
    public void execute() {
        // An empty body ends execute without any event. A body missing ReturnCode throws
        // JSONException, which is printed and likewise posts nothing. A non-numeric ReturnCode
        // raises NumberFormatException, which this catch does not handle.
        if (response.getBody().length() != 0) {
            String strResponse = response.getBody();
            JSONObject jobj = null;

            try {
                jobj = new JSONObject(strResponse);
                ResultNotifier notifier = new ResultNotifier();
                int ReturnCode = Integer.valueOf(jobj
                        .getString("ReturnCode"));
                if (ReturnCode == 0) {

                    // Success is posted under RETCODE before the follow-up requests go out, so
                    // subscribers to this function code see it first.
                    notifier.postMessageResult(getResponse().getFuncCode(),0);
                            SummaryMode summaryMode=new SummaryMode();
                    // The summary and position requests are sent; their replies arrive later.
                    Packet otherRequest=summaryMode.buildRequest();
                    summaryMode.send(otherRequest);

                    PositionMode positionMode=new PositionMode();
                    Packet otherRequest2=positionMode.buildRequest();
                    positionMode.send(otherRequest2);
                }else{
                    notifier.postReturnMessage(getResponse().getFuncCode(), Integer.valueOf(jobj
                            .getString("ReturnCode")));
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
        if (response == null) {
            response = new CommandData();
        }

        return response;
    }
}
