/*
 * Loads /assets/platform.properties from the class path once, when the class is first used, and
 * exposes its "platform" entry. A missing resource or a failed load leaves the properties empty.
 */
package com.zalnetor.soldera.global;

import com.zenbeza.tracer.Tracer;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class PlatformProperties {
    private static final String TAG_PLATFORM = "platform";
    private static final Properties mProperties = new Properties();
    private static final String THIS_FILE = PlatformProperties.class.getCanonicalName();
    static {
        InputStream in = null;
        try {
            in = PlatformProperties.class.getResourceAsStream("/assets/platform.properties");
            // A missing resource yields null here, so nothing is loaded.
            if(in != null) {
                mProperties.load(in);
            }
        } catch (IOException e) {
            Tracer.w(THIS_FILE, "PlatformProperties load property failed");
        } catch (Exception e) {
            Tracer.debugException(e);
        } finally {
            if(in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns an empty string when the key is absent or loading failed.
     */
    public static String getPlatForm() {
        return mProperties.getProperty(TAG_PLATFORM, "");
    }
}
