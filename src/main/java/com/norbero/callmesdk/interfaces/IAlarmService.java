package com.norbero.callmesdk.interfaces;

import java.util.ArrayList;

/**
 * This service allows to interact with the alarms of a user's place.
 */
public interface IAlarmService {
    /**
     * This method allows to get alarms from the server.
     */
    void get(IPlace place, Completion<ArrayList<IAlarm>> completion);

    /**
     * This method allows to get alarms from the place.
     */
    void update(IPlace place, Completion<ArrayList<IAlarm>> completion);
}
