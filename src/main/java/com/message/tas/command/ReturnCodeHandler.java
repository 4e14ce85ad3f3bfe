/*
 * Base for reply handlers that turn the reply body into one int code. A subclass supplies parse,
 * and the base does the empty check, the posting and the error catch.
 */
package com.message.tas.command;

import com.message.tas.CommandData;
import com.message.tas.ResultNotifier;

/**
 * A reply handler whose reply goes through one parse method; the code that it returns is posted
 * under "RETCODE" with the reply's code. An empty reply sends no event. If parsing throws, the
 * exception is printed and no event follows.
 */
public abstract class ReturnCodeHandler extends AbstractHandler {
	private CommandData response;

	public ReturnCodeHandler(CommandData response) {
		super(response);
	}

	/** The result code of the reply text. */
	protected abstract int parse(String data) throws Exception;

	@Override
	public void execute() {
		try {
			// The private field is read directly here, not through getResponse.
			if (response.getBody().length() != 0) {
				new ResultNotifier().postMessageResult(response.getFuncCode(), parse(response.getBody()));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public CommandData getResponse() {
		// Creates an empty CommandData on demand so that callers never get null; its body is ""
		// and its serial is "0".
		if (response == null)
			response = new CommandData();
		return response;
	}

	@Override
	public void setResponse(CommandData response) {
		this.response = response;
	}
}
