/*
 * Door loader that reads the doors stored for a place from the door store and hands them to the
 * completion, logging success or failure on the way.
 */
package com.norbero.callmesdk.configurationread.doors.loaders;

import com.norbero.callmesdk.database.doors.IDoorStore;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.internalinterfaces.IDoorLoader;
import com.norbero.callmesdk.logging.SdkLogger;
import com.norbero.callmesdk.models.configurationread.Door;
import com.norbero.callmesdk.places.Place;

import java.util.ArrayList;

public final class LocalDoorLoader implements IDoorLoader {

  private final IDoorStore store;
  private final ILogger logger;


  public LocalDoorLoader(IDoorStore store) {
    this.store = store;
    this.logger = SdkLogger.getInstance();
  }

  @Override
  public void get(
    Place place,
    IDoorLoader.Completion completion
  ) {
    store.retrieve(
      place,
      new IDoorStore.RetrieveCompletion() {
        @Override
        public void onSuccess(ArrayList<Door> doors) {
          logger.debug("DOORS", "Successfully retrieved doors from database");
          completion.onSuccess(doors);
        }

        @Override
        public void onFailure(InternalSDKError error) {
          logger.error("DOORS", "Failed to retrieve doors from database");
          completion.onFailure(error);
        }
      }
    );
  }

  /**
   * Update does no refresh of its own: it reads the store exactly as get does, so it returns
   * whatever doors were last saved.
   */
  @Override
  public void update(
    Place place,
    IDoorLoader.Completion completion
  ) {
    get(place, completion);
  }
}
