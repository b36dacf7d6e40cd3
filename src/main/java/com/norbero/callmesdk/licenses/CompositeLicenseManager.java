/*
 * Presents license reading and writing as one object by forwarding each read to the loader and
 * each write to the saver, with no state of its own beyond those two delegates.
 */
package com.norbero.callmesdk.licenses;

import com.norbero.callmesdk.places.Place;

import java.util.List;

public class CompositeLicenseManager implements ICompositeLicenseManager {
    private final ILicenseLoader licenseLoader;
    private final ILicenseSaver licenseSaver;

    /**
     * Static factory over the private constructor; neither argument is checked for null here.
     */
    public static CompositeLicenseManager create(ILicenseLoader licenseLoader, ILicenseSaver licenseSaver) {
        return new CompositeLicenseManager(licenseLoader, licenseSaver);
    }

    private CompositeLicenseManager(ILicenseLoader licenseLoader, ILicenseSaver licenseSaver) {
        this.licenseLoader = licenseLoader;
        this.licenseSaver = licenseSaver;
    }

    @Override
    public void get(ILicenseLoader.Completion completion) {
        licenseLoader.get(completion);
    }

    @Override
    public void getSortedTokens(ILicenseLoader.TokensCompletion completion) {
        licenseLoader.getSortedTokens(completion);
    }

    /**
     * Writes and token updates go to the saver unchanged, together with the caller's callback.
     */
    @Override
    public void insert(List<License> licenses, ILicenseSaver.Completion completion) {
        licenseSaver.insert(licenses,completion);
    }

    @Override
    public void updateToken(String token, Place place, ILicenseSaver.Completion completion) {
        licenseSaver.updateToken(token,place,completion);
    }
}
