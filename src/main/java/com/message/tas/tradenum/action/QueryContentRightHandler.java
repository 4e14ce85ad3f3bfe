package com.message.tas.tradenum.action;

import com.message.tas.CommandData;
import com.message.tas.ResultNotifier;
import com.message.tas.command.AbstractHandler;
import com.message.tas.tradenum.request.QueryContentRightProtocol;

/**
 * 
 * @className QueryContentRightHandler
 * @describe 共享内容权限的监听回调
 */
public class QueryContentRightHandler extends AbstractHandler {
	/**
	 * Set through setResponse, which the base constructor calls.
	 */
	private CommandData message;// 数据

	/** 构造函数，把通用参数传递给基础类 */
	public QueryContentRightHandler(CommandData commandData) {
		super(commandData);
	}

	/**
	 * 执行监听处理
	 */
	@Override
	public void execute() {
		try {
			if (message.getBody().length() != 0) {
				String body = message.getBody();
				QueryContentRightProtocol queryContentRightProtocol = new QueryContentRightProtocol();
				// Parsing may also send the market parameter requests before this code is posted
				// under the reply's code.
				int code = queryContentRightProtocol.parseResponse(body);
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
		// Never returns null; an empty CommandData is created on first access.
		if (message == null) {
			message = new CommandData();
		}
		return message;
	}

}
