/*
 * Boots the application under Robolectric and checks, in one test, what its start-up leaves
 * running. It checks the Firebase options taken from the app's string resources, a session marker
 * in the client log, the SDK and its foreground flag, the Bluetooth headset monitor, the billing
 * client, the notification channels and the push-token receiver. Every check reads state held by
 * the one application object, so the steps share that process and run in the order written; the
 * foreground flag, for instance, is read both before and after the launcher screen is launched.
 */
package com.norbero.callmefive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.net.Uri;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.norbero.callmefive.CallMeSdkWrapper.CallMeRepository;
import com.norbero.callmefive.CallMeSdkWrapper.CallMeSdkAdapter;
import com.norbero.callmefive.inapppurchase.BillingClientWrapper;
import com.norbero.callmefive.inapppurchase.IInAppPurchases;
import com.norbero.callmefive.utility.BluetoothMonitor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * What CallMeApplication.onCreate leaves in place once the app has started. (The SDK's build and
 * its update listener: CallMeSdkWrapper.SdkStartTest.)
 */
@RunWith(RobolectricTestRunner.class)
public class StartServicesTest {

    @Test
    public void startLeavesEveryServiceInPlace() throws Exception {
        // Robolectric has already run the application's onCreate when it hands the application
        // out, so nothing here starts the services; the cast fails if the manifest names another
        // application class.
        CallMeApplication app = (CallMeApplication) RuntimeEnvironment.getApplication();

        // FirebaseApp.getInstance() throws when no default app exists, so getting past it already
        // shows that start-up initialised Firebase; each option must then equal the resource it is
        // read from.
        FirebaseOptions firebase = FirebaseApp.getInstance().getOptions();
        assertEquals(app.getString(R.string.google_app_id), firebase.getApplicationId());
        assertEquals(app.getString(R.string.google_api_key), firebase.getApiKey());
        assertEquals(app.getString(R.string.project_id), firebase.getProjectId());

        // CLIENT_LOG is treated as a directory: logsContain scans every file in it for the session
        // marker.
        File logs = new File(app.getFilesDir(), "Logs/CLIENT_LOG");
        // The marker may be written after start-up returns, so it is awaited rather than read
        // once.
        assertTrue(Screen.await(() -> logsContain(logs, "---NEW SESSION---")));

        assertNotNull(CallMeSdkAdapter.getSdk());
        // No activity has been launched yet, so the repository must not count the app as in the
        // foreground; launching the launcher intent must flip the flag.
        assertFalse(CallMeRepository.getInstance().isInForeground());
        Screen.launch(Screen.launcherIntent());
        assertTrue(CallMeRepository.getInstance().isInForeground());

        List<BluetoothMonitor.State> headset = new ArrayList<>();
        BluetoothMonitor.instance.addListener((monitor, device, state) -> headset.add(state));
        // The broadcast carries only EXTRA_STATE and no device, and setPackage limits delivery to
        // this app, so the receiver registered at start-up must map STATE_CONNECTED to connected
        // from the state alone.
        app.sendBroadcast(new Intent(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)
                .putExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_CONNECTED)
                .setPackage(app.getPackageName()));
        // The receiver runs on the main looper, which must run before the list is read; exactly
        // one connected state is expected, so a duplicate delivery also fails.
        Screen.idle();
        assertEquals(List.of(BluetoothMonitor.State.connected), headset);

        // Play is out of reach here: the store answers that billing is unavailable.
        AtomicReference<IInAppPurchases.Error> billing = new AtomicReference<>();
        // onSuccess does nothing, so if the store ever connected, billing would stay null and the
        // await below would fail.
        BillingClientWrapper.getInstance().connect(new IInAppPurchases.VoidResultCompletion() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure(IInAppPurchases.Error error) {
                billing.set(error);
            }
        });
        // The failure arrives asynchronously, so an error must be seen before its kind is
        // compared.
        assertTrue(Screen.await(() -> billing.get() != null));
        assertEquals(IInAppPurchases.Error.CLIENT_IN_APP_PURCHASE_ERROR, billing.get());

        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        // Fifteen channels must exist after start-up, and the id named by
        // notification_channel_incoming_call_removed must have none.
        assertEquals(15, notifications.getNotificationChannels().size());
        assertNull(notifications.getNotificationChannel(app.getString(R.string.notification_channel_incoming_call_removed)));
        NotificationChannel incomingCall = notifications.getNotificationChannel(app.getString(R.string.notification_channel_incoming_call));
        assertEquals(NotificationManager.IMPORTANCE_HIGH, incomingCall.getImportance());
        assertEquals(Uri.parse("android.resource://" + app.getPackageName() + "/" + R.raw.ring_long_notification), incomingCall.getSound());

        assertTrue(shadowOf(app).hasReceiverForIntent(new Intent(app.getString(R.string.intent_action_push_token_changed))));
    }

    /**
     * Returns true as soon as one file's text contains the marker. A missing or non-directory path
     * lists as null and gives false, and any read failure ends the whole scan with false, which
     * leaves the caller's await to try again later.
     */
    private static boolean logsContain(File directory, String text) {
        File[] files = directory.listFiles();
        if (files == null) {
            return false;
        }
        try {
            for (File file : files) {
                if (Files.readString(file.toPath()).contains(text)) {
                    return true;
                }
            }
        } catch (IOException e) {
            return false;
        }
        return false;
    }
}
