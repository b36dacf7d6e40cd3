package com.norbero.callmesdk.internalinterfaces;

/**
 * Joins missed-call loading with IUpdatable so one object fills both roles.
 */
public interface IMissedCallLoaderUpdatable extends IMissedCallLoader, IUpdatable { }
