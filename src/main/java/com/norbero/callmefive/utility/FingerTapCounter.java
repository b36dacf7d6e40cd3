/*
 * Reports how many fingers touched a view to a listener. Each first or extra finger down records
 * the current pointer count and reports DOWN, and the final lift reports UP with the last recorded
 * count. For example, with two fingers, DOWN reports 1, POINTER_DOWN reports 2 and the final UP
 * reports 2.
 */
package com.norbero.callmefive.utility;

import android.view.MotionEvent;
import android.view.View;

public class FingerTapCounter implements View.OnTouchListener {
    private int fingerNum = 0;
    private final OnFingerTapListener listener;

    public FingerTapCounter(OnFingerTapListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (isFingerDown(event)) {
            fingerNum = event.getPointerCount();
            listener.onFingerTap(fingerNum, Motion.DOWN);
        } else if (isAllFingerUp(event)){
            listener.onFingerTap(fingerNum, Motion.UP);
        }
        // Consuming every event keeps the rest of the gesture coming to this listener.
        return true;
    }

    private boolean isFingerDown(MotionEvent event) {
        return event.getActionMasked() == MotionEvent.ACTION_DOWN || event.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN;
    }

    private boolean isAllFingerUp(MotionEvent event) {
        return event.getActionMasked() == MotionEvent.ACTION_UP;
    }

    public enum Motion {
        UP, DOWN;
    }

    public interface OnFingerTapListener {
        void onFingerTap(int fingerNumber, Motion motion);
    }
}
