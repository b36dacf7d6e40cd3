/*
 * Builds a row of equally weighted text tabs and moves an indicator view under the selected one.
 * Tabs come from the entries attribute or from setTabNames. Each tab's click calls selectTab,
 * which updates selectedPosition, dims the other tabs, slides the indicator and reports the new
 * position. The indicator's width and offset come from the indicator wrapper's width divided by
 * the tab count, so moveIndicator runs again whenever that width or the tab list changes.
 */
package com.norbero.callmefive.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.norbero.callmefive.R;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Segmented tab bar: one equal-width tab per name and an indicator that slides under the selected
 * one. Names come from android:entries of the TabBar styleable or from setTabNames.
 */
public class TabBar extends ConstraintLayout {

    /**
     * Time in milliseconds for the indicator to slide to a newly selected tab.
     */
    private static final long INDICATOR_ANIMATION_DURATION = 200;

    public interface TabSelectedListener {
        void onChangeSelected(int position);
    }

    private LinearLayout tabsWrapper;
    private View indicatorWrapper;
    private View indicator;

    /**
     * Holds the same TextViews as tabsWrapper, in the same order, so an index in this list equals
     * the tab position.
     */
    private final ArrayList<TextView> tabs = new ArrayList<>();
    private TabSelectedListener listener;
    /**
     * Index into tabs; setTabNames keeps it below tabs.size() whenever tabs is not empty.
     */
    private int selectedPosition = 0;

    public TabBar(Context context) {
        super(context);
        initWidget(null);
    }

    public TabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWidget(attrs);
    }

    public TabBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWidget(attrs);
    }

    private void initWidget(AttributeSet attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_tab_bar, this, true);

        tabsWrapper = findViewById(R.id.view_tabs_wrapper);
        indicatorWrapper = findViewById(R.id.view_indicator_wrapper);
        indicator = findViewById(R.id.view_indicator);

        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.TabBar);
            try {
                // android:entries is a string array with one entry per tab.
                CharSequence[] entries = typedArray.getTextArray(R.styleable.TabBar_android_entries);
                if (entries != null) {
                    ArrayList<String> names = new ArrayList<>();
                    Arrays.stream(entries).forEach(entry -> names.add(entry.toString()));
                    setTabNames(names);
                }
            } finally {
                typedArray.recycle();
            }
        }

        // The indicator width follows the tab width, so it is fixed again after every layout.
        indicatorWrapper.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            if (right - left != oldRight - oldLeft) {
                // Posted rather than run at once, because moveIndicator may request a new layout
                // of the indicator while this layout pass is still running.
                v.post(() -> moveIndicator(false));
            }
        });
    }

    public void setListener(TabSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces every tab. The selection is kept when it is still in range, otherwise it goes back
     * to the first tab; the listener is not called.
     */
    public void setTabNames(ArrayList<String> tabNames) {
        tabsWrapper.removeAllViews();
        tabs.clear();
        // Null leaves the bar with no tabs. The indicator keeps its earlier visibility and
        // selectedPosition is not reset.
        if (tabNames == null) {
            return;
        }
        for (int index = 0; index < tabNames.size(); index++) {
            // Copied into a final local so that each click listener keeps its own index.
            final int position = index;
            TextView tab = new TextView(getContext());
            tab.setText(tabNames.get(index));
            tab.setGravity(Gravity.CENTER);
            tab.setMaxLines(1);
            tab.setTextColor(getContext().getColor(R.color.white));
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_normal_size));
            tab.setOnClickListener(v -> selectTab(position, true));
            // A width of 0 with weight 1 gives every tab the same share of the wrapper's width.
            tabsWrapper.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
            tabs.add(tab);
        }
        // For example, going from 4 tabs with the last one selected to 2 tabs resets the selection
        // to 0.
        if (selectedPosition >= tabs.size()) {
            selectedPosition = 0;
        }
        indicator.setVisibility(tabs.isEmpty() ? View.INVISIBLE : View.VISIBLE);
        updateTabsState();
        // Posted because the wrapper may have no width yet right after the tabs change, and
        // moveIndicator returns early while the width is 0.
        post(() -> moveIndicator(false));
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * A tap on the tab already selected changes nothing and is not reported.
     */
    private void selectTab(int position, boolean notify) {
        // Positions outside the tab list are ignored. With notify false, the view would update
        // without calling the listener.
        if (position == selectedPosition || position < 0 || position >= tabs.size()) {
            return;
        }
        selectedPosition = position;
        updateTabsState();
        moveIndicator(true);
        if (notify && listener != null) {
            listener.onChangeSelected(position);
        }
    }

    private void updateTabsState() {
        for (int index = 0; index < tabs.size(); index++) {
            boolean selected = index == selectedPosition;
            tabs.get(index).setSelected(selected);
            // Unselected tabs are drawn at half opacity.
            tabs.get(index).setAlpha(selected ? 1f : 0.5f);
        }
    }

    private void moveIndicator(boolean animated) {
        if (tabs.isEmpty() || indicatorWrapper.getWidth() <= 0) {
            return;
        }
        // Uses integer division. A 1000 px wrapper with 3 tabs gives 333 px tabs, and selecting
        // tab 2 moves the indicator 666 px, leaving 1 px unused at the end.
        int tabWidth = indicatorWrapper.getWidth() / tabs.size();
        // The width is set only when it differs, so repeated calls with the same width request no
        // new layout.
        if (indicator.getLayoutParams().width != tabWidth) {
            indicator.getLayoutParams().width = tabWidth;
            indicator.requestLayout();
        }
        float translation = (float) tabWidth * selectedPosition;
        if (animated) {
            // The animation starts from the current translation, so a tap during a running slide
            // turns the indicator toward the new tab.
            indicator.animate().translationX(translation).setDuration(INDICATOR_ANIMATION_DURATION).start();
        } else {
            indicator.setTranslationX(translation);
        }
    }
}
