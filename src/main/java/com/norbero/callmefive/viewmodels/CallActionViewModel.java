/*
 * Base for call-screen view models. It listens to CallsManager, and for each message it re-reads
 * the call state, maps it to a CallStatus and, only when that differs from the last state
 * dispatched, runs the matching on… hook. It then updates the audio, Bluetooth and video-quality
 * LiveData for the message and hands the message to the subclass's onCallMessageReceived.
 * Subclasses call registerEventReceiver themselves and supply the register, unregister and message
 * hooks, and onCleared removes the listener. An error recorded by manageCallError stops the normal
 * call-ended event and instead closes the call after a delay.
 */
package com.norbero.callmefive.viewmodels;

import android.app.Application;
import android.view.View;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.norbero.callmefive.CallMeSdkWrapper.CallsManager;
import com.norbero.callmefive.components.LoaderVisibilityLiveData;
import com.norbero.callmefive.utility.ClientLogger;
import com.norbero.callmesdk.callmanager.Actions.CallQuality;

import java.util.Timer;
import java.util.TimerTask;

public abstract class CallActionViewModel extends AndroidViewModel implements CallsManager.AppActionListener {

    /**
     * Delay in milliseconds before a terminal error closes the call, used by the timer in
     * manageCallError.
     */
    private static final int MAX_POPUP_LIFE_IN_MS = 5000;

    public enum CallStatus { UNKNOWN, IDLE, INCOMING_CALL, OUTGOING_CALL, CALL_ACTIVE, SWAP_CAMERA_IN_PROGRESS, REQUESTED_CAMERA_UNREACHABLE, CALL_CLOSED }

    public enum AudioStatus { receiveOnly, sendReceive, muted, disabled }

    /**
     * prevCallState starts at UNKNOWN, so the first update with any other state dispatches its
     * hook; UNKNOWN itself never runs a hook, because manageCurrentCallStatus has no branch for
     * it.
     */
    private CallStatus currentCallState;
    private CallStatus prevCallState = CallStatus.UNKNOWN;

    private final LoaderVisibilityLiveData loaderVisibility = new LoaderVisibilityLiveData("[CALL_ACTION]");

    private final MutableLiveData<Boolean> callActiveLiveData = new MutableLiveData<>(false);
    private final MutableLiveData<Boolean> swapCameraInProgressLiveData = new MutableLiveData<>(false);
    private final MutableLiveData<Boolean> callEndedLiveData = new MutableLiveData<>(false);
    private final MutableLiveData<Boolean> callRequestedCameraUnreachableLiveData = new MutableLiveData<>(false);
    private final MutableLiveData<CallsManager.CallError> callErrorLiveData = new MutableLiveData<>(CallsManager.CallError.NO_ERROR);
    /**
     * Last error given to manageCallError; nothing in this class sets it back to NO_ERROR, so once
     * an error is set, onCallEnded stops posting callEndedLiveData.
     */
    private CallsManager.CallError callError = CallsManager.CallError.NO_ERROR;


    protected final MutableLiveData<AudioStatus> callAudioStatus = new MutableLiveData<>(AudioStatus.disabled);
    protected final MutableLiveData<CallsManager.AudioType> audioRouteLiveData = new MutableLiveData<>(CallsManager.AudioType.Disabled);
    protected final MutableLiveData<Boolean> openAudioStatusLiveData = new MutableLiveData<>(false);
    /**
     * Seeded from CallsManager at construction, then kept current by BLUETOOTH_* messages in
     * onMessage.
     */
    protected final MutableLiveData<Boolean> bluetoothConnectionStatus = new MutableLiveData<>(CallsManager.instance.isBluetoothHeadsetConnected());


    private final MutableLiveData<CallQuality> videoQualityLiveData = new MutableLiveData<>(CallQuality.UNDEFINED);

    public CallActionViewModel(Application application) {
        super(application);

        ClientLogger.getLogger().debug("INCOMING_CALL", " CallActionViewModel init!");

        // Only the state is stored here; no hook runs until updateCallStatusLiveData is called,
        // which a subclass does once its own fields are set up.
        currentCallState = mapCallSate(CallsManager.instance.getCurrentCallState());
    }

    /**
     * notify the changes in call state to all observers
     * @param msg received message in UI from Call Manager
     */
    @Override
    public void onMessage(CallsManager.Message msg) {
        ClientLogger.getLogger().debug("INCOMING_CALL","CallActionViewModel onMessage received msg = " + msg);

        // State is refreshed and dispatched before the message-specific updates and before
        // onCallMessageReceived, so subclass code runs after the hooks for the new state; messages
        // without a case below change no LiveData here.
        currentCallState = mapCallSate(CallsManager.instance.getCurrentCallState());

        updateCallStatusLiveData();

        switch (msg) {
            case CALL_QUALITY_CHANGED:
                videoQualityLiveData.postValue(CallsManager.instance.getCallInfo().currentCallQuality);
                break;

            case MIC_STATUS_MUTED:
                callAudioStatus.postValue(AudioStatus.muted);
                break;

            case MIC_STATUS_UNMUTED:
                callAudioStatus.postValue(AudioStatus.sendReceive);
                break;

            case AUDIO_DIRECTION_SEND_RECEIVE:
                callAudioStatus.postValue(AudioStatus.sendReceive);
                break;

            case AUDIO_ROUTED_TO_SPEAKER:
                audioRouteLiveData.postValue(CallsManager.AudioType.Speaker);
                break;

            case AUDIO_ROUTED_TO_EARPIECE:
                audioRouteLiveData.postValue(CallsManager.AudioType.Earpiece);
                break;

            case AUDIO_ROUTED_TO_BLUETOOTH:
                audioRouteLiveData.postValue(CallsManager.AudioType.BlueTooth);
                break;

            case BLUETOOTH_CONNECTED:
                ClientLogger.getLogger().debug("INCOMING_CALL","!!!!! - CallActionViewModel onMessage Bluetooth connected");
                bluetoothConnectionStatus.postValue(true);
                break;

            case BLUETOOTH_DISCONNECTED:
                ClientLogger.getLogger().debug("INCOMING_CALL","!!!!! - CallActionViewModel onMessage Bluetooth disconnected");
                bluetoothConnectionStatus.postValue(false);
                break;
        }

        onCallMessageReceived(msg);
    }

    /**
     * Maps one-to-one, with RINGING to INCOMING_CALL, CALLING to OUTGOING_CALL and CALL_ENDED to
     * CALL_CLOSED; a state not listed leaves the result null.
     */
    private CallStatus mapCallSate(CallsManager.CallState state) {
        CallStatus status = null;
        switch (state) {
            case IDLE:
                status = CallStatus.IDLE;
                break;
            case RINGING:
                status = CallStatus.INCOMING_CALL;
                break;
            case CALLING:
                status = CallStatus.OUTGOING_CALL;
                break;
            case CALL_ACTIVE:
                status = CallStatus.CALL_ACTIVE;
                break;
            case SWAP_CAMERA_IN_PROGRESS:
                status = CallStatus.SWAP_CAMERA_IN_PROGRESS;
                break;
            case REQUESTED_CAMERA_UNREACHABLE:
                status = CallStatus.REQUESTED_CAMERA_UNREACHABLE;
                break;
            case CALL_ENDED:
                status = CallStatus.CALL_CLOSED;
                break;
            case UNKNOWN:
                status = CallStatus.UNKNOWN;
                break;
        }
        return status;
    }

    /**
     * Each hook is protected so subclasses can override it; overrides call super to keep the
     * LiveData posts made here.
     */
    protected void manageCurrentCallStatus(CallStatus callState) {
        ClientLogger.getLogger().debug("INCOMING_CALL","manageCurrentCallStatus state=" + callState);
        switch (callState) {
            case IDLE:
                onCallIdle();
                break;

            case CALL_ACTIVE:
                onCallActive();
                break;

            case INCOMING_CALL:
                onCallRinging();
                break;

            case OUTGOING_CALL:
                onCallCalling();
                break;

            case SWAP_CAMERA_IN_PROGRESS:
                onSwapCameraInProgress();
                break;

            case REQUESTED_CAMERA_UNREACHABLE:
                onRequestedCameraUnreachable();
                break;

            case CALL_CLOSED:
                onCallEnded();
                break;
        }
    }

    protected void onCallIdle() {
        ClientLogger.getLogger().debug("INCOMING_CALL","onCallIdle");
    }

    protected void onCallRinging() {
        ClientLogger.getLogger().debug("INCOMING_CALL","onCallRinging: incoming call received");
    }

    protected void onCallCalling() {
        ClientLogger.getLogger().debug("INCOMING_CALL","onCallCalling(): outgoing call in progress");
    }

    protected void onCallActive() {
        ClientLogger.getLogger().debug("INCOMING_CALL","onCallActive");
        callActiveLiveData.postValue(true);
    }

    protected void onSwapCameraInProgress() {
        ClientLogger.getLogger().debug("INCOMING_CALL","onSwapCameraInProgress");
        swapCameraInProgressLiveData.postValue(true);
    }

    /**
     * notifies the call ended event only when there are no call errors
     */
    protected void onCallEnded() {
        ClientLogger.getLogger().debug("INCOMING_CALL","onCallEnded");

        if (thereAreNoCallErrors()) {
            callEndedLiveData.postValue(true);
        }
    }

    protected void onRequestedCameraUnreachable() {
        ClientLogger.getLogger().debug("INCOMING_CALL","onRequestedCameraUnreachable");
        callRequestedCameraUnreachableLiveData.postValue(true);
    }

    /**
     * Method that notify to view model observer the call status
     */
    protected void updateCallStatusLiveData() {
        ClientLogger.getLogger().debug("INCOMING_CALL"," prevCallState = " + prevCallState + " currentCallState = " + currentCallState);
        // Dispatches only on a change: ACTIVE followed by ACTIVE does nothing, while ACTIVE
        // followed by SWAP_CAMERA_IN_PROGRESS runs onSwapCameraInProgress, so repeated messages in
        // one state run a hook only once.
        if (prevCallState != currentCallState) {
            manageCurrentCallStatus(currentCallState);
            prevCallState = currentCallState;
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        ClientLogger.getLogger().debug("INCOMING_CALL"," CallActionViewModel cleared()!");

        // Removes this object from CallsManager's listeners, so onMessage is not called on it
        // after it is cleared.
        unregisterEventReceiver();
    }

    protected void registerEventReceiver() {
        ClientLogger.getLogger().debug("INCOMING_CALL", "registerEventReceiver()");

        // The listener is added before the subclass hook runs, so that hook can already rely on
        // being registered.
        CallsManager.instance.addListener(this);
        doRegisterEventReceiver();
    }

    abstract public void doRegisterEventReceiver();

    private void unregisterEventReceiver() {
        CallsManager.instance.removeListener(this);
        doUnregisterEventReceiver();
    }

    abstract public void doUnregisterEventReceiver();

    // public access for live data controlled by a private observable field

    public LiveData<Integer> getLoaderVisibility() {
        return loaderVisibility.getLiveData();
    }

    public LiveData<Boolean> getCallActiveLiveData() {
        return callActiveLiveData;
    }

    public LiveData<Boolean> getSwapCameraInProgressLiveData() {
        return swapCameraInProgressLiveData;
    }

    public LiveData<Boolean> getCallEndedLiveData() {
        return callEndedLiveData;
    }

    public LiveData<CallsManager.CallError> getCallErrorLiveData() { return callErrorLiveData; }

    public void setCallErrorLiveData(CallsManager.CallError error) {  // directly sets the live data value to the new provided value
        // Only the LiveData changes; callError stays as it was, so thereAreNoCallErrors and
        // onCallEnded are unaffected.
        callErrorLiveData.postValue(error);
    }

    public LiveData<Boolean> getCallRequestedCameraUnreachableLiveData() {
        return callRequestedCameraUnreachableLiveData;
    }

    public LiveData<CallQuality> getVideoQualityLiveData() { return this.videoQualityLiveData; }

    public LiveData<AudioStatus> getCallAudioStatus() {
        return callAudioStatus;
    }

    /**
     * Returned as MutableLiveData, unlike the getters above, so callers can also post to it.
     */
    public MutableLiveData<CallsManager.AudioType> getAudioRouteLiveData() {
        return audioRouteLiveData;
    }

    public MutableLiveData<Boolean> getBluetoothConnectionStatus() {
        return bluetoothConnectionStatus;
    }

    /**
     * shows a progress bar
     */
    protected void longOperationStart() {
        loaderVisibility.show();
    }

    /**
     * hides the progress bar
     */
    protected void longOperationEnd() {
        loaderVisibility.hide();
    }


    public void onMicTapped(View view) {
        // callAudioStatus is not changed here; the MIC_STATUS_MUTED and MIC_STATUS_UNMUTED
        // messages handled in onMessage set it.
        CallsManager.instance.toggleMute();
    }

    public void onBtTapped(View view) {
        CallsManager.instance.routeAudioToBlueTooth();
    }

    abstract public void onCallMessageReceived(CallsManager.Message callAction);

    /**
     * store the last received call error and automatically closes a terminal error
     * @param err received error
     * @param closeAutomatically true if error is terminal
     */
    protected void manageCallError(CallsManager.CallError err, boolean closeAutomatically) {
        // The error is stored before anything else, so thereAreNoCallErrors reports it at once,
        // even to an onCallEnded that runs before the timer fires.
        callError = err;
        callErrorLiveData.postValue(err);

        if (closeAutomatically) { // automatic close
            // The timer runs its task on a background thread, which is why the task uses
            // postValue. After 5000 ms it forces CALL_CLOSED and runs onCallEnded through
            // updateCallStatusLiveData, unless CALL_CLOSED was already dispatched. It then posts
            // callEndedLiveData itself, because onCallEnded skips that post once an error is
            // stored. cancel and purge end the timer's thread after its single run.
            Timer t = new Timer();
            t.schedule(new TimerTask() {
                @Override
                public void run() {
                    currentCallState = CallStatus.CALL_CLOSED;
                    updateCallStatusLiveData();
                    callEndedLiveData.postValue(true);
                    t.cancel();
                    t.purge();
                }
            }, MAX_POPUP_LIFE_IN_MS);
        }
    }

    protected boolean thereAreNoCallErrors() {
        boolean noCallErrors = (callError == CallsManager.CallError.NO_ERROR);
        ClientLogger.getLogger().debug("INCOMING_CALL", "thereAreNoCallErrors() ==" + noCallErrors);
        return noCallErrors;
    }

    public void onOpenAudioTapped(View view) {
        // Only posts a request to observers; CallsManager opens the audio when executeOpenAudio is
        // called.
        openAudioStatusLiveData.postValue(true);
    }

    public MutableLiveData<Boolean> getOpenAudioStatusLiveData() {
        return openAudioStatusLiveData;
    }

    public void executeOpenAudio() {
        CallsManager.instance.openAudio();
    }
}
