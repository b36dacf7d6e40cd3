/*
 * Autocomplete text field that offers suggestions without any typing: it treats any text, even
 * empty text, as enough to filter, and starts filtering as soon as it gains focus.
 */
package com.norbero.callmefive.components;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

public class CustomInstantAutocomplete extends AppCompatAutoCompleteTextView {

    public CustomInstantAutocomplete(Context context) {
        super(context);
    }

    public CustomInstantAutocomplete(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomInstantAutocomplete(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // show the suggestions as soon as the field gains focus
        if (focused && getFilter() != null) {
            // Filters with the current text, so an empty field lists whatever the adapter's filter
            // returns for empty input; a keyCode of 0 means no key started it.
            performFiltering(getText(), 0);
        }
    }

    @Override
    public boolean enoughToFilter() {
        // Returning true removes the minimum typed-character threshold, so empty or one-letter
        // text triggers filtering.
        return true;
    }
}
