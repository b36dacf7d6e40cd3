/*
 * Owns one Linphone Core, built at construction from the STANDARD rc file at version v1, and
 * drives its start and stop. Both operations run on the Android main thread and check the core's
 * GlobalState first, reporting success or an error code through the completion. Start registers
 * this object as a core listener, so when the state later becomes On it applies the configuration
 * set through setConfiguration, or a standard one if none was set. setConfiguration therefore
 * takes effect only on a following transition to On.
 */
package com.norbero.callmesdk.linphone;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.norbero.callmesdk.errors.internal.InternalCommonError;
import com.norbero.callmesdk.errors.internal.codes.InternalCommonErrorCode;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.logging.SdkLogger;

import java.io.IOException;

import org.linphone.core.Core;
import org.linphone.core.GlobalState;

public final class LinphoneCoreManager extends BaseReceiver implements ICoreManager{
    private final Core core;
    private final Context context;

    private final ILogger logger = SdkLogger.getInstance();

    private LinphoneCoreConfigurator.LinphoneCoreConfiguration configuration;

    public LinphoneCoreManager(Context context) throws IOException {
        LinphoneCoreFactory.ConfigurationFile configurationFile = LinphoneCoreFactory.ConfigurationFile.STANDARD;
        // The version must be set on the enum constant before the factory reads its file name,
        // giving "linphonerc_v1".
        configurationFile.setVersion(LinphoneCoreFactory.Version.V1.getValue());
        core = new LinphoneCoreFactory(configurationFile).makeLinphoneCore(context);
        this.context = context;
    }

    @Override
    public void start(StartCompletion completion) {
        // Both the state checks and the completion callbacks run on the main thread, not on the
        // caller's thread.
        ContextCompat.getMainExecutor(context).execute(() -> {

                    // Only Ready or Off may start; On reports ALREADY_DONE, and any other state,
                    // such as Startup or Shutdown, reports a lifecycle error.
                    if (core.getGlobalState() == GlobalState.Ready || core.getGlobalState() == GlobalState.Off) {
                        // The listener is added before start() so that onGlobalStateChanged sees
                        // the transition to On.
                        core.addListener(this);
                        try {
                            logger.debug("SIP_LINPHONE", "Starting core...");
                            core.start();
                            // Success means start() returned without throwing; configuration
                            // happens separately, when the On state arrives.
                            completion.onSuccess();
                        } catch (Exception e) {
                            logger.error("SIP_LINPHONE", "Core start failed due to exception " + e.getMessage());
                            completion.onFailure(new InternalCommonError(InternalCommonErrorCode.LINPHONE_CORE_LIFECYCLE));
                        }
                    }
                    else if (core.getGlobalState() == GlobalState.On) {
                        logger.debug("SIP_LINPHONE", "Core already started!");
                        completion.onFailure(new InternalCommonError(InternalCommonErrorCode.ALREADY_DONE));
                    } else {
                        logger.error("SIP_LINPHONE", "Cannot start core. Global state: " + core.getGlobalState());
                        completion.onFailure(new InternalCommonError(InternalCommonErrorCode.LINPHONE_CORE_LIFECYCLE));
                    }
                }

        );

    }

    @Override
    public void onGlobalStateChanged(Core core, GlobalState curState, String message) {
        logger.debug("SIP_LINPHONE", "onGlobalStateChanged curState:"+curState.toString() );
        if(curState == GlobalState.On){
            logger.debug("SIP_LINPHONE", "onGlobalStateChanged configure Linphone");
            // Runs on every transition to On, so a restarted core is configured again with the
            // current configuration.
            configure(configuration == null? makeStandardLinphoneCoreConfiguration() : configuration);
        }
    }


    @Override
    public void stop(StopCompletion completion) {
        ContextCompat.getMainExecutor(context).execute(() -> {
                    // Any state other than On, including Startup, is reported as a lifecycle error
                    // and the core is not stopped.
                    if (core.getGlobalState() != GlobalState.On) {
                        logger.debug("SIP_LINPHONE",  "Core already stopped!");
                        completion.onFailure(new InternalCommonError(InternalCommonErrorCode.LINPHONE_CORE_LIFECYCLE));
                    } else {
                        logger.debug("SIP_LINPHONE",  "Stopping core...");
                        core.stop();
                        logger.debug("SIP_LINPHONE",  "Core successfully stopped");
                        completion.onSuccess();
                    }
            });
        }


    private void configure(LinphoneCoreConfigurator.LinphoneCoreConfiguration configuration) {
        LinphoneCoreConfigurator.Configure(core, configuration, context);
    }

    private LinphoneCoreConfigurator.LinphoneCoreConfiguration makeStandardLinphoneCoreConfiguration() {
        CoreConfiguration coreConfiguration = makeStandardCoreConfiguration();
        // Standard values are video display on, capture off, IM notifications off, DTMF via both
        // INFO and RFC 2833, and keep-alive and network reachable on. Transports are UDP 0, TCP 0
        // and TLS -1, and media ports are 7078/9078, or -1 when randomPorts is set. A null
        // stunServer becomes "".
        return new LinphoneCoreConfigurator.LinphoneCoreConfiguration(
                true,
                false,
                coreConfiguration.incomingCallTimeout,
                coreConfiguration.callTimeout,
                false,
                coreConfiguration.randomPorts ? -1 : 7078,
                coreConfiguration.randomPorts ? -1 : 9078,
                0,
                0,
                -1,
                true,
                true,
                coreConfiguration.enableStun,
                coreConfiguration.stunServer != null ? coreConfiguration.stunServer : "",
                coreConfiguration.dnsServers,
                true,
                true
        );
    }

    /**
     * Fixed defaults, including two public DNS resolvers.
     */
    private CoreConfiguration makeStandardCoreConfiguration() {
        // TODO: Leggere dal config file..?

        return new CoreConfiguration(
            new String[]{"8.8.8.8", "8.8.4.4"},
            false,
                null,
                120,
                60,
                true
        );
    }

    public Core getCore() {
        return core;
    }

    /**
     * Call before start; the value is read only when the core reaches On.
     */
    public void setConfiguration(LinphoneCoreConfigurator.LinphoneCoreConfiguration configuration) {
        this.configuration = configuration;
    }
}
