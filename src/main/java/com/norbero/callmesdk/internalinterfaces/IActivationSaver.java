/*
 * Asynchronous contract for storing a list of Activation records for a given Place, where success
 * carries no data and failure carries an InternalSDKError.
 */
package com.norbero.callmesdk.internalinterfaces;

import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.models.configurationread.Activation;
import com.norbero.callmesdk.places.Place;

import java.util.ArrayList;

public interface IActivationSaver {
    interface Completion {
        void onSuccess();
        void onFailure(InternalSDKError error);
    }

    void insert(ArrayList<Activation> activations, Place place, Completion completion);
}
