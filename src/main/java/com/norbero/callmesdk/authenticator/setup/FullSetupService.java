/*
 * Brings the SDK up in three asynchronous stages chained through callbacks: accounts are loaded,
 * then the core is started, then account registrations are synchronized, and the caller's
 * completion fires at the end. Each stage starts only from the success callback of the one before,
 * so the order is fixed. A loader failure, or a core start failure other than an already-running
 * core, ends setup with that error. A synchronization failure is logged but still reported as
 * success.
 */
package com.norbero.callmesdk.authenticator.setup;

import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.errors.internal.codes.InternalCommonErrorCode;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.internalinterfaces.IAccountLoader;
import com.norbero.callmesdk.internalinterfaces.IAccountRegistrationManager;
import com.norbero.callmesdk.internalinterfaces.ISetUpService;
import com.norbero.callmesdk.linphone.ICoreManager;
import com.norbero.callmesdk.logging.SdkLogger;

public final class FullSetupService implements ISetUpService {

    private final ICoreManager coreManager;
    private final IAccountRegistrationManager accountRegistrationManager;

    private final IAccountLoader accountLoader;

    private final ILogger logger;

    public FullSetupService(ICoreManager coreManager, IAccountRegistrationManager accountRegistrationManager, IAccountLoader accountLoader) {
        this.coreManager = coreManager;
        this.accountRegistrationManager = accountRegistrationManager;
        this.accountLoader = accountLoader;
        this.logger = SdkLogger.getInstance();
    }

    @Override
    public void setUp(Completion completion) {
        accountLoader.load(new IAccountLoader.Completion() {
            @Override
            public void onSuccess() {
                coreStartUp(completion);
            }

            @Override
            public void onFailure(InternalSDKError error) {
                logger.error("AUTHENTICATOR", "Setup failed: account loader failed due to error " + error);
                completion.onFailure(error);
            }
        });

    }

    private void coreStartUp(Completion completion) {
        coreManager.start(new ICoreManager.StartCompletion() {
            @Override
            public void onSuccess() {
                synchronizeAccounts(completion);
            }

            @Override
            public void onFailure(InternalSDKError error) {
                // ALREADY_DONE means the core is already running, so this case goes on to
                // synchronization exactly like a successful start.
                if (error.getCode().equals(InternalCommonErrorCode.ALREADY_DONE)) {
                    synchronizeAccounts(completion);
                } else {
                    logger.error("AUTHENTICATOR", "Setup failed: core cannot be started");
                    completion.onFailure(error);
                }
            }
        });
    }

    private void synchronizeAccounts(Completion completion) {
        accountRegistrationManager.sync(new IAccountRegistrationManager.RegistrationCompletion() {
            @Override
            public void onSuccess() {
                logger.debug("AUTHENTICATOR", "Accounts synchronized successfully");
                logger.debug("AUTHENTICATOR", "Setup completed successfully");
                completion.onSuccess();
            }

            @Override
            public void onFailure(InternalSDKError error) {
                logger.error("AUTHENTICATOR", "Setup failed: cannot synchronize accounts");
                logger.error("AUTHENTICATOR", "Setup completed with sync error");
                // Synchronization errors do not fail setup: the error is only logged and
                // completion.onSuccess is called, so the completion alone does not show whether
                // accounts were synchronized.
                completion.onSuccess();
            }
        });
    }
}
