/*
 * Holds the e-mail and password of the login form as two independent mutable strings; nothing here
 * checks or trims them, so an empty or null value passes through unchanged.
 */
package com.norbero.callmefive.models;

/**
 * Credentials typed on the login form.
 */
public class LoginModel {

    private String email;
    private String password;

    public LoginModel(String email, String password) {
        this.email = email;
        this.password = password;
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
}
