package com.norbero.callmesdk.models.profile;

import android.text.TextUtils;

import com.norbero.callmesdk.interfaces.IUserProfile;

import java.util.Objects;

/**
 * Represents a user profile.
 */
@SuppressWarnings("unused")
public final class UserProfile implements IUserProfile {

    private final String email;

    private final String name;

    private final String surname;

    private final boolean pendingDeletion;

    /**
     * Creates a new user profile.
     *
     * @param email the email
     * @param name the name
     * @param surname the surname
     * @param pendingDeletion pending deletion string (is "1" if user will be deleted, "0" otherwise)
     */
    public UserProfile(String email, String name, String surname, String pendingDeletion) {
        this.email = email;
        this.name = name;
        this.surname = surname;

        // A null flag means the user is not pending deletion.
        if (pendingDeletion == null) {
            this.pendingDeletion = false;
        } else {
            // Only the exact string "1" counts as pending; "0", "true", " 1" or any other value
            // yields false.
            this.pendingDeletion = pendingDeletion.equals("1");
        }
    }

    /**
     * Gets the email.
     *
     * @return the email
     */
    @Override
    public String getEmail() {
        // Null and empty both come back as "", so callers never receive null from this getter.
        return TextUtils.isEmpty(this.email)
                ? ""
                : this.email;
    }

    /**
     * Gets the name.
     *
     * @return the name
     */
    @Override
    public String getName() {
        return TextUtils.isEmpty(this.name)
                ? ""
                : this.name;
    }

    /**
     * Gets the surname.
     * @return the surname
     */
    @Override
    public String getSurname() {
        return TextUtils.isEmpty(this.surname)
                ? ""
                : this.surname;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        UserProfile that = (UserProfile) o;
        // Compares the raw fields, so a null email and an empty email are unequal even though
        // getEmail returns "" for both.
        return pendingDeletion == that.pendingDeletion && Objects.equals(email, that.email)
                && Objects.equals(name, that.name) && Objects.equals(surname, that.surname);
    }

    @Override
    public int hashCode() {
        return Objects.hash(email, name, surname, pendingDeletion);
    }

    @Override
    public boolean isPendingDeletion() {
        return this.pendingDeletion;
    }
}
