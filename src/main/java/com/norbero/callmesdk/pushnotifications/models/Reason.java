/*
 * Carries one event to UpdateManager.triggerListeners: a topic plus the fields that topic's
 * callback reads, with every other field left null. Each static factory sets the topic and its
 * matching fields, and it stores the given lists by reference without copying. Two topics are
 * shared by two factories each. LIFECYCLE carries a migration result or a SIP status, and GDPR
 * carries a status or statements. UpdateManager tells them apart by which field is non-null.
 */
package com.norbero.callmesdk.pushnotifications.models;

import com.norbero.callmesdk.alarms.Alarm;
import com.norbero.callmesdk.interfaces.IGDPRManager;
import com.norbero.callmesdk.interfaces.IGDPRStatement;
import com.norbero.callmesdk.interfaces.ISipStatusService;
import com.norbero.callmesdk.missedcalls.MissedCall;
import com.norbero.callmesdk.models.configurationread.Activation;
import com.norbero.callmesdk.models.configurationread.Door;
import com.norbero.callmesdk.models.ipercom.Camera;
import com.norbero.callmesdk.models.ipercom.Contact;
import com.norbero.callmesdk.models.pushnotifications.Topic;
import com.norbero.callmesdk.places.Place;

import java.util.ArrayList;

public final class Reason {
    /**
     * This has no default. A Reason built with new and never given a topic has a null topic, which
     * matches no listener set, so triggering it notifies no one.
     */
    public Topic topic;
    /**
     * Only the alarm, missed-call, device, door and activation factories set this field. Listeners
     * receive it as given, including null.
     */
    public Place place = null;
    public ArrayList<Alarm> alarms = null;
    public ArrayList<MissedCall> missedCalls = null;
    public ArrayList<Place> addedPlaces = null;
    public ArrayList<Place> updatedPlaces = null;
    public ArrayList<Place> removedPlaces = null;
    /**
     * null means the reason is not a migration event.
     */
    public Boolean didMigrateDatabaseSuccessfully = null;
    public IGDPRManager.GDPRStatus gdprStatus = null;
    public ArrayList<IGDPRStatement> gdprStatements = null;
    public ISipStatusService.SipStatus sipStatus = null;
    public ArrayList<Camera> cameras = null;
    public ArrayList<Contact> contacts = null;
    public ArrayList<Door> doors = null;
    public ArrayList<Activation> activations = null;

    public static Reason reasonWithAlarms(ArrayList<Alarm> alarms, Place place) {
        Reason reason = new Reason();
        reason.place = place;
        reason.topic = Topic.NEW_ALARMS;
        reason.alarms = alarms;
        return reason;
    }

    public static Reason reasonWithMissedCalls(ArrayList<MissedCall> missedCalls, Place place) {
        Reason reason = new Reason();
        reason.place = place;
        reason.topic = Topic.NEW_MISSED_CALLS;
        reason.missedCalls = missedCalls;
        return reason;
    }

    /**
     * Either list may be null, in which case UpdateManager delivers an empty list for it.
     */
    public static Reason reasonWithDevices(ArrayList<Camera> cameras, ArrayList<Contact> contacts, Place place){
        Reason reason = new Reason();
        reason.topic = Topic.NEW_DEVICES;
        reason.place = place;
        reason.cameras = cameras;
        reason.contacts = contacts;
        return reason;
    }

    public static Reason reasonWithDoors(ArrayList<Door> doors, Place place) {
        Reason reason = new Reason();
        reason.topic = Topic.NEW_DOORS;
        reason.place = place;
        reason.doors = doors;
        return reason;
    }

    public static Reason reasonWithActivations(ArrayList<Activation> activations, Place place) {
        Reason reason = new Reason();
        reason.topic = Topic.NEW_ACTIVATIONS;
        reason.place = place;
        reason.activations = activations;
        return reason;
    }

    /**
     * Null lists are allowed, and UpdateManager replaces each one with an empty list.
     */
    public static Reason reasonPlaceUpdated(ArrayList<Place> addedPlaces, ArrayList<Place> updatedPlaces, ArrayList<Place> removedPlaces) {
        Reason reason = new Reason();
        reason.topic = Topic.PLACE_UPDATED;
        reason.addedPlaces = addedPlaces;
        reason.updatedPlaces = updatedPlaces;
        reason.removedPlaces = removedPlaces;
        return reason;
    }

    /**
     * The primitive argument is autoboxed, so the field is non-null. The migration callback fires
     * for false as well as for true.
     */
    public static Reason reasonWithMigration(boolean didMigrateDatabaseSuccessfully) {
        Reason reason = new Reason();
        reason.topic = Topic.LIFECYCLE;
        reason.didMigrateDatabaseSuccessfully = didMigrateDatabaseSuccessfully;
        return reason;
    }

    public static Reason reasonWithGDPRStatus(IGDPRManager.GDPRStatus status) {
        Reason reason = new Reason();
        reason.topic = Topic.GDPR;
        reason.gdprStatus = status;
        return reason;
    }

    public static Reason reasonWithGDPRStatements(ArrayList<IGDPRStatement> statements) {
        Reason reason = new Reason();
        reason.topic = Topic.GDPR;
        reason.gdprStatements = statements;
        return reason;
    }

    /**
     * This must not be combined with a migration flag, because UpdateManager checks the migration
     * field first.
     */
    public static Reason reasonWithSipStatus(ISipStatusService.SipStatus sipStatus) {
        Reason reason = new Reason();
        reason.topic = Topic.LIFECYCLE;
        reason.sipStatus = sipStatus;
        return reason;
    }

    /**
     * Only the topic is set, because the incoming-call callback takes no arguments.
     */
    public static Reason reasonWithIncomingCall() {
        Reason reason = new Reason();
        reason.topic = Topic.INCOMING_CALL;
        return reason;
    }
}
