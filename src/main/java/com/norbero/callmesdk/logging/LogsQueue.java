/*
 * Blocking FIFO of pending log lines that calls its listener after every successful add, so
 * FileLogger can schedule a write. remove returns null instead of throwing when the queue is
 * empty.
 */
package com.norbero.callmesdk.logging;

import android.util.Log;

import java.util.concurrent.LinkedBlockingQueue;

public class LogsQueue<E> extends LinkedBlockingQueue<E> {
    private LogsQueueListener listener;

    LogsQueue() {}

    @Override
    public synchronized boolean add(E message) {
        boolean addResponse = super.add(message);
        if(addResponse) {
            // The listener must be set before the first add.
            listener.newLog();
        }
        return addResponse;
    }

    @Override
    public synchronized E remove() {
        E removeResponse = null;
        try {
            removeResponse = super.remove();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("LOGGER", String.valueOf(e));
        }
        return removeResponse;
    }

    public LogsQueueListener getListener() {
        return listener;
    }

    public void setListener(LogsQueueListener listener) {
        this.listener = listener;
    }
}
