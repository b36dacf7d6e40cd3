/*
 * Connects custom layout attributes to the custom views: data binding calls these static methods
 * whenever a bound expression changes.
 */
package com.norbero.callmefive.utility;

import android.view.View;

import androidx.databinding.BindingAdapter;

import com.norbero.callmefive.components.ExtendedTextInputLayout;
import com.norbero.callmefive.components.RadioButtonRight;

/**
 * Binding adapters for the custom attributes set from layout expressions.
 */
public class BindingAdapters {

    /**
     * A null visibility, bound while the model or its observable is missing, hides the error.
     */
    @BindingAdapter("error_visibility")
    public static void setErrorVisibility(ExtendedTextInputLayout view, Integer visibility) {
        view.setErrorVisibility(visibility != null ? visibility : View.GONE);
    }

    /**
     * Passes the key_rb value straight to the radio button, null included.
     */
    @BindingAdapter("key_rb")
    public static void setKey(RadioButtonRight view, String key) {
        view.setKey(key);
    }
}
