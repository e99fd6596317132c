/*
 * Declares an empty class that has no fields or methods.
 */
package com.zalnetor.main.utils.walkie.common;

public class CommonAdvanceUtils {
}
