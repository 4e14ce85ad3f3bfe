package com.message.tas.glodAccess.handler;

import com.message.tas.CommandData;
import com.message.tas.ResultNotifier;
import com.message.tas.command.AbstractHandler;
import com.message.tas.glodAccess.bank.AccessFundQuery;

/**
 * 变更银行账户返回 (655740): the reply goes through AccessFundQuery, and its result is posted under "RETCODE" with the reply's
 * code.
 */
public class ConfirmHandler extends AbstractHandler {
	private CommandData session;

	public ConfirmHandler(CommandData session) {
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

				AccessFundQuery accessFundQuery = new AccessFundQuery();
				int retCode = accessFundQuery.parseAccessFundResponse(data);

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
