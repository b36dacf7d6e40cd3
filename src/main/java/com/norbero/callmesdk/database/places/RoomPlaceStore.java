package com.norbero.callmesdk.database.places;

import androidx.annotation.NonNull;

import com.norbero.callmesdk.database.Database;
import com.norbero.callmesdk.database.accounts.RoomAccount;
import com.norbero.callmesdk.database.capabilities.CapabilityAndData;
import com.norbero.callmesdk.database.capabilities.RoomCapability;
import com.norbero.callmesdk.database.capabilities.additionals.RoomAdditional;
import com.norbero.callmesdk.database.licenses.RoomLicense;
import com.norbero.callmesdk.errors.internal.InternalCommonError;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.errors.internal.codes.InternalCommonErrorCode;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.licenses.License;
import com.norbero.callmesdk.logging.SdkLogger;
import com.norbero.callmesdk.places.Place;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Collectors;

/**
 * The RoomPlaceStore serves as the bridge between the Room database and the application,
 * implementing the {@link IPlaceStore} interface to handle the persistence of {@link Place} entities.
 * <p>
 * Given the relational nature of the data stored for each place—which may include related accounts,
 * licenses, capabilities, and additionals—this store manages these related entities together.
 * Insertion and updating are conducted within transactions, since they involve changes to multiple tables.
 * <p>
 * All operations run asynchronously on the database executor and report success or failure
 * through completion callbacks.
 *
 * @see IPlaceStore
 */
public final class RoomPlaceStore implements IPlaceStore {
	
	private final Database db;
	private final PlaceDao dao;
	private final ILogger logger;
	
	/**
	 * Constructs a new RoomPlaceStore instance with the underlying database instance. This setup prepares the store to
	 * handle all place-related operations through the Room database.
	 *
	 * @param db The Room database instance used for place-related data persistence.
	 */
	public RoomPlaceStore(Database db) {
		this.db = db;
		this.dao = db.placeDao();
		// The logger is the SDK-wide singleton, so all stores share the same log output.
		this.logger = SdkLogger.getInstance();
	}
	
	/**
	 * Asynchronously inserts a collection of places into the Room database. This method handles the insertion
	 * of multiple places and their related data (accounts, licenses, capabilities, and additionals) within a single transaction.
	 */
	@Override
	public void insert(@NonNull ArrayList<Place> places, @NonNull InsertCompletion insertCompletion) {
		// Every public operation runs on the shared database executor, so completion callbacks are
		// invoked on that executor's thread, not on the caller's thread.
		Database.databaseExecutor.execute(() -> {
			try {
				// All places are converted before the transaction starts, so a conversion failure
				// reaches the catch below and is reported as INSERT_ERROR.
				insertPlacesAndData(PlaceAndData.fromPlaces(places));
			} catch (Exception e) {
				logger.error("DATABASE", "Failed to insert places due to exception " + e.getMessage());
				insertCompletion.onFailure(new InternalCommonError(InternalCommonErrorCode.INSERT_ERROR));
				return;
			}
			logger.debug("DATABASE", "Successfully inserted places");
			insertCompletion.onSuccess();
		});
	}
	
	/**
	 * Asynchronously inserts place in the Room database. This method handles the insertion
	 * of a place and their related data (accounts, licenses, capabilities, and additionals) all together as a single transaction.
	 */
	@Override
	public void insert(@NonNull Place place, @NonNull InsertCompletion insertCompletion) {
		Database.databaseExecutor.execute(() -> {
			try {
				insertPlaceData(PlaceAndData.fromPlace(place));
			} catch (Exception e) {
				logger.error("DATABASE", "Failed to insert places due to exception " + e.getMessage());
				insertCompletion.onFailure(new InternalCommonError(InternalCommonErrorCode.INSERT_ERROR));
				return;
			}
			logger.debug("DATABASE", "Successfully inserted places");
			insertCompletion.onSuccess();
		});
	}
	
	/**
	 * Asynchronously retrieves all stored places from the Room database, including their associated data. This method
	 * aggregates and returns the place details along with related accounts, licenses, capabilities, and additionals.
	 */
	@Override
	public void retrieve(@NonNull RetrieveCompletion retrieveCompletion) {
		Database.databaseExecutor.execute(() -> {
			ArrayList<Place> places;
			try {
				// An exception from the query or from the conversion is reported as
				// RETRIEVE_ERROR, and no partial list is returned.
				places = PlaceAndData.toPlaces(dao.retrieve());
			} catch (Exception e) {
				logger.error("DATABASE", "Failed to retrieve places due to exception " + e.getMessage());
				retrieveCompletion.onFailure(new InternalCommonError(InternalCommonErrorCode.RETRIEVE_ERROR));
				return;
			}
			logger.debug("DATABASE", "Successfully retrieved places");
			retrieveCompletion.onSuccess(places);
		});
	}
	
	
	/**
	 * Asynchronously retrieves a place by its ID from the Room database.
	 */
	@Override
	public void retrieveById(@NonNull String id, @NonNull RetrieveCompletion retrieveCompletion) {
		Database.databaseExecutor.execute(() -> {
			ArrayList<Place> places;
			try {
				// The single row from retrieveById is wrapped in a mutable list so it can reuse
				// the same list-based conversion as the other retrieve methods.
				var placesAndData = new ArrayList<>(Collections.singletonList(dao.retrieveById(id)));
				places = PlaceAndData.toPlaces(placesAndData);
			} catch (Exception e) {
				logger.error("DATABASE", "Failed to retrieve places due to exception " + e.getMessage());
				retrieveCompletion.onFailure(new InternalCommonError(InternalCommonErrorCode.RETRIEVE_ERROR));
				return;
			}
			logger.debug("DATABASE", "Successfully retrieved places");
			retrieveCompletion.onSuccess(places);
		});
	}
	
	/**
	 * Asynchronously retrieves places associated with a specific channel ID from the Room database.
	 */
	@Override
	public void retrieveByChannelId(@NonNull String channelId, @NonNull RetrieveCompletion retrieveCompletion) {
		Database.databaseExecutor.execute(() -> {
			ArrayList<Place> places;
			try {
				// Places are filtered by channel in the dao query itself, not after loading.
				places = PlaceAndData.toPlaces(dao.retrieveByChannelId(channelId));
			} catch (Exception e) {
				logger.error("DATABASE", "Failed to retrieve places by channel ID due to exception " + e.getMessage());
				retrieveCompletion.onFailure(new InternalCommonError(InternalCommonErrorCode.RETRIEVE_ERROR));
				return;
			}
			logger.debug("DATABASE", "Successfully retrieved places by channel ID");
			retrieveCompletion.onSuccess(places);
		});
	}
	
	/**
	 * @brief Deletes all places from the database.
	 *
	 * @param clearCompletion Callback interface used to notify the outcome of the deletion operation.
	 * It should define methods for handling both success and failure cases.
	 */
	@Override
	public void clear(@NonNull ClearCompletion clearCompletion) {
		Database.databaseExecutor.execute(() -> {
			try {
				// Only the place dao is cleared here. The related tables are not touched directly
				// by this call.
				dao.clear();
			} catch (Exception e) {
				logger.error("DATABASE", "Failed to clear places due to exception " + e.getMessage());
				clearCompletion.onFailure(new InternalCommonError(InternalCommonErrorCode.CLEAR_ERROR));
				return;
			}
			logger.debug("DATABASE", "Successfully cleared places");
			clearCompletion.onSuccess();
		});
	}
	
	/**
	 * Asynchronously updates a place in the Room database. This method is responsible for updating the place's
	 * details in the database.
	 */
	@Override
	public void update(@NonNull Place place, @NonNull UpdateCompletion completion) {

		Database.databaseExecutor.execute(() -> {
			
			boolean updateResult;
			
			try {
				// The call blocks this executor task until the retrieve-and-transaction chain
				// completes the future.
				updateResult = updatePlacesAndData(new ArrayList<>(Collections.singletonList(place))).get();
			}
			catch(Exception | Error e) {
				logger.error("PLACES", "Failed to update place " + place + ". Exception: " + e.getMessage());
				e.printStackTrace();
				completion.onFailure(new InternalCommonError(InternalCommonErrorCode.UPDATE_ERROR));
				return;
			}
			
			if (!updateResult) {
				logger.error("PLACES", "Failed to update place " + place);
				completion.onFailure(new InternalCommonError(InternalCommonErrorCode.UPDATE_ERROR));
			} else {
				logger.debug("DATABASE", "Successfully updated place " + place);
				completion.onSuccess();
			}
			
		});
	}
	
	/**
	 * Asynchronously updates a collection of places in the Room database. This method is responsible for updating multiple
	 * places' details in the database.
	 */
	@Override
	public void update(@NonNull ArrayList<Place> places, @NonNull UpdateCompletion completion) {
		
		Database.databaseExecutor.execute(() -> {
			
			boolean updateResult;
			
			try {
				updateResult = updatePlacesAndData(places).get();
			}
			catch(Exception | Error e) {
				logger.error("PLACES", "Failed to update places. Exception: " + e.getMessage());
				completion.onFailure(new InternalCommonError(InternalCommonErrorCode.UPDATE_ERROR));
				return;
			}
			
			if (!updateResult) {
				logger.error("PLACES", "Failed to update places");
				completion.onFailure(new InternalCommonError(InternalCommonErrorCode.UPDATE_ERROR));
			} else {
				logger.debug("DATABASE", "Successfully updated places");
				completion.onSuccess();
			}
			
		});
	}
	
	/**
	 * This method deletes a collection of places from the database asynchronously.
	 */
	@Override
	public void delete(@NonNull ArrayList<Place> places, @NonNull DeleteCompletion completion) {
		
		Database.databaseExecutor.execute(() -> {
			
			try {
				
				// The places are converted to Room rows and matched by the dao's delete. The
				// number of removed rows is not checked for a list.
				dao.delete(RoomPlace.fromPlaces(places));
				
			} catch (Exception e) {
				logger.error("DATABASE", "Failed to delete places due to exception " + e.getMessage());
				completion.onFailure(new InternalCommonError(InternalCommonErrorCode.DELETE_ERROR));
				return;
			}
			
			logger.debug("DATABASE", "Successfully delete places");
			completion.onSuccess();
			
		});
	}
	
	/**
	 * This method deletes a place from the database asynchronously.
	 */
	@Override
	public void delete(@NonNull Place place, @NonNull DeleteCompletion completion) {
		
		Database.databaseExecutor.execute(() -> {
			
			int result;
			
			try {
				
				result = dao.delete(RoomPlace.fromPlace(place));
				
			} catch (Exception e) {
				logger.error("PLACES", "Delete from database failed due to exception " + e.getMessage());
				completion.onFailure(new InternalCommonError(InternalCommonErrorCode.DELETE_ERROR));
				return;
			}
			
			// The result is the dao's delete result for a single place: 0 means nothing matched
			// and is still treated as success.
			switch (result) {
				case -1:
					logger.error("PLACES", "Delete from database failed");
					completion.onFailure(new InternalCommonError(InternalCommonErrorCode.DELETE_ERROR));
					break;
				case 0:
					logger.warning("PLACES", "Delete not necessary, no places deleted");
					completion.onSuccess();
					break;
				case 1:
					logger.debug("PLACES", "Delete successful, one place deleted");
					completion.onSuccess();
					break;
				// Any count above one throws on the executor thread, and neither completion
				// callback is called on this path.
				default:
					logger.error("PLACES", "More than one place deleted. This should never happen");
					throw new IllegalStateException("More than one place deleted. This should never happen");
			}
		});
	}
	
	// Private methods
	
	private void insertPlaceData(PlaceAndData placeAndData) {
		try {
			// If any of the five inserts throws, the whole transaction rolls back. The exception
			// is then logged here and rethrown.
			db.runInTransaction(() -> {
				logger.debug("PLACES", "Inserting placeAndData: " + placeAndData.place.name + "...");
				// The place row is written before its accounts, licenses, capabilities and
				// additionals.
				this.dao.insert(placeAndData.place);
				this.db.accountDao().insert(placeAndData.accounts);
				this.db.licenseDao().insert(placeAndData.licenses);
				this.db.capabilityDao().insert(mapToRoomCapabilities(placeAndData.capabilities));
				// Additionals come from the same capability list as the capabilities, so both
				// tables always get rows for the same set of capabilities.
				this.db.additionalDao().insert(mapToRoomAdditionals(placeAndData.capabilities));
			});
		}
		catch(Exception e) {
			logger.error("PLACES", "An error occurred during inserting place. Rollback performed. " + e.getMessage());
			throw e;
		}
	}
	
	/**
	 * Rows from all places are collected per table, so each table gets one batch insert inside a
	 * single transaction. For example, 3 places with 2 accounts each give one insert of 3 places
	 * and one insert of 6 accounts.
	 */
	private void insertPlacesAndData(ArrayList<PlaceAndData> placesAndData) {
		try {
			db.runInTransaction(() -> {
				ArrayList<RoomPlace> rPlaces = new ArrayList<>();
				ArrayList<RoomAccount> rAccounts = new ArrayList<>();
				ArrayList<RoomLicense> rLicenses = new ArrayList<>();
				ArrayList<RoomCapability> rCapabilities = new ArrayList<>();
				ArrayList<RoomAdditional> rAdditionals = new ArrayList<>();
				placesAndData.forEach(placeAndData -> {
					rPlaces.add(placeAndData.place);
					rAccounts.addAll(placeAndData.accounts);
					rLicenses.addAll(placeAndData.licenses);
					rCapabilities.addAll(mapToRoomCapabilities(placeAndData.capabilities));
					rAdditionals.addAll(mapToRoomAdditionals(placeAndData.capabilities));
				});
				// Places are inserted before the related tables, the same order used for a single
				// place.
				this.dao.insert(rPlaces);
				this.db.accountDao().insert(rAccounts);
				this.db.licenseDao().insert(rLicenses);
				this.db.capabilityDao().insert(rCapabilities);
				this.db.additionalDao().insert(rAdditionals);
			});
		}
		catch(Exception e) {
			logger.error("PLACES", "An error occurred during inserting places. Rollback performed. " + e.getMessage());
			throw e;
		}
	}
	
	private CompletableFuture<Boolean> updatePlacesAndData(ArrayList<Place> places) {
		
		CompletableFuture<Boolean> result = new CompletableFuture<>();
		
		// The retrieve runs as its own task on the database executor, and this future is completed
		// from that task's callback, so callers must wait on the returned future rather than read
		// a value right away.
		retrieve(new RetrieveCompletion() {
			
			@Override
			public void onSuccess(@NonNull ArrayList<Place> placesRetrieved) {
				
				logger.debug("PLACES", "Update, retrieve success...");
				
				// Filter the places to update only the ones that are in the places list and in the places retrieved from the database
				List<Place> filteredPlaces = places.stream()
						.filter(place -> placesRetrieved.stream().anyMatch(place2 -> place2.getId().equals(place.getId())))
						.collect(Collectors.toList());
				
				try {
					
					db.runInTransaction(() -> {
						
						logger.debug("PLACES", "Update, start transaction...");
						
						// Data to write
						ArrayList<PlaceUpdate> rPlaces = new ArrayList<>();
						ArrayList<RoomAccount> rAccounts = new ArrayList<>();
						ArrayList<RoomLicense> rLicenses = new ArrayList<>();
						ArrayList<RoomCapability> rCapabilities = new ArrayList<>();
						ArrayList<RoomAdditional> rAdditionals = new ArrayList<>();
						
						filteredPlaces.forEach(place -> {
							
							// Existing accounts, licenses and capabilities of the place are
							// removed first, so the re-insert below replaces the old related rows
							// instead of adding to them.
							db.accountDao().deleteWithPlace(place.getId());
							db.licenseDao().delete(place.getId());
							db.capabilityDao().delete(place.getId());
							
							rPlaces.add(PlaceUpdate.fromPlace(place));
							rAccounts.addAll(RoomAccount.fromAccounts(place.getAccounts()));
							// Licenses are cast to License before conversion, because
							// RoomLicense.fromLicenses takes a list of License.
							rLicenses.addAll(RoomLicense.fromLicenses(place.getLicenses().stream().map(license -> (License)license).collect(Collectors.toCollection(ArrayList::new))));
							// The capabilities are converted twice, once for the capability rows
							// and once for their additionals.
							rCapabilities.addAll(mapToRoomCapabilities(CapabilityAndData.fromCapabilities(place.getCapabilities())));
							rAdditionals.addAll(mapToRoomAdditionals(CapabilityAndData.fromCapabilities(place.getCapabilities())));
						});
						
						// Update the places and insert the related data
						dao.update(rPlaces);
						db.accountDao().insert(rAccounts);
						db.licenseDao().insert(rLicenses);
						db.capabilityDao().insert(rCapabilities);
						db.additionalDao().insert(rAdditionals);
						
						logger.debug("PLACES", "Update, transaction success...");
						result.complete(true);
					});
				}
				catch(Exception e) {
					logger.error("PLACES", "An error occurred during updating places. Rollback performed. " + e.getMessage());
					// Completing with an Error makes get() in update throw an ExecutionException,
					// which is caught there and reported as UPDATE_ERROR.
					result.completeExceptionally(new Error());
				}
			}
			
			@Override
			public void onFailure(@NonNull InternalSDKError e) {
				logger.error("PLACES", "An error occurred during updating places. Fails to retrieve: " + e);
				result.completeExceptionally(new Error());
			}
		});
		
		return result;
	}
	
	/**
	 * Extracts only the Room capability row from each pair. The output keeps the input order, and
	 * an empty input gives an empty list.
	 */
	private ArrayList<RoomCapability> mapToRoomCapabilities(List<CapabilityAndData> capabilitiesAndData) {
		return capabilitiesAndData.stream().map(capabilityAndData -> capabilityAndData.roomCapability).collect(Collectors.toCollection(ArrayList::new));
	}
	
	/**
	 * Flattens the additionals of all capabilities into one list. For example, capabilities with 2
	 * and 3 additionals give 5 rows.
	 */
	private ArrayList<RoomAdditional> mapToRoomAdditionals(List<CapabilityAndData> capabilitiesAndData) {
		ArrayList<RoomAdditional> additionals = new ArrayList<>();
		capabilitiesAndData.forEach(capabilityAndData -> additionals.addAll(capabilityAndData.additionals));
		return additionals;
	}
	
}
