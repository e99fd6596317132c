/*
 * Declares an empty class with no fields or methods.
 */
package com.zalnetor.soldera.data;

public class DeviceListDropDown {
}
