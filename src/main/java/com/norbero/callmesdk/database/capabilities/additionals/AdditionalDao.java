/*
 * Declares the Room access contract for the Additionals table, whose rows pair a capability id
 * with an integer value; rows are inserted in bulk, read by id, and deleted per id or per id-value
 * pair.
 */
package com.norbero.callmesdk.database.capabilities.additionals;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface AdditionalDao {
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  public void insert(List<RoomAdditional> additionals);

  @Update
  public int update(RoomAdditional roomAdditional);

  @Query("DELETE FROM Additionals WHERE idCapability = :idCapability")
  public void delete(String idCapability);

  @Query("DELETE FROM Additionals WHERE value = :value AND idCapability = :idCapability")
  public void delete(int value, String idCapability);

  @Query("SELECT * FROM Additionals WHERE idCapability = :idCapability")
  public List<RoomAdditional> retrieve(String idCapability);
}
