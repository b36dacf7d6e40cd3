/*
 * Static factory that passes every argument unchanged to the ServiceProvider constructor and
 * returns the result, letting any InternalSDKError from construction propagate to the caller.
 */
package com.norbero.callmesdk.services;

import android.content.Context;

import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.interfaces.IUpdateManagerListener;
import com.norbero.callmesdk.linphone.LinphoneCoreManager;

public final class ServiceProviderFactory {

    /**
     * Each call builds a new provider; nothing is cached or shared between calls.
     */
    public static ServiceProvider GetServiceProvider(String origin, Context context, LinphoneCoreManager coreManager, long timeout, String appId, String appPackageId, InternalEnvironment internalEnvironment, String apiAuthKey, IUpdateManagerListener updateListener, int maxSimultaneouslyCalls) throws InternalSDKError {
        return new ServiceProvider(origin, context,coreManager, timeout, appId, appPackageId,internalEnvironment,apiAuthKey, updateListener,maxSimultaneouslyCalls);
    }
}
