/*
 * Checks that LoginUserPreferences gives back the email and password to a fresh instance. It also
 * checks that the raw SecureNorberoShared preferences hold neither value nor the
 * credentials_password key, and that an empty password clears the saved one.
 */
package com.norbero.callmefive.CallMeSdkWrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Saved credentials go through SecurePreferences: readable again by the app, never stored in clear.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginUserPreferencesTest {

    @Test
    public void credentialsAreReadBackButStoredEncrypted() {
        Application app = RuntimeEnvironment.getApplication();
        LoginUserPreferences saved = new LoginUserPreferences(app);
        saved.setEMail("anna@example.org");
        saved.setPassword("Secret123");

        // A new instance has to find the values in what the first one saved.
        LoginUserPreferences reopened = new LoginUserPreferences(app);
        assertEquals("anna@example.org", reopened.getEMail());
        assertEquals("Secret123", reopened.getPassword());

        // getAll().toString() flattens both keys and values, so one contains check covers each;
        // the key name is checked as well.
        String stored = app.getSharedPreferences("SecureNorberoShared", Context.MODE_PRIVATE).getAll().toString();
        assertFalse(stored.contains("anna@example.org"));
        assertFalse(stored.contains("Secret123"));
        assertFalse(stored.contains("credentials_password"));
    }

    @Test
    public void anEmptyPasswordRemovesTheSavedOne() {
        Application app = RuntimeEnvironment.getApplication();
        LoginUserPreferences preferences = new LoginUserPreferences(app);
        preferences.setPassword("Secret123");

        // An empty string is taken as removal, so a later read gives null rather than "".
        preferences.setPassword("");

        assertNull(new LoginUserPreferences(app).getPassword());
    }
}
