/*
 * Drives the lock of an entrance row on the home screen with synthetic touch events. It computes
 * how far the lock must travel to reach the chosen end of its slider. It then sends a down, a move
 * and an up event, running the main looper only between the move and the release.
 */
package com.norbero.callmefive;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

/**
 * Gestures on the home screen's dashboard.
 */
final class Dashboard {

    /**
     * Static helpers only; never instantiated.
     */
    private Dashboard() {
    }

    /**
     * Drags the lock of an entrance row to the left end of its slider (the door of a two-way
     * row) or to the right end (the gate of a two-way row, the only action of a one-way row) and
     * lets it go; the main looper is not run after the release.
     */
    static void slide(View row, boolean toLeft) {
        View lock = row.findViewById(R.id.imgLock);
        View slider = row.findViewById(R.id.imgSliderBackground);
        // Four density-independent pixels in screen pixels; with the xhdpi qualifier used by the
        // tests (density 2) the margin is 8 px.
        float margin = 4 * row.getResources().getDisplayMetrics().density;
        // Example: a slider at x 20 with width 300 and a lock 60 wide gives a right end of 20 +
        // 300 - 60 - 8 = 252 and a left end of 20 + 8 = 28.
        float end = toLeft ? slider.getX() + margin : slider.getX() + slider.getWidth() - lock.getWidth() - margin;
        // The down event is at 0 and the move and up are at dx, so the gesture travels exactly
        // from the lock's current position to the chosen end.
        float dx = end - lock.getX();
        long time = SystemClock.uptimeMillis();
        lock.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 0, 0, 0));
        lock.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, dx, 0, 0));
        // Running the looper before the release lets the row handle the drag first, so the up
        // event arrives at the end position.
        Screen.idle();
        lock.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, dx, 0, 0));
    }
}
