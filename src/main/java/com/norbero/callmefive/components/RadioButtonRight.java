/*
 * A selectable option row that inflates its own title, subtitle and button views, reads its key
 * and texts from layout attributes, and reports taps to a single listener. Every constructor runs
 * initWidget, and the setters depend on the views it finds. A tap goes through onTapped, which
 * checks the button and then passes the row's key to the CheckedListener. Calling setChecked from
 * code changes the button without calling the listener.
 */
package com.norbero.callmefive.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.norbero.callmefive.R;

/**
 * Option row with a title, an optional subtitle and a radio button on the right, identified by a
 * key (styleable RadioButtonRight: key_rb, text_title_rb, text_subtitle_rb). A tap checks the row
 * and reports its key; unchecking the other rows of a group is left to the listener.
 */
public class RadioButtonRight extends ConstraintLayout {

    /**
     * Receives the key of the tapped row, also when that row was already checked.
     */
    public interface CheckedListener {
        void checked(String key);
    }

    private CompoundButton radioButton;
    private TextView tvTitle;
    private TextView tvSubtitle;

    /**
     * Never null: it starts empty, and both the key attribute and setKey keep it that way when
     * given null.
     */
    private String key = "";
    private CheckedListener checkedListener;

    public RadioButtonRight(Context context) {
        super(context);
        initWidget(null);
    }

    public RadioButtonRight(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWidget(attrs);
    }

    public RadioButtonRight(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWidget(attrs);
    }

    private void initWidget(AttributeSet attrs) {
        // The layout is attached to this view, so the inflated children belong to this row and the
        // findViewById calls below find them.
        LayoutInflater.from(getContext()).inflate(R.layout.radio_button_right, this, true);

        radioButton = findViewById(R.id.radioButtonRight);
        tvTitle = findViewById(R.id.tvTitleRadioButton);
        tvSubtitle = findViewById(R.id.tvSubtitleRadioButton);

        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.RadioButtonRight);
            try {
                String keyAttribute = typedArray.getString(R.styleable.RadioButtonRight_key_rb);
                if (keyAttribute != null) {
                    key = keyAttribute;
                }
                setSubtitle(typedArray.getString(R.styleable.RadioButtonRight_text_subtitle_rb));
                setTitle(typedArray.getString(R.styleable.RadioButtonRight_text_title_rb));
            } finally {
                // Recycled in finally, so the styled attributes are released even when reading one
                // of them throws.
                typedArray.recycle();
            }
        } else {
            // Without attributes the subtitle is hidden at once, and the title keeps whatever the
            // layout gives it.
            setSubtitle(null);
        }

        // The whole row and the button itself both check the option.
        setOnClickListener(v -> onTapped());
        // The button's own click changes its checked state first; onTapped runs after that and
        // always leaves the button checked.
        radioButton.setOnClickListener(v -> onTapped());
    }

    /**
     * Checking is one-way from a tap: a checked row stays checked and is reported again.
     */
    private void onTapped() {
        setChecked(true);
        if (checkedListener != null) {
            checkedListener.checked(key);
        }
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key != null ? key : "";
    }

    public boolean isChecked() {
        return radioButton.isChecked();
    }

    public void setChecked(boolean checked) {
        // Does not call the listener, so rows unchecked through this method report nothing.
        radioButton.setChecked(checked);
    }

    public void setCheckedListener(CheckedListener checkedListener) {
        this.checkedListener = checkedListener;
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    /**
     * Null or empty hides the subtitle line.
     */
    public void setSubtitle(String subtitle) {
        if (TextUtils.isEmpty(subtitle)) {
            tvSubtitle.setVisibility(View.GONE);
        } else {
            tvSubtitle.setText(subtitle);
            tvSubtitle.setVisibility(View.VISIBLE);
        }
    }
}
