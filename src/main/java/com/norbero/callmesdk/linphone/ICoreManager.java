/*
 * Starts and stops a core, each reporting through its own success and failure callback.
 * CoreConfiguration carries the settings for the core: DNS servers, STUN use and server, outgoing
 * and incoming call timeouts, and random ports.
 */
package com.norbero.callmesdk.linphone;

import com.norbero.callmesdk.errors.internal.base.InternalSDKError;

public interface ICoreManager {
	void start(StartCompletion completion);

	void stop(StopCompletion completion);

	interface StartCompletion {
		void onFailure(InternalSDKError error);

		void onSuccess();
	}

	interface StopCompletion {
		void onFailure(InternalSDKError error);

        void onSuccess();
    }

	/**
	 * Immutable holder apart from dnsServers: the constructor stores the array reference it is
	 * given, so later changes to that array are visible here.
	 */
	class CoreConfiguration {
        public final String[] dnsServers;
        public final boolean enableStun;
        public final String stunServer;
        public final int callTimeout;
        public final int incomingCallTimeout;
        public final boolean randomPorts;

		public CoreConfiguration(String[] dnsServers, boolean enableStun, String stunServer, int callTimeout, int incomingCallTimeout, boolean randomPorts) {
			this.dnsServers = dnsServers;
			this.enableStun = enableStun;
			this.stunServer = stunServer;
			this.callTimeout = callTimeout;
			this.incomingCallTimeout = incomingCallTimeout;
			this.randomPorts = randomPorts;
		}
    }
}
