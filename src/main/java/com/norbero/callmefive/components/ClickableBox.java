/*
 * Compound view that inflates clickable_box into itself and sets up its icon, title and subtitle
 * from the XML attributes in the ClickableBox styleable. When built in code without attributes, it
 * keeps the layout's defaults.
 */
package com.norbero.callmefive.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.norbero.callmefive.R;

public class ClickableBox extends ConstraintLayout {

    public ClickableBox(Context context) {
        super(context);
        initWidget(null);
    }

    public ClickableBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWidget(attrs);
    }

    public ClickableBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWidget(attrs);

    }

    private void initWidget(AttributeSet attrs) {
        LayoutInflater mInflater = LayoutInflater.from(getContext());
        // attachToRoot is true, so the inflated views become children of this layout, and the
        // findViewById calls below find them.
        mInflater.inflate(R.layout.clickable_box, this, true);

        ImageView mIcon = findViewById(R.id.icon);
        TextView mTvTitle = findViewById(R.id.tvTitle);
        TextView mTvSubtitle = findViewById(R.id.tvSubtitle);

        if (attrs != null) {
            TypedArray mTypedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ClickableBox);
            int mDrawableId = mTypedArray.getResourceId(R.styleable.ClickableBox_icon, 0);
            // The integer goes straight to setVisibility, so it must be View.VISIBLE (0),
            // INVISIBLE (4) or GONE (8); when the attribute is absent it is 0 and the icon shows.
            int mIconVisibility = mTypedArray.getInteger(R.styleable.ClickableBox_icon_visibility, 0);
            int mTextColor = mTypedArray.getColor(R.styleable.ClickableBox_color_title, getResources().getColor(R.color.white, null));
            String mTitle = mTypedArray.getString(R.styleable.ClickableBox_text_title);
            String mSubtitle = mTypedArray.getString(R.styleable.ClickableBox_text_subtitle);


            // A resource id of 0 means the attribute was not given, so the layout's own icon
            // background is kept.
            if (mDrawableId != 0)
                mIcon.setBackgroundResource(mDrawableId);

            mIcon.setVisibility(mIconVisibility);

            // The title colour, white unless color_title is given, is applied only when a title is
            // also given.
            if (mTitle != null) {
                mTvTitle.setTextColor(mTextColor);
                mTvTitle.setText(mTitle);
            }
            if (mSubtitle != null)
                mTvSubtitle.setText(mSubtitle);
            // Returns the TypedArray to the system for reuse; it must not be read after this call.
            mTypedArray.recycle();
        }
    }
}
