/*
 * Backs the screen of an emergency alarm call. Until the call becomes active it shows a connecting
 * text and a subtitle. On activation it switches to send-and-receive audio on the speaker, hides
 * the subtitle and starts an elapsed-time display that ticks each second until the call ends. Each
 * call message refreshes the place and sender from CallsManager and passes any call error to
 * manageCallError.
 */
package com.norbero.callmefive.viewmodels;

import android.app.Application;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.norbero.callmefive.CallMeSdkWrapper.CallsManager;
import com.norbero.callmefive.R;
import com.norbero.callmefive.utility.ClientLogger;
import com.norbero.callmefive.utility.DateUtils;

public class AlarmViewModel extends CallActionViewModel
{
    public final ObservableField<String> displayName;
    public final ObservableField<String> displayAlarmTimer;

    public ObservableField<Integer> txtAlarmSubtitleVisibility;
    long startTime = 0L;
    /**
     * Built without a Looper argument, so it binds to the looper of the thread that creates the
     * view model, and timerRunnable runs there.
     */
    Handler timerHandler = new Handler();

    // Updates the elapsed alarm time every second
    Runnable timerRunnable = new Runnable() {

        @Override
        public void run() {
            // Elapsed time is counted from startTime, which onCallActive sets. For example, 65 s
            // after activation formatTime receives 65000.
            displayAlarmTimer.set(DateUtils.formatTime(System.currentTimeMillis()-startTime));
            // Reposts itself, so the text refreshes each second until onCallEnded removes it.
            timerHandler.postDelayed(this, 1000);
        }
    };


    public AlarmViewModel(@NonNull Application application)
    {
        super(application);
        // Init all fields
        displayName = new ObservableField<>("");
        displayAlarmTimer = new ObservableField<>("");

        txtAlarmSubtitleVisibility = new ObservableField<>(View.VISIBLE);

        // Shows the connecting text until the timer's first tick overwrites it.
        displayAlarmTimer.set(application.getString(R.string.Call_Controller_Connecting));
        registerEventReceiver();
        updateCallStatusLiveData();
    }

    @Override
    public void doRegisterEventReceiver() {

    }

    @Override
    public void doUnregisterEventReceiver() {

    }

    public void beginEmergencyCall() {
        CallsManager.instance.executeEmergencyCall();
    }

    public void closeCall(View view) {
        CallsManager.instance.closeCall();
    }

    @Override
    public void onCallMessageReceived(CallsManager.Message callAction) {
        ClientLogger.getLogger().debug("CALLS", "Emergency call - onCallAction " + callAction);

        final CallsManager.CallInfo info = CallsManager.instance.getCallInfo();
        if (info != null && info.place != null && info.alarm != null)
        {
            // Place Office with sender Gate gives Office, a line break, then Gate. An empty sender
            // gives just Office. An empty place gives an empty name even when there is a sender. A
            // null info, place or alarm leaves the name unchanged.
            if (!TextUtils.isEmpty(info.place.getName()) && !TextUtils.isEmpty(info.alarm.getSender()))
            {
                displayName.set(info.place.getName() + "\n" + info.alarm.getSender());
            }
            else if (!TextUtils.isEmpty(info.place.getName()))
                displayName.set(info.place.getName());
            else
                displayName.set("");
        }

        CallsManager.CallError error = CallsManager.instance.evaluateCallError(callAction);
        if (error != CallsManager.CallError.NO_ERROR)
        {
            manageCallError(error, true);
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

        callAudioStatus.postValue(AudioStatus.sendReceive);
        audioRouteLiveData.postValue(CallsManager.AudioType.Speaker);
        // INVISIBLE rather than GONE, so the subtitle keeps its space in the layout.
        txtAlarmSubtitleVisibility.set(View.INVISIBLE);
        startTime = System.currentTimeMillis();
        // With a zero delay, the first tick runs as soon as the handler's queue reaches it.
        timerHandler.postDelayed(timerRunnable, 0);
    }

    @Override
    protected void onCallEnded() {
        super.onCallEnded();

        // Removes every pending post of the runnable. The last elapsed time stays on screen.
        timerHandler.removeCallbacks(timerRunnable);
    }

    public void onAudioTapped(View v) {
        switch (getAudioRouteLiveData().getValue())
        {
            case Earpiece:
            case BlueTooth:
                CallsManager.instance.routeAudioToSpeaker();
                break;
            case Speaker:
                CallsManager.instance.routeAudioToEarpiece();
                break;

        }
    }
}
