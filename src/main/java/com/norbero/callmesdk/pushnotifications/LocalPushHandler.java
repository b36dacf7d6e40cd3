/*
 * Adapts a token loader and a token saver to ILocalPushTokenHandler. Reads go to the loader, while
 * inserts and deletes go to the saver. Each callback is logged under PUSH_NOTIFICATIONS and then
 * forwarded with the same token or error. The class holds no state beyond its two collaborators,
 * so it adds no caching or ordering of its own.
 */
package com.norbero.callmesdk.pushnotifications;

import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.internalinterfaces.ILocalPushTokenHandler;
import com.norbero.callmesdk.internalinterfaces.IPushTokenLoader;
import com.norbero.callmesdk.internalinterfaces.IPushTokenSaver;
import com.norbero.callmesdk.logging.SdkLogger;

/**
 * Handles locally the push token. It is responsible to dispatch the result of different tasks to pushTokenLoader and pushTokenSaver.
 */
public final class LocalPushHandler implements ILocalPushTokenHandler {

    /**
     * Read side; supplies the stored token to getToken.
     */
    private final IPushTokenLoader loader;
    /**
     * Write side; serves both insertToken and deleteToken.
     */
    private final IPushTokenSaver saver;
    private final ILogger logger;

    public LocalPushHandler(IPushTokenLoader loader, IPushTokenSaver saver) {
        this.loader = loader;
        this.saver = saver;
        this.logger = SdkLogger.getInstance();
    }

    @Override
    public void getToken(GetCompletion completion) {
        // The loaded token, null included, is passed through without checks.
        loader.getToken(new IPushTokenLoader.Completion() {
            @Override
            public void onSuccess(String token) {
                logger.debug("PUSH_NOTIFICATIONS", "GetToken successful");
                completion.onSuccess(token);
            }

            @Override
            public void onFailure(InternalSDKError error) {
                logger.error("PUSH_NOTIFICATIONS", "GetToken failed!");
                completion.onFailure(error);
            }
        });
    }

    @Override
    public void insertToken(String token, InsertCompletion completion) {
        // The token goes to the saver as given; no validation or normalisation happens here.
        saver.insertToken(token, new IPushTokenSaver.InsertCompletion() {
            @Override
            public void onSuccess() {
                logger.debug("PUSH_NOTIFICATIONS", "InsertToken successful");
                completion.onSuccess();
            }

            @Override
            public void onFailure(InternalSDKError error) {
                logger.error("PUSH_NOTIFICATIONS", "InsertToken failed!");
                completion.onFailure(error);
            }
        });
    }

    @Override
    public void deleteToken(DeleteCompletion completion) {
        // Deletion takes no token argument, so which token gets removed is decided by the saver.
        saver.deleteToken(new IPushTokenSaver.DeleteCompletion() {
            @Override
            public void onSuccess() {
                logger.debug("PUSH_NOTIFICATIONS", "DeleteToken successful");
                completion.onSuccess();
            }

            @Override
            public void onFailure(InternalSDKError error) {
                logger.error("PUSH_NOTIFICATIONS", "DeleteToken failed!");
                completion.onFailure(error);
            }
        });
    }
}
