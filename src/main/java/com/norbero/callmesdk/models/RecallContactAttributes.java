/*
 * Pairs a topological code with a string of types as an immutable value whose equality and hash
 * cover both fields, so duplicates collapse in sets and maps.
 */
package com.norbero.callmesdk.models;

import java.util.Objects;

public class RecallContactAttributes
{
    public final String topological_code;
    public final String vds_types;

    public RecallContactAttributes(String topological_code, String vds_types)
    {
        this.topological_code = topological_code;
        this.vds_types = vds_types;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        // Either field may be null; Objects.equals treats two nulls as equal.
        if (!(o instanceof RecallContactAttributes)) return false;
        RecallContactAttributes recallContactAttributes = (RecallContactAttributes) o;
        return Objects.equals(topological_code, recallContactAttributes.topological_code) &&
               Objects.equals(vds_types, recallContactAttributes.vds_types);
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(topological_code, vds_types);
    }
}
