/*
 * Contract for running a block of work under an on-demand account. The block reports through a
 * ServiceCompletion, and the implementation forwards the outcome to a FinalCompletion after its
 * own account handling.
 */
package com.norbero.callmesdk.brokers.ondemandservice;

import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.places.Account;

public interface IOnDemandAccountService {
    interface ServiceBlock<T> {
        void execute(final ServiceCompletion<T> completion);
    }

    interface Completion<T> {
        void onSuccess(final T result);
        void onFailure(final InternalSDKError error);
    }

    interface ServiceCompletion<T> extends Completion<T> {}

    interface FinalCompletion<T> extends Completion<T> {}

    <T> void execute(final Account onDemandAccount, final ServiceBlock<T> block, final FinalCompletion<T> completion);
}
