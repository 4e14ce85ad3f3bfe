/*
 * Read-only holder that Gson fills by field name. An absent key leaves its field null, so
 * getReturnCode returns null for a reply without ReturnCode.
 */
package com.sellatro.tas.business.data.get;

import com.message.tas.global.TasData;

/**
 * Reply of the quote server's Login: {"ReturnCode","LoginName","Token"}.
 */
public class GetBusinessLoginData extends TasData {
    private String ReturnCode;
    private String LoginName;
    private String Token;

    public String getReturnCode() {
        return ReturnCode;
    }

    public String getLoginName() {
        return LoginName;
    }

    public String getToken() {
        return Token;
    }
}
