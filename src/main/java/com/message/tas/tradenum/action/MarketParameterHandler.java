/*
 * Handles a market parameter reply. execute passes a non-empty body to
 * MarketParameterRuleProtocol, which adds the decoded rules to the application-wide rule list. It
 * then posts the returned code through ResultNotifier under the reply's function code.
 */
package com.message.tas.tradenum.action;

import com.message.tas.CommandData;
import com.message.tas.ResultNotifier;
import com.message.tas.command.AbstractHandler;
import com.message.tas.tradenum.request.MarketParameterRuleProtocol;

/**
 * 
 * @className MarketParameterHandler
 * @describe 做市交易参数的监听回调
 */
public class MarketParameterHandler extends AbstractHandler {
	/**
	 * Filled by setResponse, which the base constructor calls.
	 */
	private CommandData message;// 数据

	/** 构造函数，把通用参数传递给基础类 */
	public MarketParameterHandler(CommandData commandData) {
		super(commandData);
	}

	/**
	 * 执行监听处理
	 */
	@Override
	public void execute() {
		try {
			// An empty body posts nothing. A null message or body throws here, and the catch below
			// only prints it.
			if (message.getBody().length() != 0) {
				String body = message.getBody();
				MarketParameterRuleProtocol marketParameterRuleProtocol = new MarketParameterRuleProtocol();
				int code = marketParameterRuleProtocol.parseResponse(body);
				new ResultNotifier().postMessageResult(message.getFuncCode(), code);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void setResponse(CommandData message) {
		this.message = message;
	}

	@Override
	public CommandData getResponse() {
		// Callers get a blank CommandData instead of null when no reply has been set.
		if (message == null) {
			message = new CommandData();
		}
		return message;
	}

}
