/*
 * Shows a popup that asks for a line of text, with a title, subtitle, style icon and confirm and
 * cancel buttons, inflated into the given root. The constructor finds the views and calls
 * initListener. That installs a listener whose default methods hide the popup, a watcher that
 * enables confirm only while the field has text, and a focus tint. The Builder then applies its
 * settings: setting the initial text runs that watcher, and setting a listener or watcher calls
 * initListener again. Confirm hands the entered text to the listener, never null.
 */
package com.norbero.callmefive.components.blur;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;

import com.google.android.material.textfield.TextInputEditText;
import com.norbero.callmefive.R;
import com.norbero.callmefive.utility.EmojiFilter;

import java.util.Objects;

public class BlurPopupWithInputText extends BlurPopupTitleAndIcon {

    protected AppCompatButton cancelButton;
    protected AppCompatButton confirmButton;
    protected TextInputEditText inputText;
    /**
     * Holds only the initial text given to setTextInputText; typing does not update it, and
     * confirm reads the field directly.
     */
    protected String textEntered;
    protected String buttonConfirmTitle;
    protected String buttonCancelTitle;
    protected OnClickButtonListener onClickButtonListener;
    /**
     * Null until initListener fills it with the default watcher on the first call.
     */
    protected TextWatcher textWatcherListener;

    public interface OnClickButtonListener {
        /**
         * Both defaults hide the popup, so an implementation that overrides only one of them still
         * hides on the other.
         */
        default void onConfirmClick(BlurPopupWithInputText popup, String textEntered) {
            popup.onHide();
        }

        default void onCancelClick(BlurPopupWithInputText popup) {
            popup.onHide();
        }
    }

    public static class Builder {

        private final Context context;
        private final ViewGroup layoutRoot;
        private String title;
        private String subtitle;
        private String textInputText;
        private String hintTextInput;
        private String buttonConfirmTitle;
        private String buttonCancelTitle;
        /**
         * The cancel button shows unless a different visibility is set.
         */
        private Integer visibilityButtonCancel = View.VISIBLE;
        /**
         * Null unless set; setPopupStyle turns null into NONE, which hides the style icon.
         */
        private Style style;
        protected OnClickButtonListener clickButtonListener;
        protected OnDismissListener dismissListener;
        protected TextWatcher textWatcherListener;

        public Builder(Context context, ViewGroup layoutRoot) {
            this.context = context;
            this.layoutRoot = layoutRoot;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setSubtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public Builder setTextInputText(String textInputText) {
            this.textInputText = textInputText;
            return this;
        }

        public Builder setHintTextInput(String hintTextInput) {
            this.hintTextInput = hintTextInput;
            return this;
        }

        public Builder setButtonConfirmTitle(String buttonConfirmTitle) {
            this.buttonConfirmTitle = buttonConfirmTitle;
            return this;
        }

        public Builder setButtonCancelTitle(String buttonCancelTitle) {
            this.buttonCancelTitle = buttonCancelTitle;
            return this;
        }

        public Builder setVisibilityButtonCancel(Integer visibilityButtonCancel) {
            this.visibilityButtonCancel = visibilityButtonCancel;
            return this;
        }

        public Builder setStyle(Style style) {
            this.style = style;
            return this;
        }

        public Builder setClickButtonListener(OnClickButtonListener clickButtonListener) {
            this.clickButtonListener = clickButtonListener;
            return this;
        }

        public Builder setOnDismissListener(OnDismissListener onDismissListener) {
            this.dismissListener = onDismissListener;
            return this;
        }

        public Builder setTextWatcherListener(TextWatcher textWatcherListener) {
            this.textWatcherListener = textWatcherListener;
            return this;
        }

        /**
         * The listener and watcher setters go last because each calls initListener again and
         * rebinds the button clicks.
         */
        public BlurPopupWithInputText build() {
            BlurPopupWithInputText popupWithInputText = new BlurPopupWithInputText(context, layoutRoot);
            popupWithInputText.setTitle(title);
            popupWithInputText.setSubtitle(subtitle);
            popupWithInputText.setTextInputText(textInputText);
            popupWithInputText.setHintTextInput(hintTextInput);
            popupWithInputText.setButtonConfirmTitle(buttonConfirmTitle);
            popupWithInputText.setButtonCancelTitle(buttonCancelTitle);
            popupWithInputText.setVisibilityCancelButton(visibilityButtonCancel);
            popupWithInputText.setPopupStyle(style);
            popupWithInputText.setOnClickButtonListener(clickButtonListener);
            popupWithInputText.setTextWatcherListener(textWatcherListener);
            return popupWithInputText;
        }
    }

    public BlurPopupWithInputText(@NonNull Context context, @NonNull ViewGroup layoutRoot) {
        super(context, layoutRoot);
        initUI();
        initListener();
    }

    private void initUI() {
        viewGroupInflater = (ViewGroup) layoutInflater.inflate(R.layout.bottom_sheet_input_text, this.layoutRoot);

        layoutContent = viewGroupInflater.findViewById(R.id.layoutMainBlurInputText);
        blurImageView = viewGroupInflater.findViewById(R.id.imageViewBlurTI);
        iconView = viewGroupInflater.findViewById(R.id.iconStyleInputText);
        layoutAnimate = viewGroupInflater.findViewById(R.id.layoutPopupInputText);
        tvTitle = viewGroupInflater.findViewById(R.id.txtPopupInputTextTitle);
        tvSubtitle = viewGroupInflater.findViewById(R.id.txtPopupInputTextSubTitle);
        inputText = viewGroupInflater.findViewById(R.id.inputTextField);
        cancelButton = viewGroupInflater.findViewById(R.id.btnCancelTI);
        confirmButton = viewGroupInflater.findViewById(R.id.btnConfirmTI);
        inputText.setFilters(new InputFilter[]{new EmojiFilter()}); // Not allow emoji in the input
    }

    public void setTextInputText(String textInputText) {
        // With the default watcher attached, putting text in the field decides whether confirm
        // starts enabled; for example, an empty or null value leaves it disabled.
        this.textEntered = textInputText;
        inputText.setText(textInputText);
    }

    public void setHintTextInput(String hintTextInput) {
        inputText.setHint(hintTextInput);
    }

    public void setButtonConfirmTitle(String buttonConfirmTitle) {
        this.buttonConfirmTitle = buttonConfirmTitle;
        // A null or empty title keeps the label that the layout supplies.
        if (!TextUtils.isEmpty(buttonConfirmTitle)) {
            confirmButton.setText(buttonConfirmTitle);
        }
    }

    public void setButtonCancelTitle(String buttonCancelTitle) {
        this.buttonCancelTitle = buttonCancelTitle;
        if (!TextUtils.isEmpty(buttonCancelTitle)) {
            cancelButton.setText(buttonCancelTitle);
        }
    }

    public void setOnClickButtonListener(OnClickButtonListener onClickButtonListener) {
        this.onClickButtonListener = onClickButtonListener;
        initListener();
    }

    public void setTextWatcherListener(TextWatcher textWatcherListener) {
        this.textWatcherListener = textWatcherListener;
        initListener();
    }

    public void setVisibilityCancelButton(Integer visibilityCancelButton) {
        // Takes a View visibility constant such as VISIBLE, INVISIBLE or GONE.
        this.cancelButton.setVisibility(visibilityCancelButton);
    }

    @Override
    public void setVisibilityIconClose(Integer visibilityIconClose) {
        throw new UnsupportedOperationException("Not implemented function!");
    }

    private void initListener() {
        // An empty anonymous implementation keeps the interface's default methods, so without a
        // caller listener both buttons hide the popup.
        if (Objects.isNull(this.onClickButtonListener)) {
            this.onClickButtonListener = new OnClickButtonListener() {/*NOP*/};
        }
        cancelButton.setOnClickListener(v -> this.onClickButtonListener.onCancelClick(this));
        confirmButton.setOnClickListener(v ->
                this.onClickButtonListener.onConfirmClick(
                        this,
                        TextUtils.isEmpty(inputText.getText()) ? "" : inputText.getText().toString()
                )
        );

        // The default watcher is created only while the field is still null, which is the
        // constructor's call unless a watcher was stored before it.
        if (Objects.isNull(this.textWatcherListener)) {
            this.textWatcherListener = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Example: the user clears the field, editable is empty and confirm is
                    // disabled; typing one character enables it again.
                    confirmButton.setEnabled(!TextUtils.isEmpty(editable));
                }
            };
        }
        inputText.addTextChangedListener(this.textWatcherListener);
        // The field takes the white_alpha_12 color as its background while it has focus and goes
        // back to transparent when focus leaves.
        inputText.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                // getColor with a null theme resolves the color resource without applying theme
                // attributes.
                inputText.setBackgroundColor(getResources().getColor(R.color.white_alpha_12, null));
            } else {
                inputText.setBackgroundColor(Color.TRANSPARENT);
            }
        });
    }
}
