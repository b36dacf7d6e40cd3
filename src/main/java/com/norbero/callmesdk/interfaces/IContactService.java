package com.norbero.callmesdk.interfaces;

import java.util.ArrayList;

/**
 * This service allows to interact with the contacts of a user's place.
 */
public interface IContactService {
    /**
     * This method allows to get contacts from database.
     */
    void get(IPlace place, Completion<ArrayList<IContact>> completion);

    /**
     * This method allows to get contacts from the server.
     */
    void update(IPlace place, Completion<ArrayList<IContact>> completion);
}
