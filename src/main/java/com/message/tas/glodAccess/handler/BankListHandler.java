package com.message.tas.glodAccess.handler;

import com.message.tas.CommandData;
import com.message.tas.ResultNotifier;
import com.message.tas.command.AbstractHandler;
import com.message.tas.glodAccess.bank.BankSignPwdConfirm;

/**
 * 签约密码确认返回 (655962): the reply goes through BankSignPwdConfirm, and its result is posted under "RETCODE" with the reply's
 * code.
 */
public class BankListHandler extends AbstractHandler {
	private CommandData session;

	public BankListHandler(CommandData session) {
		super(session);
	}

	/**
	 * An empty response sends no event. If parsing throws, the exception is printed and no event
	 * follows.
	 */
	@Override
	public void execute() {
		try {
			if (session.getResponse().length() != 0) {
				String data = session.getResponse();

				BankSignPwdConfirm bankSignPwdConfirm = new BankSignPwdConfirm();
				int retCode = bankSignPwdConfirm.parseBankSignPwdConfirmResponse(data);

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
