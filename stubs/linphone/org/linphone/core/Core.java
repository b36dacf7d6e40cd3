/*
 * Stand-in for linphone's SDK (org.linphone.core), which is not served. Written from the SDK's
 * callers; only the members they use.
 *
 * A SIP user agent without media that talks only to the other Cores of this process through
 * LocalSipNetwork. Created Ready; start() makes it On, stop() Off. Accounts added while it is On
 * (or present when it starts) register: Progress, then Ok once the registrar accepts the
 * credentials of the matching AuthInfo (Failed otherwise), and their identity is then bound to
 * this Core; removing one reports Cleared. State getters change at once; every listener callback
 * is posted to the main looper (android.os.Handler), in the order the events happen, so that a
 * Robolectric test delivers them with shadowOf(getMainLooper()).idle(). Messages: ChatMessage;
 * calls: Call. Settings that concern media, ports, NAT, TLS files or pushes are only kept.
 */
package org.linphone.core;

import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Core {
    private final Config config;
    private final Object systemContext;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final LoggingService loggingService = Factory.instance().getLoggingService();
    private final List<CoreListener> listeners = new CopyOnWriteArrayList<>();

    private final List<Account> accounts = new ArrayList<>();
    private final List<AuthInfo> authInfos = new ArrayList<>();
    private final List<Call> calls = new ArrayList<>();
    private final List<Address> boundIdentities = new ArrayList<>();
    private Account defaultAccount;

    private volatile GlobalState globalState = GlobalState.Ready;
    private volatile boolean networkReachable = true;

    private volatile boolean videoDisplayEnabled = true;
    private volatile boolean videoCaptureEnabled = true;
    private volatile int incTimeout = 30;
    private volatile int inCallTimeout = 0;
    private volatile boolean useInfoForDtmf = false;
    private volatile boolean useRfc2833ForDtmf = true;
    private volatile boolean micEnabled = true;

    private final org.linphone.mediastream.Factory mediastreamerFactory = new org.linphone.mediastream.Factory();
    private final ImNotifPolicy imNotifPolicy = new ImNotifPolicy();
    private final NatPolicy natPolicy = new NatPolicy();
    private PayloadType[] audioPayloadTypes = {
            new PayloadType("opus", 48000, 2),
            new PayloadType("speex", 16000, 1),
            new PayloadType("speex", 8000, 1),
            new PayloadType("PCMU", 8000, 1),
            new PayloadType("PCMA", 8000, 1)
    };
    private boolean autoIterateEnabled;
    private String rootCa;
    private String userCertificatesPath;
    private String userAgent;
    private boolean pushNotificationEnabled;
    private int audioPort = 7078;
    private int videoPort = 9078;
    private String[] dnsServers;
    private boolean keepAliveEnabled;
    private boolean nativeRingingEnabled;
    private boolean callToneIndicationsEnabled;
    private AudioDevice defaultOutputAudioDevice;
    private AudioDevice defaultInputAudioDevice;
    private Transports transports = new Transports();
    private Object nativeVideoWindowId;

    Core(Config config, Object systemContext) {
        this.config = config;
        this.systemContext = systemContext;
    }

    // Lifecycle

    public void addListener(CoreListener listener) {
        listeners.add(listener);
    }

    public void removeListener(CoreListener listener) {
        listeners.remove(listener);
    }

    public GlobalState getGlobalState() {
        return globalState;
    }

    public int start() {
        List<Account> toRegister;
        synchronized (this) {
            if (globalState == GlobalState.On) {
                return 0;
            }
            globalState = GlobalState.On;
            toRegister = new ArrayList<>(accounts);
        }
        log(LogLevel.Message, "Core started");
        // Only On is reported in this stub; linphone's Core reports Startup before On.
        post(() -> {
            for (CoreListener listener : listeners) {
                listener.onGlobalStateChanged(this, GlobalState.On, "Started");
            }
        });
        for (Account account : toRegister) {
            startRegistration(account);
        }
        return 0;
    }

    /**
     * Ends every call, unbinds every identity of this Core (accounts report Cleared) and turns
     * the Core Off.
     */
    public void stop() {
        List<Call> running;
        List<Account> registered = new ArrayList<>();
        synchronized (this) {
            if (globalState != GlobalState.On) {
                return;
            }
            globalState = GlobalState.Off;
            running = new ArrayList<>(calls);
            for (Account account : accounts) {
                if (account.getState() != RegistrationState.None && account.getState() != RegistrationState.Cleared) {
                    registered.add(account);
                }
            }
            boundIdentities.clear();
        }
        LocalSipNetwork.unbindAll(this);
        log(LogLevel.Message, "Core stopped");
        // Only Off is reported in this stub; linphone's Core reports Shutdown first, while it ends
        // calls and unregisters, and then Off.
        post(() -> {
            for (Call call : running) {
                call.hangUp();
            }
            for (Account account : registered) {
                changeRegistrationState(account, RegistrationState.Cleared, "Unregistration done");
            }
            for (CoreListener listener : listeners) {
                listener.onGlobalStateChanged(this, GlobalState.Off, "Off");
            }
        });
    }

    public boolean isNetworkReachable() {
        return networkReachable;
    }

    /**
     * Losing the network unbinds the registered identities (their accounts report None);
     * getting it back registers the accounts again.
     */
    public void setNetworkReachable(boolean reachable) {
        List<Account> affected = new ArrayList<>();
        synchronized (this) {
            if (networkReachable == reachable) {
                return;
            }
            networkReachable = reachable;
            affected.addAll(accounts);
        }
        log(LogLevel.Message, "Network reachable: " + reachable);
        if (!reachable) {
            for (Account account : affected) {
                Address identity = account.getParams().getIdentityAddress();
                if (identity != null) {
                    LocalSipNetwork.unbind(identity, this);
                }
            }
        }
        post(() -> {
            for (CoreListener listener : listeners) {
                listener.onNetworkReachable(this, reachable);
            }
            if (!reachable) {
                for (Account account : affected) {
                    RegistrationState state = account.getState();
                    if (state == RegistrationState.Ok || state == RegistrationState.Progress || state == RegistrationState.Refreshing) {
                        changeRegistrationState(account, RegistrationState.None, "Network unreachable");
                    }
                }
            }
        });
        if (reachable && globalState == GlobalState.On) {
            for (Account account : affected) {
                startRegistration(account);
            }
        }
    }

    // Accounts

    public AccountParams createAccountParams() {
        return new AccountParams();
    }

    public Account createAccount(AccountParams params) {
        return new Account(this, params);
    }

    public int addAccount(Account account) {
        synchronized (this) {
            if (account == null || account.getCore() != this || accounts.contains(account)) {
                return -1;
            }
            accounts.add(account);
            if (defaultAccount == null) {
                defaultAccount = account;
            }
        }
        if (globalState == GlobalState.On) {
            startRegistration(account);
        }
        return 0;
    }

    /**
     * Unregisters the account (its identity is unbound at once, Cleared is reported after) and
     * drops it.
     */
    public void removeAccount(Account account) {
        synchronized (this) {
            if (!accounts.remove(account)) {
                return;
            }
            if (defaultAccount == account) {
                defaultAccount = accounts.isEmpty() ? null : accounts.get(0);
            }
        }
        Address identity = account.getParams().getIdentityAddress();
        if (identity != null) {
            LocalSipNetwork.unbind(identity, this);
        }
        RegistrationState state = account.getState();
        if (state != RegistrationState.None && state != RegistrationState.Cleared) {
            log(LogLevel.Message, "Unregistering " + identity);
            post(() -> changeRegistrationState(account, RegistrationState.Cleared, "Unregistration done"));
        }
    }

    public void clearAccounts() {
        for (Account account : getAccountList()) {
            removeAccount(account);
        }
    }

    public synchronized Account[] getAccountList() {
        return accounts.toArray(new Account[0]);
    }

    public synchronized void addAuthInfo(AuthInfo info) {
        if (info != null && !authInfos.contains(info)) {
            authInfos.add(info);
        }
    }

    public synchronized void removeAuthInfo(AuthInfo info) {
        authInfos.remove(info);
    }

    /**
     * The auth info for username whose realm and domain, when set, name the identity's domain.
     */
    synchronized AuthInfo findAuthInfo(String username, String identityDomain) {
        for (AuthInfo info : authInfos) {
            if (info.getUsername() == null || !info.getUsername().equals(username)) {
                continue;
            }
            boolean realmMatches = info.getRealm() == null || info.getRealm().equalsIgnoreCase(identityDomain);
            boolean domainMatches = info.getDomain() == null || info.getDomain().equalsIgnoreCase(identityDomain);
            if (realmMatches || domainMatches) {
                return info;
            }
        }
        return null;
    }

    private void startRegistration(Account account) {
        if (!account.getParams().isRegisterEnabled() || !networkReachable) {
            return;
        }
        post(() -> {
            if (isActive(account)) {
                changeRegistrationState(account, RegistrationState.Progress, "Registration in progress");
            }
        });
        post(() -> completeRegistration(account));
    }

    /**
     * The in-process registrar's answer to the REGISTER.
     */
    private void completeRegistration(Account account) {
        if (!isActive(account) || account.getState() != RegistrationState.Progress) {
            return;
        }
        Address identity = account.getParams().getIdentityAddress();
        AuthInfo authInfo = account.findAuthInfo();
        if (identity == null || identity.getUsername() == null) {
            changeRegistrationState(account, RegistrationState.Failed, "No identity");
            return;
        }
        if (authInfo == null || !LocalSipNetwork.authenticate(identity.getUsername(), identity.getDomain(), authInfo.getPassword())) {
            changeRegistrationState(account, RegistrationState.Failed, "Unauthorized");
            return;
        }
        LocalSipNetwork.bind(identity, this);
        String contactParameters = account.getParams().getContactUriParameters();
        account.setContactAddress(Address.parse("sip:" + identity.getUsername() + "@127.0.0.1"
                + (contactParameters != null && !contactParameters.isEmpty() ? ";" + contactParameters : "")));
        changeRegistrationState(account, RegistrationState.Ok, "Registration successful");
    }

    private synchronized boolean isActive(Account account) {
        return globalState == GlobalState.On && networkReachable && accounts.contains(account);
    }

    private void changeRegistrationState(Account account, RegistrationState state, String message) {
        account.setState(state);
        log(LogLevel.Message, "Account " + account.getParams().getIdentityAddress() + " registration state: " + state);
        for (CoreListener listener : listeners) {
            listener.onAccountRegistrationStateChanged(this, account, state, message);
        }
    }

    void addBoundIdentity(Address identity) {
        synchronized (this) {
            boundIdentities.add(identity);
        }
    }

    /**
     * The identity used when no other is given: the default account's, else the first identity
     * bound through LocalSipNetwork.register, else an anonymous one.
     */
    private synchronized Address getDefaultIdentity() {
        if (defaultAccount != null && defaultAccount.getParams().getIdentityAddress() != null) {
            return defaultAccount.getParams().getIdentityAddress();
        }
        if (!boundIdentities.isEmpty()) {
            return boundIdentities.get(0);
        }
        return Address.parse("sip:anonymous@anonymous.invalid");
    }

    // Messages

    public Address createAddress(String address) {
        return Address.parse(address);
    }

    public ChatRoomParams createDefaultChatRoomParams() {
        return new ChatRoomParams();
    }

    /**
     * A one-to-one room from localAddress (the default identity when null) to the first
     * participant; null without participants.
     */
    public ChatRoom createChatRoom(ChatRoomParams params, Address localAddress, Address[] participants) {
        // This stub never reads params and drops every participant after the first; linphone's
        // Core builds a group or encrypted room when params ask for one.
        if (participants == null || participants.length == 0 || participants[0] == null) {
            return null;
        }
        return new ChatRoom(this, localAddress != null ? localAddress : getDefaultIdentity(), participants[0]);
    }

    void sendMessage(ChatMessage message) {
        post(() -> message.setState(ChatMessage.State.InProgress));
        post(() -> {
            Core destination = canReceive() ? LocalSipNetwork.lookup(message.getToAddress()) : null;
            if (destination == null || !destination.canReceive()) {
                log(LogLevel.Warning, "Message to " + message.getToAddress() + " not delivered");
                message.setState(ChatMessage.State.NotDelivered);
                return;
            }
            message.setState(ChatMessage.State.Delivered);
            destination.post(() -> destination.receiveMessage(message));
        });
    }

    private void receiveMessage(ChatMessage sent) {
        if (!canReceive()) {
            return;
        }
        // This stub makes a new ChatRoom object for every received message; linphone's Core hands
        // back the same room object for a given pair of local and peer addresses.
        ChatRoom room = new ChatRoom(this, sent.getToAddress(), sent.getFromAddress());
        ChatMessage received = new ChatMessage(room, sent.getUtf8Text(), sent.getFromAddress(), sent.getToAddress());
        received.setState(ChatMessage.State.Delivered);
        log(LogLevel.Message, "Message received from " + sent.getFromAddress() + " to " + sent.getToAddress());
        for (CoreListener listener : listeners) {
            listener.onMessageReceived(this, room, received);
        }
    }

    boolean canReceive() {
        return globalState == GlobalState.On && networkReachable;
    }

    // Calls

    /**
     * The parameters to place a new call with (call null), to accept an incoming call with, or
     * to update a running call with: a copy of the call's own ones.
     */
    public CallParams createCallParams(Call call) {
        if (call == null || call.getLocalParams() == null) {
            return new CallParams();
        }
        return new CallParams(call.getLocalParams());
    }

    /**
     * Calls address from the params' From header, else the params' account's identity, else the
     * default identity. Null when the Core is not On.
     */
    public Call inviteAddressWithParams(Address address, CallParams params) {
        if (address == null || globalState != GlobalState.On) {
            return null;
        }
        CallParams callParams = params != null ? new CallParams(params) : new CallParams();
        Address from = null;
        if (callParams.getFromHeader() != null) {
            from = Address.parse(callParams.getFromHeader());
        }
        if (from == null && callParams.getAccount() != null) {
            from = callParams.getAccount().getParams().getIdentityAddress();
        }
        if (from == null) {
            from = getDefaultIdentity();
        }
        Call call = new Call(this, true, from, address, address, callParams);
        synchronized (this) {
            calls.add(call);
        }
        log(LogLevel.Message, "Calling " + address + " from " + from);
        post(() -> {
            for (CoreListener listener : listeners) {
                listener.onCallCreated(this, call);
            }
            call.deliverInvite();
        });
        return call;
    }

    public synchronized Call[] getCalls() {
        return calls.toArray(new Call[0]);
    }

    public synchronized boolean isIncomingInvitePending() {
        for (Call call : calls) {
            if (call.isIncomingRinging()) {
                return true;
            }
        }
        return false;
    }

    /**
     * The callee leg's own parameters: audio both ways, video on when the caller offers it and
     * [video] automatically_accept is set.
     */
    CallParams createAnswerParams(CallParams offer) {
        CallParams answer = new CallParams();
        answer.setVideoEnabled(offer.isVideoEnabled() && config.getInt("video", "automatically_accept", 0) != 0);
        return answer;
    }

    void addIncomingCall(Call call) {
        synchronized (this) {
            calls.add(call);
        }
        for (CoreListener listener : listeners) {
            listener.onCallCreated(this, call);
        }
    }

    void changeCallState(Call call, Call.State state, String message) {
        call.setState(state);
        if (state == Call.State.Released) {
            synchronized (this) {
                calls.remove(call);
            }
        }
        log(LogLevel.Message, "Call with " + call.getRemoteAddress() + " state: " + state + " (" + message + ")");
        for (CoreListener listener : listeners) {
            listener.onCallStateChanged(this, call, state, message);
        }
        for (CallListener listener : call.getListeners()) {
            listener.onStateChanged(call, state, message);
        }
    }

    void receiveInfo(Call call, InfoMessage info) {
        for (CoreListener listener : listeners) {
            listener.onInfoReceived(this, call, info);
        }
        for (CallListener listener : call.getListeners()) {
            listener.onInfoMessageReceived(call, info);
        }
    }

    void scheduleIncomingTimeout(Call call) {
        int seconds = incTimeout;
        if (seconds > 0) {
            handler.postDelayed(call::timeOutUnanswered, seconds * 1000L);
        }
    }

    void scheduleInCallTimeout(Call call) {
        int seconds = inCallTimeout;
        if (seconds > 0) {
            handler.postDelayed(call::hangUp, seconds * 1000L);
        }
    }

    void post(Runnable runnable) {
        handler.post(runnable);
    }

    private void log(LogLevel level, String message) {
        loggingService.log(level, message);
    }

    // Media settings

    public void setMicEnabled(boolean micEnabled) {
        this.micEnabled = micEnabled;
    }

    public boolean isMicEnabled() {
        return micEnabled;
    }

    public void setVideoDisplayEnabled(boolean videoDisplayEnabled) {
        this.videoDisplayEnabled = videoDisplayEnabled;
    }

    boolean isVideoDisplayEnabled() {
        return videoDisplayEnabled;
    }

    public void setVideoCaptureEnabled(boolean videoCaptureEnabled) {
        this.videoCaptureEnabled = videoCaptureEnabled;
    }

    boolean isVideoCaptureEnabled() {
        return videoCaptureEnabled;
    }

    /**
     * Seconds an incoming call may ring unanswered; 0 for no limit.
     */
    public void setIncTimeout(int incTimeout) {
        this.incTimeout = incTimeout;
    }

    /**
     * Longest duration of an answered call, in seconds; 0 for no limit.
     */
    public void setInCallTimeout(int inCallTimeout) {
        this.inCallTimeout = inCallTimeout;
    }

    public void setUseInfoForDtmf(boolean useInfoForDtmf) {
        this.useInfoForDtmf = useInfoForDtmf;
    }

    public void setUseRfc2833ForDtmf(boolean useRfc2833ForDtmf) {
        this.useRfc2833ForDtmf = useRfc2833ForDtmf;
    }

    boolean isDtmfEnabled() {
        return useInfoForDtmf || useRfc2833ForDtmf;
    }

    public void setNativeVideoWindowId(Object windowId) {
        // In this stub the window is only stored and nothing is drawn into it; linphone's Core
        // renders the remote video into it.
        nativeVideoWindowId = windowId;
    }

    /**
     * The phone's earpiece, speaker and microphone, and a Bluetooth headset when Android's
     * AudioManager reports a Bluetooth SCO device.
     */
    public AudioDevice[] getExtendedAudioDevices() {
        // This stub always lists these three and adds only Bluetooth SCO devices; linphone's Core
        // lists what the platform reports, wired headsets included.
        List<AudioDevice> devices = new ArrayList<>();
        devices.add(new AudioDevice("Microphone", AudioDevice.Type.Microphone, EnumSet.of(AudioDevice.Capabilities.CapabilityRecord)));
        devices.add(new AudioDevice("Earpiece", AudioDevice.Type.Earpiece, EnumSet.of(AudioDevice.Capabilities.CapabilityPlay)));
        devices.add(new AudioDevice("Speaker", AudioDevice.Type.Speaker, EnumSet.of(AudioDevice.Capabilities.CapabilityPlay)));
        if (systemContext instanceof Context) {
            AudioManager audioManager = (AudioManager) ((Context) systemContext).getSystemService(Context.AUDIO_SERVICE);
            if (audioManager != null) {
                for (AudioDeviceInfo info : audioManager.getDevices(AudioManager.GET_DEVICES_ALL)) {
                    if (info.getType() != AudioDeviceInfo.TYPE_BLUETOOTH_SCO) {
                        continue;
                    }
                    EnumSet<AudioDevice.Capabilities> capabilities = EnumSet.noneOf(AudioDevice.Capabilities.class);
                    if (info.isSink()) {
                        capabilities.add(AudioDevice.Capabilities.CapabilityPlay);
                    }
                    if (info.isSource()) {
                        capabilities.add(AudioDevice.Capabilities.CapabilityRecord);
                    }
                    if (!capabilities.isEmpty()) {
                        devices.add(new AudioDevice(String.valueOf(info.getProductName()), AudioDevice.Type.Bluetooth, capabilities));
                    }
                }
            }
        }
        return devices.toArray(new AudioDevice[0]);
    }

    public void setDefaultOutputAudioDevice(AudioDevice audioDevice) {
        // In this stub this setter and the input one below only store the device; linphone's Core
        // routes call audio through it.
        defaultOutputAudioDevice = audioDevice;
    }

    public void setDefaultInputAudioDevice(AudioDevice audioDevice) {
        defaultInputAudioDevice = audioDevice;
    }

    public synchronized PayloadType[] getAudioPayloadTypes() {
        return audioPayloadTypes.clone();
    }

    public synchronized void setAudioPayloadTypes(PayloadType[] payloadTypes) {
        audioPayloadTypes = payloadTypes.clone();
    }

    public org.linphone.mediastream.Factory getMediastreamerFactory() {
        return mediastreamerFactory;
    }

    // Settings kept without effect in the stand-in

    public void setAutoIterateEnabled(boolean autoIterateEnabled) {
        this.autoIterateEnabled = autoIterateEnabled;
    }

    public void setRootCa(String rootCa) {
        this.rootCa = rootCa;
    }

    public void setUserCertificatesPath(String userCertificatesPath) {
        this.userCertificatesPath = userCertificatesPath;
    }

    public void setUserAgent(String name, String version) {
        this.userAgent = name + "/" + version;
    }

    public void setPushNotificationEnabled(boolean pushNotificationEnabled) {
        this.pushNotificationEnabled = pushNotificationEnabled;
    }

    public void setAudioPort(int audioPort) {
        this.audioPort = audioPort;
    }

    public void setVideoPort(int videoPort) {
        this.videoPort = videoPort;
    }

    public ImNotifPolicy getImNotifPolicy() {
        return imNotifPolicy;
    }

    public NatPolicy getNatPolicy() {
        return natPolicy;
    }

    public void setDnsServers(String[] dnsServers) {
        this.dnsServers = dnsServers;
    }

    public void setKeepAliveEnabled(boolean keepAliveEnabled) {
        this.keepAliveEnabled = keepAliveEnabled;
    }

    public void setNativeRingingEnabled(boolean nativeRingingEnabled) {
        this.nativeRingingEnabled = nativeRingingEnabled;
    }

    public void setCallToneIndicationsEnabled(boolean callToneIndicationsEnabled) {
        this.callToneIndicationsEnabled = callToneIndicationsEnabled;
    }

    public void setTransports(Transports transports) {
        this.transports = transports;
    }
}
