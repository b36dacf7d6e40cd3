/*
 * Builds one process-wide SDK object and hands out its feature services. A caller fills in a
 * CallMeSdkBuilder, and build runs the private constructor, which validates the settings and
 * starts the logger and a Linphone core manager. It then creates a ServiceProvider in initialize,
 * and only after all of that succeeds is the object stored in the static field. Later calls to
 * getInstance or build return that same object. Every service getter delegates to the shared
 * ServiceProvider, and the log helpers are static and go straight to the SdkLogger singleton.
 */
package com.norbero.callmesdk;

import android.content.Context;

import com.norbero.callmesdk.deviceconfiguration.IDeviceConfiguratorRetriever;
import com.norbero.callmesdk.errors.external.LifecycleError;
import com.norbero.callmesdk.errors.external.base.CallMeSDKError;
import com.norbero.callmesdk.errors.external.codes.LifecycleErrorCode;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.interfaces.IActivationService;
import com.norbero.callmesdk.interfaces.IAlarmService;
import com.norbero.callmesdk.interfaces.IAuthenticator;
import com.norbero.callmesdk.interfaces.IBuildingManagerService;
import com.norbero.callmesdk.interfaces.ICallMeIDService;
import com.norbero.callmesdk.interfaces.ICallsService;
import com.norbero.callmesdk.interfaces.ICameraService;
import com.norbero.callmesdk.interfaces.IContactService;
import com.norbero.callmesdk.interfaces.IDoorService;
import com.norbero.callmesdk.interfaces.IFallbackPhoneService;
import com.norbero.callmesdk.interfaces.IFeedbackService;
import com.norbero.callmesdk.interfaces.IFirstConfigurationService;
import com.norbero.callmesdk.interfaces.IForceManageIPerCloudPlaceService;
import com.norbero.callmesdk.interfaces.IGDPRManager;
import com.norbero.callmesdk.interfaces.ILicenseService;
import com.norbero.callmesdk.interfaces.ILifecycleManager;
import com.norbero.callmesdk.interfaces.IMissedCallsService;
import com.norbero.callmesdk.interfaces.INotificationService;
import com.norbero.callmesdk.interfaces.IPlaceService;
import com.norbero.callmesdk.interfaces.ISharedUsersService;
import com.norbero.callmesdk.interfaces.ISipStatusService;
import com.norbero.callmesdk.interfaces.IUpdateManager;
import com.norbero.callmesdk.interfaces.IUpdateManagerListener;
import com.norbero.callmesdk.interfaces.IUserProfileService;
import com.norbero.callmesdk.internalinterfaces.ISendAccountActivationLink;
import com.norbero.callmesdk.linphone.LinphoneCoreConfigurator;
import com.norbero.callmesdk.linphone.LinphoneCoreManager;
import com.norbero.callmesdk.logging.SdkLogger;
import com.norbero.callmesdk.services.InternalEnvironment;
import com.norbero.callmesdk.services.ServiceProvider;
import com.norbero.callmesdk.services.ServiceProviderFactory;

import java.io.IOException;
import java.security.InvalidParameterException;

public class CallMeSdk {

    /**
     * Volatile so that the unsynchronized first check in getSdkInstance sees either null or a
     * fully initialized object; it stays null until a build succeeds and nothing in this class
     * resets it.
     */
    private static volatile CallMeSdk callMeSdkInstance = null;

    private final InternalEnvironment internalEnvironment;
    private final String appId;
    private final String appPackageId;
    private final Context context;
    private final IUpdateManagerListener updateManagerListener;
    private final String apiAuthKey;
    private final String origin;
    private final int maxSimultaneouslyCalls;
    /**
     * Milliseconds, as held by the builder (15000 by default, 1000 to 20000 after setTimeout), and
     * passed on unchanged to ServiceProviderFactory.
     */
    private final long timeout;

    /*
        Linphone Integration
     */
    private final LinphoneCoreManager coreManager;

    /**
     * Not final because initialize sets it after the constructor; getSdkInstance publishes the
     * object only after that, so the getters below find it set when they are reached through
     * getInstance or build.
     */
    private ServiceProvider serviceProvider;

    @SuppressWarnings("UnusedReturnValue")
    static CallMeSdk getSdkInstance(CallMeSdkBuilder sdkBuilder) throws CallMeSDKError {
        // Double-checked locking: the outer check avoids taking the lock once the instance exists,
        // and the inner check stops two threads that both saw null from building twice.
        if (callMeSdkInstance == null) {
            synchronized (CallMeSdk.class) {
                if (callMeSdkInstance == null) {
                    CallMeSdk sdkInstance = new CallMeSdk(sdkBuilder);
                    try {
                        sdkInstance.initialize();
                    } catch (InternalSDKError internalSDKError) {
                        // Converted so that initialization failures reach the caller as a
                        // CallMeSDKError.
                        throw internalSDKError.toExternalError();
                    }
                    // Assigned only after initialize returns, so if the constructor or initialize
                    // throws, the field stays null and a later build can retry with a corrected
                    // builder.
                    callMeSdkInstance = sdkInstance;
                }
            }
        }

        // Once the field is set, the builder argument is ignored, so a second build with different
        // settings returns the first object unchanged.
        return callMeSdkInstance;
    }

    public static CallMeSdk getInstance() throws CallMeSDKError {
        // A fresh builder has no context, so before a successful build this fails with
        // IllegalArgumentException from the constructor; afterwards it returns the existing
        // object.
        return getSdkInstance(new CallMeSdkBuilder());
    }

    public static CallMeSdkBuilder getSdkBuilder() throws RuntimeException {
        // This only stops new builders from being handed out after the SDK exists; a builder
        // obtained earlier can still call build, which then returns the existing instance.
        if (callMeSdkInstance != null)
            throw new RuntimeException("SDK is already built. Call CallMeSdk.GetInstance() to obtain the instance.");

        return new CallMeSdkBuilder();
    }

    private CallMeSdk(CallMeSdkBuilder sdkBuilder) throws CallMeSDKError {

        if (sdkBuilder == null)
            throw new InvalidParameterException();

        // Update listener
        this.updateManagerListener = sdkBuilder.updateListener;

        // Environment
        this.internalEnvironment = sdkBuilder.environment;

        // Context
        if (sdkBuilder.context == null) {
            throw new IllegalArgumentException("context cannot be null");
        }
        // Keeps the application context, so the long-lived singleton does not hold on to the
        // Activity or Service that was passed in.
        this.context = sdkBuilder.context.getApplicationContext();

        // App ID
        if (sdkBuilder.appId == null || sdkBuilder.appId.isEmpty()) {
            // The builder starts appId as an empty string, so the caller must set it or the build
            // fails here.
            throw new IllegalArgumentException("appId cannot be an empty string");
        }
        this.appId = sdkBuilder.appId;

        // App Package ID
        if (sdkBuilder.appPackageId == null || sdkBuilder.appPackageId.isEmpty()) {
            // Same rule as appId: the builder default is empty, so this value is mandatory.
            throw new IllegalArgumentException("appPackageId cannot be an empty string");
        }
        this.appPackageId = sdkBuilder.appPackageId;

        // API Key
        if (sdkBuilder.apiAuthKey == null || sdkBuilder.apiAuthKey.isEmpty()) {
            // The builder default is null, so an API key must always be supplied.
            throw new IllegalArgumentException("Api Key cannot be an empty string");
        }
        this.apiAuthKey = sdkBuilder.apiAuthKey;

        // Origin
        if (sdkBuilder.origin == null || sdkBuilder.origin.isEmpty()) {
            // The builder defaults to CALLME, so this fails only if setOrigin was given null or an
            // empty string.
            throw new IllegalArgumentException("Origin cannot be an empty string");
        }
        this.origin = sdkBuilder.origin;

        // Simultaneously Calls
        if (sdkBuilder.maxSimultaneouslyCalls <= 0) {
            // Any value of zero or less is rejected, despite the message. The setter ignores
            // values below 1 and the default is 1, so builder-made values pass.
            throw new IllegalArgumentException("maxSimultaneouslyCalls cannot be 0");
        }
        this.maxSimultaneouslyCalls = sdkBuilder.maxSimultaneouslyCalls;

        // Timeout
        if (sdkBuilder.timeout_msec < CallMeSdkBuilder.DEFAULT_TIMEOUT_SEC) {
            throw new IllegalArgumentException("Sip timeout cannot be less than " + CallMeSdkBuilder.DEFAULT_TIMEOUT_SEC + "s");
        }
        this.timeout = sdkBuilder.timeout_msec;

        /*
            Logger initialization
         */
        try {
            // The logger must be initialized before the session marker below and before anything
            // else logs; its failure is converted to the external error type.
            SdkLogger.getInstance().init(context);
        } catch (InternalSDKError internalSDKError) {
            throw internalSDKError.toExternalError();
        }

        SdkLogger.getInstance().info(CallMeSdk.class.getName(), "---NEW SESSION---\n---v. 1.1.16-1---");

        /*
            Linphone Integration
         */
        try {
            // The core manager is created with the application context and configured before
            // initialize passes it to the factory. An IOException from either call becomes a
            // SET_UP_FAILURE LifecycleError, so no instance is published.
            coreManager = new LinphoneCoreManager(context);
            coreManager.setConfiguration(makeLinphoneCoreConfiguration());
        } catch (IOException e) {
            throw new LifecycleError(LifecycleErrorCode.SET_UP_FAILURE);
        }
    }

    private LinphoneCoreConfigurator.LinphoneCoreConfiguration makeLinphoneCoreConfiguration() {
        // Uses fixed positional arguments whose order must match the LinphoneCoreConfiguration
        // constructor. No builder setting is used, so every SDK instance gets the same Linphone
        // settings.
        return new LinphoneCoreConfigurator.LinphoneCoreConfiguration(
                true,
                false,
                60,
                120,
                false,
                -1,
                -1,
                0,
                0,
                -1,
                true,
                true,
                false,
                "",
                new String[]{"8.8.8.8", "8.8.4.4"},
                true,
                true);
    }

    private void initialize() throws InternalSDKError {
        // Receives every validated field, and any InternalSDKError propagates to getSdkInstance,
        // which converts it.
        serviceProvider = ServiceProviderFactory.GetServiceProvider(origin, context, coreManager, timeout, appId, appPackageId, internalEnvironment, apiAuthKey, updateManagerListener, maxSimultaneouslyCalls);
    }

    public IUserProfileService getUserProfileService() {
        // This getter and the others below delegate each call to the ServiceProvider, and nothing
        // is cached in this class.
        return serviceProvider.getUserProfileService();
    }

    public IAuthenticator getAuthenticator() {
        return serviceProvider.getAuthenticator();
    }

    public ILifecycleManager getLifecycleManager() {
        // The only getter that passes an argument: the core manager, so the lifecycle manager
        // works on the same Linphone core the provider was built with.
        return serviceProvider.getLifecycleManager(coreManager);
    }

    public IPlaceService getPlaceService() {
        return serviceProvider.getPlaceService();
    }

    public IMissedCallsService getMissedCallsService() {
        return serviceProvider.getMissedCallsService();
    }

    public IAlarmService getAlarmsService() {
        return serviceProvider.getAlarmsService();
    }

    public ICallsService getCallService() {
        return serviceProvider.getCallsService();
    }

    public IContactService getContactsService() {
        return serviceProvider.getContactsService();
    }

    public ICameraService getCamerasService() {
        return serviceProvider.getCamerasService();
    }

    public IActivationService getActivationsService() {
        return serviceProvider.getActivationsService();
    }

    public IDoorService getDoorsService() {
        return serviceProvider.getDoorsService();
    }

    public ICallMeIDService getCallMeIDService() {
        return serviceProvider.getCallMeIDService();
    }

    public ISharedUsersService getSharedUsersService() {
        return serviceProvider.getSharedUsersService();
    }

    public IFeedbackService getFeedbackService() {
        return serviceProvider.getFeedbacksService();
    }

    public INotificationService getNotificationService() {
        return serviceProvider.getNotificationService();
    }

    public IUpdateManager getUpdateManager() {
        return serviceProvider.getUpdateManager();
    }

    public IForceManageIPerCloudPlaceService getForceManageIPerCloudPlaceService() {
        return serviceProvider.getForceManageIPerCloudPlaceService();
    }

    public ILicenseService getLicenseService() {
        return serviceProvider.getLicenseService();
    }

    public IBuildingManagerService getBuildingManagerService() {
        return serviceProvider.getBuildingManagerService();
    }

    public ISendAccountActivationLink getSendAccountActivationLinkService() {
        return serviceProvider.getSendAccountActivationLinkService();
    }

    public IFallbackPhoneService getFallbackGSMService() {
        return serviceProvider.getFallbackGSMService();
    }

    public IGDPRManager getGDPRManager() {
        return serviceProvider.getGdprManager();
    }

    public ISipStatusService getSipStatusService() {
        return serviceProvider.getSipStatusService();
    }

    public IDeviceConfiguratorRetriever getDeviceConfiguratorRetriever() {
        return serviceProvider.getDeviceConfiguratorRetriever();
    }

    public IFirstConfigurationService getFirstConfigurationService() {
        return serviceProvider.getFirstConfigurationService();
    }

    /*
     * Exports the sdk logs on a file named SDK_CALLME_LOG.
     */
    public static String exportSDKLogs() throws CallMeSDKError {
        // Static, so it can be called without holding the SDK object; the returned String comes
        // straight from SdkLogger.exportOnFile.
        return SdkLogger.getInstance().exportOnFile("SDK_CALLME_LOG");
    }

    public static boolean cleanSDKLogs() throws CallMeSDKError {
        // Returns the logger's boolean result unchanged.
        return SdkLogger.getInstance().clean();
    }

    public static boolean isInitialized() {
        // True only after getSdkInstance has published an object, which means both construction
        // and initialize succeeded.
        return callMeSdkInstance != null;
    }

    public static class CallMeSdkBuilder {

        /**
         * Millisecond bounds checked by setTimeout; the _SEC constants only feed the error
         * message, and DEFAULT_TIMEOUT_SEC is also read by the SDK constructor.
         */
        private final static long MIN_TIMEOUT = 1000L;
        private final static long DEFAULT_TIMEOUT = 15 * 1000L;
        private final static long MAX_TIMEOUT = 20 * 1000L;

        private final static long MIN_TIMEOUT_SEC = 1L;
        public final static long DEFAULT_TIMEOUT_SEC = 15L;
        private final static long MAX_TIMEOUT_SEC = 20L;

        private InternalEnvironment environment;
        private Context context;
        private String appId;
        private String appPackageId;
        private String apiAuthKey;
        private IUpdateManagerListener updateListener;
        private String origin;
        private int maxSimultaneouslyCalls;
        /**
         * Held in milliseconds, despite being set from seconds.
         */
        private long timeout_msec;

        /**
         * Package-private, so callers outside the package get a builder through getSdkBuilder.
         */
        CallMeSdkBuilder() {

            // Default value
            this.environment = InternalEnvironment.PRODUCTION;

            // Context has no default. It must be set, or the constructor rejects the builder.
            this.context = null;

            // Has a default, so setOrigin is optional.
            this.origin = "CALLME";

            // Empty defaults force the caller to set both values, because the constructor rejects
            // empty strings.
            this.appId = "";
            this.appPackageId = "";

            // Sdk api Key
            this.apiAuthKey = null;

            // Simultaneously calls
            this.maxSimultaneouslyCalls = 1;

            // Sip timeout
            this.timeout_msec = CallMeSdkBuilder.DEFAULT_TIMEOUT;
        }

        public CallMeSdkBuilder setEnvironment(Environment environment) {
            // Maps the public enum to the internal one; without this call the builder keeps
            // PRODUCTION.
            this.environment = InternalEnvironment.fromEnvironment(environment);
            return this;
        }

        /**
         * @param sec - Values into range 1 - 20 seconds.
         * @throws IllegalArgumentException
         */
        public CallMeSdkBuilder setTimeout(int sec) throws IllegalArgumentException {
            // Multiplies in long, so the int argument cannot overflow before the range check; for
            // example, 5 becomes 5000.
            long msec = sec * 1000L;

            // Inclusive range from 1000 to 20000 ms: 1 and 20 pass, while 0, negatives and 21
            // (21000) throw and leave the previous value in place.
            if (msec < MIN_TIMEOUT || msec > MAX_TIMEOUT) {
                throw new IllegalArgumentException("Timeout value should exist in a range between " + MIN_TIMEOUT_SEC + " and " + MAX_TIMEOUT_SEC + " seconds!");
            }

            this.timeout_msec = msec;
            return this;
        }

        public CallMeSdk build() throws CallMeSDKError {
            // Returns the existing SDK if one was already built, ignoring this builder's settings.
            return getSdkInstance(this);
        }

        public CallMeSdkBuilder setApiAuthKey(String apiKey) {
            // Not checked here; null or empty is rejected only when build runs the constructor.
            this.apiAuthKey = apiKey;
            return this;
        }

        public CallMeSdkBuilder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public CallMeSdkBuilder setAppPackageId(String appPackageId) {
            this.appPackageId = appPackageId;
            return this;
        }

        public CallMeSdkBuilder setContext(Context context) {
            this.context = context;
            return this;
        }

        public CallMeSdkBuilder setMaxSimultaneouslyCalls(int maxSimultaneouslyCalls) {
            // Values below 1, such as 0 or -3, are silently ignored and keep the previous value (1
            // by default), and the builder is still returned.
            if (maxSimultaneouslyCalls >= 1) {
                this.maxSimultaneouslyCalls = maxSimultaneouslyCalls;
            }
            return this;
        }

        public CallMeSdkBuilder setOrigin(String origin) {
            // Null or empty is accepted here but rejected at build.
            this.origin = origin;
            return this;
        }

        public CallMeSdkBuilder setUpdateListener(IUpdateManagerListener updateListener) {
            // May be left null; it is passed as is to ServiceProviderFactory.
            this.updateListener = updateListener;
            return this;
        }

        @SuppressWarnings("unused")
        public enum Environment {
            /**
             * Each constant carries a fixed number, 1 to 3, readable through getValue.
             */
            DEVELOPMENT(1),
            PREPRODUCTION(2),
            PRODUCTION(3);

            private final int value;

            Environment(int value) {
                this.value = value;
            }

            public int getValue() {
                return value;
            }
        }
    }
}
