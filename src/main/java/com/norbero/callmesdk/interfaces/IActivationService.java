package com.norbero.callmesdk.interfaces;

import java.util.ArrayList;

/**
 * This service allows to interact with the activations of a user's place.
 */
public interface IActivationService {
    /**
     * This method gets the activations from database.
     */
    void get(IPlace place, Completion<ArrayList<IActivation>> completion);

    /**
     * This method is used to update the activations to the Cloud.
     */
    void update(IPlace place, Completion<ArrayList<IActivation>> completion);

    /**
     * This method is used to trigger an activation.
     */
    void trigger(IActivation activation, IPlace place, Completion<Void> completion);
}
