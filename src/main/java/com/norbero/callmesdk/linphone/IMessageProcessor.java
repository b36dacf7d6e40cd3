/*
 * Turns raw message bytes from a named sender into a Message, or reports an error, through
 * Completion.
 */
package com.norbero.callmesdk.linphone;

import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.models.sip.Message;

public interface IMessageProcessor {
	void process(byte[] messageBytes, String sender, Completion completion);

	public interface Completion {
		void onSuccess(Message message);

		void onFailure(InternalSDKError error);
	}
}
