package com.norbero.callmesdk.services;

import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.interfaces.Completion;
import com.norbero.callmesdk.interfaces.IAuthenticator;
import com.norbero.callmesdk.interfaces.ICountry;
import com.norbero.callmesdk.interfaces.IGDPRStatement;
import com.norbero.callmesdk.interfaces.Language;
import com.norbero.callmesdk.internalinterfaces.ICloudAccountCreatorService;
import com.norbero.callmesdk.internalinterfaces.IResetPasswordService;
import com.norbero.callmesdk.internalinterfaces.ISendAccountActivationLink;
import com.norbero.callmesdk.internalinterfaces.Result;

import java.net.HttpCookie;
import java.util.ArrayList;
import java.util.List;

/**
 * This class provide the composition of multiple services related to the {@link IAuthenticator} interface.
 * ResetPassword, CloudAccountCreation, SendAccountActivationLink
 */
public class CompositeAuthenticatorService implements IAuthenticator {

  // Authenticator Service: interface to login and logout
  private final InternalAuthenticator authenticatorService;

  // CloudAccountCreatorService: interface to cloud account creation
  private final ICloudAccountCreatorService cloudAccountCreatorService;

  // IResetPasswordService: interface to reset passwords
  private final IResetPasswordService resetPasswordService;

  // ISendAccountActivationLink: interface to send the account registration link to the email
  private final ISendAccountActivationLink sendAccountActivationLink;

  /**
   * CompositeAuthenticatorService default constructor.
   *
   * @param authenticatorService      - An internal authenticator reference
   * @param cloudAccountCreatorService - An {@link ICloudAccountCreatorService} reference
   * @param resetPasswordService       - An {@link IResetPasswordService} reference
   * @param sendAccountActivationLink  - An {@link ISendAccountActivationLink} reference
   */
  public CompositeAuthenticatorService(final InternalAuthenticator authenticatorService,
                                       final ICloudAccountCreatorService cloudAccountCreatorService,
                                       final IResetPasswordService resetPasswordService,
                                       final ISendAccountActivationLink sendAccountActivationLink) {
    this.authenticatorService = authenticatorService;
    this.cloudAccountCreatorService = cloudAccountCreatorService;
    this.resetPasswordService = resetPasswordService;
    this.sendAccountActivationLink = sendAccountActivationLink;
  }

  /**
   * This method execute login.
   *
   * @param email      - The email
   * @param password   - The password
   * @param completion - The completion with or without success
   */
  @Override
  public void login(final String email,
                    final String password,
                    final Completion<List<HttpCookie>> completion) {
    // Each adapter converts a two-method callback into a single Result, with success or error, and
    // adds no logic of its own.
    authenticatorService.login(email, password, new InternalAuthenticator.CompletionWithCookies() {
      @Override
      public void onSuccess(final List<HttpCookie> cookies) {
        completion.onResult(Result.success(cookies));
      }

      @Override
      public void onFailure(final InternalSDKError error) {
        completion.onResult(Result.error(error));
      }
    });
  }

  /**
   * This method execute logout.
   *
   * @param completion - The completion with or without success
   */
  @Override
  public void logout(final Completion<Void> completion) {
    authenticatorService.logout(new InternalAuthenticator.Completion() {
      @Override
      public void onSuccess() {
        completion.onResult(Result.success());
      }

      @Override
      public void onFailure(final InternalSDKError error) {
        completion.onResult(Result.error(error));
      }
    });
  }

  /**
   * This method execute the creation of a new account.
   *
   * @param name       - The name
   * @param surname    - The surname
   * @param email      - The email
   * @param country    - The country
   * @param password   - The password
   * @param language   - The language
   * @param statements - An ArrayList of raw gdpr statements
   * @param completion - The completion with or without success
   */
  @Override
  public void create(final String name,
                     final String surname,
                     final String email,
                     final ICountry country,
                     final String password,
                     final Language language,
                     final ArrayList<IGDPRStatement> statements,
                     final Completion<Void> completion) {
    // Validation and error mapping happen inside the creator service. Here only the callback shape
    // is translated.
    cloudAccountCreatorService.create(
      name,
      surname,
      email,
      country,
      password,
      language,
      statements,
      new ICloudAccountCreatorService.Completion() {
        @Override
        public void onSuccess() {
          completion.onResult(Result.success());
        }

        @Override
        public void onFailure(final InternalSDKError error) {
          completion.onResult(Result.error(error));
        }
      });
  }

  /**
   * This method send to the email the account activation link.
   *
   * @param email      - The email
   * @param completion - The completion with or without success
   */
  @Override
  public void sendActivationLink(final String email, final Completion<Void> completion) {
    sendAccountActivationLink.sendActivationLink(email, new ISendAccountActivationLink.Completion() {
      @Override
      public void onSuccess() {
        completion.onResult(Result.success());
      }

      @Override
      public void onFailure(final InternalSDKError error) {
        completion.onResult(Result.error(error));
      }
    });
  }

  /**
   * This method starts the account password reset for the given email.
   *
   * @param email      - The email
   * @param completion - The completion with or without success
   */
  @Override
  public void resetPassword(final String email, final Completion<Void> completion) {
    resetPasswordService.resetPassword(email, new IResetPasswordService.Completion() {
      @Override
      public void onSuccess() {
        completion.onResult(Result.success());
      }

      @Override
      public void onFailure(final InternalSDKError error) {
        completion.onResult(Result.error(error));
      }
    });
  }
}
