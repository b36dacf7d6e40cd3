/*
 * Joins a given Wi-Fi network for a while and later returns to the earlier one, reporting each
 * outcome through a Completion callback. connectToSpecificWifi picks a path by API level. Below 29
 * it saves a WifiConfiguration and drives WifiManager directly; from 29 on it asks
 * ConnectivityManager for a network matching a WifiNetworkSpecifier. Every path ends in
 * registerNetworkCallBack, which holds one NetworkCallback in a field and drops the previous one
 * first, so only the latest request gets events. saveCurrentNetwork has to run before connecting,
 * or previousNetworkId stays -1 and restorePreviousNetwork skips re-enabling the old network.
 */
package com.norbero.callmefive.utility;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiNetworkSpecifier;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.norbero.callmesdk.interfaces.ILogger;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Classe di utilità per la connessione WiFi in modo temporaneo
 */
public class WiFiConnector {

    private final ConnectivityManager connectivityManager;
    private final WifiManager wifiManager;
    /**
     * -1 means no network saved. saveCurrentNetwork overwrites it, the legacy connect disables it
     * before switching, and restorePreviousNetwork re-enables it only when it is not -1.
     */
    private int previousNetworkId = -1;

    private final ILogger logger;
    /**
     * Holds only the latest callback; each register call unregisters the previous one before
     * replacing it.
     */
    private ConnectivityManager.NetworkCallback networkCallback;

    /**
     * Both managers come from the given context's system services; the logger is the shared
     * ClientLogger instance.
     */
    public WiFiConnector(Context context) {
        wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        logger = ClientLogger.getLogger();
    }

    public interface Completion {
        void onResult(ConnectionResult result);
    }

    /**
     * DISCONNECTED is produced only by disconnect; the connect and restore paths report only
     * CONNECTED or FAIL.
     */
    public enum ConnectionResult {
        CONNECTED,
        DISCONNECTED,
        FAIL
    }

    /**
     * Connessione al WiFi con SSID specifico
     *
     * @param SSID     SSID del WiFi
     * @param password Password del WiFi (opzionale)
     */
    public void connectToSpecificWifi(String SSID, String password, Completion completion) {

        logger.debug("WIFI", "Connecting temporary WiFi with specific network...");

        // Null or empty values become empty strings, so the later checks and String.format calls
        // never see null, and an empty password selects an open network on both paths.
        SSID = TextUtils.isEmpty(SSID) ? "" : SSID;
        password = TextUtils.isEmpty(password) ? "" : password;

        // Accensione Wi-Fi se necessario
        if (!wifiManager.isWifiEnabled()) {
            logger.debug("WIFI", "WiFi is disabled. Enabling WiFi...");
            wifiManager.setWifiEnabled(true);
        }

        // Verifica della connessione Wi-Fi attuale
        String SSIDCurrent = wifiManager.getConnectionInfo().getSSID();
        // When the reported SSID string already equals the requested one, CONNECTED is reported at
        // once and no network callback is registered.
        if (SSIDCurrent.equals(SSID)) {
            completion.onResult(ConnectionResult.CONNECTED);
            return;
        }

        // API 29 (Q) is the split: from there on the request goes through a network specifier
        // instead of WifiManager configuration calls.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            logger.debug("WIFI", "API < 29");

            // Connect temporaneo ad un Wi-Fi
            connectUsingWifiConfiguration(wifiManager, SSID, password, completion);
        } else {
            logger.debug("WIFI", "API >= 29");

            // Connect temporaneo ad un Wi-Fi
            connectUsingWifiNetworkSpecifier(SSID, password, completion);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.Q) // API 29
    private void connectUsingWifiNetworkSpecifier(String SSID, String password, final Completion completion) {
        // A WPA2 passphrase is set only when a password was given; otherwise the network is open.
        WifiNetworkSpecifier.Builder specifierBuilder = new WifiNetworkSpecifier.Builder()
                .setSsid(SSID);
        if (!TextUtils.isEmpty(password)) {
            specifierBuilder.setWpa2Passphrase(password);
        }
        WifiNetworkSpecifier specifier = specifierBuilder.build();

        // Removing the INTERNET capability lets a local Wi-Fi without internet access satisfy the
        // request.
        NetworkRequest request = new NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .setNetworkSpecifier(specifier)
                .build();

        OnNetworkListener listener = new OnNetworkListener() {
            @Override
            public void onAvailable(Network network) {
                // Binding the whole process before reporting means traffic the caller starts after
                // CONNECTED already goes over this network, until disconnect unbinds it.
                connectivityManager.bindProcessToNetwork(network);
                completion.onResult(ConnectionResult.CONNECTED);
            }

            @Override
            public void onFailure() {
                // Reached from onLost or onUnavailable, after the callback has already been
                // unregistered.
                completion.onResult(ConnectionResult.FAIL);
            }
        };

        registerNetworkCallBack(request, listener);
    }

    /**
     * Legacy path: saves a fresh configuration for the SSID, switches WifiManager to it, then
     * waits on a plain Wi-Fi request and checks that the network that came up has the new id.
     */
    private void connectUsingWifiConfiguration(WifiManager wifiManager, String SSID, String password, Completion completion) {

        // Held in a one-element array so the anonymous listener below can capture it; it stays
        // FAIL unless disconnect() returns true and reconnect() then also returns true.
        final ConnectionResult[] result = {ConnectionResult.FAIL};

        // Crezione delle credenziali Wi-Fi
        WifiConfiguration conf = new WifiConfiguration();
        // WifiConfiguration takes the SSID and passphrase wrapped in double quotes, e.g. an SSID
        // of Home is stored as "Home" with the quotes included.
        conf.SSID = String.format("\"%s\"", SSID);
        if (TextUtils.isEmpty(password)) {
            conf.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        } else {
            conf.preSharedKey = String.format("\"%s\"", password);
        }

        // Eliminiazione di altre configurazioni con lo stesso SSID
        List<WifiConfiguration> configuredNetworks = wifiManager.getConfiguredNetworks();
        // A null list skips the cleanup; otherwise saved entries are matched by their quoted SSID,
        // so each earlier entry for this network is removed before the new one is added.
        if (configuredNetworks != null) {
            for (WifiConfiguration wifiConfiguration : configuredNetworks) {
                if (wifiConfiguration.SSID.equals(conf.SSID)) {
                    wifiManager.removeNetwork(wifiConfiguration.networkId);
                }
            }
        }

        // Salvataggio delle configurazioni Wi-Fi
        int netId = wifiManager.addNetwork(conf);

        // Disconnessione da configurazione precedente
        wifiManager.disableNetwork(previousNetworkId);

        // Bisogna prima disconnettersi esplicitamente
        if (wifiManager.disconnect()) {
            // Connessione al Wi-Fi con SSID specifico
            wifiManager.enableNetwork(netId, true);

            wifiManager.setWifiEnabled(true);
            // The boolean from reconnect() is only the provisional result; whether the device
            // really joined the new network is checked in onAvailable below.
            result[0] = wifiManager.reconnect() ? ConnectionResult.CONNECTED : ConnectionResult.FAIL;
        }

        // No specifier here, so any Wi-Fi network without the INTERNET requirement satisfies the
        // request and onAvailable must check the network id itself.
        NetworkRequest request = new NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build();

        OnNetworkListener listener = new OnNetworkListener() {
            @Override
            public void onAvailable(Network network) {
                // Verifica che la connessione sia stata effettuata sulla rete specifica
                if (wifiManager.getConnectionInfo().getNetworkId() == netId) {
                    // Only when WifiManager's current network id equals the id just added is the
                    // process bound and the provisional result reported; e.g. coming up on another
                    // saved network gives FAIL.
                    connectivityManager.bindProcessToNetwork(network);
                    completion.onResult(result[0]);
                } else {
                    completion.onResult(ConnectionResult.FAIL);
                }
            }

            @Override
            public void onFailure() {
                completion.onResult(ConnectionResult.FAIL);
            }
        };

        registerNetworkCallBack(request, listener);
    }

    /**
     * Salvataggio del networkId della connessione corrente
     */
    public void saveCurrentNetwork() {
        // WifiInfo reports -1 when no network is connected, which leaves restorePreviousNetwork
        // with nothing to re-enable.
        previousNetworkId = wifiManager.getConnectionInfo().getNetworkId();
    }

    /**
     * Ripristino della connesione precedente
     */
    public void restorePreviousNetwork(Completion completion) {

        // Below API 29 the saved network is re-enabled and reconnected; on 29 and above nothing is
        // forced, and the method only registers a fresh Wi-Fi request, which replaces the earlier
        // one, and waits.
        logger.debug("WIFI", "Restoring previous WiFi connection...");

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            logger.debug("WIFI", "API < 29");

            if (previousNetworkId != -1) {
                wifiManager.enableNetwork(previousNetworkId, true);
                wifiManager.reconnect();
            }
        }

        // Unlike the connect requests, this one keeps the builder's default capabilities,
        // including INTERNET.
        NetworkRequest request = new NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .build();

        Timer timer = new Timer();
        // The timer fires once after 10000 ms: unless onAvailable or onFailure has cancelled it
        // first, it drops the callback and reports FAIL.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                logger.warning("WIFI", "Connection WiFi failed: TIMEOUT");
                unregisterNetworkCallback();
                completion.onResult(ConnectionResult.FAIL);
            }
        }, 10000);

        OnNetworkListener listener = new OnNetworkListener() {
            @Override
            public void onAvailable(Network network) {
                // Cancelling before reporting keeps the timeout from delivering a second result
                // for this request.
                timer.cancel();
                completion.onResult(ConnectionResult.CONNECTED);
            }

            @Override
            public void onFailure() {
                timer.cancel();
                completion.onResult(ConnectionResult.FAIL);
            }
        };

        registerNetworkCallBack(request, listener);
    }

    public void disconnect(Completion completion) {
        logger.warning("WIFI", "Disconnecting to WiFi...");

        // bindProcessToNetwork(null) clears the binding set by the connect paths; its result
        // decides the outcome on API 29 and above, while below 29 the WifiManager.disconnect()
        // result replaces it.
        ConnectionResult result = connectivityManager.bindProcessToNetwork(null) ? ConnectionResult.DISCONNECTED : ConnectionResult.FAIL;
        // The pending request is released on every API level before the result is reported.
        unregisterNetworkCallback();

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            logger.debug("WIFI", "API < 29");

            result = wifiManager.disconnect() ? ConnectionResult.DISCONNECTED : ConnectionResult.FAIL;
        }

        completion.onResult(result);
    }

    private void unregisterNetworkCallback() {
        // Clearing the field after unregistering makes a second call, e.g. from onLost and then
        // the timeout, do nothing.
        if (networkCallback != null) {
            logger.debug("WIFI", "ConnectivityManager networkCallback unregistered");
            connectivityManager.unregisterNetworkCallback(networkCallback);
            networkCallback = null;
        }
    }

    /**
     * Unregisters any earlier callback first so only one request is active; availability goes to
     * the listener as is, while loss or unavailability unregisters the callback before calling
     * onFailure.
     */
    private void registerNetworkCallBack(NetworkRequest request, OnNetworkListener listener) {
        unregisterNetworkCallback();
        networkCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                super.onAvailable(network);
                logger.debug("WIFI", "Connection WiFi connected");
                listener.onAvailable(network);
            }

            @Override
            public void onLost(@NonNull Network network) {
                super.onLost(network);
                logger.warning("WIFI", "Connection WiFi lost");
                // A network that came up and later dropped is reported as a failure, so one
                // request can yield CONNECTED and then FAIL.
                unregisterNetworkCallback();
                listener.onFailure();
            }

            @Override
            public void onUnavailable() {
                super.onUnavailable();
                logger.warning("WIFI", "Connection WiFi unavailable");
                unregisterNetworkCallback();
                listener.onFailure();
            }
        };
        connectivityManager.requestNetwork(request, networkCallback);
        logger.debug("WIFI", "ConnectivityManager networkCallback registered");
    }

    /**
     * Reduces the NetworkCallback events to the two outcomes each caller handles.
     */
    private interface OnNetworkListener {
        void onAvailable(Network network);

        void onFailure();
    }
}
