/*
 * Passes one reply to ReturnCodeHandler: the constructor only hands the response up, and each
 * parse() call makes a new BankInfoQuery and returns its int result unchanged.
 */
package com.message.tas.glodAccess.handler;

import com.message.tas.CommandData;
import com.message.tas.command.ReturnCodeHandler;
import com.message.tas.glodAccess.bank.BankInfoQuery;

/**
 * 银行信息查询返回 (353042454): the reply goes through BankInfoQuery (see ReturnCodeHandler).
 */
public class FundTransferHandler extends ReturnCodeHandler {

	public FundTransferHandler(CommandData response) {
		super(response);
	}

	@Override
	protected int parse(String data) {
		return new BankInfoQuery().parseBankInfoResponse(data);
	}
}
