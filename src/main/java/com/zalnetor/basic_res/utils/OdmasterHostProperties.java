/*
 * Reads host settings from a properties file bundled at /assets/odmaster_host.properties, loaded
 * once when the class is initialised, and exposes them through a lazily created instance. The
 * server URL setter writes to a separate preference store named by ODMASTER_HSOT, which the
 * getters here do not read.
 */
package com.zalnetor.basic_res.utils;

import com.zalnetor.basic_core.utils.KLog;
import com.zalnetor.basic_core.utils.SPUtil;

import java.io.IOException;
import java.util.Properties;

public class OdmasterHostProperties {

    public static final String ODMASTER_HSOT = "ODMASTER_HSOT";
    public static final String HOST = "Host";
    public static final String HOST_URL = "HostUrl";

    private static final Properties mProperties = new Properties();
    public static OdmasterHostProperties mHostProperties = null;

    static {
        try {
            mProperties.load(OdmasterHostProperties.class.getResourceAsStream("/assets/odmaster_host.properties"));
        } catch (IOException e) {
            KLog.d("OdmasterHostProperties","HostProperties load property failed");
        }
    }

    public static OdmasterHostProperties getInstance() {
        if(mHostProperties == null){
            mHostProperties = new OdmasterHostProperties();
        }
        return mHostProperties;
    }

    public String getHost(){
        return mProperties.getProperty(HOST);
    }

    public String getHostUrl(){
        return mProperties.getProperty(HOST_URL);
    }

    public void saveServerUrl(String serverUrl){
        SPUtil.newInstance(ODMASTER_HSOT).save(HOST_URL,serverUrl);
    }

}
