/*
 * Extends the material text input layout with an error row (an icon and a label) inflated from
 * input_text into the layout itself. The label text and initial row visibility come from XML
 * attributes at construction. Afterwards, setErrorVisibility shows or hides the row and switches
 * the hint and the entered text between the error colour and white.
 */
package com.norbero.callmefive.components;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.norbero.callmefive.R;

public class ExtendedTextInputLayout extends TextInputLayout {

    private LinearLayout errorLayout;

    public ExtendedTextInputLayout(Context context) {
        super(context);
        initWidget(null);
    }

    public ExtendedTextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWidget(attrs);
    }

    public ExtendedTextInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWidget(attrs);
    }

    /**
     * Method to inflate custom layout
     */
    private void initWidget(AttributeSet attrs) {

        // Attached to this view, so the error row becomes a child of the input layout.
        LayoutInflater.from(getContext()).inflate(R.layout.input_text, this, true);

        // Get references
        errorLayout = findViewById(R.id.errorContainer);
        ImageView errorImage = findViewById(R.id.errorIcon);
        TextView errorTextView = findViewById(R.id.errorLabel);

        // Set Attributes
        if (attrs != null) {

            // The error row stays hidden when the visibility attribute is not set.
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ExtendedTextInputLayout);

            try {
                String errorText = typedArray.getString(R.styleable.ExtendedTextInputLayout_text_error);
                // The integer read here is passed straight to setVisibility as a View visibility
                // value.
                int errorVisibility = typedArray.getInteger(R.styleable.ExtendedTextInputLayout_error_visibility, View.GONE);

                errorTextView.setText(errorText);
                errorLayout.setVisibility(errorVisibility);
            }
            finally {
                // Recycled in finally so the typed array is released even if reading an attribute
                // fails.
                typedArray.recycle();
            }
        }
    }

    // Method to set error layout
    public void setErrorVisibility(Integer visibility) {

        // The Integer is unboxed for setVisibility, so it cannot be null. Any value other than
        // View.VISIBLE, including INVISIBLE and GONE, gives a white hint and white text.
        errorLayout.setVisibility(visibility);

        setHintTextColor(ColorStateList.valueOf(visibility == View.VISIBLE ?
                                                getContext().getColor(R.color.gray_red_color_500) :
                                                getContext().getColor(R.color.white)));

        // The text colour changes only when an edit text is attached.
        if (this.getEditText() != null) {
            getEditText().setTextColor(visibility == View.VISIBLE ?
                                       getContext().getColor(R.color.gray_red_color_500) :
                                       getContext().getColor(R.color.white));
        }
    }
}
