/*
 * Plain holder for a user's name, surname, email, current SIP id and pending-deletion flag, all
 * public and mutable.
 */
package com.norbero.callmefive.CallMeSdkWrapper;

public class ProfileInfo {
    public String name;
    public String surname;
    public String email;
    public String currentSipId;
    public boolean pendingDeletion;

    /**
     * The email comes first here, not in field order.
     */
    public ProfileInfo(String email, String name, String surname, boolean pendingDeletion, String currentSipId) {
        this.email = email;
        this.name = name;
        this.surname = surname;
        this.pendingDeletion = pendingDeletion;
        this.currentSipId = currentSipId;
    }
}
