package com.norbero.callmesdk.services;

import com.norbero.callmesdk.errors.internal.base.InternalSDKError;

import java.net.HttpCookie;
import java.util.List;

/**
 * This is the login and logout contract against the cloud server, wrapped by
 * CompositeAuthenticatorService.
 */
public interface InternalAuthenticator {

  interface Completion {
    void onSuccess();

    void onFailure(final InternalSDKError error);
  }

  /**
   * Login completes with the session cookies, which callers use to authenticate later requests.
   */
  interface CompletionWithCookies {
    void onSuccess(final List<HttpCookie> cookies);

    void onFailure(final InternalSDKError error);
  }

  /**
   * This method performs the login against the cloud server.
   *
   * @param username   - The username
   * @param password   - The password
   * @param completion - The completion that provides the session cookies on success
   *                     or an error in case of failure
   */
  void login(final String username, final String password, final CompletionWithCookies completion);

  /**
   * This method performs the logout against the cloud server.
   *
   * @param completion - The completion with or without success
   */
  void logout(final Completion completion);
}
