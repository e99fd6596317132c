/*
 * Loads the countrycode.properties classpath resource once, when the class is first used, and
 * answers key lookups against it.
 */
package com.zalnetor.soldera.countrycode;

import com.zenbeza.tracer.Tracer;

import java.io.IOException;
import java.util.Properties;

public class CountryCodeProperties {
    private static final Properties mCountryCodeProperties = new Properties();

    static {
        try {
            mCountryCodeProperties.load(CountryCodeProperties.class
                    .getResourceAsStream("/assets/countrycode.properties"));
        } catch (IOException e) {
            Tracer.d("CountryCodeProperties","CountryCodeProperties load property failed");
        }
    }

    public static String getCountryCode(String cc) {
        // Returns an empty string, not null, for an unknown key or when loading failed.
        return mCountryCodeProperties.getProperty(cc, "");
    }
}
