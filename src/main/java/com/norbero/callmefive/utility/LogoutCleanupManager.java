/*
 * Resets local state on logout. Stored login credentials are cleared unless the user chose to keep
 * them, autologin is turned off and the repository is marked as logged out. The call service is
 * disposed, and the history statistics, the user profile and the last-version news marker are
 * cleared.
 */
package com.norbero.callmefive.utility;

import android.content.Context;

import com.norbero.callmefive.CallMeSdkWrapper.CallMeRepository;
import com.norbero.callmefive.CallMeSdkWrapper.CallsManager;
import com.norbero.callmefive.CallMeSdkWrapper.LoginUserPreferences;

public class LogoutCleanupManager {

    public static void cleanup(Context ctx) {
        ClientLogger.getLogger().debug("AUTHENTICATOR", "Performing cleanup...");
        final LoginUserPreferences preferences = new LoginUserPreferences(
                ctx);
        // If user decided not to remember credentials, clear them
        if (!preferences.getRememberCredentials()) {
            preferences.setEMail("");
            preferences.setPassword("");
            // After the wipe, the remember flag is set back to true, so the next login starts with
            // remembering enabled.
            preferences.setRememberCredentials(true);
        }
        preferences.enableAutologin(false);
        CallMeRepository.getInstance().setLogged(false);
        CallMeRepository.getInstance().persistentDataRepository.setUsername("");

        CallsManager.instance.disposeCallService();
        CallMeRepository.getInstance().historyStatistics.clear();
        CallMeRepository.getInstance().currentUserProfile.clear();
        CallMeRepository.getInstance().persistentDataRepository.clearLastVersionNews();

        ClientLogger.getLogger().debug("AUTHENTICATOR", "Cleanup completed");
    }

}
