/*
 * Passes one reply to ReturnCodeHandler: the constructor only hands the response up, and each
 * parse() call makes a new CustomerSignQuery and returns its int result unchanged.
 */
package com.message.tas.glodAccess.handler;

import com.message.tas.CommandData;
import com.message.tas.command.ReturnCodeHandler;
import com.message.tas.glodAccess.bank.CustomerSignQuery;

/**
 * 客户签约查询返回 (353042861): the reply goes through CustomerSignQuery (see ReturnCodeHandler).
 */
public class CapitalHandler extends ReturnCodeHandler {

	public CapitalHandler(CommandData response) {
		super(response);
	}

	@Override
	protected int parse(String data) {
		return new CustomerSignQuery().parseCustomerSignQueryResponse(data);
	}
}
