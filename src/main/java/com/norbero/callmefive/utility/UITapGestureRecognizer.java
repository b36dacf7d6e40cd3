/*
 * Counts short taps and times long presses for registered gestures, each identified only by its
 * TouchType, and reports them through two optional listeners. Callers feed onActionDown with a
 * touch type and then onActionUp. A down starts a per-gesture Timer that fires the long-press
 * listener after timeToFire. An up cancels that timer, counts the tap if it was shorter than 500
 * ms, and fires the multiple-tap listener when the count equals tapToFire. After each up, a 500 ms
 * timer clears the counter and the current gesture unless another down arrives first.
 */
package com.norbero.callmefive.utility;

import java.util.HashSet;
import java.util.Objects;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

public class UITapGestureRecognizer {
    public static final int CLEAR_LOG_NUMBER_OF_TAP_REQUIRED = 10;
    public static final int SHOW_NOTIFICATION_PUSH_TOKEN = 15;

    /**
     * 5 seconds, which is 5000 ms.
     */
    public static final long SEND_LOG_LONG_TAP_MS = TimeUnit.SECONDS.toMillis(5);

    public static final long CHANGE_ENVIRONMENT_LONG_TAP_MS = TimeUnit.SECONDS.toMillis(10);


    public enum TouchType {
        UNDEFINED(0),
        SINGLE_TAP(1),
        DOUBLE_TAP(2);

        private final int fingersCount;

        TouchType(int fingers) {
            this.fingersCount = fingers;
        }

        /**
         * Matches by finger count. Any count other than 1 or 2, for example 3, returns UNDEFINED.
         */
        public static TouchType fromFingerCount(int fingerCount) {
            for (TouchType touchType : TouchType.values()) {
                if (touchType.fingersCount == fingerCount) {
                    return touchType;
                }
            }
            return TouchType.UNDEFINED;
        }
    }


    public interface Listener {
        void onAction(TouchType tapType);
    }

    /**
     * equals and hashCode use only type, so a HashSet keeps at most one gesture per TouchType, and
     * adding a second SINGLE_TAP gesture with other thresholds has no effect.
     */
    public static class TapGesture {
        private final TouchType type;
        private final int tapToFire;
        /**
         * Long-press delay in ms. A value of zero or less starts no long-press timer for this
         * gesture.
         */
        private final long timeToFire;
        private int currentTapCounter = 0;

        private Timer timerLongPress;

        public TapGesture(TouchType type, int tapToFire, long timeToFire) {
            this.type = type;
            this.tapToFire = tapToFire;
            this.timeToFire = timeToFire;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            TapGesture that = (TapGesture) o;
            return type == that.type;
        }

        @Override
        public int hashCode() {
            return Objects.hash(type);
        }
    }

    final int SHORT_PRESS_LIMIT_MS = 500;
    final int TAP_INTERVAL_TIME_MS = 500;

    private final Set<TapGesture> gestures;
    /**
     * The gesture whose taps are being counted. It is set on a down and reset to null by the
     * clear-counter timer.
     */
    private TapGesture currentGesture;

    private long lastActionDownInMillis = 0;

    private Timer clearTapCounterTimer = null;

    private Listener multipleClickListener = null;
    private Listener longClickListener = null;

    public UITapGestureRecognizer(Set<TapGesture> gestures) {
        this.gestures = gestures;
    }

    public UITapGestureRecognizer(TapGesture tapGesture) {
        this.gestures = new HashSet<>();
        this.gestures.add(tapGesture);
    }

    /**
     * Returns the gesture registered for this type, or null if there is none. A null result means
     * the later down and up events count nothing.
     */
    private TapGesture getGesture(TouchType touchType) {
        return gestures.stream().filter(tapGesture -> tapGesture.type.equals(touchType)).findFirst().orElse(null);
    }

    public void onActionDown(TouchType touchType) {
        if (this.currentGesture != null) {
            // A down with a higher ordinal, such as DOUBLE_TAP after SINGLE_TAP, resets the old
            // counter, cancels its long-press timer and switches gestures. A lower or equal type
            // keeps counting the current gesture.
            if (this.currentGesture.type.ordinal() < touchType.ordinal()) {
                this.currentGesture.currentTapCounter = 0;

                stopLongPressTimer();
                this.currentGesture = getGesture(touchType);
            }
        } else {
            this.currentGesture = getGesture(touchType);
        }

        switch (touchType) {
            case SINGLE_TAP:
            case DOUBLE_TAP:
                tapActionDown();
                break;

            // UNDEFINED records no timestamp and starts no timer.
            case UNDEFINED:
            default:

                break;
        }
    }

    private void tapActionDown() {
        this.lastActionDownInMillis = System.currentTimeMillis();

        // Cancelling the clear timer keeps the counter alive when this down comes within 500 ms of
        // the previous up.
        stopClearTapCounterTimer();
        startLongPressTimer();

    }

    public void onActionUp() {

        stopLongPressTimer();

        // If no down was recorded, lastActionDownInMillis is 0, so the computed length is huge and
        // the tap is not counted.
        long actualTapLength = System.currentTimeMillis() - lastActionDownInMillis;

        lastActionDownInMillis = 0;

        if (currentGesture == null) {
            return;
        }

        // For example, a 300 ms press counts, while a 600 ms press does not count but still
        // restarts the clear timer below.
        if (actualTapLength < SHORT_PRESS_LIMIT_MS) {
            // An up with no registered gesture has already returned above.
            currentGesture.currentTapCounter++;
        }

        evaluateMultipleTap();

        startClearTapCounterTimer();
    }


    private void startLongPressTimer() {
        if (this.currentGesture == null) {
            return;
        }

        if (this.currentGesture.timeToFire > 0) {
            this.currentGesture.timerLongPress = new Timer();

            // The task first cancels its own timer through stopLongPressTimer, so the periodic
            // schedule normally runs once per press. The listener always receives SINGLE_TAP,
            // whatever the gesture type.
            this.currentGesture.timerLongPress.schedule(new TimerTask() {
                @Override
                public void run() {
                    stopLongPressTimer();

                    if (longClickListener != null) {
                        longClickListener.onAction(TouchType.SINGLE_TAP);
                    }

                }
            }, currentGesture.timeToFire, currentGesture.timeToFire);
        }
    }

    private void stopLongPressTimer() {
        if (currentGesture != null && currentGesture.timerLongPress != null) {
            this.currentGesture.timerLongPress.cancel();
            // A cancelled Timer cannot be rescheduled, so the field is nulled and
            // startLongPressTimer creates a new one.
            this.currentGesture.timerLongPress.purge();
            this.currentGesture.timerLongPress = null;
        }
    }

    private void startClearTapCounterTimer() {
        // Only one clear timer runs at a time, and an already running one keeps its original
        // deadline.
        if (clearTapCounterTimer != null) {
            return;
        }

        clearTapCounterTimer = new Timer();
        clearTapCounterTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                stopClearTapCounterTimer();
                // Runs 500 ms after an up with no new down in between, ending the tap sequence.
                currentGesture.currentTapCounter = 0;
                currentGesture = null;
            }
        }, TAP_INTERVAL_TIME_MS, TAP_INTERVAL_TIME_MS);
    }

    private void stopClearTapCounterTimer() {
        if (clearTapCounterTimer != null) {
            clearTapCounterTimer.cancel();
            clearTapCounterTimer.purge();
            clearTapCounterTimer = null;
        }
    }

    private void evaluateMultipleTap() {
        if (multipleClickListener != null) {
            // Exact equality fires on the tapToFire-th short tap, for example the 10th for
            // CLEAR_LOG_NUMBER_OF_TAP_REQUIRED, and then counting restarts from 0.
            if (currentGesture.currentTapCounter == currentGesture.tapToFire) {
                multipleClickListener.onAction(currentGesture.type);
                currentGesture.currentTapCounter = 0;
            }
        }
    }

    /**
     * Passing null disables long-press callbacks.
     */
    public void setLongPressListener(Listener listener) {
        longClickListener = listener;
    }

    public void setMultipleTapListener(Listener listener) {
        multipleClickListener = listener;
    }
}
