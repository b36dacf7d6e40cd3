/*
 * Describes a channel's ownership state plus whether a building manager manages it and whether an
 * installer is present. Equality and hashing use the building-manager flag and the state only.
 */
package com.norbero.callmesdk.models.places;

import java.util.Objects;

public class ChannelInfo {

    public enum State {
        OWNER,
        SLAVE,
        ASSOCIABLE,
        MASTER_ALREADY_SET
    }

    private final boolean hasBuildingManagerManaged;
    private final State state;
    private final boolean hasInstaller;

    public ChannelInfo(boolean hasBuildingManagerManaged, State state, boolean hasInstaller) {
        this.hasBuildingManagerManaged = hasBuildingManagerManaged;
        this.state = state;
        this.hasInstaller = hasInstaller;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (object == null || getClass() != object.getClass()) return false;
        ChannelInfo channelInfo = (ChannelInfo) object;
        // hasInstaller is not compared, so two instances that differ only in that flag are equal.
        return hasBuildingManagerManaged == channelInfo.hasBuildingManagerManaged && state == channelInfo.state;
    }

    @Override
    public int hashCode() {
        return Objects.hash(hasBuildingManagerManaged, state);
    }

    public State getState() {
        return state;
    }

    public boolean hasBuildingManagerManaged() {
        return hasBuildingManagerManaged;
    }

    public boolean hasInstaller() {
        return hasInstaller;
    }
}
