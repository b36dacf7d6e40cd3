/*
 * Public facade for sharing operations. It casts the interface types to Place and PlaceUser,
 * delegates to the injected services, and turns their callbacks into Result values on the caller's
 * Completion. getSharedUsers and remove wrap the get and delete services directly. share and
 * getTransferToken first look up the place's owner through getMasterUser, which also needs the
 * caller to own the place, and then request a token. switchMaster checks ownership, calls the
 * switch service, and refreshes the places before reporting success with a null token.
 */
package com.norbero.callmesdk.places.shareduser;

import com.norbero.callmesdk.errors.external.codes.SharedUsersServiceErrorCode;
import com.norbero.callmesdk.errors.internal.InternalCommonError;
import com.norbero.callmesdk.errors.internal.InternalSharedUsersServiceError;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.errors.internal.codes.InternalCommonErrorCode;
import com.norbero.callmesdk.interfaces.Completion;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.interfaces.IPlace;
import com.norbero.callmesdk.interfaces.IPlaceUser;
import com.norbero.callmesdk.interfaces.ISharedUsersService;
import com.norbero.callmesdk.interfaces.InvitationToken;
import com.norbero.callmesdk.internalinterfaces.IDeleteSharedUserService;
import com.norbero.callmesdk.internalinterfaces.IGetSharedUsersService;
import com.norbero.callmesdk.internalinterfaces.IPlaceRefresher;
import com.norbero.callmesdk.internalinterfaces.ISharingTokenGeneratorService;
import com.norbero.callmesdk.internalinterfaces.Result;
import com.norbero.callmesdk.logging.SdkLogger;
import com.norbero.callmesdk.places.Place;
import com.norbero.callmesdk.places.PlaceUser;
import com.norbero.callmesdk.places.services.switchmasteruserservice.ISwitchMasterUserService;
import com.norbero.callmesdk.places.services.transferrelationship.ITransferTokenService;

import java.util.ArrayList;

public final class SharedUsersService implements ISharedUsersService
{
	/**
	 * Callback used only by getMasterUser to hand back the owner found among the shared users.
	 */
	private interface MasterCompletion
	{
		void onSuccess(PlaceUser masterUser);
		void onFailure(InternalSDKError error);
	}

	private final IGetSharedUsersService getSharedUsersService;
	private final IDeleteSharedUserService deleteSharedUserService;
	private final ISharingTokenGeneratorService<InvitationToken> sharingTokenGeneratorService;
	private final ITransferTokenService transferTokenService;
	private final ISwitchMasterUserService switchMasterUserService;
	private final IPlaceRefresher placeRefresher;
	private final ILogger logger;

	public SharedUsersService
			(
					final IGetSharedUsersService getSharedUsersService,
					final IDeleteSharedUserService deleteSharedUserService,
					final ISharingTokenGeneratorService<InvitationToken> sharingTokenGeneratorService,
					final ITransferTokenService transferTokenService,
					final ISwitchMasterUserService switchMasterUserService,
					final IPlaceRefresher placeRefresher
			) {
		this.getSharedUsersService = getSharedUsersService;
		this.deleteSharedUserService = deleteSharedUserService;
		this.sharingTokenGeneratorService = sharingTokenGeneratorService;
		this.transferTokenService = transferTokenService;
		this.switchMasterUserService = switchMasterUserService;
		this.placeRefresher = placeRefresher;

		this.logger = SdkLogger.getInstance();
	}

	@Override
	public void getSharedUsers(final IPlace place, final Completion<ArrayList<IPlaceUser>> completion)
	{
		// The place is cast without a guard, so it must be a Place instance or a
		// ClassCastException reaches the caller.
		this.getSharedUsersService.get((Place) place, new IGetSharedUsersService.Completion()
		{
			@Override
			public void onSuccess(final ArrayList<PlaceUser> users)
			{
				logger.debug("SHARED_USERS", "Successfully got sharing users for place " + place);
				// The list is copied because ArrayList<PlaceUser> is not assignable to
				// ArrayList<IPlaceUser>.
				completion.onResult(Result.success(new ArrayList<>(users)));
			}

			@Override
			public void onFailure(final InternalSDKError e)
			{
				logger.error("SHARED_USERS", "Failed to get sharing users for place " + place + " due to error " + e);
				completion.onResult(Result.error(e));
			}
		});
	}

	@Override
	public void remove(final IPlaceUser user, final IPlace place, final Completion<Void> completion)
	{
		this.logger.debug("SHARED_USERS", "Removing sharing for user " + user.getCompleteName());
		final PlaceUser placeUser;
		try
		{
			// A user that is not a PlaceUser is reported as INVALID_PLACE_USER through the
			// completion rather than thrown.
			placeUser = (PlaceUser) user;
		}
		catch (final ClassCastException e)
		{
			this.logger.error("SHARED_USERS", "Cast failed for user");
			completion.onResult(Result.error(new InternalSharedUsersServiceError(SharedUsersServiceErrorCode.INVALID_PLACE_USER)));
			return;
		}
		// Channel and ownership checks happen inside the delete service, which reports them as
		// failures here.
		this.deleteSharedUserService.delete(placeUser, (Place) place, new IDeleteSharedUserService.Completion()
		{
			@Override
			public void onSuccess()
			{
				logger.debug("SHARED_USERS", "Successfully removed sharing for user " + placeUser);
				completion.onResult(Result.success());
			}

			@Override
			public void onFailure(final InternalSDKError e)
			{
				logger.error("SHARED_USERS", "Failed to remove sharing for user " + placeUser + " due to error " + e);
				completion.onResult(Result.error(e));
			}
		});
	}

	@Override
	public void share(final IPlace iPlace, final Completion<InvitationToken> completion)
	{
		this.logger.debug("SHARED_USERS", "Generating sharing token...");
		final Place place = (Place) iPlace;
		// The owner's name is needed for the token, so the shared-user list is fetched first. If
		// no owner is found, or the caller does not own the place, the request fails before any
		// token call.
		getMasterUser(place, new MasterCompletion()
		{
			@Override
			public void onSuccess(final PlaceUser masterUser)
			{
				// Arguments are the channel ID, the owner's complete name, the model name and null
				// for the fourth parameter.
				sharingTokenGeneratorService.generate(place.getChannelId(), masterUser.getCompleteName(), place.getModel().getModelName(), null, new ISharingTokenGeneratorService.Completion<>()
				{
					@Override
					public void onSuccess(final InvitationToken sharingToken)
					{
						logger.debug("SHARED_USERS", "Successfully generated sharing token for user " + masterUser);
						completion.onResult(Result.success(sharingToken));
					}

					@Override
					public void onFailure(final InternalSDKError e)
					{
						logger.error("SHARED_USERS", "Failed to generate sharing token for user " + masterUser + " due to error " + e);
						completion.onResult(Result.error(e));
					}
				});
			}

			@Override
			public void onFailure(final InternalSDKError error)
			{
				completion.onResult(Result.error(error));
			}
		});
	}

	@Override
	public void switchMaster(final IPlaceUser iUser, final IPlace iPlace, final Completion<InvitationToken> completion)
	{
		logger.debug("SHARED_USERS", "Switching master user for " + iUser.getCompleteName());
		final PlaceUser user;
		try
		{
			user = (PlaceUser) iUser;
		}
		catch (final ClassCastException e)
		{
			this.logger.error("SHARED_USERS", "Cast failed for user");
			completion.onResult(Result.error(new InternalSharedUsersServiceError(SharedUsersServiceErrorCode.INVALID_PLACE_USER)));
			return;
		}

		// only the owner of the place may switch the master user
		if (iPlace.getRelation() != IPlace.Relation.OWNER)
		{
			this.logger.error("SHARED_USERS", "Switch master user for " + user + " fails: UNAUTHORIZED.");
			completion.onResult(Result.error(new InternalCommonError(InternalCommonErrorCode.UNAUTHORIZED)));
			return;
		}

		// The switch callback signals success with a null error.
		switchMasterUserService.switchMasterUser((Place) iPlace, user.getId(), error ->
		{
			if (error != null)
			{
				logger.error("SHARED_USERS", "Switch master user for " + user + " fails: " + error);
				completion.onResult(Result.error(error));
				return;
			}
			logger.info("SHARED_USERS", "Switched master user for " + user);
			// After a successful switch the places are refreshed, and the completion waits for
			// that refresh.
			updatePlaces(completion);
		});
	}

	@Override
	public void getTransferToken(final IPlace iPlace, final boolean keepExistingRelationships, final Completion<InvitationToken> completion)
	{
		this.logger.debug("SHARED_USERS", "Transferring master...");
		final Place place = (Place) iPlace;
		// Like share, the transfer needs the current owner, so the same ownership requirement and
		// no-owner failure apply.
		getMasterUser(place, new MasterCompletion()
		{
			@Override
			public void onSuccess(final PlaceUser masterUser)
			{
				transferTokenService.getTransferToken(place, masterUser, keepExistingRelationships, new ITransferTokenService.Completion()
				{
					@Override
					public void onSuccess(final InvitationToken token)
					{
						logger.info("SHARED_USERS", "Transferred master user for " + masterUser);
						completion.onResult(Result.success(token));
					}

					@Override
					public void onFailure(final InternalSDKError e)
					{
						logger.error("SHARED_USERS", "Transfer master user for " + masterUser + " fails: " + e);
						completion.onResult(Result.error(e));
					}
				});
			}

			@Override
			public void onFailure(final InternalSDKError error)
			{
				completion.onResult(Result.error(error));
			}
		});
	}

	/**
	 * Refreshes the places and then completes with a null token. The refreshed subsets are
	 * discarded. A refresh failure is reported as an error even though switchMasterUser has
	 * already reported success.
	 */
	private void updatePlaces(final Completion<InvitationToken> completion)
	{
		this.placeRefresher.refresh(new IPlaceRefresher.Completion()
		{
			@Override
			public void onSuccess(final Place.PlacesSubsets placesSubsets)
			{
				completion.onResult(Result.success(null));
			}

			@Override
			public void onFailure(final InternalSDKError e)
			{
				logger.error("SHARED_USERS", "Failed to update places due to error " + e);
				completion.onResult(Result.error(e));
			}
		});
	}

	/**
	 * Uses GetSharedUsersService, so a caller that is not the owner gets UNAUTHORIZED. A list with
	 * no OWNER gives PLACE_AND_USER_MISMATCH.
	 */
	private void getMasterUser(final Place place, final MasterCompletion completion)
	{
		this.getSharedUsersService.get(place, new IGetSharedUsersService.Completion()
		{
			@Override
			public void onSuccess(final ArrayList<PlaceUser> data)
			{
				// The first OWNER in list order wins: for [u1 non-owner, u2 OWNER, u3 OWNER] the
				// result is u2.
				final PlaceUser masterUser = data.stream().filter(u -> u.getRelation() == IPlace.Relation.OWNER).findFirst().orElse(null);
				if (masterUser == null)
				{
					completion.onFailure(new InternalSharedUsersServiceError(SharedUsersServiceErrorCode.PLACE_AND_USER_MISMATCH));
					return;
				}
				completion.onSuccess(masterUser);
			}

			@Override
			public void onFailure(final InternalSDKError e)
			{
				completion.onFailure(e);
			}
		});
	}
}
