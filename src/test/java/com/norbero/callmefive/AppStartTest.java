/*
 * Robolectric tests of the first screens. The launcher opens onboarding with four pager pages and
 * a start footer on the last, and pressing start leads to login. A later launch skips onboarding,
 * and the login screen refuses empty fields without sending anything.
 */
package com.norbero.callmefive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import com.norbero.callmefive.activities.LoginActivity;
import com.norbero.callmefive.activities.OnBoardingActivity;
import com.norbero.callmefive.databinding.ActivityLoginBinding;
import com.norbero.callmefive.viewmodels.LoginViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * On a phone-sized screen: the onboarding pages do not fit Robolectric's default 320x470dp.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStartTest {

    /**
     * The test application, used to resolve expected strings from the same resources the screens
     * use.
     */
    private final CallMeApplication app = (CallMeApplication) RuntimeEnvironment.getApplication();

    @Test
    public void launcherShowsTheFourOnboardingPagesThenLogin() throws Exception {
        Activity onBoarding = Screen.launch(Screen.launcherIntent());
        assertEquals(OnBoardingActivity.class, onBoarding.getClass());
        assertFalse(onBoarding.isFinishing());

        ViewPager pager = onBoarding.findViewById(R.id.onBoardViewPager);
        View footer = onBoarding.findViewById(R.id.layoutFooter);
        int[][] pages = {
                {R.string.Onboarding_1_Title, R.string.Onboarding_1_Description},
                {R.string.Onboarding_2_Title, R.string.Onboarding_2_Description},
                {R.string.Onboarding_3_Title, R.string.Onboarding_3_Description},
                {R.string.Onboarding_4_Title, R.string.Onboarding_4_Description}};
        // The adapter must hold exactly the four pages listed above.
        assertEquals(pages.length, pager.getAdapter().getCount());
        for (int page = 0; page < pages.length; page++) {
            // Jumps to the page without smooth scrolling, then idles so the pager lays it out
            // before its texts are read.
            pager.setCurrentItem(page, false);
            Screen.idle();
            List<String> shown = Screen.shownTexts(onBoarding);
            assertTrue(shown.contains(app.getString(pages[page][0])));
            assertTrue(shown.contains(app.getString(pages[page][1])));
            // Only the current page is on screen, and the start footer only on the last one.
            assertEquals(page == 0, shown.contains(app.getString(pages[0][0])));
            assertEquals(page == pages.length - 1, footer.isShown());
        }

        onBoarding.findViewById(R.id.btnStart).performClick();
        // Start finishes onboarding and starts the login screen. Robolectric only records that
        // intent, so the test launches it by hand.
        assertTrue(onBoarding.isFinishing());
        Activity login = Screen.launch(shadowOf(onBoarding).getNextStartedActivity());
        assertEquals(LoginActivity.class, login.getClass());
        List<String> shown = Screen.shownTexts(login);
        assertTrue(shown.contains(app.getString(R.string.Login_Title)));
        assertTrue(shown.contains(app.getString(R.string.Login_SignIn)));
        assertTrue(login.findViewById(R.id.textEmail).isShown());
        assertTrue(login.findViewById(R.id.textPassword).isShown());
    }

    @Test
    public void secondStartGoesStraightToLogin() throws Exception {
        Activity first = Screen.launch(Screen.launcherIntent());
        ((ViewPager) first.findViewById(R.id.onBoardViewPager)).setCurrentItem(3, false);
        // Pressing start on the last page is remembered, as the second launch shows. The login
        // intent it starts is drained so that the next read belongs to the second launch.
        first.findViewById(R.id.btnStart).performClick();
        shadowOf(first).getNextStartedActivity();

        Activity second = Screen.launch(Screen.launcherIntent());
        assertEquals(OnBoardingActivity.class, second.getClass());
        // On the second launch, onboarding finishes itself at once and forwards to LoginActivity.
        // The target is checked by class name because the intent is only inspected, not launched.
        assertTrue(second.isFinishing());
        Intent next = shadowOf(second).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void loginRefusesAnEmptyEmailOrPasswordBeforeSending() throws Exception {
        Activity login = Screen.launch(new Intent(app, LoginActivity.class));
        EditText email = login.findViewById(R.id.textEmail);
        EditText password = login.findViewById(R.id.textPassword);
        View signIn = login.findViewById(R.id.btnSignIn);
        // The view model is read from the data binding of the root view, so its state can be
        // checked after the refused attempts.
        LoginViewModel model = DataBindingUtil.<ActivityLoginBinding>getBinding(
                login.findViewById(R.id.rootContainer)).getViewModel();

        email.setText("user@example.com");
        Screen.idle();
        assertFalse(signIn.isEnabled());
        // Pressed anyway, the screen marks the empty password.
        signIn.performClick();
        Screen.idle();
        assertTrue(login.findViewById(R.id.txtPasswordError).isShown());
        // Only the empty field is flagged, and the filled e-mail shows no error.
        assertFalse(login.findViewById(R.id.txtLoginEmailError).isShown());

        email.setText("");
        password.setText("secret");
        Screen.idle();
        assertFalse(signIn.isEnabled());
        signIn.performClick();
        Screen.idle();
        // With the e-mail now empty, both the error text and its icon appear.
        assertTrue(login.findViewById(R.id.txtLoginEmailError).isShown());
        assertTrue(login.findViewById(R.id.iconErrorEmailLogin).isShown());

        // No login was sent: none started, none answered, no loader.
        assertEquals(LoginViewModel.LoginStatus.IDLE, model.getLoginStatus());
        assertNull(model.getIsLoginSuccessfully().getValue());
        assertFalse(login.findViewById(R.id.customLoader).isShown());

        email.setText("user@example.com");
        Screen.idle();
        // The button turns on once both fields are non-empty, even with "secret", which has no
        // upper-case letter or digit.
        assertTrue(signIn.isEnabled());
    }
}
