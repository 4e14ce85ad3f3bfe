/*
 * Only a getter is shown; the field starts as "" and getSecretKey returns it as stored.
 */
package com.message.tas.glodAccess.data;

import com.message.tas.global.TasData;

/**
 * Reply 655964: the bank platform key; empty until a key has arrived.
 */
public class BankKeyData extends TasData {

    private String SecretKey = "";

    public String getSecretKey() {
        return SecretKey;
    }
}
