/*
 * Callback for a tap on a device item, given its position and name.
 */
package com.zalnetor.soldera.data;

public interface MapShowDevicesInterface {
    boolean onTapDeviceItem(int pos, String name);
}
