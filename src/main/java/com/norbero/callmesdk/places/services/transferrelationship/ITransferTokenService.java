/*
 * Contract for requesting a token that transfers a place's relationship to another place user.
 * Results arrive through onSuccess with the InvitationToken or onFailure with the
 * InternalSDKError.
 */
package com.norbero.callmesdk.places.services.transferrelationship;

import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.interfaces.InvitationToken;
import com.norbero.callmesdk.places.Place;
import com.norbero.callmesdk.places.PlaceUser;

public interface ITransferTokenService {
    void getTransferToken(Place placeOut,
                          PlaceUser placeUserIn,
                          boolean keepRelations,
                          Completion completion);

    interface Completion {
        void onSuccess(InvitationToken token);
        void onFailure(InternalSDKError error);
    }
}
