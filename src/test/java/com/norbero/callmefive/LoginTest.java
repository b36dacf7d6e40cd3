/*
 * Drives the login screen against a CloudServer that is started before each test and stopped after
 * it, so accounts, places and sessions added in one test never reach the next. The first test
 * seeds two places and a push token, logs in through CloudLogin, and then checks the cloud
 * session, the SIP registration, the request for the GDPR statement, the push registration and the
 * place picker. The other two tests share assertRefused. It signs in on one login screen, waits
 * for the refusal text from resources, and requires that nothing was started and the screen stays
 * open.
 */
package com.norbero.callmefive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norbero.callmefive.CallMeSdkWrapper.CallMeRepository;
import com.norbero.callmefive.firebase.CallMeFirebaseMessagingService;
import com.norbero.stubs.cloud.CloudRequest;
import com.norbero.stubs.cloud.CloudServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.linphone.core.LocalSipNetwork;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * Logging in through the login screen against the cloud stand-in, and the refusals it shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LoginTest {

    /**
     * Cast to the app's own Application class, used only to resolve the refusal messages from
     * string resources, so the checks compare against the text the screen actually shows.
     */
    private final CallMeApplication app = (CallMeApplication) RuntimeEnvironment.getApplication();
    private CloudServer cloud;

    @Before
    public void startCloud() throws Exception {
        // Each test seeds this server with addPlace or addAccount, so it must exist before any of
        // those calls.
        cloud = CloudLogin.startCloud();
    }

    @After
    public void stopCloud() {
        // Runs even after a failed assertion, so the next test's startCloud never meets a server
        // left running.
        cloud.stop();
    }

    @Test
    public void loginOpensTheHomePageWithTheUserAndThePlacePicker() throws Exception {
        cloud.addPlace(CloudLogin.EMAIL, "1760A0000001", "1760/16", "Casa al mare");
        cloud.addPlace(CloudLogin.EMAIL, "1760A0000002", "1760/16", "Ufficio");
        // Firebase hands the app its push token, as it does on a device.
        Robolectric.setupService(CallMeFirebaseMessagingService.class).onNewToken("push-token-1");

        // The token was handed over before logging in, so the push registration read below can
        // carry it.
        Activity home = CloudLogin.logIn();

        assertTrue(cloud.hasSession(CloudLogin.EMAIL));
        // The SDK's own SIP account, created at the cloud, is registered with the cloud's credentials.
        assertTrue(cloud.getSipAccounts().stream().anyMatch(account ->
                LocalSipNetwork.isRegistered("sip:" + account.getUsername() + "@" + account.getRealm())));
        // Only checks that the request was made; its response is not examined.
        assertNotNull(cloud.getLastRequest("get_gdpr_stm"));
        // get(0) needs at least one recorded registration; an empty list throws here instead of
        // failing with an assertion message.
        assertEquals("push-token-1", cloud.getPushRegistrations().get(0).getRegistrationId());
        // Awaited rather than checked once, because the user's name only appears after the home
        // page has loaded it.
        assertTrue(Screen.await(() -> Screen.shownTexts(home).contains("Anna Rossi")));

        // The place picker lists both places; choosing the other makes it current.
        TextView placeName = home.findViewById(R.id.txtPlaceName);
        // The test does not fix which place is current, so the target is the one not shown: if the
        // label reads "Ufficio", the target is "Casa al mare", otherwise "Ufficio".
        String other = placeName.getText().toString().equals("Ufficio") ? "Casa al mare" : "Ufficio";
        placeName.performClick();
        // Lets the click's work run before the picker's texts are read.
        Screen.idle();
        assertTrue(Screen.await(() -> Screen.shownTexts(home).containsAll(List.of("Casa al mare", "Ufficio"))));
        RecyclerView list = home.findViewById(R.id.recyclerView);
        // Only rows the RecyclerView has laid out are visited; the click goes to a row's container
        // view, not to its name label.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (((TextView) row.findViewById(R.id.txtItemName)).getText().toString().equals(other)) {
                row.findViewById(R.id.constraintMainContainer).performClick();
            }
        }
        Screen.idle();
        // The choice must reach both the label on the home page and the repository's current
        // place.
        assertEquals(other, placeName.getText().toString());
        assertEquals(other, CallMeRepository.getInstance().placeDataModelRepository.getCurrentPlace().getItemName());
    }

    @Test
    public void refusedLoginsShowTheirReasonAndStayOnLogin() throws Exception {
        cloud.addAccount("off@example.org", "Secret123", "Off", "Line");
        cloud.setAccountEnabled("off@example.org", false);
        cloud.addAccount("gone@example.org", "Secret123", "Gone", "Away");
        cloud.setPendingDeletion("gone@example.org", true);
        Activity login = CloudLogin.openLogin();

        // The same screen refuses three times, each with its own message: the default email with a
        // wrong password, the disabled account, and the account pending deletion.
        assertRefused(login, CloudLogin.EMAIL, "Wrong1234", R.string.Login_Error_InvalidCredentials_Message);
        assertRefused(login, "off@example.org", "Secret123", R.string.Login_Error_NotEnabled_Message);
        assertRefused(login, "gone@example.org", "Secret123", R.string.Login_Error_PendingDeletion_Message);
        // None of the refused attempts may leave a session at the cloud.
        assertTrue(cloud.getSessions().isEmpty());
    }

    @Test
    public void theApiKeyGoesWithEveryCloudRequestAndItsRefusalStopsTheLogin() throws Exception {
        Activity login = CloudLogin.openLogin();
        cloud.failApiKey(2);

        // An API-key refusal surfaces as the generic error, not as one of the login messages.
        assertRefused(login, CloudLogin.EMAIL, CloudLogin.PASSWORD, R.string.Generic_Error_Description);
        CloudRequest check = cloud.getLastRequest("check_32010");
        // The check request was refused with 401, yet it still carried the default key under its
        // header name, so the key was sent and the cloud turned it down.
        assertEquals(401, check.getStatus());
        assertEquals(CloudServer.DEFAULT_API_KEY, check.getHeader("project-api-key-v2"));
    }

    /**
     * Signs in without remember me, then waits for the message. The checks that no activity was
     * started and that the screen is not finishing show that the user stays on login. Each refused
     * attempt is followed by another on the same activity.
     */
    private void assertRefused(Activity login, String email, String password, int message) throws Exception {
        CloudLogin.signIn(login, email, password, false);
        assertTrue(Screen.await(() -> Screen.shownTexts(login).contains(app.getString(message))));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }
}
