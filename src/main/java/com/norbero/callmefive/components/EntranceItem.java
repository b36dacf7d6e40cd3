/*
 * Turns a row into a lock slider: the user drags a lock image along a track, and releasing it near
 * the left end fires the door action while releasing it near the right end fires the gate action.
 * Construction inflates the layout and registers the class itself as the lock's touch listener.
 * Each touch first derives the track geometry from the laid-out views. ACTION_DOWN records the
 * finger offset, ACTION_MOVE moves the lock and cross-fades the labels, and ACTION_UP picks a
 * zone, notifies the Completion callback and schedules the reset. An optional scroll view, set
 * from outside, is locked while the lock is held.
 */
package com.norbero.callmefive.components;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;

import com.norbero.callmefive.R;
import com.norbero.callmefive.utility.Utility;

public class EntranceItem extends ConstraintLayout implements View.OnTouchListener {

    private final static int DRAWABLE_ANIMATION_DURATION = 200;
    private final static int IMGLOCK_ANIMATION_DURATION = 200;
    /**
     * Wait before the lock slides back after a successful release. The reset of icons, background
     * and labels runs DRAWABLE_ANIMATION_DURATION later, at 1000 ms.
     */
    private final static long IMGLOCK_ANIMATION_DELAY = 800;

    /**
     * Track geometry in the parent's x coordinates, filled by updateReferences. A value of 0 or
     * less means not yet computed, so each value is derived on a touch and kept afterwards.
     */
    private float minX = (float) 0.0;
    private float maxX = (float) 0.0;
    private float startX = (float) 0.0;
    private float intervalStartLeft = (float) 0.0;
    private float intervalEndLeft = (float) 0.0;
    private float intervalStartRight = (float) 0.0;
    private float intervalEndRight = (float) 0.0;

    /**
     * Offset from the finger's raw screen x to the lock's x, taken on ACTION_DOWN so the lock
     * keeps its position under the finger instead of jumping its left edge to it.
     */
    private float x_slider;

    private ImageView imgLock;
    private ImageView imgSliderBackground;
    private TextView txtOpenDoor;
    private TextView txtOpenGate;
    private TextView txtSelectedAction;
    private CustomLockableNestedScrollView scrollView;

    public EntranceItem(@NonNull Context context) {
        super(context);
        init();
    }

    public EntranceItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EntranceItem(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Called from every constructor. Inflating with attachToRoot true makes the layout's views
     * children of this row. scrollView is not looked up here and stays null until setScrollView is
     * called.
     */
    public void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.entrance_item, this, true);

        // Initializes components
        imgLock = findViewById(R.id.imgLock);
        imgSliderBackground = findViewById(R.id.imgSliderBackground);
        txtOpenDoor = findViewById(R.id.txtOpenDoor);
        txtOpenGate = findViewById(R.id.txtOpenGate);
        txtSelectedAction= findViewById(R.id.txtSelectedAction);

        // Only the lock image receives touches; the rest of the row does not react.
        imgLock.setOnTouchListener(this);

    }

    /**
     * Handles the lock slider.
     * Releasing the lock near the left end opens the door, releasing it near the
     * right end opens the gate; otherwise the lock moves back to the center.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Updates references
        updateReferences();

        // Returning true for ACTION_DOWN is what makes the view receive the following MOVE and UP
        // events.
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Example: with the lock at x 300 and the finger at raw x 420, x_slider is -120,
                // so a later raw x of 380 places the lock at 260.
                x_slider = view.getX() - motionEvent.getRawX();

                setImageDrawableWithAnimation(imgSliderBackground, ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.entrance_slider_pressed_background, null), DRAWABLE_ANIMATION_DURATION);
                setImageDrawableWithAnimation(imgLock, ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.lock_open_icon, null), IMGLOCK_ANIMATION_DURATION);

                // Turns off scrolling for the duration of the drag so the parent does not take the
                // horizontal gesture. Every ACTION_UP and ACTION_CANCEL branch turns it back on.
                if (scrollView != null) {
                    scrollView.setScrollingEnabled(false);
                }

                return true;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:

                // Door zone: the lock's left edge must be within a fifth of the left half of the
                // travel from minX. With startX 300 and intervalStartLeft 20 that is (300 - 20) /
                // 5 = 56 px. ACTION_CANCEL never fires an action, because both zone tests also
                // require ACTION_UP.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP && imgLock.getX() - minX <= (startX - intervalStartLeft) / 5) {
                    // VIBRATOR
                    startVibration();

                    // Hides the two hint labels and shows the selected-action text that was set
                    // during the move.
                    txtOpenDoor.setAlpha(0);
                    txtOpenGate.setAlpha(0);
                    txtSelectedAction.setAlpha(1);

                    if (completion != null) {
                        completion.onOpenDoor(imgLock);
                    }

                    setImageDrawableWithAnimation(imgSliderBackground, ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.entrance_slider_left_background, null), DRAWABLE_ANIMATION_DURATION);

                    // Two timers run from here: at 800 ms the lock slides back to startX, and at
                    // 1000 ms the icons, background, labels and scrolling are restored.
                    new Handler().postDelayed(() -> {
                        imgLock.animate().x(startX).setDuration(IMGLOCK_ANIMATION_DURATION).start();

                    }, IMGLOCK_ANIMATION_DELAY);

                    new Handler().postDelayed(() -> {

                        setImageDrawableWithAnimation(imgLock, ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.lock_icon, null), IMGLOCK_ANIMATION_DURATION);
                        setImageDrawableWithAnimation(imgSliderBackground, ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.entrance_slider_background, null), DRAWABLE_ANIMATION_DURATION);

                        txtOpenDoor.setAlpha(1);
                        txtOpenGate.setAlpha(1);
                        txtSelectedAction.setAlpha(0);

                        if (scrollView != null) {
                            scrollView.setScrollingEnabled(true);
                        }

                    }, DRAWABLE_ANIMATION_DURATION + IMGLOCK_ANIMATION_DELAY);

                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP && maxX - imgLock.getX() <= (intervalEndRight - startX - imgLock.getWidth()) / 5) {
                    // VIBRATOR
                    startVibration();

                    // Gate zone, mirroring the door case: the lock's left edge must be within a
                    // fifth of (intervalEndRight - startX - lock width) of maxX. With
                    // intervalEndRight 620, startX 300 and width 80, that is 48 px.
                    txtOpenDoor.setAlpha(0);
                    txtOpenGate.setAlpha(0);
                    txtSelectedAction.setAlpha(1);

                    if (completion != null) {
                        // The callback receives the lock view, not the row.
                        completion.onOpenGate(imgLock);
                    }

                    setImageDrawableWithAnimation(imgSliderBackground, ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.entrance_slider_right_background, null), DRAWABLE_ANIMATION_DURATION);

                    new Handler().postDelayed(() -> {

                        imgLock.animate().x(startX).setDuration(IMGLOCK_ANIMATION_DURATION).start();

                    }, IMGLOCK_ANIMATION_DELAY);

                    new Handler().postDelayed(() -> {

                        setImageDrawableWithAnimation(imgLock, ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.lock_icon, null), IMGLOCK_ANIMATION_DURATION);
                        setImageDrawableWithAnimation(imgSliderBackground, ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.entrance_slider_background, null), DRAWABLE_ANIMATION_DURATION);

                        txtOpenDoor.setAlpha(1);
                        txtOpenGate.setAlpha(1);
                        txtSelectedAction.setAlpha(0);

                        if (scrollView != null) {
                            scrollView.setScrollingEnabled(true);
                        }

                    }, DRAWABLE_ANIMATION_DURATION + IMGLOCK_ANIMATION_DELAY);

                } else {
                    // Released between the two zones, or the gesture was cancelled: nothing fires
                    // and the row resets right away.
                    setImageDrawableWithAnimation(imgLock, ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.lock_icon, null), IMGLOCK_ANIMATION_DURATION);
                    setImageDrawableWithAnimation(imgSliderBackground, ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.entrance_slider_background, null), DRAWABLE_ANIMATION_DURATION);

                    // The lock returns with a 200 ms animation, while the labels switch at once.
                    imgLock.animate().x(startX).setDuration(IMGLOCK_ANIMATION_DURATION).start();

                    txtOpenDoor.setAlpha(1);
                    txtOpenGate.setAlpha(1);
                    txtSelectedAction.setAlpha(0);

                    if (scrollView != null) {
                        scrollView.setScrollingEnabled(true);
                    }
                }

                return true;

            case MotionEvent.ACTION_MOVE:

                // Moves are followed only while the target x stays inside [minX, maxX]. Outside it
                // the event returns false and the lock stays where the last in-range move left it.
                if (motionEvent.getRawX() + x_slider >= minX && motionEvent.getRawX() + x_slider <= maxX) {
                    // Zero duration places the lock immediately through the view's animator.
                    imgLock.animate()
                            .x(motionEvent.getRawX() + x_slider)
                            .setDuration(0)
                            .start();

                    // Changes text and alpha of textviews
                    if (imgLock.getX() < intervalEndLeft) {

                        // Left of the resting position, the ratio (x - intervalStartLeft) /
                        // intervalEndLeft is clamped so that below 0.1 the hint labels are hidden
                        // and above 0.9 they are fully shown. With intervalStartLeft 20,
                        // intervalEndLeft 300 and the lock at 170, the ratio is 0.5, so hints and
                        // selected text are both half opaque.
                        txtSelectedAction.setText(getContext().getString(R.string.Entrance_Slider_OpenDoor));

                        float alpha;
                        if ((imgLock.getX() - intervalStartLeft) / intervalEndLeft < 0.1) {
                            alpha = 0;
                        } else if ((imgLock.getX() - intervalStartLeft) / intervalEndLeft > 0.9) {
                            alpha = 1;
                        } else {
                            alpha = (imgLock.getX() - intervalStartLeft) / intervalEndLeft;
                        }

                        txtOpenDoor.setAlpha(alpha);
                        txtOpenGate.setAlpha(alpha);
                        txtSelectedAction.setAlpha(1 - alpha);

                    } else if (imgLock.getX() > intervalStartRight) {

                        // Right of the resting position, the ratio uses the lock's right edge and
                        // is not clamped. With intervalStartRight 296, intervalEndRight 620, width
                        // 80 and the lock at 400, it is (480 - 296) / 324, about 0.57.
                        txtSelectedAction.setText(getContext().getString(R.string.Entrance_Slider_OpenGate));

                        float alpha = ((imgLock.getX() + imgLock.getWidth()) - intervalStartRight) / (intervalEndRight - intervalStartRight);

                        txtOpenDoor.setAlpha(1 - alpha);
                        txtOpenGate.setAlpha(1 - alpha);
                        txtSelectedAction.setAlpha(alpha);

                    }

                } else {
                    return false;
                }

                return true;

            // Other actions are consumed without effect.
            default:
                return true;
        }
    }

    /**
     * This method replaces the background of "oldImage" with "newDrawable" in an animated way
     * with duration "durationInMillis"
     */
    public static void setImageDrawableWithAnimation(ImageView oldImage, Drawable newDrawable, int durationInMillis) {

        // Despite the ImageView parameter, this works on the background, not the image drawable.
        // The current background becomes the start layer of a cross-fade, so repeated calls nest
        // the previous TransitionDrawable as the old layer.
        Drawable oldDrawable = oldImage.getBackground();

        // A view with no background gets the new drawable directly, with no animation.
        if (oldDrawable == null) {
            oldImage.setBackground(newDrawable);

            return;
        }

        TransitionDrawable td = new TransitionDrawable(new Drawable[]{oldDrawable, newDrawable});
        // With cross-fade enabled, the old layer fades out while the new one fades in, so
        // transparent parts of the new drawable do not show the old one.
        td.setCrossFadeEnabled(true);

        oldImage.setBackground(td);
        td.startTransition(durationInMillis);
    }

    /**
     * Runs at the start of each touch; only values still at 0 or below are recomputed, so the
     * geometry is fixed by the first touch. minX and maxX keep 4 dp from the track ends.
     */
    void updateReferences() {
        if (maxX <= (float) 0.0) {
            maxX = (imgSliderBackground.getX() + imgSliderBackground.getWidth()) - imgLock.getWidth() - Utility.dpToPx(getContext(), 4);
        }

        if (minX <= (float) 0.0) {
            minX = imgSliderBackground.getX() + Utility.dpToPx(getContext(), 4);
        }

        if (startX <= (float) 0.0) {
            // Centres the lock on the track, minus 2 dp. With the track at x 20, width 640, lock
            // width 80 and 2 dp = 4 px, this gives 20 + 320 - 40 - 4 = 296.
            startX = imgSliderBackground.getX() + (imgSliderBackground.getWidth() / 2.0f) - (imgLock.getWidth() / 2.0f) - Utility.dpToPx(getContext(), 2);
        }

        // The four interval bounds are set together, guarded by intervalStartLeft. intervalEndLeft
        // and intervalStartRight are read from the lock's x before this event moves it, so both
        // mark the lock's resting position.
        if (intervalStartLeft <= (float) 0.0) {
            intervalStartLeft = imgSliderBackground.getX() + Utility.dpToPx(getContext(), 4);
            intervalEndLeft = imgLock.getX();
            intervalStartRight = imgLock.getX() - Utility.dpToPx(getContext(), 4);
            intervalEndRight = (imgSliderBackground.getX() + imgSliderBackground.getWidth()) - Utility.dpToPx(getContext(), 4);
        }
    }

    /**
     *  Starts phone vibration
     */
    public void startVibration() {

        Vibrator vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);

        // From Android Q the predefined click effect is used; older versions vibrate for 50 ms.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

            vibrator.vibrate(VibrationEffect.createPredefined(VibrationEffect.EFFECT_CLICK));

        } else {
            vibrator.vibrate(50);
        }
    }

    // region Callback

    public interface Completion {

        /**
         * Called with the lock view once a release lands in the door zone, before the reset timers
         * run.
         */
        void onOpenDoor(View view);

        void onOpenGate(View view);
    }

    /**
     * Optional. When it is null, a completed slide still vibrates and animates but notifies no
     * one.
     */
    private EntranceItem.Completion completion;

    public void setCompletion(EntranceItem.Completion completion) {
        this.completion = completion;
    }

    /**
     * The scroll view whose scrolling is switched off while the lock is held. It may stay null,
     * and then nothing is locked.
     */
    public void setScrollView(CustomLockableNestedScrollView scrollView) {
        this.scrollView = scrollView;
    }

    // endregion
}
