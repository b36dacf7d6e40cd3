/*
 * Gson model for a doors JSON array, plus static helpers that turn each parsed entry into a Door
 * tagged with the id of the place it belongs to.
 */
package com.norbero.callmesdk.configurationread.doors.query;

import com.google.gson.annotations.SerializedName;
import com.norbero.callmesdk.models.configurationread.Door;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.stream.Collectors;

public class DoorQueryResponse implements Serializable {

  private ArrayList<DoorData> doors;

  static ArrayList<Door> toDoors(
    ArrayList<DoorData> doors,
    String placeId
  ) {
    // Order is kept and the result is a new mutable ArrayList; a null list makes this call throw
    // NullPointerException.
    return doors.stream()
      .map(door -> toDoor(door, placeId))
      .collect(Collectors.toCollection(ArrayList::new));
  }

  static Door toDoor(
    DoorData doorData,
    String placeId
  ) {
    // Arguments follow the Door constructor's order, and placeId comes from the caller, not from
    // the JSON.
    return new Door(
      doorData.id,
      doorData.deviceName,
      doorData.deviceType,
      doorData.deviceSubmodel,
      doorData.deviceTopology,
      doorData.mac,
      doorData.doorName,
      doorData.gateName,
      placeId
    );
  }

  static final class DoorData implements Serializable {
    /**
     * id has no SerializedName, so Gson maps it from a key named exactly id, as it does for mac.
     */
    private int id;

    @SerializedName("device_name")
    private String deviceName;

    @SerializedName("device_type")
    private String deviceType;

    @SerializedName("device_submodel")
    private String deviceSubmodel;

    @SerializedName("device_topology")
    private String deviceTopology;

    private String mac;

    @SerializedName("door_name")
    private String doorName;

    @SerializedName("gate_name")
    private String gateName;
  }
}
