package com.norbero.callmesdk.interfaces;

/**
 * Bootstrap information results
 */
public interface IBootstrapInfoResult {
    /** Configuration refresh needed flag */
    boolean isConfigurationRefreshNeeded();

    /** Place */
    IPlace getPlace();
}
