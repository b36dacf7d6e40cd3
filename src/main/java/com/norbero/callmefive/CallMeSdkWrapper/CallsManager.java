/*
 * Wraps the SDK call service in one process-wide manager. It registers a channel, turns each SDK
 * action on that channel into a local CallState and a Message, and keeps the details of the
 * current or pending call in a shared CallInfo. It then sends the Message to the registered
 * listeners. Outgoing calls take two steps: a prepare method checks its inputs, fills CallInfo and
 * notifies listeners, and the matching execute method later starts the call from that stored
 * CallInfo. Call setContext and initCallService before any call action, since both the service and
 * the context are used without further setup. Bluetooth headset changes from BluetoothMonitor are
 * checked again after a short delay and move audio to the headset or the speaker.
 */
package com.norbero.callmefive.CallMeSdkWrapper;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.TextureView;

import androidx.core.app.NotificationManagerCompat;

import com.norbero.callmefive.Data.NotificationsData;
import com.norbero.callmefive.R;
import com.norbero.callmefive.activities.IncomingVideoCallActivity;
import com.norbero.callmefive.utility.BluetoothMonitor;
import com.norbero.callmefive.utility.BundleKeys;
import com.norbero.callmefive.utility.ClientLogger;
import com.norbero.callmefive.utility.LocalPushNotificationHelper;
import com.norbero.callmesdk.callmanager.Actions.CallQuality;
import com.norbero.callmesdk.callmanager.AppActionType;
import com.norbero.callmesdk.callmanager.CycleDirection;
import com.norbero.callmesdk.callmanager.InCallActionType;
import com.norbero.callmesdk.interfaces.IAlarm;
import com.norbero.callmesdk.interfaces.IAppAction;
import com.norbero.callmesdk.interfaces.ICallsService;
import com.norbero.callmesdk.interfaces.ICamera;
import com.norbero.callmesdk.interfaces.ICameraService;
import com.norbero.callmesdk.interfaces.IContact;
import com.norbero.callmesdk.interfaces.IPlace;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Implements the Bluetooth monitor callback so that connecting or removing a headset reroutes call
 * audio; the single instance registers itself with the monitor when it is built.
 */
public class CallsManager implements BluetoothMonitor.AppActionListener {


    public enum AudioType {
        Earpiece,
        Speaker,
        BlueTooth,
        Disabled
    }

    /**
     * Eager singleton: it is built when the class loads, so the action callback and the Bluetooth
     * registration are set up once before any caller can use the manager.
     */
    public static final CallsManager instance = new CallsManager();

    /**
     * Builds the SDK action callback before any channel registration needs it, but does not fetch
     * the SDK service; initCallService must still be called.
     */
    private CallsManager() {
        setCurrentCallStatus(CallState.UNKNOWN);
        initializeActionListener();
        BluetoothMonitor.instance.addListener(this);
    }

    /**
     * Can be called repeatedly: the first successful call fetches the service and registers a
     * channel, and later calls register again only if disposeCallService has cleared channelUuid.
     * If the SDK returns a null service, callsService stays null, so the next call tries again,
     * and in the meantime every call action logs an error and does nothing.
     */
    public void initCallService() {
        if (this.callsService == null) {
            // Clears any stale state before a fresh service is attached.
            this.setCurrentCallStatus(CallState.UNKNOWN);
            ClientLogger.getLogger().debug(CallsServiceTag, "initCallService!");
            this.callsService = CallMeSdkAdapter.getSdk().getCallService();
            if (this.callsService != null)
                registerCallServiceChannel();
            else
                ClientLogger.getLogger().error(CallsServiceTag, "initCallService - Failed to get call service, the ICallsService is null!");
        } else {
            ClientLogger.getLogger().debug(CallsServiceTag, "initCallService - Call service already initialized!");
            // A live service with a null channel is exactly what disposeCallService leaves behind,
            // because it clears the channel but keeps the service.
            if (this.channelUuid == null) {
                ClientLogger.getLogger().debug(CallsServiceTag, "initCallService - Call service has been disposed, registering channel again...");
                registerCallServiceChannel();
            }
        }
    }

    /**
     * Gets a channel id from the service and attaches the action callback to it; every later
     * service call passes this id. If register returns null, no callback is attached and
     * channelUuid stays null, so the next initCallService tries to register again.
     */
    private void registerCallServiceChannel() {
        ClientLogger.getLogger().debug(CallsServiceTag, "registerCallServiceChannel - registering channel...");
        // instance is this same singleton, so this reads the callsService field that the caller
        // has just checked.
        this.channelUuid = this.instance.callsService.register();
        ClientLogger.getLogger().debug(CallsServiceTag, "registerCallServiceChannel - register on channel: " + this.channelUuid);
        if (this.channelUuid != null) {
            // A failure here is only logged; the channel stays registered, but this manager
            // receives no actions on it.
            if (!this.callsService.addAppActionListener(this.channelUuid, this.appActionListener))
                ClientLogger.getLogger().error(CallsServiceTag, "registerCallServiceChannel - Failed to add action listener!");
        } else
            ClientLogger.getLogger().error(CallsServiceTag, "registerCallServiceChannel - Failed to register channel uuid, the channelUuid is null!");
    }

    /**
     * Removes the callback and releases the channel but keeps callsService, so a later
     * initCallService only has to register again. CallInfo and lastAppActionReceived are left as
     * they are.
     */
    public void disposeCallService() {
        if (this.callsService != null) {
            ClientLogger.getLogger().debug(CallsServiceTag, "disposeCallService");
            this.callsService.removeAppActionListener(this.channelUuid, this.appActionListener);
            this.instance.callsService.unregister(this.channelUuid);
            this.channelUuid = null;
            // Reset so that getCurrentCallState does not report a call that belonged to the
            // released channel.
            this.setCurrentCallStatus(CallState.UNKNOWN);
        }
    }

    /**
     * Builds the one entry point for SDK actions. Each action is handled in a fixed order:
     * remember it if it marks a call phase, update CallState from callStatus, update CallInfo and
     * run side effects, then broadcast the mapped Message. Because of this order, listeners see
     * CallInfo and getCurrentCallState already updated when onMessage runs.
     */
    private void initializeActionListener() {
        appActionListener = (uuid, action) -> {
            ClientLogger.getLogger().debug(CallsServiceTag, "ActionListener - actionType = " + (action != null ? action.getType().toString() : "null"));
            // Only non-null actions arriving on the channel that was registered are handled;
            // anything else is logged as an invalid session and dropped, with no state change.
            if (uuid == channelUuid && action != null) {
                // Only these call-phase types are stored in lastAppActionReceived, which
                // addListener replays to late listeners. Failures such as CALLEE_BUSY, and audio
                // or mic events, are never stored and so never replayed.
                switch (action.getType()) {
                    case CALL_ENDED:
                    case IDLE:
                    case LOCAL_RINGING:
                    case REMOTE_RINGING:
                    case CALL_ACTIVE:
                    case CALL_STARTED:
                    case SWAP_CAMERA_IN_PROGRESS:
                    case REQUESTED_CAMERA_UNREACHABLE:
                        lastAppActionReceived = action;
                        break;
                    // A quality update changes only the quality field; it does not replace the
                    // stored call phase.
                    case CALL_QUALITY_UPDATED: {
                        callInfo.currentCallQuality = action.getCurrentCallQuality();
                        break;
                    }
                }
                // Types missing from callStatus, for example MIC_STATUS_MUTED or
                // CALL_QUALITY_UPDATED, leave the state as it was; CALLEE_BUSY, for example, moves
                // it to IDLE.
                if (callStatus.containsKey(action.getType()))
                    setCurrentCallStatus(callStatus.get(action.getType()));

                // Side effects per type; they run after the state update above and before the
                // broadcast below.
                switch (action.getType()) {
                    case CALL_STARTED:
                    case REMOTE_RINGING:
                    case REQUESTED_CAMERA_UNREACHABLE:
                    case CALLEE_NOT_RESPONSE:
                    // For outgoing progress and for these outcomes, the name shown comes from the
                    // action and replaces the one set when the call was prepared.
                    case OUTGOING_CALL: {
                        callInfo.displayName = action.getDisplayName();
                        break;
                    }

                    // Resets the call details and the early-media flag so that the next call
                    // starts from Unknown values and quality UNDEFINED.
                    case CALL_ENDED : {
                        callInfo.clear();
                        setEarlyMediaRequested(false);
                        break;
                    }

                    // Audio is routed only when the call becomes active: to the headset when one
                    // is connected, otherwise to the speaker, never to the earpiece.
                    case CALL_ACTIVE : {
                        routeAudio();
                        break;
                    }

                    case LOCAL_RINGING: {
                        // The regular incoming-call notification is cancelled first. In the
                        // foreground the activity takes its place; in the background a silent
                        // notification is built instead.
                        removeIncomingCallNotification();
                        if (CallMeRepository.getInstance().isInForeground()) {
                            ClientLogger.getLogger().debug(CallsServiceTag, "ActionListener - actionType - app is in foreground = showIncomingCallActivity()");
                            showIncomingCallActivity();
                        }
                        else {

                            // The placeholder text is used when the incoming call has no place.
                            // The silent notification is built when there is no place or the
                            // place is enabled, so a call without a place still notifies the
                            // user while in background.
                            String placeName = context.getString(R.string.Push_Notification_Place_Placeholder);
                            // placeName keeps the placeholder text when the call carries no place.
                            if (action.getIncomingCallInfo().getPlace() != null) {
                                placeName = action.getIncomingCallInfo().getPlace().getName();
                            }

                            if (action.getIncomingCallInfo().getPlace() == null || action.getIncomingCallInfo().getPlace().isEnabled())
                                LocalPushNotificationHelper.buildLocalSilentIncomingCallNotification(context, placeName);

                            ClientLogger.getLogger().debug(CallsServiceTag, "ActionListener - actionType - app is in background = showIncomingCallActivity() ignored");
                        }

                        // Direction and type are filled only while still Unknown, so values that a
                        // caller set on CallInfo before ringing are kept.
                        if (callInfo.callDirection == CallDirection.Unknown) {
                            callInfo.callDirection = CallDirection.Incoming;
                        }

                        if (callInfo.callType == CallType.Unknown) {
                            callInfo.callType = CallType.Incoming;
                        }

                        // The caller's name always replaces any earlier display name for a ringing
                        // call.
                        callInfo.displayName = action.getIncomingCallInfo().getCallerDisplayName();
                        mapCallerDeviceType(action.getIncomingCallInfo().getCallerDeviceType());
                        // The place is replaced only when the action has one; otherwise the
                        // earlier value stays, which is null after a CALL_ENDED clear.
                        if (action.getIncomingCallInfo().getPlace() != null) {
                            callInfo.place = action.getIncomingCallInfo().getPlace();
                        }

                        break;
                    }

                    // A referred call takes its name from the action and is always treated as
                    // coming from a mobile device, whatever it was before.
                    case CALL_REFERRED: {
                        callInfo.displayName = action.getDisplayName();
                        callInfo.callerDeviceType = CallerDeviceType.Mobile;
                        break;
                    }
                }
                // Sent last, after state and CallInfo are updated. A type missing from
                // appActionToMessage still reaches listeners, as Message.UNKNOWN.
                notifyActionToListeners(mapAction(action));
            } else
                ClientLogger.getLogger().warning(CallsServiceTag, "ActionListener - invalid session id!");
        };
    }

    /**
     * Maps each SDK caller device type to its local value one to one. A null argument makes the
     * switch throw NullPointerException, and a value not listed leaves the previous
     * callerDeviceType in place.
     */
    private void mapCallerDeviceType(com.norbero.callmesdk.callmanager.callstate.CallerDeviceType callerDeviceType) {
        switch (callerDeviceType) {
            case MOBILE: {
                callInfo.callerDeviceType = CallerDeviceType.Mobile;
                break;
            }
            case DOORPHONE: {
                callInfo.callerDeviceType = CallerDeviceType.Doorphone;
                break;
            }
            case CALLINGSTATION: {
                callInfo.callerDeviceType = CallerDeviceType.CallingStation;
                break;
            }
            case SWITCHBOARD: {
                callInfo.callerDeviceType = CallerDeviceType.Switchboard;
                break;
            }
            case VOIP: {
                callInfo.callerDeviceType = CallerDeviceType.Voip;
                break;
            }
            case UNKNOWN: {
                callInfo.callerDeviceType = CallerDeviceType.Unknown;
                break;
            }
        }
    }

    /**
     * Needs setContext to have been called. FLAG_ACTIVITY_NEW_TASK lets an activity start from a
     * context that is not an Activity, and FLAG_ACTIVITY_REORDER_TO_FRONT brings a running
     * instance forward instead of stacking a new one.
     */
    public void showIncomingCallActivity() {
        ClientLogger.getLogger().info(CallsServiceTag, "showIncomingCallActivity!");
        Intent startIntent = new Intent(context, IncomingVideoCallActivity.class);
        // These extras tell the activity that the app opened it for an incoming call.
        startIntent.putExtra(BundleKeys.SOURCE_KEY, BundleKeys.SOURCE_VALUE_APP);
        startIntent.putExtra(BundleKeys.REASON_KEY, BundleKeys.REASON_VALUE_INCOMING_CALL);
        startIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(startIntent);
    }

    /**
     * Cancels by a fixed id, so it does nothing when no such notification is showing; it needs the
     * context to be set.
     */
    public void removeIncomingCallNotification() {
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        notificationManager.cancel(NotificationsData.IncomingCallId);
    }

    /**
     * Cancels the silent notification that the background branch of LOCAL_RINGING builds, again by
     * a fixed id.
     */
    public void removeSilentIncomingCallNotification() {
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        notificationManager.cancel(NotificationsData.SilentIncomingCallId);
    }

    /**
     * Chooses the headset when one is connected and the speaker otherwise; it is called when a
     * call becomes active.
     */
    private void routeAudio() {
        if (isBluetoothHeadsetConnected())
            routeAudioToBlueTooth();
        else
            routeAudioToSpeaker();
    }

    /**
     * Synchronized with addListener and removeListener, so those two cannot change the list during
     * the loop. Each onMessage runs on the caller's thread while the manager's lock is held. Null
     * entries are skipped.
     */
    private synchronized void notifyActionToListeners(final Message actionType) {
        ClientLogger.getLogger().debug(CallsServiceTag, "notifyActionToListeners - Message = " + actionType + " to listeners: " + String.valueOf(listeners.toString()));
        for (AppActionListener l : listeners) {
            if (l != null) {
                l.onMessage(actionType);
            }
        }
    }


    /**
     * Turns an SDK type into a Message through appActionToMessage, falling back to UNKNOWN; for
     * example CALL_QUALITY_UPDATED becomes CALL_QUALITY_CHANGED. The cycle directions are stored
     * on the enum constant, which is shared, so each later mapping of the same type replaces what
     * earlier holders of that constant read.
     */
    private Message mapAction(final IAppAction action) {
        Message message = Message.UNKNOWN;
        if (appActionToMessage.containsKey(action.getType())) {
            message = appActionToMessage.get(action.getType());
        }

        if (message != null)
            message.setCycleDirections(action.getType().getCycleDirections());

        ClientLogger.getLogger().debug(CallsServiceTag, "mapAction from " + action.getType() + " to " + message);
        return message;
    }

    /**
     * Duplicate listeners are ignored. A new listener at once receives the mapped last call-phase
     * action, if there is one, so a screen opened during a call learns the current phase. A null
     * listener throws at the log line, before the list is touched.
     */
    public synchronized void addListener(final AppActionListener listener) {
        ClientLogger.getLogger().debug(CallsServiceTag, "Adding listner " + listener.toString());
        if (!listeners.contains(listener)) {
            listeners.add(listener);
            if (lastAppActionReceived != null ) {
                listener.onMessage(mapAction(lastAppActionReceived));
            }
        }
    }

    /**
     * Null is ignored, and removing a listener that was never added changes nothing.
     */
    public synchronized void removeListener(AppActionListener listener) {
        if (listener != null)
            listeners.remove(listener);
    }

    /**
     * Does nothing until a service exists and a channel is registered.
     */
    public void setVideoReceiver(TextureView textureView) {
        if (this.callsService != null && this.channelUuid != null)
            this.callsService.setVideoReceiver(this.channelUuid, textureView);
    }

    /**
     * Receives every Message the manager sends, both the mapped SDK actions and the events it
     * raises itself.
     */
    public interface AppActionListener {
        void onMessage(Message actionType);
    }

    /**
     * Holds the SDK action types this class maps, plus events raised here, such as CALLING_CAMERA,
     * the various error values, and BLUETOOTH_CONNECTED or BLUETOOTH_DISCONNECTED.
     */
    public enum Message {
        IDLE,
        CALL_STARTED,
        CALL_ENDED,
        CALL_ACTIVE,
        SWAP_CAMERA_IN_PROGRESS,
        CALLEE_BUSY,
        CALLEE_NOT_RESPONSE,
        CALLEE_DECLINED,
        CALLEE_UNREACHABLE,
        REQUESTED_CAMERA_UNREACHABLE,
        CALLEE_NOT_FOUND,
        CALLEE_UNKNOWN_TOPOLOGICAL,
        CALLEE_TIMED_OUT,
        CALLEE_REFUSED,
        SERVICE_UNAVAILABLE,
        REMOTE_RINGING,
        OUTGOING_CALL,
        LOCAL_RINGING,
        REQUEST_OUT_OF_CONTEXT,
        MIC_STATUS_MUTED,
        MIC_STATUS_UNMUTED,
        AUDIO_ROUTED_TO_SPEAKER,
        AUDIO_ROUTED_TO_EARPIECE,
        AUDIO_ROUTED_TO_BLUETOOTH,
        AUDIO_DIRECTION_SEND_RECEIVE,
        CALLING_CAMERA,
        CALLING_CAMERA_ERROR,
        EMERGENCY_CALLING_CAMERA,
        EMERGENCY_CALLING_CAMERA_ERROR,
        CALLING_CONTACT,
        CALLING_CONTACT_ERROR,
        EMERGENCY_CALL,
        EMERGENCY_CALL_ERROR,
        BLUETOOTH_CONNECTED,
        BLUETOOTH_DISCONNECTED,
        CALL_QUALITY_CHANGED,
        CALL_TRANSFERRED,
        CYCLE_CAMERA_DIRECTION,
        IN_CALL_ACTION_ERROR,
        INVALID_PLACE_STATUS,
        CALL_REFERRED,
        EARLY_MEDIA_SUCCESS,
        UNKNOWN;

        /**
         * A mutable field on an enum constant, so there is one value per constant for the whole
         * process, set by mapAction.
         */
        private CycleDirection[] cycleDirections;

        public CycleDirection[] getCycleDirections() {
            return cycleDirections;
        }

        public void setCycleDirections(CycleDirection[] cycleDirections) {
            this.cycleDirections = cycleDirections;
        }
    }

    /**
     * A coarse call phase derived from the callStatus table; UNKNOWN holds until the first mapped
     * action arrives and again after setup or dispose.
     */
    public enum CallState {
        UNKNOWN,
        IDLE,
        RINGING,
        CALLING,
        CALL_ACTIVE,
        SWAP_CAMERA_IN_PROGRESS,
        REQUESTED_CAMERA_UNREACHABLE,
        CALL_ENDED
    }

    public enum CallDirection {
        Incoming,
        Outgoing,
        Unknown
    }

    public enum CallerDeviceType {
        Mobile,
        Doorphone,
        CallingStation,
        Switchboard,
        Voip,
        Unknown
    }

    /**
     * A one-to-one table whose names mostly match; CALL_QUALITY_UPDATED is the only renamed entry.
     * Types not listed reach listeners as Message.UNKNOWN.
     */
    private final Map<AppActionType, Message> appActionToMessage = new HashMap<AppActionType, Message>() {{
        put(AppActionType.IDLE, Message.IDLE);
        put(AppActionType.CALL_STARTED, Message.CALL_STARTED);
        put(AppActionType.CALL_ENDED, Message.CALL_ENDED);
        put(AppActionType.CALL_ACTIVE, Message.CALL_ACTIVE);
        put(AppActionType.SWAP_CAMERA_IN_PROGRESS, Message.SWAP_CAMERA_IN_PROGRESS);
        put(AppActionType.CALLEE_BUSY, Message.CALLEE_BUSY);
        put(AppActionType.CALLEE_NOT_RESPONSE, Message.CALLEE_NOT_RESPONSE);
        put(AppActionType.CALLEE_DECLINED, Message.CALLEE_DECLINED);
        put(AppActionType.CALLEE_UNREACHABLE, Message.CALLEE_UNREACHABLE);
        put(AppActionType.REQUESTED_CAMERA_UNREACHABLE, Message.REQUESTED_CAMERA_UNREACHABLE);
        put(AppActionType.CALLEE_NOT_FOUND, Message.CALLEE_NOT_FOUND);
        put(AppActionType.CALLEE_UNKNOWN_TOPOLOGICAL, Message.CALLEE_UNKNOWN_TOPOLOGICAL);
        put(AppActionType.CALLEE_TIMED_OUT, Message.CALLEE_TIMED_OUT);
        put(AppActionType.CALLEE_REFUSED, Message.CALLEE_REFUSED);
        put(AppActionType.SERVICE_UNAVAILABLE, Message.SERVICE_UNAVAILABLE);
        put(AppActionType.REMOTE_RINGING, Message.REMOTE_RINGING);
        put(AppActionType.OUTGOING_CALL, Message.OUTGOING_CALL);
        put(AppActionType.LOCAL_RINGING, Message.LOCAL_RINGING);
        put(AppActionType.REQUEST_OUT_OF_CONTEXT, Message.REQUEST_OUT_OF_CONTEXT);
        put(AppActionType.MIC_STATUS_MUTED, Message.MIC_STATUS_MUTED);
        put(AppActionType.MIC_STATUS_UNMUTED, Message.MIC_STATUS_UNMUTED);
        put(AppActionType.AUDIO_ROUTED_TO_SPEAKER, Message.AUDIO_ROUTED_TO_SPEAKER);
        put(AppActionType.AUDIO_ROUTED_TO_EARPIECE, Message.AUDIO_ROUTED_TO_EARPIECE);
        put(AppActionType.AUDIO_ROUTED_TO_BLUETOOTH, Message.AUDIO_ROUTED_TO_BLUETOOTH);
        put(AppActionType.AUDIO_DIRECTION_SEND_RECEIVE, Message.AUDIO_DIRECTION_SEND_RECEIVE);
        put(AppActionType.CALL_QUALITY_UPDATED, Message.CALL_QUALITY_CHANGED);
        put(AppActionType.CALL_TRANSFERRED, Message.CALL_TRANSFERRED);
        put(AppActionType.CYCLE_CAMERA_DIRECTION, Message.CYCLE_CAMERA_DIRECTION);
        put(AppActionType.IN_CALL_ACTION_ERROR, Message.IN_CALL_ACTION_ERROR);
        put(AppActionType.INVALID_PLACE_STATUS, Message.INVALID_PLACE_STATUS);
        put(AppActionType.CALL_REFERRED, Message.CALL_REFERRED);
        put(AppActionType.EARLY_MEDIA_SUCCESS, Message.EARLY_MEDIA_SUCCESS);
      }};

    /**
     * Every callee failure and SERVICE_UNAVAILABLE collapse to IDLE; CALL_STARTED, REMOTE_RINGING
     * and OUTGOING_CALL all mean CALLING.
     */
    private final Map<AppActionType, CallState> callStatus = new HashMap<AppActionType, CallState>() {{
        put(AppActionType.CALL_ENDED, CallState.CALL_ENDED);
        put(AppActionType.IDLE, CallState.IDLE);
        put(AppActionType.CALLEE_BUSY, CallState.IDLE);
        put(AppActionType.CALLEE_NOT_RESPONSE, CallState.IDLE);
        put(AppActionType.CALLEE_DECLINED, CallState.IDLE);
        put(AppActionType.CALLEE_UNREACHABLE, CallState.IDLE);
        put(AppActionType.REQUESTED_CAMERA_UNREACHABLE, CallState.REQUESTED_CAMERA_UNREACHABLE);
        put(AppActionType.CALLEE_NOT_FOUND, CallState.IDLE);
        put(AppActionType.CALLEE_UNKNOWN_TOPOLOGICAL, CallState.IDLE);
        put(AppActionType.CALLEE_TIMED_OUT, CallState.IDLE);
        put(AppActionType.CALLEE_REFUSED, CallState.IDLE);
        put(AppActionType.SERVICE_UNAVAILABLE, CallState.IDLE);
        put(AppActionType.CALL_STARTED, CallState.CALLING);
        put(AppActionType.REMOTE_RINGING, CallState.CALLING);
        put(AppActionType.OUTGOING_CALL, CallState.CALLING);
        put(AppActionType.LOCAL_RINGING, CallState.RINGING);
        put(AppActionType.CALL_ACTIVE, CallState.CALL_ACTIVE);
        put(AppActionType.SWAP_CAMERA_IN_PROGRESS, CallState.SWAP_CAMERA_IN_PROGRESS);
      }};

    /**
     * Guarded by the manager's own lock through the synchronized methods that use it.
     */
    private final List<AppActionListener> listeners = new ArrayList<>();
    private ICallsService callsService = null;
    private ICallsService.AppActionListener appActionListener = null;
    private UUID channelUuid = null;
    /**
     * Holds the latest call-phase action, CALL_ENDED included, for replay by addListener.
     */
    private IAppAction lastAppActionReceived;
    private CallState currentCallStatus = CallState.UNKNOWN;
    private Boolean earlyMediaRequested = false;
    /**
     * Used when handling LOCAL_RINGING and by the notification and activity helpers; setContext
     * must set it first.
     */
    private Context context = null;
    private final String CallsServiceTag = "CALLS_MANAGER";
    /**
     * One instance for the life of the manager; callers get this same object through getCallInfo.
     */
    private final CallInfo callInfo = new CallInfo();
    /**
     * Set to intercom, autoInsertion or emergency by the matching prepare method, and to Incoming
     * by ringing only while it is still Unknown.
     */
    public enum CallType {
        Unknown,
        Incoming,
        intercom,
        autoInsertion,
        emergency
    }

    /**
     * The outcome categories that evaluateCallError produces from a Message.
     */
    public enum CallError {
        NO_ERROR,
        BUSY,
        UNREACHABLE,
        NOT_FOUND,
        UNKNOWN_TOPOLOGICAL,
        TIMED_OUT,
        REFUSED,
        SERVICE_UNAVAILABLE,
        TRANSFERRED,
        IN_CALL_ACTION_ERROR,
        INVALID_PLACE_STATUS
    }

    /**
     * Mutable details of the current or pending call, written by the prepare methods and the
     * action callback and read by the execute methods.
     */
    public static class CallInfo {
        public IPlace place;
        public IAlarm alarm;
        public String displayName;
        public CallerDeviceType callerDeviceType = CallerDeviceType.Unknown;
        public CallType callType = CallType.Unknown;
        public CallDirection callDirection = CallDirection.Unknown;
        public IContact contact;
        public CallQuality currentCallQuality = CallQuality.UNDEFINED;
        public ArrayList<ICamera> cameras;
        public int indexCameraToCall;
        public ICamera camera;

        /**
         * indexCameraToCall goes back to -1, the same value indexOf uses for not found. After this
         * call the execute methods fail their null checks until a new prepare step runs.
         */
        public void clear() {
            this.place = null;
            this.alarm = null;
            this.displayName = null;
            this.contact = null;
            this.cameras = null;
            this.indexCameraToCall = -1;
            this.callerDeviceType = CallerDeviceType.Unknown;
            this.callType = CallType.Unknown;
            this.callDirection = CallDirection.Unknown;
            this.currentCallQuality = CallQuality.UNDEFINED;
        }
    }

    /**
     * Returns the live object, so changes a caller makes are seen by the execute methods.
     */
    public CallInfo getCallInfo() {
        return this.callInfo;
    }

    public CallState getCurrentCallState() {
        return this.currentCallStatus;
    }

    /**
     * True from a successful acceptEarlyMedia until the next CALL_ENDED action.
     */
    public Boolean getEarlyMediaRequested() {
        return earlyMediaRequested;
    }

    private void setCurrentCallStatus(CallState status) {
        ClientLogger.getLogger().debug(CallsServiceTag, "setCurrentCallStatus to " + status);
        this.currentCallStatus = status;
    }

    /**
     * The outcome comes back through the action callback, for example as CALL_ACTIVE.
     */
    public void acceptCall() {
        if (this.callsService != null) {
            ClientLogger.getLogger().debug(CallsServiceTag, "accept call");
            this.callsService.acceptCall(this.channelUuid);
        } else
            ClientLogger.getLogger().error(CallsServiceTag, "failed to accept call - the callsService is null!");
    }

    /**
     * In UNKNOWN or IDLE, such as after a prepare step with no progress yet from the service,
     * listeners get CALL_ENDED here and now. In other states that message comes only from the
     * service's own CALL_ENDED action, in which case the state is also updated and CallInfo is
     * cleared.
     */
    public void closeCall() {
        if (this.callsService != null) {
            ClientLogger.getLogger().debug(CallsServiceTag, "close call");

            if (getCurrentCallState() == CallState.UNKNOWN || getCurrentCallState() == CallState.IDLE) {
                notifyActionToListeners(Message.CALL_ENDED);
            }

            this.callsService.terminateCall(this.channelUuid);
        } else
            ClientLogger.getLogger().error(CallsServiceTag, "failed to close call - the callsService is null!");
    }

    /**
     * Sends the openDoor in-call action on the current channel; any result returns as an action,
     * such as IN_CALL_ACTION_ERROR.
     */
    public void openDoor() {
        if (this.callsService != null) {
            ClientLogger.getLogger().debug(CallsServiceTag, "open door");
            this.callsService.execute(this.channelUuid, InCallActionType.openDoor);
        } else
            ClientLogger.getLogger().error(CallsServiceTag, "failed to open door - the callsService is null!");
    }

    /**
     * The same as openDoor, but with the openGate action type.
     */
    public void openGate() {
        if (this.callsService != null) {
            ClientLogger.getLogger().debug(CallsServiceTag, "open gate");
            this.callsService.execute(this.channelUuid, InCallActionType.openGate);
        } else
            ClientLogger.getLogger().error(CallsServiceTag, "failed to open gate - the callsService is null!");
    }

    /**
     * Does nothing beyond logging without a service; the audio direction is reported through
     * actions such as AUDIO_DIRECTION_SEND_RECEIVE.
     */
    public void openAudio() {
        if (this.callsService != null) {
            ClientLogger.getLogger().debug(CallsServiceTag, "open audio");
            this.callsService.openAudio(this.channelUuid);
        } else
            ClientLogger.getLogger().error(CallsServiceTag, "failed to open audio - the callsService is null!");
    }

    /**
     * Returns nothing; the new mic state comes back as MIC_STATUS_MUTED or MIC_STATUS_UNMUTED
     * through the action callback.
     */
    public void toggleMute() {
        if (this.callsService != null) {
            ClientLogger.getLogger().debug(CallsServiceTag, "toggle mute");
            this.callsService.toggleMute(this.channelUuid);
        } else
            ClientLogger.getLogger().error(CallsServiceTag, "failed to toggle mute - the callsService is null!");
    }

    /**
     * Called directly, from routeAudio, and after a headset disconnect, whether or not a call is
     * running.
     */
    public void routeAudioToSpeaker() {
        if (this.callsService != null) {
            ClientLogger.getLogger().debug(CallsServiceTag, "route audio to speaker");
            this.callsService.routeAudioToSpeaker(this.channelUuid);
        } else
            ClientLogger.getLogger().error(CallsServiceTag, "failed to route audio to speaker - the callsService is null!");
    }

    /**
     * No code in this class calls it; the earpiece is chosen only by callers.
     */
    public void routeAudioToEarpiece() {
        if (this.callsService != null) {
            ClientLogger.getLogger().debug(CallsServiceTag, "route audio to earpiece");
            this.callsService.routeAudioToEarpiece(this.channelUuid);
        } else
            ClientLogger.getLogger().error(CallsServiceTag, "failed to route audio to earpiece - the callsService is null!");
    }

    /**
     * Checks for a headset itself, so callers other than routeAudio and the delayed Bluetooth
     * handler cannot route to a device that is missing.
     */
    public void routeAudioToBlueTooth() {
        if (this.callsService != null) {
            if (isBluetoothHeadsetConnected()) {
                ClientLogger.getLogger().debug(CallsServiceTag, "route audio to BlueTooth");
                this.callsService.routeAudioToBlueTooth(this.channelUuid);
            } else
                ClientLogger.getLogger().error(CallsServiceTag, "failed to route audio to BlueTooth - no bluetooth device connected!");
        } else
            ClientLogger.getLogger().error(CallsServiceTag, "failed to route audio to BlueTooth - the callsService is null!");
    }

    /**
     * The flag is set only when a service exists and is cleared by CALL_ENDED; the service call
     * result is not checked.
     */
    public void acceptEarlyMedia() {
        if (this.callsService != null) {
            this.callsService.acceptEarlyMedia(this.channelUuid);
            this.setEarlyMediaRequested(true);
        }
    }

    /**
     * Passes the place to the service and ignores the result; callsService is used without a null
     * check.
     */
    public void nextCamera(IPlace place) {
        this.callsService.nextCamera(this.channelUuid, place, result -> {
        });
    }

    /**
     * The backward counterpart of nextCamera, with the same ignored result.
     */
    public void prevCamera(IPlace place) {
        this.callsService.prevCamera(this.channelUuid, place, result -> {
        });
    }

    /**
     * Reports the prepare step at once: true means the inputs or lookup failed and nothing was
     * stored or sent.
     */
    public interface OnCallRequestedResult {
        public void hasError(boolean error);
    }

    // First step: check that the requested camera is among the place's cameras, store the call info and notify
    // the UI. The call itself is started later by executeAutoInsertion.
    public void autoInsertion(IPlace place, ICamera camera, OnCallRequestedResult onComplete) {
        // Any missing input fails at once, before the asynchronous camera lookup.
        if (callsService == null || place == null || camera == null) {
            ClientLogger.getLogger().error(CallsServiceTag, "failed to call autoInsertion - callsService: " + callsService + " place: " + place + " device: " + camera);
            onComplete.hasError(true);
            return;
        }

        ICameraService camerasService = CallMeSdkAdapter.getSdk().getCamerasService();
        ClientLogger.getLogger().debug(CallsServiceTag, "Retrieving cameras, then search for the one requested by the user");
        // The lookup is asynchronous, so onComplete and CALLING_CAMERA run later, inside this
        // callback.
        camerasService.get(place, result -> {
            if (!result.isSuccess()) {
                ClientLogger.getLogger().error(CallsServiceTag, "Failed to retrieve cameras for autoInsertion");
                onComplete.hasError(true);
                return;
            }

            ArrayList<ICamera> cameras = result.getData();
            // The match relies on the cameras' equality; for example, with the list [A, B, C] and
            // camera B the stored index is 1, and a camera not in the list gives -1 and fails.
            int indexOfCamera = cameras.indexOf(camera);
            if (indexOfCamera == -1) {
                ClientLogger.getLogger().error(CallsServiceTag, "Cannot find indexOf Camera to call");
                onComplete.hasError(true);
                return;
            } else {
                ClientLogger.getLogger().debug(CallsServiceTag, "Correctly found index camera to call: " + String.valueOf(indexOfCamera));
            }

            // The full list and the index are both stored, because executeAutoInsertion passes
            // both to the service.
            callInfo.cameras = cameras;
            callInfo.indexCameraToCall = indexOfCamera;
            callInfo.place = place;
            callInfo.camera = camera;
            callInfo.displayName = camera.getName();
            callInfo.callType = CallType.autoInsertion;
            callInfo.callDirection = CallDirection.Outgoing;

            // The caller hears of success before listeners receive CALLING_CAMERA.
            onComplete.hasError(false);
            notifyActionToListeners(Message.CALLING_CAMERA);
        });
    }

    // Call this function to actually perform the autoInsertion based on info inserted in the initial step calling
    // autoInsertion. Call this function if the first step was successful.
    public void executeAutoInsertion() {
        // The caller's full name is read from the current user profile before the checks run.
        String callerFullName = CallMeRepository.getInstance().currentUserProfile.getCompleteName();
        // Only the place and the camera list are checked; the index is taken as stored by the
        // prepare step.
        if (this.callsService == null || callInfo.place == null || callInfo.cameras == null) {
            ClientLogger.getLogger().error(CallsServiceTag, "Failed to executeAutoInsertion because some information is missing. callsService: " + this.callsService + " callInfo: " + this.callInfo);
            notifyActionToListeners(Message.CALLING_CAMERA_ERROR);
            return;
        }

        ClientLogger.getLogger().debug(CallsServiceTag, "Executing AutoInsertion callInfo: " + callInfo);
        // Only failure is reported from here; progress arrives later as actions on the channel.
        this.callsService.autoInsertion(this.channelUuid, callInfo.place, callInfo.cameras, callInfo.indexCameraToCall, callerFullName, result -> {
            if (!result.isSuccess()) {
                notifyActionToListeners(Message.CALLING_CAMERA_ERROR);
            }
        });
    }

    /**
     * Needs no camera lookup. The display name is the alarm's sender and the type is
     * autoInsertion, not emergency. onComplete runs synchronously.
     */
    public void emergencyAutoInsertion(IPlace place, IAlarm alarm, OnCallRequestedResult onComplete) {
        if (callsService == null || place == null) {
            ClientLogger.getLogger().error(CallsServiceTag, "failed to call autoInsertion - callsService: " + callsService + " place: " + place);
            onComplete.hasError(true);
            return;
        }

        callInfo.alarm = alarm;
        callInfo.place = place;
        callInfo.displayName = alarm.getSender();
        callInfo.callType = CallType.autoInsertion;
        callInfo.callDirection = CallDirection.Outgoing;

        onComplete.hasError(false);
        notifyActionToListeners(Message.EMERGENCY_CALLING_CAMERA);
    }

    // Call this function to actually perform the emergency autoInsertion based on info inserted in the initial step
    // calling emergencyAutoInsertion. Call this function if the first step was successful.
    public void executeEmergencyAutoInsertion() {
        // Only the place is checked; the stored alarm and display name are passed as they are.
        if (this.callsService == null || callInfo.place == null) {
            ClientLogger.getLogger().error(CallsServiceTag, "Failed to executeEmergencyAutoInsertion because some information is missing. callsService: " + this.callsService + " callInfo: " + this.callInfo);
            notifyActionToListeners(Message.EMERGENCY_CALLING_CAMERA_ERROR);
            return;
        }
        ClientLogger.getLogger().debug(CallsServiceTag, "Executing Emergency AutoInsertion callInfo: " + callInfo);
        this.callsService.emergencyAutoInsertion(this.channelUuid, callInfo.alarm, callInfo.place, callInfo.displayName, result -> {
            if (!result.isSuccess()) {
                notifyActionToListeners(Message.EMERGENCY_CALLING_CAMERA_ERROR);
            }
        });
    }

    /**
     * Clears any alarm left from an earlier emergency preparation so that it does not go with this
     * call.
     */
    public void intercomCall(IPlace place, IContact contact, OnCallRequestedResult onComplete) {
        if (callsService == null || place == null || contact == null) {
            ClientLogger.getLogger().error(CallsServiceTag, "failed to call intercomCall - callsService: " + callsService + " place: " + place + " contact: " + contact);
            onComplete.hasError(true);
            return;
        }

        callInfo.contact = contact;
        callInfo.place = place;
        callInfo.alarm = null;
        callInfo.displayName = contact.getName();
        callInfo.callType = CallType.intercom;
        callInfo.callDirection = CallDirection.Outgoing;

        onComplete.hasError(false);
        notifyActionToListeners(Message.CALLING_CONTACT);
    }

    // Call this function to actually perform the intercom call based on info inserted in the initial step calling
    // intercomCall. Call this function if the first step was successful.
    public void executeIntercomCall() {
        // Needs the place and contact set by intercomCall; if either is missing, listeners get
        // CALLING_CONTACT_ERROR instead.
        if (this.callsService == null || callInfo.place == null || callInfo.contact == null) {
            ClientLogger.getLogger().error(CallsServiceTag, "Failed to executeIntercomCall because some information is missing. callsService: " + this.callsService + " callInfo: " + this.callInfo);
            notifyActionToListeners(Message.CALLING_CONTACT_ERROR);
            return;
        }
        ClientLogger.getLogger().debug(CallsServiceTag, "Executing IntercomCall callInfo: " + callInfo);
        String callerFullName = CallMeRepository.getInstance().currentUserProfile.getCompleteName();
        // Only failure is reported here; success shows up later as actions such as CALL_STARTED or
        // REMOTE_RINGING.
        this.callsService.intercomCall(this.channelUuid, callInfo.place, callInfo.contact, callerFullName, result -> {
            if (!result.isSuccess()) {
                notifyActionToListeners(Message.CALLING_CONTACT_ERROR);
            }
        });
    }

    /**
     * Does not set the display name; the later CALL_STARTED or REMOTE_RINGING action fills it from
     * the service.
     */
    public void emergencyCall(IPlace place, IAlarm alarm, OnCallRequestedResult onComplete) {
        if (callsService == null || place == null || alarm == null) {
            ClientLogger.getLogger().error(CallsServiceTag, "failed to call intercomCall - callsService: " + callsService + " place: " + place + " alarm: " + alarm);
            onComplete.hasError(true);
            return;
        }

        callInfo.place = place;
        callInfo.alarm = alarm;
        callInfo.callType = CallType.emergency;
        callInfo.callDirection = CallDirection.Outgoing;

        onComplete.hasError(false);
        notifyActionToListeners(Message.EMERGENCY_CALL);
    }

    // Call this function to actually perform the emergency call based on info inserted in the initial step calling
    // emergencyCall. Call this function if the first step was successful.
    public void executeEmergencyCall() {
        // Both place and alarm must still be present, so a CALL_ENDED between the two steps, which
        // clears them, makes this fail.
        if (this.callsService == null || callInfo.place == null || callInfo.alarm == null) {
            ClientLogger.getLogger().error(CallsServiceTag, "Failed to executeEmergencyCall because some information is missing. callsService: " + this.callsService + " callInfo: " + this.callInfo);
            notifyActionToListeners(Message.EMERGENCY_CALL_ERROR);
            return;
        }
        ClientLogger.getLogger().debug(CallsServiceTag, "Executing EmergencyCall callInfo: " + callInfo);
        String callerFullName = CallMeRepository.getInstance().currentUserProfile.getCompleteName();
        // As with the other execute methods, only a failed result produces a message here.
        this.callsService.emergencyCall(this.channelUuid, callInfo.place, callInfo.alarm, callerFullName, result -> {
            if (!result.isSuccess()) {
                notifyActionToListeners(Message.EMERGENCY_CALL_ERROR);
            }
        });
    }

    /**
     * Waits one second and then checks the real headset state, so a state that flips back within
     * that time does nothing. For example, connecting and then disconnecting within half a second
     * makes both delayed checks see no headset: the connect handler skips, and only the disconnect
     * handler reroutes.
     */
    @Override
    public void onBluetoothStateChanged(BluetoothMonitor monitor, BluetoothDevice device, BluetoothMonitor.State state) {
        switch (state) {
            case connected:
                // A Handler built with no arguments posts to the Looper of the calling thread, so
                // the delayed handler runs on that same thread.
                new Handler().postDelayed(this::onBluetoothConnected, 1000);
                break;
            case disconnected:
                new Handler().postDelayed(this::onBluetoothDisconnected, 1000);
                break;
        }
    }

    /**
     * Sends BLUETOOTH_CONNECTED and routes audio to the headset, but only if a headset is still
     * connected after the delay.
     */
    private void onBluetoothConnected() {
        ClientLogger.getLogger().debug(CallsServiceTag, "!!!!! - onBluetoothConnected entered function");
        if (isBluetoothHeadsetConnected()) {
            ClientLogger.getLogger().debug(CallsServiceTag, "!!!!! - onBluetoothConnected sent event and route to bt");
            notifyActionToListeners(Message.BLUETOOTH_CONNECTED);
            routeAudioToBlueTooth();
        }
    }

    /**
     * Falls back to the speaker, not the earpiece, once no headset is connected.
     */
    private void onBluetoothDisconnected() {
        ClientLogger.getLogger().debug(CallsServiceTag, "!!!!! - onBluetoothDisconnected entered function");
        if (!isBluetoothHeadsetConnected()) {
            ClientLogger.getLogger().debug(CallsServiceTag, "!!!!! - onBluetoothDisconnected sent event and route to speaker");
            notifyActionToListeners(Message.BLUETOOTH_DISCONNECTED);
            routeAudioToSpeaker();
        }
    }

    /**
     * Asks BluetoothMonitor each time and keeps no cached value.
     */
    public boolean isBluetoothHeadsetConnected() {
        boolean connected = BluetoothMonitor.instance.isBluetoothHeadsetConnected();
        ClientLogger.getLogger().debug(CallsServiceTag, "isBluetoothHeadsetConnected " + connected);
        return connected;
    }

    /**
     * Reduces a Message to an error category. For example, CALLEE_NOT_RESPONSE and
     * REQUESTED_CAMERA_UNREACHABLE become UNREACHABLE, and CALLING_CAMERA_ERROR becomes
     * SERVICE_UNAVAILABLE. Messages not listed, including CALLEE_DECLINED, CALLING_CONTACT_ERROR
     * and EMERGENCY_CALL_ERROR, give NO_ERROR.
     */
    public CallError evaluateCallError(Message message) {
        CallError e = CallError.NO_ERROR;
        switch (message) {
            case CALLEE_BUSY: e = CallError.BUSY; break;
            case CALLEE_NOT_RESPONSE:
            case CALLEE_UNREACHABLE:
            case REQUESTED_CAMERA_UNREACHABLE: e = CallError.UNREACHABLE; break;
            case CALLEE_NOT_FOUND: e = CallError.NOT_FOUND; break;
            case CALLEE_UNKNOWN_TOPOLOGICAL: e = CallError.UNKNOWN_TOPOLOGICAL; break;
            case CALLEE_TIMED_OUT: e = CallError.TIMED_OUT; break;
            case CALLEE_REFUSED: e = CallError.REFUSED; break;
            case CALLING_CAMERA_ERROR:
            case EMERGENCY_CALLING_CAMERA_ERROR:
            case SERVICE_UNAVAILABLE: e = CallError.SERVICE_UNAVAILABLE; break;
            case CALL_TRANSFERRED: e = CallError.TRANSFERRED; break;
            case IN_CALL_ACTION_ERROR: e = CallError.IN_CALL_ACTION_ERROR; break;
            case INVALID_PLACE_STATUS: e = CallError.INVALID_PLACE_STATUS; break;
        }

        ClientLogger.getLogger().debug(CallsServiceTag, "evaluateCallError(" + message + ") errorType=" + e);
        return e;
    }

    /**
     * Private, so only acceptEarlyMedia and the CALL_ENDED handling change it.
     */
    private void setEarlyMediaRequested(Boolean earlyMediaRequested) {
        this.earlyMediaRequested = earlyMediaRequested;
    }

    /**
     * Must run before incoming calls arrive and before any notification or activity helper is
     * used, because they all use this context directly.
     */
    public void setContext(Context context) {
        this.context = context;
    }
}
