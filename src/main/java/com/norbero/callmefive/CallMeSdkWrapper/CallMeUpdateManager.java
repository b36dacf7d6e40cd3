/*
 * The single enum instance acts as the SDK's update listener and fans every event out to the app's
 * ICallMeUpdateManager listeners. Each SDK callback logs a summary under the update manager tag,
 * then calls the matching method on every registered listener; missed calls and alarms also send a
 * Reason-based onUpdate afterwards. The app raises its own long-operation start and end events
 * through the same listener set. Database migration and error callbacks are only logged, not
 * forwarded.
 */
package com.norbero.callmefive.CallMeSdkWrapper;

import com.norbero.callmefive.utility.ClientLogger;
import com.norbero.callmefive.utility.ClientLoggerTags;
import com.norbero.callmesdk.errors.external.base.CallMeSDKError;
import com.norbero.callmesdk.interfaces.IActivation;
import com.norbero.callmesdk.interfaces.IAlarm;
import com.norbero.callmesdk.interfaces.ICamera;
import com.norbero.callmesdk.interfaces.IContact;
import com.norbero.callmesdk.interfaces.IDoor;
import com.norbero.callmesdk.interfaces.IGDPRManager;
import com.norbero.callmesdk.interfaces.IGDPRStatement;
import com.norbero.callmesdk.interfaces.IMissedCall;
import com.norbero.callmesdk.interfaces.IPlace;
import com.norbero.callmesdk.interfaces.ISipStatusService;
import com.norbero.callmesdk.interfaces.IUpdateManagerListener;
import com.norbero.callmesdk.models.pushnotifications.Topic;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The only listener the app registers with the SDK update manager. Every SDK event is passed on to
 * the ICallMeUpdateManager objects registered here, on the thread the SDK calls from.
 */
public enum CallMeUpdateManager implements IUpdateManagerListener {
    /**
     * The enum's only constant, so the JVM creates it once and no other instance can exist.
     */
    instance;

    /**
     * The SDK topics whose events are passed on; incoming calls reach the app through the calls
     * service instead.
     */
    public static final Set<Topic> TOPICS = Collections.unmodifiableSet(EnumSet.of(
            Topic.NEW_ALARMS,
            Topic.NEW_MISSED_CALLS,
            Topic.PLACE_UPDATED,
            Topic.LIFECYCLE,
            Topic.GDPR,
            Topic.NEW_DEVICES,
            Topic.NEW_ACTIVATIONS,
            Topic.NEW_DOORS
    ));

    /**
     * Copy-on-write, so a listener may register or unregister itself from inside a callback.
     */
    private final Set<ICallMeUpdateManager> listeners = new CopyOnWriteArraySet<>();

    /**
     * A listener that is already registered is not added again, so it is told once per event.
     */
    public void register(ICallMeUpdateManager listener) {
        listeners.add(listener);
    }

    public void unregister(ICallMeUpdateManager listener) {
        listeners.remove(listener);
    }

    /**
     * Tells the listeners that a long operation on the place has started; endLongOperation must
     * follow for the same place.
     */
    public void initLongOperation(IPlace place) {
        // Runs on the caller's thread; the data updater calls it once per place before that
        // place's load starts.
        listeners.forEach(listener -> listener.onInitLongOperation(place));
    }

    public void endLongOperation(IPlace place) {
        listeners.forEach(listener -> listener.onEndLongOperation(place));
    }

    @Override
    public void didReceiveNewGDPRStatements(ArrayList<IGDPRStatement> gdprStatements) {
        // The list must be non-null, since its size is logged before the listeners are told; the
        // same holds for every list-carrying callback below.
        ClientLogger.getLogger().debug(ClientLoggerTags.UPDATE_MANAGER, "New GDPR statements: " + gdprStatements.size());
        // Statements, GDPR status and SIP status all arrive through overloads of onUpdate; the
        // argument type decides which one a listener receives.
        listeners.forEach(listener -> listener.onUpdate(gdprStatements));
    }

    @Override
    public void didReceiveNewGDPRStatus(IGDPRManager.GDPRStatus status) {
        ClientLogger.getLogger().debug(ClientLoggerTags.UPDATE_MANAGER, "New GDPR status");
        listeners.forEach(listener -> listener.onUpdate(status));
    }

    /**
     * Listeners get the list first and then the reason, so a screen reloading on the reason
     * finds the new items already stored.
     */
    @Override
    public void didReceiveNewMissedCalls(ArrayList<IMissedCall> missedCalls, IPlace place) {
        ClientLogger.getLogger().debug(ClientLoggerTags.UPDATE_MANAGER, "New missed calls: " + missedCalls.size() + " place: " + place);
        // Two passes: every listener gets the list before any listener gets the reason.
        listeners.forEach(listener -> listener.onUpdateMissedCalls(missedCalls, place));
        listeners.forEach(listener -> listener.onUpdate(ICallMeUpdateManager.Reason.NewMissedCalls, place));
    }

    @Override
    public void didReceiveNewAlarms(ArrayList<IAlarm> alarms, IPlace place) {
        ClientLogger.getLogger().debug(ClientLoggerTags.UPDATE_MANAGER, "New alarms: " + alarms.size() + " place: " + place);
        listeners.forEach(listener -> listener.onUpdateAlarms(alarms, place));
        listeners.forEach(listener -> listener.onUpdate(ICallMeUpdateManager.Reason.NewAlarms, place));
    }

    @Override
    public void didReceiveNewCamera(ArrayList<ICamera> cameras, IPlace place) {
        ClientLogger.getLogger().debug(ClientLoggerTags.UPDATE_MANAGER, "New cameras: " + cameras.size() + " place: " + place);
        // Cameras, contacts, activations and doors get only their list callback, with no
        // Reason-based onUpdate.
        listeners.forEach(listener -> listener.onUpdateCameras(cameras, place));
    }

    @Override
    public void didReceiveNewContact(ArrayList<IContact> contacts, IPlace place) {
        ClientLogger.getLogger().debug(ClientLoggerTags.UPDATE_MANAGER, "New contacts: " + contacts.size() + " place: " + place);
        listeners.forEach(listener -> listener.onUpdateContacts(contacts, place));
    }

    @Override
    public void didReceiveNewActivation(ArrayList<IActivation> activations, IPlace place) {
        ClientLogger.getLogger().debug(ClientLoggerTags.UPDATE_MANAGER, "New activations: " + activations.size() + " place: " + place);
        listeners.forEach(listener -> listener.onUpdateActivations(activations, place));
    }

    @Override
    public void didReceiveNewDoor(ArrayList<IDoor> doors, IPlace place) {
        ClientLogger.getLogger().debug(ClientLoggerTags.UPDATE_MANAGER, "New doors: " + doors.size() + " place: " + place);
        listeners.forEach(listener -> listener.onUpdateDoors(doors, place));
    }

    @Override
    public void didReceiveNewSipStatus(ISipStatusService.SipStatus status) {
        ClientLogger.getLogger().debug(ClientLoggerTags.UPDATE_MANAGER, "New sip status: " + status);
        listeners.forEach(listener -> listener.onUpdate(status));
    }

    @Override
    public void didRefreshed(ArrayList<IPlace> added, ArrayList<IPlace> updated, ArrayList<IPlace> removed) {
        ClientLogger.getLogger().debug(ClientLoggerTags.UPDATE_MANAGER, "Places refreshed, added: " + added.size() + " updated: " + updated.size() + " removed: " + removed.size());
        // The three lists are forwarded as received, one call per listener.
        listeners.forEach(listener -> listener.onUpdate(added, updated, removed));
    }

    @Override
    public void didMigratedDatabase(boolean success) {
        // Logged only; no listener is told of a migration.
        ClientLogger.getLogger().info(ClientLoggerTags.UPDATE_MANAGER, "Database migrated, success: " + success);
    }

    @Override
    public void didFailWithError(CallMeSDKError error) {
        // Errors are logged with their code, or the text null, and are not passed on, so listeners
        // never see a failed update through this class.
        ClientLogger.getLogger().error(ClientLoggerTags.UPDATE_MANAGER, "Update failed with error: " + (error == null ? "null" : error.getCode()));
    }
}
