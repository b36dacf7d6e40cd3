/*
 * Presents a place's contacts through two paths: get reads them from the injected local contact
 * loader, while update asks the injected device loader for the place's devices and keeps only
 * those flagged as contacts, wrapping each in a Contact. Both paths cast the given IPlace to
 * Place, so callers must pass a Place instance or a ClassCastException is thrown. Outcomes reach
 * the caller's completion as a Result, with loader errors passed through unchanged. The two
 * loaders are independent, and nothing here writes remote results into the local loader.
 */
package com.norbero.callmesdk.configurationread.devices.loaders.contacts;

import com.norbero.callmesdk.errors.internal.InternalCommonError;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.errors.internal.codes.InternalCommonErrorCode;
import com.norbero.callmesdk.interfaces.Completion;
import com.norbero.callmesdk.interfaces.ICapability;
import com.norbero.callmesdk.interfaces.IContact;
import com.norbero.callmesdk.interfaces.IContactService;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.interfaces.IPlace;
import com.norbero.callmesdk.internalinterfaces.IContactLoader;
import com.norbero.callmesdk.internalinterfaces.IDeviceLoader;
import com.norbero.callmesdk.internalinterfaces.Result;
import com.norbero.callmesdk.logging.SdkLogger;
import com.norbero.callmesdk.models.ipercom.Contact;
import com.norbero.callmesdk.models.ipercom.Device;
import com.norbero.callmesdk.places.Place;
import com.norbero.callmesdk.utility.SetCapabilityUtils;

import java.util.ArrayList;
import java.util.stream.Collectors;

public final class CompositeContactService implements IContactService {

    /**
     * Read path used by get.
     */
    private final IContactLoader local;

    /**
     * Network path used by update; update filters its devices down to contacts.
     */
    private final IDeviceLoader remote;

    private final ILogger logger;

    public CompositeContactService(IContactLoader local, IDeviceLoader remote) {
        this.local = local;
        this.remote = remote;
        logger = SdkLogger.getInstance();
    }

    /**
     * This method relies solely on the local database
     *
     * @param place      targeted place
     * @param completion closure called whenever the operation is completed
     */
    @Override
    public void get(IPlace place, Completion<ArrayList<IContact>> completion) {
        local.get((Place) place, new IContactLoader.Completion() {
            @Override
            public void onSuccess(ArrayList<Contact> result) {
                // Copies into a new list so the loader's ArrayList<Contact> can be delivered as
                // ArrayList<IContact>, which Java generics would not allow if the list were passed
                // directly.
                completion.onResult(Result.success(new ArrayList<>(result)));
            }

            @Override
            public void onFailure(InternalSDKError ex) {
                completion.onResult(Result.error(ex));
            }
        });
    }

    /**
     * This method relies solely on the remote device loader
     *
     * @param place    targeted place
     * @param listener closure called whenever the operation is completed
     */
    @Override
    public void update(IPlace place, Completion<ArrayList<IContact>> listener) {

        Place casted = (Place) place;

        // Rejects a place whose capability set lacks the kind checked here before any remote call
        // is made, answering with UNSUPPORTED_PLACE instead.
        if (!SetCapabilityUtils.supports(casted.getCapabilities(), ICapability.Kind.SUPPORTS_CAMERAS_REQUESTS)) {
            logger.warning("CONTACTS", "Cannot update contacts since this place does not support them");
            listener.onResult(Result.error(new InternalCommonError(InternalCommonErrorCode.UNSUPPORTED_PLACE)));
            return;
        }

        remote.update(casted, new IDeviceLoader.Completion() {
            @Override
            public void onSuccess(ArrayList<Device> result) {
                // Keeps only devices whose isContact is true and wraps each in a Contact; for
                // example, three devices with one contact among them yield a one-element list, and
                // an empty device list yields an empty success.
                listener.onResult(
                        Result.success(result.stream()
                                .filter(Device::isContact)
                                .map(Contact::new)
                                .collect(Collectors.toCollection(ArrayList::new))));
            }

            @Override
            public void onFailure(InternalSDKError error) {
                // Remote errors are forwarded unchanged, with no fallback to the local contacts.
                listener.onResult(Result.error(error));
            }
        });
    }

}
