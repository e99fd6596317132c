/*
 * Serializable message with a single int action, 0 until assigned.
 */
package com.zalnetor.soldera.bean;

import java.io.Serializable;

public class OfflineTalkMsg implements Serializable {
    public int action;
}
