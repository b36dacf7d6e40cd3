/*
 * Turns a service-state reply into a typed value. The reply bytes are read as UTF-8 JSON into
 * ServiceStateQueryResponse with the caller's Gson, and the numeric state then picks the kind: 0
 * is NOT_CONTACTABLE, 1 is CONTACTABLE, and 2 is OFF, which carries the scaled wifi timestamp.
 * Unknown ids, or id 2 without a timestamp, give null rather than an error.
 */
package com.norbero.callmesdk.places.servicestate;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.norbero.callmesdk.errors.internal.InternalCommonError;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.errors.internal.codes.InternalCommonErrorCode;
import com.norbero.callmesdk.utility.EnumKind;

import java.nio.charset.StandardCharsets;
import java.util.Objects;

public class ServiceState extends EnumKind<ServiceState.ValueType, Long>
{
	public enum ValueType
	{
		CONTACTABLE,
		NOT_CONTACTABLE,
		OFF
	}
	
	private ServiceState(final ValueType valueType, final Long associatedObject)
	{
		super(valueType, associatedObject);
	}
	
	public static ServiceState build(final byte[] bytes, final Gson gsonDecoder) throws InternalSDKError
	{
		final ServiceStateQueryResponse jsonObj = decodeResponse(bytes, gsonDecoder);
		// getState returns an Integer that is unboxed into the int parameter of the private build.
		return build(jsonObj.getState(), jsonObj.getWifiOffUntil());
	}
	
	private static ServiceState build(final int stateId, final Long wifiOffUntil)
	{
		return switch (stateId) {
			case 0 -> new ServiceState(ValueType.NOT_CONTACTABLE, null);
			case 1 -> new ServiceState(ValueType.CONTACTABLE, null);
			case 2 -> {
				// State 2 needs a timestamp; without one the result is null, the same as an
				// unknown id.
				if (Objects.isNull(wifiOffUntil)) yield null;
				// The timestamp is multiplied by 1000, so 1700 becomes 1700000.
				yield new ServiceState(ValueType.OFF, wifiOffUntil*1000L);
			}
			default -> null;
		};
	}

	private static ServiceStateQueryResponse decodeResponse(final byte[] bytes, final Gson gsonDecoder) throws InternalSDKError
	{
		try {
			final String innerData = new String(bytes, StandardCharsets.UTF_8);
			return gsonDecoder.fromJson(innerData, ServiceStateQueryResponse.class);
		} catch (final JsonSyntaxException e) {
			// Only JSON syntax errors become INVALID_DATA; any other exception from Gson
			// propagates unchanged.
			throw new InternalCommonError(InternalCommonErrorCode.INVALID_DATA);
		}
	}

	@Override
	public String toString() {
		return switch (this.getType()) {
			case CONTACTABLE -> "Contactable";
			case NOT_CONTACTABLE -> "Not Contactable";
			// For OFF the text ends with the stored scaled timestamp.
			case OFF -> this.getAssociatedObject() == null ? "Not contactable: until null" : "Not contactable: until " + this.getAssociatedObject();
			default -> "Unknown";
		};
	}
}
