/*
 * Builds the configuration-read command that asks a place for its activations and decodes the
 * reply into Activation models. The constructor fixes the command and the place id once. The query
 * service that runs the command later calls decode with the raw reply bytes, and each decoded
 * activation is stamped with that same place id.
 */
package com.norbero.callmesdk.configurationread.activations.query;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.norbero.callmesdk.callmequery.CallMeCommand;
import com.norbero.callmesdk.callmequery.messagebody.ConfigurationReadMessageBody;
import com.norbero.callmesdk.callmequery.protocols.ICallMeCommand;
import com.norbero.callmesdk.callmequery.protocols.ICallMeQuery;
import com.norbero.callmesdk.configurationread.ConfigurationReadQueryResponse;
import com.norbero.callmesdk.errors.internal.InternalCommonError;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.errors.internal.codes.InternalCommonErrorCode;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.logging.SdkLogger;
import com.norbero.callmesdk.models.configurationread.Activation;
import com.norbero.callmesdk.places.Place;

import java.util.ArrayList;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class ActivationsQuery implements ICallMeQuery<ArrayList<Activation>> {

    private final ICallMeCommand command;
    private final ILogger logger;
    private final String placeId;

    public ActivationsQuery(Place place) throws InternalSDKError {
        ConfigurationReadMessageBody.ConfigurationReadRequest request = new ConfigurationReadMessageBody.ConfigurationReadRequest(
                ConfigurationReadMessageBody.ConfigurationReadRequest.Type.ACTIVATIONS, null, null
        );
        CallMeCommand.Kind kind = new CallMeCommand.Kind(CallMeCommand.Kind.Type.CONFIGURATION, request);
        this.command = CallMeCommand.fromPlace(place, kind, null);
        // Captured here because the reply entries carry no place id; decode passes it to every
        // Activation it builds.
        this.placeId = place.getId();
        this.logger = SdkLogger.getInstance();
    }

    @Override
    public ArrayList<Activation> decode(byte[] data, Gson decoder) throws InternalSDKError {
        logger.debug("ACTIVATIONS","Decoding activations...");
        try {
            // Decoding runs in two passes: the outer reply lists items, and each item's response
            // field holds its own JSON array as text, which is parsed again inside the stream.
            ConfigurationReadQueryResponse response = decoder.fromJson(new String(data), ConfigurationReadQueryResponse.class);
            // Items of other types are dropped, and an item whose response is null or empty adds
            // nothing. A reply with two activation items holding arrays of 2 and 0 entries yields
            // 2 activations.
            ArrayList<Activation> activations = response.getItems()
                    .stream()
                    .filter(x -> x.getType().equals(ConfigurationReadMessageBody.ConfigurationReadRequest.Type.ACTIVATIONS.getValue()))
                    .flatMap(x -> {
                        String r = x.getResponse();
                        if (TextUtils.isEmpty(r)){
                            return Stream.empty();
                        } else {
                            ArrayList<ActivationQueryResponse> arr = decoder.fromJson(r, new TypeToken<ArrayList<ActivationQueryResponse>>(){}.getType());
                            return ActivationQueryResponse.toActivations(placeId, arr).stream();
                        }
                    })
                    .collect(Collectors.toCollection(ArrayList::new));
            return activations;
        } catch (JsonSyntaxException e) {
            // Catches syntax errors from both the outer and the inner parse, since the inner one
            // runs inside the stream before collect returns; other exceptions pass through
            // unchanged.
            throw new InternalCommonError(InternalCommonErrorCode.DECODING);
        }
    }

    @Override
    public ICallMeCommand getCommand() {
        return this.command;
    }
}
