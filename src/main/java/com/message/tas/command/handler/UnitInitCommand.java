/*
 * Handles a pushed JSON result. ReturnCode 0 posts success under the handler's function code and
 * then sends a fresh order-list request built by OrderRequestBuilder; any other code is posted as
 * a failure under the same key.
 */
package com.message.tas.command.handler;

import com.message.tas.CommandData;
import com.message.tas.Packet;
import com.message.tas.ResultNotifier;
import com.message.tas.command.AbstractHandler;
import com.sellatro.tas.trade.order.OrderRequestBuilder;

import org.json.JSONException;
import org.json.JSONObject;

public class UnitInitCommand extends AbstractHandler {
    private CommandData response;

    public UnitInitCommand(CommandData response) {
        super(response);
    }

    @Override
    public void execute() {
        // An empty body posts nothing. A missing ReturnCode ends in the printed JSONException,
        // while a non-numeric value raises NumberFormatException, which is not caught here.
        if (response.getBody().length() != 0) {
            String strResponse = response.getBody();
            JSONObject jobj = null;

            try {
                jobj = new JSONObject(strResponse);
                ResultNotifier notifier = new ResultNotifier();
                int ReturnCode = Integer.valueOf(jobj
                        .getString("ReturnCode"));
                if (ReturnCode == 0) {

                    notifier.postMessageResult(getResponse().getFuncCode(),0);
                    OrderRequestBuilder orderRequestBuilder=new OrderRequestBuilder();
                    // The order list is requested again; its reply arrives later.
                    Packet undoRequest=orderRequestBuilder.buildOrderListRequest();
                    orderRequestBuilder.send(undoRequest);

                }else{
                    // ReturnCode is parsed again here, and the value goes out under RETURNCODE,
                    // not the RETCODE key used on success.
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
