/*
 * Holds the place name that every notification info type shares. Equality, hashing and the default
 * text are based on that name alone. Subclasses pass either a name or a cloud payload, whose
 * channel relation name becomes the place name.
 */
package com.norbero.callmesdk.models.pushnotifications.info;

import com.norbero.callmesdk.pushnotifications.models.CloudNotification;

import java.util.Objects;

public abstract class BasicInfo {

    private final String placeName;

    public BasicInfo(String placeName) {
        this.placeName = placeName;
    }

    public BasicInfo(CloudNotification.Payload notification) {
        this(notification.getChannelRelationName());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass makes instances of different subclasses unequal, even when they have the same
        // place name.
        if (o == null || getClass() != o.getClass()) return false;
        BasicInfo basicInfo = (BasicInfo) o;
        return Objects.equals(placeName, basicInfo.placeName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(placeName);
    }

    public String getPlaceName() {
        return placeName;
    }

    @Override
    public String toString() {
        // A null name, which events without a place pass up, prints as a fixed placeholder.
        return placeName == null ? "unspecified place" : placeName;
    }
}
