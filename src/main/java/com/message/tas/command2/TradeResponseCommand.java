/*
 * Handles the reply to a trade order. It reads ReturnCode from the JSON body and posts it with the
 * command's serial number. On a return code of 0 it sends a fresh order-list request through
 * OrderRequestBuilder.
 */
package com.message.tas.command2;

import com.message.tas.CommandData;
import com.message.tas.Packet;
import com.message.tas.ResultNotifier;
import com.message.tas.command.AbstractHandler;
import com.sellatro.tas.trade.order.OrderRequestBuilder;

import org.json.JSONException;
import org.json.JSONObject;

public class TradeResponseCommand extends AbstractHandler {
    private CommandData command;
    private String label = "----TradeResponseCommand----成交返回";

    public TradeResponseCommand(CommandData data) {
        super(data);
    }

    @Override
    public void execute() {
        if (command.getBody().length()!=0) {
            String payload = command.getBody();
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(payload);
                //通知成交单是否成交成功
                new ResultNotifier().postSerialResult(Integer.valueOf(jsonObject.getString("ReturnCode")), Integer.valueOf(command.getSerialNo()));
                if(Integer.valueOf(jsonObject.getString("ReturnCode")) == 0)
                {
                    OrderRequestBuilder orderRequestBuilder=new OrderRequestBuilder();
                    Packet request = orderRequestBuilder.buildOrderListRequest();
                    orderRequestBuilder.send(request);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
    @Override
    public void setResponse(CommandData command) {
        this.command = command;
    }

    @Override
    public CommandData getResponse() {
        if(command == null){
            command = new CommandData();
        }
        return command;
    }

}
