package com.norbero.callmefive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.norbero.callmefive.activities.SignupActivity;
import com.norbero.stubs.cloud.CloudAccount;
import com.norbero.stubs.cloud.CloudServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Map;

/**
 * Sign up from the login screen: the three steps, the account the cloud creates and the errors
 * the screens handle; and the activation link sent again from the login screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SignupTest {

    private CloudServer cloud;

    @Before
    public void startCloud() throws Exception {
        cloud = CloudLogin.startCloud();
    }

    @After
    public void stopCloud() throws InterruptedException {
        Screen.settleLoader();
        cloud.stop();
    }

    @Test
    public void threeStepsCreateTheAccountAndFillTheLogin() throws Exception {
        Activity login = CloudLogin.openLogin();
        Activity signup = openSignup(login);

        fillStep1(signup, "Marco", "Bianchi", "Ital");
        fillStep2(signup, "marco.bianchi@example.org", "Passw0rd", "Passw0rd");
        RecyclerView statements = TermsPrivacyTest.awaitStatements(signup);
        assertEquals(2, statements.getAdapter().getItemCount());
        TermsPrivacyTest.choose(statements, 0, R.id.rBtnItemAccept);
        TermsPrivacyTest.choose(statements, 1, R.id.rBtnItemRefuse);
        pressContinue(signup);

        assertTrue(Screen.await(() -> cloud.getAccount("marco.bianchi@example.org") != null));
        CloudAccount account = cloud.getAccount("marco.bianchi@example.org");
        assertEquals("Marco", account.getName());
        assertEquals("Bianchi", account.getSurname());
        assertEquals("IT", account.getCountry());
        assertEquals("Passw0rd", account.getPassword());
        assertEquals(Map.of("1", "1", "2", "-1"), account.getGdprChoices());
        assertFalse(account.isEnabled());
        assertEquals("activation", cloud.getMails().get(0).getKind());

        // The popup tells the user to activate the account; its button closes the screen.
        assertTrue(Screen.await(() -> Screen.shownTexts(signup).contains(signup.getString(R.string.Registration_Activation))));
        signup.findViewById(R.id.btnError).performClick();
        assertTrue(signup.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(signup).getResultCode());

        shadowOf(login).receiveResult(new Intent(login, SignupActivity.class), Activity.RESULT_OK, null);
        Screen.idle();
        assertEquals("marco.bianchi@example.org", ((EditText) login.findViewById(R.id.textEmail)).getText().toString());
        assertEquals("Passw0rd", ((EditText) login.findViewById(R.id.textPassword)).getText().toString());
    }

    @Test
    public void stepsAndRegistrationShowTheErrorsTheyHandle() throws Exception {
        cloud.addAccount("taken@example.org", "Passw0rd", "Taken", "User");
        cloud.addAccount("leaving@example.org", "Passw0rd", "Leaving", "User");
        cloud.setPendingDeletion("leaving@example.org", true);
        Activity signup = openSignup(CloudLogin.openLogin());
        fillStep1(signup, "Marco", "Bianchi", "Ital");

        // A password without a capital letter stays on step 2 with its error.
        fillStep2(signup, "taken@example.org", "passw0rd", "passw0rd");
        assertTrue(Screen.shownTexts(signup).contains(signup.getString(R.string.Registration_PasswordError)));
        assertNull(signup.findViewById(R.id.privacyRecycler));
        // The password changed after its repeat no longer matches it, and step 2 stays.
        ((EditText) signup.findViewById(R.id.textPassword)).setText("Passw0rd");
        Screen.idle();
        pressContinue(signup);
        assertTrue(Screen.shownTexts(signup).contains(signup.getString(R.string.Registration_RepeatPasswordError)));
        assertNull(signup.findViewById(R.id.privacyRecycler));
        fillStep2(signup, "taken@example.org", "Passw0rd", "Passw0rd");

        // The mandatory statement refused: a warning, and nothing is sent.
        RecyclerView statements = TermsPrivacyTest.awaitStatements(signup);
        TermsPrivacyTest.choose(statements, 0, R.id.rBtnItemRefuse);
        TermsPrivacyTest.choose(statements, 1, R.id.rBtnItemAccept);
        pressContinue(signup);
        assertTrue(Screen.shownTexts(signup).contains(signup.getString(R.string.Registration_Failure_Missing_Mandatory_Statements)));
        assertNull(cloud.getLastRequest("register"));

        TermsPrivacyTest.choose(statements, 0, R.id.rBtnItemAccept);
        pressContinue(signup);
        assertTrue(Screen.await(() -> Screen.shownTexts(signup).contains(signup.getString(R.string.Registration_Failure_Email_Taken))));

        // Back (the first press closes the popup) to step 2 for an account being deleted.
        signup.findViewById(R.id.btnBack).performClick();
        Screen.idle();
        signup.findViewById(R.id.btnBack).performClick();
        Screen.idle();
        fillStep2(signup, "leaving@example.org", "Passw0rd", "Passw0rd");
        statements = TermsPrivacyTest.awaitStatements(signup);
        TermsPrivacyTest.choose(statements, 0, R.id.rBtnItemAccept);
        TermsPrivacyTest.choose(statements, 1, R.id.rBtnItemAccept);
        pressContinue(signup);
        assertTrue(Screen.await(() -> Screen.shownTexts(signup).contains(signup.getString(R.string.Registration_Failure_PendingDeletion_Description))));
        assertEquals(3, cloud.getAccounts().size());
        assertFalse(signup.isFinishing());
    }

    @Test
    public void loginOfAnAccountNotActivatedSendsTheLinkAgain() throws Exception {
        cloud.setAccountEnabled(CloudLogin.EMAIL, false);
        Activity login = CloudLogin.openLogin();
        CloudLogin.signIn(login, CloudLogin.EMAIL, CloudLogin.PASSWORD, false);
        assertTrue(Screen.await(() -> Screen.shownTexts(login).contains(login.getString(R.string.Login_Error_NotEnabled_Message))));

        login.findViewById(R.id.btnError).performClick();
        assertTrue(Screen.await(() -> Screen.shownTexts(login).contains(login.getString(R.string.Registration_Activation))));
        assertEquals(1, cloud.getMails().size());
        assertEquals("activation", cloud.getMails().get(0).getKind());
        assertEquals(CloudLogin.EMAIL, cloud.getMails().get(0).getTo());
    }

    private static Activity openSignup(Activity login) throws Exception {
        login.findViewById(R.id.txtSignUp).performClick();
        assertTrue(Screen.await(() -> shadowOf(login).peekNextStartedActivity() != null));
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(SignupActivity.class.getName(), next.getComponent().getClassName());
        return Screen.launch(next);
    }

    /**
     * Name, surname, and the country picked from the list the typed text opens.
     */
    private static void fillStep1(Activity signup, String name, String surname, String countryPrefix) {
        ((EditText) signup.findViewById(R.id.textName)).setText(name);
        ((EditText) signup.findViewById(R.id.textSurname)).setText(surname);
        AutoCompleteTextView country = signup.findViewById(R.id.autocompleteTxtCountry);
        country.requestFocus();
        country.setText(countryPrefix);
        Screen.idle();
        assertTrue(country.isPopupShowing());
        country.setListSelection(0);
        country.performCompletion();
        Screen.idle();
        pressContinue(signup);
    }

    private static void fillStep2(Activity signup, String email, String password, String repeatPassword) {
        ((EditText) signup.findViewById(R.id.textEmail)).setText(email);
        ((EditText) signup.findViewById(R.id.textPassword)).setText(password);
        ((EditText) signup.findViewById(R.id.textRepeatPassword)).setText(repeatPassword);
        Screen.idle();
        pressContinue(signup);
    }

    private static void pressContinue(Activity signup) {
        assertTrue(signup.findViewById(R.id.btnContinue).isEnabled());
        signup.findViewById(R.id.btnContinue).performClick();
        Screen.idle();
    }
}
