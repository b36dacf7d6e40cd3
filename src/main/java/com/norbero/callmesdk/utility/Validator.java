/*
 * Stateless input checks. Each first rejects null or empty text with TextUtils.isEmpty, then
 * requires a full match of one precompiled pattern, or of Android's Patterns.EMAIL_ADDRESS for
 * e-mail.
 */
package com.norbero.callmesdk.utility;

import android.text.TextUtils;
import android.util.Patterns;

import java.util.regex.Pattern;

/**
 * Static checks for user input: e-mail, password, phone number and IPv4 address. A null or empty
 * value is never valid.
 */
public final class Validator {

    /**
     * Password rules: at least 8 characters, with at least one lower-case letter, one upper-case
     * letter and one digit.
     */
    private static final Pattern PASSWORD_PATTERN =
            Pattern.compile("^(?=.*[a-z])(?=.*[A-Z])(?=.*[0-9]).{8,}$");

    /**
     * Phone numbers in international form: '+', then the country code and number, 6 to 15 digits
     * in all (E.164), without spaces or separators.
     */
    private static final Pattern PHONE_NUMBER_PATTERN = Pattern.compile("^\\+[1-9][0-9]{5,14}$");

    /**
     * Dotted-quad IPv4 address, each part 0-255 without leading zeros.
     */
    private static final Pattern IPV4_PATTERN = Pattern.compile(
            "^((25[0-5]|2[0-4][0-9]|1[0-9]{2}|[1-9]?[0-9])\\.){3}(25[0-5]|2[0-4][0-9]|1[0-9]{2}|[1-9]?[0-9])$");

    private Validator() {
    }

    public static boolean isEmailValid(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * For example, "Abcdefg1" passes, while "abcdefg1" lacks an upper-case letter and "Abc1" is
     * too short.
     */
    public static boolean isValidPassword(String password) {
        return !TextUtils.isEmpty(password) && PASSWORD_PATTERN.matcher(password).matches();
    }

    /**
     * For example, "+391234567" passes, while "391234567" lacks the plus and "+0391234567" starts
     * with zero.
     */
    public static boolean isPhoneNumberValid(String phoneNumber) {
        return !TextUtils.isEmpty(phoneNumber) && PHONE_NUMBER_PATTERN.matcher(phoneNumber).matches();
    }

    public static boolean isIPValid(String ip) {
        return !TextUtils.isEmpty(ip) && IPV4_PATTERN.matcher(ip).matches();
    }
}
