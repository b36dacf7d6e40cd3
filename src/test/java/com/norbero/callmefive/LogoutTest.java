/*
 * Logs in twice on one login screen, the first time with remember me and the second time without,
 * and logs out from the home page after each login. After each logout it checks that the cloud
 * session is gone and that the login fields hold the credentials only when they were remembered.
 * It also checks that the filled-in fields do not start a login on their own.
 */
package com.norbero.callmefive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;

import com.norbero.callmefive.databinding.ActivityLoginBinding;
import com.norbero.callmefive.viewmodels.LoginViewModel;
import com.norbero.stubs.cloud.CloudServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Logging out from the side menu, with and without "remember me". Its own class: the view-model
 * factory keeps the first test's Application for the whole JVM.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LogoutTest {

    private CloudServer cloud;

    @Before
    public void startCloud() throws Exception {
        cloud = CloudLogin.startCloud();
        // Seeded before any login, so the home page always has a place to load.
        cloud.addPlace(CloudLogin.EMAIL, "1760A0000001", "1760/16", "Casa al mare");
    }

    @After
    public void stopCloud() {
        cloud.stop();
    }

    @Test
    public void logoutEndsTheSessionAndKeepsTheCredentialsOnlyWhenRemembered() throws Exception {
        Activity login = CloudLogin.openLogin();
        CloudLogin.signIn(login, CloudLogin.EMAIL, CloudLogin.PASSWORD, true);

        // The login screen returned by logOut replaces the old one; the checks below read the new
        // screen.
        login = CloudLogin.logOut(CloudLogin.awaitHome(login));

        assertFalse(cloud.hasSession(CloudLogin.EMAIL));
        assertEquals(CloudLogin.EMAIL, text(login, R.id.textEmail));
        assertEquals(CloudLogin.PASSWORD, text(login, R.id.textPassword));
        // No automatic login after a logout.
        LoginViewModel model = DataBindingUtil.<ActivityLoginBinding>getBinding(login.findViewById(R.id.rootContainer)).getViewModel();
        // IDLE while remembered credentials are already filled in means no login started by
        // itself.
        assertEquals(LoginViewModel.LoginStatus.IDLE, model.getLoginStatus());

        CloudLogin.signIn(login, CloudLogin.EMAIL, CloudLogin.PASSWORD, false);
        login = CloudLogin.logOut(CloudLogin.awaitHome(login));

        assertFalse(cloud.hasSession(CloudLogin.EMAIL));
        // Without remember me, both fields are left as empty strings after logout.
        assertEquals("", text(login, R.id.textEmail));
        assertEquals("", text(login, R.id.textPassword));
    }

    /**
     * Casts to EditText, so an id of another view type throws ClassCastException.
     */
    private static String text(Activity activity, int id) {
        return ((EditText) activity.findViewById(id)).getText().toString();
    }
}
