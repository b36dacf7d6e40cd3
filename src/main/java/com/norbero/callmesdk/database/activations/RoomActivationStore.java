/*
 * Implements IActivationStore over ActivationDao, queuing each operation on
 * Database.databaseExecutor and answering through completion callbacks from that executor's
 * thread. Activations are scoped to a place through Place.getId(), which retrieve and delete pass
 * as the placeId filter.
 */
package com.norbero.callmesdk.database.activations;

import android.database.sqlite.SQLiteConstraintException;

import com.norbero.callmesdk.database.Database;
import com.norbero.callmesdk.errors.internal.InternalCommonError;
import com.norbero.callmesdk.errors.internal.codes.InternalCommonErrorCode;
import com.norbero.callmesdk.models.configurationread.Activation;
import com.norbero.callmesdk.places.Place;

import java.util.ArrayList;
import java.util.List;

public final class RoomActivationStore implements IActivationStore {
    private final ActivationDao dao;

    public RoomActivationStore(Database database) {
        this.dao = database.activationDao();
    }

    @Override
    public void insert(ArrayList<Activation> activations, InsertCompletion completion) {
        Database.databaseExecutor.execute(() -> {
            try {
                // One DAO call, and so one transaction, per activation; if a later insert throws,
                // rows written earlier stay and onFailure is still reported.
                for (Activation activation : activations) {
                    dao.insert(RoomActivation.fromActivation(activation));
                }
            } catch (SQLiteConstraintException ex) {
                // Only SQLiteConstraintException is caught here and mapped to MISSING_FOREIGN_KEY;
                // the return keeps onSuccess from also firing.
                completion.onFailure(new InternalCommonError(InternalCommonErrorCode.MISSING_FOREIGN_KEY));
                return;
            }
            completion.onSuccess();
        });
    }

    @Override
    public void retrieve(Place place, RetrieveCompletion completion) {
        Database.databaseExecutor.execute(() -> {
            // The query and the conversion both run inside the task; an empty result gives
            // onSuccess with an empty list.
            List<RoomActivation> roomActivations = dao.retrieve(place.getId());
            ArrayList<Activation> activationList = RoomActivation.toActivations(roomActivations);
            completion.onSuccess(activationList);
        });
    }

    @Override
    public void delete(Place place, DeleteCompletion completion) {
        Database.databaseExecutor.execute(() -> {
            try {
                dao.delete(place.getId());
            } catch (Exception ex) {
                // Any exception from the delete is reported as DELETE_ERROR, and the return stops
                // onSuccess from also firing.
                completion.onFailure(new InternalCommonError(InternalCommonErrorCode.DELETE_ERROR));
                return;
            }
            completion.onSuccess();
        });
    }
}
