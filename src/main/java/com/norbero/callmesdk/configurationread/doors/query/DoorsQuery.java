/*
 * Query that asks for the door configuration of one place and decodes the reply into Door models.
 * The constructor builds a CONFIGURATION command carrying a DOORS read request for the place, and
 * getCommand returns that command. Decoding parses an outer response of items and keeps only those
 * whose type equals the DOORS type value. It then parses each kept item's embedded JSON string as
 * a door array and merges all the doors into one list.
 */
package com.norbero.callmesdk.configurationread.doors.query;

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
import com.norbero.callmesdk.models.configurationread.Door;
import com.norbero.callmesdk.places.Place;

import java.util.ArrayList;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class DoorsQuery implements ICallMeQuery<ArrayList<Door>> {

  private final ICallMeCommand command;
  private final String placeId;

  private final ILogger logger;

  public DoorsQuery(Place place) throws InternalSDKError {
    // The two nulls leave the request's other parameters unset, so only the DOORS type shapes the
    // request.
    ConfigurationReadMessageBody.ConfigurationReadRequest request = new ConfigurationReadMessageBody.ConfigurationReadRequest(
      ConfigurationReadMessageBody.ConfigurationReadRequest.Type.DOORS, null, null);
    this.command = CallMeCommand.fromPlace(
      place,
      new CallMeCommand.Kind(CallMeCommand.Kind.Type.CONFIGURATION, request),
      null
    );
    // The place id is kept so that decoded doors can be tagged with it, since DoorData has no
    // place field.
    this.placeId = place.getId();
    this.logger = SdkLogger.getInstance();
  }

  @Override
  public ArrayList<Door> decode(
    byte[] data,
    Gson decoder
  ) throws InternalSDKError {
    logger.debug("DOORS", "Decoding doors...");
    try {
      // new String(data) decodes the bytes with the platform's default charset.
      ConfigurationReadQueryResponse response = decoder.fromJson(
        new String(data),
        ConfigurationReadQueryResponse.class
      );
      return response.getItems().stream()
        .filter(item -> item.getType().equals(ConfigurationReadMessageBody.ConfigurationReadRequest.Type.DOORS.getValue()))
        .flatMap(doorsQueryResponse -> {
          String doorsResponseString = doorsQueryResponse.getResponse();
          // An item with a null or empty response string adds no doors instead of failing, so a
          // reply without door entries yields an empty list.
          if (TextUtils.isEmpty(doorsResponseString)) return Stream.empty();
          // The response field is itself a JSON string that needs a second parse, and the
          // TypeToken keeps the element type so Gson builds DoorData objects.
          ArrayList<DoorQueryResponse.DoorData> doorsData = decoder.fromJson(
              doorsResponseString,
              new TypeToken<ArrayList<DoorQueryResponse.DoorData>>() {}.getType()
          );
          return DoorQueryResponse.toDoors(
              doorsData,
              placeId
            )
            .stream();
        })
        .collect(Collectors.toCollection(ArrayList::new));
    }
    catch (JsonSyntaxException e) {
      // Malformed JSON at either parse level becomes a DECODING error; other exceptions are not
      // caught here.
      throw new InternalCommonError(InternalCommonErrorCode.DECODING);
    }
  }

  @Override
  public ICallMeCommand getCommand() {
    return command;
  }
}
