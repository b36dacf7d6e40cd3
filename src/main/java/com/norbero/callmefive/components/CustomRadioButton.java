/*
 * Button that keeps its own checked flag and shows that state through one of two background
 * drawables.
 */
package com.norbero.callmefive.components;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import com.norbero.callmefive.R;

public class CustomRadioButton extends AppCompatButton {
    /**
     * False until setChecked is called; only setChecked sets the background, so a button that is
     * never set keeps its XML background.
     */
    private boolean isChecked;

    public CustomRadioButton(@NonNull Context context) {
        super(context);
    }

    public CustomRadioButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRadioButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
        // Updates the flag and the background together, so they agree after every call; nothing
        // here unchecks other buttons.
        super.setBackgroundResource(isChecked ? R.drawable.radiobutton_checked_background : R.drawable.radiobutton_background);
    }

    public boolean getChecked() {
        return isChecked;
    }
}
