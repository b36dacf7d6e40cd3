package com.norbero.callmesdk.places;

import com.norbero.callmesdk.interfaces.ICapability;
import com.norbero.callmesdk.utility.SetCapabilityUtils;

import java.util.Set;

public abstract class ModelCapabilityProvider {

    /**
     * Static and shared by all subclasses; it must be assigned before requiredCapabilitiesSupports
     * runs, or the loop has no set to iterate.
     */
    protected static Set<ICapability.Kind> REQUIRED_CAPABILITIES;

    /**
     * Checks if the provided place supports at least one of the required capabilities.
     *
     * @param place The place to check
     * @return {@code true} if the place supports any required capability, {@code false} otherwise
     */
    public static boolean requiredCapabilitiesSupports(Capability.Additional capabilities, Place place) {
        // Stops at the first supported capability, so one match among the required kinds is
        // enough; an empty set gives false.
        for (ICapability.Kind capability : REQUIRED_CAPABILITIES) {
            if (SetCapabilityUtils.supports(capabilities, place.getCapabilities(), capability)) {
                return true;
            }
        }

        return false;
    }

}
