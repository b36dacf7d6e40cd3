/*
 * Gson deserializer for the IChannelResponse interface. It looks only at whether "data" holds a
 * list or a single object, then asks the context to decode the whole reply as the matching
 * concrete class.
 */
package com.norbero.callmesdk.places.decoders;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

/**
 * Picks the concrete channel response from the shape of its "data" field: an array decodes as
 * ChannelsResponse, an object as ChannelResponse. Any other shape is a JsonSyntaxException.
 */
public class IChannelResponseDeserializer implements JsonDeserializer<IChannelResponse> {

    private static final String DATA_KEY = "data";

    @Override
    public IChannelResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (json == null || !json.isJsonObject()) {
            throw new JsonSyntaxException("Channel response is not a JSON object");
        }
        final JsonObject root = json.getAsJsonObject();
        final JsonElement data = root.get(DATA_KEY);
        // For example, {"data":[{...},{...}]} becomes ChannelsResponse and {"data":{...}} becomes
        // ChannelResponse.
        if (data != null && data.isJsonArray()) {
            return context.deserialize(root, ChannelsResponse.class);
        }
        if (data != null && data.isJsonObject()) {
            return context.deserialize(root, ChannelResponse.class);
        }
        // Reached when "data" is absent, null, or a primitive such as a string or a number.
        throw new JsonSyntaxException("Channel response has no channel data");
    }
}
