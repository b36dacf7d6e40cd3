/*
 * Counts down 30 seconds and publishes the seconds left on each tick, then -1 when finished.
 * Observers presumably use this to enable the continue control.
 */
package com.norbero.callmefive.viewmodels;

import android.os.CountDownTimer;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.concurrent.TimeUnit;

public class QRLocatorTutorialViewModel extends ViewModel {
    private final MutableLiveData<Long> secondsLeftLiveData = new MutableLiveData<Long>();

    public void startTimerToEnableContinueTutorial() {
        // 30000 ms in total with a tick every 1000 ms. toSeconds truncates, so 29999 ms left is
        // posted as 29. Each call starts a separate timer.
        new CountDownTimer(30000L, 1000) {
            public void onTick(long millisUntilFinished) {
                secondsLeftLiveData.postValue(TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished));
            }

            public void onFinish() {
                // -1 marks the end of the countdown, distinct from any remaining-seconds value.
                secondsLeftLiveData.postValue(-1L);
            }
        }.start();
    }

    public MutableLiveData<Long> getSecondsLeftLiveData() {
        return this.secondsLeftLiveData;
    }
}
