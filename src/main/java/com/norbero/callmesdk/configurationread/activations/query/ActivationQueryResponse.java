/*
 * Maps the activation entries that Gson decodes from a configuration-read reply into Activation
 * models, attaching the place id that the reply entries themselves do not carry.
 */
package com.norbero.callmesdk.configurationread.activations.query;

import com.norbero.callmesdk.models.configurationread.Activation;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.stream.Collectors;

final class ActivationQueryResponse implements Serializable {
    private String name;
    private int id;
    private String trigger;

    /**
     * Keeps input order and size; an empty list gives an empty result.
     */
    static ArrayList<Activation> toActivations(String placeId, ArrayList<ActivationQueryResponse> activations) {
        return activations.stream()
                .map(response -> toActivation(response, placeId))
                .collect(Collectors.toCollection(ArrayList::new));
    }

    private static Activation toActivation(ActivationQueryResponse activation, String placeId) {
        return new Activation(activation.id, activation.name, activation.trigger, placeId);
    }
}
