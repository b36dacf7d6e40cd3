/*
 * Callback interface for updates from the SDK wrapper; every method has an empty default body, so
 * an implementer overrides only the events it handles.
 */
package com.norbero.callmefive.CallMeSdkWrapper;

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

import java.util.ArrayList;

public interface ICallMeUpdateManager {
    /**
     * The overloads are told apart by parameter count and type. Because generic types are erased,
     * another onUpdate taking a single ArrayList would clash with this one.
     */
    default void onUpdate(ArrayList<IGDPRStatement> IGDPRStatements) {
    }

    default void onUpdate(ISipStatusService.SipStatus sipStatus) {
    }

    default void onUpdate(boolean canEnableFCM) {
    }

    /**
     * Places arrive split into three lists: added, updated and removed.
     */
    default void onUpdate(ArrayList<IPlace> addedPlaces, ArrayList<IPlace> updatedPlaces, ArrayList<IPlace> removedPlaces) {
    }

    default void onUpdate(IGDPRManager.GDPRStatus gdprStatus) {
    }

    default void onUpdate(Reason reason, IPlace iPlace) {
    }

    /**
     * The per-place list updates use distinct names because, after erasure, methods taking an
     * ArrayList and an IPlace would all have the same signature.
     */
    default void onUpdateActivations(ArrayList<IActivation> activations, IPlace iPlace) {
    }

    default void onUpdateContacts(ArrayList<IContact> contacts, IPlace iPlace) {
    }

    default void onUpdateMissedCalls(ArrayList<IMissedCall> missedCalls, IPlace iPlace) {
    }

    default void onUpdateAlarms(ArrayList<IAlarm> alarms, IPlace iPlace) {
    }

    default void onInitLongOperation(IPlace iPlace) {
    }

    default void onEndLongOperation(IPlace iPlace) {
    }

    default void onUpdateDoors(ArrayList<IDoor> doors, IPlace iPlace) {
    }

    default void onUpdateCameras(ArrayList<ICamera> cameras, IPlace iPlace) {
    }

    enum Reason {
        NewAlarms,
        NewMissedCalls,
    }
}
