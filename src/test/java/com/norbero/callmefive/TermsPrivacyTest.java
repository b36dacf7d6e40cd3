package com.norbero.callmefive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.norbero.callmefive.activities.TermsPrivacyActivity;
import com.norbero.callmefive.activities.TermsPrivacyWithButtonsActivity;
import com.norbero.callmefive.utility.BundleKeys;
import com.norbero.stubs.cloud.CloudServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The consent screen: after login when a statement has no answer, from the home warning when a
 * mandatory one is refused, and the documents it opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TermsPrivacyTest {

    private CloudServer cloud;

    @Before
    public void startCloud() throws Exception {
        cloud = CloudLogin.startCloud();
        // New terms the account has not answered yet.
        cloud.addGdprStatement(CloudServer.DEFAULT_ORIGIN, "3", true, "Terms of use",
                "I accept the terms of use of the service.", "https://cloud.example/terms");
    }

    @After
    public void stopCloud() throws InterruptedException {
        Screen.settleLoader();
        cloud.stop();
    }

    @Test
    public void newTermsAcceptedAfterLoginOpenTheHomePage() throws Exception {
        Activity login = CloudLogin.openLogin();
        Activity terms = awaitTermsFromLogin(login);

        RecyclerView statements = awaitStatements(terms);
        // Three statements are listed, with the new terms at position 2, and Save starts disabled
        // before any answer is given.
        assertEquals(3, statements.getAdapter().getItemCount());
        assertFalse(terms.findViewById(R.id.btnSave).isEnabled());
        choose(statements, 2, R.id.rBtnItemAccept);
        terms.findViewById(R.id.btnSave).performClick();

        assertTrue(Screen.await(terms::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(terms).getResultCode());
        // The cloud stores acceptance as "1" under the statement id "3".
        assertEquals("1", cloud.getAccount(CloudLogin.EMAIL).getGdprChoices().get("3"));
        // Robolectric does not return the result to the caller by itself, so the test gives
        // RESULT_OK back to the login screen, which then goes on to the home page.
        shadowOf(login).receiveResult(new Intent(login, TermsPrivacyWithButtonsActivity.class), Activity.RESULT_OK, null);
        assertNotNull(CloudLogin.awaitHome(login));
    }

    @Test
    public void newTermsRefusedAfterLoginLogOut() throws Exception {
        Activity login = CloudLogin.openLogin();
        Activity terms = awaitTermsFromLogin(login);

        choose(awaitStatements(terms), 2, R.id.rBtnItemRefuse);
        terms.findViewById(R.id.btnSave).performClick();
        // Refusing mandatory terms shows the service-disabled warning instead of finishing, but
        // the refusal is saved as "-1".
        assertTrue(Screen.await(() -> Screen.shownTexts(terms).contains(terms.getString(R.string.Home_ServiceDisabled_Title))));
        assertEquals("-1", cloud.getAccount(CloudLogin.EMAIL).getGdprChoices().get("3"));

        // Closing the warning leaves the screen cancelled, and the login screen logs out.
        terms.findViewById(R.id.imgCloseErrorPopup).performClick();
        assertTrue(Screen.await(terms::isFinishing));
        assertEquals(Activity.RESULT_CANCELED, shadowOf(terms).getResultCode());
        shadowOf(login).receiveResult(new Intent(login, TermsPrivacyWithButtonsActivity.class), Activity.RESULT_CANCELED, null);
        // A cancelled consent screen makes the login screen log out: the session disappears and
        // the last request is logout.php.
        assertTrue(Screen.await(() -> !cloud.hasSession(CloudLogin.EMAIL)));
        assertEquals("/tool/logout.php", cloud.getLastRequest().getPath());
    }

    @Test
    public void homeWarningLeadsToTheTermsAndTheirDocuments() throws Exception {
        // Storing a refusal beforehand is what makes the home page show the terms-changed warning
        // after login.
        cloud.setGdprChoice(CloudLogin.EMAIL, "3", "-1");
        Activity home = CloudLogin.logIn();
        assertTrue(Screen.await(() -> Screen.shownTexts(home).contains(home.getString(R.string.GDPRServiceManager_Terms_Changed))));

        home.findViewById(R.id.btnError).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(TermsPrivacyWithButtonsActivity.class.getName(), next.getComponent().getClassName());
        // Opened from home, the screen runs in MODAL_VIEW mode, unlike the FROM_LOGIN mode that
        // awaitTermsFromLogin checks.
        assertEquals(BundleKeys.ModeScreen.MODAL_VIEW.name(), next.getStringExtra(BundleKeys.MODE_SCREEN_KEY));
        Activity terms = Screen.launch(next);

        // Reading a statement's document opens it in the web view screen.
        RecyclerView statements = awaitStatements(terms);
        holder(statements, 2).findViewById(R.id.txtItemLink).performClick();
        next = shadowOf(terms).getNextStartedActivity();
        assertEquals(TermsPrivacyActivity.class.getName(), next.getComponent().getClassName());
        Activity document = Screen.launch(next);
        // The document screen loads the URL given to the statement in startCloud.
        assertEquals("https://cloud.example/terms", shadowOf((WebView) document.findViewById(R.id.webView)).getLastLoadedUrl());
        document.findViewById(R.id.btnUnderstand).performClick();
        assertTrue(document.isFinishing());

        choose(statements, 2, R.id.rBtnItemAccept);
        terms.findViewById(R.id.btnSave).performClick();
        // In modal mode a save shows a success message instead of closing with a result.
        assertTrue(Screen.await(() -> Screen.shownTexts(terms).contains(terms.getString(R.string.Profile_GDPR_Update_Status_Success))));
        assertEquals("1", cloud.getAccount(CloudLogin.EMAIL).getGdprChoices().get("3"));
    }

    @Test
    public void leavingBeforeTheStatementsArriveDoesNotCrash() throws Exception {
        Activity login = CloudLogin.openLogin();
        CloudLogin.signIn(login, CloudLogin.EMAIL, CloudLogin.PASSWORD, false);
        assertTrue(Screen.await(() -> shadowOf(login).peekNextStartedActivity() != null));
        Intent next = shadowOf(login).getNextStartedActivity();
        long asked = cloud.getRequests().stream().filter(r -> r.getPath().contains("get_gdpr_stm")).count();

        // The stand-in answers nothing while its lock is held: the screen is left meanwhile.
        Field lockField = CloudServer.class.getDeclaredField("lock");
        lockField.setAccessible(true);
        Object lock = lockField.get(cloud);
        CountDownLatch held = new CountDownLatch(1);
        CountDownLatch left = new CountDownLatch(1);
        // Holds the monitor until the screen has been left, or for at most 10 seconds, so the test
        // cannot hang forever.
        Thread holder = new Thread(() -> {
            synchronized (lock) {
                held.countDown();
                try {
                    left.await(10, TimeUnit.SECONDS);
                } catch (InterruptedException ignored) {
                }
            }
        });
        holder.start();
        // Waits until the monitor is taken, so the screen's request is certainly blocked when the
        // screen opens.
        held.await();
        // Runs the whole lifecycle through destroy while the reply is still held back.
        Robolectric.buildActivity(TermsPrivacyWithButtonsActivity.class, next).setup().pause().stop().destroy();
        left.countDown();

        assertTrue(Screen.await(() -> cloud.getRequests().stream().filter(r -> r.getPath().contains("get_gdpr_stm")).count() > asked));
        Screen.settleLoader();
    }

    /**
     * Signs in with the account and waits for the login screen to open the consent screen.
     */
    private static Activity awaitTermsFromLogin(Activity login) throws Exception {
        CloudLogin.signIn(login, CloudLogin.EMAIL, CloudLogin.PASSWORD, false);
        // Peeking leaves the intent in place, so getNextStartedActivity on the next line can take
        // it.
        assertTrue(Screen.await(() -> shadowOf(login).peekNextStartedActivity() != null));
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(TermsPrivacyWithButtonsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(BundleKeys.ModeScreen.FROM_LOGIN.name(), next.getStringExtra(BundleKeys.MODE_SCREEN_KEY));
        return Screen.launch(next);
    }

    static RecyclerView awaitStatements(Activity activity) throws InterruptedException {
        RecyclerView[] list = new RecyclerView[1];
        // A one-element array carries the found view out of the lambda, which can only capture
        // effectively final locals; the wait ends only when the list exists, has an adapter and
        // has laid out at least one row.
        assertTrue(Screen.await(() -> (list[0] = activity.findViewById(R.id.privacyRecycler)) != null
                && list[0].getAdapter() != null && list[0].getChildCount() > 0));
        return list[0];
    }

    static void choose(RecyclerView statements, int position, int buttonId) {
        holder(statements, position).findViewById(buttonId).performClick();
        // Idling lets the click's effects run before the caller's next assertion.
        Screen.idle();
    }

    /**
     * The row of a statement, scrolled into view.
     */
    static View holder(RecyclerView statements, int position) {
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so the
        // position is scrolled to and laid out first.
        statements.scrollToPosition(position);
        Screen.idle();
        RecyclerView.ViewHolder holder = statements.findViewHolderForAdapterPosition(position);
        assertNotNull(holder);
        return holder.itemView;
    }
}
