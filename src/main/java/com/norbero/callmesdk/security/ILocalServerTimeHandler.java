package com.norbero.callmesdk.security;

import com.norbero.callmesdk.errors.internal.base.InternalSDKError;

/**
 * Interface for managing server time timestamps.
 *
 * <p>This interface provides a way to store, retrieve, and delete server time timestamps
 * asynchronously, with success/failure callbacks for each operation.</p>
 */
public interface ILocalServerTimeHandler {
    
    /**
     * Retrieves a server time timestamp.
     *
     * @param completion A callback to handle success and failure states.
     */
    void getTimestamp(GetCompletion completion);
    
    /**
     * Inserts a new server time timestamp.
     *
     * @param timestamp The timestamp to be inserted.
     * @param completion A callback to handle success and failure states.
     */
    void insertTimestamp(long timestamp, InsertCompletion completion);
    
    /**
     * Deletes the stored server time timestamp.
     *
     * @param completion A callback to handle success and failure states.
     */
    void deleteTimestamp(DeleteCompletion completion);
    
    /**
     * Callback for retrieving a timestamp.
     */
    interface GetCompletion {
        /**
         * Called when the timestamp is successfully retrieved.
         *
         * @param timestamp The retrieved timestamp.
         */
        void onSuccess(long timestamp);
        
        /**
         * Called when retrieval fails.
         *
         * @param error The error encountered.
         */
        void onFailure(InternalSDKError error);
    }
    
    /**
     * Callback for inserting a timestamp.
     */
    interface InsertCompletion {
        /**
         * Called when the timestamp is successfully inserted.
         */
        void onSuccess();
        
        /**
         * Called when insertion fails.
         *
         * @param error The error encountered.
         */
        void onFailure(InternalSDKError error);
    }
    
    /**
     * Callback for deleting a timestamp.
     */
    interface DeleteCompletion {
        /**
         * Called when the timestamp is successfully deleted.
         */
        void onSuccess();
        
        /**
         * Called when deletion fails.
         *
         * @param error The error encountered.
         */
        void onFailure(InternalSDKError error);
    }
}
