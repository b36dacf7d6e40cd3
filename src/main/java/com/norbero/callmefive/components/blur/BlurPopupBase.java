/*
 * Shows a popup layer over a given screen root. It attaches itself, blurs a capture of the root
 * into an image behind the content, fades the blur in and slides the sheet up. Later it reverses
 * both animations and then detaches. The life cycle is kept in isShowing and isHiding, and every
 * change goes through onShow, onHide and dismissEnded. runningAnimator holds the current animation
 * so that each call can cancel the other, and an optional timer on the main looper calls onHide
 * after dismissAfterMs. Subclasses assign the view fields before onShow; every step tolerates the
 * optional ones being null.
 */
package com.norbero.callmefive.components.blur;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.norbero.callmefive.R;
import com.norbero.callmefive.utility.ClientLogger;

import java.util.ArrayList;

import jp.wasabeef.blurry.Blurry;

/**
 * Base of every blur popup. The popup is a full-size container that is added on top of the given
 * root only while it is shown: a subclass inflates its own layout into layoutRoot (this container)
 * and assigns layoutContent (the inflated root), blurImageView (full-size image that receives the
 * blurred capture of the screen) and layoutAnimate (the sheet that slides in from the bottom).
 * Because each popup inflates into its own container, id lookups never reach another popup.
 */
public abstract class BlurPopupBase extends FrameLayout {

    private static final String TAG = "BLUR_POPUP";
    /**
     * Blur radius passed to Blurry for the background capture.
     */
    private static final int BLUR_RADIUS = 20;
    /**
     * Duration in milliseconds of both the show and the hide animation.
     */
    private static final long ANIMATION_DURATION = 250;
    /**
     * Converted to pixels with the display density in the constructor; at density 3 this gives 300
     * px of translationZ.
     */
    private static final float POPUP_ELEVATION_DP = 100;

    public interface OnDismissListener {
        void onDismissEnded();
    }

    /**
     * Style of the popup: each one carries the icon shown beside the title, NONE has none.
     */
    public enum Style {
        /**
         * A resource id of 0 marks the style that has no icon.
         */
        NONE(0),
        SUCCESS(R.drawable.popup_confirmed),
        ERROR(R.drawable.popup_error),
        ALERT(R.drawable.popup_alert);

        private final int icon;

        Style(int icon) {
            this.icon = icon;
        }

        public int icon() {
            return icon;
        }
    }

    protected final Context context;
    protected final LayoutInflater layoutInflater;
    /**
     * Container the subclass inflates its layout into: the popup itself.
     */
    protected ViewGroup layoutRoot;
    /**
     * Screen root the popup is laid over and whose content is blurred.
     */
    protected final ViewGroup parentLayout;
    protected ViewGroup viewGroupInflater;
    protected ViewGroup layoutContent;
    protected ViewGroup layoutAnimate;
    protected ImageView blurImageView;
    /**
     * Optional. When a subclass sets it, onShow expands the sheet through the behavior instead of
     * sliding layoutAnimate.
     */
    protected BottomSheetBehavior<ViewGroup> bottomSheetBehavior;

    private OnDismissListener dismissListener;
    private long dismissAfterMs = 0;
    private boolean shouldCloseOnBlurTap = false;
    /**
     * isShowing is true from onShow until the close finishes, and isHiding is true only while the
     * close animation runs. Both true means closing; both false means hidden.
     */
    private boolean isShowing = false;
    private boolean isHiding = false;

    /**
     * The show or hide animation in progress, or null once a close has finished.
     */
    private Animator runningAnimator;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Kept as a single field so that removeCallbacks in onHide removes exactly the runnable that
     * onShow posted.
     */
    private final Runnable autoDismiss = this::onHide;

    public BlurPopupBase(@NonNull Context context, ViewGroup layoutRoot) {
        super(context);
        this.context = context;
        this.parentLayout = layoutRoot;
        // The popup is its own inflation root; the given root is kept as parentLayout.
        this.layoutRoot = this;
        this.layoutInflater = LayoutInflater.from(context);
        // Hidden until onShow; touches on the popup never reach the screen below it.
        setVisibility(GONE);
        setClickable(true);
        // Drawn, and touched, above every elevated view of the screen.
        setTranslationZ(POPUP_ELEVATION_DP * context.getResources().getDisplayMetrics().density);
    }

    public void setOnDismissListener(@Nullable OnDismissListener onDismissListener) {
        this.dismissListener = onDismissListener;
    }

    /**
     * A value above 0 closes the popup by itself that many milliseconds after it is shown.
     */
    public void setDismissAfterMs(long milliseconds) {
        this.dismissAfterMs = milliseconds;
    }

    public void setShouldCloseOnBlurTap(boolean shouldCloseOnBlurTap) {
        this.shouldCloseOnBlurTap = shouldCloseOnBlurTap;
    }

    /**
     * Adds the popup over the root, blurs what is below it and slides the content in. Calling it
     * while the popup is already shown does nothing.
     */
    public void onShow() {
        if (isHiding) {
            // A close still animating is completed at once, so the popup can open again.
            if (runningAnimator != null) {
                // Cancelling the hide animation already runs its end listener, and with it
                // dismissEnded. The call below then finds isHiding false and returns, so the
                // dismiss listener runs once, before the popup opens again.
                runningAnimator.cancel();
            }
            dismissEnded();
        }
        if (isShowing) {
            return;
        }
        // With no root there is nothing to attach to, so the state stays hidden.
        if (parentLayout == null) {
            ClientLogger.getLogger().warning(TAG, "Unable to show popup: no root layout");
            return;
        }
        isShowing = true;
        isHiding = false;

        if (getParent() == null) {
            // Added only while detached. dismissEnded removes it again, so each show adds it
            // exactly once.
            parentLayout.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        // The capture is taken while the popup is still GONE, so the popup is not part of it.
        captureBlur();

        if (blurImageView != null) {
            // Clickable even when taps do not close the popup, so touches on the blur are consumed
            // here.
            blurImageView.setClickable(true);
            blurImageView.setOnClickListener(v -> {
                if (shouldCloseOnBlurTap) {
                    onHide();
                }
            });
        }
        if (layoutContent != null) {
            layoutContent.setVisibility(VISIBLE);
        }
        setVisibility(VISIBLE);

        AnimatorSet showAnimator = new AnimatorSet();
        ArrayList<Animator> animators = new ArrayList<>();
        if (blurImageView != null) {
            animators.add(ObjectAnimator.ofFloat(blurImageView, View.ALPHA, 0f, 1f));
        }
        if (bottomSheetBehavior != null) {
            // The behavior places the sheet; it opens fully expanded.
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        } else if (layoutAnimate != null) {
            // The sheet starts one full sheet height below its place, or one screen height if it
            // has no height yet, and ends at 0.
            animators.add(ObjectAnimator.ofFloat(layoutAnimate, View.TRANSLATION_Y, slideDistance(), 0f));
        }
        showAnimator.playTogether(animators);
        showAnimator.setDuration(ANIMATION_DURATION);
        // Kept so that onHide can stop the show animation if the popup closes mid-animation.
        runningAnimator = showAnimator;
        showAnimator.start();

        if (dismissAfterMs > 0) {
            // onHide removes this callback, so an earlier manual close does not leave it pending.
            handler.postDelayed(autoDismiss, dismissAfterMs);
        }
    }

    /**
     * Slides the content out, then removes the popup from the root and calls the dismiss listener
     * once. Calling it while the popup is not shown, or already closing, does nothing.
     */
    public void onHide() {
        if (!isShowing || isHiding) {
            return;
        }
        isHiding = true;
        // A manual close may come before the timer, so the pending auto-close is dropped here.
        handler.removeCallbacks(autoDismiss);
        if (runningAnimator != null) {
            // A show animation still running stops where it is, and the hide animators below start
            // from those current values.
            runningAnimator.cancel();
        }

        // Property animators run whether or not the views are attached to a window, so the close
        // always completes.
        AnimatorSet hideAnimator = new AnimatorSet();
        ArrayList<Animator> animators = new ArrayList<>();
        if (blurImageView != null) {
            animators.add(ObjectAnimator.ofFloat(blurImageView, View.ALPHA, 0f));
        }
        if (layoutAnimate != null) {
            // Only end values are given, so each property animates from wherever the show left it.
            // The sheet is slid down even when a BottomSheetBehavior placed it.
            animators.add(ObjectAnimator.ofFloat(layoutAnimate, View.TRANSLATION_Y, slideDistance()));
        }
        if (animators.isEmpty()) {
            // Nothing to animate: only the delay of a close is kept.
            animators.add(ValueAnimator.ofFloat(0f, 1f));
        }
        hideAnimator.playTogether(animators);
        hideAnimator.setDuration(ANIMATION_DURATION);
        hideAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Also reached when a new onShow cancels the close; dismissEnded runs only once.
                dismissEnded();
            }
        });
        runningAnimator = hideAnimator;
        hideAnimator.start();
    }

    private void dismissEnded() {
        // Makes a second call, such as a cancel followed by an explicit call, do nothing.
        if (!isHiding) {
            return;
        }
        isHiding = false;
        isShowing = false;
        runningAnimator = null;
        setVisibility(GONE);
        if (layoutAnimate != null) {
            // The hide left the sheet shifted down. It is reset here so the next show does not
            // start from there when the bottom-sheet path skips the slide.
            layoutAnimate.setTranslationY(0f);
        }
        if (blurImageView != null) {
            // Drops the captured bitmap; the next onShow captures a new one.
            blurImageView.setImageBitmap(null);
        }
        // Detaches from the root so the popup no longer covers the screen; onShow adds it back.
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (dismissListener != null) {
            dismissListener.onDismissEnded();
        }
    }

    /**
     * Caps the height of a view at the given percentage of the root's height (of the screen while
     * the root is not laid out yet). For example 75 on a 2000 px root limits the view to 1500 px.
     */
    protected void evaluateMaxHeightForView(View view, int maxHeightPercentage) {
        int referenceHeight = (parentLayout != null && parentLayout.getHeight() > 0) ?
                parentLayout.getHeight() :
                getResources().getDisplayMetrics().heightPixels;
        // This only ever shrinks the view. A view shorter than the cap, or one not measured yet
        // with height 0, is left unchanged.
        int maxHeight = referenceHeight * maxHeightPercentage / 100;
        if (view.getHeight() > maxHeight) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.height = maxHeight;
            view.setLayoutParams(params);
        }
    }

    private float slideDistance() {
        int height = layoutAnimate.getHeight();
        // Callers use this only when layoutAnimate is not null.
        return height > 0 ? height : getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Blurs the current look of the root into blurImageView. A root that is not laid out yet has
     * nothing to capture, so the capture waits for its layout.
     */
    private void captureBlur() {
        if (blurImageView == null) {
            return;
        }
        // parentLayout is not null here, because onShow returns earlier when it is.
        if (parentLayout.getWidth() <= 0 || parentLayout.getHeight() <= 0) {
            parentLayout.post(() -> {
                // By the time this posted check runs, the popup may have closed or reopened, so
                // the capture happens only while it is still shown.
                if (isShowing && !isHiding && parentLayout.getWidth() > 0 && parentLayout.getHeight() > 0) {
                    // Hidden for the capture, so the popup is not blurred into its own background.
                    setVisibility(INVISIBLE);
                    blur();
                    setVisibility(VISIBLE);
                }
            });
            return;
        }
        blur();
    }

    private void blur() {
        try {
            // The white_alpha_20 color is laid over the blurred capture.
            Blurry.with(context)
                  .radius(BLUR_RADIUS)
                  .color(context.getColor(R.color.white_alpha_20))
                  .capture(parentLayout)
                  .into(blurImageView);
        } catch (RuntimeException e) {
            // Without a capture the popup still shows, over a plain background.
            ClientLogger.getLogger().warning(TAG, "Unable to blur background: " + e.getMessage());
        }
    }
}
