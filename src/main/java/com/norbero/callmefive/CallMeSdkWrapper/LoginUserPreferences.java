/*
 * Stores login settings in two places: the remember-credentials and autologin flags in a plain
 * SharedPreferences file, and the email and password through the SecurePreferences superclass. The
 * flag getters re-read the file on every call, so the cached fields only hold the last value read
 * or written.
 */
package com.norbero.callmefive.CallMeSdkWrapper;

import android.content.Context;
import android.content.SharedPreferences;

public class LoginUserPreferences extends SecurePreferences {
    /**
     * This field is static, so each constructor call replaces it and all instances share whichever
     * file the last one opened.
     */
    static SharedPreferences _sharedPref;
    private static final String SECURE_KEY = "SECURE_KEY_PLACEHOLDER";
    private static final String PLANE_PREFERENCE_NAME = "NorberoShared";
    private static final String SECURE_PREFERENCE_NAME = "SecureNorberoShared";
    private static final String KEY_AUTOLOGIN_ENABLED = "autologin_enabled";
    private static final String KEY_CREDENTIALS_REMEMBER = "credentials_remember";
    private static final String KEY_CREDENTIALS_EMAIL = "credentials_email";
    private static final String KEY_CREDENTIALS_PASSWORD = "credentials_password";

    private boolean autologin_enabled;
    private boolean remember;

    public LoginUserPreferences(Context context) throws SecurePreferencesException {
        // The superclass constructor runs first and can throw SecurePreferencesException, in which
        // case the plain file is never opened here.
        super(context, SECURE_PREFERENCE_NAME, SECURE_KEY, true);
        _sharedPref = context.getSharedPreferences(PLANE_PREFERENCE_NAME, Context.MODE_PRIVATE);
        // Defaults: remember is on and autologin is off until a value is written.
        remember = _sharedPref.getBoolean(KEY_CREDENTIALS_REMEMBER, true);
        autologin_enabled = _sharedPref.getBoolean(KEY_AUTOLOGIN_ENABLED, false);
    }

    public boolean isAutologinEnabled() {
        autologin_enabled = _sharedPref.getBoolean(KEY_AUTOLOGIN_ENABLED, false);
        return autologin_enabled;
    }

    public void enableAutologin(boolean enable) {
        autologin_enabled = enable;
        SharedPreferences.Editor editor = _sharedPref.edit();
        editor.putBoolean(KEY_AUTOLOGIN_ENABLED, autologin_enabled);
        editor.apply();
    }

    public boolean getRememberCredentials() {
        remember = _sharedPref.getBoolean(KEY_CREDENTIALS_REMEMBER, true);
        return remember;
    }

    public void setRememberCredentials(boolean enable) {
        this.remember = enable;
        SharedPreferences.Editor editor = _sharedPref.edit();
        editor.putBoolean(KEY_CREDENTIALS_REMEMBER, this.remember);
        editor.apply();
    }

    public String getPassword() {
        return getString(KEY_CREDENTIALS_PASSWORD);
    }

    public void setPassword(String password) {
        // A null or empty password removes the stored value rather than saving an empty string;
        // setEMail follows the same rule.
        if (password != null && !password.isEmpty())
            put(KEY_CREDENTIALS_PASSWORD, password);
        else
            removeValue(KEY_CREDENTIALS_PASSWORD);
    }

    public String getEMail() {
        return getString(KEY_CREDENTIALS_EMAIL);
    }

    public void setEMail(String email) {
        if (email != null && !email.isEmpty())
            put(KEY_CREDENTIALS_EMAIL, email);
        else
            removeValue(KEY_CREDENTIALS_EMAIL);
    }
}
