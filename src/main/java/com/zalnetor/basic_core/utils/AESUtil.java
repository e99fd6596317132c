/*
 * The one-argument Encrypt passes the built-in key to the two-argument one, which does the work.
 */
package com.zalnetor.basic_core.utils;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-128 (ECB, PKCS5 padding) of a text, as the radio's Bluetooth handshake checks it.
 */
public final class AESUtil {
    /** The handshake key the radios are made with (the same one BluKeyUtils names). */
    private static final String DEFAULT_KEY = "82756913odmaster";

    private AESUtil() {
    }

    public static byte[] Encrypt(String content) throws Exception {
        return Encrypt(content, DEFAULT_KEY);
    }

    /** The text encrypted with the 16-character key. */
    public static byte[] Encrypt(String content, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        // The key's UTF-8 bytes become the AES key, so there must be 16, 24 or 32 of them or init
        // throws.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        // Output fills whole 16-byte blocks: 5 bytes of text give 16, and exactly 16 give 32.
        return cipher.doFinal(content.getBytes(StandardCharsets.UTF_8));
    }
}
