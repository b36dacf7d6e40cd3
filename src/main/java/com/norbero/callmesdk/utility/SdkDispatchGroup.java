/*
 * Thread-safe counter with a single stored completion callback. All methods lock on the group, so
 * the callback runs synchronously on the thread that calls notify or the final leave, while that
 * lock is held.
 */
package com.norbero.callmesdk.utility;

import androidx.annotation.NonNull;

/**
 * Counting barrier in the style of an iOS DispatchGroup: every enter is matched by a leave, and
 * the runnable passed to notify runs once nothing is pending.
 */
public final class SdkDispatchGroup {

    /**
     * Number of outstanding tasks; it may go negative if leave is called more often than enter.
     */
    private int count = 0;

    private Runnable runnable;

    public synchronized void enter() {
        count++;
    }

    public synchronized void leave() {
        count--;
        notifyGroup();
    }

    /**
     * Runs the callback at once if nothing is pending. The callback stays stored and runs again on
     * every later leave that brings the count to zero or below.
     */
    public synchronized void notify(@NonNull final Runnable runnable) {
        // A later call replaces the earlier callback. This method overloads Object.notify() rather
        // than overriding it.
        this.runnable = runnable;
        notifyGroup();
    }

    private void notifyGroup() {
        if (count <= 0 && runnable != null) {
            runnable.run();
        }
    }

}
