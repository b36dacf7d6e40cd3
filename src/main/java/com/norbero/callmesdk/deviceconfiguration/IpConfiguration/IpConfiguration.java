/*
 * Holds an IP setup that is either automatic or entered by hand. The no-argument constructor makes
 * a STANDARD setup with DHCP on and empty address strings, and marks it valid. The four-address
 * constructor makes an ADVANCED setup with DHCP off and sets validity once, from Validator checks
 * on all four addresses. Setters change fields afterwards without rechecking validity or type.
 */
package com.norbero.callmesdk.deviceconfiguration.IpConfiguration;

import com.norbero.callmesdk.utility.Validator;

public class IpConfiguration {

    Type type;
    String subnet = "", gateway = "", ip = "", dns = "";
    boolean isDhcpEnabled = false, isValidIPConfiguration;

    public IpConfiguration()
    {
        type = Type.STANDARD;
        isDhcpEnabled = true;

        isValidIPConfiguration = true;
    }

    public IpConfiguration(String ip,
                           String subnetMask,
                           String defaultGateway,
                           String DNSAddress)
    {
        // DHCP stays at its field default of false for hand-entered addresses.
        type = Type.ADVANCED;

        this.ip = ip;
        subnet = subnetMask;
        gateway = defaultGateway;
        dns = DNSAddress;

        // All four addresses must pass. The flag is computed only here, so later calls such as
        // setIp or setDns leave it unchanged unless setValidIPConfiguration is called.
        isValidIPConfiguration = Validator.isIPValid(ip) &&
                Validator.isIPValid(DNSAddress) &&
                Validator.isIPValid(defaultGateway) &&
                Validator.isIPValid(subnetMask);
    }

    public enum Type
    {
        STANDARD,
        ADVANCED;

        /**
         * Both factory methods ignore the constant they are called on, so
         * Type.ADVANCED.fromStandard() still returns a STANDARD setup.
         */
        public IpConfiguration fromStandard()
        {
            return new IpConfiguration();
        }

        public IpConfiguration fromAdvanced(String ip,
                                            String subnetMask,
                                            String defaultGateway,
                                            String DNSAddress)
        {
            return new IpConfiguration(ip, subnetMask, defaultGateway, DNSAddress);
        }
    }

    public String getDns() {
        return dns;
    }

    public String getGateway() {
        return gateway;
    }

    public String getIp() {
        return ip;
    }

    public String getSubnet() {
        return subnet;
    }

    public Type getType() {
        return type;
    }

    public boolean isDhcpEnabled() {
        return isDhcpEnabled;
    }

    public boolean isValidIPConfiguration() {
        return isValidIPConfiguration;
    }

    public void setDhcpEnabled(boolean dhcpEnabled) {
        isDhcpEnabled = dhcpEnabled;
    }

    public void setDns(String dns) {
        this.dns = dns;
    }

    public void setGateway(String gateway) {
        this.gateway = gateway;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setSubnet(String subnet) {
        this.subnet = subnet;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public void setValidIPConfiguration(boolean validIPConfiguration) {
        isValidIPConfiguration = validIPConfiguration;
    }
}
