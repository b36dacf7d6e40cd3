/*
 * Shows a popup with a title, subtitle and bitmap, plus either a confirm button or a close icon,
 * inflated into the given root. The Builder creates the popup, whose constructor finds the views
 * and wires default clicks. It then applies text, image, button visibility and the dismiss
 * listener, and sets the click listener last. Both clickable views report to the single
 * OnClickButtonListener callback when a listener is set, and otherwise hide the popup.
 */
package com.norbero.callmefive.components.blur;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;

import com.norbero.callmefive.R;

import java.util.Objects;

public class BlurPopupWithImage extends BlurPopupTitleAndIcon {

    protected ImageView imageView;
    /**
     * Shown only while the confirm button is hidden; the two are alternative ways to answer the
     * popup.
     */
    private ImageView imageViewXClose;
    protected AppCompatButton buttonConfirm;
    protected OnClickButtonListener listener;

    public interface OnClickButtonListener {
        void onButtonClick(BlurPopupWithImage popup);
    }

    public static class Builder {

        private final Context context;
        private final ViewGroup layoutRoot;
        private String title;
        private String subtitle;
        protected Bitmap image;
        private String buttonTitle;
        /**
         * Defaults to false, so unless set the popup shows the close icon and hides the confirm
         * button.
         */
        private boolean isButtonConfirmVisible;
        protected OnClickButtonListener clickButtonListener;
        protected OnDismissListener dismissListener;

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

        public Builder setImage(Bitmap image) {
            this.image = image;
            return this;
        }

        public Builder setButtonTitle(String buttonTitle) {
            this.buttonTitle = buttonTitle;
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

        public Builder setButtonConfirmVisibility(boolean isButtonConfirmVisible) {
            this.isButtonConfirmVisible = isButtonConfirmVisible;
            return this;
        }

        /**
         * The listener is set last so that its rebinding replaces the hide-only clicks bound in
         * the constructor.
         */
        public BlurPopupWithImage build() {
            BlurPopupWithImage popupWithImage = new BlurPopupWithImage(context, layoutRoot);
            popupWithImage.setTitle(title);
            popupWithImage.setSubtitle(subtitle);
            popupWithImage.setImage(image);
            popupWithImage.setButtonConfirmTitle(buttonTitle);
            popupWithImage.setToggleButtonVisibility(isButtonConfirmVisible);
            popupWithImage.setOnDismissListener(dismissListener);
            popupWithImage.setListener(clickButtonListener);
            return popupWithImage;
        }
    }

    /**
     * initUI runs first because initListener sets click handlers on buttonConfirm and
     * imageViewXClose, which are null until found.
     */
    public BlurPopupWithImage(@NonNull Context context, @NonNull ViewGroup layoutRoot) {
        super(context, layoutRoot);
        initUI();
        initListener();
    }

    private void initUI() {
        viewGroupInflater = (ViewGroup) layoutInflater.inflate(R.layout.bottom_sheet_image, this.layoutRoot);

        layoutContent = viewGroupInflater.findViewById(R.id.layoutBottomSheetImage);
        blurImageView = viewGroupInflater.findViewById(R.id.imageViewBlurImage);
        layoutAnimate = viewGroupInflater.findViewById(R.id.layoutPopupImage);
        tvTitle = viewGroupInflater.findViewById(R.id.txtPopupImageTitle);
        tvSubtitle = viewGroupInflater.findViewById(R.id.txtPopupImageSubtitle);
        imageView = viewGroupInflater.findViewById(R.id.popupImageView);
        buttonConfirm = viewGroupInflater.findViewById(R.id.btnConfirmImagePopup);
        imageViewXClose = viewGroupInflater.findViewById(R.id.imgClosePopup);
    }

    public void setImage(Bitmap image) {
        imageView.setImageBitmap(image);
    }

    public void setButtonConfirmTitle(String buttonTitle) {
        // No empty check: a null or empty title leaves the confirm button with no text.
        buttonConfirm.setText(buttonTitle);
    }

    public void setToggleButtonVisibility(boolean isButtonConfirmVisible) {
        // Exactly one of the two views is visible, so the user always has one control to answer
        // with: true shows only the button, false shows only the close icon.
        if (isButtonConfirmVisible) {
            this.buttonConfirm.setVisibility(VISIBLE);
            this.imageViewXClose.setVisibility(GONE);
        } else {
            this.buttonConfirm.setVisibility(GONE);
            this.imageViewXClose.setVisibility(VISIBLE);

        }
    }

    /**
     * Rebinds both click handlers, replacing the hide-only ones from the constructor; passing null
     * brings those back.
     */
    public void setListener(OnClickButtonListener onClickButtonListener) {
        this.listener = onClickButtonListener;
        initListener();
    }

    /**
     * With a listener, the confirm button and the close icon both call onButtonClick, so the
     * listener cannot tell them apart; without one, both hide the popup.
     */
    private void initListener() {
        if (Objects.nonNull(this.listener)) {
            buttonConfirm.setOnClickListener(v -> this.listener.onButtonClick(this));
            imageViewXClose.setOnClickListener(v -> this.listener.onButtonClick(this));
        } else {
            buttonConfirm.setOnClickListener(v -> closePopup());
            imageViewXClose.setOnClickListener(v -> closePopup());
        }
    }

    /**
     * Gives both default click handlers one shared path to onHide.
     */
    private void closePopup() {
        onHide();
    }
}
