/*
 * Creates the single CallMeSdk instance of the process and exposes it through a static getter.
 * initialize reads the stored server mode from the persistent data of CallMeRepository, maps it to
 * an SDK environment, and builds the SDK with the application context, the package name and the
 * fixed app credentials. Callers such as the activations manager call getSdk directly, so they
 * must run only after initialize has succeeded.
 */
package com.norbero.callmefive.CallMeSdkWrapper;

import android.content.Context;

import com.norbero.callmefive.utility.ClientLogger;
import com.norbero.callmesdk.CallMeSdk;
import com.norbero.callmesdk.errors.external.base.CallMeSDKError;

/**
 * Builds the SDK once for the whole process and hands out the instance. The environment follows
 * the server mode stored by PersistentDataRepository, so a mode chosen on the login screen takes
 * effect on the next start.
 */
public final class CallMeSdkAdapter {

    private static final String LOGTAG = "CALLME_SDK_ADAPTER";

    /**
     * The real values are not part of the source; they are supplied at build time.
     */
    private static final String API_AUTH_KEY = "API_AUTH_KEY_PLACEHOLDER";
    private static final String APP_ID = "APP_ID_PLACEHOLDER";

    /**
     * volatile, so the instance built under the class lock is seen by getSdk, which reads it
     * without locking.
     */
    private static volatile CallMeSdk sdk = null;

    private CallMeSdkAdapter() {
    }

    /**
     * Must run after CallMeRepository.initialize, because the server mode is read from its
     * persistent data. A second call keeps the instance already built.
     */
    public static synchronized void initialize(Context context) throws CallMeSDKError {
        // Checked under the class lock, so two concurrent calls cannot both build an SDK.
        if (sdk != null) {
            ClientLogger.getLogger().warning(LOGTAG, "initialize - SDK already initialized!");
            return;
        }

        int serverMode = CallMeRepository.getInstance().persistentDataRepository.getServerMode();
        CallMeSdk.CallMeSdkBuilder.Environment environment = toEnvironment(serverMode);
        ClientLogger.getLogger().info(LOGTAG, "initialize - server mode " + serverMode + " -> environment " + environment);

        // getApplicationContext is passed rather than the given context, which may be an activity.
        // If build throws CallMeSDKError, sdk stays null and initialize can be called again.
        sdk = CallMeSdk.getSdkBuilder()
                .setContext(context.getApplicationContext())
                .setAppId(APP_ID)
                .setAppPackageId(context.getPackageName())
                .setApiAuthKey(API_AUTH_KEY)
                .setEnvironment(environment)
                .build();
    }

    /**
     * Returns null until initialize has succeeded.
     */
    public static CallMeSdk getSdk() {
        return sdk;
    }

    /**
     * The app numbers its modes 1 = production, 2 = pre-production, 3 = development, while the
     * SDK enum numbers them the other way round, so the mapping goes by meaning and never by
     * value. Any other value falls back to production, the stored default.
     */
    private static CallMeSdk.CallMeSdkBuilder.Environment toEnvironment(int serverMode) {
        switch (serverMode) {
            case PersistentDataRepository.SERVER_MODE_DEVELOPMENT:
                return CallMeSdk.CallMeSdkBuilder.Environment.DEVELOPMENT;
            case PersistentDataRepository.SERVER_MODE_PRE_PRODUCTION:
                return CallMeSdk.CallMeSdkBuilder.Environment.PREPRODUCTION;
            case PersistentDataRepository.SERVER_MODE_PRODUCTION:
            default:
                return CallMeSdk.CallMeSdkBuilder.Environment.PRODUCTION;
        }
    }
}
