package com.norbero.callmesdk.pushnotifications;

import com.norbero.callmesdk.database.pushnotifications.IPushTokenStore;
import com.norbero.callmesdk.errors.internal.InternalCommonError;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.errors.internal.codes.InternalCommonErrorCode;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.internalinterfaces.IPushTokenLoader;
import com.norbero.callmesdk.logging.SdkLogger;

/** This class implements IPushTokenLoader.
 * It is used by other services which have to retrieve the push token from database. */
public final class PushTokenLoader implements IPushTokenLoader {
	/* Reference to the internal object which is responsible for physical interfacing with
	 * database in order to retrieve the push token. */
	private final IPushTokenStore store;
	/* Logger is used to write messages (logs) related to the services (info, debug, error). */
	private final ILogger logger = SdkLogger.getInstance();

	/** Default constructor of the class.
	 * @param store is an object component which implements tokens CRUD.
	 *              See {@link com.norbero.callmesdk.database.pushnotifications.IPushTokenStore} */
	public PushTokenLoader(IPushTokenStore store) {
		this.store = store;
	}

	/** This method is used to retrieve the token from on-device database.
	 * @param completion is a {@link Completion} object reference. It is called with the retrieved token,
	 *                   or with an error if the retrieval failed. */
	@Override
	public void getToken(Completion completion) {
		store.retrieve(new IPushTokenStore.RetrieveCompletion() {
			@Override
			public void onSuccess(String token) {
				// The token is passed through as returned by the store, with no null or empty
				// check here.
				logger.debug("PUSH_NOTIFICATIONS", "Successfully got token from database");
				/* call completion handler with "token" passed to its onSuccess callback */
				completion.onSuccess(token);
			}

			@Override
			public void onFailure(InternalSDKError error) {
				/* call completion handler passing on it the error which it retrieved. */
				completion.onFailure(error);
			}

			@Override
			public void onFailure() {
				/* called when the store fails without an error object: create a generic retrieve
				* error and pass it to the completion handler. */
				logger.error("PUSH_NOTIFICATIONS", "Failed to retrieve token from database!");
				// The store can fail without an error object, so a generic RETRIEVE_ERROR is built
				// here and callers always receive a non-null error.
				completion.onFailure(new InternalCommonError(InternalCommonErrorCode.RETRIEVE_ERROR));
			}
		});
	}
}
