/*
 * Shows a RecyclerView, with an optional title and close icon, inside a bottom sheet inflated into
 * the given root. The Builder collects settings, and build constructs the popup and then pushes
 * each setting through setters. Those setters need the views that initUI finds during
 * construction, so construction must come first. The sheet starts expanded, and any move to a
 * collapsed or half-expanded state is turned into hidden, which in turn calls onHide; the close
 * icon calls onHide directly. After its first layout pass the list is passed to
 * evaluateMaxHeightForView once.
 */
package com.norbero.callmefive.components.blur;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.norbero.callmefive.R;

/** Bottom sheet popup with a single RecyclerView. */
public class BlurPopupSimpleList extends BlurPopupBase {

    /**
     * Supplied by the caller and attached to the list in initUI; the popup does not create or fill
     * the items itself.
     */
    protected final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
    protected ViewGroup dragView;
    protected TextView tvTitle;
    protected String title;
    protected ImageView closeImageView;
    protected RecyclerView recyclerView;

    public static class Builder {

        private final Context context;
        private final ViewGroup layoutRoot;
        private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
        private String title;
        /**
         * Passed straight to LinearLayoutManager, so it should be RecyclerView.VERTICAL or
         * RecyclerView.HORIZONTAL; items are never laid out in reverse.
         */
        private int layoutOrientation = RecyclerView.VERTICAL;
        /**
         * GONE by default, so the close icon stays hidden unless a visibility is set here.
         */
        private Integer visibilityImageClose = View.GONE;
        private boolean shouldCloseOnBlurTap = false;
        protected OnDismissListener dismissListener;
        protected long dismissAfterMs = 0;

        public Builder(Context context, ViewGroup layoutRoot, RecyclerView.Adapter<RecyclerView.ViewHolder> adapter) {
            this.context = context;
            this.layoutRoot = layoutRoot;
            this.adapter = adapter;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setOrientation(int orientation) {
            this.layoutOrientation = orientation;
            return this;
        }

        public Builder setVisibilityImageClose(Integer visibilityImageClose) {
            this.visibilityImageClose = visibilityImageClose;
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

        /**
         * Orientation has to go to the constructor because the layout manager is built inside
         * initUI; every other setting is applied through setters on the finished popup.
         */
        public BlurPopupSimpleList build() {
            BlurPopupSimpleList popupSimpleList = new BlurPopupSimpleList(this.context, this.layoutRoot, this.adapter, this.layoutOrientation);
            popupSimpleList.setTitle(this.title);
            popupSimpleList.setOnDismissListener(this.dismissListener);
            popupSimpleList.setDismissAfterMs(this.dismissAfterMs);
            popupSimpleList.setVisibilityImageClose(this.visibilityImageClose);
            popupSimpleList.setShouldCloseOnBlurTap(this.shouldCloseOnBlurTap);
            return popupSimpleList;
        }
    }

    public BlurPopupSimpleList(Context context, ViewGroup layoutRoot, RecyclerView.Adapter<RecyclerView.ViewHolder> adapter, int layoutOrientation) {
        super(context, layoutRoot);
        this.adapter = adapter;
        // Tells the framework this ViewGroup draws itself, so its onDraw is called instead of
        // being skipped.
        setWillNotDraw(false);
        // Must run before anything touches recyclerView or the other view fields, which stay null
        // until initUI finds them.
        initUI(layoutOrientation);

        // Limit the list height once it has been laid out
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                evaluateMaxHeightForView(recyclerView, 75);
                // Removing the listener inside its own callback limits the height evaluation to
                // the first global layout, so later layouts, such as those after adapter changes,
                // do not run it again.
                recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    private void initUI(int orientation) {

        // Inflating with a non-null root attaches the sheet to layoutRoot and returns that root,
        // so the lookups below search the whole root.
        viewGroupInflater = (ViewGroup) layoutInflater.inflate(R.layout.bottom_sheet_sample_list, this.layoutRoot);

        layoutContent = viewGroupInflater.findViewById(R.id.layoutBottomSheetSimpleList);

        blurImageView = viewGroupInflater.findViewById(R.id.imageViewBlurList);
        layoutAnimate = viewGroupInflater.findViewById(R.id.layoutPopupSimpleList);
        dragView = viewGroupInflater.findViewById(R.id.layoutBoxDrag);
        tvTitle = viewGroupInflater.findViewById(R.id.titleList);
        closeImageView = viewGroupInflater.findViewById(R.id.imgClosePopup);
        recyclerView = viewGroupInflater.findViewById(R.id.recyclerView);
        // BottomSheetBehavior.from throws unless layoutAnimate is a child of a CoordinatorLayout
        // with a bottom sheet behavior set in the layout.
        bottomSheetBehavior = BottomSheetBehavior.from(layoutAnimate);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), orientation, false));
        recyclerView.setAdapter(adapter);

        closeImageView.setOnClickListener(v -> onHide());

        // Always start expanded
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

        bottomSheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View view, int state) {
                // Example: the user drags the sheet down and it settles at COLLAPSED; this sets
                // HIDDEN, the next callback lands in the HIDDEN case and onHide runs, so the sheet
                // never rests part-open.
                switch (state) {
                    case BottomSheetBehavior.STATE_HIDDEN:
                        onHide();
                        break;

                    case BottomSheetBehavior.STATE_COLLAPSED:
                    case BottomSheetBehavior.STATE_HALF_EXPANDED:
                        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                        break;

                    case BottomSheetBehavior.STATE_EXPANDED:
                    default:
                        // Do nothing
                        break;
                }
            }

            @Override
            public void onSlide(@NonNull View view, float v) {

            }
        });
    }

    /**
     * A null or empty title hides the text view completely instead of leaving a blank row; any
     * other title is shown.
     */
    public void setTitle(String title) {
        this.title = title;
        if (TextUtils.isEmpty(this.title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(this.title);
            tvTitle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Null means no choice was made, so the visibility from the layout is kept.
     */
    private void setVisibilityImageClose(Integer visibility) {
        if (visibility != null) {
            this.closeImageView.setVisibility(visibility);
        }
    }
}
