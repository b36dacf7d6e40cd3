/*
 * Builds the request for a place's devices and decodes the reply into Device models, choosing the
 * wire format by the place model's group. The constructor picks the command kind for each group
 * and captures the model, id and accounts that decode needs later, so decode works without the
 * Place. IPerCOM replies are a DeviceQueryResponse object, while 1760 replies are a
 * configuration-read envelope whose DEVICES items each hold a JSON string of device entries. JSON
 * syntax errors become a DECODING error.
 */
package com.norbero.callmesdk.configurationread.devices.query;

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
import com.norbero.callmesdk.interfaces.IPlace;
import com.norbero.callmesdk.logging.SdkLogger;
import com.norbero.callmesdk.models.ipercom.Device;
import com.norbero.callmesdk.places.Account;
import com.norbero.callmesdk.places.Place;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class DevicesQuery implements ICallMeQuery<ArrayList<Device>> {

    private final ICallMeCommand command;

    private final IPlace.Model model;

    private final String placeId;

    private final ArrayList<Account> accounts;

    private final ILogger logger;

    public DevicesQuery(Place place) throws InternalSDKError {

        CallMeCommand.Kind kind;

        // Group 1083_83 fails construction with UNSUPPORTED_PLACE, IPerCOM sends a dedicated
        // DEVICES command, and the 1760 groups send a configuration read of type DEVICES with the
        // other two request values left null.
        switch (place.getModel().getGroup()) {
            case GROUP_1083_83:
                throw new InternalCommonError(InternalCommonErrorCode.UNSUPPORTED_PLACE);
            case GROUP_IPERCOM:
                kind = new CallMeCommand.Kind(CallMeCommand.Kind.Type.DEVICES);
                break;
            case GROUP_1760_16:
            case GROUP_1760_31:
                ConfigurationReadMessageBody.ConfigurationReadRequest request = new ConfigurationReadMessageBody.ConfigurationReadRequest(
                        ConfigurationReadMessageBody.ConfigurationReadRequest.Type.DEVICES,
                        null,
                        null);
                kind = new CallMeCommand.Kind(CallMeCommand.Kind.Type.CONFIGURATION, request);
                break;
            default:
                // Other groups leave kind null and still build the command.
                kind = null;
        }

        // The command is built once here, and getCommand returns this same instance.
        this.command = CallMeCommand.fromPlace(place, kind, null);
        // Kept so decode can map devices without access to the place.
        this.model = place.getModel();
        this.placeId = place.getId();
        this.accounts = place.getAccounts();
        this.logger = SdkLogger.getInstance();
    }

    @Override
    public ArrayList<Device> decode(byte[] json, Gson decoder) throws InternalSDKError {

        logger.debug("DEVICES", "Decoding devices response...");

        ArrayList<Device> output;

        try {
            // Mirrors the constructor's group choice, so each reply is parsed in the format its
            // request asked for.
            switch (model.getGroup()) {
                case GROUP_1083_83:
                    // Returns no devices for this group.
                    output = new ArrayList<>();
                    break;
                case GROUP_IPERCOM:
                    // IPerCOM bodies are decoded as UTF-8 into a DeviceQueryResponse.
                    DeviceQueryResponse response = decoder.fromJson(
                            new String(json, StandardCharsets.UTF_8),
                            DeviceQueryResponse.class);
                    output = DeviceQueryResponse.toDevices(
                            response.getDevices(),
                            model,
                            placeId,
                            accounts);
                    break;
                case GROUP_1760_16:
                case GROUP_1760_31:
                    // Only items whose type equals the DEVICES request value are kept, and each
                    // item's response string is parsed again as a device array, so the reply is
                    // JSON nested in JSON; for example, two DEVICES items holding two and three
                    // entries give five devices in item order.
                    output = decoder.fromJson(new String(json), ConfigurationReadQueryResponse.class)
                            .getItems().stream()
                            .filter(i -> i.getType().equals(ConfigurationReadMessageBody.ConfigurationReadRequest.Type.DEVICES.getValue()))
                            .flatMap(i -> {
                                String raw = i.getResponse();
                                if (TextUtils.isEmpty(raw)) {
                                    // Empty or null response strings add no devices instead of
                                    // failing.
                                    return Stream.empty();
                                } else {
                                    ArrayList<DeviceQueryResponse.DeviceData> deviceData = decoder.fromJson(
                                            raw,
                                            new TypeToken<ArrayList<DeviceQueryResponse.DeviceData>>() {
                                            }.getType());
                                    return DeviceQueryResponse.toDevices(
                                            deviceData,
                                            model,
                                            placeId,
                                            accounts).stream();
                                }
                            })
                            .collect(Collectors.toCollection(ArrayList::new));
                    break;
                default:
                    output = new ArrayList<>();
            }

        } catch (JsonSyntaxException e) {
            logger.error("DEVICES", "Error decoding devices response " + e);

            // Only JsonSyntaxException is turned into DECODING here; other runtime exceptions pass
            // through to the caller.
            throw new InternalCommonError(InternalCommonErrorCode.DECODING);
        }

        return output;
    }

    @Override
    public ICallMeCommand getCommand() {
        return command;
    }
}
