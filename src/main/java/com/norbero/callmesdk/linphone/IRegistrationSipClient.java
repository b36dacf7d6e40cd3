/*
 * Client that registers and unregisters SIP accounts and keeps a listener for registration events.
 * register takes each account with its RegistrationParams, and unregister takes account URIs of
 * the kind getAllRegisteredAccountUri returns.
 */
package com.norbero.callmesdk.linphone;

import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.interfaces.ISipRegistrationServiceListener;
import com.norbero.callmesdk.places.Account;

import java.util.ArrayList;
import java.util.Map;

public interface IRegistrationSipClient {

	void setListener(ISipRegistrationServiceListener eventListener);

	ISipRegistrationServiceListener getListener();

	void register(Map<Account, RegistrationParams> accountMap, Completion completion);

	/**
	 * Declared without a callback, unlike register and unregister.
	 */
	void flushPendingOperations();

	Map<LinphoneRegistrationSipClient.RegisteredAccountUri, RegistrationParams> getAllRegisteredAccountUri();

	void unregister(ArrayList<LinphoneRegistrationSipClient.RegisteredAccountUri> accountUri, Completion completion);

	interface Completion { void onSuccess(); void onFailure(InternalSDKError error); }
}
