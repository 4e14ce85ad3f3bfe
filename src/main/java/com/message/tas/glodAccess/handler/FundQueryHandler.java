package com.message.tas.glodAccess.handler;

import com.message.tas.CommandData;
import com.message.tas.ResultNotifier;
import com.message.tas.command.AbstractHandler;
import com.message.tas.glodAccess.bank.BankKeyQuery;

/**
 * 银行密钥查询返回 (655964): the reply goes through BankKeyQuery, and its result is posted under "RETCODE" with the reply's
 * code.
 */
public class FundQueryHandler extends AbstractHandler {
	private CommandData session;

	public FundQueryHandler(CommandData session) {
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

				BankKeyQuery bankKeyQuery = new BankKeyQuery();
				int retCode = bankKeyQuery.parseBankKeyResponse(data);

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
