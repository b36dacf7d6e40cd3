package com.norbero.callmesdk.security;

import com.norbero.callmesdk.database.places.IPlaceStore;
import com.norbero.callmesdk.errors.internal.InternalCommonError;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.errors.internal.codes.InternalCommonErrorCode;
import com.norbero.callmesdk.interfaces.IFallbackPhoneService;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.logging.SdkLogger;
import com.norbero.callmesdk.places.IPlaceLoader;
import com.norbero.callmesdk.places.Place;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

/**
 * PhoneFallbackInhibitor is responsible for enabling or disabling phone fallback numbers
 * across all places.
 * <p>
 * This class interacts with the place store and the fallback phone service to enable
 * or disable fallback numbers for places that have valid fallback options.
 * </p>
 */
public class PhoneFallbackInhibitor implements IPhoneFallbackInhibitor {
    
    /** The place store responsible for managing places */
    private final IPlaceLoader placeLoader;
    
    /** The service responsible for managing fallback phone numbers */
    private final IFallbackPhoneService fallbackPhoneService;
    
    /** Logger for tracking actions taken */
    private final ILogger logger;
    
    /**
     * Creates a new PhoneFallbackInhibitor with the specified place store and
     * fallback phone service.
     *
     * @param placeLoader The loader of the stored places.
     * @param fallbackPhoneService The service responsible for managing fallback phone numbers.
     */
    public PhoneFallbackInhibitor(IPlaceLoader placeLoader, IFallbackPhoneService fallbackPhoneService) {
        this.placeLoader = placeLoader;
        this.fallbackPhoneService = fallbackPhoneService;
        this.logger = SdkLogger.getInstance();
    }
    
    /**
     * Disables phone fallback for all valid places.
     *
     * @param completion The completion callback that reports success or failure.
     */
    @Override
    public void disableAllPlaces(Completion completion) {
        logger.debug("SECURITY_SERVICE_TAG", "Locking GSM...");
        // Selects places that can use phone fallback and whose fallback is currently enabled, so
        // only real changes are sent.
        retrievePlacesWithPhoneFallback(true, new IPlaceStore.RetrieveCompletion() {
            @Override
            public void onSuccess(ArrayList<Place> places) {
                logger.debug("SECURITY_SERVICE_TAG", "Retrieved places");
                // An empty list is reported as an error here; it also covers a failed place load,
                // because retrievePlacesWithPhoneFallback turns load errors into an empty list.
                if (places.isEmpty()) {
                    logger.debug("SECURITY_SERVICE_TAG", "Cannot get ipercloud places or with valid fallback attribute");
                    completion.onResult(new InternalCommonError(InternalCommonErrorCode.CANNOT_FIND_PLACE));
                    return;
                }
                
                // The completion is invoked once overall, after every place has answered: success
                // (null) if all places succeeded, otherwise an error.
                final AtomicInteger remaining = new AtomicInteger(places.size());
                final AtomicBoolean failed = new AtomicBoolean(false);
                for (final Place place : places) {
                    fallbackPhoneService.disable(place, result -> {
                        if (result.isSuccess()) {
                            logger.info("SECURITY_SERVICE_TAG", "Successfully locked GSM for place " + place.toString());
                        } else {
                            logger.error("SECURITY_SERVICE_TAG", "Cannot lock GSM for place " + place.toString());
                            // Every failure, including a service-side disable failure, is reported
                            // with the CANNOT_FIND_PLACE code.
                            failed.set(true);
                        }
                        if (remaining.decrementAndGet() == 0) {
                            completion.onResult(failed.get() ? new InternalCommonError(InternalCommonErrorCode.CANNOT_FIND_PLACE) : null);
                        }
                    });
                }
            }
            
            @Override
            public void onFailure(InternalSDKError error) {
                logger.error("SECURITY_SERVICE_TAG", "Cannot retrieve places");
                completion.onResult(new InternalCommonError(InternalCommonErrorCode.CANNOT_FIND_PLACE));
            }
        });
    }
    
    /**
     * Enables phone fallback for all valid places.
     *
     * @param completion The completion callback that reports success or failure.
     */
    @Override
    public void enableAllPlaces(Completion completion) {
        logger.debug("SECURITY_SERVICE_TAG", "Unlocking GSM...");
        // Selects fallback-capable places whose fallback is currently disabled.
        retrievePlacesWithPhoneFallback(false, new IPlaceStore.RetrieveCompletion() {
            @Override
            public void onSuccess(ArrayList<Place> places) {
                logger.debug("SECURITY_SERVICE_TAG", "Retrieved places");
                if (places.isEmpty()) {
                    logger.debug("SECURITY_SERVICE_TAG", "Cannot get ipercloud places or with valid fallback attribute");
                    completion.onResult(new InternalCommonError(InternalCommonErrorCode.CANNOT_FIND_PLACE));
                    return;
                }
                
                // As in disableAllPlaces, there is one completion call once all places have answered.
                final AtomicInteger remaining = new AtomicInteger(places.size());
                final AtomicBoolean failed = new AtomicBoolean(false);
                for (final Place place : places) {
                    fallbackPhoneService.enable(place, result -> {
                        if (result.isSuccess()) {
                            logger.info("SECURITY_SERVICE_TAG", "Successfully unlocked GSM for place " + place.toString());
                        } else {
                            logger.error("SECURITY_SERVICE_TAG", "Cannot unlock GSM for place " + place.toString());
                            failed.set(true);
                        }
                        if (remaining.decrementAndGet() == 0) {
                            completion.onResult(failed.get() ? new InternalCommonError(InternalCommonErrorCode.CANNOT_FIND_PLACE) : null);
                        }
                    });
                }
            }
            
            @Override
            public void onFailure(InternalSDKError error) {
                logger.error("SECURITY_SERVICE_TAG", "Cannot retrieve places");
                completion.onResult(new InternalCommonError(InternalCommonErrorCode.CANNOT_FIND_PLACE));
            }
        });
    }
    
    /**
     * Retrieves places with fallback for the given enable state.
     *
     * @param isEnabled true for enabled fallback, false for disabled fallback.
     * @param completion A callback to handle success or failure states.
     */
    private void retrievePlacesWithPhoneFallback(boolean isEnabled, IPlaceStore.RetrieveCompletion completion) {
        // Filtering is done in memory after loading every place. couldActivatePhoneFallback
        // excludes places without a usable fallback number.
        placeLoader.get(new IPlaceLoader.Completion() {
            @Override
            public void onSuccess(ArrayList<Place> places) {
                ArrayList<Place> filteredPlaces = places.stream()
                    .filter(place -> place.couldActivatePhoneFallback() && place.isIperCloudPhoneNumberEnabled() == isEnabled)
                    .collect(Collectors.toCollection(ArrayList::new));
                completion.onSuccess(filteredPlaces);
            }
            
            @Override
            public void onFailure(InternalSDKError error) {
                logger.warning("SECURITY_SERVICE_TAG", "Cannot retrieve places");
                // A load failure becomes an empty success list, so callers cannot tell it apart
                // from having no matching places; both end in CANNOT_FIND_PLACE.
                completion.onSuccess(new ArrayList<>());
            }
        });
    }
}
