/*
 * Carries the four Accounts columns that an update rewrites, built from an Account, with its state
 * stored as the int from getVal.
 */
package com.norbero.callmesdk.database.accounts;

import com.norbero.callmesdk.places.Account;
import com.norbero.callmesdk.utility.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class AccountUpdate {

    public final String accountId;
    public final String username;
    public final String password;
    public final int state;

    public AccountUpdate(String accountId, String username, String password, Account.AccountState state) {
        this.accountId = accountId;
        this.username = username;
        this.password = password;
        this.state = state.getVal();
    }

    /**
     * The accountId comes from Utils.computeAccountId, and that id is what the update's WHERE
     * clause matches.
     */
    public static AccountUpdate fromAccount(Account a) {
        return new AccountUpdate(
                Utils.computeAccountId(a),
                a.username,
                a.password,
                a.state
        );
    }

    /**
     * Keeps the input order and always returns a mutable ArrayList.
     */
    public static List<AccountUpdate> fromAccounts(List<Account> accounts) {
        return accounts
                .stream()
                .map(AccountUpdate::fromAccount)
                .collect(Collectors.toCollection(ArrayList::new));
    }

}
