/*
 * A stand-in for the cloud server, written from the SDK's requests (com.norbero.callmesdk's
 * services.Authenticator, services.CloudAccountCreatorService, userprofile, gdpr and
 * linphone.UserSipDataService).
 *
 * A user account of the stand-in: its credentials and profile, its state (enabled, pending
 * deletion), its GDPR choices, its profile image, its opaque SIP-data blob and the phone numbers
 * it has verified with a PIN. Requests create and change it; tests read it.
 */
package com.norbero.stubs.cloud;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public final class CloudAccount {

    private final String id;
    private final String email;
    String password;
    String name;
    String surname;
    String country;
    String language;
    String origin;
    boolean enabled;
    boolean pendingDeletion;
    final Map<String, String> gdprChoices = new LinkedHashMap<>();
    String profileImage;
    String sipData;
    final Set<String> verifiedPhones = new LinkedHashSet<>();

    CloudAccount(String id, String email, String password, String name, String surname) {
        this.id = id;
        this.email = email;
        this.password = password;
        this.name = name;
        this.surname = surname;
    }

    /**
     * The user id the sharing endpoints use ("userid").
     */
    public String getId() {
        return id;
    }

    public String getEmail() {
        return email;
    }

    public String getPassword() {
        return password;
    }

    public String getName() {
        return name;
    }

    public String getSurname() {
        return surname;
    }

    public String getCountry() {
        return country;
    }

    public String getLanguage() {
        return language;
    }

    public String getOrigin() {
        return origin;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isPendingDeletion() {
        return pendingDeletion;
    }

    /**
     * Statement id to the choice the account made: "1" accepted, "-1" rejected, "0" no choice.
     */
    public Map<String, String> getGdprChoices() {
        return new LinkedHashMap<>(gdprChoices);
    }

    /**
     * The profile image as the app uploaded it: Base64 text of the image bytes; null when none.
     */
    public String getProfileImage() {
        return profileImage;
    }

    /**
     * The SIP-data blob as the SDK stored it (Base64 text, opaque to the cloud); null when none.
     */
    public String getSipData() {
        return sipData;
    }

    public Set<String> getVerifiedPhones() {
        return new LinkedHashSet<>(verifiedPhones);
    }

    @Override
    public String toString() {
        return "CloudAccount{" + email + ", id " + id + (enabled ? "" : ", not enabled") + (pendingDeletion ? ", pending deletion" : "") + "}";
    }
}
