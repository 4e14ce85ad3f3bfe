/*
 * Turns a plaintext password into Base64 cipher text. The key and IV are read from BankDataStore
 * on every call, so a change there applies to the next encrypt without a new instance.
 */
package com.message.tas.global.DES;

import android.util.Base64;

import com.message.tas.global.BankDataStore;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * Encrypts a bank password for the BankAccountPWD field: DES/CBC/PKCS5Padding with the first
 * 8 bytes of BankDataStore's cipher key and IV, Base64 without line breaks. Throws while the
 * store hands out no key (no login account); callers catch it.
 */
public class DesCipher {

    public String encrypt(String text) throws Exception {
        byte[] key = BankDataStore.getCipherKey().getBytes(StandardCharsets.UTF_8);
        byte[] iv = BankDataStore.getCipherIv().getBytes(StandardCharsets.UTF_8);
        // DES needs 8 bytes for both the key and the IV. Longer values are cut by Arrays.copyOf
        // below: a 12-byte key uses only its first 8 bytes.
        if (key.length < 8 || iv.length < 8) {
            throw new IllegalStateException("no bank cipher key");
        }
        // A new Cipher is built on every call, so no cipher state carries over between calls on
        // one instance.
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE,
                SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(Arrays.copyOf(key, 8))),
                new IvParameterSpec(Arrays.copyOf(iv, 8)));
        // PKCS5 padding rounds up to a whole 8-byte block. A 5-byte password gives 8 cipher bytes,
        // which is 12 Base64 characters; an 8-byte password gives 16 bytes, which is 24
        // characters. NO_WRAP keeps the output on one line.
        return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }
}
