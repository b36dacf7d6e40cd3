/*
 * Manages a single stored INSTANCE-direction SIP account whose username carries its own expiry
 * moment. generate and get both read the account store, take the first INSTANCE account and judge
 * it with isActive, which parses the username's trailing 15 digits and compares that moment with
 * now. generate returns a still-active account; otherwise it creates a new one with an expiry 180
 * days ahead and a random password, first through createSipAccountService and then by inserting it
 * into the store. get never creates anything and reports NOT_FOUND when no account exists or the
 * stored one has expired.
 */
package com.norbero.callmesdk.linphone;

import com.norbero.callmesdk.database.accounts.IAccountStore;
import com.norbero.callmesdk.errors.internal.InternalCommonError;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.errors.internal.codes.InternalCommonErrorCode;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.internalinterfaces.ICreateSipAccountService;
import com.norbero.callmesdk.internalinterfaces.IUniqueSipAccountService;
import com.norbero.callmesdk.logging.SdkLogger;
import com.norbero.callmesdk.places.Account;
import com.norbero.callmesdk.utility.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class UniqueSipAccountService implements IUniqueSipAccountService {

    private final IAccountStore accountStore;
    private final ICreateSipAccountService createSipAccountService;
    private final String realm;
    private final ILogger logger;
    /**
     * Exactly 15 digits at the end of the username, the length of the yyMMddhhmmssSSS pattern (six
     * 2-digit fields plus 3 for milliseconds).
     */
    private static final String timestampRegex = "[0-9]{15}$";
    /**
     * Days added to the current time when building a username; the resulting moment is when
     * isActive starts returning false.
     */
    private static final int EXPIRATION_DAYS = 180;

    public UniqueSipAccountService(IAccountStore accountStore, ICreateSipAccountService createSipAccountService, String realm) {
        this.accountStore = accountStore;
        this.createSipAccountService = createSipAccountService;
        this.realm = realm;
        this.logger = SdkLogger.getInstance();
    }

    @Override
    public void generate(String username, GenerateCompletion completion) {
        accountStore.retrieve(new IAccountStore.RetrieveCompletion() {
            @Override
            public void onSuccess(ArrayList<Account> accounts) {
                // Only the first INSTANCE account in the retrieved list is considered; any others
                // are ignored.
                Account account = accounts.stream()
                        .filter(acc -> acc.direction.equals(Account.Direction.INSTANCE))
                        .findFirst()
                        .orElse(null);
                if (account != null) {
                    // An active account is returned as is. For an expired one, the delete is
                    // started but not awaited, and its result is only logged, so creation of a new
                    // account below proceeds whether or not the delete succeeds.
                    if (isActive(account.username)) {
                        logger.warning("UNIQUE", "Account already exists");
                        completion.onSuccess(account);
                        return;
                    } else
                        accountStore.delete(null, Account.Direction.INSTANCE, new IAccountStore.DeleteCompletion() {
                            @Override
                            public void onSuccess() {
                                logger.debug("UNIQUE", "Successfully deleted account during unique generation");
                            }

                            @Override
                            public void onFailure(InternalSDKError error) {
                                logger.error("UNIQUE", "Account deletion failed during unique generation");
                            }
                        });

                }
                // Reached when no INSTANCE account is stored or the stored one has expired.
                Account account1 = makeAccount(username, realm);
                createAccountOnCloud(account1, completion);
            }

            @Override
            public void onFailure(InternalSDKError error) {
                logger.error("UNIQUE", "Account retrieval failed during generation");
                completion.onFailure(error);
            }
        });
    }

    @Override
    public void get(GetCompletion completion) {
        accountStore.retrieve(new IAccountStore.RetrieveCompletion() {
            @Override
            public void onSuccess(ArrayList<Account> accounts) {
                Account account = accounts.stream()
                        .filter(acc -> acc.direction.equals(Account.Direction.INSTANCE))
                        .findFirst()
                        .orElse(null);
                // get only reads: a missing account goes straight to NOT_FOUND without touching
                // the store further.
                if (account != null)
                    if (isActive(account.username))
                        completion.onSuccess(account);
                    else {
                        // An expired account is deleted before reporting NOT_FOUND; if the delete
                        // fails the delete error is reported instead.
                        accountStore.delete(null, Account.Direction.INSTANCE, new IAccountStore.DeleteCompletion() {
                            @Override
                            public void onSuccess() {
                                logger.error("UNIQUE", "Account not found");
                                completion.onFailure(new InternalCommonError(InternalCommonErrorCode.NOT_FOUND));
                            }

                            @Override
                            public void onFailure(InternalSDKError error) {
                                logger.error("UNIQUE", "Account deletion failed during get");
                                completion.onFailure(error);
                            }
                        });

                    }
                else {
                    logger.error("UNIQUE", "Account deletion failed, account not found");
                    completion.onFailure(new InternalCommonError(InternalCommonErrorCode.NOT_FOUND));
                }
            }

            @Override
            public void onFailure(InternalSDKError error) {
                logger.error("UNIQUE", "Account retrieval failed during get");
                completion.onFailure(error);
            }
        });
    }

    /**
     * The remote account is created first, and the local insert only follows remote success. An
     * insert failure is therefore reported after the remote create has already succeeded.
     */
    private void createAccountOnCloud(Account account, GenerateCompletion completion) {
        createSipAccountService.create(account.username, account.password, account.realm, new ICreateSipAccountService.Completion() {
            @Override
            public void onSuccess() {
                accountStore.insert(account, new IAccountStore.InsertCompletion() {
                    @Override
                    public void onSuccess() {
                        logger.debug("UNIQUE", "Correctly saved Cloud account on database");
                        completion.onSuccess(account);
                    }

                    @Override
                    public void onFailure(InternalSDKError error) {
                        logger.error("UNIQUE", "Account insertion failed while creating account on cloud");
                        completion.onFailure(error);
                    }
                });
            }

            @Override
            public void onFailure(InternalSDKError error) {
                logger.error("UNIQUE", "CreateSipAccountService create failed while creating account on cloud. Error: " + error);
                completion.onFailure(error);
            }
        });
    }

    /**
     * Usernames without 15 trailing digits, and digits that fail to parse, both count as inactive.
     * Otherwise the account is active while the current time is before the parsed moment.
     */
    private boolean isActive(String username)  {
        Date currentDate = new Date();
        Pattern regex = Pattern.compile(timestampRegex);
        Matcher matcher = regex.matcher(username);
        if (matcher.find()) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyMMddhhmmssSSS");
            try {
                Date expirationDate = sdf.parse(Objects.requireNonNull(matcher.group(0)));
                return currentDate.before(expirationDate);
            } catch (ParseException e) {
                return false;
            }
        } else
            return false;
    }

    /**
     * Returns true when retrievedUsername contains the prefix built from receivedUsername followed
     * by 15 digits at its end. Because find is used without a start anchor, characters before the
     * prefix still match. Example: with received bob, the prefix followed by 15 digits matches,
     * while the same prefix followed by 14 digits does not.
     */
    public static boolean isSameUser(String retrievedUsername, String receivedUsername) {
        String prefix = "cfwunique_" + Utils.specialCharsToUnderscores(receivedUsername) + "_";
        String pattern = prefix + "[0-9]{15}$";
        Pattern regex = Pattern.compile(pattern);
        Matcher matcher = regex.matcher(retrievedUsername);
        return matcher.find();
    }

    /**
     * The new account uses the INSTANCE direction and the UNLOCKED state, with null and 0 for the
     * remaining constructor arguments.
     */
    private Account makeAccount(String username, String realm) {
        String resultUsername = makeUsername(username);
        String password = makePassword();
        return new Account(realm, resultUsername, password, Account.Direction.INSTANCE, null, 0, Account.AccountState.UNLOCKED);
    }

    /**
     * Produces the same prefix shape that isSameUser rebuilds, followed by the timestamp that
     * isActive parses.
     */
    private String makeUsername(String username) {
        String prefix = "cfwunique_" + Utils.specialCharsToUnderscores(username) + "_";
        return prefix + makeTimestamp();
    }

    /**
     * Adds EXPIRATION_DAYS to the current time and formats the result with the same pattern
     * isActive parses, so a freshly made account reads as active for that span.
     */
    private String makeTimestamp() {
        Date currentDate = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(currentDate);
        calendar.add(Calendar.DAY_OF_MONTH, EXPIRATION_DAYS);
        Date sixMonthsLaterDate = calendar.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("yyMMddhhmmssSSS");
        return sdf.format(sixMonthsLaterDate);
    }

    /**
     * A random UUID string serves as the account password and is sent to createSipAccountService
     * along with the username and realm.
     */
    private String makePassword() {
        return UUID.randomUUID().toString();
    }
}
