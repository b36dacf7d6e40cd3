/*
 * Mutable holder for the values collected across the signup steps. Each setter stores what it is
 * given without checks, and each getter returns it as stored. The country is kept as a single
 * object that three getters read for its name, code and flag, so setting another country changes
 * all three at once.
 */
package com.norbero.callmefive.dto;

import android.graphics.drawable.Drawable;

import com.norbero.callmefive.models.CountryDataModel;

/**
 * Values entered across the signup steps. The country getters return null while no country is
 * selected.
 */
public class SignupDTO {

    private String name;
    private String surname;
    private CountryDataModel country;
    private String email;
    private String password;
    /**
     * Stored separately from password, and nothing here compares the two.
     */
    private String repeatPassword;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSurname() {
        return surname;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    /**
     * Passing null clears the country for all three country getters at once.
     */
    public void setCountry(CountryDataModel country) {
        this.country = country;
    }

    public String getCountryName() {
        return country != null ? country.getCountryName() : null;
    }

    public String getCountryCode() {
        return country != null ? country.getCountryCode() : null;
    }

    public Drawable getCountryFlag() {
        // Hands back the Drawable from the country model as is, not a resource id.
        return country != null ? country.getFlagImageResource() : null;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getRepeatPassword() {
        return repeatPassword;
    }

    public void setRepeatPassword(String repeatPassword) {
        this.repeatPassword = repeatPassword;
    }
}
