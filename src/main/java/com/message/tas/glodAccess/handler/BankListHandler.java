/*
 * Passes one reply to ReturnCodeHandler: the constructor only hands the response up, and each
 * parse() call makes a new BankSignPwdConfirm and returns its int result unchanged.
 */
package com.message.tas.glodAccess.handler;

import com.message.tas.CommandData;
import com.message.tas.command.ReturnCodeHandler;
import com.message.tas.glodAccess.bank.BankSignPwdConfirm;

/**
 * 签约密码确认返回 (655962): the reply goes through BankSignPwdConfirm (see ReturnCodeHandler).
 */
public class BankListHandler extends ReturnCodeHandler {

	public BankListHandler(CommandData response) {
		super(response);
	}

	@Override
	protected int parse(String data) {
		return new BankSignPwdConfirm().parseBankSignPwdConfirmResponse(data);
	}
}
