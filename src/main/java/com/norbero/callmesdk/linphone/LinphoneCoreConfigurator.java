/*
 * Applies Linphone Core settings through a sequence of static helpers, each of which mutates the
 * given Core in place, most of them reading fields of a LinphoneCoreConfiguration. Configure runs
 * the helpers in a fixed order and sets the SIP transports last, from a Transports object built
 * from the configuration's three port fields. Some steps set fixed values regardless of the
 * configuration, such as push notifications on and native ringing off. LinphoneCoreManager calls
 * Configure each time the core's global state becomes On, passing either a caller-supplied
 * configuration or its standard one.
 */
package com.norbero.callmesdk.linphone;

import android.content.Context;
import android.content.pm.PackageManager;

import com.norbero.callmesdk.logging.SdkLogger;
import com.norbero.callmesdk.utility.SdkPaths;

import java.util.Arrays;

import org.linphone.core.AudioDevice;
import org.linphone.core.Core;
import org.linphone.core.NatPolicy;
import org.linphone.core.PayloadType;
import org.linphone.core.Transports;
import org.linphone.mediastream.Factory;

public final class LinphoneCoreConfigurator {
    /**
     * No helper returns a value, so an exception thrown by a Linphone call propagates out of
     * Configure and the later steps do not run.
     */
    public static void Configure(Core core, LinphoneCoreConfiguration configuration, Context context) {
        // With auto-iterate enabled, the core schedules its own iterate() calls, so callers need
        // not drive the core loop.
        core.setAutoIterateEnabled(true);
        enableFilterFromName(core);
        configureCertificates(core, context);
        setupUserAgent(core, context);
        disableSpeexCodecs(core);
        enablePushNotification(core);
        configureVideoDirection(core, configuration);
        configureTimeouts(core, configuration);
        configureImNotifications(core, configuration);
        configurePorts(core, configuration);
        configureDtmf(core, configuration);
        configureStun(core, configuration);
        configureDnsServers(core, configuration);
        enableKeepAlive(core, configuration);
        setNetworkReachable(core, configuration);
        configureDefaultAudioRoute(core);
        configureRingTone(core, configuration);
        configureTones(core);
        core.setTransports(makeTransports(configuration));
    }

    private static void enableFilterFromName(Core core) {
        Factory factory = core.getMediastreamerFactory();
        // When the core has no mediastreamer factory, all four filter settings are skipped.
        if (factory != null) {
            factory.enableFilterFromName("MSMediaCodecH264Dec", false); // Use OpenH264 instead of MediaCodec H264 encoder/decoder
            factory.enableFilterFromName("MSMediaCodecH264Enc", false);
            factory.enableFilterFromName("MSOpenH264Dec", true);
            factory.enableFilterFromName("MSOpenH264Enc", true);
        }
    }

    private static void configureCertificates(Core core, Context context){
        // The root CA PEM path is the same one LinphoneCoreFactory copies the bundled rootca
        // resource to before the core is created.
        core.setRootCa(SdkPaths.getLinphoneRootCaPemPath(context));
        core.setUserCertificatesPath(SdkPaths.getUserCertificatesPath(context));
    }

    /**
     * Sets a fixed User-Agent name; when the package lookup throws NameNotFoundException, the
     * catch logs it and uses the placeholder version string.
     */
    private static void setupUserAgent(Core core, Context context){
        SdkLogger.getInstance().debug("SIP_LINPHONE", "setupUserAgent called! ");
        try {
            String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;

            if(versionName == null){
                versionName = String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
            }
            else{
                versionName = "no-bundle-identifier no-version";
            }
            core.setUserAgent("NorberoCallForwarding-Android", versionName);

        } catch (PackageManager.NameNotFoundException e) {
            SdkLogger.getInstance().error("SIP_LINPHONE",String.format("call setUserAgent2 uaName:%s versionName: %s", "NorberoCallForwarding-Android", "no-bundle-identifier no-version"));
            // se non riesco a usare context.getPackageName()
            core.setUserAgent("NorberoCallForwarding-Android", "no-bundle-identifier no-version");
        }
    }


    private static void disableSpeexCodecs(Core core){
        PayloadType[] audioCodecs = core.getAudioPayloadTypes();
        // Matching is by description prefix, so every Speex variant is disabled while the other
        // codecs keep their state.
        Arrays.stream(audioCodecs).
                filter(p -> p.getDescription().startsWith("speex")).
                forEach(p -> p.enable(false));

        // Writes the same array back so the core stores the updated enable flags.
        core.setAudioPayloadTypes(audioCodecs);
    }

    private static void enablePushNotification(Core core){
        core.setPushNotificationEnabled(true);
    }

    private static void configureVideoDirection(Core core, LinphoneCoreConfiguration configuration){
        // Display and capture are independent; the standard configuration enables display and
        // disables capture, so remote video can be shown without using the camera.
        core.setVideoDisplayEnabled(configuration.videoDisplayEnabled);
        core.setVideoCaptureEnabled(configuration.videoCaptureEnabled);
    }

    private static void configureTimeouts(Core core, LinphoneCoreConfiguration configuration){
        core.setIncTimeout(configuration.incomingTimeout);
        core.setInCallTimeout(configuration.callTimeout);
    }

    private static void configurePorts(Core core, LinphoneCoreConfiguration configuration){
        // A port of -1 asks Linphone for a random port, which the standard configuration passes
        // when random ports are requested; otherwise it passes 7078 and 9078.
        core.setAudioPort(configuration.audioPort);
        core.setVideoPort(configuration.videoPort);
    }

    private static void configureImNotifications(Core core,LinphoneCoreConfiguration configuration){
        // The policy is cleared only when notifications are disabled; when they are enabled the
        // existing policy is left as is, and a null policy is skipped.
        if(!configuration.imNotificationsEnabled && core.getImNotifPolicy() != null){
            core.getImNotifPolicy().clear();
        }
    }

    private static void configureDtmf(Core core, LinphoneCoreConfiguration configuration){
        core.setUseInfoForDtmf(configuration.dtmfViaInfo);
        // Both methods may be on at once; the standard configuration enables INFO and RFC 2833
        // together.
        core.setUseRfc2833ForDtmf(configuration.dtmfViaRFC2833);
    }

    private static void configureStun(Core core, LinphoneCoreConfiguration configuration){
        NatPolicy nat = core.getNatPolicy();
        if(nat != null) {
            // Clearing first resets the policy, so only the values set below remain from any
            // earlier configuration.
            nat.clear();
            // ICE and UPnP follow enableStun and TURN is always off; with enableStun false the
            // server is set to an empty string, so stunServer is read only when STUN is on.
            nat.setIceEnabled(configuration.enableStun);
            nat.setTurnEnabled(false);
            nat.setUpnpEnabled(configuration.enableStun);
            nat.setStunServer(configuration.enableStun ? configuration.stunServer: "");
        }
    }

    private static void configureDnsServers(Core core, LinphoneCoreConfiguration configuration){
        // The array is passed as given; the standard configuration supplies two public resolvers.
        core.setDnsServers(configuration.dnsServers);
    }

    private static void enableKeepAlive(Core core, LinphoneCoreConfiguration configuration){
        core.setKeepAliveEnabled(configuration.KeepAliveEnabled);
    }

    private static void setNetworkReachable(Core core, LinphoneCoreConfiguration configuration){
        core.setNetworkReachable(configuration.NetworkReachableEnabled);
    }

    private static void configureRingTone(Core core,LinphoneCoreConfiguration configuration){
        // Native ringing is always turned off here.
        core.setNativeRingingEnabled(false);
    }

    private static void configureTones(Core core){
        // Call tone indications are always turned off.
        core.setCallToneIndicationsEnabled(false);
    }

    private static void configureDefaultAudioRoute(Core core) {
        AudioDevice[] audios = core.getExtendedAudioDevices();

        AudioDevice speaker = null;
        AudioDevice microphone = null;
        // The loop keeps overwriting, so the last speaker able to play and the last microphone
        // able to record win; with speakers [A, B] both able to play, B becomes the default
        // output.
        for (AudioDevice ad : audios) {
            if (AudioDevice.Type.Speaker == ad.getType())  {
                if (ad.hasCapability(AudioDevice.Capabilities.CapabilityPlay)) {
                    speaker = ad;
                }
            } else if (AudioDevice.Type.Microphone == ad.getType()) {
                if (ad.hasCapability(AudioDevice.Capabilities.CapabilityRecord)) {
                    microphone = ad;
                }
            }
        }

        // If no matching device was found, the core's current default for that direction is kept.
        if (speaker != null) core.setDefaultOutputAudioDevice(speaker);
        if (microphone != null) core.setDefaultInputAudioDevice(microphone);
    }

    private static Transports makeTransports(LinphoneCoreConfiguration configuration) {
        // Uses the core Factory, not the mediastreamer Factory imported above. Linphone reads 0 as
        // transport disabled and -1 as random port, so the standard values 0, 0, -1 leave only TLS
        // enabled, on a random port.
        Transports transports = org.linphone.core.Factory.instance().createTransports();
        transports.setUdpPort(configuration.transportUdpPort);
        transports.setTcpPort(configuration.transportTcpPort);
        transports.setTlsPort(configuration.transportTlsPort);
        return transports;
    }

    /**
     * Used to configure the {@link Core} to enable features and abilities of each element.
     */
    public static final class LinphoneCoreConfiguration {
        public boolean videoDisplayEnabled;
        public boolean videoCaptureEnabled;
        public int incomingTimeout;
        public int callTimeout;
        public boolean imNotificationsEnabled;
        public int audioPort;
        public int videoPort;
        /**
         * For transport ports, 0 disables that transport, -1 picks a random port, and any other
         * value is the listening port.
         */
        public int transportUdpPort;
        public int transportTcpPort;
        public int transportTlsPort;
        public boolean dtmfViaInfo;
        public boolean dtmfViaRFC2833;
        public boolean enableStun;
        /**
         * Read only when enableStun is true.
         */
        public String stunServer;
        public String[] dnsServers;
        public boolean KeepAliveEnabled;
        public boolean NetworkReachableEnabled;

        /**
         * Arguments are positional and several share a type, so swapping two of them (for example
         * two of the three transport ports) still compiles but configures the wrong setting;
         * imNoficationsEnabled fills imNotificationsEnabled.
         */
        public LinphoneCoreConfiguration(  boolean videoDisplayEnabled,
                                    boolean videoCaptureEnabled,
                                    int incomingTimeout,
                                    int callTimeout,
                                    boolean imNoficationsEnabled,
                                    int audioPort,
                                    int videoPort,
                                    int transportUdpPort,
                                    int transportTcpPort,
                                    int transportTlsPort,
                                    boolean dtmfViaInfo,
                                    boolean dtmfViaRFC2833,
                                    boolean enableStun,
                                    String stunServer,
                                    String[] dnsServers,
                                    boolean KeepAliveEnabled,
                                    boolean NetworkReachableEnabled) {
            this.videoDisplayEnabled = videoDisplayEnabled;
            this.videoCaptureEnabled = videoCaptureEnabled;
            this.incomingTimeout = incomingTimeout;
            this.callTimeout = callTimeout;
            this.imNotificationsEnabled = imNoficationsEnabled;
            this.audioPort = audioPort;
            this.videoPort = videoPort;
            this.transportUdpPort = transportUdpPort;
            this.transportTcpPort = transportTcpPort;
            this.transportTlsPort = transportTlsPort;
            this.dtmfViaInfo = dtmfViaInfo;
            this.dtmfViaRFC2833 = dtmfViaRFC2833;
            this.enableStun = enableStun;
            this.stunServer = stunServer;
            this.dnsServers = dnsServers;
            this.KeepAliveEnabled = KeepAliveEnabled;
            this.NetworkReachableEnabled = NetworkReachableEnabled;

        }
    }
}
