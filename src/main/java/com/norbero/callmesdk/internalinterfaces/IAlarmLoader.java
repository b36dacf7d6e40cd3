/*
 * Asynchronous contract for obtaining a place's Alarm list; it takes the IPlace interface, unlike
 * the activation, camera, contact, device and door loaders, which take Place.
 */
package com.norbero.callmesdk.internalinterfaces;

import com.norbero.callmesdk.alarms.Alarm;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.interfaces.IPlace;

import java.util.ArrayList;

public interface IAlarmLoader {
    interface Completion {
        void onSuccess(ArrayList<Alarm> alarms);
        void onFailure(InternalSDKError error);
    }

    void get(IPlace place, Completion completion);
    void update(IPlace place, Completion completion);
}
