package com.zalnetor.soldera.devicemanager.bean;

import java.io.Serializable;

/** The APN part of a device's network configuration (ConfigBean). */
public class ApnBean implements Serializable {
}
