/*
 * Callbacks for updates. Every method has an empty default body, so an implementer overrides only
 * the events it needs. Lists of missed calls, alarms, cameras, activations, contacts and doors
 * arrive with the IPlace they belong to. GDPR, SIP, incoming-call, migration and error events
 * carry no place, and a refresh reports the added, updated and removed places as three separate
 * lists.
 */
package com.norbero.callmesdk.interfaces;

import com.norbero.callmesdk.errors.external.base.CallMeSDKError;

import java.util.ArrayList;

public interface IUpdateManagerListener {

    default void didReceiveNewGDPRStatements(ArrayList<IGDPRStatement> gdprStatements) {}

    default void didReceiveNewMissedCalls(ArrayList<IMissedCall> missedCalls, IPlace place) {}
    default void didReceiveNewAlarms(ArrayList<IAlarm> alarms, IPlace place) {}
    default void didReceiveNewCamera(ArrayList<ICamera> cameras, IPlace place) {}
    default void didReceiveNewActivation(ArrayList<IActivation> activations, IPlace place) {}
    default void didReceiveNewContact(ArrayList<IContact> contacts, IPlace place) {}
    default void didReceiveNewDoor(ArrayList<IDoor> doors, IPlace place) {}

    default void didReceiveNewIncomingCall() {}

    default void didReceiveNewSipStatus(ISipStatusService.SipStatus status) {}
    default void didReceiveNewGDPRStatus(IGDPRManager.GDPRStatus status) {}

    default void didMigratedDatabase(boolean success) {}

    default void didFailWithError(CallMeSDKError error) {}

    default void didRefreshed(ArrayList<IPlace> added, ArrayList<IPlace> updated, ArrayList<IPlace> removed) {}
}
