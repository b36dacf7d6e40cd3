/*
 * Wraps a server-time store behind asynchronous get, insert and delete calls, logging each step
 * and passing the store's results or errors straight to the caller's callback. Insert is a
 * two-step chain: it clears the store first, and writes the new timestamp only from inside the
 * clear's success callback, so the write always lands on a store that has just been cleared.
 * Delete is the clear step alone. Beyond the store and logger references, no state is kept between
 * calls.
 */
package com.norbero.callmesdk.security;

import com.norbero.callmesdk.database.servertime.IServerTimeStore;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.logging.SdkLogger;

public class LocalServerTimeHandler implements ILocalServerTimeHandler {
    private final IServerTimeStore serverTimeStore;
    private final ILogger logger;
    
    public LocalServerTimeHandler(IServerTimeStore serverTimeStore) {
        this.serverTimeStore = serverTimeStore;
        this.logger = SdkLogger.getInstance();
    }
    
    @Override
    public void getTimestamp(ILocalServerTimeHandler.GetCompletion completion) {
        logger.debug("SERVER_TIME_TAG", "Server timestamp retrieving...");
        serverTimeStore.retrieve(new IServerTimeStore.RetrieveCompletion() {
            @Override
            public void onSuccess(long timestamp) {
                logger.debug("SERVER_TIME_TAG", "Server timestamp retrieved: " + timestamp);
                completion.onSuccess(timestamp);
            }
            
            @Override
            public void onFailure(InternalSDKError error) {
                logger.error("SERVER_TIME_TAG", "Server timestamp not retrieved: " + error);
                // The store's error is passed on unchanged; DateAndTimeValidator.check answers
                // such a failure with a false result, meaning no time check is needed.
                completion.onFailure(error);
            }
        });
    }
    
    @Override
    public void insertTimestamp(long timestamp, ILocalServerTimeHandler.InsertCompletion completion) {
        logger.debug("SERVER_TIME_TAG", "Server timestamp insert, clearing...");
        // Clearing comes before the insert, and the insert call is issued only once the clear
        // reports success.
        serverTimeStore.clear(new IServerTimeStore.ClearCompletion() {
            @Override
            public void onSuccess() {
                logger.debug("SERVER_TIME_TAG", "Server timestamp cleared, inserting...");
                // If this insert fails after a successful clear, the error reaches the caller, and
                // the earlier clear is not undone here.
                serverTimeStore.insert(timestamp, new IServerTimeStore.InsertCompletion() {
                    @Override
                    public void onSuccess() {
                        logger.info("SERVER_TIME_TAG", "Server timestamp inserted");
                        completion.onSuccess();
                    }
                    
                    @Override
                    public void onFailure(InternalSDKError error) {
                        logger.error("SERVER_TIME_TAG", "Server timestamp not inserted");
                        completion.onFailure(error);
                    }
                });
            }
            
            @Override
            public void onFailure(InternalSDKError error) {
                logger.error("SERVER_TIME_TAG", "Server timestamp insert not cleared");
                // A failed clear skips the insert entirely and reports the clear's error.
                completion.onFailure(error);
            }
        });
    }
    
    @Override
    public void deleteTimestamp(ILocalServerTimeHandler.DeleteCompletion completion) {
        logger.debug("SERVER_TIME_TAG", "Server timestamp deleting...");
        // Delete uses the same clear call as the first step of insertTimestamp.
        serverTimeStore.clear(new IServerTimeStore.ClearCompletion() {
            @Override
            public void onSuccess() {
                logger.info("SERVER_TIME_TAG", "Server timestamp deleted");
                completion.onSuccess();
            }
            
            @Override
            public void onFailure(InternalSDKError error) {
                logger.error("SERVER_TIME_TAG", "Server timestamp not deleted");
                completion.onFailure(error);
            }
        });
    }
}
