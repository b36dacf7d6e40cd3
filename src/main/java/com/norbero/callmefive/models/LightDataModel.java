/*
 * Pairs an IActivation with an on/off flag that is tracked locally.
 */
package com.norbero.callmefive.models;

import com.norbero.callmesdk.interfaces.IActivation;

import java.util.Objects;

public class LightDataModel {

    private int id;

    private String name;
    private boolean isLightOn;

    private final IActivation activation;

    public LightDataModel(IActivation activation){
        this.activation = activation;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        LightDataModel that = (LightDataModel) o;
        // The on/off flag is part of equality and hashing, so a call to setLightOn changes both
        // for an object already stored in a hashed collection.
        return isLightOn == that.isLightOn && Objects.equals(name, that.name) && Objects.equals(activation, that.activation);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, isLightOn, activation);
    }

    public IActivation getActivation() {
        return activation;
    }

    public boolean isLightOn() {
        return isLightOn;
    }

    /**
     * Delegates to the activation, so a null activation makes this throw NullPointerException.
     */
    public String getName(){ return activation.getName(); }

    public void setLightOn(boolean lightOn) {
        isLightOn = lightOn;
    }
}
