/*
 * Decrypts Base64 AES/CBC text into a UTF-8 string, returning null on any failure.
 */
package com.free.music.lite.business.crypto;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesDecryptor {
    private static String iv="5481649756531687";
    public static String decrypt(String key, String encrypted) {
        try {
            // The key's ASCII bytes are the AES key itself, so the key must be 16, 24 or 32
            // characters; any other length makes init throw and the method returns null.
            byte[] raw = key.getBytes("ASCII");
            SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, new IvParameterSpec(iv.getBytes()));
            byte[] original = cipher.doFinal(Base64.decode(encrypted, Base64.DEFAULT));
            return new String(original, "utf-8");
        } catch (Exception ex) {
            return null;
        }
    }
}
