/*
 * An IUpdatable whose place-only update does no work and completes at once with a null result.
 */
package com.norbero.callmesdk.pushnotifications;

import com.norbero.callmesdk.interfaces.IPlace;
import com.norbero.callmesdk.internalinterfaces.IUpdatable;

public class IncomingCallUpdater implements IUpdatable {
    @Override
    public void update(IPlace place, UpdatableCompletion completion) {
        completion.onResult(null);
    }
}
