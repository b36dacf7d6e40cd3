/*
 * Base for activities that check Google Play for an app update and, when one applies, run the
 * immediate update flow. onCreate creates the update manager, so checkAppUpdate may only be called
 * after onCreate. The check is asynchronous: its success listener uses isUpdateAvailable to decide
 * whether to launch the flow through the result launcher. The launcher's callback logs the
 * outcome, and when the flow ends with neither OK nor canceled, it runs the check again.
 */
package com.norbero.callmefive.activities;

import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

/**
 * Base activity which handles app auto update
 */
public abstract class AppUpdateActivity extends BaseActivity {
    private static final String TAG_LOG = "AppUpdate";

    /**
     * Assigned in onCreate and used by checkAppUpdate and startAppUpdateFlow. The launcher below
     * is registered in a field initializer, so registration happens during construction, before
     * the activity starts, as registerForActivityResult requires.
     */
    private AppUpdateManager appUpdateManager;

    /**
     * Activity result launcher to handle the callback from the app update flow
     */
    private final ActivityResultLauncher<IntentSenderRequest> activityResultLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.StartIntentSenderForResult(),
                    result -> {
                        // Any result code other than OK or canceled, such as a failed install,
                        // falls to the default branch. That branch starts a fresh check, which may
                        // open the update flow again.
                        switch (result.getResultCode()) {
                            case RESULT_OK:
                                logger.info(TAG_LOG, "App update succeeded.");
                                break;
                            case RESULT_CANCELED:
                                logger.warning(TAG_LOG, "App update canceled by user");
                                break;
                            default:
                                logger.info(TAG_LOG, "App update failed (result code: " + result.getResultCode() + ")");

                                // check again
                                checkAppUpdate();
                                break;
                        }
                    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        appUpdateManager = AppUpdateManagerFactory.create(getApplicationContext());
    }

    /**
     * Check if app update is needed and start update flow
     */
    protected void checkAppUpdate() {
        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();

        // Runs later, once Play answers, so the activity may have finished by then;
        // startAppUpdateFlow checks for that.
        appUpdateInfoTask.addOnSuccessListener(appUpdateInfo -> {
            if (isUpdateAvailable(appUpdateInfo)) {
                startAppUpdateFlow(appUpdateInfo);
            }
        });

        appUpdateInfoTask.addOnFailureListener(e -> {
            logger.error(TAG_LOG, e.getMessage());
        });
    }

    /**
     * Check if there is an update
     *
     * @param appUpdateInfo app update info
     * @return True, if an immediate update is available or an update is already in progress; otherwise, false
     */
    private boolean isUpdateAvailable(AppUpdateInfo appUpdateInfo) {
        // A fresh update counts only when the immediate type is allowed. A developer-triggered
        // update already in progress also returns true, so an interrupted immediate update is
        // resumed instead of being left half done.
        return (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE))
                || appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS;
    }

    /**
     * Start app update flow
     *
     * @param appUpdateInfo app update info
     */
    private void startAppUpdateFlow(AppUpdateInfo appUpdateInfo) {
        // Skips the launch when the activity is finishing or destroyed, since the asynchronous
        // info callback can arrive after that. An IllegalStateException from starting the flow is
        // logged, not rethrown.
        if (!isFinishing() && !isDestroyed()) {
            try {
                appUpdateManager.startUpdateFlowForResult(
                        appUpdateInfo,
                        activityResultLauncher,
                        AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE)
                );
            }
            catch (IllegalStateException e) {
                e.printStackTrace();
                logger.error(TAG_LOG, "Failed to start app update flow: " + e.getMessage());
            }
        }

        else {
            logger.warning(TAG_LOG, "Activity is not in a valid state to start update flow");
        }
    }
}
