/*
 * Drives an auto-insertion call screen on top of the shared call handling in CallActionViewModel.
 * The constructor reads the current place and camera from CallsManager, loads that place's
 * activations, registers for call messages, and then replays the current call state so the
 * matching hook runs once. Call-state hooks and onCallMessageReceived switch the ObservableField
 * visibilities bound by the layout: the video surface, the no-video image, the door controls, the
 * arrows and the connecting overlay. Tap handlers forward user actions to CallsManager or
 * CallMeActivationsManager, and the results reach the view as LiveData values.
 */
package com.norbero.callmefive.viewmodels;

import android.app.Application;
import android.view.TextureView;
import android.view.View;

import androidx.databinding.ObservableField;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.norbero.callmefive.CallMeSdkWrapper.CallMeActivationsManager;
import com.norbero.callmefive.CallMeSdkWrapper.CallsManager;
import com.norbero.callmefive.models.LightDataModel;
import com.norbero.callmefive.models.PlaceDataModel;
import com.norbero.callmefive.utility.ClientLogger;
import com.norbero.callmesdk.callmanager.CycleDirection;
import com.norbero.callmesdk.interfaces.ICamera;
import com.norbero.callmesdk.interfaces.IPlace;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Objects;

public class AutoInsertViewModel extends CallActionViewModel {

    public enum VideoVisibility { INVISIBLE, NO_VIDEO, VIDEO }

    // called by xml view to disable left and right arrows
    public ObservableField<Integer> imgArrowLeftVisibility = new ObservableField<>(View.VISIBLE);
    public ObservableField<Integer> imgArrowRightVisibility = new ObservableField<>(View.VISIBLE);

    /**
     * Together with the next field, this is set only through setVideoVisibility, so the surface
     * and the no-video image are never both VISIBLE.
     */
    public ObservableField<Integer> videoSurfaceVisibility = new ObservableField<>(View.VISIBLE);
    public ObservableField<Integer> videoImageNotPresentVisibility = new ObservableField<>(View.INVISIBLE);

    public ObservableField<Integer> doorOpeningVisibility = new ObservableField<>(View.VISIBLE);

    /**
     * The connecting overlay is raised on registration while the call is not active and during a
     * camera swap, and cleared on activation, error, end or unreachable camera.
     */
    public ObservableField<Boolean> isConnectingWarningVisible = new ObservableField<>();


    private final MutableLiveData<ArrayList<PlaceDataModel>> placesListLiveData = new MutableLiveData<>();
    private final MutableLiveData<ArrayList<LightDataModel>> activationsListLiveData = new MutableLiveData<>();

    /**
     * used to notify to the View rapresentation of action sent to door
     */
    private final MutableLiveData<Boolean> activationCmdSentLiveDate = new MutableLiveData<>();

    /**
     * Holds the last directions from a CYCLE_CAMERA_DIRECTION message; until one arrives it stays
     * null, which updateCycleCameraButtonsVisibility treats as no directions.
     */
    private CycleDirection[] cycleDirections;

    // this is the call name/place name we are called/will call
    public final ObservableField<String> cameraName = new ObservableField<>("");
    public final ObservableField<String> placeName = new ObservableField<>("");
    /**
     * Index of the activation row whose on/off state just changed; it starts at -1, which matches
     * no row.
     */
    public MutableLiveData<Integer> ligthElementChanged = new MutableLiveData<>(-1);
    /**
     * Backing list for activationsListLiveData; the same instance is posted each time, so
     * observers see it refilled rather than replaced.
     */
    private final ArrayList<LightDataModel> storedActivationsDataModel = new ArrayList<>();
    CallMeActivationsManager callMeActivationsManager = null;

    /**
     * Order matters: controls and activations load first, then the listener is added, which may
     * raise the overlay. Last, updateCallStatusLiveData compares the current state with the
     * UNKNOWN start value, so a call that is already active runs onCallActive at once and clears
     * that overlay.
     */
    public AutoInsertViewModel(Application application) {
        super(application);
        updateControls();
        registerEventReceiver();
        updateCallStatusLiveData();
    }

    @Override
    public void doRegisterEventReceiver() {

        // immediately pop-up the WAIT overlay if the call is not active
        if (CallsManager.instance.getCurrentCallState() != CallsManager.CallState.CALL_ACTIVE) {
            isConnectingWarningVisible.set(true);
        }
    }

    @Override
    public void doUnregisterEventReceiver() {
        // Runs when onCleared removes the listener, so the overlay is not left raised.
        isConnectingWarningVisible.set(false);
    }


    public void beginAutoInsertion() {
        CallsManager.instance.executeAutoInsertion();
    }

    private void updateControls() {
        IPlace place = CallsManager.instance.getCallInfo().place;
        ICamera camera = CallsManager.instance.getCallInfo().camera;
        if (place != null) {
            if(place.getName() != null) {
                placeName.set(place.getName());
            }
        }

        if (camera != null) {
            cameraName.set(camera.getName());
        }

        loadActivations(place);
    }

    public void loadActivations(IPlace place) {
        // The list is emptied before the asynchronous load, so it stays empty until the callback
        // appends the result; the new manager also replaces the previous one for later triggers.
        storedActivationsDataModel.clear();
        callMeActivationsManager = new CallMeActivationsManager();
        callMeActivationsManager.load(place, result -> {
            // Rows are sorted by name before they are stored, so the positions that
            // onActivationTapped receives follow that order; postValue lets the callback run on
            // any thread.
            result.sort(Comparator.comparing(LightDataModel::getName));
            storedActivationsDataModel.addAll(result);
            activationsListLiveData.postValue(storedActivationsDataModel);
        });
    }

    /**
     * Maps three states onto two views: INVISIBLE hides both (camera swap), NO_VIDEO shows only
     * the placeholder (terminal error), and VIDEO shows only the surface (call active).
     */
    private void setVideoVisibility(VideoVisibility val) {
        switch (val) {
            case INVISIBLE:
                videoSurfaceVisibility.set(View.INVISIBLE);
                videoImageNotPresentVisibility.set(View.INVISIBLE);
                break;

            case NO_VIDEO:
                videoSurfaceVisibility.set(View.INVISIBLE);
                videoImageNotPresentVisibility.set(View.VISIBLE);
                break;

            case VIDEO:
                videoSurfaceVisibility.set(View.VISIBLE);
                videoImageNotPresentVisibility.set(View.INVISIBLE);
                break;
        }
    }

    /**
     * Arrow visibility is not changed here; it changes only when a CYCLE_CAMERA_DIRECTION message
     * arrives.
     */
    public void onLeftArrowTapped(View view) {
        CallsManager.instance.prevCamera(CallsManager.instance.getCallInfo().place);
    }

    public void onRightArrowTapped(View view) {
        CallsManager.instance.nextCamera(CallsManager.instance.getCallInfo().place);
    }

    public void setTextureView(TextureView textureView) {
        CallsManager.instance.setVideoReceiver(textureView);
    }


    @Override
    public void onCallMessageReceived(CallsManager.Message callAction) {
        ClientLogger.getLogger().debug("CAMERAS", "callAction=" + callAction);

        // Every message is checked for an error first, and any error returns early, so such a
        // message never reaches the arrow update below.
        CallsManager.CallError err = CallsManager.instance.evaluateCallError(callAction);
        if (err != CallsManager.CallError.NO_ERROR) {
            if (callAction == CallsManager.Message.IN_CALL_ACTION_ERROR) {
                manageCallError(err, false); // siamo di fronte ad un errore non terminale, che permette la chiusura della chiamata da parte dell'utente
            } else {
                manageCallError(err, true); // siamo di fronte ad un errore terminale, che chiude automaticamente la chiamata
                setVideoVisibility(VideoVisibility.NO_VIDEO);
            }

            if (CallsManager.instance.getCallInfo().displayName != null) {
                cameraName.set(CallsManager.instance.getCallInfo().displayName);
            }

            doorOpeningVisibility.set(View.GONE);

            isConnectingWarningVisible.set(false); // disattivo immediatamente il waiting
            return;
        }

        if (callAction == CallsManager.Message.CYCLE_CAMERA_DIRECTION) {
            // save directions and update cycle camera buttons
            cycleDirections = callAction.getCycleDirections();
            updateCycleCameraButtonsVisibility();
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

    /**
     * Restores the video and door controls and resets audio to receive-only on the speaker; later
     * mic and route messages handled in the base onMessage override these audio values.
     */
    @Override
    protected void onCallActive() {
        super.onCallActive();

        setVideoVisibility(VideoVisibility.VIDEO);
        doorOpeningVisibility.set(View.VISIBLE);
        callAudioStatus.postValue(CallActionViewModel.AudioStatus.receiveOnly);
        audioRouteLiveData.postValue(CallsManager.AudioType.Speaker);

        if (CallsManager.instance.getCallInfo().displayName != null) {
            cameraName.set(CallsManager.instance.getCallInfo().displayName);
        }

        isConnectingWarningVisible.set(false);
    }

    @Override
    protected void onSwapCameraInProgress() {
        // Video is hidden and the overlay shown here; onCallActive reverses both when the call
        // becomes active again.
        super.onSwapCameraInProgress();
        // on swap camera of an Ipercom place the mic goes back to receive only
        if (CallsManager.instance.getCallInfo().place.getFamily() == IPlace.Model.Family.IPERCOM) {
            callAudioStatus.postValue(CallActionViewModel.AudioStatus.receiveOnly);
        }
        setVideoVisibility(VideoVisibility.INVISIBLE);
        isConnectingWarningVisible.set(true);
    }

    @Override
    protected void onCallEnded() {
        super.onCallEnded();
        isConnectingWarningVisible.set(false); // disattivo immediatamente il waiting

    }

    @Override
    protected void onRequestedCameraUnreachable() {
        super.onRequestedCameraUnreachable();
        isConnectingWarningVisible.set(false); // disattivo immediatamente il waiting

    }

    /**
     * Earpiece or Bluetooth switches to the speaker, the speaker switches to the earpiece, and any
     * other route, such as Disabled, does nothing. audioRouteLiveData is not set here; it changes
     * when an AUDIO_ROUTED_* message reaches onMessage, or in onCallActive.
     */
    public void onAudioTapped(View view) {
        CallsManager.AudioType audioRoute = getAudioRouteLiveData().getValue();
        switch (audioRoute) {
            case Earpiece:
            case BlueTooth:
                CallsManager.instance.routeAudioToSpeaker();
                break;

            case Speaker:
                CallsManager.instance.routeAudioToEarpiece();
                break;

            default:
                break;
        }
    }

    /**
     * In IDLE there is no call for CallsManager to close, so the end handling runs locally:
     * callEndedLiveData is posted only if no error was recorded, and the overlay is cleared.
     */
    public void onCloseTapped(View view) {
        if (CallsManager.instance.getCurrentCallState() == CallsManager.CallState.IDLE) {
            onCallEnded();
        } else {
            CallsManager.instance.closeCall();
        }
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
     * call only when openDoor or openGate are sent correctly
     */

    private void sendCommandSentCorrectlyImpulse() {
        // setValue delivers synchronously to active observers and must run on the main thread, so
        // observers get true and then null; the reset keeps an observer attached later from seeing
        // a stale true.
        activationCmdSentLiveDate.setValue(true);
        activationCmdSentLiveDate.setValue(null);
    }

    public LightDataModel getLightsDataModelByPos(int pos) {
        // Out-of-range positions give null: with three activations, positions 0 to 2 return a row,
        // while -1 or 3 return null.
        return pos >= 0 && pos < Objects.requireNonNull(storedActivationsDataModel).size() ?  storedActivationsDataModel.get(pos) : null;
    }

    public void onActivationTapped(int position) {
        LightDataModel dataModel = getLightsDataModelByPos(position);
        if (callMeActivationsManager != null && dataModel != null) {
            // The row is marked on and its position posted before the trigger starts, so it shows
            // as on at once; while that trigger is pending, a second tap on the same row only logs
            // a warning.
            if (!dataModel.isLightOn()) {
                dataModel.setLightOn(true);
                ligthElementChanged.postValue(position);
                callMeActivationsManager.trigger(dataModel, new CallMeActivationsManager.TriggerCompletion() {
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

                    // Both outcomes switch the row back off and repost its position, so the on
                    // state lasts only while the trigger is pending; the outcome itself goes out
                    // as true or false on activationCmdSentLiveDate.
                    private void resetButtonState() {
                        dataModel.setLightOn(false);
                        ligthElementChanged.postValue(position);
                        ClientLogger.getLogger().debug("CAMERAS", "onLightTapped element pos:" + position + " OFF");
                    }
                });
            } else {
                ClientLogger.getLogger().warning("CAMERAS", "onActivationTapped ignored LightDataModel is already on!");
            }
        } else {
            ClientLogger.getLogger().warning("CAMERAS", "onActivationTapped ignored data model is null!");
        }
    }

    private void updateCycleCameraButtonsVisibility() {
        // Arrays.equals compares element by element: {previous, next} shows both arrows, {next}
        // shows only the right one, and any other array, including null or empty, hides both.
        if (Arrays.equals(cycleDirections, new CycleDirection[] { CycleDirection.previous, CycleDirection.next }) ) {
            imgArrowLeftVisibility.set(View.VISIBLE);
            imgArrowRightVisibility.set(View.VISIBLE);
        } else if (Arrays.equals(cycleDirections, new CycleDirection[] { CycleDirection.next }) ) {
            imgArrowLeftVisibility.set(View.INVISIBLE);
            imgArrowRightVisibility.set(View.VISIBLE);
        } else {
            // no directions? => hide both arrows
            imgArrowLeftVisibility.set(View.INVISIBLE);
            imgArrowRightVisibility.set(View.INVISIBLE);
        }
    }

    public LiveData<Boolean> getActivationCmdSentLiveData() {
        return activationCmdSentLiveDate;
    }

    public MutableLiveData<ArrayList<LightDataModel>> getActivationsListLiveData() {
        return activationsListLiveData;
    }

    public MutableLiveData<Integer> getLightElementChangedLivedata() {
        return ligthElementChanged;
    }

    public MutableLiveData<ArrayList<PlaceDataModel>> getPlacesListLiveData() {
        return placesListLiveData;
    }
}
