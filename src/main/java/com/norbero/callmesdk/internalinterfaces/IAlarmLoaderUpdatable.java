package com.norbero.callmesdk.internalinterfaces;

/**
 * Joins alarm loading with IUpdatable so one object fills both roles.
 */
public interface IAlarmLoaderUpdatable extends IAlarmLoader, IUpdatable { }
