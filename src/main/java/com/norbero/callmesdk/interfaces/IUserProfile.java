/*
 * A read-only user profile: name, surname, email and whether deletion is pending.
 */
package com.norbero.callmesdk.interfaces;

public interface IUserProfile {
    String getName();
    String getSurname();
    String getEmail();
    boolean isPendingDeletion();
}
