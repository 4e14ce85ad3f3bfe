/*
 * Runs three asynchronous HTTP calls in a chain against the address server picked by groupId and
 * serverIndex. Each handler starts the next request only after a good reply, so the steps always
 * run in order. A transport or parse failure sets addressState to 1 and reports a failure through
 * the activity. A non-zero ReturnCode shows the verify failure instead. Each step reads groupId
 * and serverIndex when it builds its URL, so changing them mid-chain mixes servers. On success the
 * cache, addressState and baseUrl are set and startLoad runs.
 */
package com.sellatro.tas.business.control.identification;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taldevan.smaetrader.mobile_core.http.HttpClient;
import com.taldevan.smaetrader.mobile_core.utils.Logger;
import com.sellatro.tas.R;
import com.sellatro.tas.global.AppConfig;
import com.sellatro.tas.global.GlobalApplication;
import com.sellatro.tas.view.MainFragmentActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Identifies the terminal at the address server of the chosen line and loads the service
 * addresses it dispatches: GetValidCode, then Authentication with that code, then
 * TerminalDispatch with the token. The addresses go to the ServiceUrlCache, the quote service's
 * address becomes AppConfig.baseUrl, and the activity's start-up loads follow.
 */
public class IdentificationControl {
    private final String tag = IdentificationControl.class.getSimpleName();
    private final MainFragmentActivity activity;
    /**
     * The line group: 0 any, 1 telecom, 2 unicom, 4 mobile.
     */
    private int groupId = 0;
    /**
     * The address server's place in the line's list.
     */
    private int serverIndex = 0;
    /**
     * Stays empty until a reply with ReturnCode "0" sets it, and a later failed identification
     * never clears it.
     */
    private String loginName = "";

    public IdentificationControl(MainFragmentActivity activity) {
        this.activity = activity;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void setServerIndex(int serverIndex) {
        this.serverIndex = serverIndex;
    }

    /**
     * The name the terminal was authenticated under.
     */
    public String getLoginName() {
        return loginName;
    }

    /**
     * Starts the identification; the replies arrive on the main thread.
     */
    public void load() throws JSONException {
        String url = AppConfig.getValidCodeUrl(groupId, serverIndex);
        // With no address configured for this line and index, the chain fails at once and no
        // request is sent.
        if (url == null || url.length() == 0) {
            addressFailure();
            return;
        }
        HttpClient.getInstance().get(url, new ValidCodeHandler());
    }

    private void addressFailure() {
        // A value of 1 marks the address lookup as failed; DispatchHandler sets it back to 0 once
        // addresses are loaded.
        GlobalApplication.getInstance().addressState = 1;
        activity.sendFailureMessage(activity.getString(R.string.tas_trade_address_failure));
    }

    /**
     * Encodes values put into query strings; UTF-8 is always supported in Java, so the raw-value
     * fallback is not expected to run.
     */
    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    /**
     * GetValidCode: {"ValidCode"}.
     */
    private class ValidCodeHandler extends AsyncHttpResponseHandler {
        @Override
        public void onSuccess(String content) {
            try {
                String validCode = new JSONObject(content).getString("ValidCode");
                // A reply without ValidCode throws JSONException and counts as an address failure,
                // not a verify failure.
                HttpClient.getInstance().get(AppConfig.getAuthenticationUrl(groupId, serverIndex)
                        + "?ValidCode=" + encode(validCode), new AuthenticationHandler());
            } catch (JSONException e) {
                addressFailure();
            }
        }

        @Override
        public void onFailure(Throwable error, String content) {
            Logger.error(tag, "GetValidCode: " + error);
            addressFailure();
        }
    }

    /**
     * Authentication: {"ReturnCode","Token","LoginName"}; ReturnCode "0" admits the terminal.
     */
    private class AuthenticationHandler extends AsyncHttpResponseHandler {
        @Override
        public void onSuccess(String content) {
            try {
                JSONObject reply = new JSONObject(content);
                // A missing ReturnCode throws and is treated as an address failure. Any code other
                // than "0" stops the chain without changing addressState.
                if (!"0".equals(reply.getString("ReturnCode"))) {
                    activity.showVerifyFailure();
                    return;
                }
                // loginName is stored before Token is read, so a reply that lacks Token still
                // leaves the name set while it reports an address failure.
                loginName = reply.getString("LoginName");
                HttpClient.getInstance().get(AppConfig.getTerminalDispatchUrl(groupId, serverIndex)
                        + "?Token=" + encode(reply.getString("Token")), new DispatchHandler());
            } catch (JSONException e) {
                addressFailure();
            }
        }

        @Override
        public void onFailure(Throwable error, String content) {
            Logger.error(tag, "Authentication: " + error);
            addressFailure();
        }
    }

    /**
     * TerminalDispatch: a JSON array of ServiceAddresses.
     */
    private class DispatchHandler extends AsyncHttpResponseHandler {
        @Override
        public void onSuccess(String content) {
            ArrayList<ServiceAddresses> addresses;
            try {
                addresses = new Gson().fromJson(content, new TypeToken<ArrayList<ServiceAddresses>>() {
                }.getType());
            } catch (RuntimeException e) {
                addressFailure();
                return;
            }
            // The cache is cleared first, so addresses from an earlier identification never mix
            // with these.
            GlobalApplication.getInstance().getServiceUrlCache().clear();
            GlobalApplication.getInstance().getServiceUrlCache().loadAddresses(addresses);
            GlobalApplication.getInstance().addressState = 0;
            // Service type 28 is taken as the quote service. If its URL is empty, the missing
            // business address is reported, but addressState stays 0.
            String quoteUrl = GlobalApplication.getInstance().getServiceUrlCache().getUrl(28);
            if (quoteUrl.length() == 0) {
                activity.sendFailureMessage(activity.getString(R.string.tas_trade_business_uri_null));
                return;
            }
            // The quote address becomes the shared base URL before startLoad, so the start-up
            // loads use it.
            AppConfig.baseUrl = quoteUrl;
            activity.startLoad();
        }

        @Override
        public void onFailure(Throwable error, String content) {
            Logger.error(tag, "TerminalDispatch: " + error);
            addressFailure();
        }
    }
}
