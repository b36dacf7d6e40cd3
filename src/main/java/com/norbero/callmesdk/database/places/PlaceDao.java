package com.norbero.callmesdk.database.places;

import java.util.ArrayList;
import java.util.List;

/**
 * Synchronous data access behind IPlaceStore; the int results of delete and update are the number
 * of affected rows.
 */
public interface PlaceDao {

    List<PlaceAndData> retrieve();

    List<PlaceAndData> retrieveByChannelId(String channelId);

    /**
     * May return null when no place has the given id.
     */
    PlaceAndData retrieveById(String id);

    void insert(RoomPlace place);

    void insert(ArrayList<RoomPlace> places);

    int delete(RoomPlace place);

    int delete(ArrayList<RoomPlace> places);

    int update(PlaceUpdate update);

    int update(ArrayList<PlaceUpdate> updates);

    void clear();
}
