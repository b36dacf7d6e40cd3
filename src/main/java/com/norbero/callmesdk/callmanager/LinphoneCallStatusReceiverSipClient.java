/*
 * Listens to the Linphone core and turns call state changes, INFO messages with a REFER_FROM
 * header and decoded video frames into SipMessage events for one delegate. A fixed map translates
 * core states to CMEventType, and unmapped states are dropped. An incoming call is enriched before
 * the delegate hears of it: the place is found by callee URI, then the callee account direction,
 * then the caller device type. The type comes from the JSON subject header or, failing that, from
 * the place and its stored devices. Release of a call, and a delayed check after construction,
 * make the notify dispatcher process pending foreground jobs.
 */
package com.norbero.callmesdk.callmanager;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.norbero.callmesdk.callmanager.callstate.CallerDeviceType;
import com.norbero.callmesdk.database.accounts.IAccountStore;
import com.norbero.callmesdk.database.devices.IDeviceStore;
import com.norbero.callmesdk.database.places.IPlaceStore;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.interfaces.IPlace;
import com.norbero.callmesdk.internalinterfaces.INotifyDispatcher;
import com.norbero.callmesdk.linphone.BaseReceiver;
import com.norbero.callmesdk.linphone.CallReceiver;
import com.norbero.callmesdk.linphone.LinphoneCoreManager;
import com.norbero.callmesdk.logging.SdkLogger;
import com.norbero.callmesdk.models.ipercom.Device;
import com.norbero.callmesdk.places.Account;
import com.norbero.callmesdk.places.Place;
import com.norbero.callmesdk.pushnotifications.models.ForegroundJob;
import com.norbero.callmesdk.utility.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import org.linphone.core.Call;
import org.linphone.core.Core;
import org.linphone.core.InfoMessage;

/**Classe adibita alla delega verso la FSM dei cambiamenti degli stati chiamata sugli criteri */
public class LinphoneCallStatusReceiverSipClient extends BaseReceiver {


    /**
     * Caller details gathered asynchronously for an incoming call. isInstanceCallee is true only
     * when the callee account direction is INSTANCE, so a missing account or a failed lookup gives
     * false.
     */
    public static class RetreivedCallInfo {
        public String displayName;
        public Place place;
        public CallerDeviceType callerDeviceType;
        public Boolean isInstanceCallee;
        public String remoteUri;

        public RetreivedCallInfo(String displayName, String remoteUri, Place place, CallerDeviceType callerDeviceType, Boolean isInstanceCallee) {
            this.displayName = displayName;
            this.place = place;
            this.callerDeviceType = callerDeviceType;
            this.isInstanceCallee = isInstanceCallee;
            this.remoteUri = remoteUri;
        }
    }

    /**Interfaccia definisce il metodo della classe delegata dall'implementazione della stessa a
     * ricevere gli aggiornamenti sugli stati chiamata indicati nelle CMEvent */
    public interface ICallStatusReceiverSipClient {
        void notifyCallStateChanged(SipMessage sipMessage);
    }

    /**Main delegate riferimento all'implementazione di {@link LinphoneCallStatusReceiverSipClient.ICallStatusReceiverSipClient} */
    private final ICallStatusReceiverSipClient delegate;

    /** I vari stati possibili di Linphone sono mappati a delle CMEvent */
    private final Map<Call.State, CMEventType> mapEvent = new HashMap<>();

    /**Gestore del core Linphone */
    private final LinphoneCoreManager coreManager;

    /**Modulo di Logger di {@link com.norbero.callmesdk.Sdk} */
    private final ILogger logger;

    /**Modulo per il recupero delle informazioni degli immobili memorizzati */
    private final IPlaceStore placeStore;

    /**Modulo per il recupero delle informazioni dei dispositivi memorizzate */
    private final IDeviceStore deviceStore;

    /**Modulo per la gestione della notifica in foreground */
    private final INotifyDispatcher<ForegroundJob> notifyDispatcher;

    /**Modulo per il recupero degli account */
    private final IAccountStore accountStore;

    /**
     * Registers itself on the core before the logger and stores are assigned, then fills the state
     * map, then schedules the delayed pending-jobs check. The registration lasts until finalize
     * removes it.
     */
    public LinphoneCallStatusReceiverSipClient(
            ICallStatusReceiverSipClient delegate,
            IPlaceStore placeStore,
            IDeviceStore deviceStore,
            IAccountStore accountStore,
            LinphoneCoreManager coreManager,
            INotifyDispatcher<ForegroundJob> notifyDispatcher)
    {
        this.delegate = delegate;
        this.coreManager = coreManager;

        // Add listener to core.
        coreManager.getCore().addListener(this);

        // Set the logger and place store to manage deviceStore.
        this.logger = SdkLogger.getInstance();
        this.placeStore = placeStore;
        this.deviceStore = deviceStore;
        this.notifyDispatcher = notifyDispatcher;
        this.accountStore = accountStore;

        // Map the linphone state to CMEvent.
        this.mapEvent.put(Call.State.Idle, CMEventType.SIP_IDLE);
        // Thirteen states are mapped. onCallStateChanged ignores any state missing here, and of
        // the mapped states only Error passes the call's own reason onward.
        this.mapEvent.put(Call.State.IncomingReceived, CMEventType.SIP_INCOMING_CALL);
        this.mapEvent.put(Call.State.OutgoingRinging, CMEventType.SIP_REMOTE_RINGING);
        this.mapEvent.put(Call.State.Connected, CMEventType.SIP_CONNECTED);
        this.mapEvent.put(Call.State.Pausing, CMEventType.SIP_PAUSING);
        this.mapEvent.put(Call.State.Paused, CMEventType.SIP_PAUSED);
        this.mapEvent.put(Call.State.Resuming, CMEventType.SIP_RESUMING);
        this.mapEvent.put(Call.State.Error, CMEventType.SIP_DEPENDENCY_CALL_ERROR);
        this.mapEvent.put(Call.State.End, CMEventType.SIP_END);
        this.mapEvent.put(Call.State.Released, CMEventType.SIP_CALL_RELEASED);
        this.mapEvent.put(Call.State.Referred, CMEventType.SIP_CALL_REFERRED);
        this.mapEvent.put(Call.State.PausedByRemote, CMEventType.SIP_PAUSED_BY_REMOTE);
        this.mapEvent.put(Call.State.StreamsRunning, CMEventType.SIP_STREAMS_RUNNING);

        checkHasIncomingCall();
    }

    /**
     * Once the delay passes, pending-jobs processing is forced only if the core holds no calls.
     * Otherwise it waits for the SIP_CALL_RELEASED branch in manageCallMessage.
     */
    private void checkHasIncomingCall(){

        // Checked on the main looper after a 2 second delay
        new Handler(Looper.getMainLooper()).postDelayed(()->{
            if (coreManager.getCore().getCalls().length == 0){
                logger.debug("PUSH_NOTIFICATIONS", "No calls found in processPendingJobsWork execution, calling scheduled process pending jobs");
                notifyDispatcher.forceProcessPendingJobs();
            } else {
                logger.debug("PUSH_NOTIFICATIONS", "Found at least a call in progress, will not process pending jobs, will be processed after call ended");
            }
        }, 2000);
    }

    @Override
    protected void finalize() throws Throwable {

        // Remove the listener recorded by the client.
        if (this.coreManager != null)
            this.coreManager.getCore().removeListener(this);

        super.finalize();
    }

    /**
     * Replays each call still in IncomingReceived as SIP_INCOMING_CALL, but only while the core
     * reports a pending incoming invite. Each one goes through the same asynchronous place,
     * account and device lookups as a live incoming call.
     */
    public void checkForPendingIncomingCalls()
    {
        if (this.coreManager != null) {
        
            Core core = this.coreManager.getCore();

            if (core.isIncomingInvitePending())    {

                for (Call curCall : core.getCalls())
                    if (curCall != null && curCall.getState() == Call.State.IncomingReceived) {

                        CallInfo callInfo = new CallInfo(curCall);
                        manageCallMessage(callInfo, CMEventType.SIP_INCOMING_CALL, CMReason.None);
                    }
            }
        }
    }

    /**
     * Builds a fresh identifier from the retrieved caller info, with null as the second
     * constructor argument, instead of reusing the CallInfo identifier.
     */
    private CallIdentifier buildCallIdentifier(RetreivedCallInfo retreivedInfo) {

        CallIdentifier callIdentifier = new CallIdentifier(retreivedInfo.displayName, null);
        callIdentifier.remotePlace = retreivedInfo.place;
        callIdentifier.callerDeviceType = retreivedInfo.callerDeviceType;
        callIdentifier.remoteUri = retreivedInfo.remoteUri;
        return callIdentifier;
    }

    /**
     * An incoming call is reported only after handleIncomingReceived finishes its lookups, so the
     * delegate may be called later and from inside a store callback. Every other event is sent at
     * once with the CallInfo identifier.
     */
    private void manageCallMessage(CallInfo callInfo, CMEventType evtType, CMReason reason) {

        // manage the incoming call message. If a call message is null of null event it will be not managed.
        if (callInfo == null || evtType == null || evtType == CMEventType.NULL)
            return;

        // A CallInfo without an identifier is dropped with an error log, so no event reaches the
        // delegate for it.
        if (callInfo.callIdentifier == null) {
            logger.error("SIP_LINPHONE", "Cannot create callIdentifier, important informations are missing!");
            return;
        }

        logger.debug("SIP_LINPHONE", "display name = " + callInfo.remoteDisplayName);
        if (evtType == CMEventType.SIP_INCOMING_CALL) {

            handleIncomingReceived(callInfo, retreivedInfo -> {
                // The message carries the retrieved alias and isInstanceCallee rather than the raw
                // CallInfo display name.
                delegate.notifyCallStateChanged(MakeSipMessage(evtType, reason, buildCallIdentifier(retreivedInfo), callInfo, retreivedInfo.displayName, retreivedInfo.isInstanceCallee));
            });
        }
        else {

            // Release is where jobs deferred by checkHasIncomingCall, which skipped them while a
            // call existed, get processed.
            if (evtType == CMEventType.SIP_CALL_RELEASED) {

                logger.debug("PUSH_NOTIFICATIONS", "Call has been released. Security and push are restored");
                notifyDispatcher.forceProcessPendingJobs();
            }

            String curDisplayName = callInfo.remoteDisplayName;

            SubjectHeader subjectHeader = callInfo.subjectHeader;
            // A non-empty subject header alias replaces the display name and also overwrites the
            // device type on the CallInfo identifier; a null header type maps to UNKNOWN.
            if (subjectHeader != null && subjectHeader.from != null && subjectHeader.from.alias != null && !subjectHeader.from.alias.isEmpty()) {
                curDisplayName = subjectHeader.from.alias;
                callInfo.callIdentifier.callerDeviceType = mapDeviceType(subjectHeader.from.type);
            }

            // Events other than an incoming call always report isInstanceCallee as false.
            delegate.notifyCallStateChanged(MakeSipMessage(evtType, reason, callInfo.callIdentifier, callInfo, curDisplayName, false));
        }
    }

    private SipMessage MakeSipMessage(CMEventType evtType, CMReason reason, CallIdentifier callIdentifier, CallInfo callInfo, String curDisplayName, Boolean isInstanceCallee) {

        // An incoming call that replaces another call is reported as an incoming call from refer.
        if (callInfo.replaceCallUri != null && !callInfo.replaceCallUri.isEmpty() && evtType == CMEventType.SIP_INCOMING_CALL)
            evtType = CMEventType.SIP_INCOMING_CALL_FROM_REFER;

        return new SipMessage(evtType, reason, callIdentifier, callInfo.calleeUri, callInfo.referUri, callInfo.replaceCallUri, curDisplayName, isInstanceCallee);
    }

    /**
     * Chains three lookups in a fixed order, place first, then account direction, then device
     * type. Each step runs inside the previous step's callback, and completion fires once from the
     * innermost one.
     */
    private void handleIncomingReceived(CallInfo callInfo, RetreivedCallInfoCompletion completion) {

        findPlaceCalling(callInfo, place -> checkCalleeAccountDirection(callInfo, direction -> {

            RetreivedCallInfo retreivedInfo = null;
            SubjectHeader subjectHeader = callInfo.subjectHeader;

            // With a subject header that has a from part, its declared type is used and stored
            // devices are not consulted. Its alias is used too, or the remote display name when
            // the alias is null or empty.
            if (subjectHeader != null && subjectHeader.from != null) {

                String callerAlias = subjectHeader.from.alias;
                if (callerAlias == null || callerAlias.isEmpty())
                    callerAlias = callInfo.remoteDisplayName;

                retreivedInfo =
                    new RetreivedCallInfo(
                            callerAlias,
                            callInfo.remoteUri,
                            place,
                            mapDeviceType(subjectHeader.from.type),
                            direction ==  Account.Direction.INSTANCE);

                completion.onComplete(retreivedInfo);

            } else {

                logger.debug("CALLFSM", "SubjectHeader is missing, continue detecting RetreivedCallInfo from other infos");

                // Without a from part the type is inferred from the place family and the stored
                // devices.
                calculateDeviceTypeCalling(place, callInfo, direction, type-> {

                    RetreivedCallInfo info =
                        new RetreivedCallInfo(
                            callInfo.remoteDisplayName,
                            callInfo.remoteUri,
                            place,
                            type,
                            direction ==  Account.Direction.INSTANCE);

                    completion.onComplete(info);
                });
            }
        }));
    }

    interface RetreivedCallInfoCompletion {
        void onComplete(RetreivedCallInfo info);
    }

    interface CheckInstanceCalleeCompletion {
        void onComplete(Account.Direction direction);
    }

    /**
     * Finds the first stored account whose URI equals the callee URI exactly and reports its
     * direction. An empty callee URI, no match or a failed retrieval each report null.
     */
    private void checkCalleeAccountDirection(CallInfo callInfo, CheckInstanceCalleeCompletion completion) {

        String normalizedCalleeUri = callInfo.calleeUri;
        if (TextUtils.isEmpty(normalizedCalleeUri)) {
            completion.onComplete(null);
            return;
        }

        this.accountStore.retrieve(new IAccountStore.RetrieveCompletion() {

            @Override
            public void onSuccess(ArrayList<Account> accounts) {

                Optional<Account> optAccount = accounts.stream().filter(account -> account.getUri().equals(normalizedCalleeUri)).findFirst();
                Account account = optAccount.orElse(null);
                Account.Direction direction = account != null ? account.direction : null;

                logger.debug("CALLFSM", "Accounts retrieve success, call is directed to account direction: " + direction);
                completion.onComplete(direction);
            }

            @Override
            public void onFailure(InternalSDKError error) {
                logger.error("CALLFSM", "Cannot retrieve accounts for checking callee account direction with: " + normalizedCalleeUri);
                completion.onComplete(null);
            }
        });
    }

    /**
     * One shared CallListener instance is attached to every created call and detached when that
     * call reaches Released.
     */
    @Override
    public void onCallCreated(Core core, Call newCall) {

        // Add listener to new created call, for receive video frame decoded event.
        newCall.addListener(callListener);
        this.logger.debug("SIP_LINPHONE", "Call listener added to new call");
    }

    /**
     * Detaches the frame listener on Released before mapping, so the Released event itself is
     * still delivered. Without a delegate, nothing is mapped or sent.
     */
    @Override
    public void onCallStateChanged(Core core, Call call, Call.State state, String message) {

        this.logger.debug("SIP_LINPHONE", "onCallStateChanged called state=" + state);

        if (state == Call.State.Released) {

            this.logger.debug("SIP_LINPHONE", "Removing call listener from call...");

            // Remove the listener from the call.
            call.removeListener(callListener);
        }

        if (delegate != null) {

            this.logger.debug("SIP_LINPHONE", "Delegate is not null");

            // Check if the state of the call is between the map.
            if (mapEvent.containsKey(state)) {

                this.logger.debug("SIP_LINPHONE", "Event received! Message: " + message);
                CallInfo callInfo = new CallInfo(call);
                // Only Error carries the reason read from the call, and every other mapped state
                // passes CMReason.None. For example, a call reaching End sends SIP_END with None.
                manageCallMessage(callInfo, mapEvent.get(state), state == Call.State.Error ? callInfo.reason : CMReason.None);
            }
        }
    }

    /**
     * Treats an INFO message as a refer notice only when it carries a REFER_FROM header whose JSON
     * decodes to a subject header with a from part. That part's alias becomes the display name of
     * a SIP_REFER_FROM event.
     */
    @Override
    public void onInfoReceived(Core core, Call call, InfoMessage info_message) {

        String referFrom = info_message.getHeader("REFER_FROM");
        if (referFrom == null)
            return;

        logger.debug("SIP_LINPHONE", "onInfoReceived called referFrom=" + referFrom);

        SubjectHeader subjectHeader = decodeSubjectHeader(referFrom);
        if (subjectHeader == null || subjectHeader.from == null)
            return;

        CallInfo callInfo = new CallInfo(call);
        // A decoded header with a null from field is ignored above.
        this.delegate.notifyCallStateChanged(MakeSipMessage(CMEventType.SIP_REFER_FROM, CMReason.None, callInfo.callIdentifier, callInfo, subjectHeader.from.alias, false));
    }

    /**
     * Parses JSON into a SubjectHeader with Gson. A null parse result is logged as an error and a
     * syntax error or NullPointerException as a warning; each of these returns null.
     */
    SubjectHeader decodeSubjectHeader(String subjectHeader) {

        try {

            Gson gson = new Gson();
            SubjectHeader header = gson.fromJson(subjectHeader, SubjectHeader.class);
            if (header != null)
                return header;

            this.logger.error("SIP_LINPHONE", "Cannot decode subject header");
        }
        catch (JsonSyntaxException | NullPointerException e)
        {
            this.logger.warning("SIP_LINPHONE", "Cannot decode subject header! exception:" + e.getMessage());
        }

        return null;
    }

    static interface FindDeviceTypeCompletion {
        void onComplete(CallerDeviceType type);
    }

    /**
     * Decides the caller type when no subject header exists. No place gives UNKNOWN, or
     * CALLINGSTATION when the callee account is BIDIRECTIONAL. A TWO_VOICE place gives
     * CALLINGSTATION, and any other place falls through to the stored-device search.
     */
    private void calculateDeviceTypeCalling(Place place, CallInfo callInfo, Account.Direction calleeAccountDirection, FindDeviceTypeCompletion completion) {

        if (place == null) {

            CallerDeviceType type = CallerDeviceType.UNKNOWN;

            if (calleeAccountDirection == Account.Direction.BIDIRECTIONAL)
                type = CallerDeviceType.CALLINGSTATION;

            logger.debug("SIP_LINPHONE", "Cannot find place related to this call, assuming callerDeviceType is: " + type);
            completion.onComplete(type);
            return;
        }

        if (place.getFamily() == IPlace.Model.Family.TWO_VOICE) {

            completion.onComplete(CallerDeviceType.CALLINGSTATION);
            return;
        }

        checkDeviceCalling(place, callInfo, completion);
    }

    /**
     * Matches the remote user name against device topological codes after turning every underscore
     * into '#'; for example, user name 1_2_3 matches code 1#2#3. An empty user name, no match, or
     * a device that is neither camera nor contact gives UNKNOWN.
     */
    private void checkDeviceCalling(Place place, CallInfo callInfo, FindDeviceTypeCompletion completion) {

        String topologicalCode = callInfo.remoteUserName;
        if (TextUtils.isEmpty(topologicalCode)) {
            completion.onComplete(CallerDeviceType.UNKNOWN);
            return;
        }

        logger.debug("SIP_LINPHONE", "Search devices for incoming call with topological code: " + topologicalCode);

        this.deviceStore.retrieveDevices(place, new IDeviceStore.RetrieveDevicesCompletion() {

            @Override
            public void onSuccess(ArrayList<Device> devices) {

                String normalizedTopologicalCode = topologicalCode.replace('_', '#');
                Device device = devices.stream().filter(item -> Objects.equals(item.getTopologicalCode(), normalizedTopologicalCode)).findFirst().orElse(null);
                if (device == null) {
                    completion.onComplete(CallerDeviceType.UNKNOWN);
                    return;
                }

                logger.debug("SIP_LINPHONE", String.format("Devices retrieve success, search result: %s - %s", device.getName(), device.getType()));

                // Camera is tested before contact, so a device reporting both counts as
                // CALLINGSTATION.
                if (device.isCamera()) {
                    // Se il segnalatore sul dispositivo corrisponde al codice topologico di una telecamera allora la chiamata viene da una videocitofonica
                    completion.onComplete(CallerDeviceType.CALLINGSTATION);
                    return;
                }

                if (device.isContact()) {
                    // Se il segnalatore sul dispositivo corrisponde al codice topologico di un contatto allora la chiamata viene da un posto interno
                    completion.onComplete(CallerDeviceType.DOORPHONE);
                    return;
                }

                completion.onComplete(CallerDeviceType.UNKNOWN);
            }

            @Override
            public void onFailure(InternalSDKError error) {
                logger.error("SIP_LINPHONE", String.format("Cannot retrieve cameras on incoming call with username: %s caused by error: %s", topologicalCode, error));
                completion.onComplete(null);
            }
        });
    }

    interface FindPlaceCompletion {
        void onComplete(Place place);
    }

    /**
     * Loads all places and picks the one matching the callee URI through Utils.searchPlaceByUri.
     * No match or a failed retrieval completes with null, which leads to the place-less branch of
     * calculateDeviceTypeCalling when no subject header exists.
     */
    private void findPlaceCalling(CallInfo callInfo, FindPlaceCompletion completion) {

        if (placeStore != null) {

            placeStore.retrieve(new IPlaceStore.RetrieveCompletion() {

                @Override
                public void onSuccess(ArrayList<Place> places) {

                    logger.debug("SIP_LINPHONE", "findPlaceCalling: retrieve place success");

                    Place place = Utils.searchPlaceByUri(places, callInfo.calleeUri);
                    if (place == null)
                        logger.warning("SIP_LINPHONE", "findPlaceCalling: no place fro uri: " + callInfo.calleeUri);
                    else
                        logger.debug("SIP_LINPHONE", "findPlaceCalling: place found");

                    completion.onComplete(place);
                }

                @Override
                public void onFailure(InternalSDKError error) {
                    logger.error("SIP_LINPHONE", "findPlaceCalling: retrieve place store failed, error:" + error);
                    completion.onComplete(null);
                }
            });
        }
    }

    /**
     * Maps each header device type to the CallerDeviceType of the same name; a null type gives
     * UNKNOWN.
     */
    private CallerDeviceType mapDeviceType(HeaderDeviceType deviceType) {

        CallerDeviceType callerDeviceType = CallerDeviceType.UNKNOWN;
        if (deviceType != null) {

            switch (deviceType) {

                case mobile:
                    callerDeviceType = CallerDeviceType.MOBILE;
                    break;

                case doorphone:
                    callerDeviceType = CallerDeviceType.DOORPHONE;
                    break;

                case callingstation:
                    callerDeviceType = CallerDeviceType.CALLINGSTATION;
                    break;

                case switchboard:
                    callerDeviceType = CallerDeviceType.SWITCHBOARD;
                    break;

                case voip:
                    callerDeviceType = CallerDeviceType.VOIP;
                    break;
            }
        }

        return callerDeviceType;
    }

    /**
     * One listener instance serves every call; it holds no per-call state and reads everything
     * from the Call it is given.
     */
    private final CallListener callListener = new CallListener();

    /**Listener of the call */
    private class CallListener extends CallReceiver {
        /**
         * Sends FIRST_FRAME_RECEIVED with a null reason through the non-incoming path, so a
         * subject header alias can still set the display name.
         */
        @Override
        public void onNextVideoFrameDecoded(Call call) {

            logger.debug("SIP_LINPHONE", "onNextVideoFrameDecoded called");

            CallInfo callInfo = new CallInfo(call);
            manageCallMessage(callInfo, CMEventType.FIRST_FRAME_RECEIVED, null);
        }
    }
}
