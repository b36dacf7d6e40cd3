/*
 * Resets a password twice from the login screen. For the account's own email, exactly one
 * "password_reset" mail goes to that address, and the popup's button finishes the screen. For an
 * unknown address, the screen shows the same success text while the cloud answers recovery with
 * 404 and the mail count stays at 1. openForgotPassword takes the intent the login screen started
 * and launches it itself, because Robolectric records started activities without launching them.
 */
package com.norbero.callmefive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.norbero.callmefive.activities.ForgotPasswordActivity;
import com.norbero.stubs.cloud.CloudServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Resetting a forgotten password from the login screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ForgotPasswordTest {

    private CloudServer cloud;

    @Before
    public void startCloud() throws Exception {
        cloud = CloudLogin.startCloud();
    }

    @After
    public void stopCloud() {
        cloud.stop();
    }

    @Test
    public void resetSendsTheMailAndAnUnknownEmailLooksTheSame() throws Exception {
        Activity login = CloudLogin.openLogin();

        Activity forgot = openForgotPassword(login);
        // With the email field still empty, reset cannot be pressed.
        assertFalse(forgot.findViewById(R.id.btnResetPassword).isEnabled());
        requestReset(forgot, CloudLogin.EMAIL);
        assertEquals(1, cloud.getMails().size());
        assertEquals("password_reset", cloud.getMails().get(0).getKind());
        assertEquals(CloudLogin.EMAIL, cloud.getMails().get(0).getTo());
        // Pressing the popup's button must close the forgot-password screen.
        forgot.findViewById(R.id.btnError).performClick();
        assertTrue(forgot.isFinishing());

        // The cloud does not know the address; the screen says the same and no mail goes out.
        forgot = openForgotPassword(login);
        requestReset(forgot, "nobody@example.org");
        // The 404 on recovery is how the cloud refused the unknown address. requestReset has
        // already seen the success text for it.
        assertEquals(404, cloud.getLastRequest("recovery").getStatus());
        // Still one mail, the one from the first round.
        assertEquals(1, cloud.getMails().size());
    }

    private static Activity openForgotPassword(Activity login) throws Exception {
        login.findViewById(R.id.txtPasswordForgot).performClick();
        // peek leaves the intent in Robolectric's queue, so getNextStartedActivity below can take
        // it once it is there.
        assertTrue(Screen.await(() -> shadowOf(login).peekNextStartedActivity() != null));
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(ForgotPasswordActivity.class.getName(), next.getComponent().getClassName());
        // The captured intent is launched as-is, so the activity receives the same extras the app
        // set.
        return Screen.launch(next);
    }

    /**
     * Types the address, presses reset and waits for the popup that the mail was sent.
     */
    private static void requestReset(Activity forgot, String email) throws InterruptedException {
        ((EditText) forgot.findViewById(R.id.textEmail)).setText(email);
        // Screen.idle lets the typed address enable the button before it is pressed.
        Screen.idle();
        forgot.findViewById(R.id.btnResetPassword).performClick();
        // Both known and unknown addresses must produce this same success text.
        assertTrue(Screen.await(() -> Screen.shownTexts(forgot).contains(forgot.getString(R.string.ForgotPassword_SuccessDescription))));
    }
}
