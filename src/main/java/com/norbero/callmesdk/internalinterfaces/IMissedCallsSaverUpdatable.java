package com.norbero.callmesdk.internalinterfaces;

/**
 * Joins missed-call saving with IUpdatable so one object fills both roles.
 */
public interface IMissedCallsSaverUpdatable extends IMissedCallSaver, IUpdatable { }
