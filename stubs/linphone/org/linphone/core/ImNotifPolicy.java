/*
 * Stand-in for linphone's SDK (org.linphone.core), which is not served. Written from the SDK's
 * callers; only the members they use.
 *
 * Which instant-message notifications (delivery, display, typing) a Core sends; clear() turns
 * them all off. The stand-in's basic chat rooms send none of them, so the flag is only kept.
 */
package org.linphone.core;

public final class ImNotifPolicy {
    private boolean notificationsEnabled = true;

    ImNotifPolicy() {
    }

    public void clear() {
        notificationsEnabled = false;
    }
}
