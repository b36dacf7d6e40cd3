/*
 * Fetches the users a place is shared with through an HTTP GET, and only when the current user's
 * relation to the place is OWNER. The URL takes the place UID and then the channel ID. On 200 the
 * body is parsed with a new Gson into a wrapper whose "data" array becomes the result. Each user
 * is stamped with the place's channel ID, which the delete service later compares. Parse failures,
 * 401 and other statuses become INVALID_DATA or UNAUTHORIZED errors on the completion.
 */
package com.norbero.callmesdk.places.shareduser;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.norbero.callmesdk.errors.internal.InternalCommonError;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.errors.internal.codes.InternalCommonErrorCode;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.interfaces.IPlace;
import com.norbero.callmesdk.internalinterfaces.IGetSharedUsersService;
import com.norbero.callmesdk.logging.SdkLogger;
import com.norbero.callmesdk.networking.IHTTPClient;
import com.norbero.callmesdk.places.Place;
import com.norbero.callmesdk.places.PlaceUser;
import com.norbero.callmesdk.utility.HTTPStatusCodes;

import java.io.Serializable;
import java.util.ArrayList;

public final class GetSharedUsersService implements IGetSharedUsersService
{
	/**
	 * Wrapper for a JSON object whose "data" key holds the user array.
	 */
	private static final class Response implements Serializable
	{
		@SuppressWarnings("unused")
		private ArrayList<PlaceUser> data;
	}

	private final ILogger logger;
	private final IHTTPClient client;
	private final String baseURL;
	private final String endpoint = "/tool/callmeapi/private/get_sharing_users";

	public GetSharedUsersService(final String baseURL, final IHTTPClient client)
	{
		this.baseURL = baseURL;
		this.client = client;
		this.logger = SdkLogger.getInstance();
	}

	@Override
	public void get(final Place place, final Completion completion)
	{
		if (place.getRelation() != IPlace.Relation.OWNER)
		{
			this.logger.warning("SHARED_USERS", "Cannot get shared users: this user is not owner of place " + place);
			completion.onFailure(new InternalCommonError(InternalCommonErrorCode.UNAUTHORIZED));
			return;
		}

		// Order here is UID then channel ID, unlike the delete URL, which is channel then user.
		final String url = this.baseURL + this.endpoint + "/" + place.getUid() + "/" + place.getChannelId();
		this.client.get(url, null, new IHTTPClient.Completion()
		{
			@Override
			public void onSuccess(final HTTPStatusCodes code, final String string)
			{
				if (code == HTTPStatusCodes.OK)
				{
					try
					{
						final Response response = new Gson().fromJson(string, Response.class);
						logger.debug("SHARED_USERS", "Shared users got successfully");
						// Users arrive without a channel ID, so it is copied from the place. A
						// missing "data" key, or a body that Gson reads as null, throws
						// NullPointerException here.
						response.data.forEach(e -> e.setChannelID(place.getChannelId()));
						completion.onSuccess(response.data);
					} catch (final JsonSyntaxException | NullPointerException e)
					{
						logger.error("SHARED_USERS", "Cannot get shared users. An error occurred while parsing JSON response: " + e.getMessage());
						completion.onFailure(new InternalCommonError(InternalCommonErrorCode.INVALID_DATA));
					}
					return;
				}
				if (code == HTTPStatusCodes.UNAUTHORIZED)
				{
					logger.error("SHARED_USERS", "Cannot get shared users: error 401 UNAUTHORIZED");
					completion.onFailure(new InternalCommonError(InternalCommonErrorCode.UNAUTHORIZED));
					return;
				}

				logger.error("SHARED_USERS", "Cannot get shared users: error " + code);
				completion.onFailure(new InternalCommonError(InternalCommonErrorCode.INVALID_DATA));
			}

			@Override
			public void onFailure(final InternalSDKError error)
			{
				completion.onFailure(error);
			}
		});
	}
}
