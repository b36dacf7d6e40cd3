/*
 * Keeps three display-only switches in step with system state: notification permission, exemption
 * from battery optimizations, and an active Wi-Fi or Ethernet network. A tap on a switch goes to
 * openSystemSettings, which first resets every switch from the real state and then launches the
 * matching system screen. onResume reads the state again, so changes made on that screen show when
 * the user returns. The binding is reused by onCreateView while it is still set, cleared in
 * onDestroyView, and updateSwitches does nothing while it is null.
 */
package com.norbero.callmefive.fragments;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.norbero.callmefive.R;
import com.norbero.callmefive.databinding.FragmentAppSettingsAdvancedBinding;
import com.norbero.callmefive.firebase.NotificationUtils;
import com.norbero.callmefive.utility.ClientLogger;

/**
 * Advanced settings page. Its switches show the system settings the app depends on to receive
 * calls: notifications, running in background without battery restrictions, and a local (Wi-Fi
 * or LAN) network. They belong to the system, so a tap opens the matching system screen and the
 * switches are read again when the page comes back.
 */
public class AppSettingsAdvancedFragment extends Fragment {

    private static final String LOG_TAG = "APP_SETTINGS_ADVANCED";

    /**
     * Null before the first onCreateView and after onDestroyView. While it is set, onCreateView
     * returns the same root again.
     */
    FragmentAppSettingsAdvancedBinding binding = null;

    public AppSettingsAdvancedFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_app_settings_advanced, container, false);
            // Applies the layout's bindings now instead of on a later frame, so the page is
            // complete when first shown.
            binding.executePendingBindings();
        }
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUI();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs when the user returns from a system settings screen, so any change made there
        // reaches the switches.
        updateSwitches();
    }

    @Override
    public void onDestroyView() {
        // Because the root can be reused, it is detached from its old parent before the binding is
        // dropped. binding is assumed set here, as onCreateView always sets it.
        if (binding.getRoot().getParent() != null) {
            ((ViewGroup) binding.getRoot().getParent()).removeView(binding.getRoot());
        }
        binding = null;
        super.onDestroyView();
    }

    private void initUI() {
        // Back returns to the main settings page, which put this one on the back stack.
        binding.btnBack.setOnClickListener(v -> getParentFragmentManager().popBackStack());

        // Read once and captured by the notification handler, which needs it to open this app's
        // own notification page.
        String packageName = requireContext().getPackageName();

        binding.switchNotification.setOnClickListener(v -> {
            Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName);
            openSystemSettings(intent);
        });

        // This action opens the system list of battery optimization exemptions, not a prompt for
        // this app alone.
        binding.switchBackground.setOnClickListener(v ->
                openSystemSettings(new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS)));

        // Only the Wi-Fi screen is opened, although isOnLocalNetwork also turns the switch on for
        // Ethernet.
        binding.switchLan.setOnClickListener(v ->
                openSystemSettings(new Intent(Settings.ACTION_WIFI_SETTINGS)));
    }

    /**
     * The tap does not change a system setting by itself: the switches go back to the real state
     * and the system screen is opened.
     */
    private void openSystemSettings(Intent intent) {
        // A click has already flipped the switch's checked state, and reading the real values here
        // undoes that flip.
        updateSwitches();
        try {
            // If no activity handles the action, the failure is only logged and the page stays as
            // it is.
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ClientLogger.getLogger().warning(LOG_TAG, "No system screen for " + intent.getAction());
        }
    }

    private void updateSwitches() {
        // Guards calls that arrive after onDestroyView, when there is no view to update.
        if (binding == null) {
            return;
        }
        Context context = requireContext();
        binding.switchNotification.setChecked(NotificationUtils.isNotificationAllowed(context));
        binding.switchBackground.setChecked(isIgnoringBatteryOptimizations(context));
        binding.switchLan.setChecked(isOnLocalNetwork(context));
    }

    private static boolean isIgnoringBatteryOptimizations(Context context) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // A missing PowerManager counts as not exempt, so the switch shows off.
        return powerManager != null && powerManager.isIgnoringBatteryOptimizations(context.getPackageName());
    }

    private static boolean isOnLocalNetwork(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }
        // Only the active network is checked; having none, or no capabilities for it, gives false.
        Network network = connectivityManager.getActiveNetwork();
        NetworkCapabilities capabilities = network != null ? connectivityManager.getNetworkCapabilities(network) : null;
        // Example: an active Wi-Fi or Ethernet network gives true, and an active network with only
        // cellular transport gives false.
        return capabilities != null
                && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET));
    }
}
