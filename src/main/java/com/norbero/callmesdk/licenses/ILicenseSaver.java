package com.norbero.callmesdk.licenses;

import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.places.Place;

import java.util.List;

/**
 * insert stores licenses; updateToken sets a new token for a place.
 */
public interface ILicenseSaver {
    interface Completion {
        void onSuccess();
        void onFailure(InternalSDKError error);
    }
    void insert(List<License> options, Completion completion);
    void updateToken(String newToken, Place place, Completion completion);
}
