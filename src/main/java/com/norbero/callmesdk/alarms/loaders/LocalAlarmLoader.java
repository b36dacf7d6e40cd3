/*
 * Reads a place's alarms from an IAlarmStore and passes them back through the IAlarmLoader
 * callbacks. On success it copies the list into a new one; errors are forwarded unchanged. update
 * performs the same read as get.
 */
package com.norbero.callmesdk.alarms.loaders;

import com.norbero.callmesdk.alarms.Alarm;
import com.norbero.callmesdk.database.alarms.IAlarmStore;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.interfaces.IPlace;
import com.norbero.callmesdk.internalinterfaces.IAlarmLoader;
import com.norbero.callmesdk.places.Place;

import java.util.ArrayList;

final public class LocalAlarmLoader implements IAlarmLoader {

final private IAlarmStore alarmsStore;

public LocalAlarmLoader(IAlarmStore alarmsStore) {
    this.alarmsStore = alarmsStore;
}

@Override
public void get(IPlace place, Completion completion) {
    // Requires a concrete Place, because the store's retrieve takes that type; another IPlace
    // implementation throws ClassCastException.
    final Place p = (Place)place;
    this.alarmsStore.retrieve(p, new IAlarmStore.RetrieveCompletion() {
        @Override
        public void onSuccess(ArrayList<Alarm> alarms) {
            completion.onSuccess(new ArrayList<>(alarms));
        }

        @Override
        public void onFailure(InternalSDKError error) {
            completion.onFailure(error);
        }
    });
}

@Override
public void update(IPlace place, Completion completion) {
    get( place, completion );
}
}
