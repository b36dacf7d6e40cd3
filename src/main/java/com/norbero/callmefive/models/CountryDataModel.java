/*
 * Immutable country entry pairing a display name and a code with a flag drawable, all set once by
 * the constructor. No argument is checked, so any of them may be null.
 */
package com.norbero.callmefive.models;

import android.graphics.drawable.Drawable;

public class CountryDataModel {

    private final String countryName;
    private final String countryCode;

    private final Drawable flagImageResource;


    public CountryDataModel(String countryName, String countryCode, Drawable flagImageResource) {
        this.countryName = countryName;
        this.countryCode = countryCode;
        this.flagImageResource = flagImageResource;
    }


    public String getCountryCode() {
        return countryCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public Drawable getFlagImageResource() {
        return flagImageResource;
    }

}
