/*
 * A HashMap from capability kind to updatable, filled once from the map passed at construction.
 * Because it is a map, each kind has at most one updatable.
 */
package com.norbero.callmesdk.brokers.models;

import com.norbero.callmesdk.interfaces.ICapability;
import com.norbero.callmesdk.internalinterfaces.IUpdatable;

import java.util.HashMap;
import java.util.Map;

/**
 * The updatables to reload when a broker reports a configuration change, keyed by the capability
 * that a place must have for its updatable to be reloaded.
 */
public class BrokerUpdatableMap extends HashMap<ICapability.Kind, IUpdatable> {

    public BrokerUpdatableMap(Map<ICapability.Kind, IUpdatable> updatables) {
        // Copies the entries, so later changes to the passed map do not reach this one. A null map
        // throws NullPointerException.
        super(updatables);
    }
}
