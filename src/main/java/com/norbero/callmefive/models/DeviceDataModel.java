/*
 * Holds a name and a description fixed at construction and exposes them only through getters.
 */
package com.norbero.callmefive.models;

/**
 * Immutable device row holding the name and the description shown by DeviceAdapter.
 */
public class DeviceDataModel {

    private final String itemName;
    private final String itemDescription;

    /**
     * Either argument may be null; it is stored unchecked.
     */
    public DeviceDataModel(String itemName, String itemDescription) {
        this.itemName = itemName;
        this.itemDescription = itemDescription;
    }

    public String getItemName() {
        return itemName;
    }

    public String getItemDescription() {
        return itemDescription;
    }
}
