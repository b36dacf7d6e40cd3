/*
 * Turns taps on a hidden control of the info screen into log tools. The screen feeds press and
 * release events through logControlOnActionDown and logControlOnActionUp into a
 * UITapGestureRecognizer set up in the constructor. Its listeners clear or export the logs, or
 * read the stored push token, and publish each result through its own LiveData for the screen to
 * observe.
 */
package com.norbero.callmefive.viewmodels;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.norbero.callmefive.R;
import com.norbero.callmefive.utility.ClientLogger;
import com.norbero.callmefive.utility.UITapGestureRecognizer;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class InfoMainViewModel extends AndroidViewModel {

	UITapGestureRecognizer gestureRecognizer = null;
	@NonNull
	private final MutableLiveData<LoginViewModel.ClearLogState> clearLogStateLiveData = new MutableLiveData<>(LoginViewModel.ClearLogState.NULL);
	@NonNull
	private final MutableLiveData<ArrayList<Uri>> logFilesToExportLiveData = new MutableLiveData<>();
	@NonNull
	private final MutableLiveData<String> notificationPushToken = new MutableLiveData<>();

	public InfoMainViewModel(Application application) {
		super(application);
		initLogGestureControlRecognizer();
	}

	private void initLogGestureControlRecognizer() {
		Set<UITapGestureRecognizer.TapGesture> tapGesturesList = new HashSet<>();
		// A SINGLE_TAP gesture with 10 and SEND_LOG_LONG_TAP_MS drives log export on multiple taps
		// and log clearing on a long press. A DOUBLE_TAP gesture with SHOW_NOTIFICATION_PUSH_TOKEN
		// taps reveals the push token.
		tapGesturesList.add(new UITapGestureRecognizer.TapGesture(UITapGestureRecognizer.TouchType.SINGLE_TAP, 10, UITapGestureRecognizer.SEND_LOG_LONG_TAP_MS));
		tapGesturesList.add(new UITapGestureRecognizer.TapGesture(UITapGestureRecognizer.TouchType.DOUBLE_TAP, UITapGestureRecognizer.SHOW_NOTIFICATION_PUSH_TOKEN, 0));

		gestureRecognizer = new UITapGestureRecognizer(tapGesturesList);
		// A long press clears the log and posts CLEARED when ClearLog returns true, ERROR
		// otherwise.
		gestureRecognizer.setLongPressListener(touchType -> clearLogStateLiveData.postValue(ClientLogger.ClearLog() ? LoginViewModel.ClearLogState.CLEARED : LoginViewModel.ClearLogState.ERROR));
		gestureRecognizer.setMultipleTapListener(touchType -> {
			if( touchType == UITapGestureRecognizer.TouchType.SINGLE_TAP ) {
				ArrayList<Uri> uriToExport = ClientLogger.exportSDKLogs(getApplication());
				// Only a non-empty list is posted, so observers are not asked to share when there
				// are no log files.
				if( !uriToExport.isEmpty() )
					logFilesToExportLiveData.postValue(uriToExport);
			} else if (touchType == UITapGestureRecognizer.TouchType.DOUBLE_TAP){
				getPushToken();
			}
		});
	}

	/**
	 * Gestures are recognised from pairs of down and up events, so each down should be followed by
	 * logControlOnActionUp.
	 */
	public void logControlOnActionDown(final UITapGestureRecognizer.TouchType touchType) {
		if (gestureRecognizer != null)
			gestureRecognizer.onActionDown(touchType);
	}

	public void logControlOnActionUp() {
		if (gestureRecognizer != null)
			gestureRecognizer.onActionUp();
	}

	private void getPushToken() {
		final SharedPreferences sharedPref = getApplication().getSharedPreferences(getApplication().getString(R.string.shared_preferences), Context.MODE_PRIVATE);
		// When no token is stored, the fallback text is posted instead, so the observer always
		// receives a value.
		final String token = sharedPref.getString(getApplication().getString(R.string.shared_preferences_push_token_key), "NO TOKEN FOUNDED");
		notificationPushToken.postValue(token);
	}

	/**
	 * This returns the MutableLiveData itself, so callers can also set the state, for example back
	 * to NULL.
	 */
	public MutableLiveData<LoginViewModel.ClearLogState> getClearLogStateLiveData() {
		return clearLogStateLiveData;
	}

	public MutableLiveData<ArrayList<Uri>> getLogFilesToExportLiveData() {
		return logFilesToExportLiveData;
	}

	public final LiveData<String> getNotificationPushToken() {
		return notificationPushToken;
	}
}
