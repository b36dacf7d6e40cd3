/*
 * Runs one setup session for a device: it builds a device configuration from a scanned QR code or
 * from the first-configuration service, joins the device's access point, and reads the device's
 * settings. It then lets the user edit connectivity, IP addressing, Wi-Fi, time intervals and
 * video quality, writes the result back, finalizes it and associates the place. Screens bind to
 * the public ObservableFields and call the on... handlers. Each handler edits the shared
 * deviceConfiguration and posts a destination id to navigationToNextLiveData, while outcomes go
 * out through the other LiveData. Steps depend on earlier ones, because the configuration, the
 * Wi-Fi connector and the Wi-Fi models must exist before later screens use them.
 */
package com.norbero.callmefive.viewmodels.helpers;

import android.app.TimePickerDialog;
import android.content.Context;
import android.icu.text.SimpleDateFormat;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Observable;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.norbero.callmefive.CallMeSdkWrapper.CallMeRepository;
import com.norbero.callmefive.CallMeSdkWrapper.CallMeSdkAdapter;
import com.norbero.callmefive.CallMeSdkWrapper.PlaceDataModelRepository;
import com.norbero.callmefive.Data.DeviceConfiguration;
import com.norbero.callmefive.Data.IntervalTime;
import com.norbero.callmefive.Data.WiFiInterval;
import com.norbero.callmefive.R;
import com.norbero.callmefive.components.LoaderVisibilityLiveData;
import com.norbero.callmefive.interfaces.IDeviceConfiguration;
import com.norbero.callmefive.interfaces.IWifiNetwork;
import com.norbero.callmefive.models.PlaceDataModel;
import com.norbero.callmefive.models.WifiDataModel;
import com.norbero.callmefive.tutorials.FinalizeConfigError_1760_16;
import com.norbero.callmefive.tutorials.FinalizeConfigError_1760_31;
import com.norbero.callmefive.tutorials.FinalizeConfig_1760_16;
import com.norbero.callmefive.tutorials.FinalizeConfig_1760_31;
import com.norbero.callmefive.tutorials.ITutorialInfo;
import com.norbero.callmefive.utility.ClientLogger;
import com.norbero.callmefive.utility.WiFiConnector;
import com.norbero.callmesdk.errors.external.FirstConfigurationServiceError;
import com.norbero.callmesdk.errors.external.base.CallMeSDKError;
import com.norbero.callmesdk.errors.external.base.ErrorRelationType;
import com.norbero.callmesdk.errors.external.codes.FirstConfigurationServiceErrorCode;
import com.norbero.callmesdk.interfaces.Completion;
import com.norbero.callmesdk.interfaces.IFirstConfigurationService;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.interfaces.IPlace;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Keeps the whole state of a configuration pass in fields shared by every handler, so the order in
 * which screens call it matters; resetConfigChanged clears the per-pass flags for a new pass.
 */
public class DeviceConfiguratorHelper {

    /**
     * Tag given to the LoaderVisibilityLiveData that longOperationStart and longOperationEnd
     * drive.
     */
    public static final String LOADER_VISIBILITY_TAG = "[DEVICE_CONFIGURATION]";
    // Duration in seconds of the countdown before the finalize tutorial can be continued
    private static final long CONFIG_TUTORIAL_TIMER_DURATION = 30L;
    private final ILogger logger;
    /**
     * Instruction text for the access-point screen, filled by prepareConnectionContext: the
     * automatic-connection text on its first call, and manual instructions with the access point
     * name on later calls.
     */
    public final ObservableField<String> connectionToTheDevicesWifiMessageObservable = new ObservableField<>("");

    // Observable fields
    public final ObservableField<Integer> firstIntervalConsistencyErrorVisibilityObservable = new ObservableField<>(View.GONE);
    public final ObservableField<Integer> secondIntervalConsistencyErrorVisibilityObservable = new ObservableField<>(View.GONE);
    /**
     * Interval times as produced by IntervalTime.toString; getCalendarFromString parses them back
     * with the pattern HH:mm to preset the time picker.
     */
    public final ObservableField<String> firstTimeStartObservable = new ObservableField<>("00:00");
    public final ObservableField<String> firstTimeEndObservable = new ObservableField<>("00:00");
    public final ObservableField<String> secondTimeStartObservable = new ObservableField<>("00:00");
    public final ObservableField<String> secondTimeEndObservable = new ObservableField<>("00:00");
    /**
     * The interval switches start as null, which counts as off because every check compares with
     * Boolean.TRUE; their callbacks keep the interval visibility and the second switch in step.
     */
    public final ObservableField<Boolean> firstIntervalEnabledObservable = new ObservableField<>();
    public final ObservableField<Boolean> secondIntervalEnabledObservable = new ObservableField<>();
    public final ObservableField<String> wifiNetworkNameObservable = new ObservableField<>("");
    /**
     * True only for Wi-Fi connectivity with a non-empty SSID, as computed in
     * prepareConnectivityContext.
     */
    public final ObservableField<Boolean> isConnectivityWifi = new ObservableField<>();
    public final ObservableField<Integer> isBoxCurrentNetworkVisibleObservable = new ObservableField<>(View.GONE);
    public final ObservableField<Integer> connectivityCableVisibilityObservable = new ObservableField<>(View.GONE);
    public final ObservableField<Integer> connectivityWifiVisibilityObservable = new ObservableField<>(View.GONE);
    public final ObservableField<Integer> advancedAreaVisibilityObservable = new ObservableField<>(View.GONE);
    /**
     * Radio-button states of the IP addressing screen, always set as a pair with one true and one
     * false.
     */
    public final ObservableField<Boolean> ipAddressingDefaultObservable = new ObservableField<>(false);
    public final ObservableField<Boolean> ipAddressingAdvancedObservable = new ObservableField<>(false);
    /**
     * The four address texts; every change is copied at once into deviceConfiguration by its
     * callback, so the validators read the device values rather than these fields.
     */
    public final ObservableField<String> ipAddressLiveObservable = new ObservableField<>("");
    public final ObservableField<String> subnetMaskLiveObservable = new ObservableField<>("");
    public final ObservableField<String> gatewayAddressObservable = new ObservableField<>("");
    public final ObservableField<String> dnsLiveObservable = new ObservableField<>("");
    /**
     * Password typed on the Wi-Fi screen, shared by the normal and the advanced mode and copied
     * into whichever Wi-Fi model advancedWiFiConfigurationModeEnabled selects.
     */
    public final ObservableField<String> wifiPasswordObservable = new ObservableField<>("");
    public final ObservableField<Integer> passwordFieldVisibilityObservable = new ObservableField<>(View.VISIBLE);
    public final ObservableField<Integer> selectorAdvancedSetupWifiVisibility = new ObservableField<>(View.VISIBLE);
    public final ObservableField<Integer> selectorSetupWifiVisibility = new ObservableField<>(View.VISIBLE);
    /**
     * Holds the result of wifiAddressingDataValidate for the active Wi-Fi model; it is refreshed
     * only when the Wi-Fi mode is set.
     */
    public final ObservableField<Boolean> ipWiFiConnectivityNextStepEnabledObserver = new ObservableField<>(false);
    public final ObservableField<Integer> ipAddressFormatErrorVisibilityObservable = new ObservableField<>(View.GONE);
    public final ObservableField<Integer> subnetMaskFormatErrorVisibilityObservable = new ObservableField<>(View.GONE);
    public final ObservableField<Integer> gatewayAddressFormatErrorVisibilityObservable = new ObservableField<>(View.GONE);
    public final ObservableField<Integer> dnsFormatErrorVisibilityObservable = new ObservableField<>(View.GONE);
    /**
     * SSID typed in advanced mode, kept apart from wifiNetworkNameObservable so that each mode
     * keeps its own name.
     */
    public final ObservableField<String> wifiNetworkNameObservableAdvanced = new ObservableField<>("");
    /**
     * Displayed name of the advanced-mode protocol; its callback turns it back into a
     * WifiEncryption through fromEncryption.
     */
    public final ObservableField<String> textSecurityProtocol = new ObservableField<>("");
    public final ObservableField<Integer> firstIntervalVisibilityObservable = new ObservableField<>(View.VISIBLE);
    /**
     * Enables the second interval's switch; it mirrors the first switch through
     * checkEnablingControlOfTheSecondInterval.
     */
    public final ObservableField<Boolean> isSwitchSecondIntervalEnabledObserver = new ObservableField<>(false);
    public final ObservableField<Integer> secondIntervalVisibilityObservable = new ObservableField<>(View.VISIBLE);
    public final ObservableField<String> tutorialTitleObservable = new ObservableField<>("");
    public final ObservableField<String> tutorialMessageObservable = new ObservableField<>("");
    /**
     * Tutorial footer, which onTutorialPage makes visible only on the last slide.
     */
    public final ObservableField<Integer> tutorialLayoutFooterVisibilityObserver = new ObservableField<>(View.INVISIBLE);
    public final ObservableField<Integer> configDeviceVisibilityObservable = new ObservableField<>(View.VISIBLE);
    /**
     * Filled by getInstallationName and sent back to the service by onContinueSetInstallationName.
     */
    public final ObservableField<String> installationName = new ObservableField<>("");
    /**
     * Continue button of the Wi-Fi screen, recomputed by checkEnableContinueWiFiSetting on each
     * SSID, password or protocol change.
     */
    public final ObservableField<Boolean> enableContinueWifiSetting = new ObservableField<>(false);
    /**
     * Continue button of the IP addressing screen; it starts true, which matches DHCP being on,
     * and is recomputed by checkEnableContinueIpAddressing.
     */
    public final ObservableField<Boolean> enableContinueIpAddressing = new ObservableField<>(true);

    // Live data fields
    private final MutableLiveData<IDeviceConfiguration.ConnectionResult> deviceCommunicationResultLiveData = new MutableLiveData<>(null);
    /**
     * Error thrown while the configuration was being built from a QR code.
     */
    private final MutableLiveData<CallMeSDKError> qrCodeErrorLiveData = new MutableLiveData<>(null);
    /**
     * Both statuses must differ from EMPTY before onConfigurationSave writes to the device.
     */
    private final MutableLiveData<Status> configChangedConnectivityLiveData = new MutableLiveData<>(Status.EMPTY);
    private final MutableLiveData<Status> configChangedVideoQualityLiveData = new MutableLiveData<>(Status.EMPTY);
    private final MutableLiveData<ArrayList<IWifiNetwork>> wifiNetworkListLiveData = new MutableLiveData<>();
    private final MutableLiveData<ArrayList<String>> wifiSecureProtocolListLiveData = new MutableLiveData<>();
    /**
     * True asks the view to show the network chooser; wifiNetworkSelected sets it back to false.
     */
    private final MutableLiveData<Boolean> wifiNetworkSelectionLiveData = new MutableLiveData<>(false);
    private final MutableLiveData<Boolean> wifiSecureProtocolSelectionLiveData = new MutableLiveData<>(false);
    private final MutableLiveData<ITutorialInfo> tutorialInfoLivedata = new MutableLiveData<>();

    private final LoaderVisibilityLiveData loaderVisibility = new LoaderVisibilityLiveData(LOADER_VISIBILITY_TAG);

    private final Context context;
    /**
     * Placeholder until a QR code or the first-configuration service supplies a real
     * configuration; every screen reads and edits this one object.
     */
    private IDeviceConfiguration deviceConfiguration = DeviceConfiguration.EmptyDevice();
    /**
     * Flow outcomes; the handlers post one ConfigurationResult for a failure or for the finish.
     */
    private final MutableLiveData<ConfigurationResult> resultConfigurationLiveData = new MutableLiveData<>(ConfigurationResult.NONE);
    /**
     * Pending choices of the user; they reach deviceConfiguration only when
     * onConnectivityTypeConfirm or onVideoQualityConfirm runs.
     */
    private IDeviceConfiguration.ConnectivityType currentConnectionType = IDeviceConfiguration.ConnectivityType.UNKNOWN;
    private IDeviceConfiguration.VideoQuality currentVideoQuality = IDeviceConfiguration.VideoQuality.STANDARD;
    /**
     * Java runs field initializers in textual order, so these two read the values declared just
     * above them.
     */
    private final MutableLiveData<IDeviceConfiguration.VideoQuality> videoQualityMutableLiveData = new MutableLiveData<>(currentVideoQuality);
    private final MutableLiveData<IDeviceConfiguration.ConnectivityType> connectivityTypeMutableLiveData = new MutableLiveData<>(currentConnectionType);
    private final MutableLiveData<Integer> navigationToNextLiveData = new MutableLiveData<>();
    /**
     * Starts at the timer length converted to milliseconds, 30 * 1000 = 30000; the timer later
     * posts whole seconds, and -1 once it ends.
     */
    private final MutableLiveData<Long> secondsLeftLiveData = new MutableLiveData<>(TimeUnit.SECONDS.toMillis(CONFIG_TUTORIAL_TIMER_DURATION));
    /**
     * Working intervals edited by the time pickers; they are loaded from slots 0 and 1 of the
     * device and written back in onWiFiIntervalConfirm.
     */
    private WiFiInterval firstWiFiInterval = WiFiInterval.EmptyWiFiInterval();
    private WiFiInterval secondWiFiInterval = WiFiInterval.EmptyWiFiInterval();
    /**
     * Wi-Fi model for the normal mode. It is null until initWifiNetwork or wifiNetworkSelected
     * sets it, and null again after resetConfigChanged; the name and password callbacks write into
     * it, so they expect it to be set.
     */
    @Nullable
    private IWifiNetwork wifiNetworkSettings;
    /**
     * Wi-Fi model for the advanced, manual-entry mode, created by initWifiNetwork with an empty
     * SSID.
     */
    @Nullable
    private IWifiNetwork wifiNetworkAdvancedSettings;
    /**
     * Selects which of the two Wi-Fi models the shared callbacks, the validators and
     * saveWifiPassword act on.
     */
    private boolean advancedWiFiConfigurationModeEnabled = false;
    /**
     * SSID at the time the connectivity screen was prepared; onConfirmWiFiConfig compares the
     * confirmed name with it to detect a change of network.
     */
    private String initialWifiNetworkName;
    /**
     * Created in initializeDeviceConfigurationContext, which also saves the phone's current
     * network so that reconnectInternetNetwork can return to it.
     */
    private WiFiConnector wiFiConnector;
    /**
     * Place whose data validateQrCode passes along with the scanned code.
     */
    private @Nullable PlaceDataModel currentPlaceData;
    /**
     * Set by getInstallationName. When it is set, navigateAfterTutorial associates the place
     * instead of going straight back to the tabs.
     */
    private IFirstConfigurationService firstConfigurationService;
    /**
     * Per-pass flags: auto connect is tried once, the connection text switches to manual
     * instructions after its first use, and the device is read once; resetConfigChanged clears all
     * three.
     */
    private boolean tryAutoConnect = false;
    private boolean isPrepareConnectionRan = false;
    private boolean isReadDeviceConfiguration = false;
    /**
     * Set once the finalize-error tutorial is shown; after that the tutorial skips its countdown
     * and its completion skips finalizeConfig.
     */
    private boolean isWarningTutorial;

    /**
     * FETCHED means the device reported a value, EDITED means the user confirmed one, and EMPTY
     * means neither.
     */
    public enum Status {
        EDITED,
        FETCHED,
        EMPTY
    }

    /**
     * Outcomes posted on resultConfigurationLiveData; NONE is the initial value.
     */
    public enum ConfigurationResult {
        NONE,
        GENERIC,
        PLACE_NEVER_REGISTERED,
        MASTER_ALREADY_SET_OTHER,
        MASTER_ALREADY_SET_MYSELF,
        SET_NAME,
        CHECK_WIFI_SELECTED,
        AUTO_CONNECT_WIFI_FAILED,
        AUTO_RECONNECT_WIFI_FAILED,
        CONFIGURATION_FAILED,
        SUCCESS,
        HAS_BUILDING_MANAGER,
        FINISH
    }

    /**
     * Registers the field callbacks once, and they stay for the life of the instance.
     */
    public DeviceConfiguratorHelper(Context context) {
        this.context = context;
        this.isWarningTutorial = false;
        logger = ClientLogger.getLogger();
        initObservableCallbacks();
    }

    /**
     * postValue delivers the null later on the main thread, not during this call.
     */
    public void resetDeviceCommunicationResultLiveData() {
        deviceCommunicationResultLiveData.postValue(null);
    }

    public LiveData<Integer> getLoaderVisibility() {
        return loaderVisibility.getLiveData();
    }

    /**
     * valueOf needs the exact constant name and throws IllegalArgumentException otherwise; for
     * example "STANDARD" works but "standard" throws.
     */
    public void setVideoQualityLiveData(String videoQualityStr) {
        currentVideoQuality = IDeviceConfiguration.VideoQuality.valueOf(videoQualityStr);
        videoQualityMutableLiveData.postValue(currentVideoQuality);
    }

    /**
     * Follows the same exact-name rule as setVideoQualityLiveData; prepareConnectivityContext
     * passes name() of the device's value, so the round trip always matches.
     */
    public void setConnectivityTypeMutableLiveData(String connectivityTypeStr) {
        currentConnectionType = IDeviceConfiguration.ConnectivityType.valueOf(connectivityTypeStr);
        connectivityTypeMutableLiveData.postValue(currentConnectionType);
    }

    /**
     * Each call builds a new LiveData. distinctUntilChanged drops repeated values, and the map
     * turns null or UNKNOWN into false and any other quality into true.
     */
    public LiveData<Boolean> getEnableVideqQualityContinueLiveData() {
        return Transformations.map(Transformations.distinctUntilChanged(videoQualityMutableLiveData), (videoQuality) -> {
            if (videoQuality == null || videoQuality.equals(IDeviceConfiguration.VideoQuality.UNKNOWN))
                return false;
            return true;
        });
    }

    /**
     * The same distinct-then-map chain for connectivity: null or UNKNOWN gives false, and WIFI or
     * CABLE gives true.
     */
    public LiveData<Boolean> getEnableConnectivityTypeContinueLiveData() {
        return Transformations.map(Transformations.distinctUntilChanged(connectivityTypeMutableLiveData), (connectivityType) -> {
            if (connectivityType == null || connectivityType.equals(IDeviceConfiguration.ConnectivityType.UNKNOWN))
                return false;
            return true;
        });
    }

    /**
     * Callers pair this call with longOperationEnd, usually inside their completion callbacks on
     * both the success and the failure branch.
     */
    private void longOperationStart() {
        loaderVisibility.show();
    }

    private void longOperationEnd() {
        loaderVisibility.hide();
    }

    /**
     * Starts a new pass. The statuses are recomputed from the current deviceConfiguration, the
     * once-only flags are cleared and both Wi-Fi models are dropped, so initWifiNetwork must run
     * again before the Wi-Fi screen.
     */
    public void resetConfigChanged() {
        setChangedStatus();
        tryAutoConnect = false;
        isPrepareConnectionRan = false;
        isReadDeviceConfiguration = false;
        wifiNetworkSettings = null;
        wifiNetworkAdvancedSettings = null;
    }

    /**
     * Uses the same outcome channel as the other results, so the view handles this warning like
     * any posted ConfigurationResult.
     */
    public void showWarningWiFiCheck() {
        resultConfigurationLiveData.postValue(ConfigurationResult.CHECK_WIFI_SELECTED);
    }

    /**
     * ObservableField.set notifies only when the new value is a different reference, so each
     * callback below runs on real changes. The address callbacks mirror the text into
     * deviceConfiguration and then recompute the IP continue state.
     */
    private void initObservableCallbacks() {
        ipAddressLiveObservable.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                deviceConfiguration.setIpAddress(ipAddressLiveObservable.get());
                enableContinueIpAddressing.set(checkEnableContinueIpAddressing());
            }
        });
        subnetMaskLiveObservable.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                deviceConfiguration.setSubnetMask(subnetMaskLiveObservable.get());
                enableContinueIpAddressing.set(checkEnableContinueIpAddressing());
            }
        });
        gatewayAddressObservable.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                deviceConfiguration.setGatewayAddress(gatewayAddressObservable.get());
                enableContinueIpAddressing.set(checkEnableContinueIpAddressing());
            }
        });
        dnsLiveObservable.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                deviceConfiguration.setDns(dnsLiveObservable.get());
                enableContinueIpAddressing.set(checkEnableContinueIpAddressing());
            }
        });
        // Writes the password into the model of the active mode; both models must exist, and
        // initWifiNetwork creates them before the Wi-Fi screen.
        wifiPasswordObservable.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (advancedWiFiConfigurationModeEnabled) {
                    wifiNetworkAdvancedSettings.setPassword(wifiPasswordObservable.get());
                } else {
                    wifiNetworkSettings.setPassword(wifiPasswordObservable.get());
                }
                checkEnableContinueWiFiSetting();
            }
        });
        wifiNetworkNameObservable.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Only the normal model takes this name; advanced mode uses its own field, so
                // switching modes never overwrites the other mode's SSID.
                if (!advancedWiFiConfigurationModeEnabled) {
                    wifiNetworkSettings.setSsid(wifiNetworkNameObservable.get());
                    checkEnableContinueWiFiSetting();
                }
            }
        });
        wifiNetworkNameObservableAdvanced.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (advancedWiFiConfigurationModeEnabled) {
                    wifiNetworkAdvancedSettings.setSsid(wifiNetworkNameObservableAdvanced.get());
                    checkEnableContinueWiFiSetting();
                }
            }
        });
        // Always writes to the advanced model, whatever the mode, after mapping the text back
        // through fromEncryption.
        textSecurityProtocol.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                wifiNetworkAdvancedSettings.setSelectedSecureProtocol(IWifiNetwork.WifiEncryption.fromEncryption(textSecurityProtocol.get()));
                checkEnableContinueWiFiSetting();
            }
        });
        firstIntervalEnabledObservable.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback(){

            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // The rows of the first interval are hidden when its switch is off or null; the
                // second switch is then brought in line.
                firstIntervalVisibilityObservable.set(firstIntervalEnabledObservable.get() == Boolean.TRUE ? View.VISIBLE : View.GONE);
                checkEnablingControlOfTheSecondInterval();
            }
        });
        secondIntervalEnabledObservable.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback(){
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                secondIntervalVisibilityObservable.set(secondIntervalEnabledObservable.get() == Boolean.TRUE ? View.VISIBLE : View.GONE);
            }
        });

    }

    /**
     * Continue needs an SSID and, unless the protocol is NOTHING, a password. In advanced mode a
     * null protocol also blocks it. In the normal branch && binds tighter than ||, so the test
     * reads: empty SSID, or (not NOTHING and empty password). Example: SSID Home with WPA and an
     * empty password gives false, and SSID Home with NOTHING and an empty password gives true.
     */
    private void checkEnableContinueWiFiSetting() {
        if (advancedWiFiConfigurationModeEnabled) {
            if (TextUtils.isEmpty(wifiNetworkAdvancedSettings.getSsid()) ||
                    Objects.isNull(wifiNetworkAdvancedSettings.getSelectedSecureProtocol()) ||
                    (Objects.nonNull(wifiNetworkAdvancedSettings.getSelectedSecureProtocol()) &&
                            (wifiNetworkAdvancedSettings.getSelectedSecureProtocol() != IWifiNetwork.WifiEncryption.NOTHING)
                            && TextUtils.isEmpty(wifiNetworkAdvancedSettings.getPassword()))) {
                enableContinueWifiSetting.set(false);
            } else {
                enableContinueWifiSetting.set(true);
            }
        } else {
            if (TextUtils.isEmpty(wifiNetworkSettings.getSsid()) ||
                    (wifiNetworkSettings.getSelectedSecureProtocol() != IWifiNetwork.WifiEncryption.NOTHING)
                            && TextUtils.isEmpty(wifiNetworkSettings.getPassword())) {
                enableContinueWifiSetting.set(false);
            } else {
                enableContinueWifiSetting.set(true);
            }
        }
    }

    /**
     * The second interval depends on the first: switching the first off forces the second off, and
     * the second's switch is enabled only while the first is on.
     */
    private void checkEnablingControlOfTheSecondInterval(){
        if (firstIntervalEnabledObservable.get() == Boolean.FALSE && secondIntervalEnabledObservable.get() == Boolean.TRUE){
            secondIntervalEnabledObservable.set(false);
        }
        isSwitchSecondIntervalEnabledObserver.set(firstIntervalEnabledObservable.get());
    }

    /**
     * Device group, which decides which tutorial slides are loaded.
     */
    private IPlace.Model.Group getDeviceGroup() {
        return deviceConfiguration.getDeviceGroup();
    }

    /**
     * An invalid code ends here with the error posted and no navigation; only a valid code opens
     * the configuration context.
     */
    public void onQrCodeRevealed(String qrCode) {
        try {
            logger.info("QR_CODE", "Revealed QR: " + qrCode);
            validateQrCode(qrCode);
        } catch (CallMeSDKError e) {
            this.qrCodeErrorLiveData.postValue(e);
            return;
        }
        initializeDeviceConfigurationContext();
    }

    /**
     * Building the DeviceConfiguration is the validation itself, since its constructor throws
     * CallMeSDKError when it fails.
     */
    private void validateQrCode(String qrCode) throws CallMeSDKError {
        deviceConfiguration = new DeviceConfiguration(qrCode, currentPlaceData.getPlace());
    }

    /**
     * Runs after a successful read and on reset, so values freshly read from the device count as
     * saveable without being edited.
     */
    private void setChangedStatus() {
        configChangedVideoQualityLiveData.postValue(deviceConfiguration.getVideoQuality() != IDeviceConfiguration.VideoQuality.UNKNOWN ? Status.FETCHED : Status.EMPTY);
        configChangedConnectivityLiveData.postValue(deviceConfiguration.getNetworkInterface() != null ? Status.FETCHED : Status.EMPTY);
    }

    /**
     * The phone's current network is saved before any switch to the device's access point, so that
     * reconnectInternetNetwork can restore it later.
     */
    private void initializeDeviceConfigurationContext() {
        wiFiConnector = new WiFiConnector(context);
        wiFiConnector.saveCurrentNetwork();
        prepareConnectionContext();
        navigationToNextLiveData.postValue(R.id.action_to_nav_graph_device_configuration);
    }

    /**
     * The first call sets the automatic-connection text and marks itself as run. Later calls, made
     * after an automatic-connect or read failure, show manual instructions, and they include the
     * password only when the access point has one.
     */
    private void prepareConnectionContext() {
        if (!isPrepareConnectionRan) {
            connectionToTheDevicesWifiMessageObservable.set(context.getString(R.string.Access_Point_Automatic_Connection));
            isPrepareConnectionRan = true;
        } else {
            // For example, an access point with an empty password gets the text that carries only
            // its name.
            if (TextUtils.isEmpty(deviceConfiguration.getAccessPointPassword())) {
                connectionToTheDevicesWifiMessageObservable.set(context.getString(R.string.Access_Point_Without_Password,
                        deviceConfiguration.getAccessPointName()));
            } else {
                connectionToTheDevicesWifiMessageObservable.set(context.getString(R.string.Access_Point_With_Password,
                        deviceConfiguration.getAccessPointName(), deviceConfiguration.getAccessPointPassword()));
            }
        }
    }

    /**
     * Reads the device at most once per pass. A failed read posts the result and leaves the flag
     * clear, so a later autoConnectToDeviceWiFi call reads again.
     */
    private void connectToDevice() {
        if (!isReadDeviceConfiguration) {
            longOperationStart();
            deviceConfiguration.readConfig((configurationResult) -> {
                longOperationEnd();
                if (configurationResult != IDeviceConfiguration.ConnectionResult.SUCCESS) {
                    deviceCommunicationResultLiveData.postValue(configurationResult);
                    prepareConnectionContext();
                } else {
                    // On success the flag is set and the selector gets intervals and statuses
                    // loaded from the values just read.
                    isReadDeviceConfiguration = true;
                    navigationToNextLiveData.postValue(R.id.action_connectionToTheDevicesWifiNetworkFragment_to_deviceConfigurationFragment_Selector);
                    prepareSetupWifiTimeIntervalContext();
                    setChangedStatus();
                }
            });
        }
    }

    /**
     * The normal model copies SSID, protocols, selected protocol and signal from the device's
     * current network. The advanced model starts with an empty SSID, every protocol, UNKNOWN and a
     * signal of 0, so its continue button starts off.
     */
    private void initWifiNetwork() {
        wifiNetworkSettings = new WifiDataModel(
                deviceConfiguration.getCurrentWifi().getSsid(),
                deviceConfiguration.getCurrentWifi().getSecurityProtocols(),
                deviceConfiguration.getCurrentWifi().getSelectedSecureProtocol(),
                deviceConfiguration.getCurrentWifi().getSignalStrength());
        wifiNetworkAdvancedSettings = new WifiDataModel("", getAllWifiSecurityProtocols(),
                IWifiNetwork.WifiEncryption.UNKNOWN, 0);
    }

    /**
     * Missing slots fall back to empty intervals. A switch is on only for a non-empty interval,
     * and setting it fires the callbacks that update visibility and the second switch.
     */
    private void prepareSetupWifiTimeIntervalContext() {
        if (deviceConfiguration.getWiFiInterval(0) != null) {
            this.firstWiFiInterval = deviceConfiguration.getWiFiInterval(0);
        } else {
            this.firstWiFiInterval = WiFiInterval.EmptyWiFiInterval();
        }

        if (deviceConfiguration.getWiFiInterval(1) != null) {
            this.secondWiFiInterval = deviceConfiguration.getWiFiInterval(1);
        } else {
            this.secondWiFiInterval = WiFiInterval.EmptyWiFiInterval();
        }

        firstIntervalConsistencyErrorVisibilityObservable.set(View.GONE);
        secondIntervalConsistencyErrorVisibilityObservable.set(View.GONE);

        firstTimeStartObservable.set(firstWiFiInterval.getStartTime().toString());
        firstTimeEndObservable.set(firstWiFiInterval.getEndTime().toString());
        secondTimeStartObservable.set(secondWiFiInterval.getStartTime().toString());
        secondTimeEndObservable.set(secondWiFiInterval.getEndTime().toString());

        firstIntervalEnabledObservable.set(firstWiFiInterval.isEmpty() ? Boolean.FALSE : Boolean.TRUE);
        secondIntervalEnabledObservable.set(secondWiFiInterval.isEmpty() ? Boolean.FALSE : Boolean.TRUE);

    }

    /**
     * The screen is prepared before its destination is posted, so the bound fields are filled when
     * it opens.
     */
    public void onConnectivityConfig(View view) {
        prepareConnectivityContext();
        navigationToNextLiveData.postValue(R.id.action_deviceConfigurationFragment_Selector_to_deviceConfigurationFragment_Connectivity);
    }

    /**
     * Example: a device on WIFI with SSID Home sets isConnectivityWifi to true and shows the
     * current-network box. On WIFI with an empty SSID both are off. On CABLE the box shows while
     * isConnectivityWifi stays false.
     */
    private void prepareConnectivityContext() {
        initWifiNetwork();
        this.wifiNetworkNameObservable.set(deviceConfiguration.getCurrentWifi().getSsid());
        this.initialWifiNetworkName = wifiNetworkNameObservable.get();
        currentConnectionType = deviceConfiguration.getConnectivityType();
        updateObservableConnectivityType();
        setConnectivityTypeMutableLiveData(currentConnectionType.name());
        isConnectivityWifi.set(currentConnectionType == IDeviceConfiguration.ConnectivityType.WIFI
                && !deviceConfiguration.getCurrentWifi().getSsid().isEmpty());
        Integer visibility = isConnectivityWifi.get() || currentConnectionType == IDeviceConfiguration.ConnectivityType.CABLE ? View.VISIBLE : View.GONE;
        isBoxCurrentNetworkVisibleObservable.set(visibility);
    }

    /**
     * Each connectivity option is shown only when the device reports the matching feature.
     */
    private void updateObservableConnectivityType() {
        connectivityCableVisibilityObservable.set(deviceConfiguration.featureSupported(IDeviceConfiguration.Feature.CABLE_CONNECTION) ?
                View.VISIBLE : View.GONE);
        connectivityWifiVisibilityObservable.set(deviceConfiguration.featureSupported(IDeviceConfiguration.Feature.WIFI) ?
                View.VISIBLE : View.GONE);
    }

    public void onVideoQualityConfig(View view) {
        prepareVideoQualityContext();
        navigationToNextLiveData.postValue(R.id.action_deviceConfigurationFragment_Selector_to_deviceConfigurationFragment_Video_Quality);
    }

    /**
     * Copies the device's quality into the pending choice and into the LiveData behind the
     * continue button.
     */
    private void prepareVideoQualityContext() {
        currentVideoQuality = deviceConfiguration.getVideoQuality();
        setVideoQualityLiveData(currentVideoQuality.name());
    }

    /**
     * Writing needs both parts FETCHED or EDITED. Otherwise EMPTY_CONFIGURATION_ERROR is posted at
     * once and the device is not contacted.
     */
    public void onConfigurationSave(View view) {
        if (configChangedConnectivityLiveData.getValue() != Status.EMPTY &&
                configChangedVideoQualityLiveData.getValue() != Status.EMPTY) {
            longOperationStart();
            deviceConfiguration.writeConfig((result) -> {
                longOperationEnd();
                deviceCommunicationResultLiveData.postValue(result);
            });
        } else {
            deviceCommunicationResultLiveData.postValue(IDeviceConfiguration.ConnectionResult.EMPTY_CONFIGURATION_ERROR);
        }
    }

    /**
     * Stores the pending type and then branches: CABLE goes to IP addressing, WIFI to the Wi-Fi
     * setup, and any other type does nothing.
     */
    public void onConnectivityTypeConfirm(View view) {
        deviceConfiguration.setConnectivityType(currentConnectionType);
        if (currentConnectionType == IDeviceConfiguration.ConnectivityType.CABLE) {
            prepareIpAddressingContextContext();
            navigationToNextLiveData.postValue(R.id.action_deviceConfigurationFragment_Connectivity_to_deviceConfigurationFragment_IPAddressing);
        } else if (currentConnectionType == IDeviceConfiguration.ConnectivityType.WIFI) {
            moveToWiFiConfigurationContext();
        }
    }

    /**
     * With DHCP on, the four fields are cleared. Each set fires its callback, so the device's
     * addresses also become empty strings, and a later switch to manual addressing starts from
     * blank fields.
     */
    private void prepareIpAddressingContextContext() {
        boolean dhcpDisabled = !deviceConfiguration.isDhcpEnabled();
        advancedAreaVisibilityObservable.set(dhcpDisabled ? View.VISIBLE : View.GONE);
        ipAddressingDefaultObservable.set(dhcpDisabled ? Boolean.FALSE : Boolean.TRUE);
        ipAddressingAdvancedObservable.set(dhcpDisabled ? Boolean.TRUE : Boolean.FALSE);
        if (dhcpDisabled) {
            ipAddressLiveObservable.set(deviceConfiguration.getIpAddress());
            subnetMaskLiveObservable.set(deviceConfiguration.getSubnetMask());
            gatewayAddressObservable.set(deviceConfiguration.getGatewayAddress());
            dnsLiveObservable.set(deviceConfiguration.getDns());
        } else {
            ipAddressLiveObservable.set("");
            subnetMaskLiveObservable.set("");
            gatewayAddressObservable.set("");
            dnsLiveObservable.set("");
        }
    }

    private void moveToWiFiConfigurationContext() {
        prepareSetupWiFiConfigContext();
        navigationToNextLiveData.postValue(R.id.action_deviceConfigurationFragment_Connectivity_to_deviceConfigurationFragment_WiFi_Setup);
    }

    /**
     * setAdvancedWiFiConfigurationMode(false) runs first, so the normal model is active before the
     * current network is selected and the stored password is put into the field and the model.
     */
    private void prepareSetupWiFiConfigContext() {
        setAdvancedWiFiConfigurationMode(false);
        initializeWiFiNetworkList();
        String password = deviceConfiguration.getWiFiPassword();
        wifiPasswordObservable.set(password);
        saveWifiPassword(password);
    }

    /**
     * Writes to the model of the mode active at call time. setAdvancedWiFiConfigurationMode calls
     * this before flipping the mode, which keeps what was typed in the mode being left.
     */
    private void saveWifiPassword(String password) {
        if (advancedWiFiConfigurationModeEnabled) {
            wifiNetworkAdvancedSettings.setPassword(password);
        } else {
            wifiNetworkSettings.setPassword(password);
        }
    }

    /**
     * A fresh list of every WifiEncryption constant, in declaration order.
     */
    private ArrayList<IWifiNetwork.WifiEncryption> getAllWifiSecurityProtocols() {
        return new ArrayList<>(Arrays.asList(IWifiNetwork.WifiEncryption.values()));
    }

    /**
     * LiveData.setValue must be called on the main thread. The device's current network is then
     * selected as the default.
     */
    private void initializeWiFiNetworkList() {
        wifiNetworkListLiveData.setValue(deviceConfiguration.getWiFiNetworkCollection());
        wifiNetworkSelected(deviceConfiguration.getCurrentWifi());
    }

    /**
     * Steps in order: keep the typed password in the old mode's model, flip the mode, swap the
     * visible selector, publish the protocol names, load the new mode's fields, then validate
     * again.
     */
    private void setAdvancedWiFiConfigurationMode(boolean enabled) {
        saveWifiPassword(wifiPasswordObservable.get());
        advancedWiFiConfigurationModeEnabled = enabled;
        selectorAdvancedSetupWifiVisibility.set(advancedWiFiConfigurationModeEnabled ? View.VISIBLE : View.GONE);
        selectorSetupWifiVisibility.set(advancedWiFiConfigurationModeEnabled ? View.GONE : View.VISIBLE);
        wifiSecureProtocolListLiveData.setValue(mapSecurityProtocolsDescription(getAllWifiSecurityProtocols()));
        setFieldsWiFi(advancedWiFiConfigurationModeEnabled ? wifiNetworkAdvancedSettings : wifiNetworkSettings);
        checkWiFiConnectivityErrors();
    }

    /**
     * Closes the chooser. Picking the device's own current network uses the device's stored
     * object, which keeps its saved password; any other pick uses the chosen network as it is.
     */
    public void wifiNetworkSelected(IWifiNetwork networkWifi) {
        wifiNetworkSelectionLiveData.setValue(false);
        if (networkWifi.getSsid().equals(deviceConfiguration.getCurrentWifi().getSsid())) {
            this.wifiNetworkSettings = deviceConfiguration.getCurrentWifi();
        } else {
            this.wifiNetworkSettings = networkWifi;
        }

        setFieldsWiFi(wifiNetworkSettings);
    }

    /**
     * Setting the name and password fires their callbacks, which write the values back into the
     * active model and recompute continue.
     */
    private void setFieldsWiFi(IWifiNetwork connectivity) {
        if (advancedWiFiConfigurationModeEnabled) {
            wifiNetworkNameObservableAdvanced.set(connectivity.getSsid());
            textSecurityProtocol.set(mapSecurityProtocolDescription(connectivity.getSelectedSecureProtocol()));
        } else {
            wifiNetworkNameObservable.set(connectivity.getSsid());
        }
        wifiPasswordObservable.set(connectivity.getPassword());
        setVisibilityPasswordField(connectivity.getSelectedSecureProtocol());
    }

    /**
     * Output keeps the order of the input, and protocols without a description become empty
     * strings.
     */
    private ArrayList<String> mapSecurityProtocolsDescription(ArrayList<IWifiNetwork.WifiEncryption> protocols) {
        ArrayList<String> result = new ArrayList<>();
        for (IWifiNetwork.WifiEncryption protocol : protocols) {
            result.add(mapSecurityProtocolDescription(protocol));
        }
        return result;
    }

    /**
     * Only WPA and NOTHING have texts; every other constant maps to an empty string.
     */
    private String mapSecurityProtocolDescription(IWifiNetwork.WifiEncryption wifiEncryption) {
        switch (wifiEncryption) {
            case WPA:
                return context.getString(R.string.Configuration_WiFi_WPA);
            case NOTHING:
                return context.getString(R.string.Configuration_WiFi_Nothing);
            default:
                return "";
        }
    }

    /**
     * Validates the model of the active mode and publishes the result as the next-step state.
     */
    private void checkWiFiConnectivityErrors() {
        IWifiNetwork dataforCheck = advancedWiFiConfigurationModeEnabled ?
                wifiNetworkAdvancedSettings : wifiNetworkSettings;

        ipWiFiConnectivityNextStepEnabledObserver.set(wifiAddressingDataValidate(dataforCheck));
    }

    /**
     * Checks run in order: the model is present, the SSID is not blank, a protocol is set, and the
     * password fits the protocol. The first failing check returns false. The password is taken
     * from the shared field, not from the model.
     */
    private boolean wifiAddressingDataValidate(IWifiNetwork dataWifi) {
        if (dataWifi == null) {
            return false;
        }
        if (!isTheSsidNameValid(dataWifi.getSsid())) {
            return false;
        }
        if (!isTheWiFiSecureProtocolValid(dataWifi.getSelectedSecureProtocol())) {
            return false;
        }
        if (!isTheWiFiPasswordValid(dataWifi.getSelectedSecureProtocol(), wifiPasswordObservable.get())) {
            return false;
        }
        return true;
    }

    /**
     * A name that is blank after trimming counts as missing, so "  " is rejected.
     */
    private boolean isTheSsidNameValid(String ssidName) {
        if (ssidName == null) {
            return false;
        }
        return !ssidName.trim().isEmpty();
    }

    /**
     * NOTHING needs a blank password and WPA needs a non-blank one. Any other combination,
     * including a null password or any other protocol, is invalid. Example: NOTHING with "abc"
     * fails, and WPA with "abc" passes.
     */
    private boolean isTheWiFiPasswordValid(IWifiNetwork.WifiEncryption selectedSecureProtocol,
                                           String wifiPassword) {
        if (wifiPassword == null) {
            return false;
        } else if (selectedSecureProtocol == IWifiNetwork.WifiEncryption.NOTHING &&
                wifiPassword.trim().isEmpty()) {
            return true;
        } else if (selectedSecureProtocol == IWifiNetwork.WifiEncryption.WPA &&
                !wifiPassword.trim().isEmpty()) {
            return true;
        } else {
            return false;
        }
    }

    public void ipAddressingDefaultSelected(View view) {
        setConnectivityIpAddressingAdvanced(false);
    }

    /**
     * DHCP is set first because checkEnableContinueIpAddressing reads it; with DHCP on, continue
     * is simply true.
     */
    private void setConnectivityIpAddressingAdvanced(boolean isAdvanced) {
        deviceConfiguration.enableDhcp(!isAdvanced);
        enableContinueIpAddressing.set(isAdvanced ? checkEnableContinueIpAddressing() : true);
        advancedAreaVisibilityObservable.set(isAdvanced ? View.VISIBLE : View.GONE);
        ipAddressingDefaultObservable.set(isAdvanced ? Boolean.FALSE : Boolean.TRUE);
        ipAddressingAdvancedObservable.set(isAdvanced ? Boolean.TRUE : Boolean.FALSE);
    }

    public void ipAddressingAdvancedSelected(View view) {
        setConnectivityIpAddressingAdvanced(true);
    }

    /**
     * Under DHCP this is true. Otherwise all four fields must be non-empty; their format is
     * checked only later, in onConfirmAddressingConfig.
     */
    private boolean checkEnableContinueIpAddressing() {
        return deviceConfiguration.isDhcpEnabled()
                || !(TextUtils.isEmpty(ipAddressLiveObservable.get())
                || TextUtils.isEmpty(subnetMaskLiveObservable.get())
                || TextUtils.isEmpty(gatewayAddressObservable.get())
                || TextUtils.isEmpty(dnsLiveObservable.get()));
    }

    /**
     * Stops on any invalid address. Under DHCP validation passes, and the addresses stored for the
     * device are empty strings.
     */
    public void onConfirmAddressingConfig(View view) {
        if (!checkAdvancedAddressesWiFiConfigurationErrors()) {
            return;
        }
        this.deviceConfiguration.setIpAddress(deviceConfiguration.isDhcpEnabled() ?
                "" : ipAddressLiveObservable.get());
        this.deviceConfiguration.setSubnetMask(deviceConfiguration.isDhcpEnabled() ?
                "" : subnetMaskLiveObservable.get());
        this.deviceConfiguration.setGatewayAddress(deviceConfiguration.isDhcpEnabled() ?
                "" : gatewayAddressObservable.get());
        this.deviceConfiguration.setDns(deviceConfiguration.isDhcpEnabled() ?
                "" : dnsLiveObservable.get());
        // Wi-Fi goes on to the time intervals, and cable goes back to the selector.
        if (currentConnectionType == IDeviceConfiguration.ConnectivityType.WIFI) {
            navigationToNextLiveData.postValue(R.id.action_deviceConfigurationFragment_IPAddressing_to_deviceConfigurationFragment_WiFi_Time_Interval);
        } else {
            navigationToNextLiveData.postValue(R.id.action_deviceConfigurationFragment_IPAddressing_to_deviceConfigurationFragment_Selector);
        }

    }

    /**
     * All four labels are refreshed, even after a failing field, so each wrong field is marked;
     * the pass or fail result comes from ipAddressingDataValidate alone.
     */
    private boolean checkAdvancedAddressesWiFiConfigurationErrors() {
        ipAddressFormatErrorVisibilityObservable.set(isTheIpAddressValid() ? View.GONE : View.VISIBLE);
        subnetMaskFormatErrorVisibilityObservable.set(isTheSubnetMaskValid() ? View.GONE : View.VISIBLE);
        gatewayAddressFormatErrorVisibilityObservable.set(isTheGatewayValid() ? View.GONE : View.VISIBLE);
        dnsFormatErrorVisibilityObservable.set(isTheDnsValid() ? View.GONE : View.VISIBLE);
        return ipAddressingDataValidate();
    }

    private boolean isTheIpAddressValid() {
        return validateIpAddressFormat(deviceConfiguration.getIpAddress());
    }

    private boolean isTheSubnetMaskValid() {
        return validateIpAddressFormat(deviceConfiguration.getSubnetMask());
    }

    private boolean isTheGatewayValid() {
        return validateIpAddressFormat(deviceConfiguration.getGatewayAddress());
    }

    private boolean isTheDnsValid() {
        return validateIpAddressFormat(deviceConfiguration.getDns());
    }

    /**
     * Under DHCP every address check is skipped.
     */
    private boolean ipAddressingDataValidate() {
        if (deviceConfiguration.isDhcpEnabled()) return true;
        if (!isTheIpAddressValid()) return false;
        if (!isTheSubnetMaskValid()) return false;
        if (!isTheGatewayValid()) return false;
        if (!isTheDnsValid()) return false;
        return true;
    }

    private boolean validateIpAddressFormat(String ipAddress) {
        return !TextUtils.isEmpty(ipAddress) ?
                Patterns.IP_ADDRESS.matcher(ipAddress).matches() : false;
    }

    /**
     * Returns early when advanced mode is already on, so the mode switch does not run again and
     * reload the fields.
     */
    public void onWiFiAdvancedSettingSelected() {
        if (advancedWiFiConfigurationModeEnabled) {
            return;
        }
        setAdvancedWiFiConfigurationMode(true);
    }

    public void onWiFiSettingSelected() {
        if (!advancedWiFiConfigurationModeEnabled) {
            return;
        }
        setAdvancedWiFiConfigurationMode(false);
    }

    /**
     * Only raises the flag; the view observes it and shows the list.
     */
    public void showWifiNetworkList(View view) {
        wifiNetworkSelectionLiveData.setValue(true);
    }

    public void showWifiSecurityProtocolList(View view) {
        wifiSecureProtocolSelectionLiveData.setValue(true);
    }

    /**
     * Example: with initial name Home, confirming Office turns DHCP back on, clears both intervals
     * and reloads the interval screen, while confirming Home changes neither. The confirmed name
     * then becomes the new initial name, so confirming the same name again does not reset
     * anything.
     */
    public void onConfirmWiFiConfig(View view) {

        String confirmedWifiNetworkName = advancedWiFiConfigurationModeEnabled ?
                wifiNetworkNameObservableAdvanced.get() : wifiNetworkNameObservable.get();
        if (!initialWifiNetworkName.equals(confirmedWifiNetworkName)) {
            this.deviceConfiguration.enableDhcp(true);
            if (deviceConfiguration.getWiFiInterval(0) != null) {
                this.deviceConfiguration.setWiFiInterval(0, null);
            }
            if (deviceConfiguration.getWiFiInterval(1) != null) {
                this.deviceConfiguration.setWiFiInterval(1, null);
            }
            prepareSetupWifiTimeIntervalContext();
        }
        // The model of the active mode becomes the device's current Wi-Fi, and the typed password
        // is stored separately.
        if (advancedWiFiConfigurationModeEnabled) {
            this.deviceConfiguration.setCurrentWifi(wifiNetworkAdvancedSettings);
        } else {
            this.deviceConfiguration.setCurrentWifi(wifiNetworkSettings);
        }
        this.deviceConfiguration.setWiFiPassword(wifiPasswordObservable.get());
        initialWifiNetworkName = confirmedWifiNetworkName;
        prepareIpAddressingContextContext();
        navigationToNextLiveData.postValue(R.id.action_deviceConfigurationFragment_WiFi_Setup_to_deviceConfigurationFragment_IPAddressing);

    }

    /**
     * Only a missing protocol fails; UNKNOWN is accepted here.
     */
    private boolean isTheWiFiSecureProtocolValid(IWifiNetwork.WifiEncryption selectedSecureProtocol) {
        return selectedSecureProtocol != null;
    }

    /**
     * NOTHING hides the password field; any other value, including UNKNOWN or null, shows it.
     */
    private void setVisibilityPasswordField(IWifiNetwork.WifiEncryption encryption) {
        if (encryption == IWifiNetwork.WifiEncryption.NOTHING)
            passwordFieldVisibilityObservable.set(View.GONE);
        else
            passwordFieldVisibilityObservable.set(View.VISIBLE);
    }

    /**
     * Hides the interval's error before the picker opens, and the picker starts at the shown time.
     * Slot 0 is the first interval and slot 1 the second.
     */
    public void onFirstTimeStartSelected(View view) {
        firstIntervalConsistencyErrorVisibilityObservable.set(View.GONE);
        getTimeSlotStart(view, 0, firstTimeStartObservable.get());
    }

    public void onFirstTimeEndSelected (View view) {
        firstIntervalConsistencyErrorVisibilityObservable.set(View.GONE);
        getTimeSlotEnd(view, 0, firstTimeEndObservable.get());
    }

    public void onSecondTimeStartSelected (View view) {
        secondIntervalConsistencyErrorVisibilityObservable.set(View.GONE);
        getTimeSlotStart(view, 1, secondTimeStartObservable.get());
    }

    public void onSecondTimeEndSelected (View view) {
        secondIntervalConsistencyErrorVisibilityObservable.set(View.GONE);
        getTimeSlotEnd(view, 1, secondTimeEndObservable.get());
    }

    /**
     * The picked time goes to setWifiStartInterval with the same slot.
     */
    private void getTimeSlotStart(View view, int timeSlot, String time) {
        GregorianCalendar cal = getCalendarFromString(time);

        getTime(
                view,
                cal.get(Calendar.HOUR_OF_DAY),
                cal.get(Calendar.MINUTE),
                (view1, hourOfDay, minute) -> {
                    setWifiStartInterval(timeSlot, hourOfDay, minute);
                });
    }

    /**
     * The picked time goes to setWifiEndInterval with the same slot.
     */
    private void getTimeSlotEnd(View view, int timeSlot, String time) {
        GregorianCalendar cal = getCalendarFromString(time);

        getTime(
                view,
                cal.get(Calendar.HOUR_OF_DAY),
                cal.get(Calendar.MINUTE),
                (view1, hourOfDay, minute) -> {
                    setWifiEndInterval(timeSlot, hourOfDay, minute);
                });
    }

    /**
     * Turns HH:mm text into an hour and a minute; for example 08:30 gives 8 and 30. When parsing
     * fails, the warning is logged and the calendar keeps the midnight it was built with, so the
     * picker opens at 00:00.
     */
    private GregorianCalendar getCalendarFromString(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
        GregorianCalendar cal = new GregorianCalendar(2024, 1, 1, 0, 0);
        try {
            cal.setTime(sdf.parse(time));
        } catch (ParseException e) {
            logger.warning("DEVICE_CONFIGURATION", "getCalendarFromString failed to parse time " + time);
        }
        return cal;
    }

    /**
     * The picker uses the view's context, and the final true argument selects 24-hour mode.
     */
    private void getTime(View view, int hour, int minute, TimePickerDialog.OnTimeSetListener catcherListener) {
        TimePickerDialog timePickerDialog = new TimePickerDialog(
                view.getContext(),
                R.style.timePickerStyle,
                catcherListener,
                hour, minute, true);
        timePickerDialog.show();

    }

    /**
     * Slot 0 edits the first interval and slot 1 the second; any other slot is ignored. Only the
     * working interval and its text change, and the device is updated in onWiFiIntervalConfirm.
     */
    public void setWifiStartInterval(int timeSlot, int hour, int minute) {
        IntervalTime startTime = new IntervalTime(hour, minute);
        switch (timeSlot) {
            case (0):
                firstWiFiInterval.setStartTime(startTime);
                firstTimeStartObservable.set(startTime.toString());
                break;
            case (1):
                secondWiFiInterval.setStartTime(startTime);
                secondTimeStartObservable.set(startTime.toString());
                break;
        }
    }

    /**
     * Follows the same slot rule as setWifiStartInterval, applied to the end time.
     */
    public void setWifiEndInterval(int timeSlot, int hour, int minute) {
        IntervalTime endTime = new IntervalTime(hour, minute);
        switch (timeSlot) {
            case (0):
                firstWiFiInterval.setEndTime(endTime);
                firstTimeEndObservable.set(endTime.toString());
                break;
            case (1):
                secondWiFiInterval.setEndTime(endTime);
                secondTimeEndObservable.set(endTime.toString());
                break;
        }
    }

    /**
     * Nothing is written while either enabled interval is inconsistent. Otherwise the working
     * intervals go into the device's list, where the list position equals the slot.
     */
    public void onWiFiIntervalConfirm(View view) {
        if (!checkWiFiIntervalConsistency()) {
            return;
        }

        boolean isFirstIntervalEnabled = Boolean.TRUE.equals(firstIntervalEnabledObservable.get());
        // A disabled or empty first interval removes both slots, because the second interval can
        // only be on while the first is.
        if (firstWiFiInterval.isEmpty() || !isFirstIntervalEnabled) {
            deviceConfiguration.removeWiFiInterval(1);
            deviceConfiguration.removeWiFiInterval(0);
        } else {
            boolean isSecondIntervalEnabled = Boolean.TRUE.equals(secondIntervalEnabledObservable.get());
            // An empty list gets the first interval appended; otherwise slot 0 is replaced.
            if (deviceConfiguration.getWiFiInterval().isEmpty()) {
                deviceConfiguration.getWiFiInterval().add(firstWiFiInterval);
            } else {
                deviceConfiguration.setWiFiInterval(0, firstWiFiInterval);
            }
            if (secondWiFiInterval.isEmpty() || !isSecondIntervalEnabled) {
                deviceConfiguration.removeWiFiInterval(1);
            } else {
                // When only the first interval is in the list, the second is appended at position
                // 1; otherwise slot 1 is replaced.
                if (deviceConfiguration.getWiFiInterval().size() == 1) {
                    deviceConfiguration.getWiFiInterval().add(secondWiFiInterval);
                } else {
                    deviceConfiguration.setWiFiInterval(1, secondWiFiInterval);
                }
            }
        }
        deviceConfiguration.setConfigurationBuilder();
        navigationToNextLiveData.postValue(R.id.action_deviceConfigurationFragment_WiFi_Time_Interval_to_deviceConfigurationFragment_Selector);
        // Connectivity is marked EDITED, so onConfigurationSave will now write it.
        configChangedConnectivityLiveData.postValue(Status.EDITED);
    }

    /**
     * Checks both intervals without stopping early, so both labels are refreshed. An enabled
     * interval fails when its end's compareTo its start is 0 or less, as when end equals start;
     * disabled intervals are never checked.
     */
    private boolean checkWiFiIntervalConsistency(){
        Boolean ret = true;
        if (secondIntervalEnabledObservable.get() == Boolean.TRUE &&
                        secondWiFiInterval.getEndTime().compareTo(secondWiFiInterval.getStartTime()) <= 0){
            ret = false;
            secondIntervalConsistencyErrorVisibilityObservable.set(View.VISIBLE);
        } else {
            secondIntervalConsistencyErrorVisibilityObservable.set(View.GONE);
        }

        if (firstIntervalEnabledObservable.get() == Boolean.TRUE &&
                firstWiFiInterval.getEndTime().compareTo(firstWiFiInterval.getStartTime()) <= 0){
            ret = false;
            firstIntervalConsistencyErrorVisibilityObservable.set(View.VISIBLE);
        } else {
            firstIntervalConsistencyErrorVisibilityObservable.set(View.GONE);
        }

        return ret;
    }

    /**
     * The choice is stored even when it is UNKNOWN, but only a known quality marks the status
     * EDITED.
     */
    public void onVideoQualityConfirm(View view) {
        deviceConfiguration.setVideoQuality(currentVideoQuality);
        navigationToNextLiveData.postValue(R.id.action_deviceConfigurationFragment_Video_Quality_to_deviceConfigurationFragment_Selector);
        if (currentVideoQuality != IDeviceConfiguration.VideoQuality.UNKNOWN) {
            configChangedVideoQualityLiveData.postValue(Status.EDITED);
        }
    }

    /**
     * A warning tutorial posts -1 at once and skips the wait. Otherwise a 30000 ms timer posts the
     * remaining whole seconds each second, truncated, so 29500 ms left posts 29, and it posts -1
     * at the end.
     */
    private void startTimerToEnableContinueTutorial() {
        if (isWarningTutorial) {
            secondsLeftLiveData.postValue(-1L);
            return;
        }
        new CountDownTimer(CONFIG_TUTORIAL_TIMER_DURATION * 1000L, 1000) {
            public void onTick(long millisUntilFinished) {
                secondsLeftLiveData.postValue(TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished));
            }

            public void onFinish() {
                secondsLeftLiveData.postValue(-1L);
            }
        }.start();
    }

    /**
     * After a warning tutorial, completion only navigates. Otherwise finalizeConfig runs:
     * CANNOT_ALIGN_CHANNEL_FLAGS posts CONFIGURATION_FAILED and stops, other failures show the
     * error tutorial on this same destination, and success navigates on.
     */
    public void onTutorialCompleted(View view) {
        longOperationStart();
        if (isWarningTutorial) {
            navigateAfterTutorial();
        } else {
            deviceConfiguration.finalizeConfig(result -> {
                if (result != IDeviceConfiguration.ConnectionResult.SUCCESS) {
                    longOperationEnd();

                    if (result == IDeviceConfiguration.ConnectionResult.CANNOT_ALIGN_CHANNEL_FLAGS) {
                        resultConfigurationLiveData.postValue(ConfigurationResult.CONFIGURATION_FAILED);
                        return;
                    }
                    prepareFinalizeConfigurationErrorTutorialContext();
                    navigationToNextLiveData.postValue(R.id.action_deviceConfigurationFragment_Tutorial_Finalize_Config_self);
                } else {
                    navigateAfterTutorial();
                }
            });
        }
    }

    /**
     * Without a first-configuration service the flow returns to the tabs; with one, the place is
     * first associated to the user.
     */
    private void navigateAfterTutorial() {
        if (firstConfigurationService == null) {
            navigationToNextLiveData.postValue(R.id.action_deviceConfigurationFragment_Tutorial_Finalize_Config_to_parent_fragment_tabs);
        } else {
            associatePlaceToMyself();
        }
        longOperationEnd();
    }

    /**
     * Warning mode is switched on before the slides load. Groups other than the two handled ones
     * get the title but no slides or message.
     */
    private void prepareFinalizeConfigurationErrorTutorialContext() {
        this.isWarningTutorial = true;
        tutorialTitleObservable.set(context.getString(R.string.Warning));
        ITutorialInfo tutorialInfo = null;
        switch (getDeviceGroup()) {
            default:
                break;
            case GROUP_1760_16:
                tutorialInfo = new FinalizeConfigError_1760_16(context);
                break;
            case GROUP_1760_31:
                tutorialInfo = new FinalizeConfigError_1760_31(context);
                break;
        }
        if (tutorialInfo != null) {
            tutorialLayoutFooterVisibilityObserver.set(View.INVISIBLE);
            tutorialMessageObservable.set(tutorialInfo.getMessage(0));
            tutorialInfoLivedata.postValue(tutorialInfo);
        }
    }

    /**
     * Pages are zero-based, and the footer shows only on the last one; for example, with 3 slides
     * page 2 shows it and pages 0 and 1 hide it. Because the slides arrive through postValue,
     * nothing happens until that post has run.
     */
    public void onTutorialPage(int page) {
        ITutorialInfo carousel = tutorialInfoLivedata.getValue();
        if (carousel == null) return;
        tutorialMessageObservable.set(carousel.getMessage(page));
        tutorialLayoutFooterVisibilityObserver.set(page == carousel.getSlides().size() - 1 ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Loads the slides the same way as the error case, without warning mode. It then starts the
     * countdown and reconnects the phone to its saved network while the user reads.
     */
    public void prepareFinalizeConfigurationTutorialContext() {
        tutorialTitleObservable.set(context.getString(R.string.Warning));
        ITutorialInfo tutorialInfo = null;
        switch (getDeviceGroup()) {
            default:
                break;
            case GROUP_1760_16:
                tutorialInfo = new FinalizeConfig_1760_16(context);
                break;
            case GROUP_1760_31:
                tutorialInfo = new FinalizeConfig_1760_31(context);
                break;
        }
        if (tutorialInfo != null) {
            tutorialLayoutFooterVisibilityObserver.set(View.INVISIBLE);
            tutorialMessageObservable.set(tutorialInfo.getMessage(0));
            tutorialInfoLivedata.postValue(tutorialInfo);
        }
        startTimerToEnableContinueTutorial();
        reconnectInternetNetwork();
    }

    /**
     * Needs wiFiConnector from initializeDeviceConfigurationContext. It leaves the device's access
     * point, then restores the saved network whatever the disconnect result was; only a failed
     * restore is reported.
     */
    public void reconnectInternetNetwork() {
        longOperationStart();
        wiFiConnector.disconnect(disconnectResult -> {
            logger.debug("WIFI", "Disconnect result: " + disconnectResult + " restoring previous WIFI");
            wiFiConnector.restorePreviousNetwork(reconnectResult -> {
                longOperationEnd();
                if (reconnectResult == WiFiConnector.ConnectionResult.CONNECTED) {
                    logger.debug("WIFI", "Reconnected to original network");
                } else {
                    logger.warning("WIFI", "Failed to reconnect to original network");
                    resultConfigurationLiveData.postValue(ConfigurationResult.AUTO_RECONNECT_WIFI_FAILED);
                }
            });
        });
    }

    /**
     * Closes the protocol chooser. Setting the text, through its callback, updates the advanced
     * model and the continue state, and then the password field is shown or hidden.
     */
    public void wifiSecureProtocolSelected(String newSelectedValue) {
        wifiSecureProtocolSelectionLiveData.setValue(false);
        textSecurityProtocol.set(newSelectedValue);
        IWifiNetwork.WifiEncryption encryption = IWifiNetwork.WifiEncryption.fromEncryption(newSelectedValue);
        setVisibilityPasswordField(encryption);

    }

    /**
     * Needs firstConfigurationService from getInstallationName, and runs on a new single-thread
     * executor. On success the connection context opens first; while isPrepareConnectionRan is
     * still false that step reads nothing from deviceConfiguration, so the configuration can be
     * built from the service right after. A failed build posts GENERIC, and a rejected name posts
     * SET_NAME.
     */
    public void onContinueSetInstallationName(View view) {
        logger.debug("DEVICE_CONFIGURATION", "Setting installation name...");
        longOperationStart();
        Executors.newSingleThreadExecutor().execute(() -> {
            firstConfigurationService.setInstallationName(installationName.get(), result -> {
                if (result.isSuccess()) {
                    initializeDeviceConfigurationContext();
                    try {
                        deviceConfiguration = new DeviceConfiguration(firstConfigurationService);
                    } catch (CallMeSDKError e) {
                        longOperationEnd();
                        resultConfigurationLiveData.postValue(ConfigurationResult.GENERIC);
                        return;
                    }
                } else {
                    resultConfigurationLiveData.postValue(ConfigurationResult.SET_NAME);
                }
                longOperationEnd();
            });
        });
    }

    /**
     * On a new single-thread executor, gets the service from the SDK and keeps it for later steps,
     * then asks for the name. Success fills installationName, and failure is mapped to a
     * ConfigurationResult.
     */
    public void getInstallationName(String installationName) {
        logger.debug("DEVICE_CONFIGURATION", "Getting installation name...");
        longOperationStart();
        Executors.newSingleThreadExecutor().execute(() -> {
            firstConfigurationService = CallMeSdkAdapter.getSdk().getFirstConfigurationService();
            firstConfigurationService.getInstallationName(installationName, new Completion<String>() {

                @Override
                public void onResult(@NonNull CallMeSDKResult<String> result) {
                    if (result.isSuccess()) {
                        String installationName = result.getData();
                        DeviceConfiguratorHelper.this.installationName.set(installationName);
                        longOperationEnd();
                    } else {
                        CallMeSDKError error = result.getError();
                        resultConfigurationLiveData.postValue(map(error));
                        longOperationEnd();
                    }
                }

                // MASTER_ALREADY_SET splits by relation: OWNER gives MASTER_ALREADY_SET_MYSELF,
                // and any other relation gives MASTER_ALREADY_SET_OTHER. An unregistered device
                // and a building manager have their own results. Every other code, and every error
                // of another class, gives GENERIC.
                private ConfigurationResult map(CallMeSDKError error) {
                    if (error instanceof FirstConfigurationServiceError) {
                        FirstConfigurationServiceErrorCode errorCode = (FirstConfigurationServiceErrorCode) error.getCode();
                        switch (errorCode) {
                            case MASTER_ALREADY_SET:
                                FirstConfigurationServiceError firstConfigurationServiceError = (FirstConfigurationServiceError) error;
                                if (firstConfigurationServiceError.getRelationType() == ErrorRelationType.OWNER) {
                                    return ConfigurationResult.MASTER_ALREADY_SET_MYSELF;
                                }
                                return ConfigurationResult.MASTER_ALREADY_SET_OTHER;
                            case UNREGISTERED_DEVICE:
                                return ConfigurationResult.PLACE_NEVER_REGISTERED;
                            case HAS_BUILDING_MANAGER:
                                return ConfigurationResult.HAS_BUILDING_MANAGER;
                            default:
                                return ConfigurationResult.GENERIC;
                        }
                    }
                    return ConfigurationResult.GENERIC;
                }
            });
        });
    }

    /**
     * The first call tries to join the access point named in the configuration and marks the
     * attempt. On success the device is read; on a failure or a thrown exception, manual
     * instructions are shown. Later calls skip joining and read the device directly, which is how
     * a manual connection continues.
     */
    public void autoConnectToDeviceWiFi() {
        longOperationStart();
        if (!tryAutoConnect) {
            tryAutoConnect = true;
            logger.debug("DEVICE_CONFIGURATION", "Trying auto connect to device WiFi...");
            try {
                wiFiConnector.connectToSpecificWifi(deviceConfiguration.getAccessPointName(), deviceConfiguration.getAccessPointPassword(), result -> {
                    if (result == WiFiConnector.ConnectionResult.CONNECTED) {
                        logger.debug("DEVICE_CONFIGURATION", "Auto connected to device WiFi.");
                        connectToDevice();
                    } else {
                        logger.debug("DEVICE_CONFIGURATION", "Auto connect to device WiFi fails, prepare for manual connection");
                        resultConfigurationLiveData.postValue(ConfigurationResult.AUTO_CONNECT_WIFI_FAILED);
                        prepareConnectionContext();
                    }
                    longOperationEnd();
                });
            } catch (Exception e) {
                logger.debug("DEVICE_CONFIGURATION", "Auto connect to device WiFi fails, prepare for manual connection");
                resultConfigurationLiveData.postValue(ConfigurationResult.AUTO_CONNECT_WIFI_FAILED);
                prepareConnectionContext();
                longOperationEnd();
            }
        } else {
            logger.debug("DEVICE_CONFIGURATION", "Already connect to device WiFi.");
            connectToDevice();
            longOperationEnd();
        }
    }

    /**
     * Success hands the new place to reloadLocalPlaces, and the loader stays shown until the last
     * reload step ends. Failure posts GENERIC.
     */
    public void associatePlaceToMyself() {
        logger.debug("DEVICE_CONFIGURATION", "Associating to myself...");
        longOperationStart();
        firstConfigurationService.associatePlace(result -> {
            if (result.isSuccess()) {
                IPlace place = result.getData();
                reloadLocalPlaces(place);
            } else {
                longOperationEnd();
                resultConfigurationLiveData.postValue(ConfigurationResult.GENERIC);
            }
        });
    }

    /**
     * Any failure here posts GENERIC and hides the loader.
     */
    private void reloadLocalPlaces(IPlace place) {
        CallMeRepository.getInstance().placeDataModelRepository
                .getPlaces(false, false, new PlaceDataModelRepository.GetPlacesCompletion() {
                    @Override
                    public void onSuccess(ArrayList<PlaceDataModel> places) {
                        // The repository posts the new list to the main thread; reloading there,
                        // after that post, finds the new place among the stored ones.
                        new Handler(Looper.getMainLooper()).post(() -> reloadPropertiesPlaceAdded(place));
                    }

                    @Override
                    public void onFailure(PlaceDataModelRepository.Error error) {
                        longOperationEnd();
                        resultConfigurationLiveData.postValue(ConfigurationResult.GENERIC);
                    }
                });
    }

    /**
     * Reloads the new place's configuration by its id; success ends the flow with FINISH.
     */
    private void reloadPropertiesPlaceAdded(IPlace place) {
        CallMeRepository.getInstance().placeDataModelRepository
                .reloadConfiguration(place.getId(), new PlaceDataModelRepository.ReloadConfigurationCompletion() {
                    @Override
                    public void onSuccess() {
                        longOperationEnd();
                        resultConfigurationLiveData.postValue(ConfigurationResult.FINISH);
                    }

                    @Override
                    public void onFailure(PlaceDataModelRepository.Error error) {
                        longOperationEnd();
                        resultConfigurationLiveData.postValue(ConfigurationResult.GENERIC);

                    }
                });
    }

    /**
     * Returned as MutableLiveData, so the view can also set the flag.
     */
    public MutableLiveData<Boolean> getWifiNetworkSelectionLiveData() {
        return wifiNetworkSelectionLiveData;
    }

    public LiveData<Boolean> getWifiSecureSelectionLiveData() {
        return wifiSecureProtocolSelectionLiveData;
    }

    public LiveData<Status> getConfigChangedConnectivityLiveData() {
        return configChangedConnectivityLiveData;
    }

    public LiveData<Status> getConfigChangedVideoQualityLiveData() {
        return configChangedVideoQualityLiveData;
    }

    public IDeviceConfiguration.ConnectivityType getCurrentConnectionType() {
        return currentConnectionType;
    }

    public IDeviceConfiguration.VideoQuality getCurrentVideoQuality() {
        return currentVideoQuality;
    }

    /**
     * Returned as MutableLiveData, so callers can also change the value.
     */
    public MutableLiveData<IDeviceConfiguration.ConnectionResult> getDeviceCommunicationResultLiveData() {
        return deviceCommunicationResultLiveData;
    }

    public LiveData<Integer> getNavigationToNextLiveData() {
        return navigationToNextLiveData;
    }

    public LiveData<CallMeSDKError> getQrCodeErrorLiveData() {
        return qrCodeErrorLiveData;
    }

    public LiveData<ConfigurationResult> getResultConfigurationLiveData() {
        return resultConfigurationLiveData;
    }

    public LiveData<Long> getSecondsLeftLiveData() {
        return secondsLeftLiveData;
    }

    public LiveData<ITutorialInfo> getTutorialInfoLivedata() {
        return tutorialInfoLivedata;
    }

    public LiveData<ArrayList<IWifiNetwork>> getWifiNetworkListLiveData() {
        return wifiNetworkListLiveData;
    }

    public LiveData<ArrayList<String>> getWifiSecureProtocolListLiveData() {
        return wifiSecureProtocolListLiveData;
    }

    /**
     * Must be called before onQrCodeRevealed, because validateQrCode reads the place from this
     * data.
     */
    public void setCurrentPlaceData(@Nullable PlaceDataModel currentPlaceData) {
        this.currentPlaceData = currentPlaceData;
    }
}
