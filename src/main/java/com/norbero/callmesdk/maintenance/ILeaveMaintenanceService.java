package com.norbero.callmesdk.maintenance;

import com.norbero.callmesdk.interfaces.Completion;
import com.norbero.callmesdk.interfaces.IPlace;
import com.norbero.callmesdk.places.Place;

public interface ILeaveMaintenanceService {

    /**
     * Leaves maintenance using the place directly. Errors come back through the completion.
     */
    void leaveMaintenance(Place place, Completion<Void> completion);

    /**
     * Group-based form: it needs the device uid and a group that has both channels set.
     */
    void leaveMaintenance(String uid, IPlace.Model.Group group, Completion<Void> completion);

}
