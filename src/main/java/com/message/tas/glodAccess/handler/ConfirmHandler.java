/*
 * Passes one reply to ReturnCodeHandler: the constructor only hands the response up, and each
 * parse() call makes a new AccessFundQuery and returns its int result unchanged.
 */
package com.message.tas.glodAccess.handler;

import com.message.tas.CommandData;
import com.message.tas.command.ReturnCodeHandler;
import com.message.tas.glodAccess.bank.AccessFundQuery;

/**
 * 变更银行账户返回 (655740): the reply goes through AccessFundQuery (see ReturnCodeHandler).
 */
public class ConfirmHandler extends ReturnCodeHandler {

	public ConfirmHandler(CommandData response) {
		super(response);
	}

	@Override
	protected int parse(String data) {
		return new AccessFundQuery().parseAccessFundResponse(data);
	}
}
