/*
 * Shows the password toggle icon only while the watched text is non-empty, re-evaluated after each
 * edit, then notifies the optional listener.
 */
package com.norbero.callmefive.utility.listener;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputLayout;

public final class PasswordTextWatcher implements TextWatcher {

    private final TextInputLayout inputLayout;
    private final PasswordListener listener;

    public PasswordTextWatcher(TextInputLayout inputLayout, PasswordListener listener) {
        this.inputLayout = inputLayout;
        this.listener = listener;
    }

    public interface PasswordListener {
        void onFieldChanged();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // No implement
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // No implement
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Clearing the field hides the toggle again; e.g. typing one character into an empty field
        // switches to END_ICON_PASSWORD_TOGGLE.
        inputLayout.setEndIconMode(!s.toString().equals("") ? TextInputLayout.END_ICON_PASSWORD_TOGGLE : TextInputLayout.END_ICON_NONE);

        if (listener != null) {
            listener.onFieldChanged();
        }
    }
}
