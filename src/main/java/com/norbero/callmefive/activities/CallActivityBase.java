/*
 * Base for call screens: it connects a call view model's LiveData to hook methods that subclasses
 * fill in, turns the microphone permission into an open-audio request, and maps audio route, call
 * quality, mic status and call errors onto icons and popups. onCreate runs the subclass binding,
 * registers the observers and builds a proximity screen-off wake lock. The lock is held only while
 * the earpiece route is in use. It is released on pause, route change, call end and destroy, and
 * taken again on resume while a call is active. The end of a call, or the dismissal of an in-call
 * error popup, finishes the activity.
 */
package com.norbero.callmefive.activities;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.Observer;

import com.norbero.callmefive.CallMeSdkWrapper.CallsManager;
import com.norbero.callmefive.R;
import com.norbero.callmefive.components.LoaderManager;
import com.norbero.callmefive.components.blur.BlurPopupBase;
import com.norbero.callmefive.utility.AskPermission;
import com.norbero.callmefive.utility.AskRecordAudioPermission;
import com.norbero.callmefive.utility.ClientLogger;
import com.norbero.callmefive.viewmodels.CallActionViewModel;
import com.norbero.callmesdk.callmanager.Actions.CallQuality;

public abstract class CallActivityBase extends BaseActivity {

    protected LoaderManager loaderManager = null;
    /**
     * Set by onCallActive and cleared by onCallEnded; onResume and onPause check it, so the wake
     * lock is only touched across pauses while a call is running.
     */
    private boolean isCallActive = false;
    /**
     * Built once in onCreate by initializeProximitySensor; releaseProximitySensor allows for it
     * still being null.
     */
    private PowerManager.WakeLock mWakeLock;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        doBinding();
        initControls();

        // Keeps the display on for the whole activity; separately, the proximity lock blanks the
        // screen while the earpiece route is active and something is near the sensor.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        observeCallActivityViewModel();

        // Observers are attached before the lock exists, but LiveData only delivers values once
        // the activity is started, so audio route callbacks reach acquireProximitySensor after the
        // lock has been built.
        initializeProximitySensor();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Takes the lock again whenever a call is active, whatever the current audio route is.
        if(isCallActive) {
            acquireProximitySensor();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Dropping the lock while paused keeps the proximity sensor from blanking the screen while
        // the activity is not in front.
        if(isCallActive) {
            releaseProximitySensor();
        }
    }

    @Override
    protected void onDestroy() {
        // The lock has no timeout, so one that a route change took outside a call goes here.
        releaseProximitySensor();
        super.onDestroy();
    }

    /**
     * Builds the observer instances first and then attaches them. If getViewModel returns null,
     * none of the base observers are attached, but the subclass's observeViewModel still runs.
     */
    private void observeCallActivityViewModel() {
        initCallActivityObservers();

        CallActionViewModel callActionViewModel = getViewModel();

        if (callActionViewModel != null) {
            callActionViewModel.getOpenAudioStatusLiveData().observe(this, openAudioObserver);
            callActionViewModel.getCallActiveLiveData().observe(this, callActiveObserver);
            callActionViewModel.getCallEndedLiveData().observe(this, callEndedObserver);
            callActionViewModel.getCallRequestedCameraUnreachableLiveData().observe(this, callRequestedCameraUnreachableObserver);
            callActionViewModel.getSwapCameraInProgressLiveData().observe(this, swapCameraInProgressObserver);
            callActionViewModel.getCallAudioStatus().observe(this, callAudioStatusObserver);
            callActionViewModel.getVideoQualityLiveData().observe(this, callQualityObserver);
            callActionViewModel.getAudioRouteLiveData().observe(this, audioRouteObserver);
            callActionViewModel.getBluetoothConnectionStatus().observe(this, bluetoothConnectionStatusObserver);
        }

        observeViewModel();
    }

    protected abstract void doBinding();

    private Observer<CallsManager.AudioType> audioRouteObserver;
    private Observer<Boolean> bluetoothConnectionStatusObserver;

    private Observer<Boolean> openAudioObserver;
    private Observer<Boolean> callActiveObserver;
    private Observer<Boolean> callEndedObserver;
    private Observer<Boolean> callRequestedCameraUnreachableObserver;
    private Observer<Boolean> swapCameraInProgressObserver;
    private Observer<CallQuality> callQualityObserver;
    private Observer<CallActionViewModel.AudioStatus> callAudioStatusObserver;

    private void initCallActivityObservers() {
        // ---- Observers ----
        openAudioObserver = new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean openingAudio) {
                // Only a true value starts the permission check with openingAudio set, so audio is
                // opened once permission is granted.
                if(openingAudio) {
                    checkRecordAudioPermission(true);
                }
            }
        };

        callActiveObserver = callActive -> {
            ClientLogger.getLogger().debug("CALL_BASE_ACTIVITY", "callActiveObserver called, active=" + callActive);

            // Compared against Boolean.TRUE, so false and null both leave the call state
            // untouched.
            if (callActive == Boolean.TRUE) {
                onCallActive();
            }
        };

        callEndedObserver = callEnded -> {
            ClientLogger.getLogger().debug("CALL_BASE_ACTIVITY", "callEndedObserver called, active=" + callEnded);

            if (callEnded == Boolean.TRUE) {
                onCallEnded();
            }
        };

        callRequestedCameraUnreachableObserver = callRequestedCameraUnreachable -> {
            if (callRequestedCameraUnreachable) {
                onCallRequestedCameraUnreachable();
            }
        };

        swapCameraInProgressObserver = swapCamera -> {
            if (swapCamera) {
                onSwapCameraInProgress();
            }
        };

        callQualityObserver = callQuality -> onCallQualityChanged(callQuality);
        callAudioStatusObserver = audioStatus -> onCallAudioStatusChanged(audioStatus);
        audioRouteObserver = audioType -> onAudioRouteChanged(audioType);
        bluetoothConnectionStatusObserver = isBluetooth -> onBluetoothConnectionStatusChanged(isBluetooth);

        initObservers();
    }

    /**
     * Runs the record-audio permission check. When permission is granted, audio is opened only if
     * openingAudio is true, so onCallActive, which passes false, only checks or requests the
     * permission. The request outcome and the refused outcome show the same missing-microphone
     * toast.
     */
    protected void checkRecordAudioPermission(boolean openingAudio) {
        AskRecordAudioPermission permission = new AskRecordAudioPermission(this);
        permission.checkPermission(null, new AskPermission.Completion() {
            @Override
            public void onGranted() {
                if(openingAudio) {
                    getViewModel().executeOpenAudio();
                }
            }

            @Override
            public void onRequestPermission() {
                showMissingMicrophonePermissionToast();
            }

            @Override
            public void onRefused() {
                showMissingMicrophonePermissionToast();
            }
        });
    }

    protected void showMissingMicrophonePermissionToast() {
        Toast.makeText(this, R.string.Microphone_Permissions_Not_Granted_Toast, Toast.LENGTH_SHORT).show();
    }

    /**
     * Makes the audio icon visible first and then picks icons for the route. Only Earpiece takes
     * the proximity lock, since the phone is then held to the ear; every other listed route
     * releases it. Disabled hides the audio icon but leaves the Bluetooth icon as it was. An
     * unlisted value keeps the audio icon visible with its current image.
     */
    public void setAudioRouteStatus(CallsManager.AudioType status, ImageView audioImage, ImageView bluetoothImage) {
        audioImage.setVisibility(View.VISIBLE);
        switch (status) {
            case Earpiece:
                audioImage.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.audio_icon , null));
                bluetoothImage.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.bt_icon , null));
                acquireProximitySensor();
                break;
            case Speaker:
                audioImage.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.audio_on_icon , null));
                bluetoothImage.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.bt_icon , null));
                releaseProximitySensor();
                break;
            case BlueTooth:
                audioImage.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.audio_icon , null));
                bluetoothImage.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.bt_on_icon , null));
                releaseProximitySensor();
                break;
            case Disabled:
                audioImage.setVisibility(View.GONE);
                releaseProximitySensor();
                break;
            default:
                break;
        }
    }

    /**
     * WORST, LOW and VERY_LOW share the low icon, and UNDEFINED hides the image. Because
     * visibility is set first, any other value leaves the image visible with its previous icon.
     */
    public void setCallQuality(CallQuality quality, ImageView imageQuality) {
        imageQuality.setVisibility(View.VISIBLE);
        switch (quality) {
            case HIGH:
                imageQuality.setBackground(AppCompatResources.getDrawable(this,
                        R.drawable.quality_high));
                break;
            case MEDIUM:
                imageQuality.setBackground(AppCompatResources.getDrawable(this,
                        R.drawable.quality_medium));
                break;
            case WORST:
            case LOW:
            case VERY_LOW:
                imageQuality.setBackground(AppCompatResources.getDrawable(this,
                        R.drawable.quality_low));
                break;
            case UNDEFINED:
                imageQuality.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * audioImageSimple may be null and is then skipped. muted only swaps the icon and leaves
     * visibility as it was. Values without a case change nothing.
     */
    public void setAudioStatus(CallActionViewModel.AudioStatus audioStatus, ImageView audioImage, ImageView audioImageSimple) {
        switch (audioStatus) {
            case sendReceive:
                audioImage.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.mic_icon , null));
                audioImage.setVisibility(View.VISIBLE);
                if(audioImageSimple != null) {
                    audioImageSimple.setVisibility(View.GONE);
                }
                break;
            case receiveOnly:
                audioImage.setVisibility(View.GONE);
                if(audioImageSimple != null) {
                    audioImageSimple.setVisibility(View.VISIBLE);
                }
                break;
            case muted:
                audioImage.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.mic_off_icon , null));
                break;
            case disabled:
                audioImage.setVisibility(View.GONE);
                break;
        }
    }

    public void setBluetoothConnectionStatus(Boolean status, ImageView bluetoothImage) {
        if(status == false){
            bluetoothImage.setVisibility(View.GONE);
        } else {
            bluetoothImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Unlocks orientation for the call and checks the microphone permission without opening audio;
     * from here on, isCallActive lets onResume take the wake lock again.
     */
    protected void onCallActive() {
        ClientLogger.getLogger().debug("CALL_BASE_ACTIVITY", "onCallActive");
        isCallActive = true;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        checkRecordAudioPermission(false);
    }

    /**
     * The lock is released before the finishing check, so it is let go even when the activity is
     * already finishing or destroyed; the guard keeps finish from being called twice.
     */
    protected void onCallEnded() {
        ClientLogger.getLogger().debug("CALL_BASE_ACTIVITY", "onCallEnded");
        isCallActive = false;
        releaseProximitySensor();
        if (isFinishing() || isDestroyed()) {return;}
        finish();
    }

    protected void onCallRequestedCameraUnreachable() {
        ClientLogger.getLogger().debug("CALL_BASE_ACTIVITY", "onCallRequestedCameraUnreachable");
    }

    /**
     * Maps the error to a string. Values without a case, such as NO_ERROR, leave the string null
     * and no popup is shown. The popup also needs a rootContainer view in the current layout.
     */
    public void showInCallErrorMessage(CallsManager.CallError error) {
        String errorString = null;

        switch(error) {
            case BUSY:
                errorString = this.getString(R.string.Call_Error_Callee_Busy);
                break;
            case UNREACHABLE:
                errorString = this.getString(R.string.Call_Error_Callee_Unreachable);
                break;
            case NOT_FOUND:
                errorString = this.getString(R.string.Call_Error_Callee_Not_Found);
                break;
            case UNKNOWN_TOPOLOGICAL:
                errorString = this.getString(R.string.Call_Error_Callee_Unknown_Topological);
                break;
            case REFUSED:
                errorString = this.getString(R.string.Call_Error_Callee_Refused);
                break;
            case SERVICE_UNAVAILABLE:
                errorString = this.getString(R.string.Call_Error_Service_Unavailable);
                break;
            case TRANSFERRED:
                errorString = this.getString(R.string.Call_Error_Call_Transferred);
                break;
            case IN_CALL_ACTION_ERROR:
                errorString = this.getString(R.string.Call_Error_ToneAction);
                break;
            case INVALID_PLACE_STATUS:
                errorString = this.getString(R.string.Call_Error_Invalid_Place_Status);
                break;
            case TIMED_OUT:
                errorString = this.getString(R.string.Call_Error_Callee_Timed_Out);
                break;
            default:
                break;
        }

        ViewGroup rootView = (ViewGroup)findViewById(R.id.rootContainer);

        if (rootView != null && errorString != null) {
            showGenericWarning(
                errorString,
                "",
                new BlurPopupBase.OnDismissListener() {
                    @Override
                    public void onDismissEnded() {
                        // Sets the stored call error back to NO_ERROR before closing the screen,
                        // unless the screen is already going away.
                        CallActionViewModel vm = getViewModel();

                        if(vm != null) {
                            vm.setCallErrorLiveData(CallsManager.CallError.NO_ERROR);
                        }

                        if (isFinishing() || isDestroyed()) {return;}
                        finish();
                    }
                },
                5000
            );
        }
    }

    protected void onSwapCameraInProgress() {
        ClientLogger.getLogger().debug("CALL_BASE_ACTIVITY", "onSwapCameraInProgress");
    }

    // proximity
    private void initializeProximitySensor() {
        // acquiring proximity and releasing proximity.
        PowerManager mPowerManager = ((PowerManager) getSystemService(POWER_SERVICE));

        // The tag uses the app-prefix:name form Android expects for wake lock tags. The lock is
        // reference counted by default, and the isHeld checks in the acquire and release methods
        // keep it to at most one hold.
        mWakeLock = mPowerManager.newWakeLock(
            PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK,
            String.format("%s:%s", "com.norbero.callmefive", "CALL_ACTIVITY_BASE_TAG"));
    }

    private void acquireProximitySensor() {
        if (!mWakeLock.isHeld()) {
            logger.debug("CALL_ACTIVITY_BASE_TAG", "New call active : acquiring incall (CPU only) wake lock");
            // Held until released by onPause, a route change or the end of the call.
            mWakeLock.acquire();
        } else {
            logger.debug("CALL_ACTIVITY_BASE_TAG", "New call active : acquiring incall (CPU only) wake lock");
        }
    }

    private void releaseProximitySensor() {
        // Releasing only when the lock is held avoids the exception a counted lock throws on an
        // extra release; this runs from onPause, route changes, onCallEnded and onDestroy.
        if(mWakeLock != null && mWakeLock.isHeld()) {
            mWakeLock.release();
            logger.debug("CALL_ACTIVITY_BASE_TAG", "Last call ended: releasing incall (CPU only) wake lock");
        } else {
            logger.debug("CALL_ACTIVITY_BASE_TAG", "Last call ended: no incall (CPU only) wake lock were held");
        }
    }

    /**
     * initObservers runs at the end of initCallActivityObservers, before any observer is attached,
     * and observeViewModel runs after the base observers are attached.
     */
    protected abstract void initObservers();
    protected abstract void observeViewModel();
    protected abstract CallActionViewModel getViewModel();

    /**
     * Each hook receives every value its LiveData emits, unfiltered; the set helpers above can be
     * called with the subclass's own image views.
     */
    protected abstract void onCallQualityChanged(CallQuality callQuality);
    protected abstract void onAudioRouteChanged(CallsManager.AudioType audioType);
    protected abstract void onCallAudioStatusChanged(CallActionViewModel.AudioStatus audioStatus);
    protected abstract void onBluetoothConnectionStatusChanged(Boolean isBluetooth);

}
