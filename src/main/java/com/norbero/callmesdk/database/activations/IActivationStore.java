/*
 * Asynchronous store contract for activations: a bulk insert, plus retrieve and delete scoped to
 * one Place. Each operation answers through its own completion interface, with either success or
 * an InternalSDKError.
 */
package com.norbero.callmesdk.database.activations;

import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.models.configurationread.Activation;
import com.norbero.callmesdk.places.Place;

import java.util.ArrayList;

public interface IActivationStore {
    void insert(ArrayList<Activation> activations, InsertCompletion completion);

    void retrieve(Place place, RetrieveCompletion completion);

    void delete(Place place, DeleteCompletion completion);

    interface InsertCompletion {
        void onSuccess();

        void onFailure(InternalSDKError error);
    }

    interface DeleteCompletion {
        void onSuccess();

        void onFailure(InternalSDKError error);
    }

    interface RetrieveCompletion {
        /**
         * Receives the activations stored for the requested place, which may be an empty list.
         */
        void onSuccess(ArrayList<Activation> activations);

        void onFailure(InternalSDKError error);
    }

}
