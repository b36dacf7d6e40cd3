/*
 * Gates every place-management call on ISecurityService.check before delegating to the wrapped
 * IPlaceService. Operations on the whole list of places (get, add, update) pass a null place to
 * the check, while operations on one place pass the caller's place; all of them pass false as the
 * second argument. A failed check reaches the caller's completion as Result.error and skips the
 * inner service. A passed check forwards the caller's completion, so the inner service answers the
 * caller directly.
 */
package com.norbero.callmesdk.security.wrappers;

import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.interfaces.Completion;
import com.norbero.callmesdk.interfaces.IBootstrapInfoResult;
import com.norbero.callmesdk.interfaces.IPlace;
import com.norbero.callmesdk.interfaces.IPlaceService;
import com.norbero.callmesdk.internalinterfaces.ISecurityService;
import com.norbero.callmesdk.internalinterfaces.Result;
import com.norbero.callmesdk.places.Place;

import java.util.ArrayList;

public class PlaceServiceSecurityWrapper extends BaseSecurityWrapper<IPlaceService> implements IPlaceService {

    public PlaceServiceSecurityWrapper(IPlaceService service, ISecurityService security) {
        super(service, security);
    }

    @Override
    public void get(Completion<ArrayList<IPlace>> completion) {
        // No single place is involved in listing, so null is checked and the Place given to
        // onSuccess is ignored.
        security.check(null, false, new ISecurityService.Completion() {
            @Override
            public void onSuccess(Place place) {
                service.get(completion);
            }

            @Override
            public void onFailure(InternalSDKError error) {
                completion.onResult(Result.error(error));
            }
        });
    }

    @Override
    public void add(String qrCode, Completion<IPlace> completion) {
        // Adding starts from a QR code rather than an existing place, so the check runs with null
        // and the qrCode string reaches the inner service as given.
        security.check(null, false, new ISecurityService.Completion() {
            @Override
            public void onSuccess(Place place) {
                service.add(qrCode, completion);
            }

            @Override
            public void onFailure(InternalSDKError error) {
                completion.onResult(Result.error(error));
            }
        });
    }

    @Override
    public void remove(IPlace place, Completion<Void> completion) {
        security.check(place, false, new ISecurityService.Completion() {
            @Override
            public void onSuccess(Place place) {
                // Because the parameter shadows the argument, the checked Place is removed rather
                // than the caller's IPlace.
                service.remove(place, completion);
            }

            @Override
            public void onFailure(InternalSDKError error) {
                completion.onResult(Result.error(error));
            }
        });
    }

    @Override
    public void enable(IPlace place, Completion<Void> completion) {
        security.check(place, false, new ISecurityService.Completion() {
            @Override
            public void onSuccess(Place place) {
                // The Place from the check also replaces the caller's object when enabling, as it
                // does for disable below.
                service.enable(place, completion);
            }

            @Override
            public void onFailure(InternalSDKError error) {
                completion.onResult(Result.error(error));
            }
        });
    }

    @Override
    public void disable(IPlace place, Completion<Void> completion) {
        security.check(place, false, new ISecurityService.Completion() {
            @Override
            public void onSuccess(Place place) {
                service.disable(place, completion);
            }

            @Override
            public void onFailure(InternalSDKError error) {
                completion.onResult(Result.error(error));
            }
        });
    }

    @Override
    public void update(Completion<ArrayList<IPlace>> completion) {
        security.check(null, false, new ISecurityService.Completion() {
            @Override
            public void onSuccess(Place place) {
                // Refreshing the list follows the same null-place check as get.
                service.update(completion);
            }

            @Override
            public void onFailure(InternalSDKError error) {
                completion.onResult(Result.error(error));
            }
        });
    }

    /**
     * The deprecated method is guarded the same way as updateBootstrapInfoResult, which differs
     * only in the result type its completion carries.
     */
    @SuppressWarnings("DeprecatedIsStillUsed")
    @Deprecated
    @Override
    public void updateBootstrapInfo(IPlace place, Completion<IPlace> completion) {
        security.check(place, false, new ISecurityService.Completion() {
            @Override
            public void onSuccess(Place place) {
                service.updateBootstrapInfo(place, completion);
            }

            @Override
            public void onFailure(InternalSDKError error) {
                completion.onResult(Result.error(error));
            }
        });
    }

    @Override
    public void updateBootstrapInfoResult(IPlace place, Completion<IBootstrapInfoResult> completion) {
        security.check(place, false, new ISecurityService.Completion() {
            @Override
            public void onSuccess(Place place) {
                service.updateBootstrapInfoResult(place, completion);
            }

            @Override
            public void onFailure(InternalSDKError error) {
                completion.onResult(Result.error(error));
            }
        });
    }

    @Override
    public void rename(IPlace place, String name, Completion<Void> completion) {
        security.check(place, false, new ISecurityService.Completion() {
            // The parameter is named validatedPlace, so it does not shadow the method argument,
            // and the Place returned by the check is not used below.
            @Override
            public void onSuccess(Place validatedPlace) {
                // Unlike remove, enable and disable, rename forwards the caller's original place
                // object together with the new name once the check succeeds.
                service.rename(place, name, completion);
            }

            @Override
            public void onFailure(InternalSDKError error) {
                completion.onResult(Result.error(error));
            }
        });
    }
}
