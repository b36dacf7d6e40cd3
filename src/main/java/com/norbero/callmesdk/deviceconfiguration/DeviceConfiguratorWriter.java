/*
 * Sends a Configuration to a device over a TCPClient. write first flattens and validates the
 * configuration into a DeviceConfigurationPayload, so invalid input is reported before any
 * connection is opened. The payload is then serialized with Gson, and the connection is opened,
 * written once and closed. Wi-Fi switch intervals travel as two parallel lists of UTC "HH:mm"
 * strings, one of switch-off times and one of switch-on times.
 */
package com.norbero.callmesdk.deviceconfiguration;

import com.google.gson.Gson;
import com.norbero.callmesdk.deviceconfiguration.NetworkInterface.NetworkInterface;
import com.norbero.callmesdk.deviceconfiguration.NetworkInterface.WifiInterval;
import com.norbero.callmesdk.deviceconfiguration.Protocols.IDeviceConfiguratorWriter;
import com.norbero.callmesdk.deviceconfiguration.Protocols.TCPClient;
import com.norbero.callmesdk.errors.external.codes.DeviceConfiguratorErrorCode;
import com.norbero.callmesdk.errors.internal.InternalCommonError;
import com.norbero.callmesdk.errors.internal.InternalDeviceConfiguratorError;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.errors.internal.codes.InternalCommonErrorCode;
import com.norbero.callmesdk.interfaces.Completion;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.internalinterfaces.Result;
import com.norbero.callmesdk.logging.SdkLogger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DeviceConfiguratorWriter implements IDeviceConfiguratorWriter {
    TCPClient client;
    ILogger logger;

    public DeviceConfiguratorWriter(TCPClient client) {
        this.client = client;
        this.logger = SdkLogger.getInstance();
    }

    @Override
    public void write(Configuration configuration, Completion<Void> completionWrite) {
        DeviceConfigurationPayload payload = null;
        try {
            // Only InternalSDKError is caught here. The IllegalArgumentException that
            // toHourAndMinutesUTC throws for a negative time leaves write as an unchecked
            // exception.
            payload = makePayload(configuration);
        } catch (InternalSDKError error) {
            logger.error("DEVICE_CONFIGURATOR_READER", error.toString());
            completionWrite.onResult(Result.error(error));
            return;
        }

        String dataToSend = new Gson().toJson(payload);

        client.openConnection(new TCPClient.OpenConnectionCompletion() {
            @Override
            public void onSuccess() {
                // String.getBytes() without an argument encodes with the platform default charset.
                client.write(dataToSend.getBytes(), new TCPClient.WriteCompletion() {
                    @Override
                    public void onSuccess() {
                        // Success is reported as soon as the write completes, with no reply read
                        // from the device, and the connection is closed after.
                        completionWrite.onResult(Result.success());
                        client.closeConnection();
                    }
                    @Override
                    public void onFailure(InternalSDKError error) {
                        completionWrite.onResult(Result.error(new InternalDeviceConfiguratorError(DeviceConfiguratorErrorCode.CANNOT_WRITE_CONFIGURATION)));
                        client.closeConnection();
                    }
                });
            }
            @Override
            public void onFailure(InternalSDKError error) {
                // A failed open reports CONNECTION and does not call closeConnection.
                completionWrite.onResult(Result.error(new InternalDeviceConfiguratorError(DeviceConfiguratorErrorCode.CONNECTION)));
            }
        });
    }

    private DeviceConfigurationPayload makePayload(Configuration configuration) throws InternalSDKError {

        NetworkInterface networkInterface = configuration.getNetworkInterface();

        // A configuration without a network interface cannot be sent and is reported as
        // UNSPECIFIED.
        if(networkInterface == null){
            throw new InternalCommonError(InternalCommonErrorCode.UNSPECIFIED);
        }

        if(!networkInterface.getIpConfiguration().isValidIPConfiguration()){
            throw new InternalDeviceConfiguratorError(DeviceConfiguratorErrorCode.INVALID_IP_FIELDS);
        }

        // An empty interval list is accepted. Otherwise every interval must pass isValidInterval,
        // or the whole write fails with INVALID_WIFI_INTERVALS.
        if(!networkInterface.getWifiIntervals().isEmpty() && !networkInterface.getWifiIntervals().stream().allMatch(WifiInterval::isValidInterval)){
            throw new InternalDeviceConfiguratorError(DeviceConfiguratorErrorCode.INVALID_WIFI_INTERVALS);
        }

        // The leading 1, the three empty lists and the trailing strings and numbers are fixed
        // values sent on every write, not taken from the configuration. The Ethernet flag is the
        // inverse of isWireless, and a missing encryption is sent as an empty string.
        DeviceConfigurationPayload payload =  new DeviceConfigurationPayload(
                1,
                networkInterface.getIpConfiguration().isDhcpEnabled(),
                networkInterface.getIpConfiguration().getDns(),
                !networkInterface.isWireless(), /*Ethernet*/
                networkInterface.getIpConfiguration().getGateway(),
                networkInterface.getIpConfiguration().getIp(),
                configuration.getSipConfiguration().getUsername(),
                networkInterface.getIpConfiguration().getSubnet(),
                configuration.getName(), /* Friendly name */
                configuration.getSipConfiguration().getPassword(),
                configuration.getSipConfiguration().getServer(),
                configuration.getSipConfiguration().getStun(),
                configuration.getCloudServer(),
                configuration.getVideoQuality().getValue(),
                networkInterface.getWifiSsid(),
                networkInterface.getWifiEncryption() != null ? networkInterface.getWifiEncryption().getEncryption() : "",
                networkInterface.getWifiPassword(),
                new ArrayList<>(),
                new ArrayList<>(),
                new ArrayList<>(),
                getSwitchOffIntervals(networkInterface.getWifiIntervals()),
                getSwitchOnIntervals(networkInterface.getWifiIntervals()),
                configuration.getTimezone(),
                configuration.getAlarm(),
                "qqvga",
                12.0,
                128,
                "qvga",
                12.0,
                300,
                "qvga",
                30.0,
                1024
        );

        return payload;
    }

    /**
     * Index i of this list and of getSwitchOnIntervals' result describe the same interval, since
     * both walk the input in the same order.
     */
    public ArrayList<String> getSwitchOffIntervals(ArrayList<WifiInterval> wifiIntervals){
        ArrayList<String> intervalsOffString = new ArrayList<>();
        for (WifiInterval item: wifiIntervals){
            intervalsOffString.add(toHourAndMinutesUTC(item.getStartWifiOff()));
        }
        return intervalsOffString;
    }

    public ArrayList<String> getSwitchOnIntervals(ArrayList<WifiInterval> wifiIntervals){
        ArrayList<String> intervalsOnString = new ArrayList<>();

        for (WifiInterval item: wifiIntervals){
            intervalsOnString.add(toHourAndMinutesUTC(item.getStartWifiOn()));
        }

        return intervalsOnString;
    }

    /**
     * Formats the hour and minute of the given millisecond instant in UTC, so whole days are
     * dropped. For example, 3600000 gives "01:00", 27000000 gives "07:30", and 86460000 (one day
     * plus one minute) gives "00:01".
     */
    private static String toHourAndMinutesUTC(long timeInMillis) {
        // A fresh formatter per call keeps SimpleDateFormat, which is not thread-safe, unshared.
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm", Locale.US);
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        // Negative input throws IllegalArgumentException; zero is allowed and gives "00:00".
        if(timeInMillis < 0){
            throw new IllegalArgumentException("Invalid time in milliseconds");
        }
        Date date = new Date(timeInMillis);
        return formatter.format(date);
    }

}
