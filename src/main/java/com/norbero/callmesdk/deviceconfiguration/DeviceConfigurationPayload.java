/*
 * Carries one device configuration message as a flat set of nullable fields, which are read
 * through getters and set only through the all-fields constructor. Gson maps the JSON key
 * "cloudserver" onto cloudServer, and the other fields are matched by their own names under Gson's
 * default naming. The boxed types let an absent value stay null instead of becoming zero or false,
 * and the class is Serializable so instances can be passed as serialized objects.
 */
package com.norbero.callmesdk.deviceconfiguration;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class DeviceConfigurationPayload implements Serializable {
    /**
     * Stored as a raw integer and turned into a DeviceConfigurationAction only when getAction is
     * called.
     */
    private final Integer action;
    /**
     * Kept as a Boolean so a message can leave DHCP unset, a state that a primitive would report
     * as false.
     */
    private final Boolean dhcp;
    private final String dns;
    private final Boolean eth;
    private final String gateway;
    private final String ip;
    private final String login;
    private final String mask;
    private final String name;
    private final String password;
    private final String sipserver;
    private final String stunserver;
    /**
     * Without this annotation Gson would look for the key cloudServer; the message uses the
     * all-lowercase name.
     */
    @SerializedName("cloudserver")
    private final String cloudServer;
    /**
     * A raw integer code, not the VideoQuality type that Configuration uses.
     */
    private final Integer videoquality;
    private final String wifissid;
    private final String wifikey;
    private final String wifipassword;
    /**
     * Wifi entries arrive as separate lists of names, keys and quality values rather than as Wifi
     * objects.
     */
    private final ArrayList<String> wifissidlist;
    private final ArrayList<String> wifikeylist;
    private final ArrayList<Integer> wifiqualitylist;
    /**
     * The begin and end values are held as two separate string lists, kept exactly as received.
     */
    private final ArrayList<String> nowifibeginlist;
    private final ArrayList<String> nowifiendlist;
    private final String timezone;
    private final String alarm;
    /**
     * The low, medium and high profiles each have a resolution string, a Double frame rate and an
     * Integer Kbps value, named by their prefix.
     */
    private final String profileLowResolution;
    private final Double profileLowFrameRate;
    private final Integer profileLowKbps;
    private final String profileMediumResolution;
    private final Double profileMediumFrameRate;
    private final Integer profileMediumKbps;
    private final String profileHighResolution;
    private final Double profileHighFrameRate;
    private final Integer profileHighKbps;

    public DeviceConfigurationAction getAction() {
        // Looks up the stored code each time it is called, so a code with no matching action, such
        // as 3, comes back as UNKNOWN.
        return DeviceConfigurationAction.fromValue(action);
    }

    /**
     * Stores every argument as given, with no validation or defaults, so any argument passed as
     * null stays null in the payload.
     */
    public DeviceConfigurationPayload(Integer action, Boolean dhcp, String dns, Boolean eth, String gateway, String ip, String login, String mask, String name, String password, String sipserver, String stunserver, String cloudServer, Integer videoquality, String wifissid, String wifikey, String wifipassword, ArrayList<String> wifissidlist, ArrayList<String> wifikeylist, ArrayList<Integer> wifiqualitylist, ArrayList<String> nowifibeginlist, ArrayList<String> nowifiendlist, String timezone, String alarm, String profileLowResolution, Double profileLowFrameRate, Integer profileLowKbps, String profileMediumResolution, Double profileMediumFrameRate, Integer profileMediumKbps, String profileHighResolution, Double profileHighFrameRate, Integer profileHighKbps) {
        this.action = action;
        this.dhcp = dhcp;
        this.dns = dns;
        this.eth = eth;
        this.gateway = gateway;
        this.ip = ip;
        this.login = login;
        this.mask = mask;
        this.name = name;
        this.password = password;
        this.sipserver = sipserver;
        this.stunserver = stunserver;
        this.cloudServer = cloudServer;
        this.videoquality = videoquality;
        this.wifissid = wifissid;
        this.wifikey = wifikey;
        this.wifipassword = wifipassword;
        this.wifissidlist = wifissidlist;
        this.wifikeylist = wifikeylist;
        this.wifiqualitylist = wifiqualitylist;
        this.nowifibeginlist = nowifibeginlist;
        this.nowifiendlist = nowifiendlist;
        this.timezone = timezone;
        this.alarm = alarm;
        this.profileLowResolution = profileLowResolution;
        this.profileLowFrameRate = profileLowFrameRate;
        this.profileLowKbps = profileLowKbps;
        this.profileMediumResolution = profileMediumResolution;
        this.profileMediumFrameRate = profileMediumFrameRate;
        this.profileMediumKbps = profileMediumKbps;
        this.profileHighResolution = profileHighResolution;
        this.profileHighFrameRate = profileHighFrameRate;
        this.profileHighKbps = profileHighKbps;
    }

    public String getAlarm() {
        return alarm;
    }

    public String getCloudServer() {
        return cloudServer;
    }

    public Boolean getDhcp() {
        return dhcp;
    }

    public String getDns() {
        return dns;
    }

    public Boolean getEth() {
        return eth;
    }

    public String getGateway() {
        return gateway;
    }

    public String getIp() {
        return ip;
    }

    public String getLogin() {
        return login;
    }

    public String getMask() {
        return mask;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the stored list itself rather than a copy.
     */
    public ArrayList<String> getNowifibeginlist() {
        return nowifibeginlist;
    }

    public ArrayList<String> getNowifiendlist() {
        return nowifiendlist;
    }

    public String getPassword() {
        return password;
    }

    public Double getProfileHighFrameRate() {
        return profileHighFrameRate;
    }

    public Integer getProfileHighKbps() {
        return profileHighKbps;
    }

    public String getProfileHighResolution() {
        return profileHighResolution;
    }

    public Double getProfileLowFrameRate() {
        return profileLowFrameRate;
    }

    public Integer getProfileLowKbps() {
        return profileLowKbps;
    }

    public String getProfileLowResolution() {
        return profileLowResolution;
    }

    public Double getProfileMediumFrameRate() {
        return profileMediumFrameRate;
    }

    public Integer getProfileMediumKbps() {
        return profileMediumKbps;
    }

    public String getProfileMediumResolution() {
        return profileMediumResolution;
    }

    public String getSipserver() {
        return sipserver;
    }

    public String getStunserver() {
        return stunserver;
    }

    public String getTimezone() {
        return timezone;
    }

    /**
     * Returns the raw integer code as received.
     */
    public Integer getVideoquality() {
        return videoquality;
    }

    public String getWifikey() {
        return wifikey;
    }

    public ArrayList<String> getWifikeylist() {
        return wifikeylist;
    }

    public String getWifipassword() {
        return wifipassword;
    }

    public ArrayList<Integer> getWifiqualitylist() {
        return wifiqualitylist;
    }

    public String getWifissid() {
        return wifissid;
    }

    /**
     * Returns the stored list itself, so edits made through it change this payload.
     */
    public ArrayList<String> getWifissidlist() {
        return wifissidlist;
    }
}
