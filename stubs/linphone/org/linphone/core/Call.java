/*
 * Stand-in for linphone's SDK (org.linphone.core), which is not served. Written from the SDK's
 * callers; only the members they use.
 *
 * A call between two Cores of this process, with no media. Core.inviteAddressWithParams creates
 * the caller's leg; the Core registered at the destination (LocalSipNetwork) gets the callee's
 * leg. States, reported on the main looper to the Core's listeners and the call's listeners:
 * caller OutgoingRinging, callee IncomingReceived; acceptEarlyMedia(): IncomingEarlyMedia /
 * OutgoingEarlyMedia; accept: Connected then StreamsRunning on both legs; decline(reason): callee
 * End, caller Error with that reason; terminate() from either leg: End on both (a caller that
 * cancels before the answer, the same; a callee that refuses, as decline(Declined)); then
 * Released. An unknown destination gives the caller Error with Reason.NotFound. The Core's
 * incoming timeout ends an unanswered call with Reason.NotAnswered, its in-call timeout ends an
 * answered one. DTMF and INFO reach the other leg's listeners. The first video frame is
 * "decoded" (onNextVideoFrameDecoded, after requestNotifyNextVideoFrameDecoded) once media flows,
 * both legs have video on, the sender's Core captures video and this Core displays it.
 */
package org.linphone.core;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Call {
    /**
     * The SDK's Call.State also has OutgoingInit, OutgoingProgress, Updating, UpdatedByRemote,
     * EarlyUpdating and EarlyUpdatedByRemote, which this stub never reports; an outgoing leg here
     * goes straight from Idle to OutgoingRinging.
     */
    public enum State {
        Idle,
        IncomingReceived,
        OutgoingRinging,
        OutgoingEarlyMedia,
        IncomingEarlyMedia,
        Connected,
        StreamsRunning,
        Pausing,
        Paused,
        Resuming,
        Referred,
        Error,
        End,
        PausedByRemote,
        Released
    }

    private static final String DTMF_DIGITS = "0123456789*#ABCD";

    private final Core core;
    private final boolean outgoing;
    private final Address localAddress;
    private final Address remoteAddress;
    private final Address toAddress;
    private final List<CallListener> listeners = new CopyOnWriteArrayList<>();

    private volatile State state = State.Idle;
    private volatile Reason reason = Reason.None;
    private volatile CallParams localParams;
    private volatile CallParams remoteParams;
    private volatile Call peer;
    private volatile boolean nextVideoFrameRequested;
    private volatile Object nativeVideoWindowId;
    private volatile AudioDevice outputAudioDevice;
    private volatile AudioDevice inputAudioDevice;

    Call(Core core, boolean outgoing, Address localAddress, Address remoteAddress, Address toAddress, CallParams localParams) {
        this.core = core;
        this.outgoing = outgoing;
        this.localAddress = localAddress;
        this.remoteAddress = remoteAddress;
        this.toAddress = toAddress;
        this.localParams = localParams;
    }

    public State getState() {
        return state;
    }

    /**
     * Why the call ended or failed; None while it runs.
     */
    public Reason getReason() {
        return reason;
    }

    /**
     * The address that was called: the destination for the caller, the callee's own identity
     * for the callee.
     */
    public Address getToAddress() {
        return toAddress;
    }

    public Address getRemoteAddress() {
        return remoteAddress;
    }

    public Core getCore() {
        return core;
    }

    /**
     * Null: the in-process network carries no REFER.
     */
    public String getReferTo() {
        return null;
    }

    /**
     * Null: no call replaces another one in the in-process network.
     */
    public Call getReplacedCall() {
        return null;
    }

    /**
     * The other leg's parameters (its INVITE's custom headers, its media choices): the caller's
     * for the callee from the start, the callee's for the caller once the call is answered, null
     * before that.
     */
    public CallParams getRemoteParams() {
        return remoteParams;
    }

    public void addListener(CallListener listener) {
        listeners.add(listener);
    }

    public void removeListener(CallListener listener) {
        listeners.remove(listener);
    }

    public int accept() {
        return acceptWithParams(null);
    }

    public int acceptWithParams(CallParams params) {
        if (!isIncomingRinging()) {
            return -1;
        }
        CallParams accepted = params != null ? new CallParams(params) : localParams;
        core.post(() -> {
            if (!isIncomingRinging()) {
                return;
            }
            localParams = accepted;
            core.changeCallState(this, State.Connected, "Connected");
            core.changeCallState(this, State.StreamsRunning, "Streams running");
            core.scheduleInCallTimeout(this);
            Call caller = peer;
            if (caller != null && !caller.isFinished()) {
                caller.remoteParams = new CallParams(accepted);
                caller.core.changeCallState(caller, State.Connected, "Connected");
                caller.core.changeCallState(caller, State.StreamsRunning, "Streams running");
                caller.core.scheduleInCallTimeout(caller);
                caller.checkNextVideoFrame();
            }
            checkNextVideoFrame();
        });
        return 0;
    }

    public int acceptEarlyMedia() {
        if (outgoing || state != State.IncomingReceived) {
            return -1;
        }
        core.post(() -> {
            if (state != State.IncomingReceived) {
                return;
            }
            core.changeCallState(this, State.IncomingEarlyMedia, "Incoming call early media");
            Call caller = peer;
            if (caller != null && !caller.isFinished()) {
                caller.core.changeCallState(caller, State.OutgoingEarlyMedia, "Early media");
            }
            checkNextVideoFrame();
        });
        return 0;
    }

    /**
     * Refuses an incoming call that is not answered yet.
     */
    public int decline(Reason declineReason) {
        if (!isIncomingRinging()) {
            return -1;
        }
        core.post(() -> {
            if (isIncomingRinging()) {
                refuse(declineReason, "Call declined");
            }
        });
        return 0;
    }

    public int terminate() {
        if (isFinished()) {
            return -1;
        }
        core.post(this::hangUp);
        return 0;
    }

    /**
     * Changes the media of a running call (for example its audio direction); both legs report
     * StreamsRunning again.
     */
    public int update(CallParams params) {
        if (!isRunning() || params == null) {
            return -1;
        }
        CallParams updated = new CallParams(params);
        core.post(() -> {
            if (!isRunning()) {
                return;
            }
            localParams = updated;
            // Goes straight to StreamsRunning on both legs, whereas the SDK first reports Updating
            // on this leg and UpdatedByRemote on the other.
            core.changeCallState(this, State.StreamsRunning, "Call updated");
            Call other = peer;
            if (other != null && other.isRunning()) {
                other.remoteParams = new CallParams(updated);
                other.core.changeCallState(other, State.StreamsRunning, "Call updated by remote");
                other.checkNextVideoFrame();
            }
            checkNextVideoFrame();
        });
        return 0;
    }

    /**
     * Sends one DTMF digit (0-9, *, #, A-D) to the other leg, which gets onDtmfReceived with the
     * digit's character code. Needs media flowing (answered or early media) and DTMF by INFO or
     * RFC 2833 enabled on the Core.
     */
    public int sendDtmf(char dtmf) {
        return sendDtmfs(String.valueOf(dtmf));
    }

    /**
     * Private here, while the SDK's Call has a public sendDtmfs for a string of digits.
     */
    private int sendDtmfs(String dtmfs) {
        if (dtmfs == null || dtmfs.isEmpty() || !hasMedia() || !core.isDtmfEnabled()) {
            return -1;
        }
        for (int i = 0; i < dtmfs.length(); i++) {
            if (DTMF_DIGITS.indexOf(dtmfs.charAt(i)) < 0) {
                return -1;
            }
        }
        core.post(() -> {
            Call other = peer;
            if (other == null || other.isFinished()) {
                return;
            }
            for (int i = 0; i < dtmfs.length(); i++) {
                char dtmf = dtmfs.charAt(i);
                for (CallListener listener : other.listeners) {
                    listener.onDtmfReceived(other, dtmf);
                }
            }
        });
        return 0;
    }

    public InfoMessage createInfoMessage() {
        return new InfoMessage();
    }

    /**
     * Sends a SIP INFO to the other leg: its Core's listeners get onInfoReceived and its own
     * listeners onInfoMessageReceived. Dropped when the call has no other leg or has ended.
     */
    public void sendInfoMessage(InfoMessage info) {
        if (info == null || isFinished()) {
            return;
        }
        InfoMessage sent = new InfoMessage(info);
        core.post(() -> {
            Call other = peer;
            if (other != null && !other.isFinished() && !isFinished()) {
                other.core.receiveInfo(other, sent);
            }
        });
    }

    public void requestNotifyNextVideoFrameDecoded() {
        nextVideoFrameRequested = true;
        core.post(this::checkNextVideoFrame);
    }

    public void setNativeVideoWindowId(Object windowId) {
        // Only stored; nothing is drawn into the window, whereas the SDK renders the received
        // video there.
        nativeVideoWindowId = windowId;
    }

    public void setOutputAudioDevice(AudioDevice audioDevice) {
        outputAudioDevice = audioDevice;
        core.post(() -> {
            for (CallListener listener : listeners) {
                listener.onAudioDeviceChanged(this, audioDevice);
            }
        });
    }

    public void setInputAudioDevice(AudioDevice audioDevice) {
        inputAudioDevice = audioDevice;
    }

    /**
     * 5 (no loss, no jitter: the legs are in the same process) while the streams run, -1 (no
     * measure) otherwise.
     */
    public float getCurrentQuality() {
        return state == State.StreamsRunning ? 5.0f : -1.0f;
    }

    // Signalling between the two legs; runs on the main looper.

    /**
     * INVITE from the caller's leg to the Core registered at the destination.
     */
    void deliverInvite() {
        if (state != State.Idle) {
            return;
        }
        Core callee = core.canReceive() ? LocalSipNetwork.lookup(toAddress) : null;
        if (callee == null || !callee.canReceive()) {
            finish(State.Error, Reason.NotFound, "Not Found");
            return;
        }
        Call incoming = new Call(callee, false, toAddress, localAddress, toAddress, null);
        incoming.remoteParams = new CallParams(localParams);
        incoming.localParams = callee.createAnswerParams(incoming.remoteParams);
        incoming.peer = this;
        peer = incoming;
        callee.addIncomingCall(incoming);
        callee.changeCallState(incoming, State.IncomingReceived, "Incoming call");
        callee.scheduleIncomingTimeout(incoming);
        core.changeCallState(this, State.OutgoingRinging, "Remote ringing");
    }

    /**
     * Ends this leg and the other one, as a hang-up from this side.
     */
    void hangUp() {
        if (isFinished()) {
            return;
        }
        if (isIncomingRinging()) {
            refuse(Reason.Declined, "Call declined");
            return;
        }
        Call other = peer;
        finish(State.End, Reason.None, "Call terminated");
        if (other != null) {
            other.finish(State.End, Reason.None, "Call ended by remote");
        }
    }

    /**
     * The incoming timeout of the callee's Core ran out with the call still unanswered.
     */
    void timeOutUnanswered() {
        if (isIncomingRinging()) {
            refuse(Reason.NotAnswered, "Incoming call not answered");
        }
    }

    private void refuse(Reason refuseReason, String message) {
        Call caller = peer;
        finish(State.End, refuseReason, message);
        if (caller != null) {
            caller.finish(State.Error, refuseReason, message);
        }
    }

    private void finish(State finalState, Reason finalReason, String message) {
        if (isFinished()) {
            return;
        }
        reason = finalReason;
        core.changeCallState(this, finalState, message);
        core.changeCallState(this, State.Released, "Call released");
    }

    void setState(State newState) {
        state = newState;
    }

    List<CallListener> getListeners() {
        return listeners;
    }

    Address getLocalAddress() {
        return localAddress;
    }

    CallParams getLocalParams() {
        return localParams;
    }

    boolean isFinished() {
        return state == State.End || state == State.Error || state == State.Released;
    }

    boolean isIncomingRinging() {
        return !outgoing && (state == State.IncomingReceived || state == State.IncomingEarlyMedia);
    }

    boolean isRunning() {
        return state == State.Connected || state == State.StreamsRunning;
    }

    private boolean hasMedia() {
        return isRunning() || state == State.IncomingEarlyMedia || state == State.OutgoingEarlyMedia;
    }

    private void checkNextVideoFrame() {
        if (!nextVideoFrameRequested || !receivesVideo()) {
            return;
        }
        nextVideoFrameRequested = false;
        for (CallListener listener : listeners) {
            listener.onNextVideoFrameDecoded(this);
        }
    }

    private boolean receivesVideo() {
        Call sender = peer;
        CallParams remote = state == State.IncomingEarlyMedia || isRunning() ? remoteParams : null;
        return sender != null
                && remote != null
                && remote.isVideoEnabled()
                && localParams != null
                && localParams.isVideoEnabled()
                && sender.core.isVideoCaptureEnabled()
                && core.isVideoDisplayEnabled();
    }
}
