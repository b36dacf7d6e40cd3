/*
 * Holds the SIP destination, caller username and topological code passed around as one value, with
 * equality and hashing over all three strings, so two instances with the same strings are
 * interchangeable as map keys or in sets.
 */
package com.norbero.callmesdk.models;

import java.util.Objects;

public class DirectContactAttributes
{
    /**
     * Panel SIP Account to be called
     */
    public String sip_destination;
    /**
     * Unlike sip_destination, this field and topological_code are final; reassigning
     * sip_destination after an instance is stored in a hash set or map changes its hash and makes
     * it unfindable there.
     */
    public final String caller_username;
    public final String topological_code;

    public DirectContactAttributes(String sip_destination,
                                   String caller_username,
                                   String topological_code)
    {
        this.sip_destination = sip_destination;
        this.caller_username = caller_username;
        this.topological_code = topological_code;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        // The class is not final, so this instanceof check also accepts subclass instances as
        // equal.
        if (!(o instanceof DirectContactAttributes)) return false;
        DirectContactAttributes directContactAttributes = (DirectContactAttributes) o;
        return Objects.equals(sip_destination, directContactAttributes.sip_destination) &&
               Objects.equals(caller_username, directContactAttributes.caller_username) &&
               Objects.equals(topological_code, directContactAttributes.topological_code);
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(sip_destination, caller_username, topological_code);
    }
}
