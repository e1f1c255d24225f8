package com.privalio.tatpardelhipolice.Utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Decrypts the OTP check's reply: Base64 of a 16-byte IV followed by the AES/CBC/PKCS5Padding
 * cipher text of a UTF-8 JSON text, under the 128-bit key below (its one place; the server
 * encrypts with the same key).
 */
public final class EncryptionUtil {

    private static final String KEY = "q7Lm2Xv9Rt4Kw8Zc";

    private EncryptionUtil() {
    }

    public static String decrypt(String encrypted) throws Exception {
        byte[] data = Base64.decode(encrypted, Base64.DEFAULT);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(Arrays.copyOfRange(data, 0, 16)));
        return new String(cipher.doFinal(data, 16, data.length - 16), StandardCharsets.UTF_8);
    }
}
