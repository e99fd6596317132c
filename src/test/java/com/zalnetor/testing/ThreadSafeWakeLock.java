/*
 * Replaces Robolectric's wake-lock shadow, making acquire synchronized so that taking and
 * releasing the same lock from different threads cannot interleave.
 */
package com.zalnetor.testing;

import android.os.PowerManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPowerManager;

/**
 * A phone's wake lock is safe to take on one thread and let go on another, as NewMessageReceiver does (its connector's
 * thread and its parse thread); Robolectric's acquire() alone is not synchronized like the shadow's other methods.
 */
@Implements(PowerManager.WakeLock.class)
public class ThreadSafeWakeLock extends ShadowPowerManager.ShadowWakeLock {
  @Implementation
  @Override
  protected synchronized void acquire() {
    // Synchronizes on the shadow instance, the same monitor as its other synchronized methods.
    super.acquire();
  }
}
