/*
 * Routes one push by its result. The body's ReturnCode is parsed to an int; zero goes to
 * postMessageResult and any other value to postReturnMessage, so listeners on each key see only
 * one outcome. Subclasses reuse execute and the response storage unchanged.
 */
package com.message.tas.command.handler;

import com.message.tas.CommandData;
import com.message.tas.ResultNotifier;
import com.message.tas.command.AbstractHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 合约初始化推送 (196862): ReturnCode 0 is posted under "RETCODE", any other code under "RETURNCODE", both with the
 * message's code. Nothing else is requested.
 */
public class ContractInitCommand extends AbstractHandler {
    private CommandData response;

    public ContractInitCommand(CommandData response) {
        super(response);
    }

    @Override
    public void execute() {
        if (response.getBody().length() != 0) {
            try {
                JSONObject jobj = new JSONObject(response.getBody());
                ResultNotifier notifier = new ResultNotifier();
                // A non-numeric ReturnCode throws NumberFormatException, which is not caught here.
                int ReturnCode = Integer.valueOf(jobj.getString("ReturnCode"));
                // For example, "0" takes the first branch, while "12" or "-3" takes the second and
                // is posted with that value.
                if (ReturnCode == 0) {
                    notifier.postMessageResult(getResponse().getFuncCode(), 0);
                } else {
                    // The non-zero code is passed through as it is, so listeners receive the exact
                    // value from the body.
                    notifier.postReturnMessage(getResponse().getFuncCode(), ReturnCode);
                }
            } catch (JSONException e) {
                // If the body is not JSON or has no ReturnCode, the trace is printed and nothing
                // is posted on either key.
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
        if (response == null) {
            response = new CommandData();
        }

        return response;
    }
}
