/*
 * Stand-in for linphone's SDK (org.linphone.core), which is not served. Written from the SDK's
 * callers; only the members they use.
 *
 * State of a Core: Ready once created, On after start(), Off after stop().
 */
package org.linphone.core;

/**
 * Only Off, Ready and On exist here, while the SDK's GlobalState also has Startup, Shutdown and
 * Configuring.
 */
public enum GlobalState {
    Off,
    Ready,
    On
}
