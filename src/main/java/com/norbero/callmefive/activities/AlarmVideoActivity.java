/*
 * Provides the video version of the alarm call screen. doBinding starts emergency auto insertion
 * on an AlarmVideoViewModel, and the CallActivityBase hooks update the quality, audio route,
 * microphone and Bluetooth icons. The video surface is given to the view model in onResume and
 * taken back in onPause. The entrance item forwards door and gate taps to the view model, and the
 * outcome of each sent activation command appears as a toast. Back presses are ignored.
 */
package com.norbero.callmefive.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.norbero.callmefive.CallMeSdkWrapper.CallsManager;
import com.norbero.callmefive.R;
import com.norbero.callmefive.components.EntranceItem;
import com.norbero.callmefive.databinding.ActivityAlarmVideoBinding;
import com.norbero.callmefive.viewmodels.AlarmVideoViewModel;
import com.norbero.callmefive.viewmodels.CallActionViewModel;
import com.norbero.callmesdk.callmanager.Actions.CallQuality;

public class AlarmVideoActivity extends CallActivityBase {

    ActivityAlarmVideoBinding binding;
    Observer<CallsManager.CallError> callErrorObserver;
    Observer<Boolean> isMicOnObserver;
    Observer<Boolean> activationCmdSentObserver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initUI dereferences binding, so doBinding must already have run by this point.
        initUI();
    }

    @Override
    protected void doBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_alarm_video);
        binding.setViewModel(new ViewModelProvider(this).get(AlarmVideoViewModel.class));
        binding.executePendingBindings();

        binding.getViewModel().beginEmergencyAutoInsertion();
    }

    @Override
    protected void observeViewModel() {
        AlarmVideoViewModel alarmVideoViewModel = binding.getViewModel();
        if(alarmVideoViewModel != null) {
            alarmVideoViewModel.getCallErrorLiveData().observe(this, callErrorObserver);
            alarmVideoViewModel.getMicOnLivedata().observe(this, isMicOnObserver);
        }

        alarmVideoViewModel.getActivationCmdSentLiveData().observe(this, activationCmdSentObserver);
    }

    @Override
    protected void initObservers() {
        callErrorObserver = this::showInCallErrorMessage;
        // Switches the microphone background between the on and off drawables according to the
        // flag.
        isMicOnObserver = isOn -> binding.imgMicAlarm.setBackground(ResourcesCompat.getDrawable(isOn ? getResources() : getResources(), isOn ? R.drawable.mic_icon : R.drawable.mic_off_icon, null));
        activationCmdSentObserver = success -> {
            // A null value shows no toast; true and false pick the success or error text.
            if(success != null)
                Toast.makeText(AlarmVideoActivity.this, success ? R.string.Command_Generic_Success : R.string.Command_Generic_Error, Toast.LENGTH_SHORT).show();
        };
    }

    @Override
    protected CallActionViewModel getViewModel() {
        // Returns null once onDestroy has cleared the binding.
        return binding == null ? null : binding.getViewModel();
    }

    @Override
    protected void onCallQualityChanged(CallQuality callQuality) {
        setCallQuality(callQuality, binding.imgQualityAlarm);
    }

    @Override
    protected void onAudioRouteChanged(CallsManager.AudioType audioType) {
        setAudioRouteStatus(audioType, binding.imgAudioAlarm, binding.imgBtAlarm);
    }

    @Override
    protected void onCallAudioStatusChanged(CallActionViewModel.AudioStatus audioStatus) {
        // This layout also has an open-audio icon, so both views are passed, unlike the audio-only
        // alarm.
        setAudioStatus(audioStatus, binding.imgMicAlarm, binding.imgOpenAudioAlarm);
    }

    @Override
    protected void onBluetoothConnectionStatusChanged(Boolean hasBluetoothConnection) {
        setBluetoothConnectionStatus(hasBluetoothConnection, binding.imgBtAlarm);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The surface is attached again on every resume because onPause detaches it.
        binding.getViewModel().setTextureView(binding.videoSurface);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The detach runs while holding the surface view's monitor, so it cannot interleave with
        // other code that synchronizes on the same view.
        synchronized (binding.videoSurface) {
            binding.getViewModel().setTextureView(null);
        }
    }

    @Override
    public void onBackPressed() {
        // Do nothing
    }

    private void initUI() {
        // The blur overlay is made non-focusable and non-clickable, so it does not consume focus
        // or taps meant for the views beneath it.
        binding.blurView.setFocusable(false);
        binding.blurView.setClickable(false);

        // The entrance item gets the scroll view it sits in, and its door and gate callbacks pass
        // the tapped view on to the view model.
        binding.entranceItem.setScrollView(binding.scrollView);
        binding.entranceItem.setCompletion(new EntranceItem.Completion() {
            @Override
            public void onOpenDoor(View view) {
                binding.getViewModel().onOpenDoor(view);
            }

            @Override
            public void onOpenGate(View view) {
                binding.getViewModel().onOpenGate(view);
            }
        });
    }

    @Override
    protected void onDestroy() {
        binding = null;
        super.onDestroy();
    }
}
