package com.norbero.callmesdk.interfaces;

import android.graphics.Bitmap;

import java.util.ArrayList;

/**
 * This service allows to interact with the missed calls of a user's place.
 */
public interface IMissedCallsService {
    /**
     * This method allows to get missed calls from database.
     */
    void get(IPlace place, Completion<ArrayList<IMissedCall>> completion);

    /**
     * This method allows to get missed calls from the server.
     */
    void update(IPlace place, Completion<ArrayList<IMissedCall>> completion);

    /**
     * This method allows to request the snapshot of a missed call.
     */
    void requestSnapshot(IMissedCall missedCall, IPlace place, Completion<Bitmap> completion);
}
