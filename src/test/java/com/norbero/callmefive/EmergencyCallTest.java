/*
 * Drives an emergency-call alarm from the history tab through to a finished call. CallFixture
 * supplies the place, its station and the cloud, configured by the constructor's arguments. After
 * login the history tab loads its alarms. The station then pushes a panic alarm whose last field
 * is "emergency_call". Tapping that alarm's action opens AlarmActivity, which must ask the station
 * to call back code "2", reach a running call, show the place and alarm names, and end both the
 * call and the screen on hang-up.
 */
package com.norbero.callmefive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.norbero.callmefive.activities.AlarmActivity;
import com.norbero.stubs.intercom.DoorStation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.linphone.core.Call;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * An alarm the door station reports while the history is open calls the switchboard back
 * (emergency call).
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class EmergencyCallTest extends CallFixture {

    public EmergencyCallTest() {
        // These are the same arguments as EmergencyCameraTest's, so both alarm tests run against
        // an identically built place.
        super("1760A0000001", "1760/16", true);
    }

    @Test
    public void callsTheSwitchboardFromTheAlarmInTheHistory() throws Exception {
        Activity home = CloudLogin.logIn();
        // Counts the alarm requests already made at login, so the wait below only passes on a
        // request the history tab sends afterwards.
        int loads = station.getRequests("get_alarms_req").size();
        home.findViewById(R.id.layoutNavHistory).performClick();
        Screen.idle();
        RecyclerView list = home.findViewById(R.id.historyRecycler);
        // The account must be registered before the alarm is pushed. Otherwise the push and the
        // callback have no registered account to reach.
        assertTrue("the place's account is not registered", Stations.awaitRegistered(place));
        // The alarm comes after the history's own load has been answered and stored.
        assertTrue(Screen.await(() -> station.getRequests("get_alarms_req").size() > loads));
        // A predicate that is never true makes Screen.await wait out its full span. The ignored
        // result gives the app a pause after the load before the alarm arrives.
        Screen.await(() -> false, 1);
        // The timestamp is in epoch seconds, one minute in the past. EmergencyCameraTest pushes
        // the same kind of alarm with "emergency_auto_insertion" and reaches AlarmVideoActivity
        // instead of AlarmActivity.
        station.addAlarm(new DoorStation.Alarm("Centrale", "active", "2", System.currentTimeMillis() / 1000 - 60,
                "panic_alarm", "1", place.getMacAddress(), "emergency_call"));
        station.sendAlarms();
        // Two items means the day header at position 0 and the alarm at position 1.
        assertTrue("no alarm listed", Screen.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2));
        assertTrue(Screen.await(() -> list.findViewHolderForAdapterPosition(1) != null));
        View alarm = list.findViewHolderForAdapterPosition(1).itemView;
        assertTrue(alarm.findViewById(R.id.imgAction).isShown());
        alarm.findViewById(R.id.imgAction).performClick();

        Activity call = Navigate.to(home, AlarmActivity.class);
        assertTrue("the station was not asked to call back", Screen.await(() -> station.getRequests("call_device_req").size() == 1));
        // The callback request carries the alarm's type and its topological code "2" from the
        // alarm above.
        assertEquals("emergency_call", station.getRequests("call_device_req").get(0).get("call_type").getAsString());
        assertEquals("2", station.getRequests("call_device_req").get(0).get("topological_code").getAsString());
        assertTrue("the emergency call was not answered", Screen.await(() -> station.getCallState() == Call.State.StreamsRunning));
        // The caller label joins the place name and the alarm's name with a newline.
        assertTrue(Screen.await(() -> Screen.shownTexts(call).contains("Casa al mare\nCentrale")));
        assertTrue("the call timer did not start", Screen.await(() -> !Screen.shownTexts(call).contains("Connecting…")));

        call.findViewById(R.id.imgCloseCall).performClick();
        assertTrue("the station's call did not end", Screen.await(() -> station.getCallState() == Call.State.Released));
        // Hanging up must both release the station's call and finish the activity.
        assertTrue("the alarm screen stayed open", Screen.await(call::isFinishing));
    }
}
