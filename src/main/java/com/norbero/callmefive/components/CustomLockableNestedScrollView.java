/*
 * NestedScrollView whose scrolling can be turned off with setScrollingEnabled. While it is off,
 * the view neither handles nor intercepts new touches, so those touches go to its children or back
 * up to its parent.
 */
package com.norbero.callmefive.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

public class CustomLockableNestedScrollView extends NestedScrollView{
    /**
     * Starts as true, so the view scrolls normally until it is disabled.
     */
    private boolean mScrollable = true;

    public CustomLockableNestedScrollView(Context context) {
        super(context);
    }

    public CustomLockableNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomLockableNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev)
    {
        // Only ACTION_DOWN is blocked: returning false for it means the rest of that gesture is
        // not delivered here, while a gesture that started while scrolling was on keeps going even
        // if scrolling is turned off midway.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                return mScrollable && super.onTouchEvent(ev);
            default:
                return super.onTouchEvent(ev);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Don't do anything with intercepted touch events if
        // we are not scrollable
        return mScrollable && super.onInterceptTouchEvent(ev);
    }

    public boolean isScrollable() {
        return mScrollable;
    }

    /**
     * Takes effect from the next touch event; the scroll position is not changed.
     */
    public void setScrollingEnabled(boolean enabled) {
        mScrollable = enabled;
    }
}
