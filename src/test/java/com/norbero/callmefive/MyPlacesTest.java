/*
 * Adds two places with running stations. The first one gets a typology, two active licences and a
 * verified phone set as its enabled fallback. After logging in, the test waits for the home page's
 * load to settle, then turns the first place off and on again from My places. Both toggles use the
 * same taps: the place's active icon, the checkbox in the confirmation, and the confirm button.
 * The cloud's record of the fallback must change along with the repository's disabled flag, and
 * the second place serves as a control that stays enabled.
 */
package com.norbero.callmefive;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.norbero.callmefive.CallMeSdkWrapper.CallMeRepository;
import com.norbero.callmefive.Data.LoadDataStatus;
import com.norbero.callmefive.activities.HomePageActivity;
import com.norbero.callmefive.viewmodels.HomePageMainViewModel;
import com.norbero.stubs.cloud.CloudPlace;
import com.norbero.stubs.cloud.CloudServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;

/**
 * My places: the list, turning a place off (no calls from it) and on again, together with its
 * phone fallback.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MyPlacesTest {

    /**
     * 365 days counted in seconds, 365 × 24 × 3600 = 31,536,000, added to cloud.now() for the
     * licences' expiry.
     */
    private static final long YEAR = 365L * 24 * 3600;
    private static final String PHONE = "+393331234567";

    private CloudServer cloud;
    private CloudPlace first;

    @Before
    public void setUp() throws Exception {
        cloud = Places.startCloud();
        // Kept in a field because the fallback state is read from it after each toggle.
        first = cloud.addPlace(CloudLogin.EMAIL, "1760A0000021", "1760/16", "Casa 1");
        Stations.start(first);
        Stations.start(cloud.addPlace(CloudLogin.EMAIL, "1760A0000022", "1760/16", "Casa 2"));
        cloud.setTypology(first, true, false);
        cloud.addLicence(first, "IPERCLOUD", "ACTIVE", cloud.now() + YEAR);
        cloud.addLicence(first, "TEL_FALLBACK", "ACTIVE", cloud.now() + YEAR);
        // The phone is verified first, and only then set by setGsmFallback as the first place's
        // enabled fallback.
        Places.verifyPhone(cloud, CloudLogin.EMAIL, CloudLogin.PASSWORD, PHONE);
        cloud.setGsmFallback(first, PHONE, true);
    }

    @After
    public void tearDown() {
        Places.stop(cloud);
    }

    @Test
    public void placeIsTurnedOffAndOnWithItsPhoneFallback() throws Exception {
        Activity home = CloudLogin.logIn();
        // The home page's own load of the places ends first: it would put back the copy of the
        // place it read before the tap.
        HomePageMainViewModel homeModel = new ViewModelProvider((HomePageActivity) home).get(HomePageMainViewModel.class);
        // dataStatus is private, so it is read by reflection; renaming the field makes the lookup
        // throw NoSuchFieldException.
        Field dataStatus = HomePageMainViewModel.class.getDeclaredField("dataStatus");
        dataStatus.setAccessible(true);
        assertTrue(Screen.await(() -> {
            try {
                return dataStatus.get(homeModel) == LoadDataStatus.idle;
            } catch (IllegalAccessException e) {
                // Wrapped because the lambda cannot throw a checked exception; the test fails
                // instead.
                throw new AssertionError(e);
            }
        }));
        Activity myPlaces = Places.openMyPlaces(home);
        RecyclerView list = myPlaces.findViewById(R.id.placeRecycler);
        // Both rows must be bound before an icon in them can be tapped.
        assertTrue(Screen.await(() -> Places.item(list, "Casa 1") != null && Places.item(list, "Casa 2") != null));

        // Off, the phone fallback with it.
        Places.item(list, "Casa 1").findViewById(R.id.imgPlaceActive).performClick();
        assertTrue(Screen.await(() -> Places.shown(myPlaces, R.id.imgCheckbox)));
        myPlaces.findViewById(R.id.imgCheckbox).performClick();
        myPlaces.findViewById(R.id.btnConfirm2B).performClick();
        // Both sides must change: the repository's copy turns disabled and the cloud turns the
        // fallback off with it.
        assertTrue(Screen.await(() -> isDisabled("1760A0000021-1") && !first.isGsmFallbackEnabled()));

        // On again, the phone fallback with it.
        Screen.idle();
        // The tap to turn the place on must start from the updated copy, whose fallback flag is
        // already off.
        assertTrue(Screen.await(() -> !CallMeRepository.getInstance().placeDataModelRepository.getPlaceBySdkIdPlace("1760A0000021-1").isFallbackEnable()));
        Places.item(list, "Casa 1").findViewById(R.id.imgPlaceActive).performClick();
        assertTrue(Screen.await(() -> Places.shown(myPlaces, R.id.imgCheckbox)));
        myPlaces.findViewById(R.id.imgCheckbox).performClick();
        myPlaces.findViewById(R.id.btnConfirm2B).performClick();
        // Turning the place on restores both the repository's flag and the cloud's fallback.
        assertTrue(Screen.await(() -> !isDisabled("1760A0000021-1") && first.isGsmFallbackEnabled()));
        // The second place was never touched and must still be enabled.
        assertFalse(isDisabled("1760A0000022-1"));
    }

    /**
     * Reads the repository's current copy on each call, so a check repeated inside Screen.await
     * sees the updates.
     */
    private static boolean isDisabled(String placeId) {
        return CallMeRepository.getInstance().placeDataModelRepository.getPlaceBySdkIdPlace(placeId).isDisabled();
    }
}
