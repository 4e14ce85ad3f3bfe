/*
 * Turns one reply into a posted result. execute parses the stored response's body as JSON,
 * converts the ReturnCode text to an int and passes it, with the function code, to ResultNotifier.
 * setResponse supplies the reply, and getResponse falls back to an empty one.
 */
package com.message.tas.command.handler;

import com.message.tas.CommandData;
import com.message.tas.ResultNotifier;
import com.message.tas.command.AbstractHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登出返回 (131296): the reply's ReturnCode is posted under "RETCODE" with the reply's code, which
 * the menu takes as the end of the logout.
 */
public class ClientInitCommand extends AbstractHandler {
    private CommandData response;

    public ClientInitCommand(CommandData response) {
        super(response);
    }

    @Override
    public void execute() {
        // An empty body posts nothing. This happens, for example, when the frame could not be
        // parsed or had no Data.
        if (response.getBody().length() != 0) {
            try {
                JSONObject jobj = new JSONObject(response.getBody());
                // A non-numeric ReturnCode throws NumberFormatException, which is not caught here.
                int ReturnCode = Integer.valueOf(jobj.getString("ReturnCode"));
                // getResponse returns the same stored response that the body check above used,
                // because it is non-null by this point.
                new ResultNotifier().postMessageResult(getResponse().getFuncCode(), ReturnCode);
            } catch (JSONException e) {
                // If the body is not JSON or has no ReturnCode, the trace is printed and no result
                // is posted.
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
