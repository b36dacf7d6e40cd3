package com.norbero.callmesdk.interfaces;

import java.util.ArrayList;

/**
 * This service allows to interact with the doors of a user's place.
 */
public interface IDoorService {
    /**
     * This method allows to get doors from database.
     */
    void get(IPlace place, Completion<ArrayList<IDoor>> completion);

    /**
     * This method allows to get the doors from the place.
     */
    void update(IPlace place, Completion<ArrayList<IDoor>> completion);

    /**
     * This method allows to open a door by specifying the door and the place to which it belongs.
     */
    void openDoor(IDoor door, IPlace place, Completion<Void> completion);

    /**
     * This method allows to open a gate by specifying the door/gate and the place to which it belongs.
     */
    void openGate(IDoor door, IPlace place, Completion<Void> completion);
}
