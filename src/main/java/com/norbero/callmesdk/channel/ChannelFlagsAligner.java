/*
 * Makes a channel's main power supply flag match a reported low battery state. It reads the
 * channel's flags and stops with an error if they say join is disabled or join is only by token.
 * Otherwise it compares the power supply bit with the given value, and only when they differ does
 * it change the bit and write the whole flag word back. A single onResult callback carries null
 * for success or for no change, and the error otherwise.
 */
package com.norbero.callmesdk.channel;

import com.norbero.callmesdk.errors.external.codes.PlaceServiceErrorCode;
import com.norbero.callmesdk.errors.internal.InternalPlaceServiceError;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.logging.SdkLogger;
import com.norbero.callmesdk.models.places.ChannelFlags;
import com.norbero.callmesdk.places.FlagsHandler;

public class ChannelFlagsAligner implements IChannelFlagsAligner {
    private final IGetChannelFlagsService getChannelFlagsService;
    private final ISetChannelFlagsService setChannelFlagsService;

    private final ILogger logger;

    public ChannelFlagsAligner(final IGetChannelFlagsService getChannelFlagsService, final ISetChannelFlagsService setChannelFlagsService) {
        this.getChannelFlagsService = getChannelFlagsService;
        this.setChannelFlagsService = setChannelFlagsService;
        logger = SdkLogger.getInstance();
    }

    @Override
    public void align(final String uid, final int channelNumber, final boolean lowBatteryCharge, final Completion completion) {
        getChannelFlagsService.getForUid(uid, channelNumber, new IGetChannelFlagsService.Completion() {
                    @Override
                    public void onSuccess(final ChannelFlags flags) {
                        // FlagsHandler wraps the raw flag word so single bits can be read and
                        // changed before the word is written back.
                        FlagsHandler flagsHandler = new FlagsHandler(flags.getFlags());

                        // Join disabled is checked before join only by token, so when both flags
                        // are set the caller gets JOIN_DISABLED.
                        if (flagsHandler.isJoinDisabled()) {
                            logger.error("CHANNEL", "Cannot align channel flags because join is disabled");
                            completion.onResult(new InternalPlaceServiceError(PlaceServiceErrorCode.JOIN_DISABLED));
                            return;
                        }

                        if (flagsHandler.isJoinOnlyByToken()) {
                            logger.error("CHANNEL", "Cannot aling channel flags because is joinable by token");
                            completion.onResult(new InternalPlaceServiceError(PlaceServiceErrorCode.JOIN_ONLY_BY_TOKEN));
                            return;
                        }

                        // Example: if the supply-down bit is false and lowBatteryCharge is true,
                        // they differ, so the bit is set and written. If both are true, nothing is
                        // written and the result is null, the same as after a successful write.
                        if (flagsHandler.isMainPowerSupplyDown() == lowBatteryCharge) {
                            logger.error("CHANNEL", "No flags to update");
                            completion.onResult(null);
                        } else {
                            flagsHandler.setMainPowerSupply(lowBatteryCharge);
                            setChannelFlag(uid, channelNumber, flagsHandler, completion);
                        }
                    }

                    @Override
                    public void onFailure(final InternalSDKError error) {
                        logger.error("DEVICE_CONFIGURATION", "Cannot set flags due to " + error);
                        completion.onResult(error);
                    }
                }

        );
    }

    private void setChannelFlag(final String uid, final int channelNumber, final FlagsHandler flagsHandler, final Completion completion) {
        // The full flag word is sent, not only the changed bit, so the other bits keep the values
        // just read.
        setChannelFlagsService.setForUid(uid, channelNumber, flagsHandler.getRawFlagData(), new ISetChannelFlagsService.Completion() {
            @Override
            public void onSuccess() {
                logger.error("DEVICE_CONFIGURATION", "Set flags");
                completion.onResult(null);
            }

            @Override
            public void onFailure(final InternalSDKError error) {
                logger.error("DEVICE_CONFIGURATION", "Cannot set flags due to " + error);
                completion.onResult(error);
            }
        });

    }
}
