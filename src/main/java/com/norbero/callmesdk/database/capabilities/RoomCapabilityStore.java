/*
 * Implements ICapabilityStore by running each call on Database.databaseExecutor, so the completion
 * is invoked on that executor's thread rather than the caller's. Writes convert each Capability
 * into a capability row plus additional rows and hand them to the DAO. Reads convert rows back
 * into Capability objects, logging and dropping entries that cannot be decoded. An Exception from
 * the DAO is reported as an InternalCommonError carrying an insert, retrieve or delete code.
 */
package com.norbero.callmesdk.database.capabilities;

import com.norbero.callmesdk.database.Database;
import com.norbero.callmesdk.database.capabilities.additionals.RoomAdditional;
import com.norbero.callmesdk.errors.internal.InternalCommonError;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.errors.internal.codes.InternalCommonErrorCode;
import com.norbero.callmesdk.interfaces.ICapability;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.logging.SdkLogger;
import com.norbero.callmesdk.places.Capability;
import com.norbero.callmesdk.utility.SetCapabilityUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

public class RoomCapabilityStore implements ICapabilityStore {

    private final CapabilityDao dao;
    private final ILogger logger;

    public RoomCapabilityStore(Database db){
        this.dao = db.capabilityDao();
        this.logger = SdkLogger.getInstance();
    }

    @Override
    public void insert(Set<Capability> capabilities, Completion completion) {
        Database.databaseExecutor.execute(()->{
            try{
                // Each capability is written in its own transaction. If one throws, the
                // capabilities before it stay stored, the rest are skipped, and onFailure is
                // reported.
                capabilities.forEach(this::insertCapabilityAndAdditional);
            }catch (Exception e){
                logger.error("DATABASE", "Failed to insert capabilities due to exception " + e.getMessage());
                completion.onFailure(new InternalCommonError(InternalCommonErrorCode.INSERT_ERROR));
                // Returning here keeps onSuccess from also running after onFailure.
                return;
            }
            logger.debug("DATABASE", "Successfully inserted capabilities");
            completion.onSuccess();
        });
    }

    @Override
    public void insert(Capability capability, Completion completion) {
        Database.databaseExecutor.execute(()->{
            try{
               insertCapabilityAndAdditional(capability);
            }catch (Exception e){
                logger.error("DATABASE", "Failed to insert capabilities due to exception " + e.getMessage());
                completion.onFailure(new InternalCommonError(InternalCommonErrorCode.INSERT_ERROR));
                return;
            }
            logger.debug("DATABASE", "Successfully inserted capabilities");
            completion.onSuccess();
        });
    }

    /**
     * Shared by both insert overloads, so a capability and its additionals are always written
     * together through insertWithAdditional.
     */
    private void insertCapabilityAndAdditional(Capability capability){
        var capabilityInternal = mapToRoomCapability(capability);
        dao.insertWithAdditional(capabilityInternal.roomCapability, capabilityInternal.additionals);
    }

    @Override
    public void retrieve(String placeId, RetrieveCompletion completion) {
        Database.databaseExecutor.execute(() -> {
            Set<Capability> capabilities;
            try{
                // Decoding failures for single entries are logged inside mapToCapabilities and do
                // not reach this catch; only query or mapping exceptions produce RETRIEVE_ERROR.
                var dbCapabilities = dao.retrieve(placeId);
                capabilities = new HashSet<>(mapToCapabilities(dbCapabilities));
            }catch (Exception e){
                logger.error("DATABASE", "[DB] Failed to retrieve accounts from database due to error " + e.getMessage());
                completion.onFailure(new InternalCommonError(InternalCommonErrorCode.RETRIEVE_ERROR));
                return;
            }
            completion.onSuccess(capabilities);
        });
    }
    @Override
    public void delete(String placeId, Completion completion) {
        Database.databaseExecutor.execute(()-> {
            try {
                dao.delete(placeId);
            } catch (Exception e) {
                logger.debug("DATABASE", "Delete failed due to exception " + e.getMessage());
                completion.onFailure(new InternalCommonError(InternalCommonErrorCode.DELETE_ERROR));
                return;
            }
            completion.onSuccess();

        });
    }

    /**
     * Builds domain capabilities from rows. An additional whose value
     * Capability.Additional.fromValue rejects is logged and left out while its capability is kept.
     * A kind that Kind.fromValue rejects drops the whole capability. An empty row list gives an
     * empty set.
     */
    private Set<Capability> mapToCapabilities(List<CapabilityAndData> roomCapabilities){
        var capabilitySet = new HashSet<Capability>();
        roomCapabilities.forEach(roomCapability -> {
            var additionalSet = new HashSet<Capability.Additional>();
           try {
               roomCapability.additionals.forEach(roomAdditional -> {
                   try {
                       additionalSet.add(Capability.Additional.fromValue(roomAdditional.value));
                   } catch (InternalSDKError e) {
                       SdkLogger.getInstance().warning("PLACES", e.getMessage() + " " + e.getExtras());
                   }
               });
               var capability = new Capability(ICapability.Kind.fromValue(roomCapability.roomCapability.kind), additionalSet, roomCapability.roomCapability.placeId);
               SetCapabilityUtils.insert(capabilitySet, capability);
           }catch(InternalSDKError e){
               SdkLogger.getInstance().warning("PLACES", e.getMessage() + " " + e.getExtras());
           }
        });
        return capabilitySet;
    }

    /**
     * Each additional is stored as a row that carries the capability's id as idCapability, which
     * is the key retrieve later groups by. Collecting into a HashSet drops rows that are equal by
     * RoomAdditional.equals before they become a list.
     */
    private CapabilityAndData mapToRoomCapability(Capability capability){
        RoomCapability roomCapability = new RoomCapability(capability.getId(), capability.getPlaceId(),capability.getKind().getValue());
        var roomAdditionals = capability.getAdditionals().stream().map(additional -> new RoomAdditional(additional.getValue(), capability.getId())).collect(Collectors.toCollection(HashSet::new));
        roomAdditionals.remove(null);
        return new CapabilityAndData(roomCapability, new ArrayList<>(roomAdditionals));
    }

}
