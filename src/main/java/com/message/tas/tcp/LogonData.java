/*
 * Only sets the type; its body is empty and its sub-header zeros.
 */
package com.message.tas.tcp;

/**
 * The keep-alive frame (type 0x12), sent every 30 s; the server answers with type 18.
 */
public class LogonData extends HeaderParts {
    public LogonData() {
        super(TYPE_LOGON, null);
    }
}
