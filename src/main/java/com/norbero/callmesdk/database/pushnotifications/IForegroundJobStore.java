/*
 * Declares a callback-style store for scheduled foreground jobs. Callers can read the whole set,
 * add one job, remove one job or empty the set, and every operation reports through its own
 * completion, which receives an InternalSDKError on failure.
 */
package com.norbero.callmesdk.database.pushnotifications;

import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.pushnotifications.models.ForegroundJob;

import java.util.Set;

public interface IForegroundJobStore {
    interface RetrieveCompletion {
        void onSuccess(Set<ForegroundJob> jobs);
        void onFailure(InternalSDKError error);
    }

    interface InsertCompletion {
        void onSuccess();
        void onFailure(InternalSDKError error);
    }

    interface DoneCompletion {
        void onSuccess();
        void onFailure(InternalSDKError error);
    }

    interface ClearCompletion {
        void onSuccess();
        void onFailure(InternalSDKError error);
    }

    void retrieve(RetrieveCompletion completion);
    void insert(ForegroundJob foregroundJob, InsertCompletion completion);
    /**
     * In the shared-preferences implementation, a job is removed by set equality, and success is
     * still reported when the job was not stored.
     */
    void markAsDone(ForegroundJob foregroundJob, DoneCompletion completion);
    void clear(ClearCompletion completion);
}
