/*
 * Backs the screen of an alarm video call. It fills the place and sender text from the current
 * call info in CallsManager, loads the place's activations into a LiveData list, and gives the
 * TextureView to CallsManager as the video target. Call-state callbacks from CallActionViewModel
 * drive the connecting warning: it is shown on registration unless the call is already active, and
 * hidden when the call becomes active, ends or reports an error. Door and gate taps send their
 * command through CallsManager, then emit a pulse on the activation LiveData.
 */
package com.norbero.callmefive.viewmodels;

import android.app.Application;
import android.view.TextureView;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.norbero.callmefive.CallMeSdkWrapper.CallMeActivationsManager;
import com.norbero.callmefive.CallMeSdkWrapper.CallsManager;
import com.norbero.callmefive.models.LightDataModel;
import com.norbero.callmefive.utility.ClientLogger;
import com.norbero.callmesdk.interfaces.IPlace;

import java.util.ArrayList;

public class AlarmVideoViewModel extends CallActionViewModel {
    public final ObservableField<String> placeName;
    public final ObservableField<String> senderName;
    private final MutableLiveData<Boolean> isMicOn;
    /**
     * Starts with no value. Only doRegisterEventReceiver sets it to true; the unregister, error,
     * active and ended paths below set it to false.
     */
    public ObservableField<Boolean> isConnectingWarningVisible;
    private CallMeActivationsManager callMeActivationsManager;
    /**
     * The same list object is posted to activationsListLiveData, so observers hold the instance
     * that loadActivations clears and refills.
     */
    private final ArrayList<LightDataModel> storedActivationsDataModel;
    private final MutableLiveData<ArrayList<LightDataModel>> activationsListLiveData;
    private final MutableLiveData<Boolean> activationCmdSentLiveDate;


    public AlarmVideoViewModel(@NonNull Application application) {
        super(application);
        placeName = new ObservableField<>("");
        senderName = new ObservableField<>("");
        isMicOn = new MutableLiveData<>(false);
        isConnectingWarningVisible = new ObservableField<>();

        callMeActivationsManager = null;
        storedActivationsDataModel = new ArrayList<>();
        activationsListLiveData = new MutableLiveData<>();
        activationCmdSentLiveDate = new MutableLiveData<>();

        updateControls();
        registerEventReceiver();
        updateCallStatusLiveData();
    }

    @Override
    public void doRegisterEventReceiver() {
        // Only CALL_ACTIVE skips the warning; any other state shows it.
        if (CallsManager.instance.getCurrentCallState() != CallsManager.CallState.CALL_ACTIVE)
            isConnectingWarningVisible.set(true);

    }

    @Override
    public void doUnregisterEventReceiver() {
        isConnectingWarningVisible.set(false);
    }

    private void updateControls() {

        // The place name is set only when both the place and its name are non-null; otherwise it
        // keeps its empty start value. The sender is copied as is, even when null.
        IPlace place = CallsManager.instance.getCallInfo().place;
        if (place != null) {
            if (place.getName() != null)
                placeName.set(place.getName());
        }
        String sender = CallsManager.instance.getCallInfo().displayName;
        senderName.set(sender);

        loadActivations(place);
    }

    public void beginEmergencyAutoInsertion()
    {
        CallsManager.instance.executeEmergencyAutoInsertion();
    }

    public void loadActivations(IPlace iPlace) {

        // Emptied before a new load, so results are not appended to the previous entries.
        if (!storedActivationsDataModel.isEmpty())
            storedActivationsDataModel.clear();

        callMeActivationsManager = new CallMeActivationsManager();
        // The callback appends the results and uses postValue, which hands the value to the main
        // thread, so the callback may run on any thread.
        callMeActivationsManager.load(iPlace, lightDataModels -> {
            storedActivationsDataModel.addAll(lightDataModels);
            activationsListLiveData.postValue(storedActivationsDataModel);
        });
    }

    public void onAudioTapped(View v) {
        // Earpiece or BlueTooth switches to the speaker, Speaker switches to the earpiece, and any
        // other route does nothing.
        switch (getAudioRouteLiveData().getValue()) {
            case Earpiece:
            case BlueTooth:
                CallsManager.instance.routeAudioToSpeaker();
                break;
            case Speaker:
                CallsManager.instance.routeAudioToEarpiece();
                break;
        }
    }

    public void onCloseCallTapped(View view)
    {
        CallsManager.instance.closeCall();
    }

    public void setTextureView(TextureView tx)
    {
        CallsManager.instance.setVideoReceiver(tx);
    }

    @Override
    public void onCallMessageReceived(CallsManager.Message callAction) {
        ClientLogger.getLogger().debug("CAMERAS", "callAction=" + callAction);
        ClientLogger.getLogger().debug("CAMERAS", "callStatus=" + CallsManager.instance.getCurrentCallState());

        // Any result other than NO_ERROR goes to manageCallError and ends the connecting state.
        CallsManager.CallError error = CallsManager.instance.evaluateCallError(callAction);

        if (error != CallsManager.CallError.NO_ERROR) {
            manageCallError(error, true);
            isConnectingWarningVisible.set(false);
        }
    }

    @Override
    protected void onCallIdle() {
        super.onCallIdle();
    }

    @Override
    protected void onCallRinging() {
        super.onCallRinging();
    }

    @Override
    protected void onCallCalling() {
        super.onCallCalling();
    }

    @Override
    protected void onCallActive() {
        super.onCallActive();
        // A video alarm call only receives audio, starting on the speaker.
        callAudioStatus.postValue(AudioStatus.receiveOnly);
        audioRouteLiveData.postValue(CallsManager.AudioType.Speaker);
        isConnectingWarningVisible.set(false);
    }

    @Override
    protected void onCallEnded() {
        super.onCallEnded();
        isConnectingWarningVisible.set(false);
    }

    public void onOpenDoor(View v) {
        CallsManager.instance.openDoor();
        // Sent right after the command call, without waiting for any result from it.
        sendCommandSentCorrectlyImpulse();
    }

    public void onOpenGate(View v) {
        CallsManager.instance.openGate();
        sendCommandSentCorrectlyImpulse();
    }

    private void sendCommandSentCorrectlyImpulse(){
        // Sets true every time. LiveData delivers a set value to active observers even when it is
        // unchanged, so each tap reaches them. setValue must run on the main thread, where click
        // handlers run.
        activationCmdSentLiveDate.setValue(true);
    }

    public LiveData<Boolean> getActivationCmdSentLiveData(){
        return this.activationCmdSentLiveDate;
    }

    public LiveData<Boolean> getMicOnLivedata() {
        return this.isMicOn;
    }

}
