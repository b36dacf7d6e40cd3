/*
 * Writes licenses to the license store and replaces the token of a place's IPERCLOUD license,
 * forwarding the store's outcome to the caller's callback. Before updateToken touches the store,
 * it must find that license among the place's licenses; if there is none, it fails.
 */
package com.norbero.callmesdk.licenses;

import com.norbero.callmesdk.database.licenses.ILicenseStore;
import com.norbero.callmesdk.errors.internal.InternalCommonError;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.errors.internal.codes.InternalCommonErrorCode;
import com.norbero.callmesdk.interfaces.ILicense;
import com.norbero.callmesdk.logging.SdkLogger;
import com.norbero.callmesdk.places.Place;

import java.util.List;
import java.util.Objects;

public class LicenseSaver implements ILicenseSaver{
	private final ILicenseStore licenseStore;
	
	public LicenseSaver(ILicenseStore store){
		licenseStore = store;
	}
	
	@Override
	public void insert(List<License> licenses, Completion completion) {
		licenseStore.insert(licenses, new ILicenseStore.InsertCompletion() {
			@Override
			public void onSuccess() {
				completion.onSuccess();
			}

			@Override
			public void onFailure(InternalSDKError error) {
				completion.onFailure(error);
			}
		});
	}

	@Override
	public void updateToken(String newToken, Place place, Completion completion) {
		// findAny picks one match if the place holds several IPERCLOUD licenses; the cast assumes
		// every element returned by getLicenses is a License.
		License license = (License) place.getLicenses()
		.stream()
		.filter(it -> ILicense.Typology.IPERCLOUD == it.getType()).findAny().orElse(null);
		
		// No IPERCLOUD license means nothing to update, so the store is never called and the
		// caller gets INVALID_DATA.
		if(Objects.isNull(license)) {
			SdkLogger.getInstance().error("LICENSE", "Failed to refresh token to database: license not found");
			completion.onFailure(new InternalCommonError(InternalCommonErrorCode.INVALID_DATA));
			return;
		}
		
		// The update reuses the store's InsertCompletion type for its callback.
		licenseStore.updateToken(license, newToken, new ILicenseStore.InsertCompletion() {
			@Override
			public void onSuccess() {
				completion.onSuccess();
			}

			@Override
			public void onFailure(InternalSDKError error) {
				completion.onFailure(error);
			}
		});
	}
}
