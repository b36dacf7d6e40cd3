/*
 * Drives the video call screen for both incoming and outgoing calls. It overrides the call-state
 * hooks of CallActionViewModel (idle, ringing, calling, active, ended) and the message callback,
 * and in them sets the ObservableField visibility flags that the layout binds to. User taps are
 * forwarded to CallsManager.instance, and CallsManager.instance.getCallInfo() is read throughout
 * for direction, caller device type and place. Activations for the caller's place are loaded,
 * triggered and reported through LiveData. A separate login chain authenticates, starts the SDK
 * lifecycle and only then initialises the call service.
 */
package com.norbero.callmefive.viewmodels;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.TextureView;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.norbero.callmefive.CallMeSdkWrapper.CallMeActivationsManager;
import com.norbero.callmefive.CallMeSdkWrapper.CallMeRepository;
import com.norbero.callmefive.CallMeSdkWrapper.CallMeSdkAdapter;
import com.norbero.callmefive.CallMeSdkWrapper.CallsManager;
import com.norbero.callmefive.CallMeSdkWrapper.LoginUserPreferences;
import com.norbero.callmefive.R;
import com.norbero.callmefive.models.LightDataModel;
import com.norbero.callmefive.utility.ClientLogger;
import com.norbero.callmefive.utility.DateUtils;
import com.norbero.callmefive.utility.SystemState;
import com.norbero.callmesdk.interfaces.IPlace;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

public class IncomingVideoCallMainViewModel extends CallActionViewModel {

	/**
	 * Header texts for the layout. displayName and displayCameraPlace are filled by
	 * updateHeaderInfo, and displayPageSubtitle first shows the connecting text, then the elapsed
	 * time of an outgoing call.
	 */
	public final ObservableField<String> displayName = new ObservableField<>("");
	public final ObservableField<String> displayCameraPlace = new ObservableField<>("");
	public final ObservableField<String> displayPageSubtitle = new ObservableField<>("");
	/**
	 * Each visibility field holds View.VISIBLE or View.GONE and starts hidden until a call-state
	 * hook decides what to show.
	 */
	public ObservableField<Integer> playVisibility = new ObservableField<>(View.GONE);
	public ObservableField<Integer> imgStartCallVisibility = new ObservableField<>(View.GONE);
	public ObservableField<Integer> imgCloseCallVisibility = new ObservableField<>(View.GONE);
	public ObservableField<Integer> callButtonsLayoutVisibility = new ObservableField<>(View.GONE);
	public ObservableField<Integer> imgRefuseCallVisibility = new ObservableField<>(View.GONE);
	public ObservableField<Integer> txtPageSubtitleVisibility = new ObservableField<>(View.GONE);
	public ObservableField<Integer> txtCameraPlaceVisibility = new ObservableField<>(View.GONE);
	public ObservableField<Integer> labelConnectingVisibility = new ObservableField<>(View.GONE);
	/**
	 * Set to VISIBLE when answering is refused because the phone is busy; nothing in this class
	 * sets it back to GONE.
	 */
	public MutableLiveData<Integer> telephoneCallInProgressVisibility = new MutableLiveData<>(View.GONE);
	/**
	 * Holds the list position whose light state just changed; -1 means no element has changed yet.
	 */
	public MutableLiveData<Integer> lightElementChanged = new MutableLiveData<>(-1);
	@NonNull
	private final MutableLiveData<Boolean> activationCmdSentLiveDate = new MutableLiveData<>();
	@NonNull
	private final ArrayList<LightDataModel> storedActivationsDataModel = new ArrayList<>();
	@NonNull
	private final MutableLiveData<ArrayList<LightDataModel>> activationsListLiveData = new MutableLiveData<>();
	@NonNull
	private final MutableLiveData<LoginResult> loginResultLiveData = new MutableLiveData<>(LoginResult.NONE);
	public ObservableField<Integer> doorOpeningVisibility = new ObservableField<>(View.GONE);
	/**
	 * Stays null until loadActivations runs with a non-null place, and onActivationTapped ignores
	 * taps while it is null.
	 */
	private CallMeActivationsManager callMeActivationsManager = null;

	long startTime = 0;
	/**
	 * The no-argument Handler binds to the looper of the thread that builds this view model, so
	 * timer ticks run there.
	 */
	Handler timerHandler = new Handler();
	/**
	 * Reposts itself every 1000 ms, so the subtitle shows time since startTime. For example, 65000
	 * ms after start it shows DateUtils.formatTime(65000). Only onCallEnded removes it.
	 */
	Runnable timerRunnable = new Runnable() {
		@Override
		public void run() {
			long millis = System.currentTimeMillis() - startTime;
			String time = DateUtils.formatTime(millis);
			displayPageSubtitle.set(time);
			timerHandler.postDelayed(this, 1000);
		}
	};

	public IncomingVideoCallMainViewModel(final Application application) {
		super(application);

		// Shown until an outgoing call becomes active and the duration timer overwrites it.
		displayPageSubtitle.set(application.getString(R.string.Call_Controller_Connecting));
		registerEventReceiver();
		// We set the displayed info according to the current call
		updateCallStatusLiveData();
	}

	@Override
	public void doRegisterEventReceiver() {
		// The spinner is started only when no call is under way. It is stopped by longOperationEnd
		// in onCallActive, in manageCallInProgressAction, or when a call error arrives.
		CallsManager.CallState currentState = CallsManager.instance.getCurrentCallState();
		if (currentState == CallsManager.CallState.IDLE || currentState == CallsManager.CallState.UNKNOWN)
			longOperationStart();
	}

	@Override
	public void doUnregisterEventReceiver() {
	}

	public void beginIntercomCall() {
		CallsManager.instance.executeIntercomCall();
	}

	// region - Manage Click Action
	public void setTextureView(TextureView videoSurface) {
		CallsManager.instance.setVideoReceiver(videoSurface);
	}

	public void onOpenDoor(View view) {
		CallsManager.instance.openDoor();
		sendCommandSentCorrectlyImpulse();
	}

	public void onOpenGate(View view) {
		CallsManager.instance.openGate();
		sendCommandSentCorrectlyImpulse();
	}

	/**
	 * Two synchronous setValue calls let active observers see a one-shot true, while an observer
	 * that attaches later gets null instead of a stale true. setValue must run on the main thread.
	 */
	private void sendCommandSentCorrectlyImpulse() {
		activationCmdSentLiveDate.setValue(true);
		activationCmdSentLiveDate.setValue(null);
	}

	public void onAnswerCallTapped(View view) {
		final int sysTelState = SystemState.getCallState();
		// 1 = ringing, 2 = off-hook: a telephone call is in progress
		if (sysTelState == 1 || sysTelState == 2) {
			// The call is not accepted in this case; only the warning is made visible.
			telephoneCallInProgressVisibility.postValue(View.VISIBLE);
		} else {
			CallsManager.instance.acceptCall();
		}
	}

	public void onEarlyMediaTapped(View view) {
		// Hides the play button so early media cannot be requested twice. The connecting label
		// stays until EARLY_MEDIA_SUCCESS arrives in onCallMessageReceived.
		enableRequestEarlyMediaOption(false);
		labelConnectingVisibility.set(View.VISIBLE);
		CallsManager.instance.acceptEarlyMedia();
	}

	public void onAudioTapped(View view) {
		// Toggles the route: Bluetooth and earpiece both switch to the speaker, and the speaker
		// switches to the earpiece.
		switch (getAudioRouteLiveData().getValue()) {
		case BlueTooth:
		case Earpiece:
			CallsManager.instance.routeAudioToSpeaker();
			break;
		case Speaker:
			CallsManager.instance.routeAudioToEarpiece();
			break;
		}
	}

	public void onCloseCall(View view) {
		CallsManager.instance.closeCall();
	}
	// endregion

	private void updateHeaderInfo() {
		// A null name or place leaves the previous text unchanged. Only a missing call info clears
		// both texts.
		final CallsManager.CallInfo current = CallsManager.instance.getCallInfo();
		if (current != null) {
			if (current.displayName != null)
				displayName.set(current.displayName);

			if (current.place != null && current.place.getName() != null)
				displayCameraPlace.set(current.place.getName());
		}
		else {
			displayName.set("");
			displayCameraPlace.set("");
		}
	}

	@Override
	public void onCallMessageReceived(CallsManager.Message msg) {
		ClientLogger.getLogger().debug("INCOMING_CALL", "onMessage received message " + msg);
		// The header is refreshed on every message before the message-specific handling.
		updateHeaderInfo();

		if (msg == CallsManager.Message.CALL_REFERRED) {
			manageDoorOpeningOption();
		}
		else if (msg == CallsManager.Message.EARLY_MEDIA_SUCCESS) {
			labelConnectingVisibility.set(View.GONE);
		}

		// Each message is mapped to a call error. Any value other than NO_ERROR stops the spinner
		// and passes the error to manageCallError.
		CallsManager.CallError err = CallsManager.instance.evaluateCallError(msg);
		if (err != CallsManager.CallError.NO_ERROR) {
			longOperationEnd(); //to ensure stop spinner if error occur before call ringing
			manageCallError(err, true);
		}
	}

	@Override
	protected void onCallIdle() {
		super.onCallIdle();
		// Launch a Runnable to check the current state after 5 seconds.
		final Handler handler = new Handler(Looper.getMainLooper());
		// If the state is still IDLE 5000 ms later, checkCurrentCallStatus treats the call as
		// ended, which hides the buttons and stops the timer.
		handler.postDelayed(this::checkCurrentCallStatus, 5000);

		disableCallActionOptions();
		// The early media button is hidden only when the base class reports no call errors.
		if (thereAreNoCallErrors()) {
			enableRequestEarlyMediaOption(false);
		}
	}

	@Override
	protected void onCallRinging() {
		super.onCallRinging();
		// Ringing offers accept and refuse and keeps door opening hidden.
		// manageCallInProgressAction then loads activations, refreshes the header and stops the
		// spinner.
		enableAcceptAndRefuseCallOptions();
		manageRequestEarlyMediaOption();
		enableDoorOpeningOption(false);
		manageCallInProgressAction();
	}

	@Override
	protected void onCallCalling() {
		super.onCallCalling();
		// While calling out, only refusing is possible and early media is never offered.
		enableOnlyRefuseCallOption();
		enableRequestEarlyMediaOption(false);
		manageCallInProgressAction();
	}

	@Override
	protected void onCallActive() {
		super.onCallActive();
		// Every active call starts as send-receive audio on the speaker, which is the state that
		// onAudioTapped toggles from.
		callAudioStatus.postValue(AudioStatus.sendReceive);
		audioRouteLiveData.postValue(CallsManager.AudioType.Speaker);

		enableOnlyCloseCallOption();
		setCallDirectionLabelVisibility();
		manageDoorOpeningOption();
		// The duration timer runs for any call that is not incoming. For an incoming call,
		// setCallDirectionLabelVisibility hides the subtitle and shows the camera place instead.
		if (!isIncomingCall()) {
			startIncomingCallDurationTimer();
		}
		enableRequestEarlyMediaOption(false);
		longOperationEnd();
	}

	@Override
	protected void onCallEnded() {
		super.onCallEnded();
		disableCallActionOptions();
		timerHandler.removeCallbacks(timerRunnable);
	}

	private void disableCallActionOptions() {
		imgCloseCallVisibility.set(View.GONE);
		callButtonsLayoutVisibility.set(View.GONE);
		imgStartCallVisibility.set(View.GONE);
		imgRefuseCallVisibility.set(View.GONE);
	}

	/**
	 * Each of these button helpers sets all four flags, so no button stays visible from an earlier
	 * state.
	 */
	private void enableAcceptAndRefuseCallOptions() {
		imgCloseCallVisibility.set(View.GONE);
		callButtonsLayoutVisibility.set(View.VISIBLE);
		imgStartCallVisibility.set(View.VISIBLE);
		imgRefuseCallVisibility.set(View.VISIBLE);
	}

	private void enableOnlyRefuseCallOption() {
		imgCloseCallVisibility.set(View.GONE);
		callButtonsLayoutVisibility.set(View.VISIBLE);
		imgStartCallVisibility.set(View.GONE);
		imgRefuseCallVisibility.set(View.VISIBLE);
	}

	private void enableOnlyCloseCallOption() {
		imgCloseCallVisibility.set(View.VISIBLE);
		callButtonsLayoutVisibility.set(View.GONE);
		imgStartCallVisibility.set(View.GONE);
		imgRefuseCallVisibility.set(View.GONE);
	}

	private void checkCurrentCallStatus() {
		ClientLogger.getLogger().debug("INCOMING_CALL", "IncomingVideoCallMainViewModel checkCurrentCallStatus = " + CallsManager.instance.getCurrentCallState());
		if (CallsManager.instance.getCurrentCallState() == CallsManager.CallState.IDLE)
			onCallEnded();
	}

	/**
	 * Early media is offered only on incoming calls from a calling station, switchboard, VoIP or
	 * unknown caller, and only while it has not been requested yet. Mobile and doorphone callers
	 * never get it.
	 */
	private void manageRequestEarlyMediaOption() {
		if (!isIncomingCall()) {
			enableRequestEarlyMediaOption(false);
			return;
		}
		CallsManager.CallerDeviceType currentCallerDeviceType = CallsManager.instance.getCallInfo().callerDeviceType;
		switch (currentCallerDeviceType) {
		case CallingStation:
		case Switchboard:
		case Voip:
		case Unknown:
			enableRequestEarlyMediaOption(!CallsManager.instance.getEarlyMediaRequested());
			break;
		case Mobile:
		case Doorphone:
			enableRequestEarlyMediaOption(false);
			break;
		}
	}

	private void enableRequestEarlyMediaOption(boolean newState) {
		playVisibility.set(newState ? View.VISIBLE : View.GONE);
	}

	private void manageCallInProgressAction() {
		setCallDirectionLabelVisibility();
		loadActivations();
		updateHeaderInfo();
		longOperationEnd();
	}

	/**
	 * Door opening follows the same rule as early media except for VoIP callers, who do not get
	 * the option here.
	 */
	private void manageDoorOpeningOption() {
		if (!isIncomingCall()) {
			enableDoorOpeningOption(false);
			return;
		}
		CallsManager.CallerDeviceType currentCallerDeviceType = CallsManager.instance.getCallInfo().callerDeviceType;
		switch (currentCallerDeviceType) {
		case CallingStation:
		case Switchboard:
		case Unknown:
			enableDoorOpeningOption(true);
			break;
		case Mobile:
		case Doorphone:
		case Voip:
			enableDoorOpeningOption(false);
			break;
		}
	}

	private void enableDoorOpeningOption(boolean newState) {
		doorOpeningVisibility.set(newState ? View.VISIBLE : View.GONE);
	}

	private void startIncomingCallDurationTimer() {
		startTime = System.currentTimeMillis();
		// A delay of 0 makes the first tick show 0 elapsed time at once; the runnable then repeats
		// itself every second.
		timerHandler.postDelayed(timerRunnable, 0);
	}

	private void setCallDirectionLabelVisibility() {
		// An incoming call shows the camera place and hides the subtitle, and an outgoing call
		// does the reverse. Any other direction leaves both flags as they were.
		if (isIncomingCall()) {
			if (txtPageSubtitleVisibility != null) {
				txtPageSubtitleVisibility.set(View.GONE);
			}
			if (txtCameraPlaceVisibility != null) {
				txtCameraPlaceVisibility.set(View.VISIBLE);
			}
		} else if (isOutgoingCall()) {
			if (txtCameraPlaceVisibility != null) {
				txtCameraPlaceVisibility.set(View.GONE);
			}
			if (txtPageSubtitleVisibility != null) {
				txtPageSubtitleVisibility.set(View.VISIBLE);
			}
		}
	}

	private boolean isIncomingCall() {
		return CallsManager.instance.getCallInfo().callDirection == CallsManager.CallDirection.Incoming;
	}

	private boolean isOutgoingCall() {
		return CallsManager.instance.getCallInfo().callDirection == CallsManager.CallDirection.Outgoing;
	}

	public void loadActivations() {
		// With a null place, nothing is cleared and the previous manager, possibly null, is kept.
		IPlace place = CallsManager.instance.getCallInfo().place;
		if (place != null) {
			if (this.storedActivationsDataModel.size() > 0) {
				this.storedActivationsDataModel.clear();
			}
			// A new manager is created on each load. Its callback sorts the loaded items by name,
			// appends them to the cleared stored list and posts that list.
			callMeActivationsManager = new CallMeActivationsManager();
			callMeActivationsManager.load(place, loadedActivationsList -> {
				loadedActivationsList.sort(Comparator.comparing(LightDataModel::getName));
				storedActivationsDataModel.addAll(loadedActivationsList);
				activationsListLiveData.postValue(storedActivationsDataModel);
			});
		} else {
			ClientLogger.getLogger().warning("INCOMING_CALL", "LoadActivations skipped because the place is null!");
		}
	}

	public LightDataModel getLightsDataModelByPos(int position) {
		// Activations must have been posted first, otherwise Objects.requireNonNull throws a
		// NullPointerException. An out-of-range position returns null.
		if (position >= 0 && position < Objects.requireNonNull(activationsListLiveData.getValue()).size()) {
			return activationsListLiveData.getValue().get(position);
		} else {
			return null;
		}
	}

	/**
	 * Activate an action for the Intercom
	 * * This function triggers an actions,
	 * * If there is an error it calls onError listener, otherwise it calls onComplete method
	 *
	 * @param position position clicked in the RecyclerView.
	 */
	public void onActivationTapped(int position) {
		LightDataModel dataModel = getLightsDataModelByPos(position);
		if (callMeActivationsManager != null && dataModel != null) {

			// A tapped item is ignored while its light is on, so each item has at most one trigger
			// pending. The light is switched on and its position posted so the row redraws.
			if (!dataModel.isLightOn()) {

				dataModel.setLightOn(true);
				lightElementChanged.postValue(position);

				// Both outcomes switch the light off again and post the position. onComplete then
				// reports true and onError reports false.
				CallMeActivationsManager.TriggerCompletion callCompletion = new CallMeActivationsManager.TriggerCompletion() {
					private void resetButtonState() {
						dataModel.setLightOn(false);
						lightElementChanged.postValue(position);
						ClientLogger.getLogger().debug("CAMERAS", "onLightTapped element pos:" + position + " OFF");
					}

					@Override
					public void onComplete() {
						resetButtonState();
						activationCmdSentLiveDate.postValue(true);
					}

					@Override
					public void onError() {
						resetButtonState();
						activationCmdSentLiveDate.postValue(false);
					}
				};
				callMeActivationsManager.trigger(dataModel, callCompletion);

			} else {
				ClientLogger.getLogger().warning("INCOMING_CALL", "onActivationTapped ignored LightDataModel is already on!");
			}
		} else {
			ClientLogger.getLogger().warning("INCOMING_CALL", "onActivationTapped ignored data model is null!");
		}
	}

	public void login() {
		// loginResultLiveData stays NONE until one of the failure or success branches posts an
		// outcome, and each of them ends the spinner.
		longOperationStart();
		LoginUserPreferences loginUserPreferences = new LoginUserPreferences(getApplication());
		// Login runs only when both stored credentials are non-empty. Otherwise the spinner
		// started above is stopped and a failure result is posted.
		if (!TextUtils.isEmpty(loginUserPreferences.getEMail()) && !TextUtils.isEmpty(loginUserPreferences.getPassword())) {
			String email = loginUserPreferences.getEMail();
			String password = loginUserPreferences.getPassword();

			CallMeSdkAdapter.getSdk().getAuthenticator().login(email, password, loginRes -> {
				if (loginRes.isSuccess()) {
					// The untyped list from the login result is passed unchanged as the cookies
					// for the lifecycle start.
					List cookies = loginRes.getData();
					// The SDK lifecycle is started with the session cookies from login. The call
					// service is initialised only after that start succeeds.
					CallMeSdkAdapter.getSdk().getLifecycleManager().start(cookies, startRes -> {
						if (startRes.isSuccess()) {
							CallMeRepository.getInstance().setLogged(true);
							CallsManager.instance.initCallService();
							loginResultLiveData.postValue(LoginResult.SUCCESS);
							longOperationEnd();
						} else {
							CallMeRepository.getInstance().setLogged(false);
							loginResultLiveData.postValue(LoginResult.FAILURE);
							longOperationEnd();
						}
					});
				} else {
					CallMeRepository.getInstance().setLogged(false);
					loginResultLiveData.postValue(LoginResult.FAILURE);
					longOperationEnd();
				}
			});
		} else {
			loginResultLiveData.postValue(LoginResult.FAILURE);
			longOperationEnd();
		}
	}

	//region LiveData
	// Activations LiveData
	public LiveData<Boolean> getActivationCmdSentLiveData() {
		return activationCmdSentLiveDate;
	}

	public LiveData<ArrayList<LightDataModel>> getActivationsListLiveData() {
		return activationsListLiveData;
	}
	// Lights LiveData
	public LiveData<Integer> getLightElementChangedLivedata() {
		return lightElementChanged;
	}
	// LoginResultEnum LiveData
	public LiveData<LoginResult> getLoginResultLiveData() {
		return loginResultLiveData;
	}
	/**
	 * NONE is the initial value, before any login attempt has finished.
	 */
	public enum LoginResult {
		NONE,
		SUCCESS,
		FAILURE
	}
	public LiveData<Integer> getTelephoneCallInProgressVisibility() {
		return telephoneCallInProgressVisibility;
	}
	//endregion
}
