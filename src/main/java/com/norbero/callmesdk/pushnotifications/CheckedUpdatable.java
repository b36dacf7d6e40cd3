/*
 * Wraps another IUpdatable and gates both update overloads on the security service status. When
 * the status provider reports an error, the completion receives that error and the wrapped
 * updatable is never called. Otherwise the call is delegated unchanged with the same completion.
 */
package com.norbero.callmesdk.pushnotifications;

import com.norbero.callmesdk.errors.internal.InternalCommonError;
import com.norbero.callmesdk.interfaces.IPlace;
import com.norbero.callmesdk.internalinterfaces.IUpdatable;
import com.norbero.callmesdk.security.ISecurityServiceStatusProvider;

import java.util.Objects;

public class CheckedUpdatable implements IUpdatable {

    private final ISecurityServiceStatusProvider securityServiceStatusProvider;
    private final IUpdatable updatable;

    public CheckedUpdatable(ISecurityServiceStatusProvider securityServiceStatusProvider, IUpdatable updatable) {
        this.securityServiceStatusProvider = securityServiceStatusProvider;
        this.updatable = updatable;
    }

    @Override
    public void update(IPlace place, UpdatableCompletion completion) {
        check(completion, () -> updatable.update(place, completion));
    }

    @Override
    public void update(IPlace place, byte[] data, UpdatableCompletion completion) {
        check(completion, () -> updatable.update(place, data, completion));
    }

    /**
     * The status is read again on every update, and a null error means available.
     */
    private void check(UpdatableCompletion unavailableCompletion, ResultCompletion availableCompletion) {
        InternalCommonError error = securityServiceStatusProvider.getError();

        if (Objects.nonNull(error)) {
            unavailableCompletion.onResult(error);
        } else {
            availableCompletion.onResult();
        }
    }

    /**
     * Carries the deferred delegation, so check can run it only after the status test passes.
     */
    interface ResultCompletion {
        void onResult();
    }
}
