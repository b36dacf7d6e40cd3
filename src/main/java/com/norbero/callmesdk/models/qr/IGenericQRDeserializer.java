/*
 * Gson deserializer for the IGenericQR interface that chooses the concrete payload class by
 * inspecting one field, then hands the whole object back to the Gson context to decode as that
 * class.
 */
package com.norbero.callmesdk.models.qr;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

/**
 * Picks the concrete QR payload from the shape of its "d" field: an array of destination codes
 * decodes as GenericQRMultiDestinations, a single code as GenericQRSingleDestination. A payload
 * that is not a JSON object, or whose "d" is missing or of another shape, is a JsonSyntaxException.
 */
public class IGenericQRDeserializer implements JsonDeserializer<IGenericQR> {

    private static final String DESTINATIONS_KEY = "d";

    @Override
    public IGenericQR deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (json == null || !json.isJsonObject()) {
            throw new JsonSyntaxException("QR payload is not a JSON object");
        }
        final JsonObject root = json.getAsJsonObject();
        final JsonElement destinations = root.get(DESTINATIONS_KEY);
        // For example, {"d":["A","B"]} decodes as a multi-destination code and {"d":"A"} as a
        // single one. The whole root is passed on, so the concrete class also reads its other
        // fields.
        if (destinations != null && destinations.isJsonArray()) {
            return context.deserialize(root, GenericQRMultiDestinations.class);
        }
        if (destinations != null && destinations.isJsonPrimitive()) {
            return context.deserialize(root, GenericQRSingleDestination.class);
        }
        // Reached for a missing "d", a JSON null, or an object value such as {"d":{}}.
        throw new JsonSyntaxException("QR payload has no destination");
    }
}
