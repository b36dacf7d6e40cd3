/*
 * A concrete blur popup that inflates a fixed layout into itself, binds the base-class views from
 * that layout and wires the close icon. Builder stores every option, and build applies all of them
 * to a new popup in one pass. The popup stays hidden until onShow is called on it.
 */
package com.norbero.callmefive.components.blur;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.norbero.callmefive.R;

/**
 * Message popup with a style icon, a title, a subtitle and a close icon. The constructor is
 * package-private, so callers outside the package go through Builder.
 */
public class BlurPopup extends BlurPopupTitleAndIcon {

    /**
     * Holds options only; each call to build creates a new popup, so one builder can produce
     * several popups for the same context and root.
     */
    public static class Builder {

        private final Context context;
        private final ViewGroup layoutRoot;
        private String title;
        private String subtitle;
        private Style popupStyle;
        /**
         * Null leaves the close icon VISIBLE.
         */
        private Integer visibilityIconClose;
        private boolean shouldCloseOnBlurTap = false;
        protected OnDismissListener dismissListener;
        /**
         * 0 keeps the popup open until the close icon, a blur tap or onHide closes it.
         */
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

        public Builder setPopupStyle(Style popupStyle) {
            this.popupStyle = popupStyle;
            return this;
        }

        public Builder setVisibilityIconClose(Integer visibilityIconClose) {
            this.visibilityIconClose = visibilityIconClose;
            return this;
        }

        public Builder setCloseOnBlurTap(boolean closeOnBlurTap) {
            this.shouldCloseOnBlurTap = closeOnBlurTap;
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

        public BlurPopup build() {
            // The constructor inflates the layout first, so the setters below find their views.
            BlurPopup popup = new BlurPopup(context, layoutRoot);
            popup.setTitle(title);
            popup.setSubtitle(subtitle);
            // A null style becomes Style.NONE and hides the icon.
            popup.setPopupStyle(popupStyle);
            popup.setVisibilityIconClose(visibilityIconClose);
            popup.setShouldCloseOnBlurTap(shouldCloseOnBlurTap);
            popup.setDismissAfterMs(dismissAfterMs);
            popup.setOnDismissListener(dismissListener);
            return popup;
        }
    }

    BlurPopup(@NonNull Context context, @NonNull ViewGroup layoutRoot) {
        super(context, layoutRoot);
        // Runs after the base constructor, where layoutRoot has already been set to this popup.
        initUI();
    }

    private void initUI() {
        // Inflating with a root attaches the layout to that root and returns it, so
        // viewGroupInflater is the popup itself and every lookup below stays inside this popup.
        viewGroupInflater = (ViewGroup) layoutInflater.inflate(R.layout.generic_error_layout, this.layoutRoot);

        layoutContent = viewGroupInflater.findViewById(R.id.layoutGenericError);
        // These assignments give the base class what it needs: layoutContent, blurImageView and
        // layoutAnimate are the views that onShow and onHide animate.
        blurImageView = viewGroupInflater.findViewById(R.id.errorBlurView);
        layoutAnimate = viewGroupInflater.findViewById(R.id.layoutPopupGenericError);
        tvTitle = viewGroupInflater.findViewById(R.id.txtPopupGenericErrorTitle);
        tvSubtitle = viewGroupInflater.findViewById(R.id.txtPopupGenericErrorSubtitle);
        iconClose = viewGroupInflater.findViewById(R.id.imgCloseErrorPopup);
        iconView = viewGroupInflater.findViewById(R.id.imgError);

        // The close icon is the only control: it just hides the popup.
        iconClose.setOnClickListener(v -> onHide());
    }
}
