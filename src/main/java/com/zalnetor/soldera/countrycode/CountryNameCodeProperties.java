/*
 * Loads country_code_name.properties once in a static block and serves lookups from it through
 * getCountryName.
 */
package com.zalnetor.soldera.countrycode;

import com.zenbeza.tracer.Tracer;

import java.io.IOException;
import java.util.Properties;

public class CountryNameCodeProperties {
    private static final Properties mCountryCodeProperties = new Properties();

    static {
        try {
            mCountryCodeProperties.load(CountryNameCodeProperties.class
                    .getResourceAsStream("/assets/country_code_name.properties"));
        } catch (IOException e) {
            // Only logs, leaving the table empty so every lookup returns the empty default.
            Tracer.d("CountryCodeProperties","CountryCodeProperties load property failed");
        }
    }

    public static String getCountryName(String cc) {
        return mCountryCodeProperties.getProperty(cc, "");
    }
}
