/*
 * Camera wraps a Device, so construction, equality and contact mode all come from Device, and only
 * the identifier changes. It prefixes the inherited id with "CAM_" and hashes that id.
 */
package com.norbero.callmesdk.models.ipercom;

import com.norbero.callmesdk.interfaces.ICamera;
import com.norbero.callmesdk.models.DirectContactAttributes;
import com.norbero.callmesdk.models.RecallContactAttributes;

import java.util.Objects;

public final class Camera extends Device implements ICamera {

    public Camera(String name, Device.Typology type, RecallContactAttributes recallContactAttributes, DirectContactAttributes directContactAttributes, String placeId) {
        super(name, type, recallContactAttributes, directContactAttributes, placeId);
    }

    public Camera(Device device) {
        super(device);
    }

    @Override
    public String getId() {
        // A device named "Door" with topological code "A1" gets the id "CAM_Door_A1".
        return "CAM_" + super.getId();
    }

    @Override
    public int hashCode() {
        return Objects.hash(getId());
    }
}
