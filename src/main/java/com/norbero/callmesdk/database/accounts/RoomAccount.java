/*
 * Maps an Account to and from the row shape Room stores in the Accounts table, and converts whole
 * lists in either direction with streams. Enum fields are flattened into storable columns: the
 * direction is kept as its constant name and the state as an int. The matching lookups restore
 * both when a row is read back.
 */
package com.norbero.callmesdk.database.accounts;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.norbero.callmesdk.places.Account;
import com.norbero.callmesdk.utility.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

@Entity(tableName = "Accounts")
public final class RoomAccount {
    /**
     * The key is computed by Utils.computeAccountId in fromAccount, so writing an account that
     * yields the same id targets the same row.
     */
    @NonNull
    @PrimaryKey
    public final String accountId;
    public final String realm;
    public final String username;
    public final String password;
    /**
     * Holds Account.Direction.name(); toAccount parses it back with valueOf, which throws
     * IllegalArgumentException if the text matches no constant.
     */
    public final String direction;
    public final String placeId;
    public final int channelNumber;
    /**
     * Numeric form taken from AccountState.getVal and turned back with AccountState.fromValue.
     */
    public final int state;

    public RoomAccount(
            @NonNull String accountId, String realm, String username, String password, String direction, String placeId, int channelNumber, int state
    ) {
        this.accountId = accountId;
        this.realm = realm;
        this.username = username;
        this.password = password;
        this.direction = direction;
        this.placeId = placeId;
        this.channelNumber = channelNumber;
        this.state = state;
    }

    /**
     * accountId is not passed on to the Account; fromAccount recomputes it from the account
     * whenever a row is written.
     */
    public Account toAccount() {
        return new Account(
                realm,
                username,
                password,
                Account.Direction.valueOf(direction),
                placeId,
                channelNumber,
                Account.AccountState.fromValue(state)
        );
    }

    /**
     * The order of the input list is kept, and an empty list gives an empty ArrayList.
     */
    public static ArrayList<Account> toAccounts(List<RoomAccount> accounts) {
        return accounts.stream()
                .map(RoomAccount::toAccount)
                .collect(Collectors.toCollection(ArrayList::new));
    }

    public static RoomAccount fromAccount(Account account) {
        return new RoomAccount(
                Utils.computeAccountId(account),
                account.realm,
                account.username,
                account.password,
                account.direction.name(),
                account.placeId,
                account.channelNumber,
                account.state.getVal()
        );
    }

    public static ArrayList<RoomAccount> fromAccounts(List<Account> accounts) {
        return accounts.stream()
                .map(RoomAccount::fromAccount)
                .collect(Collectors.toCollection(ArrayList::new));
    }
}
