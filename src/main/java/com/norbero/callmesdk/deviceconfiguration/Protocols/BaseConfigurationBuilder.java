package com.norbero.callmesdk.deviceconfiguration.Protocols;

import com.norbero.callmesdk.deviceconfiguration.Configuration;
import com.norbero.callmesdk.deviceconfiguration.NetworkInterface.NetworkInterface;
import com.norbero.callmesdk.deviceconfiguration.VideoQuality;
import com.norbero.callmesdk.deviceconfiguration.Wifi;

import java.util.ArrayList;
import java.util.Set;

/**
 * Protocol that represents a configuration builder on the abstract level. <br>
 * Note: A configuration builder is what is necessary to build a configuration model ([Configuration]).
 *
 * <p>Changes to the edited capabilities are reported through the [IConfigurationBuilderDelegate] delegate.
 *
 */
public abstract class BaseConfigurationBuilder {
    // MARK: init
    protected ArrayList<Wifi> wifiList;
    protected Configuration configuration;
    protected Set<Configuration.Operation> supportedOperations;
    protected IConfigurationBuilderDelegate delegate;

    // MARK: getters & setters

    public void setConfiguration(Configuration configuration) {
        // Stored as given, with no copy, so later changes by the caller show through.
        this.configuration = configuration;
    }

    public Configuration getConfiguration() {
        return configuration;
    }

    public void setWifiList(ArrayList<Wifi> wifiList) {
        this.wifiList = wifiList;
    }

    public ArrayList<Wifi> getWifiList() {
        return wifiList;
    }

    public void setDelegate (IConfigurationBuilderDelegate delegate) {
        this.delegate = delegate;
    }

    public IConfigurationBuilderDelegate getDelegate() {
        return delegate;
    }

    /**
     * May be null until a subclass or caller sets it.
     */
    public Set<Configuration.Operation> getSupportedOperations() {
        return supportedOperations;
    }

    public void setSupportedOperations(Set<Configuration.Operation> supportedOperations) {
        this.supportedOperations = supportedOperations;
    }

    // MARK: public method
    public abstract boolean support (Configuration.Operation operation);
    /**
     * Returns a builder so calls can be chained before build.
     */
    public abstract BaseConfigurationBuilder set (VideoQuality  videoQuality);
    public abstract BaseConfigurationBuilder set (NetworkInterface networkInterface);
    /**
     * Returns a Result rather than a Configuration, so a failed build can be reported without
     * throwing.
     */
    public abstract Configuration.Result build(); /// provides a new configuration from this builder
    /**
     * Receives the new set of operations whenever the edited capabilities change.
     */
    public interface IConfigurationBuilderDelegate {
        void configurationBuilderDidChangeEditedCapabilities(Set<Configuration.Operation> capabilities);
    }
}
