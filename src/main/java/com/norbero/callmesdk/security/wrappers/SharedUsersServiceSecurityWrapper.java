/*
 * Wraps shared-user operations so that each one runs only after ISecurityService.check accepts the
 * given place, with false as the second argument. On failure the caller's completion gets
 * Result.error and the wrapped ISharedUsersService is not called. On success the call and the
 * caller's completion go to that service.
 */
package com.norbero.callmesdk.security.wrappers;

import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.interfaces.Completion;
import com.norbero.callmesdk.interfaces.IPlace;
import com.norbero.callmesdk.interfaces.IPlaceUser;
import com.norbero.callmesdk.interfaces.ISharedUsersService;
import com.norbero.callmesdk.interfaces.InvitationToken;
import com.norbero.callmesdk.internalinterfaces.ISecurityService;
import com.norbero.callmesdk.internalinterfaces.Result;
import com.norbero.callmesdk.places.Place;

import java.util.ArrayList;

public class SharedUsersServiceSecurityWrapper extends BaseSecurityWrapper<ISharedUsersService> implements ISharedUsersService {

    public SharedUsersServiceSecurityWrapper(ISharedUsersService service, ISecurityService security) {
        super(service, security);
    }

    @Override
    public void getSharedUsers(IPlace place, Completion<ArrayList<IPlaceUser>> completion) {
        security.check(place, false, new ISecurityService.Completion() {
            @Override
            public void onSuccess(Place place) {
                // The callback's place shadows the argument, so the inner service receives the
                // Place produced by the check.
                service.getSharedUsers(place, completion);
            }

            @Override
            public void onFailure(InternalSDKError error) {
                completion.onResult(Result.error(error));
            }
        });
    }

    @Override
    public void remove(IPlaceUser user, IPlace place, Completion<Void> completion) {
        security.check(place, false, new ISecurityService.Completion() {
            @Override
            public void onSuccess(Place place) {
                // Only the place is checked; the user argument is forwarded without a check of its
                // own.
                service.remove(user, place, completion);
            }

            @Override
            public void onFailure(InternalSDKError error) {
                completion.onResult(Result.error(error));
            }
        });
    }

    @Override
    public void share(IPlace place, Completion<InvitationToken> completion) {
        security.check(place, false, new ISecurityService.Completion() {
            @Override
            public void onSuccess(Place place) {
                // Sharing forwards the checked Place, as getSharedUsers does.
                service.share(place, completion);
            }

            @Override
            public void onFailure(InternalSDKError error) {
                completion.onResult(Result.error(error));
            }
        });
    }

    @Override
    public void switchMaster(IPlaceUser user, IPlace place, Completion<InvitationToken> completion) {
        // Switching master checks only the place, not the user argument.
        security.check(place, false, new ISecurityService.Completion() {
            @Override
            public void onSuccess(Place validatedPlace) {
                // Because the parameter is named validatedPlace, the caller's original place is
                // forwarded, the same as in getTransferToken below.
                service.switchMaster(user, place, completion);
            }

            @Override
            public void onFailure(InternalSDKError error) {
                completion.onResult(Result.error(error));
            }
        });
    }

    @Override
    public void getTransferToken(IPlace place, boolean transferInternals, Completion<InvitationToken> completion) {
        security.check(place, false, new ISecurityService.Completion() {
            @Override
            public void onSuccess(Place validatedPlace) {
                // The transferInternals flag plays no part in the check and is handed to the inner
                // service unchanged.
                service.getTransferToken(place, transferInternals, completion);
            }

            @Override
            public void onFailure(InternalSDKError error) {
                completion.onResult(Result.error(error));
            }
        });
    }
}
