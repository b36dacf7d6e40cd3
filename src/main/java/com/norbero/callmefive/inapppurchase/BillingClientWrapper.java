/*
 * Wraps a single Play Billing client for in-app products: it connects on demand, queries product
 * details for a list of store ids, launches a purchase flow and reports the outcome to a purchase
 * listener. initialize must run before getInstance returns non-null, and the client, its
 * connection flag and the instance are static, so every caller shares them. getProductFromStore
 * and startBuy both go through connect first and act only from its success callback. startBuy
 * records the product id being bought, and onPurchasesUpdated uses it to pick the matching recent
 * purchase before notifying the listener.
 */
package com.norbero.callmefive.inapppurchase;

import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.norbero.callmefive.models.LicenseDataModel;
import com.norbero.callmefive.utility.ClientLogger;
import com.norbero.callmesdk.inapppurchase.PurchaseData;
import com.norbero.callmesdk.interfaces.ILogger;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BillingClientWrapper implements PurchasesUpdatedListener, IInAppPurchases {
    private static final String LOG_TAG = "IN_APP";
    /**
     * Receives purchase results from onPurchasesUpdated and is set by setPurchaseListener. The
     * failure branches there call it without a null check, so it must be set before any purchase
     * update arrives.
     */
    private IPurchaseListener listener;
    private final ILogger logger;
    /**
     * Static and built only by the private constructor, which initialize calls only while no
     * instance exists.
     */
    private static BillingClient billingClient;
    /**
     * Set true when a setup attempt returns OK and set false by the retry listener on disconnect;
     * the retry loop stops once it is true.
     */
    private static boolean isConnectionEstablished;
    private static BillingClientWrapper instance;
    /**
     * Product id of the flow launched by startBuy. getPurchaseData matches purchases against it,
     * and it is cleared once a matching purchase is delivered.
     */
    private String currentPurchaseId;

    private BillingClientWrapper(Context context) {
        this.logger = ClientLogger.getLogger();

        // Registers this wrapper as the purchases-updated listener, so every purchase result from
        // the client arrives in onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(context).setListener(this)
                .enablePendingPurchases().build();
    }

    /**
     * Creates the shared instance lazily; a later call with another context returns the existing
     * instance and ignores the new context.
     */
    public static BillingClientWrapper initialize(Context context) {
        if (BillingClientWrapper.instance == null) {
            BillingClientWrapper.instance = new BillingClientWrapper(context);
        }

        return instance;
    }

    @Override
    protected void finalize() throws Throwable {
        billingClient.endConnection();
        logger.info(LOG_TAG, "Google Store connection stopped");
        super.finalize();
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        // Maps the billing response code to a listener call: OK delivers the matched purchase,
        // each handled failure code becomes an Error value, and unlisted codes fall to GENERIC.
        switch (billingResult.getResponseCode()) {
            case BillingClient.BillingResponseCode.OK -> {
                logger.info(LOG_TAG, "Successfully purchase on Google Store");
                // Null when no purchase in the list matches the current product id within the last
                // minute; in that case nothing is reported to the listener.
                PurchaseData purchaseData = getPurchaseData(list);

                if (purchaseData != null && this.listener != null) {
                    // Cleared before notifying, so a later update is not matched against this
                    // finished purchase.
                    currentPurchaseId = null;
                    this.listener.onSuccessPurchase(purchaseData);
                }
            }
            case BillingClient.BillingResponseCode.USER_CANCELED -> {
                logger.info(LOG_TAG, "User canceled purchase session");
                this.listener.onFailurePurchase(Error.USER_CANCELED);
            }
            // Already owned, not owned and unavailable all collapse into ITEM_UNAVAILABLE for the
            // listener.
            case BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED,
                    BillingClient.BillingResponseCode.ITEM_NOT_OWNED,
                    BillingClient.BillingResponseCode.ITEM_UNAVAILABLE -> {
                logger.error(LOG_TAG, "Error with purchase item is occurred on Google Store");
                this.listener.onFailurePurchase(Error.ITEM_UNAVAILABLE);
            }
            case BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> {
                logger.warning(LOG_TAG, "Google Store declined payment");
                this.listener.onFailurePurchase(Error.PAYMENT_ERROR);
            }
            default -> {
                logger.error(LOG_TAG, "Google Store not available for an error. Code: " +
                        billingResult.getResponseCode() + "\nMessage: " + billingResult.getResponseCode());
                this.listener.onFailurePurchase(Error.GENERIC);
            }
        }
    }

    @Override
    public void connect(VoidResultCompletion completion) {
        // When already connected, the completion runs at once and synchronously. A null completion
        // is tolerated only on this path, because the callbacks below call it without a check.
        if (billingClient.isReady()) {
            if (completion != null) completion.onSuccess();
            return;
        }

        // Otherwise the result arrives asynchronously: setup OK calls onSuccess, any other setup
        // code calls onFailure with CLIENT_IN_APP_PURCHASE_ERROR, and a later disconnect hands the
        // same completion to the retry loop.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    logger.info(LOG_TAG, "Google Store connection started");
                    isConnectionEstablished = true;

                    completion.onSuccess();
                } else {
                    logger.error(LOG_TAG, "Google Store connection not available");

                    completion.onFailure(Error.CLIENT_IN_APP_PURCHASE_ERROR);
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                logger.debug(LOG_TAG, "Retry connection with Google Store");
                retryBillingServiceConnection(completion);
            }
        });
    }

    /**
     * Connects first, then queries product details for the given ids; a connection failure passes
     * the connect error straight to the completion without querying.
     */
    public void getProductFromStore(List<String> idList, GetProductsFromStore completion) {
        connect(new VoidResultCompletion() {
            @Override
            public void onSuccess() {
                getProductsForSale(idList, completion);
            }

            @Override
            public void onFailure(Error error) {
                logger.error(LOG_TAG, "GET PRODUCT DETAIL GOOGLE STORE FAILS: Google Store connection not available.");
                completion.onFailure(error);
            }
        });
    }

    public void startBuy(Activity activity, LicenseDataModel license, IInAppPurchases.VoidResultCompletion completion) {
        connect(new VoidResultCompletion() {
            @Override
            public void onSuccess() {
                // The flow covers exactly one product, the one held in the license's product
                // details.
                List<BillingFlowParams.ProductDetailsParams> list = new ArrayList<>();
                list.add(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(license.productDetails)
                        .build());
                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(list)
                        .build();

                // OK here only means the purchase screen was launched; the purchase outcome
                // arrives later in onPurchasesUpdated.
                BillingResult responseCode = billingClient.launchBillingFlow(activity, billingFlowParams);
                switch (responseCode.getResponseCode()) {
                    case BillingClient.BillingResponseCode.OK -> {
                        logger.info(LOG_TAG, "Google Store connection started");
                        // Remembered so that getPurchaseData can pick this product out of the
                        // purchases delivered later.
                        currentPurchaseId = license.productDetails.getProductId();
                        completion.onSuccess();
                    }
                    // BILLING_UNAVAILABLE is reported as NOT_FOUND_IN_STORE, and every other
                    // non-OK code as CLIENT_IN_APP_PURCHASE_ERROR.
                    case BillingClient.BillingResponseCode.BILLING_UNAVAILABLE
                            -> {
                        logger.error(LOG_TAG, "Google Store connection not available");
                        completion.onFailure(Error.NOT_FOUND_IN_STORE);
                    }
                    default -> {
                        logger.error(LOG_TAG, "Google Store connection not available");

                        completion.onFailure(Error.CLIENT_IN_APP_PURCHASE_ERROR);
                    }
                }
            }

            @Override
            public void onFailure(Error error) {
                logger.error(LOG_TAG, "START BUYING SESSION GOOGLE STORE FAILS: Google Store connection not available.");
                completion.onFailure(error);
            }
        });
    }

    /**
     * Calls startConnection repeatedly until isConnectionEstablished is true or the try counter
     * exceeds three. The counter is a one-element array so the anonymous listener can increment
     * it; it advances when startConnection throws or when the disconnect callback fires.
     */
    private void retryBillingServiceConnection(VoidResultCompletion completion) {
        final int[] tries = {1};

        do {
            // Retry the connection up to three times, catching exceptions thrown by startConnection
            try {
                billingClient.startConnection(new BillingClientStateListener() {
                    @Override
                    public void onBillingSetupFinished(BillingResult billingResult) {
                        if (billingResult.getResponseCode() ==
                                BillingClient.BillingResponseCode.OK) {
                            isConnectionEstablished = true;
                            completion.onSuccess();
                            logger.info(LOG_TAG, "Google Store connection retry started");
                        } else {
                            // Any non-OK setup result on the retry path reports GENERIC, whereas
                            // connect reports CLIENT_IN_APP_PURCHASE_ERROR.
                            completion.onFailure(Error.GENERIC);
                            logger.error(LOG_TAG, "Google Store connection retry not available");
                        }
                    }

                    @Override
                    public void onBillingServiceDisconnected() {
                        isConnectionEstablished = false;
                        tries[0]++;
                    }
                });
            } catch (Exception ex) {
                logger.error(LOG_TAG, "Exception on Google Store connection/n" + ex.getMessage());
                tries[0]++;
            }
        }
        while (tries[0] <= 3 && !isConnectionEstablished);
    }

    /**
     * Sends all given ids as one-time in-app products in a single async request; the callback
     * passes the details on OK, and otherwise reports GET_PRODUCT_IDS_ERROR.
     */
    private void getProductsForSale(List<String> idList, GetProductsFromStore completion) {
        List<QueryProductDetailsParams.Product> productList = getQueryProductsDetailList(idList);

        QueryProductDetailsParams queryProductDetailsParams =
                QueryProductDetailsParams.newBuilder()
                        .setProductList(productList)
                        .build();

        billingClient.queryProductDetailsAsync(
                queryProductDetailsParams,
                (billingResult, productDetailsList) -> {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        logger.info(LOG_TAG, "Google Store fetch products successful");
                        completion.onSuccess(productDetailsList);
                    } else {
                        logger.error(LOG_TAG, "Google Store not fetch products");
                        completion.onFailure(Error.GET_PRODUCT_IDS_ERROR);
                    }
                }
        );
    }

    /**
     * Each id becomes one INAPP product entry in input order; an empty id list yields an empty
     * product list.
     */
    private List<QueryProductDetailsParams.Product> getQueryProductsDetailList(List<String> inAppPurchaseIds) {

        List<QueryProductDetailsParams.Product> productList = new ArrayList<>();

        for (String inAppPurchaseId : inAppPurchaseIds) {

            productList.add(QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(inAppPurchaseId)
                    .setProductType(BillingClient.ProductType.INAPP)
                    .build());
        }

        return productList;
    }

    private PurchaseData getPurchaseData(List<Purchase> list) {
        logger.debug(LOG_TAG, "Getting purchase from Google response...");
        // Takes the first purchase whose first product id equals currentPurchaseId and whose
        // purchase time is at most 60 seconds old. Example: at 1,000,000 ms the cutoff is 940,000,
        // so a purchase at 939,999 is skipped and one at 940,000 is kept.
        final Purchase purchase = list.stream().filter(p -> {
                    long before = new Date().getTime() - 60000;

                    return p.getProducts().get(0).equals(currentPurchaseId) && p.getPurchaseTime() >= before;
                }
        ).findFirst().orElse(null);

        if (purchase != null) {
            logger.debug(LOG_TAG, "Valid purchase founded in Google response.");
            // Only the purchase's first product id is carried into PurchaseData, together with its
            // token, order id and package name.
            return new PurchaseData(purchase.getProducts().get(0), purchase.getPurchaseToken(),
                    purchase.getOrderId(), purchase.getPackageName());
        }

        logger.warning(LOG_TAG, "None match any valid purchase in Google response.");
        return null;
    }

    /**
     * Returns null until initialize has run.
     */
    public static BillingClientWrapper getInstance() {
        return instance;
    }

    public void setPurchaseListener(IPurchaseListener listener) {
        this.listener = listener;
    }

    /**
     * Callback for getProductFromStore: receives the store's product details, or an Error when
     * connecting or querying fails.
     */
    interface GetProductsFromStore {
        void onSuccess(List<ProductDetails> products);

        void onFailure(IInAppPurchases.Error error);
    }

    /**
     * Purchase outcome sink set through setPurchaseListener; LicenseManager implements it.
     */
    interface IPurchaseListener {
        void onSuccessPurchase(PurchaseData data);

        void onFailurePurchase(Error error);
    }
}
