/*
 * Reduces a string to an int hash built from the leading bytes of its MD5 digest.
 */
package com.zalnetor.soldera.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD532Bit {
    /** The first 4 bytes of the MD5 of the UTF-8 text, as a big-endian int. */
    public static int calIntMD5(String str) throws NoSuchAlgorithmException {
        byte[] md5 = MessageDigest.getInstance("MD5").digest(str.getBytes(StandardCharsets.UTF_8));
        // Masking with 0xff stops sign extension: byte 0x80 reads as -128, and & 0xff turns it
        // into 128 before shifting.
        return ((md5[0] & 0xff) << 24) | ((md5[1] & 0xff) << 16) | ((md5[2] & 0xff) << 8) | (md5[3] & 0xff);
    }
}
