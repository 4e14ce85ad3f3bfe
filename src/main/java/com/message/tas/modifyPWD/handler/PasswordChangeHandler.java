package com.message.tas.modifyPWD.handler;

import com.message.tas.CommandData;
import com.message.tas.ResultNotifier;
import com.message.tas.command.AbstractHandler;
import com.message.tas.modifyPWD.request.ModifyPasswordRequest;

/**
 * 修改密码返回 (393477): the result of ModifyPasswordRequest.parseResult is posted under "RETCODE"
 * with the reply's code.
 */
public class PasswordChangeHandler extends AbstractHandler {
	private CommandData session;

	public PasswordChangeHandler(CommandData session) {
		super(session);
	}

	@Override
	public void execute() {
		try {
			if (session.getResponse().length() != 0) {
				int retCode = new ModifyPasswordRequest().parseResult(session.getResponse());
				new ResultNotifier().postMessageResult(session.getCommandCode(), retCode);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public CommandData getResponse() {
		if (session == null)
			session = new CommandData();
		return session;
	}

	@Override
	public void setResponse(CommandData session) {
		this.session = session;
	}
}
