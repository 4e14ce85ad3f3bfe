/*
 * Passes one reply to ReturnCodeHandler: the constructor only hands the response up, and each
 * parse() call makes a new BankSignRequest and returns its int result unchanged.
 */
package com.message.tas.glodAccess.handler;

import com.message.tas.CommandData;
import com.message.tas.command.ReturnCodeHandler;
import com.message.tas.glodAccess.bank.BankSignRequest;

/**
 * 银行签约返回 (655594): the reply goes through BankSignRequest (see ReturnCodeHandler).
 */
public class BankQueryHandler extends ReturnCodeHandler {

	public BankQueryHandler(CommandData response) {
		super(response);
	}

	@Override
	protected int parse(String data) {
		return new BankSignRequest().parseBankSignResponse(data);
	}
}
