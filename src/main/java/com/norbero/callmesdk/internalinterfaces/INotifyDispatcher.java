/*
 * Generic dispatcher that forwards updates of type T and runs pending jobs, with a separate forced
 * variant of processing.
 */
package com.norbero.callmesdk.internalinterfaces;

import com.norbero.callmesdk.errors.internal.base.InternalSDKError;

public interface INotifyDispatcher<T>{
    interface Completion {
        void onSuccess();
        void onFailure(InternalSDKError error);
    }

    void processPendingJobs();
    void forceProcessPendingJobs();
    void forwardUpdate(T updated);
}
