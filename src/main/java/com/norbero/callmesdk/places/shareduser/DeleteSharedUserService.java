/*
 * Removes one user's sharing of a place with an HTTP DELETE. Two local checks run first and report
 * failure through the completion without a request. The user's channel ID must equal the place's,
 * and the place must be owned while the target user is not an owner. The HTTP status is then
 * mapped: 200 is success, 401 is UNAUTHORIZED, and any other code is INVALID_DATA. Transport
 * failures are forwarded as received.
 */
package com.norbero.callmesdk.places.shareduser;

import com.norbero.callmesdk.errors.external.codes.SharedUsersServiceErrorCode;
import com.norbero.callmesdk.errors.internal.InternalCommonError;
import com.norbero.callmesdk.errors.internal.InternalSharedUsersServiceError;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.errors.internal.codes.InternalCommonErrorCode;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.interfaces.IPlace;
import com.norbero.callmesdk.internalinterfaces.IDeleteSharedUserService;
import com.norbero.callmesdk.logging.SdkLogger;
import com.norbero.callmesdk.networking.IHTTPClient;
import com.norbero.callmesdk.places.Place;
import com.norbero.callmesdk.places.PlaceUser;
import com.norbero.callmesdk.utility.HTTPStatusCodes;

public final class DeleteSharedUserService implements IDeleteSharedUserService
{
	private final ILogger logger;
	private final IHTTPClient client;
	private final String baseURL;
	private final String endpoint = "/tool/callmeapi/private/remove_sharing";

	public DeleteSharedUserService(final String baseURL, final IHTTPClient client)
	{
		this.baseURL = baseURL;
		this.client = client;
		this.logger = SdkLogger.getInstance();
	}

	@Override
	public void delete(final PlaceUser user, final Place place, final Completion completion)
	{
		// The channel ID that GetSharedUsersService stamps on each user is what ties a user to
		// this place here.
		if (!place.getChannelId().equals(user.getChannelID()))
		{
			this.logger.error("SHARED_USERS", "Cannot delete shared user " + user.getCompleteName() + ". Invalid channel ID");
			completion.onFailure(new InternalSharedUsersServiceError(SharedUsersServiceErrorCode.PLACE_AND_USER_MISMATCH));
			return;
		}

		// only the owner of the place may remove a sharing, and never for another owner
		if (place.getRelation() != IPlace.Relation.OWNER || user.getRelation() == IPlace.Relation.OWNER)
		{
			this.logger.warning("SHARED_USERS", "Cannot get shared users: user not owner. Channel ID: " + place.getChannelId());
			completion.onFailure(new InternalCommonError(InternalCommonErrorCode.UNAUTHORIZED));
			return;
		}

		// The path is channel ID, then user ID. With baseURL "B", channel "c1" and user "u9" it
		// becomes "B/tool/callmeapi/private/remove_sharing/c1/u9".
		final String url = this.baseURL + this.endpoint + "/" + place.getChannelId() + "/" + user.getId();
		this.client.delete(url, new IHTTPClient.Completion()
		{
			@Override
			public void onSuccess(final HTTPStatusCodes code, final String string)
			{
				if (code == HTTPStatusCodes.OK)
				{
					logger.debug("SHARED_USERS", "Shared user " + user.getCompleteName() + " correctly deleted");
					completion.onSuccess();
					return;
				}

				if (code == HTTPStatusCodes.UNAUTHORIZED)
				{
					logger.error("SHARED_USERS", "Cannot delete shared user: 401 UNAUTHORIZED");
					completion.onFailure(new InternalCommonError(InternalCommonErrorCode.UNAUTHORIZED));
					return;
				}

				// Every status other than 200 and 401, including other 2xx codes, ends here as
				// INVALID_DATA.
				logger.error("SHARED_USERS", "Cannot delete shared user. Error " + code);
				completion.onFailure(new InternalCommonError(InternalCommonErrorCode.INVALID_DATA));
			}

			@Override
			public void onFailure(final InternalSDKError error)
			{
				// Transport errors go to the caller unlogged and unchanged.
				completion.onFailure(error);
			}
		});
	}
}
