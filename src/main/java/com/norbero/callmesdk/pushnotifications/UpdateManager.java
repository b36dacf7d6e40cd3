/*
 * Delivers SDK events to listeners that are registered per topic. addListener and removeListener
 * change the per-topic listener sets while holding this object's lock. Each triggerListeners
 * overload copies the topic's set under that lock and then calls the copied listeners outside it,
 * so a callback may add or remove listeners without disturbing the loop in progress. For a Reason,
 * the topic chooses which callback runs and which fields are read, and null lists are delivered as
 * empty lists. For an InternalSDKError, every listener of the error's topic receives
 * didFailWithError.
 */
package com.norbero.callmesdk.pushnotifications;

import com.norbero.callmesdk.alarms.Alarm;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.interfaces.IActivation;
import com.norbero.callmesdk.interfaces.IAlarm;
import com.norbero.callmesdk.interfaces.ICamera;
import com.norbero.callmesdk.interfaces.IContact;
import com.norbero.callmesdk.interfaces.IDoor;
import com.norbero.callmesdk.interfaces.IGDPRStatement;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.interfaces.IMissedCall;
import com.norbero.callmesdk.interfaces.IPlace;
import com.norbero.callmesdk.interfaces.IUpdateManager;
import com.norbero.callmesdk.interfaces.IUpdateManagerListener;
import com.norbero.callmesdk.internalinterfaces.ITriggerUpdateManager;
import com.norbero.callmesdk.logging.SdkLogger;
import com.norbero.callmesdk.missedcalls.MissedCall;
import com.norbero.callmesdk.models.configurationread.Activation;
import com.norbero.callmesdk.models.configurationread.Door;
import com.norbero.callmesdk.models.ipercom.Camera;
import com.norbero.callmesdk.models.ipercom.Contact;
import com.norbero.callmesdk.models.pushnotifications.Topic;
import com.norbero.callmesdk.places.Place;
import com.norbero.callmesdk.pushnotifications.models.Reason;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class UpdateManager implements IUpdateManager, ITriggerUpdateManager {
    /**
     * Holds one empty HashSet for each topic listed here. A topic without an entry is ignored by
     * add and remove, and triggering it does nothing. Because the values are sets, registering the
     * same listener twice keeps a single entry, so that listener gets one callback per event.
     */
    private final Map<Topic, Set<IUpdateManagerListener>> listenerMap = new HashMap<Topic, Set<IUpdateManagerListener>>() {{
        put(Topic.NEW_ALARMS, new HashSet<>());
        put(Topic.NEW_MISSED_CALLS, new HashSet<>());
        put(Topic.PLACE_UPDATED, new HashSet<>());
        put(Topic.LIFECYCLE, new HashSet<>());
        put(Topic.GDPR, new HashSet<>());
        put(Topic.INCOMING_CALL, new HashSet<>());
        put(Topic.NEW_DEVICES, new HashSet<>());
        put(Topic.NEW_ACTIVATIONS, new HashSet<>());
        put(Topic.NEW_DOORS, new HashSet<>());
    }};
    private final ILogger logger = SdkLogger.getInstance();

    @Override
    synchronized public void addListener(IUpdateManagerListener listener, Set<Topic> topics) {
        logger.debug("PUSH_NOTIFICATIONS","Adding listener " + listener + " for topics " + topics);
        // A listener given several topics goes into each of their sets. For example, {NEW_ALARMS,
        // GDPR} adds it to two sets.
        for (Topic topic : topics) {
            if (listenerMap.get(topic) != null) {
                // No code here removes map entries, so the null check above guarantees that
                // requireNonNull does not throw.
                Objects.requireNonNull(listenerMap.get(topic)).add(listener);
            }
        }
    }

    @Override
    synchronized public void removeListener(IUpdateManagerListener listener, Set<Topic> topics) {
        logger.debug("PUSH_NOTIFICATIONS","Removing listener " + listener + " for topics " + topics);
        for (Topic topic : topics) {
            if (listenerMap.get(topic) != null) {
                // Removal matches listeners through their equals and hashCode. Removing a listener
                // that is not present leaves the set unchanged.
                Objects.requireNonNull(listenerMap.get(topic)).remove(listener);
            }
        }
    }

    @Override
    public void triggerListeners(Reason reason) {
        Set<IUpdateManagerListener> listeners;
        // The copy is taken under the same lock that add and remove use, so a listener added
        // during delivery is first called on the next trigger.
        synchronized (this) {
            Set<IUpdateManagerListener> current = listenerMap.get(reason.topic);
            listeners = current == null ? null : new HashSet<>(current);
        }
        // This is null when the topic has no set in the map, which includes a null topic.
        if (listeners == null) return;
        logger.debug("PUSH_NOTIFICATIONS","Triggering listeners for topic " + reason.topic);
        switch (reason.topic) {
            case NEW_ALARMS:
                // The list is widened from Alarm to IAlarm. The same list instance is passed to
                // every listener in this call.
                ArrayList<IAlarm> alarms = reason.alarms == null ? new ArrayList<>() : new ArrayList<>(reason.alarms);
                listeners.forEach(value -> value.didReceiveNewAlarms(alarms, reason.place));
                break;
            case NEW_MISSED_CALLS:
                ArrayList<IMissedCall> missedCalls = reason.missedCalls == null ? new ArrayList<>() : new ArrayList<>(reason.missedCalls);
                listeners.forEach(value -> value.didReceiveNewMissedCalls(missedCalls, reason.place));
                break;
            case PLACE_UPDATED:
                ArrayList<IPlace> addedPlaces = reason.addedPlaces == null ? new ArrayList<>() : new ArrayList<>(reason.addedPlaces);
                ArrayList<IPlace> updatedPlaces = reason.updatedPlaces == null ? new ArrayList<>() : new ArrayList<>(reason.updatedPlaces);
                ArrayList<IPlace> removedPlaces = reason.removedPlaces == null ? new ArrayList<>() : new ArrayList<>(reason.removedPlaces);
                // All three lists are always non-null, so a listener receives empty lists for any
                // category that did not change.
                listeners.forEach(value -> value.didRefreshed(addedPlaces, updatedPlaces, removedPlaces));
                break;
            case LIFECYCLE:
                // A LIFECYCLE reason carries either a migration result or a SIP status. If both
                // are set, only the migration callback fires. If neither is set, no callback
                // fires.
                if (reason.didMigrateDatabaseSuccessfully != null) {
                    listeners.forEach(value -> value.didMigratedDatabase(reason.didMigrateDatabaseSuccessfully));
                } else if (reason.sipStatus != null) {
                    listeners.forEach(value -> value.didReceiveNewSipStatus(reason.sipStatus));
                }
                break;
            case GDPR:
                // The GDPR status takes precedence over the statements, and a reason with neither
                // field set produces no callback.
                if (reason.gdprStatus != null) {
                    listeners.forEach(value -> value.didReceiveNewGDPRStatus(reason.gdprStatus));
                } else if (reason.gdprStatements != null) {
                    ArrayList<IGDPRStatement> gdprStatements = reason.gdprStatements == null ? new ArrayList<>() : new ArrayList<>(reason.gdprStatements);
                    listeners.forEach(value -> value.didReceiveNewGDPRStatements(gdprStatements));
                }
                break;
            case INCOMING_CALL:
                // An incoming call carries no payload, so each listener is only notified.
                listeners.forEach(IUpdateManagerListener::didReceiveNewIncomingCall);
                break;
            case NEW_DEVICES:
                // Every listener first receives the cameras, and then every listener receives the
                // contacts. Both calls happen even when a list is empty.
                ArrayList<ICamera> cameras = reason.cameras == null ? new ArrayList<>() : new ArrayList<>(reason.cameras);
                listeners.forEach(value -> value.didReceiveNewCamera(cameras, reason.place));
                ArrayList<IContact> contacts = reason.contacts == null ? new ArrayList<>() : new ArrayList<>(reason.contacts);
                listeners.forEach(value -> value.didReceiveNewContact(contacts, reason.place));
                break;
            case NEW_DOORS:
                ArrayList<IDoor> doors = reason.doors == null ? new ArrayList<>() : new ArrayList<>(reason.doors);
                listeners.forEach(value -> value.didReceiveNewDoor(doors, reason.place));
                break;
            case NEW_ACTIVATIONS:
                ArrayList<IActivation> activations = reason.activations == null ? new ArrayList<>() : new ArrayList<>(reason.activations);
                listeners.forEach(value -> value.didReceiveNewActivation(activations, reason.place));
                break;
            // This is reached only for a topic that has a listener set but no case above.
            default:
                logger.debug("PUSH_NOTIFICATIONS", "Received unhandled topic: " + reason.topic);
        }
    }

    @Override
    public void triggerListeners(InternalSDKError error) {
        // This returns before taking the lock when the error has no topic, or when its topic has
        // no listener set.
        if (error.getTopic() == null || !listenerMap.containsKey(error.getTopic())) {
            return;
        }
        Set<IUpdateManagerListener> listeners;
        synchronized (this) {
            Set<IUpdateManagerListener> current = listenerMap.get(error.getTopic());
            listeners = current == null ? null : new HashSet<>(current);
        }
        if (listeners != null) {
            // toExternalError is called once for each listener, not once per error.
            listeners.forEach(listener -> listener.didFailWithError(error.toExternalError()));
        }
    }
}
