/*
 * Adds to the command metadata the command kind and a request body built for a given user name, a
 * step that may fail.
 */
package com.norbero.callmesdk.callmequery.protocols;

import com.norbero.callmesdk.callmequery.CallMeCommand;
import com.norbero.callmesdk.callmequery.messagebody.SipRequestMessageBody;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;

public interface ICallMeCommand extends ICallMeCommandMetaData {

    CallMeCommand.Kind getKind();

    SipRequestMessageBody getMessage(String userName) throws InternalSDKError;
}
