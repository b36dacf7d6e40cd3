/*
 * Checks the history tab against one missed call and one panic alarm from the place's door
 * station. First, the home box must report "1 call and 1 alarm" after login. In the history tab,
 * the rows must read the day header, then the newer alarm, then the call. Opening the call's
 * detail must show its snapshot after one image request, and the alarm-only filter must leave just
 * the header and the alarm. Returning home must hide the home box again. rows reads each row's
 * visible text, and png builds the snapshot bytes this test and HistoryCameraTest hand to the
 * station.
 */
package com.norbero.callmefive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norbero.stubs.cloud.CloudPlace;
import com.norbero.stubs.cloud.CloudServer;
import com.norbero.stubs.intercom.DoorStation;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.linphone.core.LocalSipNetwork;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * The history tab: missed calls and alarms of the place from its door station.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HistoryTest {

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
    public void historyListsMissedCallsAndAlarmsNewestFirst() throws Exception {
        CloudPlace place = cloud.addPlace(CloudLogin.EMAIL, "1760A0000001", "1760/16", "Casa al mare");
        DoorStation station = Stations.start(place);
        // Both today, the alarm a minute after the missed call.
        long call = Math.max(System.currentTimeMillis() / 1000 - 120, LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond());
        station.addMissedCall(new DoorStation.MissedCall("Citofono ingresso", "intercom", "1", call, png()));
        // The alarm's row reads "Panic alarm", from its type, not its "Centrale" name.
        station.addAlarm(new DoorStation.Alarm("Centrale", "active", "2", call + 60, "panic_alarm", "", place.getMacAddress(), "emergency_call"));

        Activity home = CloudLogin.logIn();
        View missedCallsBox = home.findViewById(R.id.layoutBoxMissedCalls);
        assertTrue(Screen.await(() -> missedCallsBox.getVisibility() == View.VISIBLE));
        // The home box sums both kinds of event from the station.
        assertTrue(Screen.await(() -> Screen.shownTexts(home).contains("1 call and 1 alarm while you were away")));

        home.findViewById(R.id.layoutNavHistory).performClick();
        Screen.idle();
        RecyclerView list = home.findViewById(R.id.historyRecycler);
        // Three items: one "Today" header shared by both events, plus the alarm and the call.
        assertTrue(Screen.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3));
        // The newer alarm at call + 60 lists before the missed call.
        assertEquals(List.of("Today", "Panic alarm", "Citofono ingresso"), rows(list));

        // The snapshot of the missed call opens in the call detail.
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.constraintLayoutItem).performClick();
        assertTrue(Screen.await(() -> home.findViewById(R.id.layoutCallDetail).getVisibility() == View.VISIBLE));
        assertEquals(View.VISIBLE, home.findViewById(R.id.imgVideo).getVisibility());
        // By the time the detail shows, the snapshot has been fetched exactly once.
        assertEquals(1, station.getRequests("get_missed_call_image_req").size());
        home.findViewById(R.id.imgClose).performClick();

        // Alarms only.
        home.findViewById(R.id.imgFilter).performClick();
        Screen.idle();
        home.findViewById(R.id.txtHistoryPopupOnlyAlarm).performClick();
        // Two items: the header survives the filter along with the alarm.
        assertTrue(Screen.await(() -> list.getAdapter().getItemCount() == 2));
        assertEquals(List.of("Today", "Panic alarm"), rows(list));

        // Leaving the history resets the counters of the home screen.
        home.findViewById(R.id.layoutNavHome).performClick();
        Screen.idle();
        View box = home.findViewById(R.id.layoutBoxMissedCalls);
        // The view is looked up again after navigating rather than reusing missedCallsBox.
        assertTrue(Screen.await(() -> box.getVisibility() == View.GONE));
    }

    /**
     * The header of each day (its "Today"/"Yesterday" label) and the description of each item,
     * scrolling through the whole list.
     */
    private static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            list.scrollToPosition(position);
            Screen.idle();
            View row = list.findViewHolderForAdapterPosition(position).itemView;
            TextView header = row.findViewById(R.id.txtHeaderTime);
            TextView description = row.findViewById(R.id.txtItemDescription);
            rows.add((header.getVisibility() == View.VISIBLE ? header : description).getText().toString());
        }
        return rows;
    }

    /**
     * Encodes an 8×8 RGB image, all pixels zero and so black, as PNG bytes through ImageIO.
     */
    static byte[] png() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }
}
