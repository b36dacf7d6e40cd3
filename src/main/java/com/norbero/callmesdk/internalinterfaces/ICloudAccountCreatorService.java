/*
 * Asynchronous contract for creating a cloud account from a first and last name, email, country,
 * password, language and a list of GDPR statements.
 */
package com.norbero.callmesdk.internalinterfaces;

import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.interfaces.ICountry;
import com.norbero.callmesdk.interfaces.IGDPRStatement;
import com.norbero.callmesdk.interfaces.Language;

import java.util.ArrayList;

public interface ICloudAccountCreatorService {
    interface Completion {
        void onSuccess();
        void onFailure(InternalSDKError error);
    }

    /**
     * All inputs arrive in one call, and the caller learns the outcome only through Completion, as
     * success or as an InternalSDKError.
     */
    void create(String firstName, String lastName, String email, ICountry country, String password, Language language, ArrayList<IGDPRStatement> gdpr, Completion completion);
}
