package com.norbero.callmesdk.pushnotifications;

import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.errors.internal.codes.InternalCommonErrorCode;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.internalinterfaces.IAccountRegistrationManager;
import com.norbero.callmesdk.internalinterfaces.ILocalPushTokenHandler;
import com.norbero.callmesdk.internalinterfaces.IPushRegistrationService;
import com.norbero.callmesdk.internalinterfaces.ISendPushTokenService;
import com.norbero.callmesdk.logging.SdkLogger;

/** This class is responsible for registering a push token on SIP (PSW) and Cloud (PN Cloud).
 * As it performs validation checks and consistency checks, it also needs and uses internal objects
 * that handle inserting, updating and removing the token from the database. */
public final class PushRegistrationService implements IPushRegistrationService {
	/* Reference to the "psw" service which handles the push token registration on the SIP server. */
 	private final IAccountRegistrationManager sipPushRegistrationManager;
	/* Reference to the service which is responsible for registering and unregistering the
	 * push token on the Cloud server. */
	private final ISendPushTokenService cloudPushRegistrationManager;
	/* Reference to the object responsible for handling push token handling locally (database). */
 	private final ILocalPushTokenHandler localPushTokenHandler;
 	/* Reference to logger, which handles logging messages. */
 	private final ILogger logger = SdkLogger.getInstance();

	/** This enum is used to identify the (Cloud/SIP) service which returned an error
	 * during the push registration or unregistration flow. */
	private enum Service {
		CLOUD,
		SIP
	}

	/** Creates the Push Registration Service with the necessary parameters.
	 *
	 * @param sipPushRegistrationManager is the SIP (PSW) object reference.
	 *                                   See {@link com.norbero.callmesdk.internalinterfaces.IAccountRegistrationManager}
	 * @param cloudPushRegistrationManager is the PUSH NOTIFICATION Cloud object reference.
	 *                                   See {@link ISendPushTokenService}
	 * @param localPushTokenHandler is the object that is responsible of physically updating,
	 *                              deleting and retrieving the push token from database.
	 *                              See {@link ILocalPushTokenHandler} */
	public PushRegistrationService(IAccountRegistrationManager sipPushRegistrationManager,
								   ISendPushTokenService cloudPushRegistrationManager,
								   ILocalPushTokenHandler localPushTokenHandler) {
		this.sipPushRegistrationManager = sipPushRegistrationManager;
		this.cloudPushRegistrationManager = cloudPushRegistrationManager;
		this.localPushTokenHandler = localPushTokenHandler;
	}

	/** This method is used to register a token on both PSW and Cloud servers.
	 * The "flow" which is followed by SDK to perform push token registration:
	 * 1. The method retrieves the token from local database and compares it with the one provided as parameter.
	 * 		  If the token is already stored, the SDK won't perform any actions and we'll go to step 4.
	 * 2. Token on DB is updated with new token provided (details
	 * 		  are provided in {@link ILocalPushTokenHandler})
	 * 3. Token update has been successful. SDK proceeds to perform registration on "psw" and "pn" servers.
	 * 		  If one of the registrations fails, a revert of the process will be performed.
	 * 4. The operation is finished. Completion handler is called
	 * @param token is the push token to be registered
	 * @param completion is the completion handler for requesting service. */
	@Override
	public void registerForPush(String token, IPushRegistrationService.Completion completion) {
		localPushTokenHandler.getToken(new ILocalPushTokenHandler.GetCompletion() {
			@Override
			public void onSuccess(String retrievedToken) {
				// The stored token is dereferenced without a null check, so the handler must never
				// report success with a null token. Equal tokens skip the database write and both
				// server registrations, which makes repeated calls with the same token cheap.
				if(retrievedToken.equals(token)) {
					logger.debug("PUSH_NOTIFICATIONS", "Token passed for registration already found in database. No further actions needed");
					completion.onSuccess();
				}
				else {
					logger.debug("PUSH_NOTIFICATIONS", "The token found in database is different from the one passed as parameter for registration. Proceeding to update it...");
					updateTokenAndRegister(token, completion);
				}
			}

			@Override
			public void onFailure(InternalSDKError error) {
				// A missing stored token is the normal first-registration case, so it is handled
				// like a changed token. Any other retrieval error ends the flow without touching
				// the database or the servers.
				if(error.getCode() == InternalCommonErrorCode.MISSING_PUSH_TOKEN) {
					logger.debug("PUSH_NOTIFICATIONS", "No token found in database. Proceeding to insert it in database...");
					// insertToken here both creates the first token and replaces an older one, so
					// the same helper serves both branches.
					updateTokenAndRegister(token, completion);
				}
				else {
					logger.error("PUSH_NOTIFICATIONS", "Token retrieval failed due to error " + error);
					completion.onFailure(error);
				}
			}
		});
	}

	/** This method is called to unregister from cloud server and "psw" server.
	 * The flow that is followed when calling this method is:
	 * 1. Check if there is a registered token on database. If not, then it will return an error
	 * 		  and the "flow" won't proceed.
	 * 2. There is a token registered on local database, and the service deletes it from db.
	 * 		  If the operation fails, then the "flow" won't proceed, but it will return an error.
	 * 3. The deletion is successful, it proceeds to unregister the token from external services ("psw"
	 * 		  and "pn").
	 * 		A revert process is performed if something goes wrong with a request.
	 * 4. Operation complete. The service calls the completion handler
	 *
	 * In short, before unregistering it deletes the token from database.
	 * @param completion is the completion handler for requesting service.
	 * */
	@Override
	public void unregisterFromPush(IPushRegistrationService.Completion completion) {
		logger.debug("PUSH_NOTIFICATIONS", "Performing push unregister...");
		localPushTokenHandler.getToken(new ILocalPushTokenHandler.GetCompletion() {
			@Override
			public void onSuccess(String token) {
				logger.debug("PUSH_NOTIFICATIONS", "Token retrieved while unregistering. Proceeding to delete it...");
				localPushTokenHandler.deleteToken(new ILocalPushTokenHandler.DeleteCompletion() {
					@Override
					public void onSuccess() {
						logger.debug("PUSH_NOTIFICATIONS", "Successfully deleted token while unregistering. Performing unregister...");
						// The token read before deletion is captured here because the database no
						// longer holds it; it is needed for the Cloud call and for reinsertion by
						// a revert.
						performUnregister(token, completion);
					}

					@Override
					public void onFailure(InternalSDKError error) {
						// MISSING_PUSH_TOKEN on delete counts as success: nothing was stored, so
						// there is nothing to unregister from either server.
						if(error.getCode() == InternalCommonErrorCode.MISSING_PUSH_TOKEN) {
							logger.warning("PUSH_NOTIFICATIONS", "Push token not found. Won't proceed unregistering from push");
							completion.onSuccess();
						}
						else {
							logger.error("PUSH_NOTIFICATIONS", "Push unregistration failed. Cannot delete token from database due to error " + error);
							completion.onFailure(error);
						}
					}
				});
			}

			@Override
			public void onFailure(InternalSDKError error) {
				// Unlike registration, a missing token on retrieval is not special-cased here, so
				// the caller gets the error unchanged.
				logger.error("PUSH_NOTIFICATIONS", "Push unregistration failed. Cannot get token from database due to error " + error);
				completion.onFailure(error);
			}
		});
	}

	// <editor-fold desc="Private helper methods">
	/* ████████████ [ PRIVATE HELPER METHODS ] ███████████████████ */
	/** This method is responsible for updating the token on local database.
	 * It's a lower level helper method, because it works with SDK internal components. It shouldn't
	 * be called directly outside register process.
	 * It also performs register when the operation has been performed correctly on database.
	 * @param token is the token to be registered.
	 * @param completion is the completion handler, called when the "flow" of registration has been completed. */
	private void updateTokenAndRegister(String token, IPushRegistrationService.Completion completion) {
		localPushTokenHandler.insertToken(token, new ILocalPushTokenHandler.InsertCompletion() {
			@Override
			public void onSuccess() {
				logger.debug("PUSH_NOTIFICATIONS", "Token successfully updated. Proceeding to register...");
				performRegister(token, completion);
			}

			@Override
			public void onFailure(InternalSDKError error) {
				logger.error("PUSH_NOTIFICATIONS", "Failed to update token due to error " + error + ". Cannot proceed with registration");
				completion.onFailure(error);
			}
		});
	}

	/** This method is called to register a push token on "psw" and "pn" server, after it has been properly
	 * updated on local database.
	 * It also handles getting responses after those methods have finished working on them.
	 * If "psw" successfully registers, but "pn" server fails, then a revert process is performed.
	 * Same revert process is performed if "psw" fails.
	 * @param token is the token to be registered on external servers, provided as method parameter.
	 * @param completion is the completion handler which has to be called when push registering process
	 *                   has finished. */
	private void performRegister(String token, IPushRegistrationService.Completion completion) {
		// SIP runs first and Cloud only after SIP succeeds, so a SIP failure never leaves a Cloud
		// registration behind that would need undoing.
		registerOnSip(new IPushRegistrationService.Completion() {
			@Override
			public void onSuccess() {
				registerOnCloud(token, new IPushRegistrationService.Completion() {
					@Override
					public void onSuccess() {
						completion.onSuccess();
					}

					@Override
					public void onFailure(InternalSDKError error) {
						// By the time Cloud fails, SIP already succeeded, so the revert must also
						// undo SIP. The revert runs asynchronously and its result never reaches
						// the caller, who always gets the original Cloud error.
						revertPushRegistration(Service.CLOUD);
						completion.onFailure(error);
					}
				});
			}

			@Override
			public void onFailure(InternalSDKError error) {
				// When SIP fails, Cloud was never contacted, so only the stored token is rolled
				// back.
				revertPushRegistration(Service.SIP);
				completion.onFailure(error);
			}
		});
	}

	/** This method is similar to {@link #performRegister(String, IPushRegistrationService.Completion)}. The main difference
	 * is here the flow is used while unregistering the push token.
	 * A revert of the process is called if needed.
	 * @param token is the token to be unregistered from push
	 * @param completion is the completion handler called when unregistering has been completed (success or failure). */
	private void performUnregister(String token, IPushRegistrationService.Completion completion) {
		// Same order as registration: SIP first, then Cloud with the captured token, so each
		// revert knows which steps already took effect.
		unregisterFromSip(new IPushRegistrationService.Completion() {
			@Override
			public void onSuccess() {
				unregisterFromCloud(token, new IPushRegistrationService.Completion() {
					@Override
					public void onSuccess() {
						completion.onSuccess();
					}

					@Override
					public void onFailure(InternalSDKError error) {
						// With Cloud failing after SIP unregistered, the revert reinserts the
						// token and registers SIP again. The caller still receives only the Cloud
						// error.
						revertPushUnregistration(Service.CLOUD, token);
						completion.onFailure(error);
					}
				});
			}

			@Override
			public void onFailure(InternalSDKError error) {
				revertPushUnregistration(Service.SIP, token);
				completion.onFailure(error);
			}
		});
	}
	// </editor-fold>

	// <editor-fold desc="Intermediate helper methods">
	/* ████████████ [ INTERMEDIATE HELPER METHODS ] ███████████████████ */
	/** This helper method performs register of push token on "psw" server.
	 * @param completion is the completion handler related to the ability of registering
	 *                   a push token on "psw" server. */
	private void registerOnSip(IPushRegistrationService.Completion completion) {
		// SIP takes no token argument; sync appears to align the "psw" state with what the
		// database currently holds. That is why the token must be saved before this call and
		// deleted before the matching unregister.
		sipPushRegistrationManager.sync(new IAccountRegistrationManager.RegistrationCompletion() {
			@Override
			public void onSuccess() {
				logger.debug("PUSH_NOTIFICATIONS", "Successfully registered Push Token on SIP.");
				completion.onSuccess();
			}

			@Override
			public void onFailure(InternalSDKError error) {
				logger.error("PUSH_NOTIFICATIONS", "An error occurred while registering Push Token on SIP: " + error);
				completion.onFailure(error);
			}
		});
	}

	/** This helper method is responsible for unregistering a push token on "psw" server.
	 * @param completion is the completion handler related to the ability of unregistering from
	 *                   "psw" server. */
	private void unregisterFromSip(IPushRegistrationService.Completion completion) {
		// This is the same sync call as registration; the effect differs only because the token
		// was already removed from the database.
		sipPushRegistrationManager.sync(new IAccountRegistrationManager.RegistrationCompletion() {
			@Override
			public void onSuccess() {
				logger.debug("PUSH_NOTIFICATIONS", "Successfully unregistered Push Token from SIP.");
				completion.onSuccess();
			}

			@Override
			public void onFailure(InternalSDKError error) {
				logger.error("PUSH_NOTIFICATIONS", "An error occurred while unregistering Push Token from SIP: " + error);
				completion.onFailure(error);
			}
		});
	}

	/** This method is responsible for registering "token" to Cloud server ("pn").
	 * @param token is the token to be registered on the server.
	 * @param completion is the completion handler related to that operation. */
	private void registerOnCloud(String token, IPushRegistrationService.Completion completion) {
		cloudPushRegistrationManager.register(token, new ISendPushTokenService.Completion() {
			@Override
			public void onSuccess() {
				logger.debug("PUSH_NOTIFICATIONS", "Successfully registered Push Token on Cloud.");
				completion.onSuccess();
			}

			@Override
			public void onFailure(InternalSDKError error) {
				logger.error("PUSH_NOTIFICATIONS", "Error occurred while registering Push Token on Cloud: " + error);
				completion.onFailure(error);
			}
		});
	}

	/** This method is responsible for unregistering push token from Cloud.
	 * @param token is the token to be unregistered.
	 * @param completion is the object called when said operation is complete. */
	private void unregisterFromCloud(String token, IPushRegistrationService.Completion completion) {
		cloudPushRegistrationManager.unregister(token, new ISendPushTokenService.Completion() {
			@Override
			public void onSuccess() {
				logger.debug("PUSH_NOTIFICATIONS", "Successfully unregistered Push Token from Cloud");
				completion.onSuccess();
			}

			@Override
			public void onFailure(InternalSDKError error) {
				logger.error("PUSH_NOTIFICATIONS", "An error occurred while unregistering Push Token from cloud: " + error);
				completion.onFailure(error);
			}
		});
	}

	/** This method is used to revert Push registration process. It has to be called whenever a service
	 * raises an error during the registration flow.
	 * It removes the push token from database and, if the Cloud registration failed, it also
	 * unregisters from the "psw" server.
	 * @param service is an enum value which identifies the service which has caused the error */
	private void revertPushRegistration(Service service) {
		// The database entry is removed first, so a following SIP sync sees no token. If deletion
		// fails, the SIP revert is skipped and a partial registration may remain, with only a log
		// line.
		localPushTokenHandler.deleteToken(new ILocalPushTokenHandler.DeleteCompletion() {
			@Override
			public void onSuccess() {
				logger.debug("PUSH_NOTIFICATIONS", "Push registration REVERT: deleted token");
				if(service == Service.CLOUD) {
					/* performing unregister on SIP because CLOUD failed */
					unregisterFromSip(new IPushRegistrationService.Completion() {
						@Override
						public void onSuccess() {
							logger.debug("PUSH_NOTIFICATIONS", "Push REGISTRATION REVERT successful (SIP)");
						}

						@Override
						public void onFailure(InternalSDKError error) {
							logger.error("PUSH_NOTIFICATIONS", "Push REGISTRATION REVERT failed (SIP), error: " + error);
						}
					});
				}
			}

			@Override
			public void onFailure(InternalSDKError error) {
				logger.error("PUSH_NOTIFICATIONS", "Push registration REVERT failed deleting token due to error " + error);
			}
		});
	}

	/** This method is called to handle reverting of Push Unregistration.
	 * It restores the token on local database (inserting it) and, if the Cloud
	 * unregistration failed, it also registers again on the "psw" server.
	 * @param service is the service which has returned the error while
	 *                unregistering.
	 * @param removedToken is the token which was found in db, and which wasn't unregistered. */
	private void revertPushUnregistration(Service service, String removedToken) {
		// The token is reinserted before re-syncing SIP, so the sync can pick it up again. A
		// failed insert skips the SIP re-registration.
		localPushTokenHandler.insertToken(removedToken, new ILocalPushTokenHandler.InsertCompletion() {
			@Override
			public void onSuccess() {
				logger.debug("PUSH_NOTIFICATIONS", "Push UNREGISTRATION REVERT: token inserted correctly");
				if(service == Service.CLOUD) {
					registerOnSip(new IPushRegistrationService.Completion() {
						@Override
						public void onSuccess() {
							logger.debug("PUSH_NOTIFICATIONS", "Push UNREGISTRATION REVERT successful (SIP)");
						}

						@Override
						public void onFailure(InternalSDKError error) {
							logger.error("PUSH_NOTIFICATIONS", "Push UNREGISTRATION REVERT failed (SIP), error: " + error);
						}
					});
				}
			}

			@Override
			public void onFailure(InternalSDKError error) {
				logger.error("PUSH_NOTIFICATIONS", "Push UNREGISTRATION REVERT failed due to failed insert. Error " + error);
			}
		});
	}
	// </editor-fold>
}
