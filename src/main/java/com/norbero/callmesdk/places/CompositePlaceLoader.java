/*
 * get reads only from the local loader. update fetches only from the remote loader and forwards
 * its success or failure unchanged. Nothing here copies the remote result into the local loader.
 */
package com.norbero.callmesdk.places;

import com.norbero.callmesdk.errors.internal.base.InternalSDKError;

import java.util.ArrayList;

/*
 * Compose local and remote place loader
 */
public final class CompositePlaceLoader implements IPlaceLoader {
    private final IPlaceLoader local;
    private final IPlaceLoader remote;

    public CompositePlaceLoader(IPlaceLoader local, IPlaceLoader remote) {
        this.local = local;
        this.remote = remote;
    }

    public void get(Completion completion) {
        // The caller's completion goes directly to the local loader, which reports success or
        // failure itself.
        local.get(completion);
    }

    public void update(Completion completion) {
        // The wrapper just relays both outcomes. Any local caching after a remote update would
        // have to be added here.
        remote.update(new IPlaceLoader.Completion() {
            public void onSuccess(ArrayList<Place> places) {
                completion.onSuccess(places);
            }

            public void onFailure(InternalSDKError error) {
                completion.onFailure(error);
            }
        });
    }
}
