/*
 * Asynchronous contract for storing Alarm records for a Place; unlike the activation, device and
 * door savers, its success callback hands back a list of alarms.
 */
package com.norbero.callmesdk.internalinterfaces;

import com.norbero.callmesdk.alarms.Alarm;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.places.Place;

import java.util.ArrayList;

public interface IAlarmSaver {
    interface Completion {
        void onSuccess(ArrayList<Alarm> alarms);
        void onFailure(InternalSDKError error);
    }

    void insert(ArrayList<Alarm> alarms, Place place, Completion completion);
}
