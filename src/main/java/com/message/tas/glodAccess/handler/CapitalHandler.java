package com.message.tas.glodAccess.handler;

import com.message.tas.CommandData;
import com.message.tas.ResultNotifier;
import com.message.tas.command.AbstractHandler;
import com.message.tas.glodAccess.bank.CustomerSignQuery;

/**
 * 客户签约查询返回 (353042861): the reply goes through CustomerSignQuery, and its result is posted under "RETCODE" with the reply's
 * code.
 */
public class CapitalHandler extends AbstractHandler {
	private CommandData session;

	public CapitalHandler(CommandData session) {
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

				CustomerSignQuery customerSignQuery = new CustomerSignQuery();
				int retCode = customerSignQuery.parseCustomerSignQueryResponse(data);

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
