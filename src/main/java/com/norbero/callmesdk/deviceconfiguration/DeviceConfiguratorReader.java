/*
 * Reads a device's current configuration over a TCPClient and turns it into a Configuration. read
 * opens the connection, and the open callback sends a fixed JSON read request. The write callback
 * then reads one reply packet, which Gson decodes into a DeviceConfigurationPayload. Its flat
 * fields are regrouped into network, IP, SIP, Wi-Fi interval and scanned Wi-Fi list objects. Each
 * step runs only from the success callback of the step before, and every outcome goes to the
 * caller's single Completion.
 */
package com.norbero.callmesdk.deviceconfiguration;

import android.util.Pair;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.norbero.callmesdk.deviceconfiguration.IpConfiguration.IpConfiguration;
import com.norbero.callmesdk.deviceconfiguration.NetworkInterface.NetworkInterface;
import com.norbero.callmesdk.deviceconfiguration.NetworkInterface.WifiInterval;
import com.norbero.callmesdk.deviceconfiguration.NetworkInterface.WifiIntervalsConfiguration;
import com.norbero.callmesdk.deviceconfiguration.Protocols.IDeviceConfiguratorReader;
import com.norbero.callmesdk.deviceconfiguration.Protocols.TCPClient;
import com.norbero.callmesdk.errors.external.codes.DeviceConfiguratorErrorCode;
import com.norbero.callmesdk.errors.internal.InternalCommonError;
import com.norbero.callmesdk.errors.internal.InternalDeviceConfiguratorError;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.errors.internal.codes.InternalCommonErrorCode;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

public class DeviceConfiguratorReader  implements IDeviceConfiguratorReader {
    private final TCPClient client;
    /**
     * Built once in the constructor and reused for every read: the JSON object with action 0,
     * encoded as ISO-8859-1, which for this all-ASCII text gives the same bytes as UTF-8.
     */
    private final byte[] readConfigurationPayload;

    public DeviceConfiguratorReader(TCPClient client) {
        this.client = client;
        this.readConfigurationPayload = "{\"action\":0}".getBytes(StandardCharsets.ISO_8859_1);
    }

    @Override
    public void read(Completion completion) {
        // A failed open reports CONNECTION and does not call closeConnection.
        client.openConnection(new TCPClient.OpenConnectionCompletion() {
            @Override
            public void onSuccess() {
                sendReadConfigurationCommand(completion);
            }
            @Override
            public void onFailure(InternalSDKError error) {
                completion.onFailure(new InternalDeviceConfiguratorError(DeviceConfiguratorErrorCode.CONNECTION));
            }
        });
    }

    private void sendReadConfigurationCommand(Completion completion) {
        client.write(readConfigurationPayload, new TCPClient.WriteCompletion() {
            @Override
            public void onSuccess() {
                readConfiguration(completion);
            }
            @Override
            public void onFailure(InternalSDKError error) {
                // On a failed request write the connection is closed before
                // CANNOT_READ_CONFIGURATION is reported, and no reply read is attempted.
                client.closeConnection();
                completion.onFailure(new InternalDeviceConfiguratorError(DeviceConfiguratorErrorCode.CANNOT_READ_CONFIGURATION));
            }
        });
    }

    private void readConfiguration(Completion completion) {
        client.read(new TCPClient.ReadCompletion() {
            @Override
            public void onSuccess(byte[] packet) {
                DeviceConfigurationPayload response = null;
                try {
                    // Only one read is issued, so the whole JSON reply is expected in this one
                    // packet, decoded as UTF-8.
                    String jsonString = new String(packet, StandardCharsets.UTF_8);
                    Gson gson = new Gson();
                    response = gson.fromJson(jsonString, DeviceConfigurationPayload.class);
                    if (response == null) throw new JsonSyntaxException("empty packet");
                } catch (JsonSyntaxException e){
                    response = null;
                    completion.onFailure(new InternalCommonError(InternalCommonErrorCode.DECODING));
                    client.closeConnection();
                }
                // Gson also yields null for an empty packet, which is reported above as a decoding
                // failure.
                if(response == null) return;

                // The configuration is built before the action is checked. A reply whose action is
                // not READ is rejected with INVALID_DATA, and that branch returns without calling
                // closeConnection.
                Configuration configuration = makeConfiguration(response);

                if(response.getAction() != DeviceConfigurationAction.READ){
                    completion.onFailure(new InternalCommonError(InternalCommonErrorCode.INVALID_DATA));
                    return;
                }

                // On success the caller is notified first and the connection is closed after.
                completion.onSuccess(configuration);
                client.closeConnection();
            }
            @Override
            public void onFailure(InternalSDKError error) {
                completion.onFailure(new InternalDeviceConfiguratorError(DeviceConfiguratorErrorCode.CANNOT_READ_CONFIGURATION));
                client.closeConnection();
            }
        });
    }

    private Configuration makeConfiguration(DeviceConfigurationPayload response){
        return new Configuration(
                response.getName(), response.getAlarm(), response.getTimezone(),
                makeNetworkInterface(response), makeSipConfiguration(response), response.getCloudServer(),
                VideoQuality.fromValue(response.getVideoquality()),makeWifiList(response)
        );
    }

    /**
     * DHCP on yields the STANDARD variant with no addresses. DHCP off yields ADVANCED, built from
     * the payload's ip, mask, gateway and dns as received.
     */
    private IpConfiguration makeIpConfiguration(DeviceConfigurationPayload response){
        if(response.getDhcp()){
            return IpConfiguration.Type.STANDARD.fromStandard();
        }
        return IpConfiguration.Type.ADVANCED.fromAdvanced(
                response.getIp(), response.getMask(), response.getGateway(), response.getDns()
        );
    }

    private NetworkInterface makeNetworkInterface(DeviceConfigurationPayload response){
        IpConfiguration ipCondiguration = makeIpConfiguration(response);
        WifiIntervalsConfiguration wIntervals = makeWifiIntervalsConfiguration(response);
        // The received intervals are cut to at most NetworkInterface.maxWifiIntervalsItems,
        // keeping the first ones in order: with a cap of N and N + 2 received, the last two are
        // dropped. Both branches copy into a new ArrayList, so the result does not share the
        // subList view.
        ArrayList<WifiInterval> wifiIntervals = wIntervals.intervals.size() > NetworkInterface.maxWifiIntervalsItems ?
                new ArrayList<>(wIntervals.intervals.subList(0, NetworkInterface.maxWifiIntervalsItems)) :
                new ArrayList<>(wIntervals.intervals.subList(0, wIntervals.intervals.size()));
        // Ethernet wins over Wi-Fi: when the eth flag is set the SSID is ignored and the interval
        // list computed above goes unused. With eth off and an empty SSID no interface is built
        // and null is returned.
        if (response.getEth()) {
            return NetworkInterface.Type.fromEthernet(ipCondiguration);
        }
        if(!response.getWifissid().isEmpty()){
            return NetworkInterface.Type.fromWifi(
                    NetworkInterface.WifiEncryption.fromEncryption(response.getWifikey()),
                    response.getWifipassword(),
                    response.getWifissid(),
                    wifiIntervals,
                    ipCondiguration
            );
        }
        return null;
    }

    private WifiIntervalsConfiguration makeWifiIntervalsConfiguration(DeviceConfigurationPayload response) {
        return new WifiIntervalsConfiguration(response.getNowifibeginlist(), response.getNowifiendlist());
    }

    private SipConfiguration makeSipConfiguration(DeviceConfigurationPayload response) {
        return new SipConfiguration(response.getLogin(), response.getPassword(), response.getSipserver(), response.getStunserver());
    }

    private ArrayList<Wifi> makeWifiList(DeviceConfigurationPayload response) {

        // The three parallel arrays are zipped by index and cut to the shortest. Quality and key
        // lists are paired first, then each pair is joined to the SSID at the same index. With 3
        // qualities, 2 keys and 4 SSIDs, only 2 Wifi entries result, built from indexes 0 and 1.
        ArrayList<Pair<Integer, String>> wifiQualityKeyList = IntStream.range(
                        0,
                        Math.min(response.getWifiqualitylist().size(), response.getWifikeylist().size())
                )
                .mapToObj(i -> new Pair<>(response.getWifiqualitylist().get(i), response.getWifikeylist().get(i)))
                .collect(Collectors.toCollection(ArrayList::new));

        ArrayList<Pair<String, Pair<Integer, String>>> list = IntStream.range(
                        0,
                        Math.min(response.getWifissidlist().size(), wifiQualityKeyList.size())
                )
                .mapToObj(i -> new Pair<>(response.getWifissidlist().get(i), wifiQualityKeyList.get(i)))
                .collect(Collectors.toCollection(ArrayList::new));

        ArrayList<Wifi> response_wifi = new ArrayList<>();
        // Each Wifi receives SSID, quality and key in that order.
        for (Pair<String, Pair<Integer, String>> item : list) {
            response_wifi.add(
                    new Wifi(item.first, item.second.first, item.second.second)
            );
        }

        return response_wifi;
    }

}
