/*
 * Builds the set of SIP accounts to register and hands it to the registration service. sync loads
 * a push token, continuing with a null token if that fails, then reads accounts and places in
 * parallel and merges what each yields once both reads finish. The merged accounts are mapped to
 * their registration parameters and passed to updateRegisteredAccounts on a new worker thread.
 * That thread holds a one-permit semaphore until one outcome arrives: success, failure or the
 * 20000 ms timer. The syncInProgress flag lets only the first outcome release the permit and
 * report; the others do nothing.
 */
package com.norbero.callmesdk.linphone;

import com.norbero.callmesdk.database.accounts.IAccountStore;
import com.norbero.callmesdk.database.places.IPlaceStore;
import com.norbero.callmesdk.errors.internal.InternalCommonError;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.errors.internal.codes.InternalCommonErrorCode;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.interfaces.IPlace;
import com.norbero.callmesdk.internalinterfaces.IAccountRegistrationManager;
import com.norbero.callmesdk.internalinterfaces.IPushTokenLoader;
import com.norbero.callmesdk.internalinterfaces.ISipRegistrationService;
import com.norbero.callmesdk.logging.SdkLogger;
import com.norbero.callmesdk.places.Account;
import com.norbero.callmesdk.places.Place;
import com.norbero.callmesdk.utility.ISharedPreferences;
import com.norbero.callmesdk.utility.SdkDispatchGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executors;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;

public final class AccountRegistrationManager implements IAccountRegistrationManager {
	private final IAccountStore accountStore;
	private final IPlaceStore placeStore;
	private final ISipRegistrationService registrationService;
	private final IPushTokenLoader pushTokenLoader;
	/**
	 * One permit, so a later run's worker waits in acquire until the earlier run's first outcome
	 * releases it.
	 */
	private final Semaphore semaphore;
	private final ILogger logger;
	private final ISharedPreferences sharedPreferencesUtility;
	private final Object lock = new Object();
	private final Object syncInProgressLock = new Object();
	final long timeout = 20000; // milliseconds
	/**
	 * Guarded by syncInProgressLock; true from the start of a run until its first outcome, and
	 * each outcome handler checks and clears it so the permit is released and the completion
	 * called once per run.
	 */
	private boolean syncInProgress;

	public AccountRegistrationManager(
		ISharedPreferences sharedPreferencesUtility,
		IAccountStore accountStore,
		IPlaceStore placeStore,
		ISipRegistrationService sipRegistrationService,
		IPushTokenLoader pushTokenLoader
	) {
		this.accountStore = accountStore;
		this.placeStore = placeStore;
		this.registrationService = sipRegistrationService;
		this.pushTokenLoader = pushTokenLoader;
		this.semaphore = new Semaphore(1);
		this.logger = SdkLogger.getInstance();
		this.sharedPreferencesUtility = sharedPreferencesUtility;
		this.syncInProgress = false;
	}

	@Override
	public void sync(RegistrationCompletion completion) {
		logger.debug("SIP_LINPHONE", "Loading token for sync...");

		pushTokenLoader.getToken(new IPushTokenLoader.Completion() {
			@Override
			public void onSuccess(String retrievedToken) {
				logger.debug("SIP_LINPHONE", "Successfully loaded token for sync: " + retrievedToken);
				retrieveAndBuildAccounts(retrievedToken, completion);
			}

			@Override
			public void onFailure(InternalSDKError error) {
				logger.error("SIP_LINPHONE", "Failed to load token for sync due to error " + error);
				// A failed token load does not stop the sync; accounts that would carry the token
				// register with null instead.
				retrieveAndBuildAccounts(null, completion);
			}
		});
	}

	private void retrieveAndBuildAccounts(final String token, RegistrationCompletion completion) {
		logger.debug("SIP_LINPHONE", "Retrieving accounts for sync...");
		// Entered once per read; each read callback leaves exactly once, on success or failure, so
		// notify runs only after both reads answer.
		var group = new SdkDispatchGroup();
		group.enter();
		group.enter();
		var allRegistrableAccounts = new ArrayList<RegistrableAccount>();
		// compareAndSet keeps the first read error; a second failing read does not replace it.
		var readError = new AtomicReference<InternalSDKError>();

		accountStore.retrieve(new IAccountStore.RetrieveCompletion() {
			@Override
			public void onSuccess(ArrayList<Account> accounts) {
				logger.debug("SIP_LINPHONE", "Successfully retrieved accounts from database. Adding INSTANCE accounts to registrable ones...");

				// Only INSTANCE and BIDIRECTIONAL accounts come from the account store, so
				// INCOMING and MAINTENANCE accounts reach buildRegistrableAccounts only through
				// places.
				var instanceAccounts = accounts.stream()
				.filter(account -> Account.Direction.INSTANCE == account.direction || Account.Direction.BIDIRECTIONAL == account.direction)
				.collect(Collectors.toList());

				var registrable = buildRegistrableAccounts(instanceAccounts, token);

				synchronized(this) {
					allRegistrableAccounts.addAll(registrable);
				}

				group.leave();
			}

			@Override
			public void onFailure(InternalSDKError error) {
				logger.error("SIP_LINPHONE", "Failed to retrieve BIDIRECTIONAL and INSTANCE accounts from database");
				readError.compareAndSet(null, error);
				// Leaves even on failure, so notify still runs and reports the error once.
				group.leave();
			}
		});

		placeStore.retrieve(new IPlaceStore.RetrieveCompletion() {
			@Override
			public void onSuccess(ArrayList<Place> places) {
				logger.debug("SIP_LINPHONE", "Successfully retrieved INCOMING accounts from database");
				var registrable = buildRegistrableAccountsFromPlaces(places, token);

				synchronized(this) {
					allRegistrableAccounts.addAll(registrable);
				}

				group.leave();
			}

			@Override
			public void onFailure(InternalSDKError error) {
				logger.error("SIP_LINPHONE", "Failed to retrieve INCOMING accounts from database");
				readError.compareAndSet(null, error);
				group.leave();
			}
		});

		// Runs after both reads have left; reports the first read error, else syncs the gathered accounts.
		group.notify(() -> {
			var error = readError.get();
			if (error != null) {
				completion.onFailure(error);
				return;
			}
			sync(allRegistrableAccounts, completion);
		});
	}

	/**
	 * Keeps UNLOCKED accounts and gives each direction its parameters. Only BIDIRECTIONAL and
	 * INCOMING get the token; INSTANCE and MAINTENANCE get null. A BIDIRECTIONAL account while the
	 * shared preference is off maps to null, as does any unlisted direction, and the nonNull
	 * filter drops both.
	 */
	private List<RegistrableAccount> buildRegistrableAccounts(List<Account> accounts, final String token) {
		return accounts
		.stream()
		.filter(it -> Account.AccountState.UNLOCKED == it.state)
		.map(account -> {
			switch (account.direction) {
				case BIDIRECTIONAL:
					if(!sharedPreferencesUtility.getBidirectionalAccountEnabledValue()) {
						return null;
					}

					return new RegistrableAccount(
						account,
						new RegistrationParams(account.realm, 10080000, token)
					);
				case INCOMING:
					return new RegistrableAccount(
						account,
						new RegistrationParams(account.realm, 10080000, token)
					);
				case INSTANCE:
					return new RegistrableAccount(
						account,
						new RegistrationParams(account.realm, 10080000, null)
					);
				// MAINTENANCE passes 300 as the second parameter where the other directions pass
				// 10080000.
				case MAINTENANCE:
					return new RegistrableAccount(
						account,
						new RegistrationParams(account.realm, 300, null)
					);
				default: return null;
			}
		})
		.filter(Objects::nonNull)
		.collect(Collectors.toList());
	}

	/**
	 * Skips NOT_AUTHORIZED places. A disabled place's accounts are still built but with a null
	 * token, so an INCOMING account in an enabled place carries the token and the same account in
	 * a disabled place does not.
	 */
	private List<RegistrableAccount> buildRegistrableAccountsFromPlaces(List<Place> places, final String token) {
		return places
		.stream()
		.filter(place -> place.getStatus() != IPlace.Status.NOT_AUTHORIZED)
		.flatMap(place -> buildRegistrableAccounts(
			place.getAccounts(),
			!place.isEnabled() ? null : token
		).stream())
		.collect(Collectors.toList());
	}

	private void sync(ArrayList<RegistrableAccount> registrableAccounts, RegistrationCompletion completion) {
		// If the list holds the same account twice, the params put last win.
		Map<Account, RegistrationParams> map = new HashMap<>();
		registrableAccounts.forEach(it -> map.put(it.account, it.params));

		// Acquiring the permit can block, so it happens on a separate thread and the caller's
		// thread returns at once.
		Executors.newSingleThreadExecutor().execute(
			() -> {
				// Workers enter this block one at a time, so while one waits in acquire, later
				// workers wait on the lock behind it.
				synchronized (lock) {
					try {
						semaphore.acquire();
						logger.debug("SIP_LINPHONE", "Semaphore acquire in thread " + Thread.currentThread());
					} catch (Exception e) {
						logger.error("SIP_LINPHONE", "Exception " + e.getMessage() + " on thread " + Thread.currentThread() + ". Semaphore release");
						completion.onFailure(new InternalCommonError(InternalCommonErrorCode.SIP_SYNCHRONIZATION));
						return;
					}

					logger.debug("SIP_LINPHONE", "Sync start");
					synchronized (syncInProgressLock) {
						syncInProgress = true;
					}

					// Fires once after timeout unless the onSuccess or onFailure handler cancels
					// it first.
					Timer timer = new Timer();

					timer.schedule(
						new TimerTask() {
							@Override
							public void run() {
								// Aborts the registration service before checking the flag. If the
								// run is still in progress, the timer releases the permit and
								// reports TIMEOUT, and a later onSuccess or onFailure then finds
								// the flag false and returns.
								timer.cancel();
								timer.purge();
								logger.debug("SIP_LINPHONE", "Sync timed out");
								registrationService.abort();
								synchronized (syncInProgressLock) {
									if (!syncInProgress) {
										return;
									}

									semaphore.release();
									completion.onFailure(new InternalCommonError(InternalCommonErrorCode.TIMEOUT));
									syncInProgress = false;
								}
							}
						},
						timeout
					);

					registrationService.updateRegisteredAccounts(
						map,
						new ISipRegistrationService.Completion() {
							@Override
							public void onSuccess() {
								logger.debug("SIP_LINPHONE", "Successfully updated registered accounts. Semaphore release in thread " + Thread.currentThread());

								synchronized (syncInProgressLock) {
									if (!syncInProgress) {
										return;
									}

									semaphore.release();
									completion.onSuccess();
									timer.cancel();
									timer.purge();
									syncInProgress = false;
								}

							}

							@Override
							public void onFailure(InternalSDKError error) {
								logger.error("SIP_LINPHONE", "Failed to update registered accounts. Semaphore release in thread " + Thread.currentThread());

								synchronized (syncInProgressLock) {
									if (!syncInProgress) {
										return;
									}

									semaphore.release();
									// The service's own error is not passed on; the caller only
									// sees SIP_SYNCHRONIZATION.
									completion.onFailure(new InternalCommonError(InternalCommonErrorCode.SIP_SYNCHRONIZATION));
									timer.cancel();
									timer.purge();
									syncInProgress = false;
								}
							}
						}
					);
				}
			}
		);
	}

	/**
	 * Pairs an account with its parameters until sync turns the list into a map.
	 */
	private final static class RegistrableAccount {
		final Account account;
		final RegistrationParams params;

		public RegistrableAccount(Account account, RegistrationParams params) {
			this.account = account;
			this.params = params;
		}
	}
}
