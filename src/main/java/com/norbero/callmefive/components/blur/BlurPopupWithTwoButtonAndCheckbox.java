/*
 * Builds and drives a blurred popup with a title, subtitle, icon, a checkbox row (an image plus
 * description text) and cancel/confirm buttons, inflated from its own layout into the root passed
 * in. The constructor inflates and looks up all views, then wires clicks. Each click handler reads
 * the listener field at click time, so a listener set later applies to later clicks. The checked
 * state lives only in isChecked and is mirrored to the checkbox image's background drawable. The
 * nested Builder collects settings and applies them in a fixed order in build(), ending with the
 * dismiss and click listeners.
 */
package com.norbero.callmefive.components.blur;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import com.norbero.callmefive.R;

public class BlurPopupWithTwoButtonAndCheckbox extends BlurPopupTitleAndIcon {
    protected String buttonCancelTitle;
    protected String buttonConfirmTitle;
    protected String checkBoxDescription;

    /**
     * Single source of truth for the checkbox: the image view keeps no state of its own, only a
     * background that setChecked and toggleCheckBox choose from this flag.
     */
    protected boolean isChecked = false;
    protected OnClickButtonListener listener;
    protected AppCompatButton buttonCancel;
    protected AppCompatButton buttonConfirm;
    protected ImageView checkImageView;
    protected TextView checkTextViewDescription;

    /**
     * Package-private, so callers outside the package go through Builder. initUI must run before
     * initListener, because the listener wiring dereferences the views that initUI looks up.
     */
    BlurPopupWithTwoButtonAndCheckbox(Context context, @NonNull ViewGroup layoutRoot) {
        super(context, layoutRoot);
        initUI();
        initListener();
    }
    private void initUI() {
        // Inflates into layoutRoot and assigns both the fields inherited from
        // BlurPopupTitleAndIcon and this class's own views; every later setter assumes these
        // lookups found their views.
        viewGroupInflater = (ViewGroup) layoutInflater.inflate(R.layout.bottom_sheet_two_button_and_checbox, layoutRoot);
        layoutContent = viewGroupInflater.findViewById(R.id.layoutMainBlurTwoButton);
        blurImageView = viewGroupInflater.findViewById(R.id.imageViewBlur2B);
        layoutAnimate = viewGroupInflater.findViewById(R.id.layoutPopupTwoButton);
        iconView = viewGroupInflater.findViewById(R.id.iconStyle2B);
        tvTitle = viewGroupInflater.findViewById(R.id.txtPopupTwoButtonTitle);
        tvSubtitle = viewGroupInflater.findViewById(R.id.txtPopupTwoButtonSubtitle);
        checkImageView = viewGroupInflater.findViewById(R.id.imgCheckbox);
        checkTextViewDescription = viewGroupInflater.findViewById(R.id.txtCheckbox);
        buttonCancel = viewGroupInflater.findViewById(R.id.btnCancel2B);
        buttonConfirm = viewGroupInflater.findViewById(R.id.btnConfirm2B);
    }


    public void setButtonConfirmTitle(String buttonConfirmTitle) {
        this.buttonConfirmTitle = buttonConfirmTitle;
        buttonConfirm.setText(buttonConfirmTitle);
    }

    public void setButtonConfirmEnable(boolean isEnable) {
        buttonConfirm.setEnabled(isEnable);
    }

    public void setButtonCancelTitle(String buttonCancelTitle) {
        this.buttonCancelTitle = buttonCancelTitle;
        buttonCancel.setText(buttonCancelTitle);
    }

    /**
     * A null or empty description hides both the text and the checkbox image, so the whole row
     * disappears; any other text shows both.
     */
    public void setCheckTextViewDescription(String checkboxDescription) {
        this.checkBoxDescription = checkboxDescription;
        if(TextUtils.isEmpty(checkBoxDescription)) {
            checkTextViewDescription.setVisibility(View.GONE);
            checkImageView.setVisibility(View.GONE);
        } else {

            checkTextViewDescription.setText(checkboxDescription);
            checkTextViewDescription.setVisibility(View.VISIBLE);
            checkImageView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A null visibility falls back to View.VISIBLE. The value is applied to the image and the text
     * together, overriding whatever setCheckTextViewDescription chose.
     */
    public void setVisibilityCheckBox(Integer visibilityCheckBox) {
        this.visibilityIconClose = visibilityCheckBox;
        int visibility = visibilityCheckBox != null ? visibilityCheckBox : View.VISIBLE;
        checkImageView.setVisibility(visibility);
        checkTextViewDescription.setVisibility(visibility);
    }

    /**
     * A null listener is replaced inside initListener by an implementation that uses only the
     * interface defaults.
     */
    public void setClickButtonListener(OnClickButtonListener clickButtonListener) {
        this.listener = clickButtonListener;
        initListener();
    }

    /**
     * Each lambda receives isChecked as it is before any toggle, so onCheckedChanged sees the old
     * state and must toggle for the checkbox to change.
     */
    private void initListener() {

        if (listener == null) {
            // Uses every default: confirm and cancel hide the popup, and tapping the checkbox
            // toggles it and enables confirm to match.
            listener = new OnClickButtonListener() {};
        }
        checkImageView.setOnClickListener(view -> listener.onCheckedChanged(this, isChecked));
        checkTextViewDescription.setOnClickListener(view -> listener.onCheckedChanged(this, isChecked));
        buttonConfirm.setOnClickListener(view -> listener.onConfirmClick(this, isChecked));
        buttonCancel.setOnClickListener(view -> listener.onCancelClick(this));
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
        int resDrawable = isChecked ? R.drawable.checkbox_checked : R.drawable.checkbox_unchecked;
        checkImageView.setBackgroundResource(resDrawable);
    }

    public void toggleCheckBox() {
        this.isChecked = !this.isChecked;
        int resDrawable = isChecked ? R.drawable.checkbox_checked : R.drawable.checkbox_unchecked;
        checkImageView.setBackgroundResource(resDrawable);

    }

    /**
     * Ties confirm's enabled state to the new check state. For example, built with checked false
     * and confirm disabled, one tap makes isChecked true and enables confirm; a second tap sets
     * both back to false.
     */
    public void toggleCheckBoxAndEnableDisableButtonConfirm() {
        toggleCheckBox();
        buttonConfirm.setEnabled(isChecked);
    }


    /**
     * Every method has a default, so implementers override only what they need. Overriding
     * onCheckedChanged without calling a toggle leaves the checkbox unchanged on tap.
     */
    public interface OnClickButtonListener {
        default void onConfirmClick(@NonNull BlurPopupWithTwoButtonAndCheckbox popup, boolean checkState) {
            popup.onHide();
        }

        default void onCancelClick(@NonNull BlurPopupWithTwoButtonAndCheckbox popup) {
            popup.onHide();
        }

        default void onCheckedChanged(@NonNull BlurPopupWithTwoButtonAndCheckbox popup, boolean isChecked){
            popup.toggleCheckBoxAndEnableDisableButtonConfirm();
        }
    }

    public static class Builder {
        private final ViewGroup layoutRoot;
        private final Context context;
        private String title;
        private String subtitle;

        protected BlurPopupBase.OnDismissListener dismissListener;
        /**
         * These are the defaults when the matching setter is never called: no style, checkbox row
         * visible, confirm disabled, and checkbox unchecked.
         */
        private BlurPopupBase.Style style = BlurPopupBase.Style.NONE;
        private String buttonCancelTitle;
        private String buttonConfirmTitle;
        private String checkboxTitle;
        private Integer visibilityCheckBox = View.VISIBLE;
        protected OnClickButtonListener clickButtonListener;
        private boolean isCheckedCheckBox;
        private boolean isButtonConfirmEnable = false;

        public Builder(Context context, ViewGroup layoutRoot) {
            this.context = context;
            this.layoutRoot = layoutRoot;
        }

        /**
         * Setter order matters. Checkbox visibility is applied after the description, so with the
         * default View.VISIBLE the row stays shown even when no description was set. Confirm's
         * enabled state is set independently of the initial check state.
         */
        public BlurPopupWithTwoButtonAndCheckbox build() {
            BlurPopupWithTwoButtonAndCheckbox popup = new BlurPopupWithTwoButtonAndCheckbox(context, layoutRoot);
            popup.setTitle(title);
            popup.setSubtitle(subtitle);
            popup.setPopupStyle(style);
            popup.setCheckTextViewDescription(checkboxTitle);
            popup.setVisibilityCheckBox(visibilityCheckBox);
            popup.setButtonConfirmTitle(buttonConfirmTitle);
            popup.setButtonCancelTitle(buttonCancelTitle);
            popup.setButtonConfirmEnable(isButtonConfirmEnable);
            popup.setChecked(isCheckedCheckBox);
            popup.setOnDismissListener(dismissListener);
            // Called last so that initListener rewires clicks to the supplied listener, or to the
            // defaults when it is null.
            popup.setClickButtonListener(clickButtonListener);

            return popup;
        }
        public BlurPopupWithTwoButtonAndCheckbox.Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public BlurPopupWithTwoButtonAndCheckbox.Builder setSubtitle(@Nullable String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public BlurPopupWithTwoButtonAndCheckbox.Builder setOnDismissListener(@Nullable BlurPopupBase.OnDismissListener dismissListener) {
            this.dismissListener = dismissListener;
            return this;
        }

        public BlurPopupWithTwoButtonAndCheckbox.Builder setPopupStyle(@NonNull BlurPopupBase.Style style) {
            this.style = style;
            return this;
        }

        public BlurPopupWithTwoButtonAndCheckbox.Builder setButtonCancelTitle(String buttonCancelTitle) {
            this.buttonCancelTitle = buttonCancelTitle;
            return this;
        }
        public BlurPopupWithTwoButtonAndCheckbox.Builder setButtonConfirmTitle(String buttonConfirmTitle) {
            this.buttonConfirmTitle = buttonConfirmTitle;
            return this;
        }
        public BlurPopupWithTwoButtonAndCheckbox.Builder setCheckboxTitle(String checkboxTitle) {
            this.checkboxTitle = checkboxTitle;
            return this;
        }

        public BlurPopupWithTwoButtonAndCheckbox.Builder setVisibilityCheckBox(Integer visibilityCheckBox) {
            this.visibilityCheckBox = visibilityCheckBox;
            return this;
        }

        public BlurPopupWithTwoButtonAndCheckbox.Builder setClickButtonListener(OnClickButtonListener clickButtonListener) {
            this.clickButtonListener = clickButtonListener;
            return this;
        }

        public BlurPopupWithTwoButtonAndCheckbox.Builder setCheckedCheckBox(boolean isChecked) {
            this.isCheckedCheckBox = isChecked;
            return this;
        }
        public BlurPopupWithTwoButtonAndCheckbox.Builder setButtonConfirmEnable(boolean isEnable) {
            this.isButtonConfirmEnable = isEnable;
            return this;
        }
    }
}
