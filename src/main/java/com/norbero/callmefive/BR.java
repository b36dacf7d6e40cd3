/*
 * Gives each data-binding variable name a fixed int id, numbered consecutively from 0 to 18 in
 * ASCII order of the names. Uppercase letters sort before the underscore, which is why userEmail
 * and userPassword come before user_profile_view_model.
 */
package com.norbero.callmefive;

/**
 * DataBinding white-list.&lt;br&gt;
 * These variables name must exactly match the name of those contained in
 * the layout data-binding xml file (just saying).
 */
public class BR {
    /**
     * Id 0 is reserved by the data-binding library for a change notification that covers every
     * bindable property at once, rather than naming a single variable.
     */
    public static final int _all = 0;
    public static final int app_settings_main_view_model = 1;
    public static final int auto_insert_view_model = 2;
    public static final int contacts_fragment_view_model = 3;
    public static final int device_configuration_view_model = 4;
    public static final int email = 5;
    public static final int home_page_view_model = 6;
    public static final int incoming_video_call_view_model = 7;
    public static final int infoSuggestionViewModel = 8;
    public static final int isEmailValid = 9;
    public static final int isFieldsNotEmpty = 10;
    public static final int mainViewModel = 11;
    public static final int signupPressed = 12;
    public static final int testres = 13;
    public static final int userEmail = 14;
    public static final int userPassword = 15;
    public static final int user_profile_view_model = 16;
    public static final int users_view_model = 17;
    public static final int viewModel = 18;
}
