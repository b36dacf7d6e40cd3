/*
 * Turns SDK call requests into Linphone Core operations. Every public method queues its work on
 * the main executor, looks up the core or the call there, and reports through the completion. A
 * call is found by rebuilding each active call's remote SIP URI from its username and domain and
 * comparing normalized forms, so the same identifier string serves accept, decline, terminate,
 * audio routing, video windows and DTMF actions. Static helpers map the SDK's audio direction,
 * decline reason, in-call action and quality values to and from Linphone values. Call state
 * messages flow the other way, from the internal status receiver to every registered listener.
 */
package com.norbero.callmesdk.callmanager;

import android.content.Context;
import android.text.TextUtils;
import android.view.TextureView;

import androidx.core.content.ContextCompat;

import com.norbero.callmesdk.callmanager.Actions.CallQuality;
import com.norbero.callmesdk.database.accounts.IAccountStore;
import com.norbero.callmesdk.database.devices.IDeviceStore;
import com.norbero.callmesdk.database.places.IPlaceStore;
import com.norbero.callmesdk.errors.internal.SipCallActionPerformerError;
import com.norbero.callmesdk.errors.internal.codes.SipCallActionPerformerErrorCode;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.internalinterfaces.INotifyDispatcher;
import com.norbero.callmesdk.linphone.LinphoneCoreManager;
import com.norbero.callmesdk.logging.SdkLogger;
import com.norbero.callmesdk.pushnotifications.models.ForegroundJob;
import com.norbero.callmesdk.utility.SipUriBuilder;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.linphone.core.Address;
import org.linphone.core.AudioDevice;
import org.linphone.core.AuthInfo;
import org.linphone.core.Call;
import org.linphone.core.CallParams;
import org.linphone.core.Core;
import org.linphone.core.MediaDirection;
import org.linphone.core.Reason;

/**
 * {@link ISipCallActionPerformer} over the Linphone {@link Core}. Calls are identified by their
 * remote SIP URI, compared without port. Every operation runs on the main executor, the thread of
 * the core, and reports its outcome through the completion from there. Call state changes reach
 * the listeners through the {@link LinphoneCallStatusReceiverSipClient} created here.
 */
public class LinphoneSipCallActionPerformer implements ISipCallActionPerformer {

    /**
     * In-call actions are sent to the device as DTMF digits.
     */
    static final char DTMF_OPEN_DOOR = '1';
    /**
     * These are the digits toDtmf returns. DTMF_OPEN_AUDIO is also sent for any action type other
     * than open door, open gate and next camera.
     */
    static final char DTMF_OPEN_GATE = '2';
    static final char DTMF_NEXT_CAMERA = '3';
    static final char DTMF_OPEN_AUDIO = '4';

    private static final String TAG = "SIP_LINPHONE";

    private final LinphoneCoreManager coreManager;
    private final Context context;
    private final ILogger logger;
    /**
     * Copy-on-write list, so listeners can be added from any thread while a state message is being
     * dispatched. A listener added during a dispatch receives only later messages.
     */
    private final List<LinphoneCallStatusReceiverSipClient.ICallStatusReceiverSipClient> listeners = new CopyOnWriteArrayList<>();
    /**
     * Created once in the constructor and reused by checkForPendingIncomingCalls. Its callback is
     * the only path from call state messages to the listeners.
     */
    private final LinphoneCallStatusReceiverSipClient callStatusReceiver;

    public LinphoneSipCallActionPerformer(LinphoneCoreManager coreManager,
                                          IPlaceStore placeStore,
                                          IDeviceStore deviceStore,
                                          IAccountStore accountStore,
                                          Context context,
                                          INotifyDispatcher<ForegroundJob> notifyDispatcher) {
        this.coreManager = coreManager;
        this.context = context;
        // The logger is the SDK-wide singleton, not a constructor argument.
        this.logger = SdkLogger.getInstance();
        // Every call state message is forwarded to all the listeners added so far.
        this.callStatusReceiver = new LinphoneCallStatusReceiverSipClient(
                sipMessage -> {
                    for (LinphoneCallStatusReceiverSipClient.ICallStatusReceiverSipClient listener : listeners) {
                        listener.notifyCallStateChanged(sipMessage);
                    }
                },
                placeStore,
                deviceStore,
                accountStore,
                coreManager,
                notifyDispatcher);
    }

    @Override
    public void addListener(LinphoneCallStatusReceiverSipClient.ICallStatusReceiverSipClient listener) {
        // Nothing here removes listeners or skips duplicates, so a listener added twice receives
        // every message twice.
        listeners.add(listener);
    }

    @Override
    public void checkForPendingIncomingCalls() {
        // Queued like every other operation, so this returns before the check runs.
        runOnCore(callStatusReceiver::checkForPendingIncomingCalls);
    }

    @Override
    public void call(OutgoingCallInfo outgoingCallInfo, Completion completion) {
        runOnCore(() -> {
            Core core = coreManager.getCore();
            // A null or empty remote URI yields no address and fails with CANNOT_CREATE_ADDRESS
            // before any params are built.
            Address address = createAddress(core, outgoingCallInfo.remoteUri);
            if (address == null) {
                logger.error(TAG, "call: cannot create address for " + outgoingCallInfo.remoteUri);
                completion.onFailure(new SipCallActionPerformerError(SipCallActionPerformerErrorCode.CANNOT_CREATE_ADDRESS));
                return;
            }

            // Passing null builds fresh params that are not derived from an existing call.
            CallParams params = core.createCallParams(null);
            // The call leaves from the account of the caller username; without one the core's
            // default account is used.
            if (!TextUtils.isEmpty(outgoingCallInfo.callerUsername)) {
                // The match is an exact, case-sensitive compare with each account's auth info
                // username. An unknown caller fails with CANNOT_FIND_ACCOUNT rather than falling
                // back to the default account.
                org.linphone.core.Account account = findAccount(core, outgoingCallInfo.callerUsername);
                if (account == null) {
                    logger.error(TAG, "call: no account for caller " + outgoingCallInfo.callerUsername);
                    completion.onFailure(new SipCallActionPerformerError(SipCallActionPerformerErrorCode.CANNOT_FIND_ACCOUNT));
                    return;
                }
                params.setAccount(account);
            }
            if (outgoingCallInfo.customHeaders != null) {
                for (Map.Entry<String, String> header : outgoingCallInfo.customHeaders.entrySet()) {
                    // A null header map adds no custom headers. Otherwise the headers are added in
                    // the map's iteration order.
                    params.addCustomHeader(header.getKey(), header.getValue());
                }
            }
            // A null audio direction becomes SendRecv through toMediaDirection.
            params.setAudioDirection(toMediaDirection(outgoingCallInfo.audioDirection));
            params.setVideoEnabled(outgoingCallInfo.isVideoRequired);

            // Success only means the core started the invite. A null call means the core refused
            // it, which is reported as EXCEPTION_OCCURRED.
            Call call = core.inviteAddressWithParams(address, params);
            if (call == null) {
                logger.error(TAG, "call: invite to " + outgoingCallInfo.remoteUri + " failed");
                completion.onFailure(new SipCallActionPerformerError(SipCallActionPerformerErrorCode.EXCEPTION_OCCURRED));
                return;
            }
            logger.debug(TAG, "call: calling " + outgoingCallInfo.remoteUri);
            completion.onSuccess(Response.OK);
        });
    }

    @Override
    public void accept(String callId, AudioDirection audioDirection, Completion completion) {
        runOnCall(callId, completion, call -> {
            // The params start from the call's own params, so only the audio direction changes.
            CallParams params = call.getCore().createCallParams(call);
            params.setAudioDirection(toMediaDirection(audioDirection));
            // Any non-zero result is treated as failure and reported as EXCEPTION_OCCURRED.
            if (call.acceptWithParams(params) != 0) {
                completion.onFailure(new SipCallActionPerformerError(SipCallActionPerformerErrorCode.EXCEPTION_OCCURRED));
                return;
            }
            completion.onSuccess(Response.OK);
        });
    }

    @Override
    public void acceptEarlyMedia(String callId, Completion completion) {
        runOnCall(callId, completion, call -> {
            // The first decoded frame confirms that the early media works.
            call.requestNotifyNextVideoFrameDecoded();
            // The frame notification is requested before early media is accepted, so the very
            // first frame of that media can trigger it.
            if (call.acceptEarlyMedia() != 0) {
                completion.onFailure(new SipCallActionPerformerError(SipCallActionPerformerErrorCode.CANNOT_ACCEPT_EARLY_MEDIA));
                return;
            }
            completion.onSuccess(Response.OK);
        });
    }

    @Override
    public void decline(String callUri, CMReason reason, Completion completion) {
        runOnCall(callUri, completion, call -> {
            // A null reason, or one with no specific mapping, declines with Reason.Declined.
            if (call.decline(toReason(reason)) != 0) {
                completion.onFailure(new SipCallActionPerformerError(SipCallActionPerformerErrorCode.EXCEPTION_OCCURRED));
                return;
            }
            completion.onSuccess(Response.OK);
        });
    }

    @Override
    public void terminate(String callUri, Completion completion) {
        runOnCall(callUri, completion, call -> {
            // As in the other call operations, any non-zero result becomes EXCEPTION_OCCURRED.
            if (call.terminate() != 0) {
                completion.onFailure(new SipCallActionPerformerError(SipCallActionPerformerErrorCode.EXCEPTION_OCCURRED));
                return;
            }
            completion.onSuccess(Response.OK);
        });
    }

    /**
     * Opens the local audio towards the device: the call is updated to send and receive audio.
     */
    @Override
    public void openAudio(String instanceUrl, Completion completion) {
        // The instance URL serves as the call URI for the lookup, so it must match a call's remote
        // username and domain.
        runOnCall(instanceUrl, completion, call -> {
            CallParams params = call.getCore().createCallParams(call);
            // The other params are copied from the call. A non-zero update result fails with
            // CANNOT_OPEN_AUDIO.
            params.setAudioDirection(MediaDirection.SendRecv);
            if (call.update(params) != 0) {
                completion.onFailure(new SipCallActionPerformerError(SipCallActionPerformerErrorCode.CANNOT_OPEN_AUDIO));
                return;
            }
            completion.onSuccess(Response.OK);
        });
    }

    @Override
    public void toggleMute(Completion completion) {
        runOnCore(() -> {
            Core core = coreManager.getCore();
            // Mute acts on the core's microphone, not on one call. Two calls in a row therefore
            // restore the previous state.
            core.setMicEnabled(!core.isMicEnabled());
            completion.onSuccess(Response.OK);
        });
    }

    @Override
    public void isMuted(Completion completion) {
        // Reports UNMUTED while the microphone is enabled and MUTED otherwise, always through
        // onSuccess.
        runOnCore(() -> completion.onSuccess(coreManager.getCore().isMicEnabled() ? Response.UNMUTED : Response.MUTED));
    }

    @Override
    public void routeAudioToSpeaker(String callId, Completion completion) {
        // The call ID is matched as a remote URI by routeAudio, like the other call lookups.
        routeAudio(callId, AudioDevice.Type.Speaker, completion);
    }

    @Override
    public void routeAudioToBlueTooth(String callId, Completion completion) {
        routeAudio(callId, AudioDevice.Type.Bluetooth, completion);
    }

    @Override
    public void routeAudioToEarpiece(String callId, Completion completion) {
        routeAudio(callId, AudioDevice.Type.Earpiece, completion);
    }

    /**
     * Sends the action to the device as a DTMF digit.
     */
    @Override
    public void executeAction(String callUri, InCallActionType actionType, Completion completion) {
        runOnCall(callUri, completion, call -> {
            // The null check short-circuits, so toDtmf never switches on null, which would throw a
            // NullPointerException.
            if (actionType == null || call.sendDtmf(toDtmf(actionType)) != 0) {
                logger.error(TAG, "executeAction: cannot send DTMF for " + actionType);
                completion.onFailure(new SipCallActionPerformerError(SipCallActionPerformerErrorCode.CANNOT_SEND_DTMF));
                return;
            }
            logger.debug(TAG, "executeAction: DTMF sent for " + actionType);
            completion.onSuccess(Response.OK);
        });
    }

    @Override
    public void getCallQuality(String uri, QualityCompletion completion) {
        runOnCore(() -> {
            Call call = findCall(coreManager.getCore(), uri);
            // A missing call is not an error here. It reports UNDEFINED instead of calling a
            // failure.
            completion.onQuality(call != null ? toCallQuality(call.getCurrentQuality()) : CallQuality.UNDEFINED);
        });
    }

    @Override
    public void setCoreNativeVideoWindowId(TextureView textureView, Completion completion) {
        runOnCore(() -> {
            // Sets the window on the core rather than on a call, so no call needs to exist.
            coreManager.getCore().setNativeVideoWindowId(textureView);
            completion.onSuccess(Response.OK);
        });
    }

    @Override
    public void setNativeVideoWindowId(String callId, TextureView textureView, Completion completion) {
        runOnCall(callId, completion, call -> {
            // Unlike setCoreNativeVideoWindowId, this fails with CALL_NOT_FOUND when no call
            // matches.
            call.setNativeVideoWindowId(textureView);
            // The new window reports its first frame as FIRST_FRAME_RECEIVED.
            call.requestNotifyNextVideoFrameDecoded();
            completion.onSuccess(Response.OK);
        });
    }

    // Helpers

    private interface CallOperation {
        /**
         * Receives a call that runOnCall has already found on the main thread. The operation must
         * answer the completion itself.
         */
        void run(Call call);
    }

    private void runOnCore(Runnable operation) {
        // The main executor posts the work, so every public method returns before its operation
        // runs, and the completion is called later on the main thread.
        ContextCompat.getMainExecutor(context).execute(operation);
    }

    /**
     * Runs the operation on the call with the given remote URI, or fails with CALL_NOT_FOUND.
     */
    private void runOnCall(String callUri, Completion completion, CallOperation operation) {
        runOnCore(() -> {
            // The lookup runs inside the queued work, so it sees the calls present when the work
            // runs, not when the method was called.
            Call call = findCall(coreManager.getCore(), callUri);
            if (call == null) {
                logger.error(TAG, "No call found for uri " + callUri);
                completion.onFailure(new SipCallActionPerformerError(SipCallActionPerformerErrorCode.CALL_NOT_FOUND));
                return;
            }
            operation.run(call);
        });
    }

    private void routeAudio(String callId, AudioDevice.Type type, Completion completion) {
        runOnCall(callId, completion, call -> {
            AudioDevice output = null;
            AudioDevice input = null;
            // Takes the first device of the wanted type that can play as output and the first that
            // can record as input. These may be one device or two different ones.
            for (AudioDevice device : call.getCore().getExtendedAudioDevices()) {
                if (device.getType() != type) {
                    continue;
                }
                if (output == null && device.hasCapability(AudioDevice.Capabilities.CapabilityPlay)) {
                    output = device;
                }
                if (input == null && device.hasCapability(AudioDevice.Capabilities.CapabilityRecord)) {
                    input = device;
                }
            }
            // Only a missing output fails. A missing input leaves the call's microphone unchanged.
            if (output == null) {
                logger.error(TAG, "No audio device of type " + type);
                completion.onFailure(new SipCallActionPerformerError(SipCallActionPerformerErrorCode.EXCEPTION_OCCURRED));
                return;
            }
            call.setOutputAudioDevice(output);
            // A headset also takes over the microphone.
            if (input != null) {
                call.setInputAudioDevice(input);
            }
            completion.onSuccess(Response.OK);
        });
    }

    private Call findCall(Core core, String callUri) {
        // A null or empty URI matches no call.
        if (TextUtils.isEmpty(callUri)) {
            return null;
        }
        // The call side is rebuilt from username and domain only, so the port and any other part
        // of the remote address play no part in the match.
        String wanted = SipUriBuilder.normalize(callUri);
        for (Call call : core.getCalls()) {
            Address remote = call.getRemoteAddress();
            if (remote != null && wanted.equals(SipUriBuilder.normalize(SipUriBuilder.build(remote.getUsername(), remote.getDomain())))) {
                // If several calls share the same remote user and domain, the first one in the
                // core's list wins.
                return call;
            }
        }
        return null;
    }

    private org.linphone.core.Account findAccount(Core core, String username) {
        for (org.linphone.core.Account account : core.getAccountList()) {
            // Accounts without auth info are skipped.
            AuthInfo authInfo = account.findAuthInfo();
            if (authInfo != null && username.equals(authInfo.getUsername())) {
                return account;
            }
        }
        return null;
    }

    private Address createAddress(Core core, String uri) {
        if (TextUtils.isEmpty(uri)) {
            return null;
        }
        // Adds the sip: scheme when it is missing, so "door@host" becomes "sip:door@host". A null
        // result from the core reaches the caller as CANNOT_CREATE_ADDRESS.
        return core.createAddress(uri.startsWith("sip:") ? uri : "sip:" + uri);
    }

    private static MediaDirection toMediaDirection(AudioDirection audioDirection) {
        if (audioDirection == null) {
            // A null direction means audio in both directions.
            return MediaDirection.SendRecv;
        }
        switch (audioDirection) {
            // Every value not listed here maps to SendRecv.
            case receiveOnly:
                return MediaDirection.RecvOnly;
            case sendOnly:
                return MediaDirection.SendOnly;
            default:
                return MediaDirection.SendRecv;
        }
    }

    private static Reason toReason(CMReason reason) {
        if (reason == null) {
            return Reason.Declined;
        }
        switch (reason) {
            case Busy:
                return Reason.Busy;
            case NotFound:
                return Reason.NotFound;
            case Unauthorized:
                return Reason.Unauthorized;
            case NoResponse:
                // NoResponse maps to Linphone's NotAnswered. Every unlisted reason falls back to
                // Declined.
                return Reason.NotAnswered;
            case Transferred:
                return Reason.Transferred;
            default:
                return Reason.Declined;
        }
    }

    private static char toDtmf(InCallActionType actionType) {
        // Must not be given null; executeAction checks for null before calling this.
        switch (actionType) {
            case openDoor:
                return DTMF_OPEN_DOOR;
            case openGate:
                return DTMF_OPEN_GATE;
            case nextCam:
                return DTMF_NEXT_CAMERA;
            default:
                // Every unlisted action type sends the open-audio digit.
                return DTMF_OPEN_AUDIO;
        }
    }

    /**
     * Linphone rates a call from 0 (worst) to 5 (best); a negative value means no measure yet.
     */
    private static CallQuality toCallQuality(float quality) {
        // Worked examples: -1 gives UNDEFINED, 4.2 gives HIGH, 3.7 gives MEDIUM, 2.0 gives LOW,
        // 1.5 gives VERY_LOW and 0.5 gives WORST.
        if (quality < 0) {
            return CallQuality.UNDEFINED;
        } else if (quality >= 4) {
            return CallQuality.HIGH;
        } else if (quality >= 3) {
            return CallQuality.MEDIUM;
        } else if (quality >= 2) {
            return CallQuality.LOW;
        } else if (quality >= 1) {
            return CallQuality.VERY_LOW;
        }
        // Values from 0 up to but not including 1 land here. So does NaN, because every comparison
        // with it is false.
        return CallQuality.WORST;
    }
}
