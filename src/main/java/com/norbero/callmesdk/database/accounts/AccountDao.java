/*
 * Declares access to the Accounts table: a batch insert that replaces conflicting rows, updates
 * limited to the AccountUpdate columns that abort on conflict and return the changed-row count,
 * deletes by place and direction, by direction alone or by place alone, a full read, and an
 * existence check by account id.
 */
package com.norbero.callmesdk.database.accounts;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface AccountDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<RoomAccount> rooms);

    @Update(onConflict = OnConflictStrategy.ABORT)
    int update(AccountUpdate room);

    @Update(onConflict = OnConflictStrategy.ABORT)
    int update(List<AccountUpdate> rooms);

    @Query("DELETE FROM Accounts WHERE (placeId = :id AND direction = :direction)")
    void delete(String id, String direction);

    @Query("DELETE FROM Accounts WHERE direction = :direction")
    void deleteWithDirection(String direction);

    @Query("DELETE FROM Accounts WHERE placeId = :placeId")
    void deleteWithPlace(String placeId);

    @Query("SELECT * FROM Accounts")
    List<RoomAccount> retrieve();

    @Query("SELECT EXISTS(" +
            " SELECT accountId FROM Accounts WHERE accountId = :accountId " +
            ")")
    boolean retrieveId(String accountId);

}
