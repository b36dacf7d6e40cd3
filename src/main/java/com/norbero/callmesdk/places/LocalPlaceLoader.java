/*
 * Loads places only from the local place store, forwarding its list or error to the caller
 * unchanged; update repeats get, so no other source is consulted.
 */
package com.norbero.callmesdk.places;

import com.norbero.callmesdk.database.places.IPlaceStore;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;

import java.util.ArrayList;

public final class LocalPlaceLoader implements IPlaceLoader {

    private final IPlaceStore store;

    public LocalPlaceLoader(IPlaceStore store) {

        this.store = store;
    }

    @Override
    public void get(Completion completion) {

        this.store.retrieve(new IPlaceStore.RetrieveCompletion() {

            @Override
            public void onSuccess(ArrayList<Place> places) {

                completion.onSuccess(places);
            }

            @Override
            public void onFailure(InternalSDKError error) {

                completion.onFailure(error);
            }
        });
    }

    /**
     * Same result as get: the store is simply read again.
     */
    @Override
    public void update(Completion completion) {
        get(completion);
    }
}
