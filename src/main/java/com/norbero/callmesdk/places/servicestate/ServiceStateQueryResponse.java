/*
 * Gson target for the service-state reply. The JSON key wifi_on_ts fills wifiOffUntil, and a field
 * whose key is absent stays null.
 */
package com.norbero.callmesdk.places.servicestate;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ServiceStateQueryResponse implements Serializable
{
	@SuppressWarnings("unused")
	private Integer state;
	
	@SerializedName("wifi_on_ts")
	private Long wifiOffUntil;

	Integer getState()
	{
		return state;
	}

	Long getWifiOffUntil()
	{
		return wifiOffUntil;
	}
}
