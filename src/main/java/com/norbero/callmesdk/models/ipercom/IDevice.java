/*
 * Identity every device exposes: id, display name, owning place.
 */
package com.norbero.callmesdk.models.ipercom;

public interface IDevice {

    String getId();

    String getName();

    String getPlaceId();
}
