/*
 * Builds and decodes the broker-information query for a place, choosing the request kind and the
 * reply format from the place model's group. The constructor maps the group to a command kind and
 * keeps the model. decode later uses that model to parse the reply bytes as JSON into the matching
 * response class and turn it into a BrokerInfo. Only four groups are handled; both steps throw
 * UNSUPPORTED_PLACE for any other.
 */
package com.norbero.callmesdk.brokers.query;

import com.google.gson.Gson;
import com.norbero.callmesdk.brokers.models.BrokerInfo;
import com.norbero.callmesdk.callmequery.CallMeCommand;
import com.norbero.callmesdk.callmequery.protocols.ICallMeCommand;
import com.norbero.callmesdk.callmequery.protocols.ICallMeQuery;
import com.norbero.callmesdk.errors.internal.InternalCommonError;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.errors.internal.codes.InternalCommonErrorCode;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.interfaces.IPlace;
import com.norbero.callmesdk.logging.SdkLogger;
import com.norbero.callmesdk.places.Place;

public class BrokerInfoQuery implements ICallMeQuery<BrokerInfo> {
    private final ICallMeCommand command;
    private final IPlace.Model model;
    private final ILogger logger;

    public BrokerInfoQuery(Place place) throws InternalSDKError {
        final CallMeCommand.Kind kind;

        // The IPERCOM group asks for gateway details, and the three numbered groups ask for a
        // version. Any other group fails before a command is built.
        switch (place.getModel().getGroup()) {
            case GROUP_IPERCOM:
                kind = new CallMeCommand.Kind(CallMeCommand.Kind.Type.IPERCOM_GATEWAY, null);
                break;
            case GROUP_1760_16:
            case GROUP_1760_31:
            case GROUP_1083_83:
                kind = new CallMeCommand.Kind(CallMeCommand.Kind.Type.TWO_VOICE_VERSION, null);
                break;
            default:
                throw new InternalCommonError(InternalCommonErrorCode.UNSUPPORTED_PLACE);
        }

        command = CallMeCommand.fromPlace(place, kind, null);
        model = place.getModel();
        logger = SdkLogger.getInstance();
    }

    @Override
    public BrokerInfo decode(byte[] data, Gson decoder) throws InternalSDKError {
        logger.debug("BROKER_CLIENT", "Decoding broker info...");
        // Repeats the constructor's group split, so each query decodes with the JSON shape that
        // matches the kind its command requested.
        switch (this.model.getGroup()) {
            case GROUP_IPERCOM:
                // new String(data) decodes the bytes with the platform default charset.
                final String gatewayInfo = new String(data);
                final IBrokerInfoQueryResponse gatewayResponse = decoder.fromJson(gatewayInfo, BrokerInfoQueryGatewayResponse.class);
                return gatewayResponse.getBrokerInfo();
            case GROUP_1760_16:
            case GROUP_1760_31:
            case GROUP_1083_83:
                final String firmwareInfo = new String(data);
                final IBrokerInfoQueryResponse firmwareResponse = decoder.fromJson(firmwareInfo, BrokerInfoQueryFirmwareResponse.class);
                return firmwareResponse.getBrokerInfo();
            default:
                throw new InternalCommonError(InternalCommonErrorCode.UNSUPPORTED_PLACE);
        }
    }

    @Override
    public ICallMeCommand getCommand() {
        return command;
    }
}
