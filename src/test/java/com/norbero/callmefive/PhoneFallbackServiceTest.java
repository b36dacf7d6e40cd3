/*
 * Adds a place with a typology and two active licences, logs in, and opens the page for the phone
 * fallback. It adds a number through the activation flow, where it types the number, asks for the
 * SMS code and types the code read back from the cloud. Back on the page, it checks that the
 * number and the switch show the service, switches it off and on, and removes the number. After
 * each step, the cloud's record of the place must agree: the number, whether the service is on,
 * and a single code request.
 */
package com.norbero.callmefive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.norbero.callmefive.activities.CallForwardingActivationFlowActivity;
import com.norbero.stubs.cloud.CloudPlace;
import com.norbero.stubs.cloud.CloudServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.linphone.core.LocalSipNetwork;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The phone (GSM) fallback of a place with its licence: the number registered with the SMS code,
 * the service switched off and on, the number removed. In its own class (its own process): the
 * app's view models keep the first test's Application.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PhoneFallbackServiceTest {

    /**
     * The same number is typed into the flow and used to look up the code the cloud sent.
     */
    private static final String PHONE = "+393331234567";

    private CloudServer cloud;

    @Before
    public void startCloud() throws Exception {
        cloud = CloudLogin.startCloud();
    }

    @After
    public void stop() {
        cloud.stop();
        LocalSipNetwork.reset();
    }

    @Test
    public void registerVerifyEnableDisableAndRemoveTheNumber() throws Exception {
        CloudPlace place = cloud.addPlace(CloudLogin.EMAIL, "1760A0000001", "1760/16", "Casa al mare");
        cloud.setTypology(place, true, false);
        // Both licences are active for a year from the cloud's clock, so they are valid throughout
        // the test.
        cloud.addLicence(place, "IPERCLOUD", "ACTIVE", cloud.now() + PhoneFallbackTest.YEAR);
        cloud.addLicence(place, "TEL_FALLBACK", "ACTIVE", cloud.now() + PhoneFallbackTest.YEAR);

        Activity configuration = PhoneFallbackTest.openOtherServices(CloudLogin.logIn());
        configuration.findViewById(R.id.layoutBoxGsm).performClick();
        Screen.idle();
        configuration.findViewById(R.id.btnAddNewNumber).performClick();
        Screen.idle();
        // Two dialogs are passed by their button texts before the flow is started.
        Navigate.tap(configuration, "Got it");
        Navigate.tap(configuration, "Continue");

        // Goes through Navigate.to, which skips any other screen started in between.
        Activity flow = Navigate.to(configuration, CallForwardingActivationFlowActivity.class);
        ((EditText) flow.findViewById(R.id.textPhone)).setText(PHONE);
        // Lets the typed number settle before Verify is tapped.
        Screen.idle();
        flow.findViewById(R.id.btnVerify).performClick();
        // The sixth PIN field is shown only once the flow asks for the code.
        assertTrue(Screen.await(() -> flow.findViewById(R.id.textPin6) != null && flow.findViewById(R.id.textPin6).isShown()));
        // The code the SMS carried, typed digit by digit.
        String pin = cloud.getOtpPin(PHONE);
        // One field per digit; substring(i, i + 1) needs a code of at least six characters, and a
        // shorter one throws StringIndexOutOfBoundsException.
        int[] digits = {R.id.textPin1, R.id.textPin2, R.id.textPin3, R.id.textPin4, R.id.textPin5, R.id.textPin6};
        for (int i = 0; i < digits.length; i++) {
            ((EditText) flow.findViewById(digits[i])).setText(pin.substring(i, i + 1));
        }
        Screen.idle();
        flow.findViewById(R.id.btnConfirm).performClick();
        // The flow's closing button appears once the code is confirmed; tapping it finishes the
        // flow.
        assertTrue(Screen.await(() -> flow.findViewById(R.id.btnError) != null && flow.findViewById(R.id.btnError).isShown()));
        flow.findViewById(R.id.btnError).performClick();
        assertTrue(flow.isFinishing());
        assertEquals(PHONE, place.getGsmFallback());
        assertTrue(place.isGsmFallbackEnabled());
        // Exactly one request to the PIN-code path: the single Verify tap must send the request
        // once.
        assertEquals("one code request per tap", 1, PhoneFallbackTest.requests(cloud, "/phone/request-pincode"));

        // Back on the fallback page: the number with the service on, then off, on, and removed.
        TextView number = configuration.findViewById(R.id.textPhone);
        CompoundButton service = configuration.findViewById(R.id.switchServiceEnabled);
        // The switch shows the service's state once the page has loaded it; a tap turns it over.
        assertTrue(Screen.await(() -> PHONE.equals(number.getText().toString()) && service.isShown() && service.isChecked()));
        service.performClick();
        // The cloud is checked first, then the switch, because the switch follows the service's
        // new state.
        assertTrue(Screen.await(() -> !place.isGsmFallbackEnabled()));
        assertTrue(Screen.await(() -> !service.isChecked()));
        service.performClick();
        assertTrue(Screen.await(place::isGsmFallbackEnabled));
        // Delete asks for confirmation, which the "Remove" tap gives.
        configuration.findViewById(R.id.btnDeleteNumber).performClick();
        Screen.idle();
        Navigate.tap(configuration, "Remove");
        assertTrue(Screen.await(() -> Screen.shownTexts(configuration).contains("The phone number has been removed.")));
        // Removing the number clears it and turns the service off at the cloud.
        assertNull(place.getGsmFallback());
        assertFalse(place.isGsmFallbackEnabled());
    }
}
