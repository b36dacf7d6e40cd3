/*
 * Door loader that fetches doors through the query service with a DoorsQuery, and on update also
 * stores them through the saver before reporting success. The IUpdatable update wraps that
 * fetch-then-save flow for the update manager: it notifies listeners with either the new doors or
 * a DOORS_UPDATE_FAILED error, then passes null or the error to its completion. Both update paths
 * call get first, so a fetch failure skips saving entirely.
 */
package com.norbero.callmesdk.configurationread.doors.loaders;

import com.norbero.callmesdk.callmequery.protocols.IQueryService;
import com.norbero.callmesdk.configurationread.doors.query.DoorsQuery;
import com.norbero.callmesdk.errors.external.codes.UpdateManagerErrorCode;
import com.norbero.callmesdk.errors.internal.InternalUpdateManagerError;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.interfaces.IPlace;
import com.norbero.callmesdk.internalinterfaces.IDoorLoader;
import com.norbero.callmesdk.internalinterfaces.IDoorSaver;
import com.norbero.callmesdk.internalinterfaces.ITriggerUpdateManager;
import com.norbero.callmesdk.internalinterfaces.IUpdatable;
import com.norbero.callmesdk.internalinterfaces.composed.IDoorsLoaderUpdatable;
import com.norbero.callmesdk.logging.SdkLogger;
import com.norbero.callmesdk.models.configurationread.Door;
import com.norbero.callmesdk.places.Place;
import com.norbero.callmesdk.pushnotifications.models.Reason;

import java.util.ArrayList;

public final class DoorLoaderWithSaver implements IDoorsLoaderUpdatable {

  /**
   * Query service that executes the DoorsQuery and returns its decoded doors.
   */
  private final IQueryService loader;
  private final IDoorSaver saver;
  /**
   * May be null; both places that use it check before triggering listeners.
   */
  private final ITriggerUpdateManager notifier;

  private final ILogger logger;

  public DoorLoaderWithSaver(
    IQueryService loader,
    IDoorSaver saver,
    ITriggerUpdateManager notifier
  ) {
    this.loader = loader;
    this.saver = saver;
    this.notifier = notifier;

    this.logger = SdkLogger.getInstance();
  }

  @Override
  public void get(
    Place place,
    IDoorLoader.Completion completion
  ) {
    logger.debug("DOORS", "Getting doors...");
    // The DoorsQuery constructor can throw InternalSDKError while building its command, and the
    // catch below turns that into a failure callback.
    try {
      // get the doors
      DoorsQuery doorsQuery = new DoorsQuery(place);
      loader.retrieveData(
        doorsQuery,
        place,
        new com.norbero.callmesdk.callmequery.protocols.Completion<ArrayList<Door>>() {
          @Override
          public void onSuccess(ArrayList<Door> doors) {
            completion.onSuccess(doors);
          }

          @Override
          public void onFailure(InternalSDKError error) {
            logger.error("DOORS", "Performing getting doors failed due to error " + error);
            completion.onFailure(error);
          }
        }
      );
    }
    catch (InternalSDKError error) {
      logger.error("DOORS", "Getting doors failed due to error " + error.getName());
      completion.onFailure(error);
    }
  }

  @Override
  public void update(
    Place place,
    IDoorLoader.Completion completion
  ) {
    get(place, new IDoorLoader.Completion() {
      @Override
      public void onSuccess(ArrayList<Door> doors) {
        // Doors are saved before the completion sees them, so success means both the fetch and the
        // insert succeeded; a save failure reports the saver's error even though the fetch worked.
        saver.insert(doors, place, new IDoorSaver.Completion() {
          @Override
          public void onSuccess() {
            completion.onSuccess(doors);
          }

          @Override
          public void onFailure(InternalSDKError error) {
            completion.onFailure(error);
          }
        });
      }

      @Override
      public void onFailure(InternalSDKError error) {
        completion.onFailure(error);
      }
    });
  }

  @Override
  public void update(
    IPlace iPlace,
    IUpdatable.UpdatableCompletion completion
  ) {
    logger.debug("DOORS", "Updating doors...");
    // With a null place the completion is called with an error, so a caller waiting on it gets a result.
    if (iPlace == null) {
      logger.error("DOORS", "Cannot update doors due to null place");
      completion.onResult(
        new InternalUpdateManagerError(UpdateManagerErrorCode.DOORS_UPDATE_FAILED, (Place) iPlace)
      );
      return;
    }
    Place place = (Place) iPlace;
    update(place, new IDoorLoader.Completion() {
      @Override
      public void onSuccess(ArrayList<Door> doors) {
        logger.info("DOORS", "Updated doors correctly from remote with new: " + doors);
        if (notifier != null) notifier.triggerListeners(Reason.reasonWithDoors(doors, place));
        // A null result tells the update manager that the update succeeded.
        completion.onResult(null);
      }

      @Override
      public void onFailure(InternalSDKError error) {
        logger.error("DOORS", "Cannot update doors due to error: " + error);
        // Listeners get a DOORS_UPDATE_FAILED error tied to the place, while the completion below
        // receives the original error.
        if (notifier != null) notifier.triggerListeners(
          new InternalUpdateManagerError(
            UpdateManagerErrorCode.DOORS_UPDATE_FAILED,
            place
          )
        );
        completion.onResult(error);
      }
    });
  }
}
