package com.message.tas.glodAccess.handler;

import com.message.tas.CommandData;
import com.message.tas.ResultNotifier;
import com.message.tas.command.AbstractHandler;
import com.message.tas.glodAccess.bank.BankUnSign;

/**
 * 银行解约返回 (655596): the reply goes through BankUnSign, and its result is posted under "RETCODE" with the reply's
 * code.
 */
public class AccountQueryHandler extends AbstractHandler {
	private CommandData session;

	public AccountQueryHandler(CommandData session) {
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

				BankUnSign bankUnSign = new BankUnSign();
				int retCode = bankUnSign.parseBankUnSignResponse(data);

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
