/*
 * Static helpers that set up the simulated phone for the call tests through Robolectric shadows.
 * preparePhone sets media durations, permissions and a locked keyguard. joinWifi and lockScreen
 * change the network and the keyguard. leaveApp sends the shown activities to the background, and
 * awaitStarted catches an activity the application starts. preparePhone has to come before
 * anything touches the application.
 */
package com.norbero.callmefive;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/**
 * The phone around the call tests: what the system plays, shows and starts. The test classes
 * load the app lazily (@LazyApplication) so that preparePhone runs before the app builds its
 * ringtone player.
 */
final class Calls {

    private Calls() {
    }

    /**
     * Sounds play as ten-second media, and the user has granted what the call screens ask for.
     * Call it before anything reads RuntimeEnvironment.getApplication().
     */
    static void preparePhone() {
        // Robolectric's log goes to standard output, so the app's logs appear in the test output.
        ShadowLog.stream = System.out;
        // Every media source reports a duration of 10000 ms and a preparation delay of 0.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10000, 0));
        // Granted up front, so the call screens find these permissions already given.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.POST_NOTIFICATIONS,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.CAMERA);
        // The call screens ask to dismiss the keyguard without a callback, which Robolectric's
        // keyguard takes only while it counts as locked (unlocked, it calls the callback).
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(KeyguardManager.class)).setKeyguardLocked(true);
    }

    /**
     * The phone is on a Wi-Fi network with internet access.
     */
    static void joinWifi() {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        // The capabilities are attached to whatever getActiveNetwork returns, so a query on the
        // active network sees Wi-Fi with internet.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
    }

    /**
     * The screen is locked, as when the phone lies on the table: notifications then carry their
     * full-screen intent.
     */
    static void lockScreen() {
        // Only restricted input mode is set here; the keyguard was already marked locked in
        // preparePhone.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(KeyguardManager.class)).setinRestrictedInputMode(true);
    }

    /**
     * The user leaves the app: every visible screen is paused and stopped.
     */
    static void leaveApp() {
        // Resumed, paused and started activities are copied into one list first, so the stage
        // changes made in the loop do not change what is being iterated.
        List<Activity> shown = new ArrayList<>(ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED));
        shown.addAll(ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.PAUSED));
        shown.addAll(ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.STARTED));
        for (Activity activity : shown) {
            // The shadow holds the ActivityController that built the activity in its "controller"
            // field, read by reflection to drive the lifecycle.
            ActivityController<?> controller = ReflectionHelpers.getField(shadowOf(activity), "controller");
            // Only a resumed activity needs pausing before it is stopped; paused and started ones
            // go straight to stop.
            if (ActivityLifecycleMonitorRegistry.getInstance().getLifecycleStageOf(activity) == Stage.RESUMED) {
                controller.pause();
            }
            controller.stop();
        }
        Screen.idle();
    }

    /**
     * Waits until the app starts an activity of the class from outside a screen (the calls
     * manager starts the call screen from the application), and returns its intent.
     */
    static Intent awaitStarted(Class<? extends Activity> activityClass) throws InterruptedException {
        // Navigate.started is given the application, because the call screen is started from there
        // and not from an activity.
        Intent found = Navigate.started(RuntimeEnvironment.getApplication(), activityClass);
        assertNotNull(activityClass.getSimpleName() + " was not opened", found);
        return found;
    }
}
