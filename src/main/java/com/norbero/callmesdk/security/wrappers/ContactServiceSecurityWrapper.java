/*
 * Gates both contact-list operations of an IContactService behind ISecurityService.check on the
 * given place. A successful check forwards the request, with the Place the check produced and the
 * caller's own completion, to the wrapped service. A failed check completes the caller with
 * Result.error, and the wrapped service is not called.
 */
package com.norbero.callmesdk.security.wrappers;

import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.interfaces.Completion;
import com.norbero.callmesdk.interfaces.IContact;
import com.norbero.callmesdk.interfaces.IContactService;
import com.norbero.callmesdk.interfaces.IPlace;
import com.norbero.callmesdk.internalinterfaces.ISecurityService;
import com.norbero.callmesdk.internalinterfaces.Result;
import com.norbero.callmesdk.places.Place;

import java.util.ArrayList;

public class ContactServiceSecurityWrapper
        extends BaseSecurityWrapper<IContactService>
        implements IContactService
{
    public ContactServiceSecurityWrapper(IContactService service, ISecurityService security) {
        super(service, security);
    }

    @Override
    public void get(IPlace place, Completion<ArrayList<IContact>> completion) {
        // The false argument matches the one passed by every check in these wrappers.
        security.check(place, false, new ISecurityService.Completion() {
            @Override
            public void onSuccess(Place place) {
                service.get(place, completion);
            }

            @Override
            public void onFailure(InternalSDKError internalSDKError) {
                completion.onResult(Result.error(internalSDKError));
            }
        });
    }

    @Override
    public void update(IPlace place, Completion<ArrayList<IContact>> completion) {
        // update differs from get only in which wrapped method it calls; the check and the error
        // path are identical.
        security.check(place, false, new ISecurityService.Completion() {
            @Override
            public void onSuccess(Place place) {
                service.update(place, completion);
            }

            @Override
            public void onFailure(InternalSDKError internalSDKError) {
                completion.onResult(Result.error(internalSDKError));
            }
        });
    }
}
