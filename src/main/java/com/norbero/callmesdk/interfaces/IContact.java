package com.norbero.callmesdk.interfaces;

import com.norbero.callmesdk.models.ipercom.IDevice;

/**
 * SIP Contact entity.
 */
public interface IContact extends IDevice {
    /**
     * SIP Contact type
     */
    enum Typology {
        /**
         * Kind of SIP contact; UNKNOWN holds any contact that is neither intercom nor apartment.
         */
        INTERCOM,
        APARTMENT,
        UNKNOWN
    }

    /** Typology accessor. */
    Typology getTypology();
}
