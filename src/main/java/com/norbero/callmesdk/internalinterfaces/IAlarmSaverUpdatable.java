package com.norbero.callmesdk.internalinterfaces;

/**
 * Joins alarm saving with IUpdatable so one object fills both roles.
 */
public interface IAlarmSaverUpdatable extends IAlarmSaver, IUpdatable { }
