/*
 * Holds one immutable string id for a virtual device, visible only within its package.
 */
package com.norbero.callmesdk.places;

final class VirtualDevice {
    final String id;

    VirtualDevice(final String id) {
        this.id = id;
    }
}
