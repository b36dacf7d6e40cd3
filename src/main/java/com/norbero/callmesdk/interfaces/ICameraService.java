package com.norbero.callmesdk.interfaces;

import java.util.ArrayList;

/**
 * This service allows to interact with the cameras of a user's place.
 */
public interface ICameraService {
    /**
     * This method allows to get cameras from database.
     */
    void get(IPlace place, Completion<ArrayList<ICamera>> completion);

    /**
     * This method allows to get cameras from the server.
     */
    void update(IPlace place, Completion<ArrayList<ICamera>> completion);
}
