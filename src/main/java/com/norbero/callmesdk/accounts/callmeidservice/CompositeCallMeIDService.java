/*
 * Turns the CallMe ID (a bidirectional account) on and off and looks up its SIP identity. The
 * on/off choice is stored only as a flag in shared preferences. Enable and disable write the flag,
 * then ask the registration manager to sync accounts and pass the sync outcome to the caller's
 * completion. getSipID reads the stored accounts and returns the username of the first one whose
 * direction is BIDIRECTIONAL. clean resets the flag without starting a sync.
 */
package com.norbero.callmesdk.accounts.callmeidservice;

import com.norbero.callmesdk.database.accounts.IAccountStore;
import com.norbero.callmesdk.errors.internal.InternalCommonError;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.errors.internal.codes.InternalCommonErrorCode;
import com.norbero.callmesdk.interfaces.Completion;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.internalinterfaces.IAccountRegistrationManager;
import com.norbero.callmesdk.internalinterfaces.Result;
import com.norbero.callmesdk.internalinterfaces.composed.ICallMeIDCleanableService;
import com.norbero.callmesdk.logging.SdkLogger;
import com.norbero.callmesdk.places.Account;
import com.norbero.callmesdk.utility.ISharedPreferences;

import java.util.ArrayList;

public class CompositeCallMeIDService implements ICallMeIDCleanableService {
    private final ISharedPreferences sharedPreferencesUtility;
    private final IAccountRegistrationManager accountRegistrationManager;
    private final IAccountStore accountStore;
    private final ILogger logger;

    public CompositeCallMeIDService(IAccountRegistrationManager accountRegistrationManager, IAccountStore accountStore,
                                    ISharedPreferences sharedPreferences) {
        this.sharedPreferencesUtility = sharedPreferences;
        this.accountRegistrationManager = accountRegistrationManager;
        this.accountStore = accountStore;
        this.logger = SdkLogger.getInstance();
    }

    @Override
    public boolean getStatus() {
        // Reads only the persisted flag; neither the account store nor the registration manager is
        // consulted.
        return sharedPreferencesUtility.getBidirectionalAccountEnabledValue();
    }

    @Override
    public void enable(Completion<Void> completion) {
        String TAG = "CALLME_ID_SEVICE_TAG";
        logger.error(TAG,"enable CallMe ID registration");
        // The flag is saved before the sync starts and is not reverted if the sync fails, so
        // getStatus returns true even when the completion receives an error.
        sharedPreferencesUtility.saveBidirectionalAccountEnabledValue(true);
        accountsSync(completion);
    }

    @Override
    public void disable(Completion<Void> completion) {
        String TAG = "CALLME_ID_SEVICE_TAG";
        logger.error(TAG,"disable CallMe ID registration");
        sharedPreferencesUtility.saveBidirectionalAccountEnabledValue(false);
        accountsSync(completion);
    }

    @Override
    public void getSipID(Completion<String> completion) {
        String TAG = "CALLME_ID_SEVICE_TAG";
        logger.error(TAG, "getSipID CallMe ID registration");
        // Retrieval is asynchronous, and the completion is called once, from whichever branch the
        // store reports.
        accountStore.retrieve(new IAccountStore.RetrieveCompletion() {
            @Override
            public void onSuccess(ArrayList<Account> accounts) {
                // Takes the first BIDIRECTIONAL account in list order and ignores any later ones.
                // An empty list, or a list with only other directions, yields null and so the
                // NOT_FOUND error below.
                Account account = accounts.stream().filter(candidate -> candidate.getDirection() == Account.Direction.BIDIRECTIONAL
                ).findFirst().orElse(null);
                if (account != null) {
                    completion.onResult(Result.success(account.getUsername()));
                } else {
                    logger.error(TAG,"CallMe ID registration not found");
                    completion.onResult(Result.error(new InternalCommonError(InternalCommonErrorCode.NOT_FOUND)));
                }
            }

            @Override
            public void onFailure(InternalSDKError error) {
                logger.error(TAG,"CallMe ID error to retrieve accounts");
                // Store errors are passed through unchanged rather than mapped to NOT_FOUND.
                completion.onResult(Result.error(error));
            }
        });
    }

    /**
     * Shared by enable and disable: it turns the registration manager's callback into a Result for
     * the caller, and a successful sync carries no value.
     */
    private void accountsSync(Completion<Void> completion) {
        String TAG = "CALLME_ID_SEVICE_TAG";
        accountRegistrationManager.sync(new IAccountRegistrationManager.RegistrationCompletion() {
            @Override
            public void onSuccess() {
                logger.error(TAG,"sync after CallMe ID enabling/disabling success");
                completion.onResult(Result.success());
            }

            @Override
            public void onFailure(InternalSDKError error) {
                logger.error(TAG,"sync after CallMe ID enabling/disabling error");
                completion.onResult(Result.error(error));
            }
        });
    }

    @Override
    public void clean() {
        logger.debug("CALLME_ID_SEVICE_TAG", "Clear bidirectional account value.");
        // Only the preference is cleared; no sync is started here.
        sharedPreferencesUtility.clearBidirectionalAccountEnabledValue();
    }
}
