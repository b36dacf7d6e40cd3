/*
 * Prepares the files a Linphone Core needs and builds the Core from them. makeLinphoneCore first
 * copies the bundled root CA and rc resources to SDK paths. It then creates a Config from the rc
 * file named by the ConfigurationFile, adjusts two video keys, and creates the Core with that
 * config and the Android context. The ConfigurationFile's version must be set beforehand, because
 * the file name includes it.
 */
package com.norbero.callmesdk.linphone;

import android.content.Context;

import com.norbero.callmesdk.R;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.logging.SdkLogger;
import com.norbero.callmesdk.utility.SdkPaths;
import com.norbero.callmesdk.utility.Utils;

import java.io.IOException;

import org.linphone.core.Config;
import org.linphone.core.Core;
import org.linphone.core.Factory;

/**
 * Used to create a valid {@link Core} object, in particular using a valid configuration file and
 * valid parameters, useful to set up a SipEngine.
 *
 */
public final class LinphoneCoreFactory {

    private static ILogger logger;

    ConfigurationFile configurationFile;

    /**
     * Creates a {@link LinphoneCoreFactory} that uses the given {@link ConfigurationFile}.
     */
    public LinphoneCoreFactory(ConfigurationFile configurationFile) {
        this.configurationFile = configurationFile;
        logger = SdkLogger.getInstance();
    }

    private void copyLinphoneFilesFromResource(Context context) throws IOException {
        // Both copies run before the Core exists; an IOException from either one stops
        // makeLinphoneCore before any Config is built.
        Utils.copyIfNotExist(R.raw.rootca, SdkPaths.getLinphoneRootCaPemPath(context), context);
        Utils.copyIfNotExist(R.raw.linphonerc_v1, SdkPaths.getLinphoneRcFactoryPath(context, configurationFile.getValue()), context);
    }

    private Config createDefaultConfig(Context context) {
        Config defaultConfig = Factory.instance().createConfigWithFactory(
                SdkPaths.getLinphoneRcFactoryPath(
                        context,
                        configurationFile.getValue()),
                null // Not used
        );
        // In section "video", automatically_initiate 0 starts calls without video from this side,
        // and automatically_accept 1 accepts video offered by the peer.
        defaultConfig.setInt("video", "automatically_initiate", 0);
        defaultConfig.setInt("video", "automatically_accept", 1);
        logger.debug("SIP_LINPHONE", "Linphone core default config correctly created");
        return defaultConfig;
    }

    /**
     * Returns a {@link Core} with a default configuration.
     */
    public Core makeLinphoneCore(Context context) throws IOException {
        logger.debug("SIP_LINPHONE", "Copying Linphone files from res...");
        copyLinphoneFilesFromResource(context);
        logger.debug("SIP_LINPHONE", "Linphone files copied successfully from res");
        logger.debug("SIP_LINPHONE", "Creating Linphone default config..");
        return Factory.instance().createCoreWithConfig(createDefaultConfig(context), context);
    }

    enum Version {
        /**
         * The value is appended to the rc file name, as in "linphonerc_v1".
         */
        V1("v1");

        private final String value;

        Version(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum ConfigurationFile {
        STANDARD("linphonerc"),
        FACTORY("linphonerc_factory");

        private final String value;
        /**
         * The version is stored on the enum constant itself, so every user of STANDARD or FACTORY
         * shares it; setVersion must precede getValue, or the name ends in "_null".
         */
        private String version;

        ConfigurationFile(String value) {
            this.value = value;
        }

        public String getValue() {
            // STANDARD with version "v1" yields "linphonerc_v1"; FACTORY with the same version
            // yields "linphonerc_factory_v1".
            return value + "_" + version;
        }

        public void setVersion(String version) {
            this.version = version;
        }
    }
}
