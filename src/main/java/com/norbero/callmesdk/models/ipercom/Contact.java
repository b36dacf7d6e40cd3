/*
 * Contact wraps a Device: it prefixes the inherited id with "CNT_" and hashes that id. It also
 * maps the device typology onto the smaller IContact.Typology set. Construction and equality come
 * unchanged from Device.
 */
package com.norbero.callmesdk.models.ipercom;

import com.norbero.callmesdk.interfaces.IContact;
import com.norbero.callmesdk.models.DirectContactAttributes;
import com.norbero.callmesdk.models.RecallContactAttributes;

import java.util.Objects;

public final class Contact extends Device implements IContact {

    public Contact(String name, Device.Typology type, RecallContactAttributes recallContactAttributes, DirectContactAttributes directContactAttributes, String placeId) {
        super(name, type, recallContactAttributes, directContactAttributes, placeId);
    }

    public Contact(Device device) {
        super(device);
    }

    @Override
    public String getId() {
        // A device named "Door" with no topological code gets the id "CNT_Door".
        return "CNT_" + super.getId();
    }

    @Override
    public IContact.Typology getTypology() {
        // Both intercom variants collapse to INTERCOM. The camera types and UNKNOWN all fall to
        // UNKNOWN.
        switch (type) {
            case INTERCOM, INTERCOM_DIRECT -> {
                return IContact.Typology.INTERCOM;
            }
            case APARTMENT -> {
                return IContact.Typology.APARTMENT;
            }
            default -> {
                return IContact.Typology.UNKNOWN;
            }
        }
    }

    @Override
    public int hashCode() {
        return Objects.hash(getId());
    }
}
