package com.norbero.callmefive;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.norbero.callmefive.activities.HomePageActivity;
import com.norbero.callmefive.activities.LoginActivity;
import com.norbero.stubs.cloud.CloudServer;

import org.linphone.core.LocalSipNetwork;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The cloud stand-in with one account, and the app started from its launcher and logged in
 * through the login screen, for the tests of the jobs behind login. Stop the server in @After.
 */
final class CloudLogin {

    static final String EMAIL = "anna.rossi@example.org";
    static final String PASSWORD = "Secret123";
    static final String NAME = "Anna";
    static final String SURNAME = "Rossi";

    /**
     * Permission requests already answered; getLastRequestedPermission keeps returning the last
     * one, so without this list each poll would grant it and call back again.
     */
    private static final List<ShadowActivity.PermissionsRequest> answered = new ArrayList<>();

    private CloudLogin() {
    }

    /**
     * Starts the cloud stand-in on the SDK's port with the account EMAIL / PASSWORD, and makes
     * the SIP network accept only the SIP accounts the cloud holds.
     */
    static CloudServer startCloud() throws Exception {
        CloudServer cloud = CloudServer.start(CloudServer.DEFAULT_PORT);
        cloud.addAccount(EMAIL, PASSWORD, NAME, SURNAME);
        // Each SIP login is checked against the SIP accounts the cloud holds.
        LocalSipNetwork.setAuthenticator(cloud::checkSipCredentials);
        return cloud;
    }

    /**
     * Starts the app from its launcher and goes to the login screen: through the onboarding on
     * the first start, or straight on a later one. An automatic login may already be running.
     */
    static Activity openLogin() throws Exception {
        Activity onBoarding = Screen.launch(Screen.launcherIntent());
        // On a later start the onboarding is already finishing and passes straight to login; on
        // the first start it stays and is paged through.
        if (!onBoarding.isFinishing()) {
            ViewPager pager = onBoarding.findViewById(R.id.onBoardViewPager);
            // Jumping to the last page without animation brings up the start button.
            pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
            Screen.idle();
            onBoarding.findViewById(R.id.btnStart).performClick();
        }
        // Either way the onboarding has started the login screen; the test takes that intent and
        // launches it.
        Intent next = shadowOf(onBoarding).getNextStartedActivity();
        assertTrue(next.getComponent().getClassName().equals(LoginActivity.class.getName()));
        return Screen.launch(next);
    }

    /**
     * Types the credentials into the login screen, sets the "remember" switch and presses sign in.
     */
    static void signIn(Activity login, String email, String password, boolean remember) {
        ((EditText) login.findViewById(R.id.textEmail)).setText(email);
        ((EditText) login.findViewById(R.id.textPassword)).setText(password);
        ((CompoundButton) login.findViewById(R.id.switchRememberUser)).setChecked(remember);
        // Idled so the field and switch changes are handled before the click.
        Screen.idle();
        login.findViewById(R.id.btnSignIn).performClick();
    }

    /**
     * Waits until the login screen opens the home page, then opens it; null when it does not
     * within the wait.
     */
    static Activity awaitHome(Activity login) throws Exception {
        Intent home = awaitStarted(login, HomePageActivity.class);
        return home != null ? Screen.launch(home) : null;
    }

    /**
     * The intent of the activity of that class the given one starts within the wait (the other
     * intents it started are passed over), answering its permission requests; null when none.
     */
    private static Intent awaitStarted(Activity from, Class<? extends Activity> activityClass) throws Exception {
        // A one-element array lets the lambda store its find, since captured locals must be
        // effectively final.
        Intent[] found = new Intent[1];
        Screen.await(() -> {
            // Permissions are answered inside each poll, so a screen waiting for the answer can go
            // on and start its next activity.
            answerPermissionRequest(from);
            // Started intents are drained until a match; intents of other classes, or with no
            // component, are dropped for good.
            for (Intent next; found[0] == null && (next = shadowOf(from).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(activityClass.getName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * The user allows what the screen asks for in the system dialog.
     */
    private static void answerPermissionRequest(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request != null && !answered.contains(request)) {
            answered.add(request);
            shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
            // A new int array is all zeros, and PERMISSION_GRANTED is 0.
            int[] results = new int[request.requestedPermissions.length]; // all PERMISSION_GRANTED
            // The activity's callback is called directly, as the system would after the user
            // allowed.
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        }
    }

    /**
     * Logs out from the home page's side menu and opens the login screen it returns to.
     */
    static Activity logOut(Activity home) throws Exception {
        home.findViewById(R.id.imgHamburger).performClick();
        // The side menu is opened and idled before its logout entry is clicked.
        Screen.idle();
        home.findViewById(R.id.layoutMenuLogout).performClick();
        Intent login = awaitStarted(home, LoginActivity.class);
        assertTrue("logout did not return to the login screen", login != null);
        return Screen.launch(login);
    }

    /**
     * The whole way in: launcher, login screen, EMAIL / PASSWORD with "remember" off, home page.
     */
    static Activity logIn() throws Exception {
        Activity login = openLogin();
        signIn(login, EMAIL, PASSWORD, false);
        Activity home = awaitHome(login);
        // Fails here rather than handing the caller a null home page.
        assertTrue("the home page did not open after login", home != null);
        return home;
    }
}
