/*
 * Loads the user's places from the cloud: a query is composed and sent as a GET, and the JSON
 * reply is parsed into Place objects. Each place whose group declares a maintenance channel is
 * then given a locked maintenance Account fetched through the channel loader. These lookups run
 * concurrently under a dispatch group, and the list is returned once they finish. As a side
 * effect, the server time in each reply is stored through the local server time handler when
 * enough time has passed since the last stored value.
 */
package com.norbero.callmesdk.places;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.norbero.callmesdk.channel.IRemoteChannelLoader;
import com.norbero.callmesdk.errors.external.codes.PlaceServiceErrorCode;
import com.norbero.callmesdk.errors.internal.InternalCommonError;
import com.norbero.callmesdk.errors.internal.InternalPlaceServiceError;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.errors.internal.codes.InternalCommonErrorCode;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.logging.SdkLogger;
import com.norbero.callmesdk.models.places.Channel;
import com.norbero.callmesdk.networking.IHTTPClient;
import com.norbero.callmesdk.places.decoders.PlaceData;
import com.norbero.callmesdk.security.ILocalServerTimeHandler;
import com.norbero.callmesdk.utility.HTTPStatusCodes;
import com.norbero.callmesdk.utility.SdkDispatchGroup;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.stream.Collectors;

public final class RemotePlaceLoader implements IPlaceLoader {

    private final IHTTPClient client;
    private final IGMDQueryBuilder queryBuilder;
    private final String realm;
    private final IRemoteChannelLoader channelLoader;
    private final ILocalServerTimeHandler localServerTimeHandler;
    private final ILogger logger = SdkLogger.getInstance();
    /**
     * Minimum gap that a new server time must exceed, compared in the same unit as the stored
     * timestamp, before it replaces the stored one.
     */
    private final long elapsedSavingTimestamp;

    public RemotePlaceLoader(final IHTTPClient client,
                             final String realm,
                             final IGMDQueryBuilder queryBuilder,
                             final IRemoteChannelLoader channelLoader,
                             final ILocalServerTimeHandler localServerTimeHandler,
                             final long elapsedSavingTimestamp) {
        this.client = client;
        this.realm = realm;
        this.queryBuilder = queryBuilder;
        this.channelLoader = channelLoader;
        this.localServerTimeHandler = localServerTimeHandler;
        this.elapsedSavingTimestamp = elapsedSavingTimestamp;
    }

    @Override
    public void get(Completion completion) {
        // A failure to compose the query stops the load, and its error is passed through
        // unchanged.
        this.queryBuilder.compose(new IGMDQueryBuilder.Completion() {
            @Override
            public void onSuccess(String query) {
                logger.debug("PLACES", "Successfully composed query. Calling get devices...");
                clientCallGetDevices(query, completion);
            }

            @Override
            public void onFailure(InternalSDKError error) {
                logger.error("PLACES", "Failed to compose query: " + error);
                completion.onFailure(error);
            }
        });
    }

    /**
     * Nothing is cached between calls, so an update performs the same full fetch as get.
     */
    @Override
    public void update(Completion completion) {
        get(completion);
    }

    private void clientCallGetDevices(final String query, final Completion completion) {
        this.client.get(query, null, new IHTTPClient.Completion() {
            @Override
            public void onSuccess(HTTPStatusCodes responseStatusCode, String responseData) {
                // A 401 status maps to UNAUTHORIZED; any other non-OK status is reported as
                // INVALID_DATA, and the body is not parsed.
                if (responseStatusCode == HTTPStatusCodes.UNAUTHORIZED) {
                    logger.error("PLACES", "Failed to load places from cloud: status code 401 UNAUTHORIZED");
                    completion.onFailure(new InternalCommonError(InternalCommonErrorCode.UNAUTHORIZED));

                } else if (responseStatusCode != HTTPStatusCodes.OK) {
                    logger.error("PLACES", "Failed to load places from cloud: status code " + responseStatusCode);
                    completion.onFailure(new InternalCommonError(InternalCommonErrorCode.INVALID_DATA));
                } else {
                    try {
                        final Type responseType = new TypeToken<GetMyDevicesResponse>() {
                        }.getType();
                        final GetMyDevicesResponse response = new Gson().fromJson(responseData, responseType);
                        // The reply's server time is multiplied by 1000 before comparison. The
                        // load does not wait on the save, and a failed save is only logged.
                        saveTimestampIfIsElapsedExpirationTime(response.serverTimeUTC0 * 1000);
                        final ArrayList<Place> places = response.toPlaces(realm);
                        logger.debug("PLACES", "Successfully loaded places from cloud");
                        // An empty list is returned right away, skipping the per-place channel
                        // lookups.
                        if (places.isEmpty()) {
                            completion.onSuccess(places);
                        } else {
                            additionalInformation(places, completion);
                        }
                    } catch (JsonSyntaxException e) {
                        logger.error("PLACES", "Failed to load places from cloud: JSON syntax exception");
                        completion.onFailure(new InternalCommonError(InternalCommonErrorCode.INVALID_DATA));
                    }
                }
            }

            @Override
            public void onFailure(InternalSDKError error) {
                logger.error("PLACES", "Failed to load places from cloud: connectivity error. Exception " + error.getMessage());
                completion.onFailure(error);
            }
        });
    }

    /**
     * Example: with a stored value of 1_000_000, a new value of 1_500_000 and a threshold of
     * 300_000, the gap of 500_000 exceeds the threshold, so the new value is saved. A gap equal to
     * the threshold is not enough. A stored value of 0 is what getOldTimestamp reports when the
     * read fails, and it always leads to a save.
     */
    private void saveTimestampIfIsElapsedExpirationTime(final long unixTimestamp) {
        logger.info("PLACES", "Received ts from ucloud after GMD: " + unixTimestamp);
        getOldTimestamp(oldTimestamp -> {
            if (oldTimestamp == 0) {
                logger.error("PLACES", "Cannot get old server timestamp");
                saveTimestamp(unixTimestamp);
            } else {
                if (unixTimestamp - oldTimestamp > elapsedSavingTimestamp) {
                    saveTimestamp(unixTimestamp);
                }
            }
        });
    }

    /**
     * Folds the handler's two callbacks into one, mapping a failed read to 0.
     */
    private void getOldTimestamp(TimestampCompletion completion) {
        this.localServerTimeHandler.getTimestamp(new ILocalServerTimeHandler.GetCompletion() {
            @Override
            public void onSuccess(long timestampInMillis) {
                logger.debug("PLACES", "Old timestamp retrieved: " + timestampInMillis);
                completion.getTimestamp(timestampInMillis);
            }

            @Override
            public void onFailure(InternalSDKError error) {
                logger.warning("PLACES", "Old timestamp not retrieved");
                completion.getTimestamp(0L);
            }
        });
    }

    private void saveTimestamp(final long unixTimestamp) {
        this.localServerTimeHandler.insertTimestamp(unixTimestamp, new ILocalServerTimeHandler.InsertCompletion() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure(InternalSDKError error) {
                logger.error("PLACES", "Cannot save server timestamp");
            }
        });
    }

    /**
     * Runs one maintenance-channel lookup per place and returns the same list once all have
     * finished. A failed lookup leaves that place without a maintenance account but does not fail
     * the load.
     */
    private void additionalInformation(final ArrayList<Place> places, final Completion completion) {
        final SdkDispatchGroup group = new SdkDispatchGroup();

        // All places enter the group before any lookup starts, so a lookup that completes
        // immediately cannot drop the count to zero while others are still pending.
        places.forEach(place -> group.enter());
        places.forEach(place -> {
            logger.info("PLACES", "Asking info for place " + place);
            maintenanceChannel(place, new CompletionChannel() {
                @Override
                public void onSuccess(Account retrievedAccount) {
                    // Locking on the shared list serializes account additions made from concurrent
                    // callbacks.
                    synchronized (places) {
                        place.add(retrievedAccount);
                        group.leave();
                    }
                }

                @Override
                public void onFailure(InternalSDKError error) {
                    logger.error("PLACES", "Cannot get maintenance channel for place " + place + " because " + error);
                    group.leave();
                }
            });
        });

        // Runs after every entered place has left, whether its lookup succeeded or failed.
        group.notify(() -> {
            logger.debug("PLACES", "Got all brokers");
            completion.onSuccess(places);
        });
    }

    /**
     * A place whose group has no maintenance channel number fails with FEATURE_UNAVAILABLE, which
     * additionalInformation only logs. A loaded channel becomes a MAINTENANCE Account in LOCKED
     * state, tied to this realm and the place id.
     */
    private void maintenanceChannel(Place place, CompletionChannel completion) {
        final Integer channelNumber = place.getModel().getGroup().getMaintenanceChannel();

        if (channelNumber != null) {
            this.channelLoader.get(channelNumber, place.getUid(), new IRemoteChannelLoader.Completion() {
                @Override
                public void onSuccess(Channel loadedChannel) {
                    completion.onSuccess(new Account(loadedChannel,
                            RemotePlaceLoader.this.realm,
                            place.getId(),
                            Account.Direction.MAINTENANCE,
                            Account.AccountState.LOCKED));
                }

                @Override
                public void onFailure(InternalSDKError error) {
                    completion.onFailure(error);
                }
            });
        } else {
            completion.onFailure(new InternalPlaceServiceError(PlaceServiceErrorCode.FEATURE_UNAVAILABLE));
        }
    }

    private interface TimestampCompletion {
        void getTimestamp(final long gmdTimestamp);
    }

    /**
     * Gson target for the reply: server_time_utc0 holds the server time, and data holds one entry
     * per place, each converted with the loader's realm.
     */
    private static final class GetMyDevicesResponse implements Serializable {
        @SerializedName("server_time_utc0")
        private long serverTimeUTC0;
        private ArrayList<PlaceData> data;

        ArrayList<Place> toPlaces(final String realm) {
            return this.data.stream()
                    .map(data -> data.toPlace(realm))
                    .collect(Collectors.toCollection(ArrayList::new));
        }
    }
}
