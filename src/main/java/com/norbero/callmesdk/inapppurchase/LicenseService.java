/*
 * Entry point for licence features. Each public method casts the IPlace to Place, takes its
 * channel id and delegates to one helper: the product fetcher, the licence assigner or the
 * buying-session service. It then converts that helper's two-callback completion into a single
 * Result-based completion. Assigning a licence is the one chained flow: after the assigner
 * succeeds, the places are refreshed, and the assignment status is reported only once that refresh
 * finishes. All collaborators except the logger are injected through the constructor.
 */
package com.norbero.callmesdk.inapppurchase;

import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.interfaces.Completion;
import com.norbero.callmesdk.interfaces.ILicenseService;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.interfaces.IPlace;
import com.norbero.callmesdk.internalinterfaces.IPlaceRefresher;
import com.norbero.callmesdk.internalinterfaces.Result;
import com.norbero.callmesdk.logging.SdkLogger;
import com.norbero.callmesdk.places.Place;

import java.util.ArrayList;

public class LicenseService implements ILicenseService {
    private final IBuyingSessionService buyingSessionService;
    private final ILicenseAssigner licenseAssigner;
    private final IProductFetcher productFetcher;
    private final IPlaceRefresher placeRefresher;
    private final ILogger logger;

    public LicenseService(
            IBuyingSessionService buyingSessionService,
            ILicenseAssigner licenseAssigner,
            IProductFetcher productFetcher,
            IPlaceRefresher placeRefresher
    ) {
        this.buyingSessionService = buyingSessionService;
        this.licenseAssigner = licenseAssigner;
        this.productFetcher = productFetcher;
        this.placeRefresher = placeRefresher;
        this.logger = SdkLogger.getInstance();
    }

    @Override
    public void getProductIDs(IPlace place, Completion<ArrayList<RenewalLicense>> completion) {
        // The IPlace must actually be a Place. Any other implementation throws ClassCastException
        // here, and the same holds for every method in this class.
        var channelPlace = (Place) place;
        productFetcher.get(channelPlace.getChannelId(), new IProductFetcher.Completion() {
            @Override
            public void onSuccess(ArrayList<RenewalLicense> products) {
                // On success the product list is passed through as built by the fetcher, in server
                // order.
                completion.onResult(Result.success(products));
            }

            @Override
            public void onFailure(InternalSDKError error) {
                completion.onResult(Result.error(error));
            }
        });
    }

    @Override
    public void assignLicenseToPlace(IPlace place, PurchaseData purchaseData, Completion<StatusAssign> completion) {
        var channelPlace = (Place) place;
        licenseAssigner.assign(channelPlace.getChannelId(), purchaseData, new ILicenseAssigner.Completion() {
            @Override
            public void onSuccess(StatusAssign status) {
                // Success is not reported straight away. The places are refreshed first, so by the
                // time the caller sees ASSIGNED or DEFERRED, the place data already reflects the
                // new licence.
                updatePlaces(status, completion);
            }

            @Override
            public void onFailure(InternalSDKError error) {
                // If the assign call fails, no refresh is attempted and the assigner's error
                // reaches the caller unchanged.
                completion.onResult(Result.error(error));
            }
        });
    }

    @Override
    public void startBuyingSession(IPlace place, Completion<Void> completion) {
        var channelPlace = (Place) place;
        buyingSessionService.start(channelPlace.getChannelId(), new IBuyingSessionService.Completion() {
            @Override
            public void onSuccess(String time) {
                // The time string returned by the session service is discarded, and the caller
                // receives an empty success.
                completion.onResult(Result.success());
            }

            @Override
            public void onFailure(InternalSDKError error) {
                completion.onResult(Result.error(error));
            }
        });
    }

    @Override
    public void stopBuyingSession(IPlace place, Completion<Void> completion) {
        var channelPlace = (Place) place;
        // Stopping mirrors starting. It uses the same completion shape and also drops the returned
        // time.
        buyingSessionService.stop(channelPlace.getChannelId(), new IBuyingSessionService.Completion() {
            @Override
            public void onSuccess(String time) {
                completion.onResult(Result.success());
            }

            @Override
            public void onFailure(InternalSDKError error) {
                completion.onResult(Result.error(error));
            }
        });
    }

    /**
     * Chains the refresh after a successful assignment. The result depends only on the refresh, so
     * if the refresh fails, the caller gets the refresh error even though the server already
     * reported the assignment as successful.
     */
    private void updatePlaces(StatusAssign status, Completion<StatusAssign> completion) {
        logger.debug("LICENSE", "Updating places...");
        placeRefresher.refresh(new IPlaceRefresher.Completion() {
            @Override
            public void onSuccess(Place.PlacesSubsets places) {
                logger.debug("LICENSE", "Successfully updated places");
                // The refreshed subsets are not used here. Only the status from the assigner is
                // reported.
                completion.onResult(Result.success(status));
            }
            @Override
            public void onFailure(InternalSDKError error) {
                logger.error("LICENSE", "Failed to update places");
                completion.onResult(Result.error(error));
            }
        });
    }
}
