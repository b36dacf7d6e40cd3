/*
 * Styles a password TextInputLayout by focus. When focused it clears the error, tints the
 * background translucent white and shows the show/hide toggle only if the field has text; when
 * unfocused it clears the background and hides the toggle. The optional PasswordListener is told
 * of every focus change afterwards.
 */
package com.norbero.callmefive.utility.listener;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.textfield.TextInputLayout;
import com.norbero.callmefive.R;

import java.util.Objects;

public class PasswordOnFocusChangeListener implements View.OnFocusChangeListener {

    private final TextInputLayout inputLayout;
    private final PasswordListener listener;

    public PasswordOnFocusChangeListener(TextInputLayout inputLayout, PasswordListener listener) {
        this.inputLayout = inputLayout;
        this.listener = listener;
    }

    public interface PasswordListener {
        void onFocus(boolean isFocused);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            inputLayout.setErrorEnabled(false);
            inputLayout.setBackgroundColor(ResourcesCompat.getColor(v.getResources(), R.color.white_alpha_12, null));
            // requireNonNull throws if the layout has no EditText; e.g. focusing an empty field
            // gives END_ICON_NONE, a field holding "abc" gives the password toggle.
            inputLayout.setEndIconMode(!TextUtils.isEmpty(Objects.requireNonNull(inputLayout.getEditText()).getText()) ? TextInputLayout.END_ICON_PASSWORD_TOGGLE : TextInputLayout.END_ICON_NONE);
        } else {
            inputLayout.setBackgroundColor(Color.TRANSPARENT);
            inputLayout.setEndIconMode(TextInputLayout.END_ICON_NONE);
        }

        if (listener != null) {
            listener.onFocus(hasFocus);
        }
    }
}
