/*
 * Query object for the service state. The command is built once, in the constructor, for group
 * GROUP_1760_16 with kind SERVICE_STATE and an empty argument list. decode hands the reply bytes
 * to ServiceState.build and returns its result, which can be null.
 */
package com.norbero.callmesdk.places.servicestate;

import com.google.gson.Gson;
import com.norbero.callmesdk.callmequery.CallMeCommand;
import com.norbero.callmesdk.callmequery.protocols.ICallMeCommand;
import com.norbero.callmesdk.callmequery.protocols.ICallMeQuery;
import com.norbero.callmesdk.errors.internal.CallMeProtocolError;
import com.norbero.callmesdk.errors.internal.InternalCommonError;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.errors.internal.codes.InternalCommonErrorCode;
import com.norbero.callmesdk.interfaces.IPlace;

import java.util.ArrayList;

public class ServiceStateQuery implements ICallMeQuery<ServiceState>
{
	private final ICallMeCommand command;
	
	public ServiceStateQuery() throws InternalSDKError
	{
		this.command = CallMeCommand.fromPlaceGroup(IPlace.Model.Group.GROUP_1760_16, new CallMeCommand.Kind(CallMeCommand.Kind.Type.SERVICE_STATE), new ArrayList<>(), null, null);
	}

	@Override
	public ServiceState decode(byte[] value, Gson gsonDecoder) throws InternalSDKError
	{
		try {
			return ServiceState.build(value, gsonDecoder);
		} catch (final CallMeProtocolError e) {
			throw new InternalCommonError(InternalCommonErrorCode.DECODING);
		}
	}

	@Override
	public ICallMeCommand getCommand()
	{
		return this.command;
	}

}
