/*
 * Drives the SDK session through start, stop and reset using the injected services, reporting each
 * outcome as a Result through a Completion. Start runs a chain: store the cookies for the base
 * URL, check the API key, fetch the user profile, authenticate with its email, then set up. An
 * unauthorized answer at the key check or profile step deletes the cookies and reports
 * INVALID_COOKIE. Stop tears down and clears cookies only on success. Reset runs set up and then
 * tear down, whatever their results, and reports success in every case.
 */
package com.norbero.callmesdk.authenticator;

import com.norbero.callmesdk.errors.external.base.CallMeSDKError;
import com.norbero.callmesdk.errors.external.codes.CommonErrorCode;
import com.norbero.callmesdk.errors.external.codes.LifecycleErrorCode;
import com.norbero.callmesdk.errors.internal.InternalLifecycleError;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.errors.internal.codes.InternalCommonErrorCode;
import com.norbero.callmesdk.interfaces.Completion;
import com.norbero.callmesdk.interfaces.ILifecycleManager;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.interfaces.IUserProfileService;
import com.norbero.callmesdk.internalinterfaces.ISetUpService;
import com.norbero.callmesdk.internalinterfaces.ITearDownService;
import com.norbero.callmesdk.internalinterfaces.Result;
import com.norbero.callmesdk.logging.SdkLogger;
import com.norbero.callmesdk.networking.IHTTPClient;
import com.norbero.callmesdk.security.IApiKeyChecker;
import com.norbero.callmesdk.services.AuthenticatorProvider;

import java.net.HttpCookie;
import java.util.List;

public class LifecycleManager implements ILifecycleManager {
    private final AuthenticatorProvider authenticatorProvider;
    private final ISetUpService setUpService;
    private final ITearDownService tearDownService;
    private final IApiKeyChecker apiKeyChecker;
    private final IUserProfileService userProfileService;
    private final IHTTPClient httpClient;
    private final String baseUrl;
    private final ILogger logger;
    public LifecycleManager(AuthenticatorProvider authenticatorProvider,
                            IUserProfileService userProfileService,
                            ITearDownService tearDownService,
                            IApiKeyChecker apiKeyChecker,
                            ISetUpService setUpService,
                            String baseUrl,
                            IHTTPClient httpClient) {
        this.authenticatorProvider = authenticatorProvider;
        this.userProfileService = userProfileService;
        this.tearDownService = tearDownService;
        this.apiKeyChecker = apiKeyChecker;
        this.setUpService = setUpService;
        this.baseUrl = baseUrl;
        this.httpClient = httpClient;
        logger = SdkLogger.getInstance();
    }

    @Override
    public void start(List<HttpCookie> cookies, Completion<Void> completion) {
        logger.debug("LIFECYCLE_MANAGER", "Requested login with "+cookies.size()+" cookies");
        // An empty list fails at once with INVALID_COOKIE, before any cookie is stored or any
        // request is made.
        if (cookies.isEmpty()) {
            completion.onResult(Result.error(new InternalLifecycleError(LifecycleErrorCode.INVALID_COOKIE)));
            return;
        }
        try {
            // If storing the cookies throws, the SDK error is passed on unchanged and no key check
            // is made.
            httpClient.setCookies(baseUrl,cookies);
        } catch (InternalSDKError e) {
            completion.onResult(Result.error(e));
            return;
        }
        apiKeyChecker.check(new IApiKeyChecker.Completion() {
            @Override
            public void onSuccess() {
                initialize(completion);
            }

            @Override
            public void onFailure(InternalSDKError error) {
                // Only UNAUTHORIZED is treated as a bad cookie. The stored cookies are deleted so
                // they are not sent again, and INVALID_COOKIE replaces the original error. Other
                // errors pass through unchanged.
                if (error.getCode() == CommonErrorCode.UNAUTHORIZED) {
                    httpClient.deleteCookies();
                    completion.onResult(Result.error(new InternalLifecycleError(LifecycleErrorCode.INVALID_COOKIE)));
                }else {
                    completion.onResult(Result.error(error));
                }
            }
        });
    }

    @Override
    public void stop(Completion<Void> completion) {
        logger.debug("LIFECYCLE_MANAGER","Stopping setup...");
        // Cookies are deleted only after a successful tear down. On failure they stay set and the
        // cause is replaced by TEAR_DOWN_FAILURE.
        tearDownService.tearDown(new ITearDownService.Completion() {
            @Override
            public void onSuccess() {
                httpClient.deleteCookies();
                completion.onResult(Result.success());
            }

            @Override
            public void onFailure(InternalSDKError error) {
                completion.onResult(Result.error(new InternalLifecycleError(LifecycleErrorCode.TEAR_DOWN_FAILURE)));
            }
        });
    }

    @Override
    public void reset(Completion<Void> completion) {
        logger.debug("LIFECYCLE_MANAGER","Resetting setup...");
        // The set-up result is only logged, because both callbacks lead into tear down, so reset
        // reaches tear down whether or not set up worked.
        setUpService.setUp(new ISetUpService.Completion() {
            @Override
            public void onSuccess() {
                logger.debug("LIFECYCLE_MANAGER","Setup for RESET purpose result in success");
                tearDown();
            }

            @Override
            public void onFailure(InternalSDKError error) {
                logger.debug("LIFECYCLE_MANAGER","Setup for RESET purpose result "+error);
                tearDown();
            }

            // Declared inside the anonymous set-up callback so both of its branches can share it,
            // and it captures the outer completion.
            private void tearDown() {
                tearDownService.tearDown(new ITearDownService.Completion() {
                    @Override
                    public void onSuccess() {
                        logger.debug("LIFECYCLE_MANAGER","TearDown for RESET purpose result in success");
                        completion.onResult(Result.success());
                    }

                    @Override
                    public void onFailure(InternalSDKError error) {
                        logger.debug("LIFECYCLE_MANAGER","TearDown for RESET purpose result "+error);
                        // A failed tear down is still reported as success, with the error only
                        // logged at debug level. Unlike stop, reset never deletes the cookies.
                        completion.onResult(Result.success());
                    }
                });
            }
        });
    }

    /**
     * Performs the last two steps of start, authentication and then set up, and is reached only
     * from initialize after a profile was fetched.
     */
    private void login(String email, Completion<Void> completion) {
        authenticatorProvider.authenticate(email, new AuthenticatorProvider.Completion() {
            @Override
            public void onSuccess() {
                setUpService.setUp(new ISetUpService.Completion() {
                    @Override
                    public void onSuccess() {
                        completion.onResult(Result.success());
                    }

                    @Override
                    public void onFailure(InternalSDKError error) {
                        // Set-up errors are replaced by SET_UP_FAILURE, while authentication
                        // errors in the outer failure callback below pass through unchanged.
                        completion.onResult(Result.error(new InternalLifecycleError(LifecycleErrorCode.SET_UP_FAILURE)));
                    }
                });
            }

            @Override
            public void onFailure(InternalSDKError error) {
                logger.error("LIFECYCLE_MANAGER", "Lifecycle login error: "+error);
                completion.onResult(Result.error(error));
            }
        });
    }

    private void initialize(Completion<Void> completion) {
        // Runs only after a successful key check, and hands the profile's email to login.
        userProfileService.getUserProfile(result -> {
            if (result.isSuccess()) {
                login(result.getData().getEmail(),completion);
            }else {
                CallMeSDKError error = result.getError();
                // An unauthorized profile request is handled like a rejected key check: the
                // cookies are deleted and INVALID_COOKIE is reported. Any other error passes
                // through.
                if (error.getCode() == InternalCommonErrorCode.UNAUTHORIZED) {
                    httpClient.deleteCookies();
                    completion.onResult(Result.error(new InternalLifecycleError(LifecycleErrorCode.INVALID_COOKIE)));
                }else{
                    completion.onResult(Result.error(error));
                }
            }
        });
    }
};
