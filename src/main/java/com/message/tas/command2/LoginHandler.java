/*
 * Handles the JSON login reply. A missing or non-"0" AccountType posts a close event. Otherwise a
 * non-"0" ReturnCode is posted as a return message. Only when both are "0" is the login stored in
 * GlobalApplication (connection state, token, account number, member code) and result code 0
 * posted, after which four follow-up requests go out: account info, trader info, market info and
 * risk rate.
 */
package com.message.tas.command2;

import com.message.tas.CommandData;
import com.message.tas.ResultNotifier;
import com.message.tas.command.AbstractHandler;
import com.taldevan.smaetrader.mobile_core.utils.Logger;
import com.sellatro.tas.global.GlobalApplication;
import com.sellatro.tas.trade.order.AccountInfoParser;
import com.sellatro.tas.trade.order.MarketInfoParser;
import com.sellatro.tas.trade.order.RiskRateParser;
import com.sellatro.tas.trade.order.TraderInfoMode;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录返回
 */
public class LoginHandler extends AbstractHandler {
    private String logTag = "----LoginCommand----登录返回";

    private CommandData command;

    public LoginHandler(CommandData command) {
        super(command);
        this.command = command;
    }

    /**
     * Logging out here means posting a close event; no result or return code is posted for that
     * reply.
     */
    private void logout() {
        new ResultNotifier().postCloseEvent();
    }

    @Override
    public void execute() {
        if (command.getBody().length()!=0){
            // 返回内容带有Token，不写入日志
            Logger.error(logTag,"登录返回");
            if (getResponse().getBody().length() != 0) {
              try {

                JSONObject jsonObjectBuf;
                jsonObjectBuf = new JSONObject(getResponse().getBody());
                // isNull is true both when AccountType is absent and when it is JSON null, so
                // either case logs out before ReturnCode is read.
                if (jsonObjectBuf.isNull("AccountType")) {
                    logout();// 隐式登出
                } else if (!jsonObjectBuf.getString("AccountType").equals("0")) {
                    logout();// 隐式登出
                } else if (!jsonObjectBuf.getString("ReturnCode").equals("0")) {
                    // ReturnCode must hold an integer. A non-numeric value makes Integer.valueOf
                    // throw NumberFormatException; a missing key is caught below.
                    new ResultNotifier().postReturnMessage(command.getFuncCode(), Integer.valueOf(jsonObjectBuf.getString("ReturnCode")));
                } else {
                    //登录成功写登录状态到应用程序
                    GlobalApplication.getInstance().setConnectionState(1); //服务器连接登录ok

                    // The token is optional. When it is absent or null, any client key set earlier
                    // is left as it is.
                    if (!jsonObjectBuf.isNull("Token")) {
                        String clientKey = jsonObjectBuf.getString("Token");
                        GlobalApplication.getInstance().setClientKey(clientKey);
                    }

                    // TradeCode and MemberCode are required. If either is missing, getString
                    // throws and the catch below takes it. The connection state and token stored
                    // above stay set, but no result code or follow-up request is sent.
                    GlobalApplication.getInstance().setAccountNo(jsonObjectBuf.getString("TradeCode"));// 保存登录用户账号
                    GlobalApplication.getInstance().setClientId(jsonObjectBuf.getString("MemberCode"));// 客户代码

                    new ResultNotifier().postResultCode(0);

                    AccountInfoParser accountInfoParser = new AccountInfoParser();

                    // Unlike the other three requests, the account info request is built from the
                    // whole login reply.
                    accountInfoParser.send(accountInfoParser.buildRequest(jsonObjectBuf));

                    TraderInfoMode traderInfoMode = new TraderInfoMode();
                    traderInfoMode.send(traderInfoMode.buildRequest());

                    MarketInfoParser marketInfoParser = new MarketInfoParser();
                    marketInfoParser.send(marketInfoParser.buildRequest());

                    RiskRateParser riskRateParser = new RiskRateParser();
                    riskRateParser.send(riskRateParser.buildRequest());
                }
              } catch (JSONException e) {
                  // A reply that is not the expected JSON is dropped; the trade worker goes on.
                  e.printStackTrace();
              }
            }
        }

    }

    @Override
    public void setResponse(CommandData command) {
        this.command = command;
    }

    @Override
    public CommandData getResponse() {
        // This never returns null. An empty CommandData is created if no command was set.
        if (command == null){
            command = new CommandData();
        }
        return command;
    }
}
