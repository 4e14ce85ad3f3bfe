/*
 * Hashes the password with MD5 and writes each of the 16 digest bytes as two hex digits, giving 32
 * characters; a null password throws NullPointerException.
 */
package com.taldevan.smaetrader.mobile_core.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Encodes the trade (fund) password for the OldTaPWD field: upper-case hex MD5 of its UTF-8
 * bytes. The server checks it by encoding the stored password the same way.
 */
public class TaPwdEncryptor {

    public String encrypt(String password) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5")
                    .digest(password.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02X", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // MD5 is required on every Java platform, so this is not expected; the wrapper turns
            // the checked exception into an unchecked one.
            throw new IllegalStateException(e);
        }
    }
}
