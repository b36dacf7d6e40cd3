/*
 * Process-wide singleton holding the app's repositories, the login flag and a count of started
 * activities. initialize builds every repository from one private shared-preference file, hands
 * the place repository and history statistics to the data updater, and registers a lifecycle
 * tracker that keeps the count. Until initialize has run, the public fields are null, and
 * getNetworkStatus and getKeyguardManager, which use the stored Application, throw a
 * NullPointerException.
 */
package com.norbero.callmefive.CallMeSdkWrapper;

import android.app.Activity;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norbero.callmefive.R;

/**
 * Holds the app-wide repositories and state shared by every screen. The fields are created by
 * initialize, which the application calls once before any screen starts.
 */
public final class CallMeRepository {

    public enum NetworkStatus {
        NO_NETWORK,
        WIFI,
        CELLULAR,
        OTHER
    }

    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    private static final CallMeRepository instance = new CallMeRepository();

    public PersistentDataRepository persistentDataRepository;
    public HistoryStatistics historyStatistics;
    public PlaceDataModelRepository placeDataModelRepository;
    public CameraDataModelRepository cameraDataModelRepository;
    public UserProfileInfo currentUserProfile;
    public CallMeSdkDataUpdater callMeSdkDataUpdater;

    private Application application;
    /**
     * volatile, so a value set on one thread is seen by every other thread without locking.
     */
    private volatile boolean logged = false;

    /**
     * Number of activities between onStart and onStop; the app is in the foreground while it is
     * above zero.
     */
    private int startedActivities = 0;

    private CallMeRepository() {
    }

    public static CallMeRepository getInstance() {
        return instance;
    }

    /**
     * Builds the repositories on the shared preference file. The persistent data comes first,
     * since the place repository reads the selected place from it. Calling it again does nothing.
     */
    public synchronized void initialize(Application application) {
        // The stored Application doubles as the initialized flag; because the method is
        // synchronized, concurrent first calls build the repositories only once.
        if (this.application != null) {
            return;
        }
        this.application = application;

        SharedPreferences sharedPreferences = application.getSharedPreferences(
                application.getString(R.string.shared_preferences), Context.MODE_PRIVATE);

        persistentDataRepository = new PersistentDataRepository(sharedPreferences);
        historyStatistics = new HistoryStatistics(sharedPreferences);
        placeDataModelRepository = new PlaceDataModelRepository(persistentDataRepository);
        cameraDataModelRepository = new CameraDataModelRepository(sharedPreferences);
        currentUserProfile = new UserProfileInfo();
        // The updater takes the place repository and the statistics built just above, so it must
        // be created after them.
        callMeSdkDataUpdater = new CallMeSdkDataUpdater(placeDataModelRepository, historyStatistics);

        // Registered last, so activities started before this call are not counted; the count
        // starts with the next onActivityStarted.
        application.registerActivityLifecycleCallbacks(new ForegroundTracker());
    }

    public void setLogged(boolean logged) {
        this.logged = logged;
    }

    public boolean isLogged() {
        return logged;
    }

    /**
     * True while at least one activity of the app is started, that is visible to the user.
     */
    public synchronized boolean isInForeground() {
        return startedActivities > 0;
    }

    /**
     * Reads the active network at the time of the call; a network without internet capability
     * counts as no network.
     */
    public NetworkStatus getNetworkStatus() {
        ConnectivityManager connectivityManager = (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return NetworkStatus.NO_NETWORK;
        }

        Network network = connectivityManager.getActiveNetwork();
        // getActiveNetwork returns null when no network is up, and then the capabilities lookup is
        // skipped.
        NetworkCapabilities capabilities = network != null ? connectivityManager.getNetworkCapabilities(network) : null;
        if (capabilities == null || !capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
            return NetworkStatus.NO_NETWORK;
        }

        // Wi-Fi is tested before cellular, so a network reporting both counts as WIFI, while a
        // network such as Ethernet with internet falls through to OTHER.
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            return NetworkStatus.WIFI;
        } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            return NetworkStatus.CELLULAR;
        }
        return NetworkStatus.OTHER;
    }

    public KeyguardManager getKeyguardManager() {
        return (KeyguardManager) application.getSystemService(Context.KEYGUARD_SERVICE);
    }

    private synchronized void onActivityStartedChanged(int delta) {
        // Clamped at zero: with count 0, a stop for an activity started before registration gives
        // max(0, -1) = 0, so the next start makes it 1 and the app counts as foreground; unclamped
        // it would read -1 + 1 = 0.
        startedActivities = Math.max(0, startedActivities + delta);
    }

    /**
     * Only the start and stop callbacks matter; they change the count through the synchronized
     * helper, so isInForeground callers on other threads see a consistent value.
     */
    private final class ForegroundTracker implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(@NonNull Activity activity) {
            onActivityStartedChanged(1);
        }

        @Override
        public void onActivityResumed(@NonNull Activity activity) {
        }

        @Override
        public void onActivityPaused(@NonNull Activity activity) {
        }

        @Override
        public void onActivityStopped(@NonNull Activity activity) {
            onActivityStartedChanged(-1);
        }

        @Override
        public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(@NonNull Activity activity) {
        }
    }
}
