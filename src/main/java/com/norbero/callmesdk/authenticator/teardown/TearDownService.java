/*
 * Shuts the SDK down as a chain of asynchronous steps: all accounts are locked, device tokens are
 * released, cleanable services are cleared and the database is dropped, and finally the core is
 * stopped. Each step starts from the callback of the previous one. Only the locking step can end
 * teardown with a failure. Failures in token release, database drop or core stop are logged and
 * the chain continues, so once the core stop is reached, teardown always ends in onSuccess.
 */
package com.norbero.callmesdk.authenticator.teardown;

import com.norbero.callmesdk.errors.internal.InternalCommonError;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.errors.internal.codes.InternalCommonErrorCode;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.internalinterfaces.ICleanable;
import com.norbero.callmesdk.internalinterfaces.IDatabaseCleanService;
import com.norbero.callmesdk.internalinterfaces.ITearDownService;
import com.norbero.callmesdk.licenses.IDevicesTokensReleasingService;
import com.norbero.callmesdk.linphone.ICoreManager;
import com.norbero.callmesdk.logging.SdkLogger;
import com.norbero.callmesdk.security.IAccountsInhibitor;

import java.util.List;
import java.util.Objects;

public final class TearDownService implements ITearDownService {

    private final IAccountsInhibitor accountsInhibitor;
    private final IDatabaseCleanService databaseCleanService;
    private final ICoreManager coreManager;
    private final IDevicesTokensReleasingService devicesTokensReleasingService;

    /**
     * These services have clean called just before the database is dropped. Null entries are
     * removed from this same list, so the list given to the constructor must allow removal.
     */
    private final List<ICleanable> cleanableServices;
    private final ILogger logger;

    public TearDownService(IDatabaseCleanService databaseCleanService, ICoreManager coreManager,
                           IDevicesTokensReleasingService devicesTokensReleasingService, IAccountsInhibitor accountsInhibitor, List<ICleanable> cleanableServices) {
        this.accountsInhibitor = accountsInhibitor;
        this.databaseCleanService = databaseCleanService;
        this.coreManager = coreManager;
        this.devicesTokensReleasingService = devicesTokensReleasingService;

        this.cleanableServices = cleanableServices;
        logger = SdkLogger.getInstance();
    }

    @Override
    public void tearDown(Completion completion) {
        logger.debug("AUTHENTICATOR", "Locking accounts...");
        accountsInhibitor.lockAllAccounts(new IAccountsInhibitor.Completion() {
            @Override
            public void onSuccess() {
                logger.debug("AUTHENTICATOR", "Successfully locked all accounts (TEARDOWN)");
                disconnectTokens(completion);
            }

            @Override
            public void onFailure(InternalSDKError error) {
                // Only InternalCommonError codes are mapped here. Any other error type, or a
                // common code the switch does not match, skips it and reaches the generic branch
                // below, which forwards the original error unchanged.
                if (error instanceof InternalCommonError commonError) {
                    switch (commonError.getCode()) {
                        // The lock is rolled back by unlocking every account before reporting. The
                        // caller gets TEAR_DOWN_FAILURE whether or not the unlock succeeds.
                        case SIP_SYNCHRONIZATION -> {
                            logger.warning("AUTHENTICATOR", "An error occurred while blocking all accounts, a rollback will be performed (TEARDOWN)");

                            accountsInhibitor.unlockAllAccounts(new IAccountsInhibitor.Completion() {
                                @Override
                                public void onSuccess() {
                                    logger.warning("AUTHENTICATOR", "Teardown Service rollback result: OK");
                                    completion.onFailure(new InternalCommonError(InternalCommonErrorCode.TEAR_DOWN_FAILURE));
                                }

                                @Override
                                public void onFailure(InternalSDKError error) {
                                    logger.error("AUTHENTICATOR", "Teardown Service rollback result: " + error);
                                    completion.onFailure(new InternalCommonError(InternalCommonErrorCode.TEAR_DOWN_FAILURE));
                                }
                            });
                            // Returning here stops the generic failure path below from calling the
                            // completion a second time.
                            return;
                        }
                        case RETRIEVE_ERROR, UPDATE_ERROR -> {
                            logger.error("AUTHENTICATOR", "An error occurred while locking accounts (TEARDOWN)");
                            completion.onFailure(new InternalCommonError(InternalCommonErrorCode.TEAR_DOWN_FAILURE));
                            return;
                        }
                    }
                }
                logger.error("AUTHENTICATOR", "Unknown error occurred: " + error);
                completion.onFailure(error);
            }

        });
    }

    private void disconnectTokens(Completion completion) {
        logger.debug("AUTHENTICATOR", "Disconnecting tokens...");
        devicesTokensReleasingService.disconnect(new IDevicesTokensReleasingService.Completion() {
            @Override
            public void onSuccess() {
                logger.info("AUTHENTICATOR", "Successfully disconnected tokens");
                dropDatabase(completion);
            }

            @Override
            public void onFailure(InternalSDKError error) {
                logger.warning("AUTHENTICATOR", "Failed to disconnect tokens");
                // Token release is best effort: a failure is only logged, and teardown moves on to
                // the database step exactly as on success.
                dropDatabase(completion);
            }
        });
    }

    private void dropDatabase(Completion completion) {
        logger.debug("AUTHENTICATOR", "Dropping database...");

        // Cleanable services are cleared synchronously, before the database drop is requested, so
        // they run even if the drop later fails.
        cleanServices();
        databaseCleanService.dropDatabase(new IDatabaseCleanService.Completion() {
            @Override
            public void onSuccess() {
                logger.debug("AUTHENTICATOR", "Successfully dropped database tables");
                coreShutdown(completion);
            }

            // Unlike the other callbacks, this one carries no error, so only a generic line is
            // logged. The core is still stopped afterwards.
            @Override
            public void onFailure() {
                logger.error("AUTHENTICATOR", "Failed to drop database tables during teardown");
                coreShutdown(completion);
            }
        });

    }

    private void coreShutdown(Completion completion) {
        logger.debug("AUTHENTICATOR", "Stopping core...");
        coreManager.stop(new ICoreManager.StopCompletion() {
            @Override
            public void onSuccess() {
                logger.debug("AUTHENTICATOR", "Successfully stopped core");
                completion.onSuccess();
            }

            @Override
            public void onFailure(InternalSDKError error) {
                // ALREADY_DONE means the core was not running and is logged only at debug level.
                // Any other stop error is logged as an error. Both cases still finish teardown
                // with onSuccess.
                if (error.getCode().equals(InternalCommonErrorCode.ALREADY_DONE)) {
                    logger.debug("AUTHENTICATOR", "Core already stopped");
                } else {
                    logger.error("AUTHENTICATOR", "Failed to stop core");
                }
                completion.onSuccess();
            }
        });
    }

    private void cleanServices() {
        // Nulls are dropped first so that forEach never calls clean on a null entry.
        cleanableServices.removeIf(Objects::isNull);
        cleanableServices.forEach(ICleanable::clean);
    }

}
