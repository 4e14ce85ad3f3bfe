/*
 * Hands a non-empty response body to BankSignQuery and dispatches a MessageEvent whose Bundle
 * holds the parser's return code under "RETCODE", keyed by the response's func code. An empty body
 * or any exception sends nothing.
 */
package com.message.tas.glodAccess.handler;

import android.os.Bundle;

import com.message.tas.CommandData;
import com.message.tas.ResultNotifier;
import com.message.tas.command.AbstractHandler;
import com.message.tas.glodAccess.bank.BankSignQuery;
import com.sellatro.tas.trade.data.event.MessageEvent;

/**
 * 请求BankSign 返回
 */
public class ResultCodeHandler  extends AbstractHandler{
	/**
	 * Set only through setResponse or getResponse; the constructor passes its argument to
	 * AbstractHandler only.
	 */
	private CommandData response;
	
	public ResultCodeHandler(CommandData response){
		super(response);
	}
	
	@Override
	public void execute(){
		try{
			if(response.getBody().length()!=0){
				String data = response.getBody();
				
				BankSignQuery  bankSignQuery=new BankSignQuery();
				int retCode=bankSignQuery.parseResponse(data);
				
				ResultNotifier notifier=new ResultNotifier();
				Bundle bundle=new Bundle();
				// The key matches the "RETCODE" that BankResultParseHandler uses, but not the
				// "retCode" of QueryResultHandler.
				bundle.putInt("RETCODE", retCode);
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
