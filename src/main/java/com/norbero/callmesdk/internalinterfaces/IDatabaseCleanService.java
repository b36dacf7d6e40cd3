/*
 * Asynchronous database cleanup that drops everything or deletes one place's properties; onFailure
 * carries no error object.
 */
package com.norbero.callmesdk.internalinterfaces;

public interface IDatabaseCleanService {
    interface Completion {
        void onSuccess();
        void onFailure();
    }

    void dropDatabase(Completion completion);
    void deletePlaceProperties(String placeId, Completion completion);
}
