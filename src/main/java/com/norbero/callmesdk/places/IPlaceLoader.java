/*
 * Delivers places asynchronously through get and update, which share the list-of-places
 * completion; CompletionChannel reports a single Account or an error instead.
 */
package com.norbero.callmesdk.places;

import com.norbero.callmesdk.errors.internal.base.InternalSDKError;

import java.util.ArrayList;

public interface IPlaceLoader {

    void get(Completion completion);
    void update(Completion completion);

    interface Completion {

        void onSuccess(ArrayList<Place> places);

        void onFailure(InternalSDKError error);
    }

    interface CompletionChannel {

        void onSuccess(Account account);

        void onFailure(InternalSDKError error);
    }
}
