/*
 * Handles a pushed JSON notice: it logs the raw body and reads ReturnCode. For code 12, or for
 * 10001 while offline notices are enabled, it posts event 500 and updates the shared AppConfig
 * flags; other codes do nothing.
 */
package com.message.tas.command.handler;

import com.message.tas.CommandData;
import com.message.tas.ResultNotifier;
import com.message.tas.command.AbstractHandler;
import com.taldevan.smaetrader.mobile_core.utils.Logger;
import com.sellatro.tas.global.AppConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomerOfflineNoticeCommand extends AbstractHandler {
    private CommandData response;

    public CustomerOfflineNoticeCommand(CommandData response) {
        super(response);
    }

    @Override
    public void execute() {
        if (response.getBody().length() != 0) {
            String strResponse = response.getBody();
            JSONObject jobj ;

            try {
                jobj = new JSONObject(strResponse);
                ResultNotifier notifier = new ResultNotifier();
                // The whole body is logged at error level before parsing, so even malformed
                // notices leave a trace.
                Logger.error("CustOffLineNoticeCommand","客户离线通知 "+strResponse);
                // For example, {"ReturnCode":"12"} posts 500 with RETURNCODE 12 and sets
                // isOfflinePending, {"ReturnCode":"10001"} does the same only while
                // isOfflineNoticeEnabled is true, and {"ReturnCode":"0"} changes nothing.
                int ReturnCode = Integer.valueOf(jobj
                        .getString("ReturnCode"));

                // 返回码 12，或离线通知开启时的 10001，触发离线处理
                if (ReturnCode == 12 || (ReturnCode == 10001 && AppConfig.isOfflineNoticeEnabled)) {
                    // The event is posted before the flags change. Clearing isOfflineNoticeEnabled means a
                    // later 10001 is ignored until the flag is set again, while 12 fires every
                    // time.
                    notifier.postReturnCodeEvent(ReturnCode);
                    AppConfig.isOfflinePending = true;
                    AppConfig.isOfflineNoticeEnabled = false;
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void setResponse(CommandData response) {
        this.response = response;
    }

    @Override
    public CommandData getResponse() {
        // Creates an empty CommandData if none was set, so callers of getResponse never get null.
        if (response == null) {
            response = new CommandData();
        }

        return response;
    }
}
