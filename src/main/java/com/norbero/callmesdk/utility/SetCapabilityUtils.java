/*
 * Static helpers that treat a Set of Capability as one entry per kind and merge extra additionals
 * into that entry. The helpers change the caller's set in place. Where an entry's additionals
 * change, it is removed first and re-added afterwards, which keeps lookups consistent if
 * Capability's hash or equality depends on them.
 */
package com.norbero.callmesdk.utility;

import com.norbero.callmesdk.interfaces.ICapability;
import com.norbero.callmesdk.places.Capability;

import java.util.HashSet;
import java.util.Set;

public class SetCapabilityUtils {

    /**
     * Returns null when no entry has the kind. The kind is compared with equals.
     */
    public static Capability first(Set<Capability> capabilities, ICapability.Kind kind) {
        return capabilities.stream()
                .filter(capability -> capability.getKind().equals(kind))
                .findFirst().orElse(null);
    }

    public static void formUnion(Set<Capability> capabilities, Set<Capability> addedCapabilities) {
        addedCapabilities.forEach(capability -> SetCapabilityUtils.insert(capabilities, capability));
    }

    /**
     * A null capability is ignored. If an entry of the same kind exists and the new one carries
     * additionals, those are merged into the existing entry. Otherwise the capability goes to
     * Set.add as is, even when another entry of its kind exists.
     */
    public static void insert(Set<Capability> capabilities, Capability capability) {
        if (capability == null)
            return;

        Capability updatingCapability = SetCapabilityUtils.first(capabilities, capability.getKind());

        if (updatingCapability != null && !capability.getAdditionals().isEmpty())
            capability.getAdditionals().forEach(additional -> SetCapabilityUtils.insert(capabilities, updatingCapability, additional));
        else
            capabilities.add(capability);
    }

    private static void insert(Set<Capability> capabilities, Capability updatingCapability, Capability.Additional additional) {
        if (updatingCapability != null) {
            capabilities.remove(updatingCapability);
            updatingCapability.getAdditionals().add(additional);
            capabilities.add(updatingCapability);
        }
    }

    public static void subtract(Set<Capability> capabilities, Set<Capability> otherCapabilities) {
        otherCapabilities.forEach(capability -> SetCapabilityUtils.remove(capabilities, capability));
    }

    public static void remove(Set<Capability> capabilities, Capability capability) {
        capabilities.remove(capability);
    }

    /**
     * The entry is removed and then re-inserted through insert. If another entry of the same kind
     * remains and this one still has additionals, they merge into that other entry.
     */
    public static void remove(Set<Capability> capabilities, Capability.Additional additional, ICapability.Kind kind) {
        Capability updatingCapability = SetCapabilityUtils.first(capabilities, kind);
        if (updatingCapability == null)
            return;
        SetCapabilityUtils.remove(capabilities, updatingCapability);
        updatingCapability.getAdditionals().remove(additional);
        SetCapabilityUtils.insert(capabilities, updatingCapability);
    }

    public static void removeAll(Set<Capability> capabilities, ICapability.Kind kind) {
        // Iterates over a copy so that removing from the original set does not disturb the
        // stream's source.
        new HashSet<>(capabilities).stream()
                .filter(it -> it.getKind() == kind)
                .forEach(capabilities::remove);
    }

    public static boolean supports(Set<Capability> capabilities, ICapability.Kind kind) {
        return capabilities.stream().anyMatch(it -> it.getKind() == kind);
    }

    /**
     * True only when a single entry of the kind holds the additional; additionals spread across
     * entries do not count.
     */
    public static boolean supports(Capability.Additional additional, Set<Capability> capabilities, ICapability.Kind kind) {
        return capabilities.stream().anyMatch(it -> it.getKind() == kind && it.getAdditionals().contains(additional));
    }

}
