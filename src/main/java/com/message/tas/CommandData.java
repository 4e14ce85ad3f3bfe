/*
 * Parses one raw text frame into a function code, a serial number and the Data body, so handlers
 * can read these without touching JSON. The fields start at their defaults and only the parsing
 * constructor overwrites them; the no-argument constructor keeps the defaults.
 */
package com.message.tas;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One message of the trade channel, {"FunCode","SerialNumber","Data"}. The serial is the top
 * SerialNumber, else Data's, else "0" (a push); the body is Data as JSON text. Every getter returns
 * "" rather than null, and text that is not JSON gives serial "0" and empty fields.
 */
public class CommandData {
    private String funCode = "";
    private String serialNo = "0";
    private String body = "";

    public CommandData() {
    }

    public CommandData(String message) {
        try {
            JSONObject json = new JSONObject(message);
            funCode = json.optString("FunCode", "");
            Object data = json.opt("Data");
            // If Data is absent or JSON null, body stays "", so handlers can test length() instead
            // of checking for null.
            if (data != null && data != JSONObject.NULL) {
                body = data.toString();
            }
            // A top-level SerialNumber wins over one inside Data:
            // {"SerialNumber":"7","Data":{"SerialNumber":"9"}} gives "7".
            if (json.has("SerialNumber")) {
                serialNo = json.getString("SerialNumber");
            } else if (data instanceof JSONObject && ((JSONObject) data).has("SerialNumber")) {
                serialNo = ((JSONObject) data).getString("SerialNumber");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // All three fields are reset, because a failure after some of them were set would
            // otherwise leave a mix, such as a real funCode with a body from a partial parse.
            funCode = "";
            serialNo = "0";
            body = "";
        }
    }

    /** The function code of the message. */
    public String getFuncCode() {
        return funCode;
    }

    /** The serial number the reply echoes, "0" for a push. */
    public String getSerialNo() {
        return serialNo;
    }

    /** Data as JSON text. */
    public String getBody() {
        return body;
    }
}
