package com.norbero.callmesdk.interfaces;

import com.norbero.callmesdk.utility.Country;

/**
 * Shared model that represent a country.
 */
public interface ICountry {
    /**
     * List of all the supported countries.
     * */
    static ICountry[] getCountries() {
        // Returns the shared Country.COUNTRIES array itself, so callers that change its entries
        // change it for everyone.
        return Country.COUNTRIES;
    }

    /** ID accessor. */
    String getId();
    /** Name accessor. */
    String getName();
    /** Code accessor. */
    String getCode();
}
