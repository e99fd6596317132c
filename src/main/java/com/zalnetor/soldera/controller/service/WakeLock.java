/*
 * Counts users by distinct token in a set instead of by the lock's own counter, so the wake lock
 * is held exactly while the set is non-empty; all three methods synchronize on this object.
 */
package com.zalnetor.soldera.controller.service;

import android.os.PowerManager;

import java.util.HashSet;
import java.util.Set;

/**
 * One partial wake lock held while any task of the service executor runs: acquire(token) takes it
 * for a task, release(token) gives that task's share back, reset() drops it.
 */
public class WakeLock {
    private final PowerManager.WakeLock mLock;
    private final Set<Object> mHolders = new HashSet<>();

    public WakeLock(PowerManager pm) {
        mLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "soldera:IntercomService");
        mLock.setReferenceCounted(false);
    }

    public synchronized void acquire(Object token) {
        // Example: acquiring twice with the same token adds it once, so one release frees it;
        // releasing an unknown token changes nothing while others hold.
        mHolders.add(token);
        if (!mLock.isHeld()) {
            mLock.acquire();
        }
    }

    public synchronized void release(Object token) {
        mHolders.remove(token);
        if (mHolders.isEmpty() && mLock.isHeld()) {
            mLock.release();
        }
    }

    public synchronized void reset() {
        mHolders.clear();
        if (mLock.isHeld()) {
            mLock.release();
        }
    }
}
