/*
 * Drives an answered door-station call end to end under Robolectric and checks each in-call action
 * on the station's side. The test logs in and waits until home lists the station's activation. It
 * rings from the station, answers, drags the entrance slider to both ends and taps the single
 * activation row. The station records the DTMF digits it receives as one growing string and the
 * activation ids it was asked to trigger. setUp adds the activation before logIn, so home can show
 * it.
 */
package com.norbero.callmefive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.norbero.callmefive.activities.IncomingVideoCallActivity;
import com.norbero.stubs.intercom.DoorStation;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.linphone.core.Call;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.List;

/**
 * In an answered call from the door station: the entrance slider opens the door and the gate, and
 * the activations list triggers a light.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class InCallActionsTest extends CallFixture {

    public InCallActionsTest() {
        super("1060A0000001", "1060", false);
    }

    @Before
    public void setUp() throws Exception {
        // Id 7 is the value the test later expects in the station's triggered list.
        station.addActivation(new DoorStation.Activation(7, "Luce scale", "manual"));
    }

    @Test
    public void opensTheDoorAndTheGateAndSwitchesOnTheLight() throws Exception {
        Activity home = CloudLogin.logIn();
        // Waiting for the label means the station's activations have reached the app before the
        // call starts, so the in-call list can show them.
        Screen.await(() -> Screen.shownTexts(home).contains("Luce scale"));
        Calls.lockScreen();
        station.ring("Portone");
        Activity call = Screen.launch(Calls.awaitStarted(IncomingVideoCallActivity.class));
        call.findViewById(R.id.imgStartCall).performClick();
        assertTrue("the call was not answered", Screen.await(() -> station.getCallState() == Call.State.StreamsRunning));
        View slider = call.findViewById(R.id.entranceItem);
        assertTrue("no entrance slider", Screen.await(slider::isShown));

        slide(call.findViewById(R.id.imgLock), -1);
        // The left end of the slider sends the digit 1.
        assertTrue("the door did not open", Screen.await(() -> station.getReceivedDtmf().equals("1")));
        slide(call.findViewById(R.id.imgLock), +1);
        // Received digits accumulate, so after the right end adds 2 the string is "12", not "2".
        assertTrue("the gate did not open", Screen.await(() -> station.getReceivedDtmf().equals("12")));

        RecyclerView lights = call.findViewById(R.id.activationsRecycler);
        assertTrue("no activations", Screen.await(() -> lights.getChildCount() == 1));
        lights.getChildAt(0).findViewById(R.id.imgItemBackground).performClick();
        assertTrue("the light was not switched on", Screen.await(() -> station.getTriggeredActivations().equals(List.of(7))));
        // Neither the slider nor the light may end the call; it must still be streaming.
        assertEquals(Call.State.StreamsRunning, station.getCallState());
    }

    /**
     * Drags the lock of the entrance slider to its left (-1) or right (+1) end and lets it go.
     */
    private static void slide(View lock, int direction) {
        // The track is the slider background found through the lock's parent, and its bounds limit
        // how far the lock can travel.
        View background = ((View) lock.getParent()).findViewById(R.id.imgSliderBackground);
        float start = 1000;
        // Free travel from the lock's edge to the track's end in the chosen direction. With the
        // lock at x=200 and width 60 on a track at x=40 and width 300, left gives 200-40=160 and
        // right gives 40+300-200-60=80.
        float distance = direction < 0 ? lock.getX() - background.getX() : background.getX() + background.getWidth() - lock.getX() - lock.getWidth();
        // The drag stops 10 px short of the end so it stays inside the track. For the left case
        // above, end = 1000 - 150 = 850, a move of 150 from the arbitrary start of 1000.
        float end = start + direction * (distance - 10);
        long now = SystemClock.uptimeMillis();
        lock.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, start, 10, 0));
        lock.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, end, 10, 0));
        // The queued work runs between the move and the release, so the lock has moved before it
        // is let go.
        Screen.idle();
        lock.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_UP, end, 10, 0));
        // Several idle passes let the release and any work it posts finish before the caller
        // checks the station.
        Screen.idle();
        Screen.idle();
        Screen.idle();
    }
}
