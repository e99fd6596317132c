/*
 * Null checks that return the object unchanged, or throw NullPointerException, with the message's
 * string form when given.
 */
package com.zalnetor.basic_core.utils.compression;

final class Preconditions {
  static <T> T checkNotNull(T object) {
    if (object == null) {
      throw new NullPointerException();
    }

    return object;
  }

  static <T> T checkNotNull(T object, Object message) {
    if (object == null) {
      throw new NullPointerException(String.valueOf(message));
    }

    return object;
  }
}
