/*
 * Serves missed calls for a place from the local missed-call store instead of the network. get and
 * update perform the same asynchronous store read, log the outcome under the MISSED_CALLS tag, and
 * pass the result or error unchanged to the caller's completion.
 */
package com.norbero.callmesdk.missedcalls.loaders;

import com.norbero.callmesdk.database.missedcalls.IMissedCallStore;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.interfaces.IPlace;
import com.norbero.callmesdk.internalinterfaces.IMissedCallLoader;
import com.norbero.callmesdk.logging.SdkLogger;
import com.norbero.callmesdk.missedcalls.MissedCall;
import com.norbero.callmesdk.places.Place;

import java.util.ArrayList;

public final class LocalMissedCallLoader implements IMissedCallLoader {
	
	// MARK: - Properties
	
	private static final String LOG_TAG = "MISSED_CALLS";
	
	private final IMissedCallStore missedCallStore;
	private final ILogger logger;
	
	// MARK: - Initializers
	
	public LocalMissedCallLoader(IMissedCallStore missedCallStore) {
		this.missedCallStore = missedCallStore;
		logger = SdkLogger.getInstance();
	}
	
	// MARK: - IMissedCallLoader methods
	
	@Override
	public void get(IPlace iPlace, IMissedCallLoader.Completion completion) {
		// The argument must be a Place instance; any other IPlace implementation makes this cast
		// throw ClassCastException before the store is queried.
		Place place = (Place)iPlace;
		missedCallStore.retrieve(place, new IMissedCallStore.RetrieveCompletion() {
			@Override
			public void onSuccess(ArrayList<MissedCall> missedCalls) {
				logger.debug(LOG_TAG, "Successfully retrieved missed calls for place " + place);
				// Copying into a new list widens the element type, since ArrayList<MissedCall> is
				// not assignable to the completion's ArrayList<IMissedCall>.
				completion.onSuccess(new ArrayList<>(missedCalls));
			}
			@Override
			public void onFailure(InternalSDKError error) {
				logger.error(LOG_TAG, "Failed to retrieve missed calls for place " + place);
				completion.onFailure(error);
			}
		});
	}
	
	@Override
	public void update(IPlace place, IMissedCallLoader.Completion completion) {
		// update does no refresh beyond a plain store read here, so it returns exactly what get
		// returns.
		this.get(place, completion);
	}
}
