/*
 * A navigation bar item whose look is set through setChecked. An unchecked item is dimmed to 70%
 * opacity, and the icon, label style and circle indicator follow the state. The icon pair is
 * chosen by the view's tag, parsed as an integer from 0 to 3.
 */
package com.norbero.callmefive.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.norbero.callmefive.R;

public class NavBarItemCustomConstraintLayout extends ConstraintLayout {
    public NavBarItemCustomConstraintLayout(@NonNull Context context) {
        super(context);
    }

    public NavBarItemCustomConstraintLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NavBarItemCustomConstraintLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public NavBarItemCustomConstraintLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
    }

    /**
     * The item needs a numeric tag: a null tag or a non-numeric one throws when parsed below.
     */
    public void setChecked(boolean enabled) {
        super.setAlpha(enabled ? 1.0f : 0.7f);

        // Get tag
        int id = Integer.parseInt(this.getTag().toString());

        ImageView imgIcon, imgCircle;
        TextView txtLabel;

        // Placeholder views that are never attached, so the updates below have no visible effect
        // when a child is missing or of another type.
        imgIcon = new ImageView(getContext());
        imgCircle = new ImageView(getContext());
        txtLabel = new TextView(getContext());

        // Gets components
        if (this.getChildAt(0) instanceof ImageView) {
            // Children are found by position (0 icon, 1 label, 2 circle), so the layout must keep
            // that order.
            imgIcon = (ImageView) this.getChildAt(0);
        }
        if (this.getChildAt(2) instanceof ImageView) {
            imgCircle = (ImageView) this.getChildAt(2);
        }
        if (this.getChildAt(1) instanceof TextView) {
            txtLabel = (TextView) this.getChildAt(1);
        }

        // Updates elements
        imgCircle.setVisibility(enabled ? View.VISIBLE : View.INVISIBLE);
        txtLabel.setTextAppearance(enabled ? R.style.nav_item_checked : R.style.nav_item_unchecked);

        // Tags other than 0 to 3 leave the icon unchanged.
        switch (id) {

            case 0:
                imgIcon.setBackground(enabled ? getResources().getDrawable(R.drawable.nav_item_home, null) : getResources().getDrawable(R.drawable.nav_item_home_unchecked, null));
                break;

            case 1:
                imgIcon.setBackground(enabled ? getResources().getDrawable(R.drawable.nav_item_history, null) : getResources().getDrawable(R.drawable.nav_item_history_unchecked, null));
                break;

            case 2:
                imgIcon.setBackground(enabled ? getResources().getDrawable(R.drawable.nav_item_camera, null) : getResources().getDrawable(R.drawable.nav_item_camera_unchecked, null));
                break;

            case 3:
                imgIcon.setBackground(enabled ? getResources().getDrawable(R.drawable.nav_item_addressbook, null) : getResources().getDrawable(R.drawable.nav_item_addressbook_unchecked, null));
                break;
        }
    }
}
