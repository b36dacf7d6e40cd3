/*
 * Shows a popup with a title, subtitle, style icon, one button and a close icon, all inflated into
 * the given root. The Builder creates the popup, whose constructor finds the views and wires
 * default clicks, and then applies each setting through setters. Clicks on the button and the
 * close icon go to an OnClickButtonListener when one is set and otherwise just hide the popup.
 * setListener rewires both views each time it is called.
 */
package com.norbero.callmefive.components.blur;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;

import com.norbero.callmefive.R;

import java.util.Objects;

public class BlurPopupWithButton extends BlurPopupTitleAndIcon {

    protected AppCompatButton button;
    protected String buttonTitle;
    protected OnClickButtonListener listener;
    protected Integer visibilityIconClose;

    /**
     * Lets the caller decide what each click does; neither callback is followed by a hide in this
     * class, so an implementation that wants the popup closed must close it itself.
     */
    public interface OnClickButtonListener {
        void onButtonClick(BlurPopupWithButton popup);
        void onCloseClick(BlurPopupWithButton popup);
    }

    public static class Builder {

        private final Context context;
        private final ViewGroup layoutRoot;
        private String title;
        private String subtitle;
        private String buttonTitle;
        /**
         * Left null unless set, which the popup turns into a visible close icon.
         */
        protected Integer visibilityIconClose;
        /**
         * Left null unless set, which setPopupStyle treats as NONE and so hides the style icon.
         */
        protected Style popupStyle;
        protected OnClickButtonListener clickButtonListener;
        protected OnDismissListener dismissListener;
        protected long dismissAfterMs = 0;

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

        public Builder setButtonTitle(String buttonTitle) {
            this.buttonTitle = buttonTitle;
            return this;
        }

        public Builder setVisibilityIconClose(Integer visibilityIconClose) {
            this.visibilityIconClose = visibilityIconClose;
            return this;
        }

        public Builder setPopupStyle(Style popupStyle) {
            this.popupStyle = popupStyle;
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

        public Builder setDismissAfterMs(long milliseconds) {
            this.dismissAfterMs = milliseconds;
            return this;
        }

        /**
         * setListener runs after the views exist and replaces the hide-only clicks that the
         * constructor bound; dismissAfterMs is passed to the base as given, 0 when never set.
         */
        public BlurPopupWithButton build() {
            BlurPopupWithButton popup = new BlurPopupWithButton(context, layoutRoot);
            popup.setTitle(title);
            popup.setSubtitle(subtitle);
            popup.setButtonTitle(buttonTitle);
            popup.setVisibilityIconClose(visibilityIconClose);
            popup.setPopupStyle(popupStyle);
            popup.setListener(clickButtonListener);
            popup.setDismissAfterMs(dismissAfterMs);
            popup.setOnDismissListener(dismissListener);
            return popup;
        }
    }

    /**
     * Package-private, so code outside this package creates the popup through the Builder.
     */
    BlurPopupWithButton(@NonNull Context context, @NonNull ViewGroup layoutRoot) {
        super(context, layoutRoot);
        // initUI must run first, because initListener sets click handlers on button and iconClose,
        // which are null until found.
        initUI();
        initListener();
    }

    private void initUI() {
        // Views are looked up from the returned root, so these ids must resolve to this popup's
        // views within layoutRoot.
        viewGroupInflater = (ViewGroup) layoutInflater.inflate(R.layout.error_with_button_layout, this.layoutRoot);

        layoutContent = viewGroupInflater.findViewById(R.id.layoutMainBlur);
        blurImageView = viewGroupInflater.findViewById(R.id.imageViewBlur);
        layoutAnimate = viewGroupInflater.findViewById(R.id.layoutPopupError);
        tvTitle = viewGroupInflater.findViewById(R.id.txtPopupErrorWithButtonTitle);
        tvSubtitle = viewGroupInflater.findViewById(R.id.txtPopupErrorWithButtonSubtitle);
        button = viewGroupInflater.findViewById(R.id.btnError);
        iconClose = viewGroupInflater.findViewById(R.id.imgCloseErrorWithButtonPopup);
        iconView = viewGroupInflater.findViewById(R.id.imgErrorWithButton);
    }

    public void setButtonTitle(String buttonTitle) {
        this.buttonTitle = buttonTitle;
        // No empty check here: a null or empty title leaves the button with no text, whereas the
        // title setters hide their view.
        this.button.setText(buttonTitle);
    }

    @Override
    public void setVisibilityIconClose(Integer visibilityIconClose) {
        this.visibilityIconClose = visibilityIconClose;
        // Same fallback as the parent: null shows the close icon.
        this.iconClose.setVisibility(Objects.nonNull(visibilityIconClose) ? visibilityIconClose : View.VISIBLE);
    }

    public void setListener(OnClickButtonListener onClickButtonListener) {
        // Calling initListener again replaces the click handlers from the constructor, because a
        // view keeps one click listener at a time.
        this.listener = onClickButtonListener;
        initListener();
    }

    private void initListener() {
        // The lambdas read this.listener when the click happens, not when they are bound.
        if (Objects.nonNull(this.listener)) {
            this.button.setOnClickListener(v -> this.listener.onButtonClick(this));
            this.iconClose.setOnClickListener(v -> this.listener.onCloseClick(this));
        } else {
            this.button.setOnClickListener(v -> onHide());
            this.iconClose.setOnClickListener(v -> onHide());
        }
    }
}
