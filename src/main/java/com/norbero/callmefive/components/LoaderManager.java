/*
 * Shows a blurred overlay with a spinning loader image over a screen, counting nested show
 * requests so the overlay appears once and hides only after every show is matched by a hide. The
 * first show starts a timer. After 200 ms, if the count has not returned to 0, showDelayedLoader
 * blurs a snapshot of the main container and fades in the loader. hide and dispose change the
 * counter inside a runnable posted to the blur view. The context must be an Activity, because both
 * the show and hide paths switch to its UI thread.
 */
package com.norbero.callmefive.components;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.norbero.callmefive.R;
import com.norbero.callmefive.utility.ClientLogger;

import java.util.Timer;
import java.util.TimerTask;

import jp.wasabeef.blurry.Blurry;

public class LoaderManager {

    /**
     * Delay before the overlay appears, so an operation that hides within it never shows it.
     */
    public static final long LOADER_SHOW_DELAY = 200;
    /**
     * Zero makes the blur view jump to full opacity, and its end listener then starts the rotation
     * at once.
     */
    public static final long BLUR_ANIMATION_DURATION = 0;

    public static final int BLUR_RADIUS_ON = 20;

    private Timer blurTimer;

    private final String tagName;
    private final Context context;

    private final ImageView loaderBlurView;
    private final ImageView imgLoader;
    private final ConstraintLayout layoutCustomLoader;
    private final ConstraintLayout layoutMainContainer;

    private boolean isShowLoader = false;
    /**
     * Number of show calls not yet matched by hide. show increments it at once, while hide
     * decrements it later on the UI queue.
     */
    private int requestLoaderCounter = 0;

    public LoaderManager(String tagName, Context context, ImageView loaderBlurView, ImageView imgLoader, ConstraintLayout layoutCustomLoader, ConstraintLayout layoutMainContainer) {

        this.tagName = tagName;
        this.context = context;
        this.loaderBlurView = loaderBlurView;
        this.imgLoader = imgLoader;
        this.layoutCustomLoader = layoutCustomLoader;
        this.layoutMainContainer = layoutMainContainer;

        ClientLogger.getLogger().debug("LOADER_MANAGER", tagName + " - create loader manager");
    }

    public synchronized void show() {

        // With any view missing, the request is only logged and not counted.
        if (loaderBlurView == null || imgLoader == null || layoutCustomLoader == null || layoutMainContainer == null) {
            ClientLogger.getLogger().warning("LOADER_MANAGER", tagName + " - failed to request to show loader, controls are null!");

            return;
        }

        requestLoaderCounter = requestLoaderCounter + 1;
        ClientLogger.getLogger().debug("LOADER_MANAGER", tagName + " - request to show number " + requestLoaderCounter);

        // Only the first outstanding request starts the timer; nested calls just raise the count.
        if (requestLoaderCounter == 1) {

            if (blurTimer == null) {
                isShowLoader = true;

                blurTimer = new Timer();

                ClientLogger.getLogger().debug("LOADER_MANAGER", tagName + " - show loader start timer");

                blurTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {

                        // A null timer here means hide has cleared it, and then nothing is shown.
                        if (blurTimer != null) {
                            ((Activity)context).runOnUiThread(() -> {
                                // Checked again on the UI thread, because hide may have run
                                // between scheduling and this point.
                                if (isShowLoader) {
                                    showDelayedLoader();
                                }
                            });

                            // Cleared from the timer thread so a later first request can start a
                            // new timer.
                            blurTimer = null;
                        }
                    }
                }, LOADER_SHOW_DELAY);
            }
        }
    }

    private synchronized void showDelayedLoader() {

        ClientLogger.getLogger().debug("LOADER_MANAGER", tagName + " - show delayed loader");

        loaderBlurView.post(() -> {

            // A hide that reached the UI queue first leaves the count at 0, so the overlay is not
            // shown.
            if (requestLoaderCounter == 0) {
                return;
            }

            // Both views start transparent so the fades below begin from invisible.
            loaderBlurView.setAlpha(0);
            imgLoader.setAlpha(0);

            layoutCustomLoader.setVisibility(View.VISIBLE);
            // Blurs a snapshot of the main container as it is at this moment; later changes to the
            // screen are not reflected until the next show.
            Blurry.with(context)
                  .radius(BLUR_RADIUS_ON)
                  .capture(layoutMainContainer)
                  .into(loaderBlurView);

            // The animator starts by itself on the next frame. Clearing the listener keeps a
            // listener from an earlier use from firing.
            imgLoader.animate()
                     .alpha(1)
                     .setDuration(400)
                     .setListener(null);

            loaderBlurView.animate()
                          .alpha(1)
                          .setDuration(BLUR_ANIMATION_DURATION)
                          .setListener(new Animator.AnimatorListener() {
                              @Override
                              public void onAnimationStart(Animator arg0) {}

                              @Override
                              public void onAnimationEnd(Animator arg0) {
                                  // Rotation begins once the blur is fully visible.
                                  imgLoader.startAnimation(AnimationUtils.loadAnimation(context, R.anim.loader_rotate));
                              }

                              @Override
                              public void onAnimationCancel(Animator animator) {}

                              @Override
                              public void onAnimationRepeat(Animator animator) {}
                          });
        });
    }

    /**
     * The counter is set to 1 at once, while the decrement in hide runs later on the UI queue.
     */
    public synchronized void dispose() {

        ClientLogger.getLogger().debug("LOADER_MANAGER", tagName + " - request to dispose loader manager! counter = " + requestLoaderCounter);

        // Collapses any nesting down to one outstanding request, then hides it. With a count of 0
        // nothing happens.
        if (requestLoaderCounter > 0) {
            requestLoaderCounter = 1;
            hide();
        }
    }

    public synchronized void hide() {

        if (loaderBlurView != null) {

            // The counter is changed on the UI thread, which orders it with the count check in
            // showDelayedLoader.
            loaderBlurView.post(() -> {

                if (requestLoaderCounter > 0) {
                    ClientLogger.getLogger().debug("LOADER_MANAGER",tagName + " - request to hide loader counter = " + requestLoaderCounter);

                    requestLoaderCounter = requestLoaderCounter - 1;
                    if (requestLoaderCounter == 0) {

                        ClientLogger.getLogger().debug("LOADER_MANAGER",tagName + " - hide loader");

                        isShowLoader = false;

                        if (blurTimer != null) {
                            // Cancel stops a pending delayed show, and purge removes it from the
                            // timer's queue.
                            blurTimer.cancel();
                            blurTimer.purge();
                            blurTimer = null;
                        }

                        if ((layoutCustomLoader != null) && (imgLoader != null)) {

                            ((Activity)context).runOnUiThread(() -> {
                                // This already runs on the UI thread from post, so runOnUiThread
                                // executes it at once.
                                layoutCustomLoader.setVisibility(View.GONE);
                                imgLoader.clearAnimation();
                            });
                        }
                        else {
                            ClientLogger.getLogger().debug("LOADER_MANAGER", "Unable to hide loader: null view");
                        }
                    }
                }
                else {

                    ClientLogger.getLogger().warning("LOADER_MANAGER",tagName + " - failed to hide loader inconsistent counter = " + requestLoaderCounter);

                    // A hide with no outstanding show resets the count to 0 rather than letting it
                    // go negative.
                    requestLoaderCounter = 0;
                }
            });
        }
    }
}
