package com.norbero.callmesdk.linphone;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Holds pending timeout callbacks. A callback that is removed before its timer fires is skipped.
 */
public class ScheduleJobsQueue {
    private final List<ScheduledJob.TimeoutCompletion> tasks;
    private final Executor executor;
    private final Timer timer;

    public ScheduleJobsQueue() {
        // Callers add and remove from several threads (the timer, the SIP callbacks).
        tasks = Collections.synchronizedList(new ArrayList<>());
        executor = Executors.newSingleThreadScheduledExecutor();
        timer = new Timer();
    }

    public void remove(ScheduledJob.TimeoutCompletion t) {
        // The timer keeps the task of a removed callback; the task skips it when it runs.
        tasks.remove(t);
    }

    public void add(ScheduledJob.TimeoutCompletion t, long timeout) {
        tasks.add(t);
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                // Stops a callback from firing after remove() has already taken it out of the
                // list.
                if (!tasks.contains(t)) {
                    return;
                }
                executor.execute(t::execute);
                remove(t);
            }
        };
        // A timeout of zero or less never schedules anything, so the callback stays in the list
        // until removed.
        if (timeout > 0) {
            this.timer.schedule(timerTask, timeout);
        }
    }

    public int count() {
        return this.tasks.size();
    }
}
