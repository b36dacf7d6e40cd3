/*
 * Immutable record of a configured activation, exposed through IActivation, identified by an
 * integer id and carrying a name, trigger and place id.
 */
package com.norbero.callmesdk.models.configurationread;

import android.text.TextUtils;

import com.norbero.callmesdk.interfaces.IActivation;

import java.util.Objects;

public final class Activation implements IActivation
{
    private final int id;
    private final String name;
    private final String trigger;
    private final String placeId;

    public Activation(int id, String name, String trigger, String placeId)
    {
        this.id = id;
        this.name = name;
        this.trigger = trigger;
        this.placeId = placeId;
    }

    @Override
    public String getName()
    {
        // Callers of getName never see null: a null or empty name both come back as "".
        return TextUtils.isEmpty(this.name) ? "" : this.name;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        // Only another Activation can match; a null argument returns false.
        if (o == null || this.getClass() != o.getClass()) return false;
        Activation that = (Activation) o;
        return id == that.id &&
               Objects.equals(name, that.name) &&
               Objects.equals(trigger, that.trigger) &&
               Objects.equals(placeId, that.placeId);
    }

    @Override
    public int hashCode()
    {
        // Hashing uses only id, which stays consistent with equals because equal activations share
        // an id; activations that share an id but differ elsewhere land in the same bucket yet
        // stay distinct.
        return Objects.hash(id);
    }

    @Override
    public String toString()
    {
        // Missing fields print as the word null, e.g. "3 null null null".
        return this.id + " " + this.name + " " + this.trigger + " " + this.placeId;
    }

    @Override
    public int getId()
    {
        return id;
    }

    @Override
    public String getPlaceId()
    {
        return placeId;
    }

    public String getTrigger()
    {
        return trigger;
    }
}
