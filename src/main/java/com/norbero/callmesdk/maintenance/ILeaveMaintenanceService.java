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
     * Group-based form: it needs a user token and a group that has both channels set.
     */
    void leaveMaintenance(String userToken, IPlace.Model.Group group, Completion<Void> completion);

}
