/*
 * Passes one reply to ReturnCodeHandler: the constructor only hands the response up, and each
 * parse() call makes a new BankUnSign and returns its int result unchanged.
 */
package com.message.tas.glodAccess.handler;

import com.message.tas.CommandData;
import com.message.tas.command.ReturnCodeHandler;
import com.message.tas.glodAccess.bank.BankUnSign;

/**
 * 银行解约返回 (655596): the reply goes through BankUnSign (see ReturnCodeHandler).
 */
public class AccountQueryHandler extends ReturnCodeHandler {

	public AccountQueryHandler(CommandData response) {
		super(response);
	}

	@Override
	protected int parse(String data) {
		return new BankUnSign().parseBankUnSignResponse(data);
	}
}
