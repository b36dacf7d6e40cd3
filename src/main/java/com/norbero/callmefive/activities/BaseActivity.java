/*
 * Common base for the app's screens. It tracks whether the activity is between onResume and
 * onPause, and builds message and button popups on the UI thread over the screen's root container.
 * One of them is kept as the current generic popup, which the back key and the close and
 * visibility helpers act on. A terms-review popup follows the status reported by the GDPR service
 * from GDPRWarningSetup until GDPRWarningDispose removes the listener. Subclasses call
 * initControls after setting their content view; the loader, vibration, sharing and image
 * cross-fade helpers do not depend on that state.
 */
package com.norbero.callmefive.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.norbero.callmefive.CallMeSdkWrapper.GDPRManagerService;
import com.norbero.callmefive.R;
import com.norbero.callmefive.components.LoaderManager;
import com.norbero.callmefive.components.blur.BlurPopup;
import com.norbero.callmefive.components.blur.BlurPopupBase;
import com.norbero.callmefive.components.blur.BlurPopupWithButton;
import com.norbero.callmefive.components.blur.PopupAlertTermsReview;
import com.norbero.callmefive.utility.ClientLogger;
import com.norbero.callmesdk.interfaces.IGDPRManager;
import com.norbero.callmesdk.interfaces.ILogger;

import java.util.ArrayList;

/**
 * Base of every activity: the generic popups laid over the screen's rootContainer, the loader
 * overlay (customLoader include and layoutMainContainer), the terms review warning, vibration,
 * file sharing and a cross-fade for image views.
 */
public abstract class BaseActivity extends AppCompatActivity {

    private static final String TAG = "BASE_ACTIVITY";

    protected final ILogger logger = ClientLogger.getLogger();

    /**
     * The popup that back, closeGenericPopupMessage and isPopupVisible act on: the latest one
     * handed to setBlurPopupGeneric, which every showGeneric* method does.
     */
    protected BlurPopupBase blurPopupGeneric;
    /**
     * The latest popup opened by a showGeneric*WithButton method.
     */
    protected BlurPopupWithButton blurPopupWithButton;

    /**
     * True between onResume and onPause, while popups may be shown.
     */
    protected boolean isLifecycleReady = false;
    protected PopupAlertTermsReview popupAlertTermsReview;

    /**
     * Cached root container, filled by initControls or lazily by getRootView.
     */
    private ViewGroup rootView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getClass gives the concrete subclass, so the log names the actual screen.
        logger.debug(TAG, getClass().getSimpleName() + " created");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set after super.onResume and cleared before super.onPause, so the flag is false for the
        // whole of the system's pause handling.
        isLifecycleReady = true;
    }

    @Override
    protected void onPause() {
        isLifecycleReady = false;
        super.onPause();
    }

    /**
     * Looks up the screen's rootContainer, over which the popups are shown. It must run after the
     * content view is set.
     */
    protected void initControls() {
        rootView = findViewById(R.id.rootContainer);
    }

    /**
     * Loader over the screen, built on the views of the custom_loader_layout include (its root
     * takes the include's id customLoader) and on layoutMainContainer, which it blurs.
     */
    public LoaderManager createLoaderManager(String tagName) {
        // Some layouts give the include's root the customLoader id and others keep
        // layoutCustomLoader; the second lookup covers the latter when the first finds no
        // ConstraintLayout.
        View loader = findViewById(R.id.customLoader);
        if (!(loader instanceof ConstraintLayout)) {
            loader = findViewById(R.id.layoutCustomLoader);
        }
        // Views missing from the layout are passed as null, and a loader view that is not a
        // ConstraintLayout is also passed as null.
        return new LoaderManager(tagName,
                this,
                findViewById(R.id.loaderBlurView),
                findViewById(R.id.imgLoader),
                loader instanceof ConstraintLayout ? (ConstraintLayout) loader : null,
                findViewById(R.id.layoutMainContainer));
    }

    /**
     * The screen's rootContainer, or null for a layout without one (then no popup is shown).
     */
    public ViewGroup getRootView() {
        // Also looked up lazily, so popups work on screens that never call initControls; a layout
        // without rootContainer is searched again on every call.
        if (rootView == null) {
            rootView = findViewById(R.id.rootContainer);
        }
        return rootView;
    }

    // region generic popups

    public void showGenericError(String title, String subtitle) {
        showGenericError(title, subtitle, null);
    }

    public void showGenericError(String title, String subtitle, BlurPopupBase.OnDismissListener dismissListener) {
        // Error and success popups pass 0, so they stay open until dismissed.
        showGenericPopupMessage(title, subtitle, BlurPopupBase.Style.ERROR, toRunnable(dismissListener), 0L, getRootView());
    }

    public void showGenericWarning(String title, String subtitle) {
        showGenericWarning(title, subtitle, null);
    }

    public void showGenericWarning(String title, String subtitle, BlurPopupBase.OnDismissListener dismissListener) {
        // 0 keeps the warning open until it is closed.
        showGenericWarning(title, subtitle, dismissListener, 0);
    }

    /**
     * With dismissAfterMs above 0 the warning closes by itself after that many milliseconds.
     */
    public void showGenericWarning(String title, String subtitle, BlurPopupBase.OnDismissListener dismissListener, int dismissAfterMs) {
        showGenericPopupMessage(title, subtitle, BlurPopupBase.Style.ALERT, toRunnable(dismissListener), dismissAfterMs, getRootView());
    }

    public void showGenericSuccessful(String title, String subtitle) {
        showGenericSuccessful(title, subtitle, null);
    }

    public void showGenericSuccessful(String title, String subtitle, BlurPopupBase.OnDismissListener dismissListener) {
        showGenericPopupMessage(title, subtitle, BlurPopupBase.Style.SUCCESS, toRunnable(dismissListener), 0L, getRootView());
    }

    /**
     * Shows a message popup over layoutRoot and makes it the generic popup. onDismiss, if any, runs
     * once the popup has closed; dismissAfterMs above 0 closes it by itself.
     */
    public void showGenericPopupMessage(String title, String subtitle, BlurPopupBase.Style style, Runnable onDismiss, long dismissAfterMs, ViewGroup layoutRoot) {
        // Everything runs on the UI thread, so this may be called from SDK or executor callbacks;
        // the checks below happen when the task runs, not at call time.
        runOnUiThread(() -> {
            // The activity may have started finishing between the call and the posted task; in
            // that case the popup is only logged.
            if (layoutRoot == null || isFinishing() || isDestroyed()) {
                logger.warning(TAG, "Generic popup not shown: " + title);
                return;
            }
            BlurPopup popup = new BlurPopup.Builder(this, layoutRoot)
                    .setPopupStyle(style)
                    .setTitle(title)
                    .setSubtitle(subtitle)
                    .setDismissAfterMs(dismissAfterMs)
                    .setOnDismissListener(() -> {
                        // onDismiss may be null, which is what toRunnable returns for a null
                        // listener; it is checked when the popup is dismissed.
                        if (onDismiss != null) {
                            onDismiss.run();
                        }
                    })
                    .build();
            // Set before onShow, so a different visible generic popup is hidden first and this one
            // becomes the target of back and closeGenericPopupMessage.
            setBlurPopupGeneric(popup);
            popup.onShow();
        });
    }

    public void showGenericErrorWithButton(String title, String subtitle, String buttonTitle, boolean isCloseVisible, BlurPopupWithButton.OnClickButtonListener listener) {
        showGenericPopupWithButton(title, subtitle, buttonTitle, BlurPopupBase.Style.ERROR, isCloseVisible, listener, null);
    }

    public void showGenericWarningWithButton(String title, String subtitle, String buttonTitle, boolean isCloseVisible, BlurPopupWithButton.OnClickButtonListener listener) {
        showGenericPopupWithButton(title, subtitle, buttonTitle, BlurPopupBase.Style.ALERT, isCloseVisible, listener, null);
    }

    public void showGenericWarningWithButton(String title, String subtitle, String buttonTitle, boolean isCloseVisible, BlurPopupWithButton.OnClickButtonListener listener, BlurPopupBase.OnDismissListener dismissListener) {
        showGenericPopupWithButton(title, subtitle, buttonTitle, BlurPopupBase.Style.ALERT, isCloseVisible, listener, dismissListener);
    }

    public void showGenericSuccessfulWithButton(String title, String subtitle, String buttonTitle, boolean isCloseVisible, BlurPopupWithButton.OnClickButtonListener listener) {
        showGenericPopupWithButton(title, subtitle, buttonTitle, BlurPopupBase.Style.SUCCESS, isCloseVisible, listener, null);
    }

    public void showGenericNoStyleWithButton(String title, String subtitle, String buttonTitle, boolean isCloseVisible, BlurPopupWithButton.OnClickButtonListener listener) {
        showGenericPopupWithButton(title, subtitle, buttonTitle, BlurPopupBase.Style.NONE, isCloseVisible, listener, null);
    }

    /**
     * isCloseVisible shows the close icon. With a listener both the button and the close icon go
     * to it, and it must hide the popup itself; with none, both just hide it.
     */
    private void showGenericPopupWithButton(String title, String subtitle, String buttonTitle, BlurPopupBase.Style style, boolean isCloseVisible, BlurPopupWithButton.OnClickButtonListener listener, BlurPopupBase.OnDismissListener dismissListener) {
        runOnUiThread(() -> {
            // Unlike showGenericPopupMessage, this always uses the screen's own root container.
            ViewGroup layoutRoot = getRootView();
            if (layoutRoot == null || isFinishing() || isDestroyed()) {
                logger.warning(TAG, "Generic popup with button not shown: " + title);
                return;
            }
            BlurPopupWithButton popup = new BlurPopupWithButton.Builder(this, layoutRoot)
                    .setTitle(title)
                    .setSubtitle(subtitle)
                    .setButtonTitle(buttonTitle)
                    .setPopupStyle(style)
                    .setVisibilityIconClose(isCloseVisible ? View.VISIBLE : View.GONE)
                    .setClickButtonListener(listener)
                    .setOnDismissListener(dismissListener)
                    .build();
            // Also kept in blurPopupWithButton, which this class only overwrites and never clears.
            blurPopupWithButton = popup;
            setBlurPopupGeneric(popup);
            popup.onShow();
        });
    }

    /**
     * Makes popup the generic popup. A different generic popup still open is closed first, so
     * only one is on screen at a time.
     */
    public void setBlurPopupGeneric(BlurPopupBase popup) {
        // Reopening the same popup does not hide it, and a previous popup that is already hidden
        // is left as it is.
        if (blurPopupGeneric != null && blurPopupGeneric != popup && blurPopupGeneric.getVisibility() == View.VISIBLE) {
            blurPopupGeneric.onHide();
        }
        blurPopupGeneric = popup;
    }

    public void closeGenericPopupMessage() {
        // Hides the current generic popup without clearing the field; isPopupVisible then goes by
        // its visibility.
        if (blurPopupGeneric != null) {
            blurPopupGeneric.onHide();
        }
    }

    public boolean isPopupVisible() {
        return blurPopupGeneric != null && blurPopupGeneric.getVisibility() == View.VISIBLE;
    }

    private static Runnable toRunnable(BlurPopupBase.OnDismissListener dismissListener) {
        // A null listener gives a null Runnable; otherwise dismissal calls onDismissEnded.
        return dismissListener != null ? dismissListener::onDismissEnded : null;
    }

    /**
     * Back first closes the generic popup, is ignored while the loader is showing, and otherwise
     * goes back as usual.
     */
    @Override
    public void onBackPressed() {
        if (isPopupVisible()) {
            closeGenericPopupMessage();
            return;
        }
        View loader = findViewById(R.id.customLoader);
        if (loader != null && loader.getVisibility() == View.VISIBLE) {
            return;
        }
        // A visible notification modal is hidden instead of leaving the screen; it is checked only
        // after the popup and the loader.
        View notificationModal = findViewById(R.id.notificationModalLayout);
        if (notificationModal != null && notificationModal.getVisibility() == View.VISIBLE) {
            notificationModal.setVisibility(View.GONE);
            return;
        }
        super.onBackPressed();
    }

    // endregion

    // region terms review (GDPR)

    /**
     * Shows the terms review warning while the terms status is unacceptable, now and on every
     * change the GDPR service reports. Pair it with GDPRWarningDispose.
     */
    protected void GDPRWarningSetup() {
        // The popup must exist before the first evaluation, or evaluateStatusGDPR returns without
        // doing anything.
        setupPopupTerms();
        // The current status is applied at once; later changes arrive through the listener.
        evaluateStatusGDPR(GDPRManagerService.getInstance().getStatus());
        // Each change is posted to the UI thread before touching the popup, so the listener may be
        // called from a background thread.
        GDPRManagerService.getInstance().setTermsStatusChangedListener(status -> runOnUiThread(() -> evaluateStatusGDPR(status)));
    }

    protected void GDPRWarningDispose() {
        // Clearing the listener stops further status updates from reaching this screen.
        GDPRManagerService.getInstance().setTermsStatusChangedListener(null);
        if (popupAlertTermsReview != null) {
            popupAlertTermsReview.onHide();
        }
    }

    /**
     * Unacceptable terms show the review warning, whose only way out is the consent screen;
     * acceptable terms close it.
     */
    protected void evaluateStatusGDPR(IGDPRManager.GDPRStatus gdprStatus) {
        // Without a popup, that is before setupPopupTerms, or without a status, nothing changes.
        if (popupAlertTermsReview == null || gdprStatus == null) {
            return;
        }
        if (gdprStatus.isUnacceptable()) {
            popupAlertTermsReview.onShow();
        } else {
            popupAlertTermsReview.onHide();
        }
    }

    protected void setupPopupTerms() {
        // Created once per activity and reused, so repeated setups do not stack popups.
        if (popupAlertTermsReview == null) {
            popupAlertTermsReview = new PopupAlertTermsReview(this, getRootView());
        }
    }

    // endregion

    // region utilities

    /**
     * Starts phone vibration
     */
    public void startVibration() {
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator == null) {
            return;
        }
        // From API 29 (Q) the predefined click effect is used; older APIs fall back to a plain 50
        // ms vibration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            vibrator.vibrate(VibrationEffect.createPredefined(VibrationEffect.EFFECT_CLICK));
        } else {
            vibrator.vibrate(50);
        }
    }

    /**
     * Offers the files (content URIs, e.g. from the FileProvider) to any app that can receive
     * several at once, through the system chooser.
     */
    public void shareFiles(ArrayList<Uri> files) {
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        // Any file type: the logs are exported as archives.
        intent.setType("*/*");
        // EXTRA_STREAM carries the list of URIs, and the read-grant flag lets the chosen app open
        // them without holding its own permission on the provider.
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // createChooser always shows the picker, with the share-logs string as its title.
        startActivity(Intent.createChooser(intent, getString(R.string.Share_Logs_Info)));
    }

    /**
     * Cross-fades the image view from its current drawable to the new one in durationMs. An
     * empty view just takes the new drawable.
     */
    public static void setImageDrawableWithAnimation(ImageView imageView, Drawable drawable, int durationMs) {
        Drawable current = imageView.getDrawable();
        if (current instanceof TransitionDrawable) {
            // The end of an earlier fade is the current image, so fades do not nest.
            TransitionDrawable previous = (TransitionDrawable) current;
            // The last layer is the target of that fade: for an A to B transition it is B, so a
            // new fade to C runs from B to C.
            current = previous.getDrawable(previous.getNumberOfLayers() - 1);
        }
        // With no current image or a null target the drawable is set directly, so passing null
        // clears the view without animation.
        if (current == null || drawable == null) {
            imageView.setImageDrawable(drawable);
            return;
        }
        TransitionDrawable transition = new TransitionDrawable(new Drawable[]{current, drawable});
        // With cross-fade the first layer also fades out, so the old image does not show through
        // transparent parts of the new one.
        transition.setCrossFadeEnabled(true);
        imageView.setImageDrawable(transition);
        transition.startTransition(durationMs);
    }

    // endregion
}
