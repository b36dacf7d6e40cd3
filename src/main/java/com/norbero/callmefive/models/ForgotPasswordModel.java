/*
 * Holds the single e-mail value of the recovery form; the constructor sets it and the setter may
 * replace it later, null included, with no check or trimming.
 */
package com.norbero.callmefive.models;

/**
 * E-mail typed on the password recovery form.
 */
public class ForgotPasswordModel {

    private String email;

    public ForgotPasswordModel(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
