package com.norbero.callmesdk.models;

import com.norbero.callmesdk.utility.EnumKind;

/**
 * Pairs a contact mode with a payload whose class depends on the mode. The base class holds both;
 * this class adds nothing beyond fixing the discriminator type.
 */
public class ContactMode extends EnumKind<ContactMode.Type, Object>
{

    /**
     * Modalità : Chiamata diretta OR Richiamata OR Non contattabile
     */
    public enum Type
    {
        RECALL,
        DIRECT_CALL,
        NON_CONTACTABLE,
    }

    /**
     * Entry point for {@link ContactMode}
     *
     * @param kind       discriminator, as value of {@link ContactMode.Type}
     * @param attributes Attributes compatible with value assumed by {@param kind}
     */
    public ContactMode(Type kind, Object attributes)
    {
        // Nothing here checks that the attributes match the kind, so callers must pass the right
        // attribute class.
        super(kind, attributes);
    }
}
