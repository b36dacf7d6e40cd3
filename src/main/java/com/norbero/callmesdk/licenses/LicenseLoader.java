/*
 * Loads stored licenses and their tokens through the license store and passes the results or
 * errors unchanged to the caller's callbacks. Tokens are sorted before delivery.
 */
package com.norbero.callmesdk.licenses;

import com.norbero.callmesdk.database.licenses.ILicenseStore;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.stream.Collectors;

public class LicenseLoader implements ILicenseLoader{
	private final ILicenseStore licenseStore;
	
	public LicenseLoader(ILicenseStore store){
		licenseStore = store;
	}
	
	@Override
	public void get(Completion completion) {
		licenseStore.retrieve(new ILicenseStore.RetrieveCompletion() {
			@Override
			public void onSuccess(ArrayList<License> licenses) {
				completion.onSuccess(licenses);
			}

			@Override
			public void onFailure(InternalSDKError error) {
				completion.onFailure(error);
			}
		});
	}

	@Override
	public void getSortedTokens(TokensCompletion completion) {
		licenseStore.retrieveTokens(new ILicenseStore.RetrieveTokensCompletion() {
			@Override
			public void onSuccess(HashSet<String> tokens) {
				if(tokens.isEmpty()) {
					completion.onSuccess(null);
					return;
				}

				// Sorts in natural String order, so the set {"b", "a"} is delivered as ["a", "b"];
				// an empty set was already reported as null above rather than as an empty list.
				var sortedTokens = tokens.stream()
				.sorted()
				.collect(Collectors.toCollection(ArrayList::new));

				completion.onSuccess(sortedTokens);
			}

			@Override
			public void onFailure(InternalSDKError error) {
				completion.onFailure(error);
			}
		});
	}
}
