/*
 * ScrollView that takes over mostly vertical drags from its children once they pass the system
 * touch slop, and leaves horizontal drags to the children.
 */
package com.norbero.callmefive.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CustomScrollView extends ScrollView {
    private float initialX;
    private float initialY;

    public CustomScrollView(Context context) {
        super(context);
    }

    public CustomScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:

                // Starting point of the gesture; each move is measured from here.
                initialX = ev.getX();
                initialY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                //slide up / slide down
                float dy = Math.abs(ev.getY() - initialY);
                // Intercepts only when the vertical distance passes the touch slop and is greater
                // than the horizontal distance; for example, with slop 8, dy 20 and dx 5
                // intercepts, while dy 20 and dx 30 does not.
                if (dy > ViewConfiguration.get(getContext()).getScaledTouchSlop()
                        && dy > Math.abs(ev.getX() - initialX)) {
                    // Returning true sends the rest of the gesture to this view's onTouchEvent and
                    // cancels it for the child.
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
