/*
 * Detaches the fallback phone number from a place. remove first requires an avatar or hybrid place
 * with an OWNER relation that could activate the fallback. removePhoneNumberToPlace then asks the
 * backend service to unassign the stored number from the place's channel. Once the backend
 * confirms, the number is cleared on the Place and updatePlace saves it through the IPlaceChanger.
 * Every path calls the caller's Completion once, and a success passes back the updated Place.
 */
package com.norbero.callmesdk.phonenumber;

import android.text.TextUtils;

import com.norbero.callmesdk.errors.external.codes.FallbackPhoneServiceErrorCode;
import com.norbero.callmesdk.errors.internal.InternalCommonError;
import com.norbero.callmesdk.errors.internal.InternalFallbackPhoneServiceError;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.errors.internal.codes.InternalCommonErrorCode;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.interfaces.IPlace;
import com.norbero.callmesdk.internalinterfaces.IPlaceChanger;
import com.norbero.callmesdk.logging.SdkLogger;
import com.norbero.callmesdk.phonenumber.interfaces.IPhoneNumberRemoverService;
import com.norbero.callmesdk.phonenumber.interfaces.IPhoneRemover;
import com.norbero.callmesdk.places.Place;

public class PhoneRemover implements IPhoneRemover {

    private final IPhoneNumberRemoverService phoneNumberRemoverService;
    private final IPlaceChanger placeChanger;
    private final ILogger logger;

    public PhoneRemover(IPhoneNumberRemoverService phoneNumberRemoverService,
                        IPlaceChanger placeChanger) {

        this.phoneNumberRemoverService = phoneNumberRemoverService;
        this.placeChanger = placeChanger;
        this.logger = SdkLogger.getInstance();
    }

    @Override
    public void remove(Place place, Completion completion) {

        // Both refusals below give the same OPERATION_NOT_ALLOWED code, and only the log line and
        // its level differ.
        if (!this.shouldRemovePhoneWithPlace(place)){
            logger.error("FALLBACK_TEL", "Remove place fails OPERATION NOT ALLOWED");
            completion.onFailure(new InternalCommonError(InternalCommonErrorCode.OPERATION_NOT_ALLOWED));

        }else{
            if (!place.couldActivatePhoneFallback()){
                logger.warning("FALLBACK_TEL", "Fallback not available for place: " + place);
                completion.onFailure(new InternalCommonError(InternalCommonErrorCode.OPERATION_NOT_ALLOWED));
            }else{
                this.removePhoneNumberToPlace(place, completion);
            }
        }
    }

    private boolean shouldRemovePhoneWithPlace(Place place){

        // Both conditions must hold, so a hybrid place with a non-OWNER relation is refused.
        return place.getTypology().isAvatarOrHybrid()
                && place.getRelation() == IPlace.Relation.OWNER;
    }

    private void removePhoneNumberToPlace(Place place, Completion completion){

        String iperCloudPhoneNumber = place.getIperCloudPhoneNumber();

        // With no stored number there is nothing to unassign, so no request is sent.
        if (TextUtils.isEmpty(iperCloudPhoneNumber)) {
            logger.warning("FALLBACK_TEL", "Phone number not present, remove fails");
            completion.onFailure(new InternalFallbackPhoneServiceError(FallbackPhoneServiceErrorCode.NO_PHONE_NUMBER_ASSOCIATED_IN_PLACE));

        } else {
            this.phoneNumberRemoverService.remove(iperCloudPhoneNumber, place.getChannelId(), new IPhoneNumberRemoverService.Completion() {

                @Override
                public void onSuccess() {

                    logger.debug("FALLBACK_TEL", "Remove phone number SUCCESS");
                    // The number is cleared only after the backend confirms, so a failed request
                    // leaves the place unchanged. The cleared value stays on the object even if
                    // the save below fails.
                    place.setIperCloudPhonNumber(null);
                    updatePlace(place, completion);
                }

                @Override
                public void onFailure(InternalSDKError error) {
                    // Backend and transport errors are forwarded unchanged.
                    completion.onFailure(error);
                }
            });
        }
    }

    private void updatePlace(Place place, Completion completion) {
        // A save error is replaced by UPDATE_ERROR, so its original cause is not passed to the
        // caller, unlike backend errors.
        this.placeChanger.change(place, error -> {
                if(error != null){
                    logger.error("FALLBACK_TEL", "Failed to change place " + place + " during phone number removal");
                    completion.onFailure(new InternalCommonError(InternalCommonErrorCode.UPDATE_ERROR));
                }else{
                    logger.debug("FALLBACK_TEL", "Successfully changed place " + place + " during phone number removal");
                    completion.onSuccess(place);
                }
            });
    }
}
