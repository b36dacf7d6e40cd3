/*
 * Holds the title, subtitle, close icon and style icon shared by the popups that extend it.
 * Subclasses assign tvTitle, tvSubtitle, iconClose and iconView while building their layout, and
 * must do so before the matching setter runs. Each setter stores its value and updates the text or
 * visibility of its view.
 */
package com.norbero.callmefive.components.blur;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.Objects;

public abstract class BlurPopupTitleAndIcon extends BlurPopupBase {

    protected TextView tvTitle;
    protected String title;
    protected TextView tvSubtitle;
    protected String subtitle;
    protected Integer visibilityIconClose;
    protected ImageView iconClose;
    protected ImageView iconView;
    protected Style popupStyle;

    public BlurPopupTitleAndIcon(@NonNull Context context, @NonNull ViewGroup layoutRoot) {
        super(context, layoutRoot);
    }

    public void setTitle(String title) {
        this.title = title;
        if (TextUtils.isEmpty(this.title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(this.title);
            tvTitle.setVisibility(View.VISIBLE);
        }
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        if (TextUtils.isEmpty(this.subtitle)) {
            tvSubtitle.setVisibility(View.GONE);
        } else {
            tvSubtitle.setText(this.subtitle);
            tvSubtitle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A null visibility falls back to VISIBLE, so the close icon shows unless a visibility is
     * given.
     */
    public void setVisibilityIconClose(Integer visibilityIconClose) {
        this.visibilityIconClose = visibilityIconClose;
        this.iconClose.setVisibility(Objects.nonNull(visibilityIconClose) ? visibilityIconClose : View.VISIBLE);
    }

    public void setPopupStyle(Style popupStyle) {
        // Null becomes NONE. NONE, or a style whose icon id is zero or below, hides the icon view;
        // any other style shows its icon resource.
        this.popupStyle = Objects.nonNull(popupStyle) ? popupStyle : Style.NONE;
        if (Objects.isNull(this.popupStyle) ||
            this.popupStyle.equals(Style.NONE) ||
            this.popupStyle.icon() <= 0) {
            this.iconView.setVisibility(View.GONE);
            return;
        }
        this.iconView.setVisibility(View.VISIBLE);
        this.iconView.setImageResource(this.popupStyle.icon());
    }
}
