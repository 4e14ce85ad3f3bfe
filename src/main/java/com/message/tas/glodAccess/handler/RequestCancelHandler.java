/*
 * Passes a non-empty response body to DepositBankInfoParamQuery, then dispatches a MessageEvent
 * with an empty Bundle under the response's func code. No result from the parse goes into the
 * Bundle, so listeners learn only that the reply arrived.
 */
package com.message.tas.glodAccess.handler;

import android.os.Bundle;

import com.message.tas.CommandData;
import com.message.tas.ResultNotifier;
import com.message.tas.command.AbstractHandler;
import com.message.tas.glodAccess.bank.DepositBankInfoParamQuery;
import com.sellatro.tas.trade.data.event.MessageEvent;

public class RequestCancelHandler  extends AbstractHandler{
	/**
	 * Set only through setResponse or getResponse; the constructor passes its argument to
	 * AbstractHandler only.
	 */
	private CommandData response;
	
	public RequestCancelHandler(CommandData response){
		super(response);
	}
	
	@Override
	public void execute(){
		try{
			if(response.getBody().length()!=0){
				String data = response.getBody();
				
				DepositBankInfoParamQuery depositBankInfoParamQuery=new DepositBankInfoParamQuery();
				depositBankInfoParamQuery.parseDepositBankInfoParamResponse(data);
				
				ResultNotifier notifier=new ResultNotifier();
				Bundle bundle=new Bundle();
				// An exception in the parse skips this dispatch, so listeners get no event for a
				// bad body.
				notifier.dispatchMessageEvent(new MessageEvent(response.getFuncCode(), bundle));
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	@Override
	public CommandData getResponse() {
		if(response==null)
			response=new CommandData();
		return response;
	}

	@Override
	public void setResponse(CommandData response) {
		this.response=response;
	}
}
