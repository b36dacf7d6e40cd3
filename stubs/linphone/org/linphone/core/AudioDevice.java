/*
 * Stand-in for linphone's SDK (org.linphone.core), which is not served. Written from the SDK's
 * callers; only the members they use.
 *
 * A sound device a call can play to or record from. Core.getExtendedAudioDevices lists the
 * phone's built-in earpiece, speaker and microphone, and a Bluetooth headset when Android's
 * AudioManager reports one. No sound is played or recorded.
 */
package org.linphone.core;

import java.util.EnumSet;
import java.util.Set;

public final class AudioDevice {
    /**
     * Only four types here; the SDK's AudioDevice.Type also has others, such as Headset,
     * Headphones and HearingAid.
     */
    public enum Type {
        Microphone,
        Earpiece,
        Speaker,
        Bluetooth
    }

    public enum Capabilities {
        CapabilityRecord,
        CapabilityPlay
    }

    private final String deviceName;
    private final Type type;
    private final Set<Capabilities> capabilities;

    AudioDevice(String deviceName, Type type, Set<Capabilities> capabilities) {
        this.deviceName = deviceName;
        this.type = type;
        this.capabilities = EnumSet.copyOf(capabilities);
    }

    public Type getType() {
        return type;
    }

    public boolean hasCapability(Capabilities capability) {
        return capabilities.contains(capability);
    }

    @Override
    public String toString() {
        return deviceName + " (" + type + ")";
    }
}
