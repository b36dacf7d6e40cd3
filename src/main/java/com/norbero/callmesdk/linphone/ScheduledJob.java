/*
 * Pairs a caller's completion with a timeout callback kept in a shared ScheduleJobsQueue.
 * startTimeoutTimer arms the timeout, and complete disarms it and forwards the result.
 */
package com.norbero.callmesdk.linphone;

import com.norbero.callmesdk.internalinterfaces.ISendReceiveMessageSipClient;

public class ScheduledJob {
    private final ISendReceiveMessageSipClient.Completion completion;
    private final ScheduleJobsQueue timeoutQueue;
    private final TimeoutCompletion timeoutCompletion;
    private final long timeoutInterval;

    public interface TimeoutCompletion {
        void execute();
    }

    public ScheduledJob(
        long timeoutInterval,
        ScheduleJobsQueue timeoutQueue,
        TimeoutCompletion timeoutCompletion,
        ISendReceiveMessageSipClient.Completion completion
    ) {
        this.completion = completion;
        this.timeoutInterval = timeoutInterval;
        this.timeoutQueue = timeoutQueue;
        this.timeoutCompletion = timeoutCompletion;
    }

    /**
     * The callback is removed first, so a queued timer task that runs later finds it gone and
     * skips it. A reason with a null error counts as success, and its message is passed on.
     */
    void complete(ISendReceiveMessageSipClient.DataCompletion reason) {
        this.timeoutQueue.remove(this.timeoutCompletion);

        if (reason.error == null) {
            this.completion.onSuccess(reason.message);
        } else {
            this.completion.onFailure(reason.error);
        }
    }

    /**
     * With an interval of zero or less the callback is registered but never scheduled, so only
     * complete removes it.
     */
    void startTimeoutTimer() {
        this.timeoutQueue.add(this.timeoutCompletion, this.timeoutInterval);
    }
}
