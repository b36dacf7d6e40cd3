/*
 * Gives a place a building manager's mail address, registers a mail app for mailto links, and
 * checks that tapping the manager contact on the place's users screen opens a chooser around a
 * SENDTO mail to that address. setUp needs the cloud from Places.startCloud before it adds the
 * place and starts its station, and tearDown hands that cloud back to Places.stop.
 */
package com.norbero.callmefive;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import com.norbero.stubs.cloud.CloudPlace;
import com.norbero.stubs.cloud.CloudServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Writing to the building manager of a place from its users screen: a mail to the manager's
 * address.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BuildingManagerTest {

    private CloudServer cloud;
    private CloudPlace place;

    @Before
    public void setUp() throws Exception {
        cloud = Places.startCloud();
        place = cloud.addPlace(CloudLogin.EMAIL, "1760A0000010", "1760/16", "Casa al mare");
        // The address stored here is the one expected later in EXTRA_EMAIL.
        cloud.setBuildingManager(place, "amministratore@example.org");
        Stations.start(place);
    }

    @After
    public void tearDown() {
        Places.stop(cloud);
    }

    @Test
    public void ownerWritesToTheBuildingManager() throws Exception {
        // The package manager gets a compose activity that takes ACTION_SENDTO on mailto, so a
        // mail intent has an activity to resolve to in this test.
        IntentFilter mail = new IntentFilter(Intent.ACTION_SENDTO);
        mail.addCategory(Intent.CATEGORY_DEFAULT);
        mail.addDataScheme("mailto");
        ComponentName mailApp = new ComponentName("org.example.mail", "org.example.mail.Compose");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(mailApp);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(mailApp, mail);
        // logIn runs first; Places.openUsers then moves from the home page to the users screen of
        // the place named as it was added.
        Activity users = Places.openUsers(CloudLogin.logIn(), "Casa al mare");
        // The contact box is waited for rather than looked up at once, and is clicked only when
        // Places.shown reports it.
        assertTrue(Screen.await(() -> Places.shown(users, R.id.layoutBoxAdminContact)));

        users.findViewById(R.id.layoutBoxAdminContact).performClick();
        // The app wraps the mail in a chooser; the SENDTO intent the user would send is read from
        // the chooser's EXTRA_INTENT.
        Intent chooser = Navigate.started(users, intent -> Intent.ACTION_CHOOSER.equals(intent.getAction()));
        assertNotNull(chooser);
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, send.getAction());
        // The data is a bare mailto: URI; the recipient travels in EXTRA_EMAIL as a one-element
        // array.
        assertEquals("mailto:", send.getDataString());
        assertArrayEquals(new String[]{"amministratore@example.org"}, send.getStringArrayExtra(Intent.EXTRA_EMAIL));
    }
}
