/*
 * Data is untyped, so Gson serializes whatever object is set at runtime, such as the map of
 * symbols built for a subscription.
 */
package com.sellatro.tas.data.pack;

/**
 * Envelope of a trade request; Gson writes it as {"FunCode":"…","Data":{…}}.
 */
public class PackageData {
    private String FunCode;
    private Object Data;

    public void setFunCode(String funCode) {
        FunCode = funCode;
    }

    public Object getData() {
        return Data;
    }

    public void setData(Object data) {
        Data = data;
    }
}
