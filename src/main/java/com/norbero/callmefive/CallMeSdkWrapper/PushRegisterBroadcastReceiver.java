/*
 * Listens for a push-token broadcast and registers the token with the SDK notification service,
 * then logs the outcome. The broadcast is ignored unless the intent has the token extra and the
 * current profile has a user name.
 */
package com.norbero.callmefive.CallMeSdkWrapper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.norbero.callmefive.R;
import com.norbero.callmefive.utility.ClientLogger;
import com.norbero.callmesdk.errors.external.base.CallMeSDKError;
import com.norbero.callmesdk.interfaces.ILogger;

public class PushRegisterBroadcastReceiver extends BroadcastReceiver {

    private final ILogger logger = ClientLogger.getLogger();

    @Override
    public void onReceive(Context context, Intent intent) {
        logger.debug("FIREBASE", "Received intent for token change");

        if (intent != null) {
            // The extra's key comes from a string resource, so the sender must use the same
            // resource.
            String myToken = intent.getStringExtra(context.getString(R.string.intent_push_token_key));

            String myProfileName = CallMeRepository.getInstance().currentUserProfile.getUserName();
            if (myToken != null && myProfileName != null) {
                // The result is only logged, and a failed registration is not retried.
                CallMeSdkAdapter.getSdk().getNotificationService().registerForPush(myToken, result -> {
                    if (result.isSuccess()) {
                        logger.debug("FIREBASE", "Successfully registered for push");
                    } else {
                        CallMeSDKError myError = result.getError();
                        logger.error("FIREBASE", "Failed to register for push. Error " + myError.getCode());
                    }
                });
            }
        }
    }
}
