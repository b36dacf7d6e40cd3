/*
 * Direction in which a camera cycle moves to another camera.
 */
package com.norbero.callmesdk.callmanager;

public enum CycleDirection {
        previous,
        next
}
