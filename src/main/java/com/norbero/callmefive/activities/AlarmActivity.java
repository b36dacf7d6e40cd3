/*
 * Provides an audio-only alarm call screen built on the CallActivityBase hooks. doBinding inflates
 * the layout and starts the emergency call, and initObservers with observeViewModel route call
 * errors to the in-call error message. The change callbacks update the quality, audio route,
 * Bluetooth and microphone icons. Back presses are swallowed.
 */
package com.norbero.callmefive.activities;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.norbero.callmefive.CallMeSdkWrapper.CallsManager;
import com.norbero.callmefive.R;
import com.norbero.callmefive.databinding.ActivityAlarmBinding;
import com.norbero.callmefive.viewmodels.AlarmViewModel;
import com.norbero.callmefive.viewmodels.CallActionViewModel;
import com.norbero.callmesdk.callmanager.Actions.CallQuality;

public class AlarmActivity extends CallActivityBase {

    ActivityAlarmBinding binding;
    Observer<CallsManager.CallError> callErrorObserver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void doBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_alarm);
        binding.setViewModel(new ViewModelProvider(this).get(AlarmViewModel.class));
        binding.executePendingBindings();

        //Make emergency call once start the view
        binding.getViewModel().beginEmergencyCall();
    }

    @Override
    protected void observeViewModel(){
        AlarmViewModel alarmViewModel = binding.getViewModel();
        if(alarmViewModel != null) {
            alarmViewModel.getCallErrorLiveData().observe(this, callErrorObserver);
        }
    }

    @Override
    protected void initObservers() {
        // Call errors go straight to the base class's in-call error display.
        callErrorObserver = this::showInCallErrorMessage;
    }

    @Override
    protected CallActionViewModel getViewModel() {
        // Returns null once onDestroy has cleared the binding, so callers of this accessor must
        // allow for null.
        return binding == null ? null : binding.getViewModel();
    }

    @Override
    protected void onCallQualityChanged(CallQuality callQuality) {
        setCallQuality(callQuality, binding.imgQualityAlarm);
    }

    @Override
    protected void onAudioRouteChanged(CallsManager.AudioType audioType) {
        setAudioRouteStatus(audioType, binding.imgAlarmAudio, binding.imgAlarmBt);
    }

    @Override
    protected void onCallAudioStatusChanged(CallActionViewModel.AudioStatus audioStatus) {
        // This layout has only a microphone icon here, so null is passed for the second view.
        setAudioStatus(audioStatus, binding.imgAlarmMic, null);
    }

    @Override
    protected void onBluetoothConnectionStatusChanged(Boolean hasBluetoothConnection) {
        setBluetoothConnectionStatus(hasBluetoothConnection, binding.imgAlarmBt);
    }

    /**
     * Left empty so the back button cannot leave the alarm call screen.
     */
    @Override
    public void onBackPressed() {
        // Do nothing
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        binding = null;
        super.onDestroy();
    }
}
