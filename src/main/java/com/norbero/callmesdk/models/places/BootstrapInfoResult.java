/*
 * Pairs a bootstrapped Place with a flag that suggests a configuration refresh. Both values are
 * fixed at construction and both take part in equality and hashing.
 */
package com.norbero.callmesdk.models.places;

import com.norbero.callmesdk.interfaces.IBootstrapInfoResult;
import com.norbero.callmesdk.interfaces.IPlace;
import com.norbero.callmesdk.places.Place;

import java.util.Objects;

public class BootstrapInfoResult implements IBootstrapInfoResult {

    private final Place place;
    private final boolean needsConfigurationRefresh;

    public BootstrapInfoResult(Place place, boolean needsConfigurationRefresh) {
        this.place = place;
        this.needsConfigurationRefresh = needsConfigurationRefresh;
    }

    @Override
    public String toString() {
        // The flag is labelled suggestToRefreshConfiguration here, while the getter is
        // isConfigurationRefreshNeeded.
        return "place=" + this.place + ", suggestToRefreshConfiguration=" + this.needsConfigurationRefresh;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        BootstrapInfoResult that = (BootstrapInfoResult) o;
        return needsConfigurationRefresh == that.needsConfigurationRefresh &&
                Objects.equals(place, that.place);
    }

    @Override
    public int hashCode() {
        return Objects.hash(place, needsConfigurationRefresh);
    }

    @Override
    public IPlace getPlace() {
        return this.place;
    }

    @Override
    public boolean isConfigurationRefreshNeeded() {
        return this.needsConfigurationRefresh;
    }
}
