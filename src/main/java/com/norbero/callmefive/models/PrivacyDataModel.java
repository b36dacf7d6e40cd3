/*
 * Holds one privacy statement item for display, with its id, title, link and mandatory flag. It
 * records the user's choice by translating an SDK preference into a local accepted, refused or
 * unknown status.
 */
package com.norbero.callmefive.models;

import com.norbero.callmesdk.interfaces.IGDPRStatement;

public class PrivacyDataModel {
    private String itemId,itemTitle,itemUrl;
    private boolean isItemMandatory;
    private Status itemStatus;

    private enum Status {
        UNKNOWN,
        ACCEPTED,
        REFUSED,
    }

    public boolean isItemAccepted() {
        return itemStatus == Status.ACCEPTED;
    }

    /**
     * Counts any status other than UNKNOWN as checked, so both accepted and refused items qualify,
     * as does the null status held before setItemStatus first runs.
     */
    public boolean isItemChecked(){
        return itemStatus != Status.UNKNOWN;
    }

    /**
     * REJECTED maps to REFUSED and any preference not listed becomes UNKNOWN; a null pref throws
     * when the switch evaluates it.
     */
    public void setItemStatus(IGDPRStatement.Preference pref) {
        switch (pref) {
            case ACCEPTED:
                this.itemStatus = Status.ACCEPTED;
                break;
            case REJECTED:
                this.itemStatus = Status.REFUSED;
                break;
            default:
                this.itemStatus = Status.UNKNOWN;
                break;
        }
    }

    public String getItemId() {
        return itemId;
    }

    public String getItemTitle() {
        return itemTitle;
    }

    public String getItemUrl() {
        return itemUrl;
    }

    public boolean isItemMandatory() {
        return isItemMandatory;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setItemMandatory(boolean itemMandatory) {
        isItemMandatory = itemMandatory;
    }

    public void setItemTitle(String itemTitle) {
        this.itemTitle = itemTitle;
    }

    public void setItemUrl(String itemUrl) {
        this.itemUrl = itemUrl;
    }

}
