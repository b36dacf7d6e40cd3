/*
 * Stores a capability's Additional values in Room by turning each one into a RoomAdditional row
 * made of the capability id and the Additional's integer value, and turns rows back into
 * Additionals when reading. Each public method queues its DAO call on Database.databaseExecutor
 * and returns at once, so callbacks run on that executor's thread, not on the caller's. A failure
 * in the DAO call or in the mapping is logged and reported as an InternalCommonError whose code
 * names the operation, and the early return keeps onSuccess from also running.
 */
package com.norbero.callmesdk.database.capabilities.additionals;

import com.norbero.callmesdk.database.Database;
import com.norbero.callmesdk.errors.internal.InternalCommonError;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.errors.internal.codes.InternalCommonErrorCode;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.logging.SdkLogger;
import com.norbero.callmesdk.places.Capability;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class RoomAdditionalStore implements IAdditionalStore {

  private final AdditionalDao dao;
  private final ILogger logger;

  public RoomAdditionalStore(Database database) {
    this.dao = database.additionalDao();
    logger = SdkLogger.getInstance();
  }

  @Override
  public void insert(List<Capability.Additional> additionals, String idCapability, Completion completion) {
    Database.databaseExecutor.execute(() -> {
      try {
        // Mapping happens inside the try, so a null list or a null element surfaces as
        // INSERT_ERROR through the callback instead of escaping to the executor.
        dao.insert(mapToRoomAdditionals(additionals, idCapability));
      } catch (Exception e) {
        logger.error("DATABASE", "Failed to insert additionals capability due to exception " + e.getMessage());
        completion.onFailure(new InternalCommonError(InternalCommonErrorCode.INSERT_ERROR));
        return;
      }
      logger.debug("DATABASE", "Successfully inserted additionals capability");
      // onSuccess sits outside the try, so an exception thrown by the callback itself does not
      // lead to a second call, onFailure.
      completion.onSuccess();
    });
  }

  @Override
  public void insert(Capability.Additional additional, String idCapability, Completion completion) {
    Database.databaseExecutor.execute(() -> {
      try {
        // The single value is wrapped in a one-element list so it takes the same batch insert,
        // which replaces an existing equal row.
        dao.insert(List.of(mapToRoomAdditional(additional, idCapability)));
      } catch (Exception e) {
        logger.error("DATABASE", "Failed to insert additional capability due to exception " + e.getMessage());
        completion.onFailure(new InternalCommonError(InternalCommonErrorCode.INSERT_ERROR));
        return;
      }
      logger.debug("DATABASE", "Successfully inserted additional capability");
      completion.onSuccess();
    });
  }

  @Override
  public void update(Capability.Additional additional, String idCapability, Completion completion) {
    Database.databaseExecutor.execute(() -> {
      try {
        dao.update(mapToRoomAdditional(additional, idCapability));
      } catch (Exception e) {
        logger.error("DATABASE", "Failed to update additional capability due to exception " + e.getMessage());
        completion.onFailure(new InternalCommonError(InternalCommonErrorCode.UPDATE_ERROR));
        return;
      }
      logger.debug("DATABASE", "Successfully updated additional capability");
      completion.onSuccess();
    });
  }

  @Override
  public void retrieve(String idCapability, RetrieveCompletion retrieveCompletion) {
    Database.databaseExecutor.execute(() -> {
      Set<Capability.Additional> additionals;

      try {
        // Rows whose value fromValue rejects are dropped inside mapToAdditionals, so a partly
        // unreadable table still ends in onSuccess with the remaining values.
        additionals = new HashSet<>(mapToAdditionals(dao.retrieve(idCapability)));
      } catch (Exception e) {
        logger.error("DATABASE", "Failed to retrieve additionals capability due to exception " + e.getMessage());
        retrieveCompletion.onFailure(new InternalCommonError(InternalCommonErrorCode.RETRIEVE_ERROR));
        return;
      }

      logger.debug("DATABASE", "Successfully retrieved additionals capability");
      retrieveCompletion.onSuccess(additionals);
    });
  }

  @Override
  public void delete(String idCapability, Completion completion) {
    Database.databaseExecutor.execute(() -> {
      try {
        dao.delete(idCapability);
      } catch (Exception e) {
        logger.error("DATABASE", "Failed to delete additionals capability due to exception " + e.getMessage());
        completion.onFailure(new InternalCommonError(InternalCommonErrorCode.DELETE_ERROR));
        return;
      }
      logger.debug("DATABASE", "Successfully deleted additionals capability");
      completion.onSuccess();
    });
  }

  @Override
  public void delete(Capability.Additional additional, String idCapability, Completion completion) {
    Database.databaseExecutor.execute(() -> {
      try {
        // Only the Additional's integer value, together with the id, is used to find the row.
        dao.delete(additional.getValue(), idCapability);
      } catch (Exception e) {
        logger.error("DATABASE", "Failed to delete additionals capability due to exception " + e.getMessage());
        completion.onFailure(new InternalCommonError(InternalCommonErrorCode.DELETE_ERROR));
        return;
      }
      logger.debug("DATABASE", "Successfully deleted additionals capability");
      completion.onSuccess();
    });
  }

  /**
   * Keeps the list's order; a duplicate Additional yields two equal rows, which the replacing
   * insert collapses to one.
   */
  private List<RoomAdditional> mapToRoomAdditionals(List<Capability.Additional> additionals, String idCapability) {
    List<RoomAdditional> roomAdditionals = new ArrayList<>();
    additionals.forEach(additional -> roomAdditionals.add(mapToRoomAdditional(additional, idCapability)));
    return roomAdditionals;
  }

  private RoomAdditional mapToRoomAdditional(Capability.Additional additional, String idCapability) {
    return new RoomAdditional(additional.getValue(), idCapability);
  }

  /**
   * Collecting into a HashSet drops duplicate Additionals, and each InternalSDKError from
   * fromValue is logged as a warning with its row skipped, so one bad value does not fail the
   * whole read.
   */
  private Set<Capability.Additional> mapToAdditionals(List<RoomAdditional> roomAdditionals) {
    Set<Capability.Additional> additionals = new HashSet<>();
    roomAdditionals.forEach(roomAdditional -> {
      try {
        additionals.add(Capability.Additional.fromValue(roomAdditional.value));
      } catch (InternalSDKError e) {
        logger.warning("DATABASE", e.getMessage() + " " + e.getExtras());
      }
    });
    return additionals;
  }
}
