package com.norbero.callmesdk.interfaces;

import com.norbero.callmesdk.models.ipercom.IDevice;

/**
 * SIP Camera entity.
 */
public interface ICamera extends IDevice {}
