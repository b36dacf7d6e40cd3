/*
 * Connects the license service to the billing wrapper so that a place can buy a license through
 * the store. evaluateLicensesAvailable merges the place's licenses, the renewal products the
 * service offers and the store's product details into sorted LicenseDataModel entries.
 * startBuyingSession opens a service buying session, then the store purchase flow, and remembers
 * the place. The store's later result comes back through onSuccessPurchase or onFailurePurchase,
 * which assign the license or stop the session and then notify the listener.
 * BillingClientWrapper.initialize must have run before construction.
 */
package com.norbero.callmefive.inapppurchase;

import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.ProductDetails;
import com.norbero.callmefive.CallMeSdkWrapper.CallMeSdkAdapter;
import com.norbero.callmefive.models.LicenseDataModel;
import com.norbero.callmefive.utility.ClientLogger;
import com.norbero.callmesdk.errors.external.CommonError;
import com.norbero.callmesdk.errors.external.LicensesServiceError;
import com.norbero.callmesdk.errors.external.base.CallMeSDKError;
import com.norbero.callmesdk.errors.external.codes.CommonErrorCode;
import com.norbero.callmesdk.errors.external.codes.LicensesServiceErrorCode;
import com.norbero.callmesdk.inapppurchase.PurchaseData;
import com.norbero.callmesdk.inapppurchase.RenewalLicense;
import com.norbero.callmesdk.interfaces.Completion;
import com.norbero.callmesdk.interfaces.ILicense;
import com.norbero.callmesdk.interfaces.ILicenseService;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.interfaces.IPlace;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

public class LicenseManager implements BillingClientWrapper.IPurchaseListener {
    private static final String LOG_TAG = "IN_APP";
    private final ILogger logger;
    private final ILicenseService licenseService;
    private final BillingClientWrapper billingClientWrapper;
    private IInAppPurchases.IPurchaseListener listener;
    /**
     * Place of the running buying session. It is set once the store flow launches, used to assign
     * the license or stop the session, and cleared after a successful assignment.
     */
    private IPlace placeSelected;

    public LicenseManager() {
        this.logger = ClientLogger.getLogger();
        this.licenseService = CallMeSdkAdapter.getSdk().getLicenseService();
        // Registering this manager replaces any earlier purchase listener on the shared wrapper,
        // so the most recently created manager receives all purchase results.
        this.billingClientWrapper = BillingClientWrapper.getInstance();

        billingClientWrapper.setPurchaseListener(this);
    }

    @Override
    public void onSuccessPurchase(PurchaseData data) {
        logger.info(LOG_TAG, "Successful purchase, assigning purchase...");
        // Assigns the purchased product to the place that was remembered in startBuyingSession.
        licenseService.assignLicenseToPlace(placeSelected, data, result -> {
            if (result.isSuccess()) {
                logger.info(LOG_TAG, "Assigned purchase");
                ILicenseService.StatusAssign data1 = result.getData();
                placeSelected = null;
                listener
                        .onSuccess(mapStatus(data1));
            } else {
                CallMeSDKError error = result.getError();
                logger.error(LOG_TAG, "Failure to assign purchase with error " + error.getCode());
                // An ALREADY_ASSIGNED error is only logged, and the listener is not notified in
                // that case.
                if (error.getCode() != LicensesServiceErrorCode.ALREADY_ASSIGNED) {
                    listener.onFailure(mapErrorToStatus(error));
                }
            }
        });
    }

    @Override
    public void onFailurePurchase(IInAppPurchases.Error error) {
        logger.warning(LOG_TAG, "Fails purchase, stopping buying session...");
        // A failed store purchase still closes the service buying session. If closing succeeds,
        // the original store error goes to the listener; otherwise the mapped service error
        // replaces it.
        licenseService.stopBuyingSession(placeSelected, new Completion<Void>() {
            @Override
            public void onResult(CallMeSDKResult<Void> result) {
                if (result.isSuccess()) {
                    logger.info(LOG_TAG, "Stopped session purchase fails " + error.name());
                    listener.onFailure(error);
                } else {
                    CallMeSDKError error1 = result.getError();
                    logger.info(LOG_TAG, "Fails stopped session error " + error1.getCode());
                    listener.onFailure(mapErrorToStatus(error1));
                }
            }
        });
    }

    public void evaluateLicensesAvailable(Context context, IPlace place, IInAppPurchases.ProductFetcherCompletion completion) {
        logger.info(LOG_TAG, "Evaluating available purchase licenses for place: " + place + "...");

        // Only the place's IPERCLOUD and TEL_FALLBACK licenses are considered.
        ArrayList<ILicense> licenses = new ArrayList<>(place.getLicenses()).stream()
                .filter(l -> l.getType() == ILicense.Typology.IPERCLOUD || l.getType() == ILicense.Typology.TEL_FALLBACK)
                .collect(Collectors.toCollection(ArrayList::new));

        // Each failure path still builds models from the local licenses, with empty remote or
        // store data, so the completion receives a list alongside the error on every path.
        this.licenseService.getProductIDs(place, result -> {
            if (result.isSuccess()) {
                logger.debug(LOG_TAG, "Load successful renewal license from Norbero cloud for place: " + place);

                ArrayList<RenewalLicense> renewalLicenses = result.getData();

                var productsId = getProductsId(renewalLicenses);

                this.billingClientWrapper.getProductFromStore(productsId, new BillingClientWrapper.GetProductsFromStore() {
                    @Override
                    public void onSuccess(List<ProductDetails> productDetailsList) {
                        logger.debug(LOG_TAG, "Load successful purchases info from Google Play Store for place: " + place);

                        var storeLicenses = getLicensesData(context, licenses, renewalLicenses, productDetailsList);

                        completion.onSuccess(storeLicenses);
                    }

                    @Override
                    public void onFailure(IInAppPurchases.Error error) {
                        logger.error(LOG_TAG, "Failure to load purchases info from Google Play Store for place: " + place);

                        // Store failure keeps the renewal products but has no store details, so
                        // every local license becomes a model with null renewal and store product.
                        var storeLicenses = getLicensesData(context, licenses, renewalLicenses, new ArrayList<>());

                        completion.onFailure(storeLicenses, IInAppPurchases.Error.CLIENT_IN_APP_PURCHASE_ERROR);
                    }
                });
            } else {
                CallMeSDKError error = result.getError();

                var storeLicenses = getLicensesData(context, licenses, new ArrayList<>(), new ArrayList<>());

                if (error.getCode() == LicensesServiceErrorCode.NO_PRODUCTS_AVAILABLE) {
                    logger.error(LOG_TAG, "Anyone license purchasable for place: " + place);
                    completion.onFailure(storeLicenses, IInAppPurchases.Error.NO_PRODUCT_AVAILABLE);
                } else {
                    logger.error(LOG_TAG, "Failure to load productId from Norbero cloud for place: " + place);
                    completion.onFailure(storeLicenses, IInAppPurchases.Error.GET_PRODUCT_IDS_ERROR);
                }
            }
        });
    }

    public void startBuyingSession(Activity activity, LicenseDataModel model, IPlace place, IInAppPurchases.VoidResultCompletion completion) {
        logger.debug(LOG_TAG, "Starting buying session for place: " + place + "...");
        // The service session must open first, and only then is the store flow launched.
        // placeSelected is set only after the flow starts, so a failure at either step leaves it
        // unchanged.
        licenseService.startBuyingSession(place, result -> {
            if (result.isSuccess()) {
                this.billingClientWrapper.startBuy(activity, model, new IInAppPurchases.VoidResultCompletion() {
                    @Override
                    public void onSuccess() {
                        logger.info(LOG_TAG, "Successful started buying session for place: " + place);
                        placeSelected = place;
                        completion.onSuccess();
                    }

                    @Override
                    public void onFailure(IInAppPurchases.Error error) {
                        logger.error(LOG_TAG, "Fails to start buying session for place: " + place + ".\n" +
                                "Billing client fails " + error.name());

                        completion.onFailure(error);
                    }
                });
            } else {
                CallMeSDKError error = result.getError();

                logger.error(LOG_TAG, "Fails to start buying session for place: " + place + ".\n" +
                        "Norbero cloud fails " + error.getCode());

                completion.onFailure(mapErrorToStatus(error));
            }
        });
    }

    /**
     * Store ids follow the order of the renewal licenses, and duplicates are kept.
     */
    private ArrayList<String> getProductsId(ArrayList<RenewalLicense> response) {
        ArrayList<String> productsId = new ArrayList<>();

        for (RenewalLicense renewal : response) {
            productsId.add(renewal.getStoreId());
        }
        return productsId;
    }

    /**
     * For each local license, selects the renewal products whose attribute type matches the
     * license type's attribute and pairs them with store details. Results are gathered in a
     * HashSet, so models that are equal under LicenseDataModel's equals and hashCode collapse to
     * one, and are then sorted by its natural ordering.
     */
    private ArrayList<LicenseDataModel> getLicensesData(Context context,
                                                        List<ILicense> licensesForPlace,
                                                        List<RenewalLicense> norberoLicenses,
                                                        List<ProductDetails> inAppPurchases) {
        logger.debug(LOG_TAG, "Getting licenses data...");
        Set<LicenseDataModel> models = new HashSet<>();

        for (ILicense local : licensesForPlace) {
            var list = new ArrayList<RenewalLicense>();

            for (RenewalLicense remote : norberoLicenses) {
                if (remote.getAttrType().equals(local.getType().getAttr()))
                    list.add(remote);
            }

            models.addAll(getLicenseDataModels(context, local, list, inAppPurchases));
        }

        return models
                .stream()
                .sorted()
                .collect(Collectors.toCollection(ArrayList::new));
    }

    /**
     * Every local license yields exactly one model: the first matched pair, or a model with null
     * renewal and store product when nothing matches or the inputs are empty. Example: with
     * renewals [A, B] and store details [B, A], A is checked against B (no match) and then A
     * (match), so the model pairs A and B is never reached.
     */
    private ArrayList<LicenseDataModel> getLicenseDataModels(Context context,
                                                             ILicense local,
                                                             ArrayList<RenewalLicense> norberoLicenses,
                                                             List<ProductDetails> inAppPurchases) {
        ArrayList<LicenseDataModel> licenseModels = new ArrayList<>();
        search:
        for (RenewalLicense norberoLicense : norberoLicenses) {
            for (ProductDetails inAppPurchase : inAppPurchases) {
                if (inAppPurchase.getProductId().equals(norberoLicense.getStoreId())) {
                    var model = new LicenseDataModel(context, local, norberoLicense, inAppPurchase);

                    licenseModels.add(model);

                    // Only the first renewal license found in the store is used
                    break search;
                }
            }
        }

        if (licenseModels.isEmpty()) {
            licenseModels.add(new LicenseDataModel(context, local, null, null));
        }

        return licenseModels;
    }

    /**
     * Maps license-service and common SDK errors to the client Error enum; only
     * SESSION_ALREADY_EXISTING, NO_PRODUCTS_AVAILABLE, FORBIDDEN and INTERNAL_ERROR have mappings,
     * and every other code or error class yields UNDEFINED.
     */
    private IInAppPurchases.Error mapErrorToStatus(CallMeSDKError error) {

        if (error instanceof LicensesServiceError) {
            switch ((LicensesServiceErrorCode)error.getCode()) {
                case SESSION_ALREADY_EXISTING:
                    return IInAppPurchases.Error.SESSION_ALREADY_EXIST;
                case NO_PRODUCTS_AVAILABLE:
                    return IInAppPurchases.Error.NO_PRODUCT_AVAILABLE;
                default:
                    return IInAppPurchases.Error.UNDEFINED;
            }
        } else if (error instanceof CommonError) {
            switch ((CommonErrorCode) error.getCode()) {
                case FORBIDDEN:
                case INTERNAL_ERROR:
                    return IInAppPurchases.Error.GENERIC;
                default:
                    return IInAppPurchases.Error.UNDEFINED;
            }
        }
            return IInAppPurchases.Error.UNDEFINED;
    }

    /**
     * Only ASSIGNED and DEFERRED carry over; every other service status becomes GENERIC.
     */
    private IInAppPurchases.StatusAssignLicense mapStatus(ILicenseService.StatusAssign code) {
        switch (code) {
            case ASSIGNED:
                return IInAppPurchases.StatusAssignLicense.ASSIGNED;
            case DEFERRED:
                return IInAppPurchases.StatusAssignLicense.DEFERRED;
            default:
                return IInAppPurchases.StatusAssignLicense.GENERIC;
        }
    }

    /**
     * Returns this for chaining. The listener must be set before the store reports a purchase
     * result, because onSuccessPurchase and onFailurePurchase call it without a null check.
     */
    public LicenseManager setListener(IInAppPurchases.IPurchaseListener listener) {
        this.listener = listener;
        return this;
    }
}
