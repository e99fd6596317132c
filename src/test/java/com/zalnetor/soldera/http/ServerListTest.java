/*
 * Encrypts a server list with AES/CBC as the server's answer would carry it, decrypts it with
 * AesEncryptionUtil using keys from KeyPwdUtils, saves it through HostProperties and reads each
 * host back before clearing them. A second test checks that a wrong key never yields the list and
 * that a key of the wrong length throws.
 */
package com.zalnetor.soldera.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.util.Base64;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.Gson;
import com.zalnetor.soldera.http.pojo.UpdateHostGson;
import com.zalnetor.soldera.utils.AesEncryptionUtil;
import com.zalnetor.soldera.utils.KeyPwdUtils;
import com.zalnetor.testing.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** The server list as the launcher gets it: decrypted with the answer's key, saved, read back. */
@RunWith(AppTestRunner.class)
public class ServerListTest {
    /**
     * Every address is on the local machine. getServerIp holds two addresses: the first becomes
     * the account host, and both become SOCKET_SERVER entries.
     */
    private static final String LIST = "{\"pttServer\":{"
            + "\"getServerIp\":[\"http://127.0.0.1:9000\",\"http://127.0.0.1:9001\"],"
            + "\"upload\":[\"http://127.0.0.1:18080/upload\"],"
            + "\"download\":[\"http://127.0.0.1:18080/files/\"],"
            + "\"avator_upload\":[\"http://127.0.0.1:18080/avatar\"]}}";
    /** The answer's key field: Base64 of a text whose characters 4..19 are the AES key. */
    private static final String KEY_FIELD = Base64.encodeToString(
            "abcd0123456789ABCDEFxyz".getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);

    /**
     * Encrypts as the sending side does: AES in CBC mode with PKCS5 padding, key and IV taken as
     * UTF-8 bytes, output as Base64 without line breaks. The key must be 16, 24 or 32 bytes, and
     * the IV 16 bytes.
     */
    private static String encrypt(String text, String key, String iv) throws Exception {
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
        return Base64.encodeToString(c.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    @Test
    public void decryptedListIsSavedAndRead() throws Exception {
        // Key and IV come from the same KeyPwdUtils helpers on both sides, so encryption and
        // decryption agree.
        String key = KeyPwdUtils.toAesKey(KEY_FIELD);
        String iv = KeyPwdUtils.toAesIv("");
        String json = AesEncryptionUtil.decrypt(encrypt(LIST, key, iv), key, iv);
        Context context = RuntimeEnvironment.getApplication();
        HostProperties hosts = HostProperties.getInstance(context);
        // HostProperties is one shared instance, so clearing first drops whatever an earlier test
        // saved.
        hosts.clearPreferences();
        hosts.persistentUserIP(new Gson().fromJson(json, UpdateHostGson.class));

        assertEquals("http://127.0.0.1:9000", hosts.getAccountHost());
        // loadHost keeps only the host part of the first address, and loadHostInfo keeps host and
        // port.
        assertEquals("127.0.0.1", hosts.loadHost());
        assertEquals("127.0.0.1:9000", hosts.loadHostInfo());
        assertEquals(2, HostProperties.getHostArray("SOCKET_SERVER").length);
        assertEquals("http://127.0.0.1:18080/upload", hosts.getUploadFile());
        // The avator_upload address is stored under the MoodShareUrl name.
        assertEquals("http://127.0.0.1:18080/avatar", HostProperties.getHost("MoodShareUrl"));
        // getRealUrl puts the download base in front of a bare file name and leaves a full URL as
        // it is.
        assertEquals("http://127.0.0.1:18080/files/a.png", hosts.getRealUrl("a.png"));
        assertEquals("http://x/b.png", hosts.getRealUrl("http://x/b.png"));

        // After clearing, the getters give an empty string and an empty array rather than null.
        hosts.clearPreferences();
        assertTrue(hosts.getAccountHost().isEmpty());
        assertEquals(0, HostProperties.getHostArray("SOCKET_SERVER").length);
    }

    @Test
    public void wrongKeyFailsToDecrypt() throws Exception {
        String iv = KeyPwdUtils.toAesIv("");
        // Encrypted with one 16-character key and decrypted below with a different one.
        String cipherText = encrypt(LIST, "0123456789ABCDEF", iv);
        try {
            String text = AesEncryptionUtil.decrypt(cipherText, "FEDCBA9876543210", iv);
            // a wrong key may by chance give valid padding, but never the list
            assertTrue(!LIST.equals(text));
        } catch (Exception expected) {
            // the launcher then falls back to the raw answer
        }
        try {
            // A 5-byte key is not a valid AES length, so decrypt must throw.
            AesEncryptionUtil.decrypt(cipherText, "short", iv);
            fail("a key of the wrong length must fail");
        } catch (Exception expected) {
        }
    }
}
