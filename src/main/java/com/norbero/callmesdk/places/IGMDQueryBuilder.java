/*
 * Produces the full get-my-devices URL asynchronously, delivering either the URL string or an
 * error.
 */
package com.norbero.callmesdk.places;

import com.norbero.callmesdk.errors.internal.base.InternalSDKError;

public interface IGMDQueryBuilder {

    void compose(Completion completion);

    interface Completion {

        void onSuccess(String url);

        void onFailure(InternalSDKError error);
    }
}
