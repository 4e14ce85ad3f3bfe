/*
 * Turns a JSON bank transfer reply into a MessageEvent. execute parses the body, converts
 * ReturnCode to an int, and copies Status, OperationFlowId, ExchangeTicket and NetAddr into a
 * Bundle dispatched under the response's func code. Any failure after parsing ends in the outer
 * catch, and no event is sent.
 */
package com.message.tas.glodAccess.handler;

import android.os.Bundle;

import com.message.tas.CommandData;
import com.message.tas.ResultNotifier;
import com.message.tas.command.AbstractHandler;
import com.taldevan.smaetrader.mobile_core.utils.Logger;
import com.sellatro.tas.trade.data.event.MessageEvent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 出入金操作   
 */
public class BankResultParseHandler extends AbstractHandler {
	/**
	 * Set only by setResponse, or by getResponse when it is null; the constructor hands its
	 * argument to AbstractHandler alone.
	 */
	private CommandData response;

	public BankResultParseHandler(CommandData response) {
		super(response);
	}

	@Override
	public void execute() {
		try {
			if (response.getBody().length() != 0) {
				String data = response.getBody();
				// Stays 1 if the body is not valid JSON or lacks ReturnCode.
				int retCode = 1;

				JSONObject jo = null;
				try {
					jo = new JSONObject(data);
					String returnCode = jo.getString("ReturnCode");
					// A non-numeric code throws NumberFormatException, which the inner catch does
					// not handle, so the outer catch drops the event.
					retCode = (jo.getString("ReturnCode").equals("0")) ? 0
							: Integer.parseInt(returnCode);
				} catch (JSONException e) {
					e.printStackTrace();
				}

				Logger.log("出入金返回信息", data);
				ResultNotifier notifier = new ResultNotifier();
				Bundle bundle = new Bundle();
				bundle.putInt("RETCODE", retCode);
				
				// If parsing failed, jo is still null here, and a missing key makes getInt or
				// getString throw; either way no event is dispatched.
				bundle.putInt("STATUS", jo.getInt("Status"));
				bundle.putString("OperationFlowId",	jo.getString("OperationFlowId"));
				bundle.putString("ExchangeTicket", jo.getString("ExchangeTicket"));
				bundle.putString("NetAddr", jo.getString("NetAddr"));
				
				notifier.dispatchMessageEvent(new MessageEvent(response.getFuncCode(),bundle));

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public CommandData getResponse() {
		if (response == null)
			response = new CommandData();
		return response;
	}

	@Override
	public void setResponse(CommandData response) {
		this.response = response;
	}
}
