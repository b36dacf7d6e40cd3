/*
 * ConstraintLayout that switches to a tapped background while a finger is down and back to the
 * normal box background when it lifts, giving visual press feedback.
 */
package com.norbero.callmefive.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.norbero.callmefive.R;

public class ClickableCustomConstraintLayout extends ConstraintLayout {
    public ClickableCustomConstraintLayout(Context context) {
        super(context);
    }

    /**
     * Only this constructor, the one XML inflation uses, installs the touch listener; views built
     * with the other constructors get no press feedback.
     */
    public ClickableCustomConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                switch(event.getAction())
                {
                    case MotionEvent.ACTION_DOWN:
                        // Only ACTION_DOWN and ACTION_UP swap the background; other actions leave
                        // the current one in place.
                        setBackground(getResources().getDrawable(R.drawable.box_background_tapped, null));
                        break;
                    case MotionEvent.ACTION_UP:
                        setBackground(getResources().getDrawable(R.drawable.box_background, null));
                        break;
                }
                // Returning false leaves the event unconsumed, so the view's normal touch
                // handling, including click listeners, still runs.
                return false;
            }
        });
    }

    public ClickableCustomConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ClickableCustomConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
