/*
 * Opens and closes a server-side buying session per channel and keeps the session's time in shared
 * preferences. start and stop each POST an empty body to a path ending in the channel id and map
 * the HTTP status to a result. On OK, the reply's tsupd value is passed to the caller. start saves
 * that time on success, stop clears it, and clean clears every saved session. When start gets
 * GONE, checkSessionBusy uses the saved time to decide between stopping and restarting the session
 * and reporting that another session already exists.
 */
package com.norbero.callmesdk.inapppurchase;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.norbero.callmesdk.errors.external.codes.LicensesServiceErrorCode;
import com.norbero.callmesdk.errors.internal.InternalCommonError;
import com.norbero.callmesdk.errors.internal.InternalLicensesServiceError;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.errors.internal.codes.InternalCommonErrorCode;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.internalinterfaces.composed.IBuyingSessionCleanableService;
import com.norbero.callmesdk.logging.SdkLogger;
import com.norbero.callmesdk.networking.IHTTPClient;
import com.norbero.callmesdk.utility.HTTPStatusCodes;
import com.norbero.callmesdk.utility.SharedPreferencesUtility;
import com.norbero.callmesdk.utility.Utils;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.util.HashMap;
import java.util.Map;

public class BuyingSessionService implements IBuyingSessionCleanableService {

    /**
     * Holds the per-channel session times written by start and read by checkSessionBusy.
     */
    private final SharedPreferencesUtility sharedPreferencesUtility;
    private final IHTTPClient httpClient;
    private final String baseURL;
    private final ILogger logger;

    /**
     * Thirty minutes in milliseconds (1000 × 60 × 30 = 1,800,000); a saved session younger than
     * this is stopped and restarted by checkSessionBusy.
     */
    private static final long MINUTE_MILLIS_TIMEOUT_SESSION_BE = 1000 * 60 * 30;
    /**
     * Shared by every request of this service and built once with double-brace initialization.
     */
    private final Map<String, String> headers = new HashMap<String, String>() {
        {
            put("Content-Type", "application/json");
        }
    };

    public BuyingSessionService(IHTTPClient client,
                                String baseURL,
                                SharedPreferencesUtility sharedPreferencesUtility) {
        httpClient = client;
        this.baseURL = baseURL;
        this.sharedPreferencesUtility = sharedPreferencesUtility;
        this.logger = SdkLogger.getInstance();
    }

    @Override
    public void start(final String channelId, final Completion completion) {
        // channelId is appended as is, so it must already be valid as a URL path segment.
        String url = baseURL + "/tool/licence/inapp/startBuyingSession/" + channelId;
        httpClient.post(url, headers, "", new IHTTPClient.Completion() {
            @Override
            public void onSuccess(HTTPStatusCodes statusCode, String data) {
                switch (statusCode) {
                    case OK:
                        logger.debug("LICENSE", "Successfully start buying session for channel " + channelId);
                        // The tsupd time is saved before the caller hears of success, so a later
                        // GONE can measure the session's age against it.
                        deserializeResponse(data, new Completion() {
                            @Override
                            public void onSuccess(String time) {
                                try {
                                    // A ParseException from saving the time turns the result into
                                    // UNSPECIFIED, even though the server answered OK.
                                    sharedPreferencesUtility.saveSessionBuyingOpen(channelId, time);
                                    completion.onSuccess(time);
                                } catch (ParseException e) {
                                    logger.error("LICENSE", "Failed to parse date: generic exception");
                                    completion.onFailure(new InternalCommonError(InternalCommonErrorCode.UNSPECIFIED));
                                }
                            }

                            @Override
                            public void onFailure(InternalSDKError error) {
                                completion.onFailure(error);
                            }
                        });
                        break;

                    case FORBIDDEN:
                        logger.error("LICENSE", "Buying session for channel " + channelId + " not started: forbidden action request");
                        completion.onFailure(new InternalCommonError(InternalCommonErrorCode.FORBIDDEN));
                        break;

                    case NOT_FOUND:
                        logger.error("LICENSE", "Buying session for channel " + channelId + " not started: not found resource");
                        completion.onFailure(new InternalCommonError(InternalCommonErrorCode.NOT_FOUND));
                        break;

                    // GONE means the account already has a session; instead of failing at once,
                    // checkSessionBusy may take it over.
                    case GONE:
                        logger.warning("LICENSE", "Buying session for channel " + channelId + " not started: this account has an other session started.");
                        checkSessionBusy(channelId, completion);
                        break;

                    default:
                        logger.error("LICENSE", "Buying session for channel " + channelId + " not started: generic cloud error");
                        completion.onFailure(new InternalCommonError(InternalCommonErrorCode.UNSPECIFIED));
                        break;
                }
            }

            @Override
            public void onFailure(InternalSDKError error) {
                logger.error("LICENSE", "Buying session for channel " + channelId + " not started: generic client exception");
                completion.onFailure(error);
            }
        });
    }

    @Override
    public void stop(final String channelId, final Completion completion) {
        String url = baseURL + "/tool/licence/inapp/stopBuyingSession/" + channelId;
        httpClient.post(url, headers, "", new IHTTPClient.Completion() {
            @Override
            public void onSuccess(HTTPStatusCodes statusCode, String data) {
                switch (statusCode) {
                    case OK:
                        logger.debug("LICENSE", "Successfully stop buying session for channel " + channelId);
                        // The saved time is cleared as soon as the server answers OK, before the
                        // body is parsed, so a parse failure still leaves the local record
                        // removed.
                        sharedPreferencesUtility.clearSessionBuying(channelId);
                        deserializeResponse(data, new Completion() {
                            @Override
                            public void onSuccess(String time) {
                                completion.onSuccess(time);
                            }

                            @Override
                            public void onFailure(InternalSDKError error) {
                                completion.onFailure(error);
                            }
                        });
                        break;

                    case FORBIDDEN:
                        logger.error("LICENSE", "Buying session for channel " + channelId + " not stopped: forbidden action request");
                        completion.onFailure(new InternalCommonError(InternalCommonErrorCode.FORBIDDEN));
                        break;

                    case NOT_FOUND:
                        logger.error("LICENSE", "Buying session for channel " + channelId + " not stopped: not found resource");
                        completion.onFailure(new InternalCommonError(InternalCommonErrorCode.NOT_FOUND));
                        break;

                    default:
                        logger.error("LICENSE", "Buying session for channel " + channelId + " not stopped: generic cloud error");
                        completion.onFailure(new InternalCommonError(InternalCommonErrorCode.UNSPECIFIED));
                        break;
                }
            }

            @Override
            public void onFailure(InternalSDKError error) {
                logger.error("LICENSE", "Buying session for channel " + channelId + " not stopped: generic client exception");
                completion.onFailure(error);
            }
        });
    }

    /**
     * Parses the OK body as a map of strings and passes its tsupd entry to the completion; that
     * entry is null when the key is absent.
     */
    private void deserializeResponse(String data, Completion completion) {
        try {
            Type type = new TypeToken<HashMap<String, String>>() {
            }.getType();
            HashMap<String, String> message = new Gson().fromJson(data, type);
            completion.onSuccess(message.get("tsupd"));
        } catch (JsonSyntaxException e) {
            logger.error("LICENSE", "Buying session JSON error:" + e.getMessage());
            completion.onFailure(new InternalCommonError(InternalCommonErrorCode.UNSPECIFIED));
        }
    }

    @Override
    public void clean() {
        logger.debug("LICENSE", "Clear all session buying");
        sharedPreferencesUtility.clearAllSessionBuying();
    }

    // A recent session of our own is stopped and restarted; an older one is treated as busy
    private void checkSessionBusy(final String channelId, final Completion completion) {
        // Example: a time saved 10 minutes ago gives 600,000 ms, below 1,800,000, so the session
        // is stopped and start runs again. One saved 45 minutes ago gives 2,700,000 ms and fails
        // with SESSION_ALREADY_EXISTING.
        logger.debug("LICENSE", "Checking session...");
        long previousTimeSaved = sharedPreferencesUtility.getSessionBuyingOpen(channelId);
        // Both values are epoch milliseconds in GMT, so the difference is how long ago start last
        // saved a time for this channel.
        long differenceInMilliseconds = Utils.getCurrentTimeMillisGMT() - previousTimeSaved;
        logger.debug("LICENSE", "Difference with previous session: ms " + differenceInMilliseconds);
        if (differenceInMilliseconds < MINUTE_MILLIS_TIMEOUT_SESSION_BE) {
            logger.info("LICENSE", "Difference minor target time, stopping session...");
            // A successful stop clears the saved time. The retried start then runs the whole flow
            // again and can reach this check once more if the server answers GONE again.
            stop(channelId, new Completion() {
                @Override
                public void onSuccess(String time) {
                    logger.info("LICENSE", "Stopped session, remove data in shared preferences");
                    // The caller's completion is passed on, so the caller gets the time of the
                    // restarted session.
                    start(channelId, completion);
                }

                @Override
                public void onFailure(InternalSDKError error) {
                    logger.error("LICENSE", "Stop session fails: " + error);
                    completion.onFailure(error);
                }
            });
        } else {
            logger.error("LICENSE", "Difference major target time, session busy");
            completion.onFailure(new InternalLicensesServiceError(LicensesServiceErrorCode.SESSION_ALREADY_EXISTING));
        }
    }
}
