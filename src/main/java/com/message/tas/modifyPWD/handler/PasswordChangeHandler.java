/*
 * Passes one reply to ReturnCodeHandler: the constructor only hands the response up, and each
 * parse() call makes a new ModifyPasswordRequest and returns the int from parseResult unchanged.
 */
package com.message.tas.modifyPWD.handler;

import com.message.tas.CommandData;
import com.message.tas.command.ReturnCodeHandler;
import com.message.tas.modifyPWD.request.ModifyPasswordRequest;

/**
 * 修改密码返回 (393477): the reply goes through ModifyPasswordRequest.parseResult (see
 * ReturnCodeHandler).
 */
public class PasswordChangeHandler extends ReturnCodeHandler {

	public PasswordChangeHandler(CommandData response) {
		super(response);
	}

	@Override
	protected int parse(String data) {
		return new ModifyPasswordRequest().parseResult(data);
	}
}
