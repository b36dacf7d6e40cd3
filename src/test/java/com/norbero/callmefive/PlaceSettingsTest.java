/*
 * Drives a place's configuration screen through rename, reload and delete, and checks each step's
 * effect on the CloudServer's place record or on the DoorStation's request log. Setup adds the
 * place for the logged-in account, shares it with Places.OTHER and starts its station. The sharing
 * lets the delete step show that every relation goes, not only the owner's. tearDown goes through
 * Places.stop, so the screens opened with Places.next are destroyed before the cloud stops.
 */
package com.norbero.callmefive;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.norbero.callmefive.activities.DeviceConfigurationActivity;
import com.norbero.callmefive.activities.MyPlacesActivity;
import com.norbero.callmefive.viewmodels.DeviceConfigurationMainViewModel;
import com.norbero.stubs.cloud.CloudPlace;
import com.norbero.stubs.cloud.CloudServer;
import com.norbero.stubs.intercom.DoorStation;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The owner renames the place, reloads its configuration from the station, then deletes it, from
 * the place's configuration.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PlaceSettingsTest {

    private CloudServer cloud;
    private CloudPlace place;
    private DoorStation station;

    @Before
    public void setUp() throws Exception {
        cloud = Places.startCloud();
        place = cloud.addPlace(CloudLogin.EMAIL, "1760A0000040", "1760/16", "Casa al mare");
        // The second relation is what the assertion after delete checks is removed.
        cloud.shareWith(place, Places.OTHER);
        station = Stations.start(place);
    }

    @After
    public void tearDown() {
        Places.stop(cloud);
    }

    @Test
    public void renameReloadAndDelete() throws Exception {
        Activity home = CloudLogin.logIn();
        Activity configuration = Places.openConfiguration(home, "Casa al mare");

        configuration.findViewById(R.id.layoutBoxRename).performClick();
        // The name popup appears asynchronously, so the test waits for its field before typing.
        assertTrue(Screen.await(() -> Places.shown(configuration, R.id.inputTextField)));
        ((EditText) configuration.findViewById(R.id.inputTextField)).setText("Casa in montagna");
        configuration.findViewById(R.id.btnConfirmTI).performClick();
        // The name is stored per account relation, so it is read from the logged-in account's
        // relation rather than from the place itself.
        assertTrue(Screen.await(() -> "Casa in montagna".equals(place.getRelation(CloudLogin.EMAIL).getName())));

        // Taken before the tap so the wait below only passes on a request the reload sends, not on
        // ones login already made.
        int asked = station.getRequests().size();
        configuration.findViewById(R.id.layoutBoxReload).performClick();
        assertTrue(Screen.await(() -> station.getRequests().size() > asked));
        // The reload counts as done only when the view model's response LiveData holds OK, not
        // just when the station was asked.
        assertTrue(Screen.await(() -> ((DeviceConfigurationActivity) configuration).binding.getDeviceConfigurationViewModel()
                .getReloadPlaceDataResponse().getValue() == DeviceConfigurationMainViewModel.OK));

        configuration.findViewById(R.id.layoutBoxDelete).performClick();
        assertTrue(Screen.await(() -> Places.shown(configuration, R.id.btnConfirm2B)));
        // Ticks the checkbox in the two-button popup, then confirms.
        configuration.findViewById(R.id.imgCheckbox).performClick();
        configuration.findViewById(R.id.btnConfirm2B).performClick();
        // The owner leaving frees the channel for a new owner.
        assertTrue(Screen.await(() -> place.getOwnerEmail() == null));
        // The shared account's relation is gone as well, so deleting removes the place for
        // everyone.
        assertNull(place.getRelation(Places.OTHER));
        // Back to My places, which no longer lists it.
        Activity myPlaces = Places.next(configuration, MyPlacesActivity.class);
        assertTrue(Screen.await(() -> Places.shown(myPlaces, R.id.imgEmptyPlaces)));
    }
}
