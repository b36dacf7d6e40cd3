package com.norbero.callmesdk.phonenumber;

import com.norbero.callmesdk.errors.internal.InternalCommonError;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.errors.internal.codes.InternalCommonErrorCode;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.interfaces.IPlace;
import com.norbero.callmesdk.internalinterfaces.IPlaceChanger;
import com.norbero.callmesdk.logging.SdkLogger;
import com.norbero.callmesdk.phonenumber.interfaces.IPhoneAssigner;
import com.norbero.callmesdk.phonenumber.interfaces.IPhoneNumberAssignerService;
import com.norbero.callmesdk.places.Place;

/**
 * Assigns a fallback phone number on the backend first, then writes it into the local place.
 */
public class PhoneAssigner implements IPhoneAssigner {
    private final ILogger logger;
    private final IPhoneNumberAssignerService phoneNumberAssignerService;
    private final IPlaceChanger placeChanger;

    public PhoneAssigner(IPhoneNumberAssignerService assignerService, IPlaceChanger placeChanger) {
        this.logger = SdkLogger.getInstance();
        this.phoneNumberAssignerService = assignerService;
        this.placeChanger = placeChanger;
    }

    @Override
    public void assign(String phoneNumber, boolean enabled, Place place, IPhoneAssigner.Completion completion) {
        // Both eligibility checks run before any network call, and both report
        // OPERATION_NOT_ALLOWED.
        if (!shouldAssignPhoneWithPlace(place)) {
            logger.error("FALLBACK_TEL", "Cannot assign phone number. Operation not allowed");
            completion.onFailure(new InternalCommonError(InternalCommonErrorCode.OPERATION_NOT_ALLOWED));
            return;
        }

        if (!place.couldActivatePhoneFallback()) {
            logger.error("FALLBACK_TEL", "Cannot assign phone number. Operation not allowed. Place cannot activate fallback");
            completion.onFailure(new InternalCommonError(InternalCommonErrorCode.OPERATION_NOT_ALLOWED));
            return;
        }

        // The local place is changed only after the backend accepts the assignment, so a backend
        // failure leaves the place untouched.
        phoneNumberAssignerService.assign(phoneNumber, enabled, place.getChannelId(), new IPhoneNumberAssignerService.Completion() {
            @Override
            public void onSuccess() {
                logger.debug("FALLBACK_TEL", "Assign phone number to place success");
                assignPhoneNumberToPlace(phoneNumber, enabled, place, completion);
            }

            @Override
            public void onFailure(InternalSDKError error) {
                logger.error("FALLBACK_TEL", "Assign phone number to place fails");
                completion.onFailure(error);
            }
        });
    }

    /**
     * Determines if a phone number should be assigned to the given place.
     * Phone numbers can only be assigned to places with a typology of AVATAR,
     * or HYBRID, and where the relation is identified as the OWNER.
     *
     * @param place The {@link Place} to check for phone number assignment eligibility.
     * @return {@code true} if the phone number should be assigned to the place, {@code false} otherwise.
     */
    private boolean shouldAssignPhoneWithPlace(Place place) {
        return place.getTypology().isAvatarOrHybrid() && place.getRelation() == IPlace.Relation.OWNER;
    }

    private void assignPhoneNumberToPlace(String phoneNumber, boolean enabled, Place place, IPhoneAssigner.Completion completion) {
        // The place object is mutated before the change is persisted. If the change fails, these
        // new values stay on the in-memory object while UPDATE_ERROR is reported.
        place.setIperCloudPhonNumber(phoneNumber);
        place.setIsIperCloudPhoneNumberEnabled(enabled);
        // A non-null error means failure; the original error is replaced by UPDATE_ERROR.
        placeChanger.change(place, error -> {
            if (error != null) {
                logger.error("FALLBACK_TEL", "Failed to change place " + place + " during phone number assignment");
                completion.onFailure(new InternalCommonError(InternalCommonErrorCode.UPDATE_ERROR));
                return;
            }
            logger.debug("FALLBACK_TEL", "Successfully changed place " + place + " during phone number assignment");
            // Complete the operation with success, passing the updated place
            completion.onSuccess(place);
        });

    }
}
