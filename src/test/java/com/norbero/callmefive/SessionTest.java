package com.norbero.callmefive;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.norbero.stubs.cloud.CloudServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Staying logged in: the next start of the app logs in by itself.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SessionTest {

    private CloudServer cloud;

    @Before
    public void startCloud() throws Exception {
        cloud = CloudLogin.startCloud();
        cloud.addPlace(CloudLogin.EMAIL, "1760A0000001", "1760/16", "Casa al mare");
    }

    @After
    public void stopCloud() {
        cloud.stop();
    }

    @Test
    public void theNextStartLogsInWithTheSavedCredentials() throws Exception {
        CloudLogin.logIn().finish();
        cloud.clearRequests();

        // Started again from the launcher, the login screen logs in by itself and opens the home page.
        Activity login = CloudLogin.openLogin();
        Activity home = CloudLogin.awaitHome(login);

        assertNotNull(home);
        assertTrue(login.isFinishing());
        String loginForm = cloud.getLastRequest("/tool/index.php").getBody();
        assertTrue(loginForm, loginForm.contains("httpd_username=anna.rossi%40example.org"));
        assertTrue(cloud.hasSession(CloudLogin.EMAIL));
    }
}
