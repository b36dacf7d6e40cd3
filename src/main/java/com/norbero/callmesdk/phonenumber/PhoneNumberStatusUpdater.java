/*
 * getStatus delegates the fetch to the wrapped service. On a non-null result, update writes the
 * fields onto the same Place instance the caller passed in and hands it to the IPlaceChanger. The
 * caller's Completion runs only after the save reports back. Fetch and save errors reach the
 * caller exactly as they arrived.
 */
package com.norbero.callmesdk.phonenumber;

import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.internalinterfaces.IPlaceChanger;
import com.norbero.callmesdk.logging.SdkLogger;
import com.norbero.callmesdk.phonenumber.interfaces.IPhoneNumberStatusService;
import com.norbero.callmesdk.places.Place;

/**
 * Decorator around a status service. After a successful fetch it copies the phone number and
 * enabled flag into the Place and saves the place. The caller's success therefore means both the
 * fetch and the save succeeded, or that the fetch gave no status and nothing was saved.
 */
public class PhoneNumberStatusUpdater implements IPhoneNumberStatusService {

    private final IPhoneNumberStatusService phoneNumberStatusService;
    private final IPlaceChanger placeChanger;
    private final ILogger logger;

    public PhoneNumberStatusUpdater(IPhoneNumberStatusService phoneNumberStatusService,
                                    IPlaceChanger placeChanger) {

        this.phoneNumberStatusService = phoneNumberStatusService;
        this.placeChanger = placeChanger;
        this.logger = SdkLogger.getInstance();
    }

    @Override
    public void getStatus(Place place, Completion completion) {

        this.phoneNumberStatusService.getStatus(place, new Completion() {

            @Override
            public void onSuccess(GSMFallbackInfo info) {
                logger.debug("FALLBACK_TEL", "Successfully got phone number status");
                // With no status there is nothing to store, so the null is passed through and the
                // place is left untouched.
                if (info == null) {
                    completion.onSuccess(info);
                    return;
                }
                update(info, place, completion);
            }

            @Override
            public void onFailure(InternalSDKError error) {
                logger.error("FALLBACK_TEL", "Unable to get status info for place "+place.getChannelId() + " : " + error);
                completion.onFailure(error);

            }
        });
    }

    private void update(GSMFallbackInfo gsmFallbackInfo, Place place, final Completion completion){

        // The caller's Place is changed here, before the save. If the save fails, these new values
        // still remain set on the object.
        place.setIperCloudPhonNumber(gsmFallbackInfo.phoneNumber);
        place.setIsIperCloudPhoneNumberEnabled(gsmFallbackInfo.status);
        // The callback gets a null error on success. Any non-null error is forwarded unchanged
        // rather than wrapped.
        this.placeChanger.change(place, error -> {
                if(error != null){
                    logger.error("FALLBACK_TEL", "Failed to change place " + place + " during phone number update");
                    completion.onFailure(error);
                }else{
                    logger.debug("FALLBACK_TEL", "Successfully changed place " + place + " during phone number update");
                    completion.onSuccess(gsmFallbackInfo);
                }
            });
    }
}
