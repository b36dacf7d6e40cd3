/*
 * Asynchronous contract that fetches the RenewalLicense list for a cid and reports it, or an
 * InternalSDKError, through its Completion.
 */
package com.norbero.callmesdk.inapppurchase;

import com.norbero.callmesdk.errors.internal.base.InternalSDKError;

import java.util.ArrayList;

public interface IProductFetcher {

    interface Completion {
        void onSuccess(ArrayList<RenewalLicense> licenses);
        void onFailure(InternalSDKError error);
    }

    void get(String cid, Completion completion);

}
