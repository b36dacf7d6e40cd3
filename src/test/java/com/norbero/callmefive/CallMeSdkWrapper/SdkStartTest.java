/*
 * Checks the SDK that the application builds at start. CallMeSdkAdapter must expose the same
 * object as CallMeSdk.getInstance, and the callmesdk-db database must be at version 24. A GDPR
 * reason fired through the SDK's update manager must reach a listener registered with
 * CallMeUpdateManager once the main looper runs, and must no longer reach it after the listener
 * unregisters.
 */
package com.norbero.callmefive.CallMeSdkWrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import com.norbero.callmesdk.CallMeSdk;
import com.norbero.callmesdk.interfaces.IGDPRManager;
import com.norbero.callmesdk.internalinterfaces.ITriggerUpdateManager;
import com.norbero.callmesdk.models.pushnotifications.Topic;
import com.norbero.callmesdk.pushnotifications.models.Reason;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The SDK as CallMeApplication builds it at start: its database and its update events.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkStartTest {

    @Test
    public void startBuildsTheSdkWithItsDatabaseAtTheGeneratedVersion() throws Exception {
        Application app = RuntimeEnvironment.getApplication();

        assertNotNull(CallMeSdkAdapter.getSdk());
        assertSame(CallMeSdk.getInstance(), CallMeSdkAdapter.getSdk());
        // The database is opened read-only so the check leaves it as the SDK wrote it;
        // try-with-resources closes it afterwards.
        try (SQLiteDatabase database = SQLiteDatabase.openDatabase(
                app.getDatabasePath("callmesdk-db").getPath(), null, SQLiteDatabase.OPEN_READONLY)) {
            assertEquals(24, database.getVersion());
        }
    }

    @Test
    public void sdkUpdatesReachTheAppListenersUntilTheyUnregister() {
        AtomicReference<IGDPRManager.GDPRStatus> received = new AtomicReference<>();
        ICallMeUpdateManager listener = new ICallMeUpdateManager() {
            @Override
            public void onUpdate(IGDPRManager.GDPRStatus gdprStatus) {
                received.set(gdprStatus);
            }
        };
        // The cast reaches the internal trigger interface, letting the test fire an update the way
        // the SDK does.
        ITriggerUpdateManager sdkUpdates = (ITriggerUpdateManager) CallMeSdkAdapter.getSdk().getUpdateManager();
        Reason reason = new Reason();
        reason.topic = Topic.GDPR;
        reason.gdprStatus = new IGDPRManager.GDPRStatus(IGDPRManager.GDPRStatus.Status.OK);

        CallMeUpdateManager.instance.register(listener);
        sdkUpdates.triggerListeners(reason);
        // The main looper is idled so any delivery posted to it has run before the check.
        shadowOf(Looper.getMainLooper()).idle();
        // assertSame: the listener receives the very status object carried by the reason.
        assertSame(reason.gdprStatus, received.get());

        // Cleared, so a second delivery after unregistering would show up as non-null.
        received.set(null);
        CallMeUpdateManager.instance.unregister(listener);
        sdkUpdates.triggerListeners(reason);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(received.get());
    }
}
