/*
 * Passes one reply to ReturnCodeHandler: the constructor only hands the response up, and each
 * parse() call makes a new BankKeyQuery and returns its int result.
 */
package com.message.tas.glodAccess.handler;

import com.message.tas.CommandData;
import com.message.tas.command.ReturnCodeHandler;
import com.message.tas.glodAccess.bank.BankKeyQuery;

/**
 * 银行密钥查询返回 (655964): the reply goes through BankKeyQuery (see ReturnCodeHandler).
 */
public class FundQueryHandler extends ReturnCodeHandler {

	public FundQueryHandler(CommandData response) {
		super(response);
	}

	@Override
	protected int parse(String data) {
		return new BankKeyQuery().parseBankKeyResponse(data);
	}
}
