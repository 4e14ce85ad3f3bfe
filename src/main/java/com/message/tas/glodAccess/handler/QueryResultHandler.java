/*
 * Hands a non-empty response body to OutAccessQuery and dispatches a MessageEvent carrying the
 * parser's return code under the response's func code. An empty body or any exception sends
 * nothing.
 */
package com.message.tas.glodAccess.handler;

import android.os.Bundle;

import com.message.tas.CommandData;
import com.message.tas.ResultNotifier;
import com.message.tas.command.AbstractHandler;
import com.message.tas.glodAccess.bank.OutAccessQuery;
import com.sellatro.tas.trade.data.event.MessageEvent;

public class QueryResultHandler  extends AbstractHandler{
	/**
	 * Set only through setResponse or getResponse; the constructor passes its argument to
	 * AbstractHandler only.
	 */
	private CommandData response;
	
	public QueryResultHandler(CommandData response){
		super(response);
	}
	
	@Override
	public void execute(){
		try{
			if(response.getBody().length()!=0){
				String data = response.getBody();
				
				OutAccessQuery  outAccessQuery=new OutAccessQuery();
				int retCode=outAccessQuery.parseOutAccessQueryResponse(data);
				
				ResultNotifier notifier=new ResultNotifier();
				Bundle bundle=new Bundle();
				// The key here is "retCode", while ResultCodeHandler uses "RETCODE", so listeners
				// must read the exact spelling.
				bundle.putInt("retCode", retCode);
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
