/*
 * Stand-in for linphone's SDK (org.linphone.core), which is not served. Written from the SDK's
 * callers; only the members they use.
 *
 * Entry point of the library: creates configurations, cores, addresses, credentials and
 * transports, and holds the library's LoggingService.
 */
package org.linphone.core;

public final class Factory {
    private static Factory instance;

    private final LoggingService loggingService = new LoggingService();

    private Factory() {
    }

    public static synchronized Factory instance() {
        if (instance == null) {
            instance = new Factory();
        }
        return instance;
    }

    /**
     * Reads the linphonerc file at path when it exists; the factory file is not used.
     */
    public Config createConfigWithFactory(String path, String factoryPath) {
        // In linphone the factory file supplies read-only defaults that sit beneath the values
        // read from path.
        return new Config(path);
    }

    /**
     * A Core in state Ready. The context (an android.content.Context) is used to find the audio
     * devices.
     */
    public Core createCoreWithConfig(Config config, Object systemContext) {
        return new Core(config, systemContext);
    }

    public Transports createTransports() {
        return new Transports();
    }

    /**
     * The userid, ha1 and algorithm are not used: the in-process registrar checks the password.
     */
    public AuthInfo createAuthInfo(String username, String userid, String passwd, String ha1, String realm, String domain, String algorithm) {
        // linphone uses userid and ha1 in digest authentication, with ha1 taking the place of the
        // password.
        return new AuthInfo(username, passwd, realm, domain);
    }

    /**
     * Null when the text is not a SIP address.
     */
    public Address createAddress(String address) {
        return Address.parse(address);
    }

    public void enableLogcatLogs(boolean enable) {
        loggingService.setLogcatEnabled(enable);
    }

    public LoggingService getLoggingService() {
        return loggingService;
    }
}
