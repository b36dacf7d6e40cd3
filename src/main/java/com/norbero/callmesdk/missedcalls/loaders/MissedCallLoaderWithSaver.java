/*
 * Fetches missed calls for a place through the query service, stores them with the saver, and
 * tells update listeners about the outcome. get only performs the remote fetch. The
 * completion-based update chains get into saver.insert. The updatable variant wraps that chain,
 * turns success or failure into trigger-manager notifications, and reports back through a single
 * nullable error. Every step is callback-driven, so results arrive asynchronously, and no state is
 * shared beyond the injected collaborators.
 */
package com.norbero.callmesdk.missedcalls.loaders;

import com.norbero.callmesdk.callmequery.protocols.IQueryService;
import com.norbero.callmesdk.errors.external.codes.UpdateManagerErrorCode;
import com.norbero.callmesdk.errors.internal.InternalCommonError;
import com.norbero.callmesdk.errors.internal.InternalUpdateManagerError;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.errors.internal.codes.InternalCommonErrorCode;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.interfaces.IMissedCall;
import com.norbero.callmesdk.interfaces.IPlace;
import com.norbero.callmesdk.internalinterfaces.IMissedCallLoader;
import com.norbero.callmesdk.internalinterfaces.IMissedCallLoaderUpdatable;
import com.norbero.callmesdk.internalinterfaces.IMissedCallSaver;
import com.norbero.callmesdk.internalinterfaces.ITriggerUpdateManager;
import com.norbero.callmesdk.internalinterfaces.IUpdatable;
import com.norbero.callmesdk.logging.SdkLogger;
import com.norbero.callmesdk.missedcalls.MissedCall;
import com.norbero.callmesdk.missedcalls.query.MissedCallsQuery;
import com.norbero.callmesdk.places.Place;
import com.norbero.callmesdk.pushnotifications.models.Reason;

import java.util.ArrayList;
import java.util.stream.Collectors;

public final class MissedCallLoaderWithSaver implements IMissedCallLoaderUpdatable {
	
	private static final String LOG_TAG = "MISSED_CALLS";
	
	/**
	 * Query service that runs a MissedCallsQuery for the place and hands back decoded MissedCall
	 * lists.
	 */
	private final IQueryService loader;
	private final IMissedCallSaver saver;
	/**
	 * May be null; both outcome paths in the updatable update check it and skip listener
	 * notification when it is absent.
	 */
	private final ITriggerUpdateManager notifier;
	private final ILogger logger;
	
	public MissedCallLoaderWithSaver(IQueryService loader, IMissedCallSaver saver, ITriggerUpdateManager notifier) {
		this.loader = loader;
		this.saver = saver;
		this.notifier = notifier;
		logger = SdkLogger.getInstance();
	}
	
	@Override
	public void get(IPlace iPlace, IMissedCallLoader.Completion completion) {
		logger.debug(LOG_TAG, "Getting missed calls for place " + iPlace.getId() + "...");
		// Building the query can throw InternalSDKError, because the MissedCallsQuery constructor
		// declares it; that error is reported through the completion rather than propagated.
		// iPlace must still be a Place, since a ClassCastException from the cast is not handled by
		// this catch.
		try {
			Place place = (Place)iPlace;
			MissedCallsQuery query = new MissedCallsQuery(place);
			loader.retrieveData(query, place, new com.norbero.callmesdk.callmequery.protocols.Completion<ArrayList<MissedCall>>() {
				@Override
				public void onSuccess(ArrayList<MissedCall> result) {
					logger.info(LOG_TAG, "Retrieved missed calls correctly from remote: " + result.toString());
					// The copy widens the element type to IMissedCall for the completion.
					completion.onSuccess(new ArrayList<>(result));
				}
				@Override
				public void onFailure(InternalSDKError error) {
					logger.error(LOG_TAG, "Retrieve of missed calls fails due to error: " + error);
					completion.onFailure(error);
				}
			});
		} catch (InternalSDKError e) {
			logger.error(LOG_TAG, "Retrieve of missed calls fails due to error: " + e.getName());
			completion.onFailure(e);
		}
	}
	
	@Override
	public void update(IPlace place, IMissedCallLoader.Completion completion) {
		this.get(place, new IMissedCallLoader.Completion() {
			@Override
			public void onSuccess(ArrayList<IMissedCall> iMissedCalls) {
				// The list is narrowed back to MissedCall because the saver takes concrete
				// MissedCall lists; the elements come from get, so they are MissedCall instances.
				ArrayList<MissedCall> missedCalls = iMissedCalls.stream().
					map(call -> (MissedCall) call)
					.collect(Collectors.toCollection(() -> new ArrayList<>()));
				saver.insert(missedCalls, (Place)place, new IMissedCallSaver.Completion() {
					@Override
					public void onSuccess(ArrayList<MissedCall> missedCalls) {
						// The caller receives the list the saver reports, not the list fetched
						// from remote.
						completion.onSuccess(new ArrayList<>(missedCalls));
					}
					@Override
					public void onFailure(InternalSDKError error) {
						completion.onFailure(error);
					}
				});
			}
			@Override
			public void onFailure(InternalSDKError error) {
				completion.onFailure(error);
			}
		});
	}
	
	@Override
	public void update(IPlace place, IUpdatable.UpdatableCompletion completion) {
		// A null place returns INVALID_PLACE at once, with no fetch and no listener notification.
		if (place != null) {
			this.update(place, new IMissedCallLoader.Completion() {
				@Override
				public void onSuccess(ArrayList<IMissedCall> iMissedCalls) {
					ArrayList<MissedCall> actuallyNewMissedCalls = iMissedCalls.stream().
						map(call -> (MissedCall) call)
						.collect(Collectors.toCollection(() -> new ArrayList<>()));
					SdkLogger.getInstance().
						info(LOG_TAG, "Updated missed calls correctly from remote with new " + actuallyNewMissedCalls);
					// Listeners get a Reason built from the saved calls and the place before the
					// caller's completion runs.
					if (notifier != null) {
						notifier.triggerListeners(Reason.reasonWithMissedCalls(actuallyNewMissedCalls, (Place)place));
					}
					completion.onResult(null); // null error means success
				}
				@Override
				public void onFailure(InternalSDKError error) {
					logger.info(LOG_TAG, "Update of missed calls fails due to error: " + error);
					if (notifier != null) {
						// On failure, listeners get a MISSED_CALLS_UPDATE_FAILED error for the
						// place, while the caller gets the underlying error unchanged.
						notifier.triggerListeners(new InternalUpdateManagerError(UpdateManagerErrorCode.MISSED_CALLS_UPDATE_FAILED, (Place) place));
					}
					completion.onResult(error);
				}
			});
		} else {
			logger.error(LOG_TAG, "This implementation requires a place in order to proceed.");
			completion.onResult(new InternalCommonError(InternalCommonErrorCode.INVALID_PLACE));
		}
	}
}
