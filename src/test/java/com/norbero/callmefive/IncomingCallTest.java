/*
 * Checks an incoming door-station call while the app is in front. The call screen must show the
 * caller and the place and must ring by vibrating. The test plays the station's early media before
 * answering, then answers, and finally lets the station hang up. The screen must close by itself
 * after the hang-up.
 */
package com.norbero.callmefive;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Vibrator;
import android.view.View;

import com.norbero.callmefive.activities.IncomingVideoCallActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.linphone.core.Call;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * A door station rings the app's incoming account of its place while the app is in front.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class IncomingCallTest extends CallFixture {

    public IncomingCallTest() {
        super("1060A0000001", "1060", false);
    }

    @Test
    public void ringsShowsThePreviewAnswersAndEndsWhenTheStationHangsUp() throws Exception {
        CloudLogin.logIn();
        Calls.lockScreen();
        station.ring("Portone");
        Activity call = Screen.launch(Calls.awaitStarted(IncomingVideoCallActivity.class));
        // The caller name is the label passed to ring.
        assertTrue(Screen.await(() -> Screen.shownTexts(call).contains("Portone")));
        assertTrue(Screen.await(() -> Screen.shownTexts(call).contains("Casa al mare")));
        // Ringing is checked through the shadow vibrator, which reports whether a vibration is
        // running.
        assertTrue("the phone does not ring", Screen.await(() -> shadowOf(RuntimeEnvironment.getApplication().getSystemService(Vibrator.class)).isVibrating()));
        assertTrue(call.findViewById(R.id.imgStartCall).isShown());

        // Early media: the station's picture before answering.
        call.findViewById(R.id.imgPlay).performClick();
        // The station is the caller, so the app's early media shows on its side as
        // OutgoingEarlyMedia.
        assertTrue("no early media", Screen.await(() -> station.getCallState() == Call.State.OutgoingEarlyMedia));
        // The connecting label is hidden once the preview is up.
        assertTrue(Screen.await(() -> call.findViewById(R.id.labelConnecting).getVisibility() == View.GONE));

        call.findViewById(R.id.imgStartCall).performClick();
        assertTrue("the call was not answered", Screen.await(() -> station.getCallState() == Call.State.StreamsRunning));
        assertTrue(Screen.await(() -> call.findViewById(R.id.imgCloseCall).isShown()));
        // Answering must stop the ring vibration.
        assertTrue(!shadowOf(RuntimeEnvironment.getApplication().getSystemService(Vibrator.class)).isVibrating());

        // The hang-up comes from the station, not from the app, so the screen has to react to the
        // remote end.
        station.hangUp();
        assertTrue("the call screen stayed open", Screen.await(call::isFinishing));
    }
}
