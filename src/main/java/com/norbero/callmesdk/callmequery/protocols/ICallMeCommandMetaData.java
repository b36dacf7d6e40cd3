/*
 * Describes how a command is sent: a timeout, accounts for authentication, destination and
 * on-demand use, a SIP message id, refresh from authorized accounts, and duplication.
 */
package com.norbero.callmesdk.callmequery.protocols;

import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.linphone.SendReceiveMessageSipId;
import com.norbero.callmesdk.places.Account;

import java.util.ArrayList;

public interface ICallMeCommandMetaData {

    Long getTimeout();

    Account getAuthentication() throws InternalSDKError;

    Account getDestination() throws InternalSDKError;

    Account getOnDemand() throws InternalSDKError;

    SendReceiveMessageSipId getMessageSipId();

    void refresh(ArrayList<Account> authorizedAccounts);

    ICallMeCommandMetaData duplicate()  throws CloneNotSupportedException;
}
