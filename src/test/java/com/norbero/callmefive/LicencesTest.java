/*
 * Lists the licences of a place and blocks their purchase when the store is unavailable. The test
 * builds a place on the cloud with one active licence and one that expires in ten days, starts its
 * station, and opens the place's users screen. That screen must warn about the expiring licence
 * and lead to the licence list. Play Billing cannot connect here, so no price arrives, the buy
 * button stays hidden and no purchase request reaches the cloud.
 */
package com.norbero.callmefive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.norbero.callmefive.activities.DeviceConfigurationActivity;
import com.norbero.stubs.cloud.CloudPlace;
import com.norbero.stubs.cloud.CloudRequest;
import com.norbero.stubs.cloud.CloudServer;
import com.norbero.stubs.intercom.DoorStation;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.linphone.core.LocalSipNetwork;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The licences of a place and their purchase (job 24), against the cloud stand-in and the real
 * Play Billing, which cannot reach Play here.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LicencesTest {

    /**
     * Seconds in a day, since cloud.now() and licence expiries count in seconds.
     */
    private static final long DAY = 24L * 3600;

    private CloudServer cloud;
    private DoorStation station;

    @Before
    public void startCloud() throws Exception {
        cloud = CloudLogin.startCloud();
    }

    @After
    public void stop() {
        // The station is null if a test fails before starting it.
        if (station != null) {
            station.stop();
        }
        cloud.stop();
        LocalSipNetwork.reset();
    }

    @Test
    public void expiringLicenceWarnsAndListsButNothingCanBeBoughtWithoutTheStore() throws Exception {
        CloudPlace place = cloud.addPlace(CloudLogin.EMAIL, "1760A0000001", "1760/16", "Casa al mare");
        cloud.setTypology(place, true, false);
        // An active licence that ends a year from now, listed but not warned about.
        cloud.addLicence(place, "IPERCLOUD", "ACTIVE", cloud.now() + 365 * DAY);
        long expiry = cloud.now() + 10 * DAY;
        // Ten days ahead is early enough to be EXPIRING and to raise the warning.
        cloud.addLicence(place, "TEL_FALLBACK", "EXPIRING", expiry);
        station = Stations.start(place);

        Activity users = Places.openUsers(CloudLogin.logIn(), "Casa al mare");
        assertTrue(Screen.await(() -> Screen.shownTexts(users).contains("The call forwarding license expires soon.")));
        Navigate.tap(users, "Renew license");

        Activity licences = Navigate.to(users, DeviceConfigurationActivity.class);
        RecyclerView list = licences.findViewById(R.id.recycledView);
        assertTrue(Screen.await(() -> list.getChildCount() == 2));
        List<String> shown = Screen.shownTexts(licences);
        assertTrue(shown.toString(), shown.contains("Cloud license") && shown.contains("Call forwarding license"));
        // The expiry is in seconds, so it is multiplied by 1000 for Date and formatted in the
        // device's short date style.
        assertTrue(shown.toString(), shown.contains("Expires on " + DateFormat.getDateInstance(DateFormat.SHORT).format(new Date(expiry * 1000))));

        // The cloud offers its products, but Play Billing answers that it is unavailable: no
        // price, so the purchase button stays hidden and no buying session is opened.
        assertTrue(Screen.await(() -> paths().stream().anyMatch(p -> p.contains("/licence/inapp/getProductIds"))));
        assertTrue(ShadowLog.getLogsForTag("IN_APP").stream().anyMatch(log -> log.msg.contains("Google Store connection not available")));
        assertEquals(View.GONE, licences.findViewById(R.id.btn_purchases).getVisibility());
        // A purchase would open a buying session or assign a licence, and neither path may appear.
        assertTrue(paths().stream().noneMatch(p -> p.contains("BuyingSession") || p.contains("assignLicence")));
        // The place still has exactly its two original licences.
        assertEquals(2, place.getLicences().size());
    }

    private List<String> paths() {
        List<String> paths = new ArrayList<>();
        // Request paths in the order the cloud received them.
        for (CloudRequest request : cloud.getRequests()) {
            paths.add(request.getPath());
        }
        return paths;
    }
}
