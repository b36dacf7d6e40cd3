/*
 * Public door service that checks the place argument and then delegates: reads go to the local
 * loader, refreshes go to the remote loader after a capability check, and door or gate opening
 * goes to the query service as a command. Each loader result of Door objects is copied into a new
 * list typed as IDoor before it reaches the caller's completion. Errors from loaders and the query
 * service are passed through unchanged. The early exits for a null place or an unsupported place
 * still call the completion with an error before returning.
 */
package com.norbero.callmesdk.configurationread.doors.loaders;

import com.norbero.callmesdk.callmequery.CallMeCommand;
import com.norbero.callmesdk.callmequery.protocols.IQueryService;
import com.norbero.callmesdk.errors.internal.InternalCommonError;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.errors.internal.codes.InternalCommonErrorCode;
import com.norbero.callmesdk.interfaces.Completion;
import com.norbero.callmesdk.interfaces.ICapability;
import com.norbero.callmesdk.interfaces.IDoor;
import com.norbero.callmesdk.interfaces.IDoorService;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.interfaces.IPlace;
import com.norbero.callmesdk.internalinterfaces.IDoorLoader;
import com.norbero.callmesdk.internalinterfaces.Result;
import com.norbero.callmesdk.logging.SdkLogger;
import com.norbero.callmesdk.models.configurationread.Door;
import com.norbero.callmesdk.places.Place;
import com.norbero.callmesdk.utility.SetCapabilityUtils;

import java.util.ArrayList;

public final class CompositeDoorService implements IDoorService {

  /**
   * Loader whose get answers door reads; only get is called on it here.
   */
  private final IDoorLoader local;
  /**
   * Loader whose update answers door refreshes; only update is called on it here.
   */
  private final IDoorLoader remote;
  /**
   * Query service used only to send open-door and open-gate commands.
   */
  private final IQueryService opener;

  private final ILogger logger;

  public CompositeDoorService(
    IDoorLoader local,
    IDoorLoader remote,
    IQueryService opener
  ) {
    this.local = local;
    this.remote = remote;
    this.opener = opener;

    this.logger = SdkLogger.getInstance();
  }

  @Override
  public void get(
    IPlace iPlace,
    Completion<ArrayList<IDoor>> completion
  ) {
    // A null place is answered with INVALID_PLACE through the completion rather than being passed
    // on to the loader.
    if (iPlace == null) {
      logger.error("DOORS", "Cannot get doors. Place is null");
      completion.onResult(
        Result.error(new InternalCommonError(InternalCommonErrorCode.INVALID_PLACE))
      );
      return;
    }
    // Callers must pass a Place; any other IPlace implementation makes this cast throw
    // ClassCastException instead of reaching the completion.
    Place place = (Place) iPlace;
    local.get(place, new IDoorLoader.Completion() {
      @Override
      public void onSuccess(ArrayList<Door> doors) {
        // A list of Door cannot be handed out as a list of IDoor, so it is copied into a new
        // ArrayList<IDoor> that holds the same Door objects.
        completion.onResult(
          Result.success(
            new ArrayList<IDoor>(doors)
          )
        );
      }

      @Override
      public void onFailure(InternalSDKError error) {
        completion.onResult(Result.error(error));
      }
    });
  }

  @Override
  public void update(
    IPlace iPlace,
    Completion<ArrayList<IDoor>> completion
  ) {
    if (iPlace == null) {
      logger.error("DOORS", "Cannot update doors. Place is null");
      completion.onResult(
        Result.error(new InternalCommonError(InternalCommonErrorCode.INVALID_PLACE))
      );
      return;
    }
    Place place = (Place) iPlace;
    // Refreshes are only attempted for places whose capabilities include door requests, while get
    // has no such check, so stored doors can still be read for any place.
    if (!SetCapabilityUtils.supports(place.getCapabilities(), ICapability.Kind.SUPPORTS_DOORS_REQUESTS)) {
      logger.warning("DOORS", "Cannot update doors since this place does not support them");
      completion.onResult(
        Result.error(new InternalCommonError(
          InternalCommonErrorCode.UNSUPPORTED_PLACE)
        )
      );
      return;
    }
    // The remote loader's update result is converted exactly as in get, so callers see the same
    // list type from both.
    remote.update(place, new IDoorLoader.Completion() {
      @Override
      public void onSuccess(ArrayList<Door> doors) {
        completion.onResult(
          Result.success(
            new ArrayList<IDoor>(doors)
          )
        );
      }

      @Override
      public void onFailure(InternalSDKError error) {
        completion.onResult(Result.error(error));
      }
    });
  }

  @Override
  public void openDoor(IDoor door, IPlace place, Completion<Void> completion) {
    // openDoor and openGate differ only in the command type they pass to open.
    open(door, place, CallMeCommand.Kind.Type.OPEN_DOOR, completion);
  }

  @Override
  public void openGate(IDoor door, IPlace place, Completion<Void> completion) {
    open(door, place, CallMeCommand.Kind.Type.OPEN_GATE, completion);
  }

  private void open(
    IDoor iDoor,
    IPlace iPlace,
    CallMeCommand.Kind.Type type,
    Completion<Void> completion
  ) {
    Door door;
    try {
      // A non-Door IDoor is reported through the completion as UNSPECIFIED instead of letting the
      // cast exception escape.
      door = (Door) iDoor;
    } catch (ClassCastException e) {
      logger.error("DOORS", "Cast to Door failed");
      completion.onResult(
        Result.error(new InternalCommonError(InternalCommonErrorCode.UNSPECIFIED))
      );
      return;
    }
    Place place = (Place) iPlace;
    // The command carries the type and the door, and the place tells the query service which place
    // it is for.
    opener.executeCommand(
      new CallMeCommand.Kind(type, door),
      place,
      new com.norbero.callmesdk.callmequery.protocols.Completion<Void>() {
        @Override
        public void onSuccess(Void unused) {
          // Success carries no value, so Result.success() is called without an argument.
          completion.onResult(Result.success());
        }

        @Override
        public void onFailure(InternalSDKError error) {
          // The enum name, for example OPEN_GATE, shows in the log which kind of opening failed.
          logger.error("DOORS", type.name() + " opening failed due to error " + error);
          completion.onResult(Result.error(error));
        }
      }
    );
  }
}
