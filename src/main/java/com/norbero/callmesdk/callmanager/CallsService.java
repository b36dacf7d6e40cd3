/*
 * Connects the app-facing calls API to a calls manager and a SIP manager. App requests (intercom,
 * auto-insertion, emergency calls and in-call controls) are checked against the place's
 * capabilities. They are then wrapped as AppMessage events and queued into the calls manager
 * through sendAppMessage. In the other direction, the constructor wires listeners: SIP messages
 * become calls-manager events, SIP actions from the manager run on the SIP manager, and app
 * actions are cached per controller UUID and fanned out to that UUID's listeners. The cached last
 * action is replayed when a controller registers or adds a listener.
 */
package com.norbero.callmesdk.callmanager;

import android.text.TextUtils;
import android.view.TextureView;

import com.norbero.callmesdk.alarms.Alarm;
import com.norbero.callmesdk.callmanager.Actions.CallType;
import com.norbero.callmesdk.database.devices.IDeviceStore;
import com.norbero.callmesdk.errors.internal.InternalCommonError;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.errors.internal.codes.InternalCommonErrorCode;
import com.norbero.callmesdk.interfaces.Completion;
import com.norbero.callmesdk.interfaces.IAlarm;
import com.norbero.callmesdk.interfaces.ICallsService;
import com.norbero.callmesdk.interfaces.ICamera;
import com.norbero.callmesdk.interfaces.ICapability;
import com.norbero.callmesdk.interfaces.IContact;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.interfaces.IPlace;
import com.norbero.callmesdk.internalinterfaces.Result;
import com.norbero.callmesdk.logging.SdkLogger;
import com.norbero.callmesdk.models.DirectContactAttributes;
import com.norbero.callmesdk.models.ipercom.Camera;
import com.norbero.callmesdk.models.ipercom.Contact;
import com.norbero.callmesdk.models.ipercom.Device;
import com.norbero.callmesdk.places.Capability;
import com.norbero.callmesdk.places.Place;
import com.norbero.callmesdk.utility.SetCapabilityUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.stream.Collectors;

public class CallsService implements ICallsService {

    static final String TAG = "CALLS_SERVICE";

    private final ICallsManager callsManager;
    private final ISipManager sipManager;

    private final IDeviceStore deviceStore;
    /**
     * Listeners per call-controller UUID. The list does not check for duplicates, so a listener
     * added twice is called twice for every action sent to that UUID.
     */
    private final Map<UUID, List<AppActionListener>> appCallBacks = new HashMap<>();
    /**
     * Most recent action per UUID, filled only from the calls manager's app action listener. It
     * lets a controller or listener that arrives late still receive the current call state.
     */
    private final Map<UUID, AppAction> lastAppActionReceived = new HashMap<>();
    private final ILogger logger = SdkLogger.getInstance();

    /**
     * Either manager may be null; initListeners then skips the wiring that needs it, and methods
     * that check for a null manager log and return false or null.
     */
    public CallsService(ISipManager sipManager, ICallsManager callsManager, IDeviceStore deviceStore) {
        this.callsManager = callsManager;
        this.sipManager = sipManager;
        this.deviceStore = deviceStore;

        initListeners();
    }

    /**
     * Called once from the constructor. The order matters: every listener is attached before
     * pending incoming calls are checked.
     */
    void initListeners() {
        logger.debug(TAG, "initListeners()");
        if (sipManager != null) {
            // SIP messages are not handled here; each one is queued into the calls manager as a
            // CMEvent, the same queue that app requests go to.
            sipManager.addSipMessageListener((uuid,event) -> sendSipMessage(event));
        }

        if (callsManager != null) {
            callsManager.addAppActionListener((uuid, action) -> {
                logger.debug(TAG, "action listener uuid: " + uuid + " appAction:" + action.getType());

                // The action is cached before it is dispatched, so any listener added from inside
                // a callback still gets this action replayed.
                updateLastApplicationMessage(uuid, action);
                sendAppAction(uuid, action);
            });

            // SIP-side actions decided by the calls manager run on the SIP manager, and are
            // dropped when there is none.
            callsManager.addSipActionListener((uuid, action) -> {
                if (sipManager != null) {
                    sipManager.executeSipAction(action);
                }
            });


            // Pending incoming calls are checked only after every listener exists, so actions and
            // SIP messages produced by those calls have somewhere to go.
            if (sipManager != null) {
                sipManager.checkForPendingIncomingCalls();
            }

        } else {
            logger.error(TAG, "Failed to initListener the CallManager is null!");
        }
    }

    /**
     * Synchronized so that concurrent writers do not touch the HashMap at the same time. A null
     * UUID or event is only logged, so the previously cached action stays in place.
     */
    private synchronized void updateLastApplicationMessage(UUID uuid, AppAction event) {
        if(event!=null && uuid!=null) {
            this.lastAppActionReceived.put(uuid, new AppAction(event));
        }
        else logger.error(TAG, "updateLastApplicationMessage invalid parameter!");
    }

    @Override
    public UUID register() {
        if (callsManager == null) {
            logger.warning(TAG, "invalid call manager!");
            return null;
        }

        UUID uuid = callsManager.register();
        if(uuid == null) {
            logger.warning(TAG, "Failed to register for uuid");
            return null;
        } else {
            logger.debug(TAG, "registered on uuid = " + uuid);
        }

        sendLastAppAction(uuid);

        return uuid;
    }


    @Override
    public boolean unregister(UUID uuid) {
        logger.debug(TAG, "unregister uuid = " + uuid);
        if (callsManager == null) {
            logger.warning(TAG, "invalid call manager!");
            return false;
        }

        boolean bOK = callsManager.unregister(uuid);
        if (!bOK) {
            logger.warning(TAG, "Failed to unregister uuid" + uuid);
        }
        return bOK;
    }


    @Override
    public boolean addAppActionListener(UUID callControllerId, AppActionListener appCallback) {
        boolean result = false;
        if (appCallback != null) {
            if (!appCallBacks.containsKey(callControllerId)) {
                appCallBacks.put(callControllerId, new ArrayList<>());
            }
            Objects.requireNonNull(appCallBacks.get(callControllerId)).add(appCallback);
            result = true;

            sendLastAppAction(callControllerId);
        }

        return result;
    }

    /**
     * With no cached action for the UUID, nothing is sent and only a warning is logged.
     */
    public void sendLastAppAction(UUID callControllerId) {
        logger.debug(TAG, "Sending last app action...");

        if (lastAppActionReceived.containsKey(callControllerId)) {
            sendAppAction(callControllerId, lastAppActionReceived.get(callControllerId));
        }
        else {
            logger.warning(TAG, "Sending last app action failed: no last app action for callControllerId = " + callControllerId);
        }
    }

    /**
     * Listeners are called synchronously, in the order they were added, on the caller's thread. A
     * null UUID or action, or a UUID with no listeners, is only logged.
     */
    public void sendAppAction(UUID callControllerId, AppAction appAction) {
        logger.debug(TAG, "Sending app action...");

        if (callControllerId != null && appAction != null) {

            List<AppActionListener> callActionsListeners = appCallBacks.get(callControllerId);

            if (callActionsListeners != null && !callActionsListeners.isEmpty()) {

                for (AppActionListener callActionsListener : callActionsListeners) {
                    logger.debug(TAG, "Found call action listener for callControllerId "
                            + callControllerId + " and app action " + appAction.getType());
                    // CALL THE ACTION LISTENER!
                    callActionsListener.onAction(callControllerId, appAction);
                }
            } else {
                logger.debug(TAG, "Sending app action failed: no app listener present for callControllerId = " + callControllerId);
            }
        } else {
            logger.warning(TAG, "Sending app action failed: invalid parameter");
        }
    }

    @Override
    public boolean removeAppActionListener(UUID callControllerId, AppActionListener appCallback) {
        boolean result = false;
        if (appCallback != null && appCallBacks.containsKey(callControllerId)) {
            Objects.requireNonNull(appCallBacks.get(callControllerId)).remove(appCallback);
            result = true;
        }

        return result;
    }

    /**
     * The boolean comes straight from insertEvent, or is false for a null manager or event. The
     * request methods below use it to decide between a success and an UNSPECIFIED error
     * completion.
     */
    private boolean sendAppMessage(AppMessage event) {
        boolean result = false;
        if (callsManager != null && event!=null) {
            result = callsManager.insertEvent(new CMEvent(event));
            logger.debug(TAG, "sendAppMessage " + event.getEventType().toString() + " result=" + result);
        }
        else {
            logger.error(TAG, "Failed to sendAppMessage: invalid parameter!");
        }
        return result;
    }

    /**
     * Unlike sendAppMessage, the insertion result is ignored because the SIP listener has nothing
     * to report back to.
     */
    public void sendSipMessage(SipMessage event) {
        if (callsManager != null && event!=null) {
            callsManager.insertEvent(new CMEvent(event));
            logger.debug(TAG, "sendSipMessage " + event.getEventType().toString());
        }
        else {
            logger.error(TAG, "Failed to sendSipMessage: invalid parameter!");
        }
    }

    @Override
    public UUID getUuidByPosition(int index) {
        return callsManager.getUuidFromPosition(index);
    }

    @Override
    public void intercomCall(UUID callControllerId, IPlace place, IContact contact,
                             String callerFriendlyName, final Completion<Void> completion) {
        Place pl = (Place) place;

        boolean supportIntercom = SetCapabilityUtils.supports(
                Capability.Additional.INTERCOM,
                pl.getCapabilities(),
                ICapability.Kind.SUPPORT_CALLS
        );

        if (!supportIntercom) {
            sendAppAction(callControllerId, new AppAction(AppActionType.SERVICE_UNAVAILABLE));
            return;
        }

        if (contact instanceof Contact) {
            Contact cnt = (Contact) contact;
            boolean success = false;

            // The contact mode picks the route. RECALL queues an INTERCOM_CALL_REQ; DIRECT_CALL
            // starts a SIP call directly, using the caller username and topological code from the
            // mode's DirectContactAttributes plus the place MAC.
            switch (cnt.getContactMode().getType()) {
                case RECALL -> {
                    success = sendAppMessage(
                            new AppMessage(callControllerId, CMEventType.INTERCOM_CALL_REQ,
                                    new CalleeInfo(pl, cnt, CallType.Intercom, callerFriendlyName, AudioDirection.sendReceive))
                    );
                }
                case DIRECT_CALL -> {
                    DirectContactAttributes attr = (DirectContactAttributes) cnt.getContactMode().getAssociatedObject();

                    success = sendAppMessage(
                            new AppMessage(callControllerId, CMEventType.START_SIP_CALL,
                                    new CalleeInfo(pl, cnt, CallType.Intercom, callerFriendlyName, attr.caller_username,
                                            AudioDirection.sendReceive, pl.getMac(), attr.topological_code)
                            )
                    );
                }

                // Nothing is queued, so success stays false and the completion receives the
                // UNSPECIFIED error.
                case NON_CONTACTABLE -> {
                    logger.error(TAG, "Contact " + cnt + " cannot be contacted!");
                }
            }

            if (success) {
                completion.onResult(Result.success());
            } else {
                completion.onResult(Result.error(new InternalCommonError(InternalCommonErrorCode.UNSPECIFIED)));
            }
        } else {
            logger.error(TAG, "Invalid contact cast");
            sendAppAction(callControllerId, new AppAction(AppActionType.REQUEST_OUT_OF_CONTEXT));
        }
    }


    @Override
    public void autoInsertion(UUID callControllerId, IPlace place, ICamera camera,
                              String callerFriendlyName, final Completion<Void> completion) {
        Place pl = (Place) place;

        boolean supportAutoInsertion = SetCapabilityUtils.supports(
                Capability.Additional.AUTO_INSERTION,
                pl.getCapabilities(),
                ICapability.Kind.SUPPORT_CALLS
        );

        if (!supportAutoInsertion) {
            sendAppAction(callControllerId, new AppAction(AppActionType.SERVICE_UNAVAILABLE));
            return;
        }

        Camera cam;

        // A camera of another type raises ClassCastException here and ends with
        // REQUEST_OUT_OF_CONTEXT, without calling the completion.
        try {
            cam = (Camera) camera;
        } catch (ClassCastException e) {
            logger.error(TAG, "Invalid alarm cast");
            sendAppAction(callControllerId, new AppAction(AppActionType.REQUEST_OUT_OF_CONTEXT));
            return;
        }

        boolean success = false;

        switch (cam.getContactMode().getType()) {
            case RECALL -> {
                success = sendAppMessage(
                        new AppMessage(callControllerId, CMEventType.AUTOINSERTION_REQ,
                                new CalleeInfo(pl, cam, CallType.AutoInsertion, callerFriendlyName, null, AudioDirection.receiveOnly, true)
                        )
                );
            }
            case DIRECT_CALL -> {
                success = sendAppMessage(
                        new AppMessage(callControllerId, CMEventType.START_SIP_CALL,
                                new CalleeInfo(pl, cam, CallType.AutoInsertion, callerFriendlyName, cam.getDirectContactAttributes().caller_username,
                                        AudioDirection.receiveOnly, pl.getMac(), true)
                        )
                );
            }

            // The SIP_DEPENDENCY_CALL_ERROR event is queued, but its result is not kept in
            // success, so the completion still reports an error.
            case NON_CONTACTABLE -> {
                logger.error(TAG, "Contact " + cam.getName() + " cannot be contacted!");
                sendAppMessage(
                        new AppMessage(callControllerId, CMEventType.SIP_DEPENDENCY_CALL_ERROR, new CalleeInfo())
                );
            }
        }

        if (success) {
            completion.onResult(Result.success());
        } else {
            completion.onResult(Result.error(new InternalCommonError(InternalCommonErrorCode.UNSPECIFIED)));
        }
    }


    @Override
    public void autoInsertion(UUID callControllerId, IPlace place, ArrayList<ICamera> cameras, int selected, String callerFriendlyName, final Completion<Void> completion) {
        Place pl = (Place) place;

        boolean supportAutoInsertion = SetCapabilityUtils.supports(
                Capability.Additional.AUTO_INSERTION,
                pl.getCapabilities(),
                ICapability.Kind.SUPPORT_CALLS
        );

        if (!supportAutoInsertion) {
            sendAppAction(callControllerId, new AppAction(AppActionType.SERVICE_UNAVAILABLE));
            return;
        }

        ArrayList<Camera> cams;

        try {
            // The cast runs per element during collection, so a single non-Camera entry aborts the
            // whole request with REQUEST_OUT_OF_CONTEXT.
            cams = cameras.stream()
                    .map(cam -> (Camera) cam)
                    .collect(Collectors.toCollection(ArrayList::new));
        } catch (ClassCastException e) {
            logger.error(TAG, "Invalid camera cast");
            sendAppAction(callControllerId, new AppAction(AppActionType.REQUEST_OUT_OF_CONTEXT));
            return;
        }

        boolean success = false;

        // selected must lie in [0, size). With three cameras, index 3 or -1 queues nothing and
        // completes with the UNSPECIFIED error.
        if (selected >= 0 && selected < cams.size()) {
            // The full list is passed as Device entries together with the index; the contact mode
            // of the selected camera alone decides the route.
            var calleeCam = new ArrayList<Device>(cams);
            var selectedCam = cams.get(selected);


            switch (selectedCam.getContactMode().getType()) {
                case RECALL -> {
                    success = sendAppMessage(
                            new AppMessage(callControllerId, CMEventType.AUTOINSERTION_REQ,
                                    new CalleeInfo(pl, calleeCam, selected, CallType.AutoInsertion, callerFriendlyName, null, AudioDirection.receiveOnly, true)
                            )
                    );
                }
                // The direct route here queues TWO_VOICE_AUTO_INS_REQ, unlike the single-camera
                // overload, which queues START_SIP_CALL.
                case DIRECT_CALL -> {
                    success = sendAppMessage(
                            new AppMessage(callControllerId, CMEventType.TWO_VOICE_AUTO_INS_REQ,
                                    new CalleeInfo(pl, calleeCam, selected, CallType.AutoInsertion, callerFriendlyName, selectedCam.getDirectContactAttributes().caller_username,
                                            AudioDirection.receiveOnly, pl.getMac(), true)
                            )
                    );
                }
                case NON_CONTACTABLE -> {
                    logger.error(TAG, "Contact " + selectedCam + " cannot be contacted!");
                    sendAppMessage(
                            new AppMessage(callControllerId, CMEventType.SIP_DEPENDENCY_CALL_ERROR, new CalleeInfo())
                    );
                }
            }
        } else {
            logger.error(TAG, "Contact " + selected + " index out of bounds!");
        }

        if (success) {
            completion.onResult(Result.success());
        } else {
            completion.onResult(Result.error(new InternalCommonError(InternalCommonErrorCode.UNSPECIFIED)));
        }
    }


    @Override
    public void emergencyAutoInsertion(UUID callControllerId, IAlarm alarm, IPlace place,
                                       String callerFriendlyName, final Completion<Void> completion) {
        Place pl = (Place) place;

        boolean supportEmergencyCall = SetCapabilityUtils.supports(
                Capability.Additional.EMERGENCY_CALL,
                pl.getCapabilities(),
                ICapability.Kind.SUPPORT_CALLS
        );
        if (!supportEmergencyCall) {
            sendAppAction(callControllerId, new AppAction(AppActionType.SERVICE_UNAVAILABLE));
            return;
        }

        Alarm alm;

        try {
            alm = (Alarm) alarm;
        } catch (ClassCastException e) {
            logger.error(TAG, "Invalid alarm cast");
            sendAppAction(callControllerId, new AppAction(AppActionType.REQUEST_OUT_OF_CONTEXT));
            return;
        }

        // A null or empty code cannot match any device, so the request stops with
        // SERVICE_UNAVAILABLE.
        final String topologicalCode = alm.getTopologicalCode();

        if (TextUtils.isEmpty(topologicalCode)) {
            sendAppAction(callControllerId, new AppAction(AppActionType.SERVICE_UNAVAILABLE));
            return;
        }

        // The lookup is asynchronous, so this method returns before the completion is called.
        deviceStore.retrieveDevices(pl, new IDeviceStore.RetrieveDevicesCompletion() {

            @Override
            public void onSuccess(ArrayList<Device> result) {
                // The first device whose topological code equals the alarm's code is used, and any
                // later matches are ignored.
                Device device = result.stream()
                        .filter(dev -> dev.getTopologicalCode().equals(topologicalCode))
                        .findFirst().orElse(null);

                if (device != null) {
                    // The Device is wrapped in a new Camera so that it passes the Camera cast in
                    // autoInsertion.
                    autoInsertion(callControllerId, pl, new Camera(device), callerFriendlyName, completion);
                } else {
                    // When no device matches or the store fails, only SERVICE_UNAVAILABLE is sent
                    // and the completion is not called.
                    sendAppAction(callControllerId, new AppAction(AppActionType.SERVICE_UNAVAILABLE));
                }
            }

            @Override
            public void onFailure(InternalSDKError error) {
                sendAppAction(callControllerId, new AppAction(AppActionType.SERVICE_UNAVAILABLE));
            }
        });
    }

    @Override
    public void emergencyCall(UUID callControllerId, IPlace place, IAlarm alarm,
                              String callerFriendlyName, final Completion<Void> completion) {
        Place pl = (Place) place;

        boolean supportEmergencyCall = SetCapabilityUtils.supports(
                Capability.Additional.EMERGENCY_CALL,
                pl.getCapabilities(),
                ICapability.Kind.SUPPORT_CALLS
        );

        if (!supportEmergencyCall) {
            sendAppAction(callControllerId, new AppAction(AppActionType.SERVICE_UNAVAILABLE));
            return;
        }

        if (alarm instanceof Alarm) {
            Alarm alt = (Alarm) alarm;
            boolean success = false;

            switch (alt.getContactMode().getType()) {
                case RECALL -> {
                    success = sendAppMessage(
                            new AppMessage(callControllerId, CMEventType.EMERGENCY_CALL_REQ,
                                    new CalleeInfo(pl, CallType.EmergencyCall, alt, callerFriendlyName, AudioDirection.sendReceive))
                    );
                }
                case DIRECT_CALL -> {
                    DirectContactAttributes attr = (DirectContactAttributes) alt.getContactMode().getAssociatedObject();

                    // This direct route is the one that also passes sip_destination to the
                    // AppMessage; the other direct routes here do not.
                    success = sendAppMessage(
                            new AppMessage(callControllerId, CMEventType.START_SIP_CALL, attr.sip_destination,
                                    new CalleeInfo(pl, CallType.EmergencyCall, alt, callerFriendlyName,
                                            attr.caller_username, AudioDirection.sendReceive, pl.getMac(), attr.topological_code)
                            )
                    );
                }
                // The error event is queued, but success stays false, so the completion still
                // reports the UNSPECIFIED error.
                case NON_CONTACTABLE -> {
                    logger.error(TAG, String.format("Place %s cannot be contacted via alarm with ts: %s", pl, alt.getTimestamp()));
                    sendAppMessage(
                            new AppMessage(callControllerId, CMEventType.SIP_DEPENDENCY_CALL_ERROR, new CalleeInfo())
                    );
                }
            }

            if (success) {
                completion.onResult(Result.success());
            } else {
                completion.onResult(Result.error(new InternalCommonError(InternalCommonErrorCode.UNSPECIFIED)));
            }

        } else {
            logger.error(TAG, "Invalid alarm cast");
            sendAppAction(callControllerId, new AppAction(AppActionType.REQUEST_OUT_OF_CONTEXT));
        }
    }

    @Override
    public void prevCamera(UUID callControllerId, IPlace place, final Completion<Void> completion) {
        var type = CMEventType.START_CAMERA_CYCLE;
        type.setDirection(CycleDirection.previous);
        if (sendAppMessage(
                new AppMessage(callControllerId, type, new CalleeInfo())
        )) {
            completion.onResult(Result.success());
        } else {
            completion.onResult(Result.error(new InternalCommonError(InternalCommonErrorCode.UNSPECIFIED)));
        }
    }

    @Override
    public void nextCamera(UUID callControllerId, IPlace place, final Completion<Void> completion) {
        var type = CMEventType.START_CAMERA_CYCLE;
        type.setDirection(CycleDirection.next);
        if (sendAppMessage(
                new AppMessage(callControllerId, type, new CalleeInfo())
        )) {
            completion.onResult(Result.success());
        } else {
            completion.onResult(Result.error(new InternalCommonError(InternalCommonErrorCode.UNSPECIFIED)));
        }
    }

    @Override
    public boolean acceptCall(UUID callControllerId) {
        return sendAppMessage(
                new AppMessage(callControllerId, CMEventType.OFF_HOOK, CalleeInfo.emptyCalleeInfo())
        );
    }

    @Override
    public boolean openAudio(UUID callControllerId) {
        return sendAppMessage(
                new AppMessage(callControllerId, CMEventType.OPEN_AUDIO, CalleeInfo.emptyCalleeInfo())
        );
    }

    @Override
    public boolean terminateCall(UUID callControllerId) {
        return sendAppMessage(
                new AppMessage(callControllerId, CMEventType.ON_HOOK, CalleeInfo.emptyCalleeInfo())
        );
    }

    @Override
    public boolean acceptEarlyMedia(UUID callControllerId) {
        return sendAppMessage(
                new AppMessage(callControllerId, CMEventType.ACCEPT_EARLY_MEDIA, CalleeInfo.emptyCalleeInfo())
        );
    }

    @Override
    public boolean toggleMute(UUID callControllerId) {
        return sendAppMessage(
                new AppMessage(callControllerId, CMEventType.TOGGLE_MUTE, CalleeInfo.emptyCalleeInfo())
        );
    }

    @Override
    public boolean routeAudioToSpeaker(UUID callControllerId) {
        return sendAppMessage(
                new AppMessage(callControllerId, CMEventType.ROUTE_AUDIO_TO_SPEAKER, CalleeInfo.emptyCalleeInfo())
        );
    }

    @Override
    public boolean routeAudioToEarpiece(UUID callControllerId) {
        return sendAppMessage(
                new AppMessage(callControllerId, CMEventType.ROUTE_AUDIO_TO_EARPIECE, CalleeInfo.emptyCalleeInfo())
        );
    }

    @Override
    public boolean routeAudioToBlueTooth(UUID callControllerId) {
        return sendAppMessage(
                new AppMessage(callControllerId, CMEventType.ROUTE_AUDIO_TO_BLUETOOTH, CalleeInfo.emptyCalleeInfo())
        );
    }

    @Override
    public boolean execute(UUID callControllerId, InCallActionType action) {
        return sendAppMessage(new AppMessage(callControllerId, action));
    }

    @Override
    public boolean setVideoReceiver(UUID callControllerId, TextureView renderer) {

        boolean result = false;
        logger.debug(TAG, "setVideoReceiver " + callControllerId.toString());
        if (callsManager != null) {
            result = this.callsManager.setVideoReceiver(callControllerId, renderer);
        }
        else {
            logger.error(TAG, "Failed to setVideoReceiver " + callControllerId + " - the callsManager is null!");
        }

        return result;
    }


    @Override
    public void setCoreVideoReceiver(TextureView renderer) {
        logger.debug(TAG, "setCoreVideoReceiver ");
        if (sipManager != null) {

            sipManager.setCoreVideoReceiver(renderer, new ISipCallActionPerformer.Completion() {
                @Override
                public void onSuccess(ISipCallActionPerformer.Response result) {
                    logger.debug(TAG, "setCoreVideoReceiver called successfully!");
                }

                @Override
                public void onFailure(InternalSDKError error) {
                    logger.error(TAG, "Failed to setCoreVideoReceiver - onFailure called!");
                }
            });
        }
        else {
            logger.error(TAG, "Failed to setCoreVideoReceiver - the sipManager is null!");
        }
    }
}
