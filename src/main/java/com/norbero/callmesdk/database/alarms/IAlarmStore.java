/*
 * Declares the asynchronous alarm storage contract. insert, retrieve and delete report through
 * callback interfaces, each with onSuccess and an onFailure carrying an InternalSDKError. retrieve
 * and delete act on all alarms of one Place.
 */
package com.norbero.callmesdk.database.alarms;

import com.norbero.callmesdk.alarms.Alarm;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.places.Place;

import java.util.ArrayList;

public interface IAlarmStore {
    void insert(ArrayList<Alarm> alarms, InsertCompletion completion);
    void retrieve(Place place, RetrieveCompletion completion);
    void delete(Place place, DeleteCompletion completion);

    interface InsertCompletion {
        void onSuccess();

        void onFailure(InternalSDKError error);
    }

    interface RetrieveCompletion {
        void onSuccess(ArrayList<Alarm> alarms);

        void onFailure(InternalSDKError error);
    }

    interface DeleteCompletion {
        void onSuccess();

        void onFailure(InternalSDKError error);
    }
}
