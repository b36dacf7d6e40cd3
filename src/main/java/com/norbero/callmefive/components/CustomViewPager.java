/*
 * ViewPager that never intercepts a move that is more vertical than horizontal, so such drags stay
 * with the child that received them, while horizontal drags can still change pages.
 */
package com.norbero.callmefive.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager {
    private float initialXValue;
    private float initialYValue;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Starting point of the gesture that later moves are compared against.
                initialXValue = ev.getX();
                initialYValue = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                //slide up / slide down: leave the gesture to the parent
                if (Math.abs(ev.getY() - initialYValue) > Math.abs(ev.getX() - initialXValue)) {
                    return false;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
