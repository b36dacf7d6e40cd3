package com.norbero.callmesdk.licenses;

/**
 * Combines loading and saving of licenses behind one type.
 */
public interface ICompositeLicenseManager extends ILicenseLoader, ILicenseSaver {
}
