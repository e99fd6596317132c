/*
 * Decrypts Base64-encoded AES-CBC ciphertext back to UTF-8 text, with key and IV supplied as
 * strings.
 */
package com.zalnetor.soldera.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5Padding with a 16-character key and iv (KeyPwdUtils.toAesKey / toAesIv), as the
 * server encrypts the server list it answers with.
 */
public class AesEncryptionUtil {

    /**
     * Decrypts Base64 text to UTF-8 text.
     *
     * @throws Exception when the text, key or iv does not fit (callers then fall back)
     */
    public static String decrypt(String content, String key, String iv) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // Key and IV are used as their UTF-8 bytes, so 16 ASCII characters give a 16-byte AES-128
        // key and the 16-byte IV that CBC requires; any other length makes init throw.
        cipher.init(Cipher.DECRYPT_MODE,
                new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
        // doFinal also strips the PKCS5 padding, so a wrong key or damaged text typically fails
        // here with a padding exception.
        byte[] plain = cipher.doFinal(Base64.decode(content, Base64.DEFAULT));
        return new String(plain, StandardCharsets.UTF_8);
    }
}
