package com.norbero.callmesdk.database.capabilities.additionals;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;

import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.places.Capability;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

@Entity(tableName = "Additionals", primaryKeys = {"idCapability", "value"})
public class RoomAdditional {
  @ColumnInfo(name = "idCapability")
  @NonNull
  public final String idCapability;

  @ColumnInfo(name = "value")
  public final int value;

  public RoomAdditional(int value, String idCapability) {
    this.idCapability = idCapability;
    this.value = value;
  }

  // Throws when the stored int maps to no known Additional.
  public Capability.Additional toAdditional() throws InternalSDKError {
    return Capability.Additional.fromValue(value);
  }

  public static RoomAdditional fromAdditional(Capability.Additional additional,
                                              String idCapability) {
    return new RoomAdditional(additional.getValue(), idCapability);
  }

  /**
   * Maps a set of Capability.Additional objects to a list of RoomAdditional objects.
   *
   * @param additionals   The set of Additional objects to map.
   * @param idCapability  The ID of the capability.
   * @return A list of RoomAdditional objects.
   */
  public static List<RoomAdditional> fromAdditionals(Set<Capability.Additional> additionals, final String idCapability) {
    // Returns a mutable list; an empty set gives an empty list.
    return additionals.stream()
            .map(additional -> RoomAdditional.fromAdditional(additional, idCapability))
            .collect(Collectors.toCollection(ArrayList::new));
  }
}
