/*
 * Runs a callback once a count of pending tasks drops to zero or below: enter adds one, leave
 * subtracts one and checks, and notify stores the callback and checks at once.
 */
package com.norbero.callmefive.utility;

import androidx.annotation.NonNull;

/**
 * Class used to implement iOS-like DispatchGroup pattern.
 */

public final class DispatchGroup {

    private int count = 0;

    private Runnable runnable;

    public synchronized void enter() {
        count++;
    }

    public synchronized void leave() {
        count--;
        notifyGroup();
    }

    public void notify(@NonNull final Runnable runnable) {
        this.runnable = runnable;
        notifyGroup();
    }

    /**
     * The runnable stays stored, so each later check that finds the count at zero or below runs it
     * again.
     */
    private void notifyGroup() {
        if (count <= 0 && runnable != null) {
            runnable.run();
        }
    }

}
