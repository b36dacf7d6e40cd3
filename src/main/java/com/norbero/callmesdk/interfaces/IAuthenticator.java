package com.norbero.callmesdk.interfaces;

import java.net.HttpCookie;
import java.util.ArrayList;
import java.util.List;

/**
 * This service allows to interact with the authentication and profile of a user.
 */
public interface IAuthenticator {
    /**
     * This method allows to create a new user's account.
     *
     * @param firstName the user first name
     * @param lastName the user last name
     * @param email the user email
     * @param country the user country
     * @param phone  the user phone
     * @param language the user language
     * @param statements user's GDPR statement
     * @param completion completion callback
     */
    void create(String firstName, String lastName, String email, ICountry country, String phone, Language language, ArrayList<IGDPRStatement> statements, Completion<Void> completion);

    /**
     * This method allows to login to the server, identify an user and create a request session
     * from the username and password credentials.
     *
     * @param email the user email
     * @param password user password
     * @param completion completion callback
     */
    void login(String email, String password, Completion<List<HttpCookie>> completion);

    /**
     * This method allows to logout from server and then clears user's authentication and profile data.
     */
    void logout(Completion<Void> completion);

    /**
     * This method allows to reset the user's password.
     *
     * @param email user's email
     * @param completion completion callback
     */
    void resetPassword(String email, Completion<Void> completion);

    /**
     * This method allows to send an activation link to an email.
     *
     * @param email user's email
     * @param completion completion callback
     */
    void sendActivationLink(String email, Completion<Void> completion);
}
