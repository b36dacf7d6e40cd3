/*
 * Keeps the current overall GDPR status, starting from the value stored in shared preferences, and
 * re-derives it from the composite loader whenever statements are checked, listed or updated.
 * Every status change passes through setStatus. That method persists the new status, locks or
 * unlocks accounts, enables or disables phone fallback places according to whether the status is
 * acceptable, and notifies update listeners. Update writes the user's choices through the updater
 * and then reloads so the status reflects the server state. Clean resets the stored preferences
 * and the in-memory status.
 */
package com.norbero.callmesdk.gdpr;

import com.norbero.callmesdk.errors.internal.InternalCommonError;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.errors.internal.codes.InternalCommonErrorCode;
import com.norbero.callmesdk.gdpr.internainterfaces.IGDPRLoader;
import com.norbero.callmesdk.gdpr.internainterfaces.IGDPRUpdater;
import com.norbero.callmesdk.interfaces.Completion;
import com.norbero.callmesdk.interfaces.IGDPRManager;
import com.norbero.callmesdk.interfaces.IGDPRStatement;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.internalinterfaces.ITriggerUpdateManager;
import com.norbero.callmesdk.internalinterfaces.Result;
import com.norbero.callmesdk.internalinterfaces.composed.IGDPRManagerCheckerCleanableService;
import com.norbero.callmesdk.logging.SdkLogger;
import com.norbero.callmesdk.models.gdpr.GDPRStatement;
import com.norbero.callmesdk.models.gdpr.GDPRStatementsAndStatus;
import com.norbero.callmesdk.pushnotifications.models.Reason;
import com.norbero.callmesdk.security.IAccountsInhibitor;
import com.norbero.callmesdk.security.IPhoneFallbackInhibitor;
import com.norbero.callmesdk.utility.SharedPreferencesUtility;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.stream.Collectors;

public class GDPRManager implements IGDPRManagerCheckerCleanableService {
    private final IGDPRLoader<GDPRStatementsAndStatus> loader;
    private final IGDPRUpdater updater;
    private final SharedPreferencesUtility sharedPreferencesUtility;
    private final IAccountsInhibitor accountsInhibitor;
    private final IPhoneFallbackInhibitor phoneFallbackInhibitor;
    private final ITriggerUpdateManager updateManager;
    private final ILogger logger;
    /**
     * Guarded by this object's monitor through getStatus and setStatus. It may start as whatever
     * the stored value is, including null.
     */
    private IGDPRManager.GDPRStatus status;

    public GDPRManager(SharedPreferencesUtility sharedPreferencesUtility, IGDPRLoader<GDPRStatementsAndStatus> loader, IGDPRUpdater updater, IAccountsInhibitor accountsInhibitor, IPhoneFallbackInhibitor phoneFallbackInhibitor, ITriggerUpdateManager updateManager) {
        this.loader = loader;
        this.updater = updater;
        this.sharedPreferencesUtility = sharedPreferencesUtility;
        this.accountsInhibitor = accountsInhibitor;
        this.phoneFallbackInhibitor = phoneFallbackInhibitor;
        this.updateManager = updateManager;
        this.logger = SdkLogger.getInstance();
        // The stored status is read once at construction. After that, shared preferences are only
        // written to, in setStatus, or cleared, in clean.
        this.status = sharedPreferencesUtility.getGDPROverallStatus();
    }

    public synchronized IGDPRManager.GDPRStatus getStatus() {
        return this.status;
    }

    /**
     * The first block only logs the old status and its associated object, which is logged as
     * "null" when there is no current status. The real work starts with the equality check.
     */
    public synchronized void setStatus(IGDPRManager.GDPRStatus newStatus) {
        ILogger logger = this.logger;
        StringBuilder builder = (new StringBuilder()).append("!!!!! this.status=");
        String currentStatus = this.status != null ? this.status.toString() : "null";
        StringBuilder kindBuilder = builder.append(currentStatus).append(" with kind=");
        IGDPRManager.GDPRStatus current = this.status;
        Serializable kind;
        if (current != null) {
            kind = (Serializable) current.getAssociatedObject();
        } else {
            kind = "null";
        }

        kindBuilder = kindBuilder.append(kind);
        logger.debug("SECURITY_SERVICE_TAG", kindBuilder.toString());
        this.logger.debug("SECURITY_SERVICE_TAG", "!!!!! newStatus=" + newStatus);
        // Side effects happen only on a real change. Setting a status equal to the current one
        // does not save it, does not touch accounts or places, and does not notify listeners. When
        // the current status is null, the new status is always applied.
        if (this.status != null && this.status.equals(newStatus)) {
            this.logger.debug("SECURITY_SERVICE_TAG", "New status is the same, nothing changed.");
        } else {
            this.status = newStatus;
            this.sharedPreferencesUtility.saveGDPROverallStatus(newStatus);
            // The inhibitor callbacks are empty, so lock and unlock results are not awaited or
            // reported. The status is saved and listeners are notified whether or not those calls
            // succeed. Both inhibitors are optional and skipped when null.
            if (this.status.isAcceptable()) {
                if (this.accountsInhibitor != null) {
                    this.accountsInhibitor.unlockAllAccounts(new IAccountsInhibitor.Completion() {
                        @Override
                        public void onSuccess() {
                        }

                        @Override
                        public void onFailure(InternalSDKError error) {

                        }
                    });
                }

                if (this.phoneFallbackInhibitor != null) {
                    this.phoneFallbackInhibitor.enableAllPlaces((e) -> {
                    });
                }
            } else {
                if (this.accountsInhibitor != null) {
                    this.accountsInhibitor.lockAllAccounts(new IAccountsInhibitor.Completion() {
                        @Override
                        public void onSuccess() {
                        }

                        @Override
                        public void onFailure(InternalSDKError error) {

                        }
                    });
                }

                if (this.phoneFallbackInhibitor != null) {
                    this.phoneFallbackInhibitor.disableAllPlaces((e) -> {
                    });
                }
            }

            // Listeners get a clone, so a listener cannot alter the status object this manager
            // holds.
            this.updateManager.triggerListeners(Reason.reasonWithGDPRStatus(newStatus.clone()));
        }
    }

    /**
     * Reports through a Result: success carries the status held after setStatus, and failure
     * carries the loader's error unchanged.
     */
    public void check(final Completion<IGDPRManager.GDPRStatus> completion) {
        this.logger.debug("SECURITY_SERVICE_TAG", "Checking...");
        this.loader.load(new IGDPRLoader.Completion<GDPRStatementsAndStatus>() {
            public void onSuccess(GDPRStatementsAndStatus gdprStatementsAndStatus) {
                GDPRManager.this.logger.info("SECURITY_SERVICE_TAG", "Checked success!");
                ArrayList statements = new ArrayList(gdprStatementsAndStatus.statements);
                // On NO_CHOICE, listeners are sent the statement list before setStatus runs. They
                // therefore see the statements ahead of any status-change notification from the
                // same load.
                if (gdprStatementsAndStatus.getStatus().getType() == IGDPRManager.GDPRStatus.Status.NO_CHOICE) {
                    GDPRManager.this.updateManager.triggerListeners(Reason.reasonWithGDPRStatements(statements));
                }

                GDPRManager.this.setStatus(gdprStatementsAndStatus.getStatus());
                completion.onResult(Result.success(GDPRManager.this.status));
            }

            public void onFailure(InternalSDKError error) {
                GDPRManager.this.logger.error("SECURITY_SERVICE_TAG", "Checked fails!");
                completion.onResult(Result.error(error));
            }
        });
    }

    /**
     * Also refreshes the overall status as a side effect of listing. The caller gets a new list
     * that holds the loaded statement objects.
     */
    public void statements(final Completion<ArrayList<IGDPRStatement>> completion) {
        this.logger.debug("SECURITY_SERVICE_TAG", "Loading statements...");
        this.loader.load(new IGDPRLoader.Completion<GDPRStatementsAndStatus>() {
            public void onSuccess(GDPRStatementsAndStatus gdprStatementsAndStatus) {
                GDPRManager.this.logger.info("SECURITY_SERVICE_TAG", "Statement with status loaded");
                GDPRManager.this.setStatus(gdprStatementsAndStatus.getStatus());
                completion.onResult(Result.success(new ArrayList(gdprStatementsAndStatus.statements)));
            }

            public void onFailure(InternalSDKError error) {
                GDPRManager.this.logger.error("SECURITY_SERVICE_TAG", "Statement with status not loaded");
                completion.onResult(Result.error(error));
            }
        });
    }

    /**
     * Only GDPRStatement instances can be sent to the updater. Each element is cast while the
     * stream is collected inside the try block, so a foreign IGDPRStatement implementation ends
     * the call with an UNSPECIFIED error and the updater is never reached.
     */
    public void update(ArrayList<IGDPRStatement> gdprStatements, final Completion<IGDPRManager.GDPRStatus> completion) {
        this.logger.debug("SECURITY_SERVICE_TAG", "Updating statements...");

        ArrayList list;
        try {
            list = (ArrayList)gdprStatements.stream().map((statement) -> {
                return (GDPRStatement)statement;
            }).collect(Collectors.toCollection(() -> {
                return new ArrayList();
            }));
        } catch (ClassCastException e) {
            this.logger.error("SECURITY_SERVICE_TAG", "Cast GDPR statements fails");
            completion.onResult(Result.error(new InternalCommonError(InternalCommonErrorCode.UNSPECIFIED)));
            return;
        }

        this.updater.update(list, new IGDPRUpdater.Completion() {
            public void onSuccess() {
                GDPRManager.this.loadAfterUpdate(completion);
            }

            public void onFailure(InternalSDKError error) {
                // A MISSING_GDPR_STATEMENT failure is handled like success: the manager reloads
                // and reports the resulting status. Any other updater error is returned without
                // reloading.
                if (error.getCode().equals(InternalCommonErrorCode.MISSING_GDPR_STATEMENT)) {
                    GDPRManager.this.loadAfterUpdate(completion);
                } else {
                    GDPRManager.this.logger.error("SECURITY_SERVICE_TAG", "Update GDPR preferences fails");
                    completion.onResult(Result.error(error));
                }

            }
        });
    }

    /**
     * Sets the status field directly instead of going through setStatus. As a result the OK status
     * is not saved, accounts and places are not changed, and listeners are not notified.
     */
    public void clean() {
        this.logger.debug("SECURITY_SERVICE_TAG", "Clear GDPR preferences.");
        this.sharedPreferencesUtility.clearAllPreferencesGDPR();
        this.status = new IGDPRManager.GDPRStatus(IGDPRManager.GDPRStatus.Status.OK);
    }

    /**
     * Shared by both update outcomes that continue. The reported status comes from a fresh load,
     * not from the statements that were sent.
     */
    private void loadAfterUpdate(Completion<IGDPRManager.GDPRStatus> completion) {
        this.logger.info("SECURITY_SERVICE_TAG", "Updated GDPR preference");
        this.loader.load(new IGDPRLoader.Completion<GDPRStatementsAndStatus>() {
            public void onSuccess(GDPRStatementsAndStatus gdprStatementsAndStatus) {
                GDPRManager.this.logger.info("SECURITY_SERVICE_TAG", "Loaded after update GDPR preference");
                GDPRManager.this.setStatus(gdprStatementsAndStatus.getStatus());
                completion.onResult(Result.success(GDPRManager.this.status));
            }

            public void onFailure(InternalSDKError error) {
                GDPRManager.this.logger.error("SECURITY_SERVICE_TAG", "Load after GDPR preferences updating fails");
                completion.onResult(Result.error(error));
            }
        });
    }
}
