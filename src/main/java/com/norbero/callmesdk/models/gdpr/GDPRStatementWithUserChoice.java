/*
 * Gson serialization form of a user's choice on one statement, sent as STM_ID and is_applyed. The
 * preference is stored as the string its enum returns from getValue, not as the enum itself.
 */
package com.norbero.callmesdk.models.gdpr;

import com.google.gson.annotations.SerializedName;
import com.norbero.callmesdk.interfaces.IGDPRStatement;

import java.io.Serializable;
import java.util.Objects;

public final class GDPRStatementWithUserChoice implements Serializable
{
    @SerializedName("STM_ID")
    public String id;
    @SerializedName("is_applyed")
    public String preference;

    public GDPRStatementWithUserChoice(String id, IGDPRStatement.Preference preference)
    {
        this.id = id;
        // A null preference throws NullPointerException here; the string is captured once, so
        // later changes to the statement are not reflected.
        this.preference = preference.getValue();
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        GDPRStatementWithUserChoice that = (GDPRStatementWithUserChoice) o;
        return Objects.equals(id, that.id) &&
               Objects.equals(preference, that.preference);
    }

    @Override
    public int hashCode()
    {
        // Only id is hashed, which still agrees with equals because equal choices share an id.
        return Objects.hash(id);
    }
}
