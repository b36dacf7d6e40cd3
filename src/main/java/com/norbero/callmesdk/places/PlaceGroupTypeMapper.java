/*
 * Classifies a QR payload by parsing it as JSON into a QRModel and choosing the pipeline that
 * should handle it. A token takes priority; otherwise the model's group is looked up in a fixed
 * group mapping.
 */
package com.norbero.callmesdk.places;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.norbero.callmesdk.interfaces.IPlace;
import com.norbero.callmesdk.models.places.QRModel;

import java.util.Map;

public final class PlaceGroupTypeMapper {

    /**
     * Each group appears only once, so the lookup result does not depend on the iteration order of
     * Map.of.
     */
    private static final Map<PipelineType, IPlace.Model.Group> MAPPING =
            Map.of(
                    PipelineType.PIPELINE_SHARING_TOKEN, IPlace.Model.Group.GROUP_1083_83,
                    PipelineType.PIPELINE_IPERCOM, IPlace.Model.Group.GROUP_IPERCOM,
                    PipelineType.PIPELINE_1760_16, IPlace.Model.Group.GROUP_1760_16,
                    PipelineType.PIPELINE_1760_31, IPlace.Model.Group.GROUP_1760_31
            );

    /**
     * For example, a payload with a token returns PIPELINE_SHARING_TOKEN even if its group is
     * IPERCOM, and a tokenless GROUP_1760_16 model returns PIPELINE_1760_16. A tokenless
     * GROUP_1083_83 model also returns PIPELINE_SHARING_TOKEN through the mapping.
     */
    public static PipelineType getType(final String qr) {
        try {
            final QRModel model = new Gson().fromJson(qr, QRModel.class);

            // Gson yields null for empty input, which lands here along with payloads that lack a
            // model.
            if (model == null || model.getModel() == null)
                return PipelineType.UNKNOWN;

            if (model.getToken() != null)
                return PipelineType.PIPELINE_SHARING_TOKEN;

            for (final PipelineType type : MAPPING.keySet()) {
                final IPlace.Model.Group group = MAPPING.get(type);
                if (model.getModel().getGroup().equals(group))
                    return type;
            }

            return PipelineType.UNKNOWN;
        } catch (JsonSyntaxException e) {
            return PipelineType.UNKNOWN;
        }
    }

    public enum PipelineType {
        PIPELINE_IPERCOM,
        PIPELINE_1760_16,
        PIPELINE_1760_31,
        PIPELINE_SHARING_TOKEN,
        UNKNOWN,
    }
}
