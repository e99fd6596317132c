package com.zalnetor.soldera.devicemanager.bean;

import java.io.Serializable;

/** One Wi-Fi entry of a device's network configuration (ConfigBean). */
public class WifiBean implements Serializable {
}
