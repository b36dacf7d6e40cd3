package com.norbero.callmesdk.pushnotifications;

import com.norbero.callmesdk.database.pushnotifications.IPushTokenStore;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.internalinterfaces.IPushTokenSaver;
import com.norbero.callmesdk.logging.SdkLogger;

/** This class implements IPushTokenSaver. Used to add a new token to the database of the application
 * and to delete it from db. */
public final class PushTokenSaver implements IPushTokenSaver {
	/* Reference to the internal object which is responsible for physical interfacing with
	 * database, in order to insert the push notification token to database */
	private final IPushTokenStore store;
	/* Use this logger to write log messages: this class will print logs regarding to success or
	 * failures while updating the database. */
	private final ILogger logger = SdkLogger.getInstance();

	/** Default constructor of this class.
	 * @param store is an object component which implements tokens CRUD. It's used to "save" tokens.
	 *              See {@link com.norbero.callmesdk.database.pushnotifications.IPushTokenStore} */
	public PushTokenSaver(IPushTokenStore store) {
		this.store = store;
	}

	/** This method is called to insert a new token on database.
	 * First, it deletes the previous token registered, then, on success of the deletion,
	 * it will insert the new one on database.
	 * The completion handler of this method is called when both operations have completed their work on database,
	 * or when an error (from one of them) occurs.
	 * @param token is the new token to be inserted on database.
	 * @param completion is the completion handler related to the actual operation. */
	@Override
	public void insertToken(String token, InsertCompletion completion) {
		/* Deleting previous device token from database */
		store.delete(new IPushTokenStore.DeleteCompletion() {
			// Insert happens only after the old token is deleted, so at most one token is kept. If
			// the delete succeeds but the insert fails, the database is left with no token at all.
			@Override
			public void onSuccess() {
				logger.debug("PUSH_NOTIFICATIONS", "Successfully deleted token from database. Proceeding to save a new one...");
				/* Calling insert of new token (onSuccess of deletion) */
				store.insert(token, new IPushTokenStore.InsertCompletion() {
					@Override
					public void onSuccess() {
						logger.debug("PUSH_NOTIFICATIONS", "Successfully saved new token in database");
						completion.onSuccess();
					}

					@Override
					public void onFailure(InternalSDKError error) {
						logger.error("PUSH_NOTIFICATIONS", "Failed to save token in database");
						completion.onFailure(error);
					}
				});
			}

			@Override
			public void onFailure(InternalSDKError error) {
				// A delete failure stops the insert as well, so the previous token stays stored.
				logger.error("PUSH_NOTIFICATIONS", "Cannot insert token in database: DELETE error!");
				completion.onFailure(error);
			}
		});
	}

	/** This method is responsible for deleting the token registered from database.
	 * It calls the internal component which physically deletes the token from db and
	 * retrieves its response.
	 * @param completion is the {@link DeleteCompletion} handler related to the requesting service,
	 *                   which gets called when the delete has been completed or when an error
	 *                   has encountered while performing the operation. */
	@Override
	public void deleteToken(DeleteCompletion completion) {
		/* Calling internal PUSH DATABASE API to delete push notification token */
		store.delete(new IPushTokenStore.DeleteCompletion() {
			@Override
			public void onSuccess() {
				logger.debug("PUSH_NOTIFICATIONS", "Successfully deleted token from database");
				completion.onSuccess();
			}

			@Override
			public void onFailure(InternalSDKError error) {
				// This failure is logged at debug level, unlike the insert path. The error, which
				// may carry MISSING_PUSH_TOKEN, is forwarded unchanged for the caller to
				// interpret.
				logger.debug("PUSH_NOTIFICATIONS", "Failed to delete token from database");
				completion.onFailure(error);
			}
		});
	}
}
